package app.db;

import io.realm.RealmObject;
import io.realm.app_db_WeightRecordRealmProxyInterface;

import java.util.UUID;

/**
 * Realm model class. Each proxy accessor below returns one field as it stands, so renaming a field
 * means updating its accessor.
 */
public class WeightRecord extends RealmObject implements app_db_WeightRecordRealmProxyInterface {
    @io.realm.annotations.PrimaryKey
    public String id;
   public String label;
    public long timestamp;

    // The stored corner fields: left is front left, top front right, right rear left, bottom rear right.
    public int left ;
    public int right ;
    public int top;
    public int bottom ;

        public void setId(String id){
        this.id = id;
    }

    public void setLabel(String label){
        this.label = label;
    }
   /**
    * A new record gets a random UUID id and the current time in milliseconds. Its label stays null
    * until setLabel is called.
    */
   public WeightRecord (int frontLeft, int frontRight, int rearLeft, int rearRight){
        this.id = UUID.randomUUID().toString();
        this.left = frontLeft;
        this.top = frontRight;
        this.right = rearLeft;
        this.bottom = rearRight;
        this.timestamp = System.currentTimeMillis();
    }

    // For Realm
    public WeightRecord (){
        // Records built by Realm also get a random id, but their timestamp stays 0.
        setId(UUID.randomUUID().toString());
    }

    public String getName() { return label; }

    public long getTimestamp() { return timestamp; }

    public int getFrontLeft() { return left; }

    public int getFrontRight() { return top; }

    public int getRearLeft() { return right; }

    public int getRearRight() { return bottom; }

    @Override
    public String realmGet$label() { return label; }

    @Override
    public String realmGet$id() { return id; }


    @Override
    public int realmGet$left() { return left; }

    @Override
    public int realmGet$right() { return right; }

    @Override
    public long realmGet$timestamp() { return timestamp; }

    @Override
    public int realmGet$top() { return top; }

    @Override
    public int realmGet$bottom() { return bottom; }



}
