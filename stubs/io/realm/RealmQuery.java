// Stand-in for Realm's RealmQuery: all objects of one model class, sorted as asked.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.core.QueryDescriptor;

public class RealmQuery<E> {
    public final Realm a;
    public final TableQuery b;
    /** The sorts, in the order added. */
    public final QueryDescriptor d = QueryDescriptor.getInstanceForSort(null, null, new String[0], new Sort[0]);

    public RealmQuery(Realm realm, Class<E> clazz) {
        a = realm;
        b = new TableQuery(realm.f(clazz));
    }

    /** Finds all. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> a() {
        a.a();
        RealmResults<E> results = new RealmResults<>();
        for (Object row : b.b.rows) {
            results.add((E) row);
        }
        d.sort(results);
        return results;
    }

    /** Stand-in for Realm's TableQuery: the table queried. */
    public static final class TableQuery {
        public final Table b;

        TableQuery(Table table) {
            b = table;
        }
    }
}
