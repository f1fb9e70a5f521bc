// Stand-in for Realm's Realm: the typed realm of one file, with its transactions.
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

public class Realm extends BaseRealm {
    public Realm(RealmCache cache) {
        super(cache);
    }

    public static void i(Context context) {
        h = context.getApplicationContext();
    }

    /** The table of a model class. */
    public Table f(Class<?> clazz) {
        return new Table(e, c.j.h(clazz));
    }

    /** Runs the transaction and commits it to the file; on a throw, cancels it and rethrows. */
    public void executeTransaction(Transaction transaction) {
        a();
        e.inTransaction = true;
        try {
            transaction.execute(this);
            e.commitTransaction();
        } catch (Throwable error) {
            e.cancelTransaction();
            throw error;
        }
    }

    /** Removes every object of the class (inside a transaction). */
    public void delete(Class<?> clazz) {
        if (!e()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        f(clazz).rows.clear();
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
