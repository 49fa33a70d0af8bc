/** Stand-in for Fabric's analytics settings data: only passed to the disabled analytics strategy (d.d.a.c.k), which ignores it. */
package e.a.a.a.p.g;

public class b_2 {
}
