/*
 * Realm model for a device record. The name is stored in title, the MAC in note and the connected
 * flag in done, and each constructor fills id with a random UUID string. getName, getMac and
 * isConnected read those same fields back.
 */
package app.db;

import device.BleDevice;

import io.realm.RealmObject;
import io.realm.app_db_TagRealmProxyInterface;

import java.util.UUID;

/**
 * Realm model class. Each proxy accessor returns one field.
 */
public class Tag extends RealmObject implements app_db_TagRealmProxyInterface {
    public String id;
    public String title;
    public String note;
    public boolean done;

    public void setId(String id){
        this.id = id;
    }

    public void setConnected(boolean connected){
        this.done = connected;
    }

    public Tag(String name, String mac){
        id = UUID.randomUUID().toString();
        title = name;
        note = mac;
    }

    /**
     * Goes through the no-argument constructor, so the copy gets a new random id rather than one
     * taken from the device.
     */
    public static Tag fromSource(BleDevice source){
        Tag tag = new Tag();
        tag.title = source.getName();
        tag.note = source.getMac();
        return tag;
    }
    // For Realm
    public Tag(){
       setId(UUID.randomUUID().toString());
    }

    public String getName() { return title; }

    public String getMac() { return note; }

    public boolean isConnected() { return done; }

    @Override
    public boolean realmGet$done() { return done; }

    @Override
    public String realmGet$title() { return title; }

    @Override
    public String realmGet$id() { return id; }

    @Override
    public String realmGet$note() { return note; }
}
