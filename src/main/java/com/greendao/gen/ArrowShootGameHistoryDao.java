/*
 * Maps ArrowShootGameHistory objects to rows of one SQLite table and back, one row per game with
 * user, gun, target type, total ring score and two time values. Properties fixes each column's
 * ordinal, and createTable lays the columns out in that order. bindValues and readEntity use the
 * same order as bind slots and cursor offsets, so all of them must change together. DaoMaster
 * creates and drops the table through the static methods, and DaoSession builds the instance on a
 * per-session config.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.ArrowShootGameHistory;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "ARROW_SHOOT_GAME_HISTORY".
*/
public class ArrowShootGameHistoryDao extends AbstractDao<ArrowShootGameHistory, Long> {

    public static final String TABLENAME = "ARROW_SHOOT_GAME_HISTORY";

    /**
     * Properties of entity ArrowShootGameHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
        public final static Property Student_code = new Property(3, String.class, "student_code", false, "STUDENT_CODE");
        public final static Property Game_index = new Property(4, long.class, "game_index", false, "GAME_INDEX");
        public final static Property Gun_no = new Property(5, int.class, "gun_no", false, "GUN_NO");
        public final static Property Target_type = new Property(6, int.class, "target_type", false, "TARGET_TYPE");
        /**
         * A float field in a REAL column: it is bound widened to double and read back with
         * getFloat, so it round-trips at float precision.
         */
        public final static Property Ring_total_count = new Property(7, float.class, "ring_total_count", false, "RING_TOTAL_COUNT");
        public final static Property Timestamp = new Property(8, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Time = new Property(9, long.class, "time", false, "TIME");
    }


    public ArrowShootGameHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Reference-typed fields (id, user_name, student_code) get nullable columns, and every
        // primitive field gets NOT NULL because Java cannot hold null there. AUTOINCREMENT lets
        // SQLite pick a fresh id that is never reused when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"ARROW_SHOOT_GAME_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: user_name
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"STUDENT_CODE\" TEXT," + // 3: student_code
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 4: game_index
                "\"GUN_NO\" INTEGER NOT NULL ," + // 5: gun_no
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 6: target_type
                "\"RING_TOTAL_COUNT\" REAL NOT NULL ," + // 7: ring_total_count
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 8: timestamp
                "\"TIME\" INTEGER NOT NULL );"); // 9: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an SQL error, which
        // DaoMaster's upgrade path passes.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARROW_SHOOT_GAME_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArrowShootGameHistory entity) {
        // Null fields below are skipped rather than bound, and the library reuses prepared
        // statements, so clearing first resets every slot to NULL. Without it, a skipped slot
        // would keep the previous entity's value.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one past each Property ordinal: ordinal 0 (id) goes to slot
        // 1, and ordinal 9 (time) goes to slot 10.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
        stmt.bindLong(3, entity.getUser_id());
 
        String student_code = entity.getStudent_code();
        if (student_code != null) {
            stmt.bindString(4, student_code);
        }
        stmt.bindLong(5, entity.getGame_index());
        stmt.bindLong(6, entity.getGun_no());
        stmt.bindLong(7, entity.getTarget_type());
        stmt.bindDouble(8, entity.getRing_total_count());
        stmt.bindLong(9, entity.getTimestamp());
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArrowShootGameHistory entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; the two
        // must keep identical order and null handling.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
        stmt.bindLong(3, entity.getUser_id());
 
        String student_code = entity.getStudent_code();
        if (student_code != null) {
            stmt.bindString(4, student_code);
        }
        stmt.bindLong(5, entity.getGame_index());
        stmt.bindLong(6, entity.getGun_no());
        stmt.bindLong(7, entity.getTarget_type());
        stmt.bindDouble(8, entity.getRing_total_count());
        stmt.bindLong(9, entity.getTimestamp());
        stmt.bindLong(10, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which can be past 0 when a
        // query joins other tables. A NULL key becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ArrowShootGameHistory readEntity(Cursor cursor, int offset) {
        ArrowShootGameHistory entity = new ArrowShootGameHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ArrowShootGameHistory entity, int offset) {
        // Only nullable columns are checked with isNull; NOT NULL columns are read directly, e.g.
        // offset + 7 is RING_TOTAL_COUNT as a float.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
        entity.setStudent_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGame_index(cursor.getLong(offset + 4));
        entity.setGun_no(cursor.getInt(offset + 5));
        entity.setTarget_type(cursor.getInt(offset + 6));
        entity.setRing_total_count(cursor.getFloat(offset + 7));
        entity.setTimestamp(cursor.getLong(offset + 8));
        entity.setTime(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ArrowShootGameHistory entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity so later updates and deletes find
        // the row; the returned key is what the identity scope files the entity under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ArrowShootGameHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArrowShootGameHistory entity) {
        // A null id means the entity was never inserted or loaded; the library uses this to tell
        // new entities from stored ones.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
