/**
 * Stand-in for Firebase Realtime Database's Query: a location plus query parameters on the one
 * in-memory store. Query builders return new queries; every reference is also a query.
 */
package com.google.firebase.database;

import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.core.QuerySpec;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;

public class Query {
    public final Repo repo;
    protected final QuerySpec spec;

    Query(Repo repo, QuerySpec spec) {
        this.repo = repo;
        this.spec = spec;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.add(new ValueEventRegistration(listener, spec));
        return listener;
    }

    /** Called once with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.once(spec, listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        repo.add(new ChildEventRegistration(listener, spec));
        return listener;
    }

    /** The listener, added to this query, hears no more changes. */
    public void removeEventListener(ValueEventListener listener) {
        repo.remove(new ValueEventRegistration(listener, spec));
    }

    public Query equalTo(String value) {
        return new Query(repo, spec.equalTo(value));
    }

    /**
     * No check here, while Firebase throws IllegalArgumentException for a limit of zero or less.
     */
    public Query limitToLast(int limit) {
        return new Query(repo, spec.limitToLast(limit));
    }

    public Query orderByKey() {
        return new Query(repo, spec.orderBy(QuerySpec.KEY));
    }

    public Query orderByChild(String child) {
        return new Query(repo, spec.orderBy(child));
    }

    /** The location of this query, without its parameters. */
    public DatabaseReference getRef() {
        return new DatabaseReference(repo, new QuerySpec(spec.path));
    }
}
