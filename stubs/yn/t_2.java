// Stand-in for a scrambled library class (yn.t_2): the type of app.state4.StateHolder's state field. No file reads or builds one, so it declares nothing.
package yn;

public class t_2 {
}
