// Stand-in for Realm's SchemaConnector: sort fields are looked up in the table's model class instead.
package io.realm;

import io.realm.internal.OsSharedRealm;

public final class SchemaConnector {
    public SchemaConnector(OsSharedRealm schema) {
    }
}
