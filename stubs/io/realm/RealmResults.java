// Stand-in for Realm's RealmResults: the objects a query found, in order.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
}
