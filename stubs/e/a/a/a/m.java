/** Stand-in for Fabric's kit-group marker: a kit that bundles other kits. */
package e.a.a.a;

public interface m {
}
