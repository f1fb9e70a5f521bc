// Stand-in for Realm's RealmObject: the base of the model classes, kept by Java serialization.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}
