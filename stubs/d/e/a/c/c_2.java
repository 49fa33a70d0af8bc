/**
 * Stand-in for FirebaseUI's FirebaseArray: while listening, keeps the query's children (in query
 * order) parsed as the model class, and calls its change listener after each change.
 */
package d.e.a.c;

import com.google.firebase.database.DatabaseReference;

import d.f.b.k.d_2;
import d.f.b.k.i;
import d.f.b.k.o;
import d.f.b.k.u;
import d.f.b.k.y.r0;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> {
    private final o query;
    private final b_2<T> parser;
    private final List<String> keys = new ArrayList<>();
    private final List<T> models = new ArrayList<>();
    private r0 registration;

    public c_2(o query, b_2<T> parser) {
        this.query = query;
        this.parser = parser;
    }

    public void addChangeEventListener(Runnable onChange) {
        registration = new r0(query.a_5, new u() {
            @Override
            public void a(d.f.b.k.c_2 snapshot) {
                keys.clear();
                models.clear();
                snapshot.a.forEach(child -> keys.add(child.name));
                new d.f.b.k.b_2(snapshot, snapshot.a.iterator()).forEach(child -> models.add(parser.parseSnapshot(child)));
                onChange.run();
            }

            @Override
            public void a(d_2 error) {
            }
        }, query.a());
        query.a(registration);
    }

    public void removeAllListeners() {
        if (registration != null) query.a_5.remove(registration);
        registration = null;
    }

    public int size() {
        return models.size();
    }

    public T getObject(int position) {
        return models.get(position);
    }

    public i getRef(int position) {
        return new DatabaseReference(query.a_5, query.a().child(keys.get(position)));
    }
}
