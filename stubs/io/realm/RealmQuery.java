// Stand-in for Realm's RealmQuery: all objects of one model class, sorted as asked.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.core.QueryDescriptor;

public class RealmQuery<E> {
    public final Realm realm;
    public final TableQuery query;
    /** The sorts, in the order added. */
    public final QueryDescriptor queryDescriptors = QueryDescriptor.getInstanceForSort(null, null, new String[0], new Sort[0]);

    public RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        query = new TableQuery(realm.getTable(clazz));
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        // Unlike Realm, whose results are live and update themselves, this stub copies the rows
        // into a fixed list.
        RealmResults<E> results = new RealmResults<>();
        for (Object row : query.table.rows) {
            results.add((E) row);
        }
        queryDescriptors.sort(results);
        return results;
    }

    /** Stand-in for Realm's TableQuery: the table queried. */
    public static final class TableQuery {
        public final Table table;

        TableQuery(Table table) {
            this.table = table;
        }
    }
}
