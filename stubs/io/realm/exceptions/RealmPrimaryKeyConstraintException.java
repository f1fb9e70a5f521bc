// Stand-in for Realm's RealmPrimaryKeyConstraintException: a clash of primary keys.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
