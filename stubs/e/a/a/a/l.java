/** Stand-in for Fabric's kit base class: a kit names itself (j()), gives its version (n()) and does its background work (i()). */
package e.a.a.a;

public abstract class l {
    public abstract String j();

    public abstract String n();

    public abstract Object i();
}
