// Stand-in for a scrambled Google Play services internal class (package "Y2"): the holder that the
// package-change branch of app/effects/ControlReceiver casts its callback to. Only the field it reads.
package Y2;

public class c_2 {
    public Object c;
}
