/*
 * Realm transaction that inserts a list of model objects through the schema mediator in one call,
 * but only when a write transaction is open and the list is not null.
 */
package app.db;

import io.realm.Realm;

import java.util.List;

public final class BulkInsert implements Realm.Transaction {
    public final List items;

    @Override
    public final void execute(Realm realm) {
        realm.getTable(Tag.class);
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        if (items == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        }
        // An empty list passes both checks and inserts nothing.
        if (!items.isEmpty()) {
            realm.configuration.schemaMediator.insert(realm, items);
        }
    }

    public BulkInsert(List items) {
        this.items = items;
    }
}
