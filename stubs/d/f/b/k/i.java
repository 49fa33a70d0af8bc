/**
 * Stand-in for Firebase Realtime Database's DatabaseReference under its obfuscated name:
 * c(path) child, c() key, d() push (a new time-ordered key, nothing written), a(Object) setValue,
 * a(Map) updateChildren, a(s) runTransaction.
 */
package d.f.b.k;

import com.google.firebase.database.DatabaseReference;

import d.f.b.k.y.QuerySpec;
import d.f.b.k.y.Repo;

import java.util.List;
import java.util.Map;

public class i extends o {
    public i(Repo repo, QuerySpec spec) {
        super(repo, spec);
    }

    public i c(String path) {
        return new DatabaseReference(a_5, spec.child(path));
    }

    public String c() {
        List<String> segments = spec.segments();
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public i d() {
        return c(a_5.pushKey());
    }

    public void a(Object value) {
        a_5.set(spec, value);
    }

    public void a(Map<String, Object> values) {
        a_5.update(spec, values);
    }

    public void a(s handler) {
        a_5.transaction(spec, handler);
    }
}
