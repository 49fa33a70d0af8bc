/**
 * Stand-in for Firebase Realtime Database's DatabaseReference. Extends the obfuscated reference
 * d.f.b.k.i, so every reference the store hands out answers to both names.
 */
package com.google.firebase.database;

import d.f.b.k.c_2;
import d.f.b.k.d_2;
import d.f.b.k.i;
import d.f.b.k.m;
import d.f.b.k.s;
import d.f.b.k.t;
import d.f.b.k.y.QuerySpec;
import d.f.b.k.y.Repo;

public class DatabaseReference extends i {
    public DatabaseReference(Repo repo, QuerySpec spec) {
        super(repo, spec);
    }

    public DatabaseReference child(String path) {
        return (DatabaseReference) c(path);
    }

    public void setValue(Object value) {
        a(value);
    }

    public void runTransaction(Transaction.Handler handler) {
        a(new s() {
            @Override
            public t a(m data) {
                return (t) handler.doTransaction(data);
            }

            @Override
            public void a(d_2 error, boolean committed, c_2 snapshot) {
                handler.onComplete(error, committed, snapshot);
            }
        });
    }
}
