/**
 * Stand-in for Firebase Realtime Database's Query: a location plus query parameters on the one
 * in-memory store. The obfuscated query d.f.b.k.o and every reference extend it.
 */
package com.google.firebase.database;

import d.f.b.k.u;
import d.f.b.k.y.QuerySpec;
import d.f.b.k.y.Repo;
import d.f.b.k.y.r0;

public class Query {
    public final Repo a_5;
    protected final QuerySpec spec;

    protected Query(Repo repo, QuerySpec spec) {
        this.a_5 = repo;
        this.spec = spec;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        a_5.add(new r0(a_5, listener, spec));
        return listener;
    }

    /** The listener, added to this query by either name, hears no more changes. */
    public void removeEventListener(u listener) {
        a_5.remove(new r0(a_5, listener, spec));
    }
}
