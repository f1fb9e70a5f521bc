// Stand-in for Realm's OsSharedRealm: a realm file's objects per model class name, read when opened and written on commit.
package io.realm.internal;

import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class OsSharedRealm {
    public final File file;
    public HashMap<String, ArrayList<Object>> tables;
    public boolean inTransaction;

    OsSharedRealm(File file) {
        this.file = file;
        load();
    }

    public static OsSharedRealm getInstance(RealmConfiguration config) {
        return new OsSharedRealm(new File(config.canonicalPath));
    }

    public OsSharedRealm getSchemaInfo() {
        return this;
    }

    public Table getObjectSchemaInfo(String className) {
        return new Table(this, className);
    }

    public void commitTransaction() {
        // Unlike Realm's own file format, every table is written with Java serialization on each
        // commit, replacing the whole file.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        inTransaction = false;
    }

    /** Drops the changes by reading the file again. */
    public void cancelTransaction() {
        inTransaction = false;
        load();
    }

    @SuppressWarnings("unchecked")
    void load() {
        tables = new HashMap<>();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<String, ArrayList<Object>>) in.readObject();
            } catch (IOException | ClassNotFoundException error) {
                throw new IllegalStateException(error);
            }
        }
    }

    public void close() {
        tables = null;
    }
}
