/*
 * Realm transaction that copies one WeightRecord into the database, updating the stored row with
 * the same primary key or creating a new one. Before calling the schema mediator it checks, in
 * this order, that the record is non-null, that the stored class has a primary key, and that the
 * Realm is valid and inside a write transaction.
 */
package app.db;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Util;
import io.realm.Realm;

import java.util.HashMap;
import java.util.LinkedHashSet;

public final class RecordUpsert implements Realm.Transaction {
    public final WeightRecord record;

    @Override
    public final void execute(Realm realm) {
        if (record == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Class recordClass = record.getClass();
        RealmProxyMediator mediator = realm.configuration.schemaMediator;
        String className = mediator.getClassName(Util.getOriginalModelClass(recordClass));
        // Updating requires a primary key on the stored class
        if (realm.sharedRealm.getSchemaInfo().getObjectSchemaInfo(className).getPrimaryKey() == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + recordClass.toString());
        }
        // Fresh, empty bookkeeping collections made for this single copyOrUpdate call.
        HashMap map = new HashMap<>();
        LinkedHashSet set = new LinkedHashSet<>();
        realm.checkIfValid();
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("`copyOrUpdate` can only be called inside a write transaction.");
        }
        try {
            realm.configuration.schemaMediator.copyOrUpdate(realm, record, map, set);
        } catch (IllegalStateException e) {
            // Only the mediator's failure about creating an object becomes a primary key
            // constraint exception; any other IllegalStateException is rethrown unchanged.
            if (e.getMessage().startsWith("Attempting to create an object of type")) {
                throw new RealmPrimaryKeyConstraintException(e.getMessage());
            }
            throw e;
        }
    }

    public RecordUpsert(WeightRecord record) {
        this.record = record;
    }
}
