// Stand-in for Realm's QueryDescriptor (and DescriptorOrdering): a query's sort fields and orders.
package io.realm.internal.core;

import io.realm.SchemaConnector;
import io.realm.Sort;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryDescriptor {
    final ArrayList<Field> fields = new ArrayList<>();
    final ArrayList<Sort> orders = new ArrayList<>();

    /**
     * The connector is ignored, counts of fields and orders are not matched, and only a field
     * declared on the model class is found, while Realm accepts dotted paths through links.
     */
    public static QueryDescriptor getInstanceForSort(SchemaConnector connector, Table table, String[] fields, Sort[] orders) {
        QueryDescriptor descriptor = new QueryDescriptor();
        for (String name : fields) {
            try {
                Field field = table.modelClass.getDeclaredField(name);
                field.setAccessible(true);
                descriptor.fields.add(field);
            } catch (NoSuchFieldException error) {
                throw new IllegalArgumentException("Invalid field: " + name);
            }
        }
        Collections.addAll(descriptor.orders, orders);
        return descriptor;
    }

    /** Appends the other's sorts after these. */
    public void appendSort(QueryDescriptor other) {
        fields.addAll(other.fields);
        orders.addAll(other.orders);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sort(List<?> rows) {
        rows.sort((x, y) -> {
            for (int i = 0; i < fields.size(); i++) {
                try {
                    int order = ((Comparable) fields.get(i).get(x)).compareTo(fields.get(i).get(y));
                    if (order != 0) {
                        return orders.get(i) == Sort.ASCENDING ? order : -order;
                    }
                } catch (IllegalAccessException error) {
                    throw new IllegalArgumentException(error);
                }
            }
            return 0;
        });
    }
}
