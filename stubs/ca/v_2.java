// Stand-in for a scrambled Google Play services internal class (package "ca") that
// app/effects/ControlReceiver's package-change branch casts a field to. No members are used.
package ca;

public class v_2 {
}
