/*
 * Maps ShootHistory objects to the thirteen columns of SHOOT_HISTORY for greenDAO's AbstractDao;
 * the base class calls bindValues to write an entity, readKey and readEntity to load one, and
 * updateKeyAfterInsert after an insert. Every column except _id and TRAJECTORY is NOT NULL, so
 * trajectory is the only field besides id that gets a null check on write and read. Properties
 * ordinals, CREATE TABLE order, parameter indexes minus one and cursor offsets must stay aligned.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.ShootHistory;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "SHOOT_HISTORY".
*/
public class ShootHistoryDao extends AbstractDao<ShootHistory, Long> {

    public static final String TABLENAME = "SHOOT_HISTORY";

    /**
     * Properties of entity ShootHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Game_index = new Property(2, long.class, "game_index", false, "GAME_INDEX");
        /**
         * The column is named INDEX, an SQL keyword; it works because every identifier in the SQL
         * here is double-quoted, and any raw SQL naming it must quote it too.
         */
        public final static Property Index = new Property(3, int.class, "index", false, "INDEX");
        public final static Property X = new Property(4, float.class, "x", false, "X");
        public final static Property Y = new Property(5, float.class, "y", false, "Y");
        public final static Property Shoot_time = new Property(6, long.class, "shoot_time", false, "SHOOT_TIME");
        /**
         * X, Y and Ring_count are Java floats kept in REAL columns: bindDouble widens them exactly
         * and getFloat narrows them back, so a ring_count of 9.7f round-trips unchanged.
         */
        public final static Property Ring_count = new Property(7, float.class, "ring_count", false, "RING_COUNT");
        public final static Property Direction = new Property(8, int.class, "direction", false, "DIRECTION");
        public final static Property Target_type = new Property(9, int.class, "target_type", false, "TARGET_TYPE");
        public final static Property Trajectory = new Property(10, String.class, "trajectory", false, "TRAJECTORY");
        public final static Property Timestamp = new Property(11, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
    }


    public ShootHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Pass true when the table may already exist, since the plain CREATE TABLE fails if it
        // does.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOOT_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 2: game_index
                "\"INDEX\" INTEGER NOT NULL ," + // 3: index
                "\"X\" REAL NOT NULL ," + // 4: x
                "\"Y\" REAL NOT NULL ," + // 5: y
                "\"SHOOT_TIME\" INTEGER NOT NULL ," + // 6: shoot_time
                "\"RING_COUNT\" REAL NOT NULL ," + // 7: ring_count
                "\"DIRECTION\" INTEGER NOT NULL ," + // 8: direction
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 9: target_type
                "\"TRAJECTORY\" TEXT," + // 10: trajectory
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 11: timestamp
                "\"TIME\" INTEGER NOT NULL );"); // 12: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOOT_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShootHistory entity) {
        // Clearing keeps a trajectory bound for an earlier entity from leaking into one whose
        // trajectory is null; after clearing, parameter 11 stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getGame_index());
        // SQLite numbers parameters from 1, so index, with ordinal 3, binds at 4; its int value is
        // widened to long, as are direction and target_type.
        stmt.bindLong(4, entity.getIndex());
        stmt.bindDouble(5, entity.getX());
        stmt.bindDouble(6, entity.getY());
        stmt.bindLong(7, entity.getShoot_time());
        stmt.bindDouble(8, entity.getRing_count());
        stmt.bindLong(9, entity.getDirection());
        stmt.bindLong(10, entity.getTarget_type());
 
        String trajectory = entity.getTrajectory();
        if (trajectory != null) {
            stmt.bindString(11, trajectory);
        }
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getTime());
    }

    /**
     * Keep identical to the DatabaseStatement overload; a change made to only one makes the two
     * write paths disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShootHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getGame_index());
        stmt.bindLong(4, entity.getIndex());
        stmt.bindDouble(5, entity.getX());
        stmt.bindDouble(6, entity.getY());
        stmt.bindLong(7, entity.getShoot_time());
        stmt.bindDouble(8, entity.getRing_count());
        stmt.bindLong(9, entity.getDirection());
        stmt.bindLong(10, entity.getTarget_type());
 
        String trajectory = entity.getTrajectory();
        if (trajectory != null) {
            stmt.bindString(11, trajectory);
        }
        stmt.bindLong(12, entity.getTimestamp());
        stmt.bindLong(13, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id at offset + 0 and returns null for NULL, matching the boxed Long key
        // type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShootHistory readEntity(Cursor cursor, int offset) {
        // Creates the entity through its no-argument constructor and lets the filling overload
        // hold the only copy of the column mapping.
        ShootHistory entity = new ShootHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShootHistory entity, int offset) {
        // Columns are read by position, not by name, so offset plus ordinal must match the query's
        // column list; with offset 0, trajectory is column 10 and time column 12.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setGame_index(cursor.getLong(offset + 2));
        entity.setIndex(cursor.getInt(offset + 3));
        entity.setX(cursor.getFloat(offset + 4));
        entity.setY(cursor.getFloat(offset + 5));
        entity.setShoot_time(cursor.getLong(offset + 6));
        entity.setRing_count(cursor.getFloat(offset + 7));
        entity.setDirection(cursor.getInt(offset + 8));
        entity.setTarget_type(cursor.getInt(offset + 9));
        entity.setTrajectory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ShootHistory entity, long rowId) {
        // rowId is the key SQLite assigned; storing it lets the same object be updated or deleted
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ShootHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; only a null id means no key, so an id of 0 still counts as a key.
     */
    @Override
    public boolean hasKey(ShootHistory entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks ShootHistory as mutable, in line with readEntity and
     * updateKeyAfterInsert, which both set fields on an existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
