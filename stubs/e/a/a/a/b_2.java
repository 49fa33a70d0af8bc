/** Stand-in for Fabric's activity lifecycle manager; only its callbacks base b_3 is used (by d.d.a.c.e_2). */
package e.a.a.a;

public class b_2 {
    public abstract static class b_3 {
    }
}
