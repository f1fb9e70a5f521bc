// Stand-in for Realm's Realm: the typed realm of one file, with its transactions.
package io.realm;

import android.content.Context;

import io.realm.internal.Table;

public class Realm extends BaseRealm {
    public Realm(RealmCache cache) {
        super(cache);
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The table of a model class. */
    public Table getTable(Class<?> clazz) {
        return new Table(sharedRealm, configuration.schemaMediator.getClassName(clazz));
    }

    /** Runs the transaction and commits it to the file; on a throw, cancels it and rethrows. */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        // Unlike Realm, which throws on a nested transaction, this stub only sets the flag.
        sharedRealm.inTransaction = true;
        try {
            transaction.execute(this);
            sharedRealm.commitTransaction();
        } catch (Throwable error) {
            sharedRealm.cancelTransaction();
            throw error;
        }
    }

    /** Removes every object of the class (inside a transaction). */
    public void delete(Class<?> clazz) {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        getTable(clazz).rows.clear();
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
