/**
 * Stand-in for Firebase Realtime Database's Query under its obfuscated name. Query builders
 * return new queries; a(u) is the single-value listener. No a(boolean/long/double) overloads
 * on purpose: i.a(Object) must stay the write for those.
 */
package d.f.b.k;

import com.google.firebase.database.Query;

import d.f.b.k.y.EventRegistration;
import d.f.b.k.y.QuerySpec;
import d.f.b.k.y.Repo;

public class o extends Query {
    public o(Repo repo, QuerySpec spec) {
        super(repo, spec);
    }

    public QuerySpec a() {
        return spec;
    }

    public void a(EventRegistration registration) {
        a_5.add(registration);
    }

    public void a(u listener) {
        a_5.once(spec, listener);
    }

    public o a(String value) {
        return new o(a_5, spec.equalTo(value));
    }

    public o a(int limit) {
        return new o(a_5, spec.limitToLast(limit));
    }

    public o b() {
        return new o(a_5, spec.orderBy(QuerySpec.KEY));
    }

    public o b(String child) {
        return new o(a_5, spec.orderBy(child));
    }
}
