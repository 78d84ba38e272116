/*
 * Maps ArrowShootHistory objects to rows of one SQLite table and back, one row per shot with user,
 * game index, shot number, hit coordinates, shot time, ring score, direction, optional trajectory
 * text and two time values. Column order in createTable, Property ordinals, bind slots and cursor
 * offsets all follow one sequence. Unlike the game table, readEntity builds through the all-fields
 * constructor, so that constructor's parameter order is bound to the same sequence.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "ARROW_SHOOT_HISTORY".
*/
public class ArrowShootHistoryDao extends AbstractDao<ArrowShootHistory, Long> {

    public static final String TABLENAME = "ARROW_SHOOT_HISTORY";

    /**
     * Properties of entity ArrowShootHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Game_index = new Property(2, long.class, "game_index", false, "GAME_INDEX");
        /**
         * The quoted column name lets the SQL keyword INDEX serve as a column, and any
         * hand-written SQL on this table must quote it as well.
         */
        public final static Property Index = new Property(3, int.class, "index", false, "INDEX");
        public final static Property X = new Property(4, float.class, "x", false, "X");
        public final static Property Y = new Property(5, float.class, "y", false, "Y");
        public final static Property Shoot_time = new Property(6, long.class, "shoot_time", false, "SHOOT_TIME");
        public final static Property Ring_count = new Property(7, float.class, "ring_count", false, "RING_COUNT");
        public final static Property Direction = new Property(8, int.class, "direction", false, "DIRECTION");
        /**
         * The only nullable column besides the key: a missing trajectory is stored as NULL and
         * read back as null, not as an empty string.
         */
        public final static Property Trajectory = new Property(9, String.class, "trajectory", false, "TRAJECTORY");
        public final static Property Time = new Property(10, long.class, "time", false, "TIME");
        public final static Property Timestamp = new Property(11, long.class, "timestamp", false, "TIMESTAMP");
    }


    public ArrowShootHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order 0 to 11; only _id and TRAJECTORY may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ARROW_SHOOT_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 2: game_index
                "\"INDEX\" INTEGER NOT NULL ," + // 3: index
                "\"X\" REAL NOT NULL ," + // 4: x
                "\"Y\" REAL NOT NULL ," + // 5: y
                "\"SHOOT_TIME\" INTEGER NOT NULL ," + // 6: shoot_time
                "\"RING_COUNT\" REAL NOT NULL ," + // 7: ring_count
                "\"DIRECTION\" INTEGER NOT NULL ," + // 8: direction
                "\"TRAJECTORY\" TEXT," + // 9: trajectory
                "\"TIME\" INTEGER NOT NULL ," + // 10: time
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 11: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping an absent table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARROW_SHOOT_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArrowShootHistory entity) {
        // Clears every slot to NULL first because a null trajectory or id is skipped below, and a
        // reused statement would otherwise keep the previous entity's value there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots run one past the ordinals: user_id (ordinal 1) binds to slot 2, and timestamp
        // (ordinal 11) to slot 12.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getGame_index());
        stmt.bindLong(4, entity.getIndex());
        // x, y and ring_count are floats widened to double for REAL columns, and they come back
        // through getFloat.
        stmt.bindDouble(5, entity.getX());
        stmt.bindDouble(6, entity.getY());
        stmt.bindLong(7, entity.getShoot_time());
        stmt.bindDouble(8, entity.getRing_count());
        stmt.bindLong(9, entity.getDirection());
 
        String trajectory = entity.getTrajectory();
        if (trajectory != null) {
            // A null trajectory leaves slot 10 unbound, so after clearBindings the column gets
            // NULL.
            stmt.bindString(10, trajectory);
        }
        stmt.bindLong(11, entity.getTime());
        stmt.bindLong(12, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArrowShootHistory entity) {
        // Mirror of the DatabaseStatement overload; keep slot order and null checks identical.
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
 
        String trajectory = entity.getTrajectory();
        if (trajectory != null) {
            stmt.bindString(10, trajectory);
        }
        stmt.bindLong(11, entity.getTime());
        stmt.bindLong(12, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks the first of this entity's columns, so the same code works when a query
        // selects extra tables' columns first. A NULL key is returned as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ArrowShootHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which here equals the column order;
        // a new field must be added at the same position in both.
        ArrowShootHistory entity = new ArrowShootHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getLong(offset + 2), // game_index
            cursor.getInt(offset + 3), // index
            cursor.getFloat(offset + 4), // x
            cursor.getFloat(offset + 5), // y
            cursor.getLong(offset + 6), // shoot_time
            cursor.getFloat(offset + 7), // ring_count
            cursor.getInt(offset + 8), // direction
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // trajectory
            cursor.getLong(offset + 10), // time
            cursor.getLong(offset + 11) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ArrowShootHistory entity, int offset) {
        // Refills an existing entity in place, for example on refresh, using the same offsets as
        // the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setGame_index(cursor.getLong(offset + 2));
        entity.setIndex(cursor.getInt(offset + 3));
        entity.setX(cursor.getFloat(offset + 4));
        entity.setY(cursor.getFloat(offset + 5));
        entity.setShoot_time(cursor.getLong(offset + 6));
        entity.setRing_count(cursor.getFloat(offset + 7));
        entity.setDirection(cursor.getInt(offset + 8));
        entity.setTrajectory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ArrowShootHistory entity, long rowId) {
        // Stores the row id SQLite chose into the entity and returns it as the key for the
        // identity scope.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ArrowShootHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArrowShootHistory entity) {
        // True once the entity carries an id, i.e. after it was inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
