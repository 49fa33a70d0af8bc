/** Stand-in for Play services' OnCompleteListener: a(task) onComplete. */
package d.f.a.a.l;

public interface c_2<TResult> {
    void a(g_2<TResult> task);
}
