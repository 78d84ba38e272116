/*
 * Maps ZhanShuShootHistory objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long row id. createTable and dropTable manage the table itself. bindValues
 * turns an entity into statement parameters numbered one above each property's ordinal. The two
 * readEntity methods turn a cursor row back into an entity, reading columns from a caller-given
 * offset. Binding, reading and the DDL all depend on the same column order. The row id returned by
 * an insert is copied onto the entity so later updates and deletes can find it.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "ZHAN_SHU_SHOOT_HISTORY".
*/
public class ZhanShuShootHistoryDao extends AbstractDao<ZhanShuShootHistory, Long> {

    public static final String TABLENAME = "ZHAN_SHU_SHOOT_HISTORY";

    /**
     * Properties of entity ZhanShuShootHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 fix both the column order in createTable and the offsets used in
         * readEntity. This table's order differs from the game-history table (here user_id is
         * column 1 and timestamp is last), so code shared between the two cannot assume the same
         * positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Only id and student_code are object types; every other property is primitive and its
         * column is NOT NULL.
         */
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property Game_index = new Property(2, long.class, "game_index", false, "GAME_INDEX");
        public final static Property Student_code = new Property(3, String.class, "student_code", false, "STUDENT_CODE");
        public final static Property Ban_no = new Property(4, int.class, "ban_no", false, "BAN_NO");
        public final static Property Chengji = new Property(5, int.class, "chengji", false, "CHENGJI");
        public final static Property Target_type = new Property(6, int.class, "target_type", false, "TARGET_TYPE");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
        public final static Property TotalTime = new Property(8, long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
    }


    /**
     * Arguments pass straight to AbstractDao; the DAO holds no fields beyond the static constants.
     */
    public ZhanShuShootHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets table creation run against a database that may already have the table
        // without raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column line is tagged with its ordinal; the NOT NULL columns are those backed by
        // primitive entity fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ZHAN_SHU_SHOOT_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 2: game_index
                "\"STUDENT_CODE\" TEXT," + // 3: student_code
                "\"BAN_NO\" INTEGER NOT NULL ," + // 4: ban_no
                "\"CHENGJI\" INTEGER NOT NULL ," + // 5: chengji
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 6: target_type
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 8: totalTime
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 9: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS lets a drop run when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZHAN_SHU_SHOOT_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ZhanShuShootHistory entity) {
        // Clearing is needed because a null id or student_code is skipped rather than bound, and a
        // reused statement would otherwise keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and SQLite picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter index equals ordinal plus one; for example, game_index at ordinal 2 binds to
        // parameter 3.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getGame_index());
 
        String student_code = entity.getStudent_code();
        if (student_code != null) {
            stmt.bindString(4, student_code);
        }
        // ban_no, chengji and target_type are ints bound as longs.
        stmt.bindLong(5, entity.getBan_no());
        stmt.bindLong(6, entity.getChengji());
        stmt.bindLong(7, entity.getTarget_type());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getTotalTime());
        stmt.bindLong(10, entity.getTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ZhanShuShootHistory entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; edits must be made
        // to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, entity.getGame_index());
 
        String student_code = entity.getStudent_code();
        if (student_code != null) {
            stmt.bindString(4, student_code);
        }
        stmt.bindLong(5, entity.getBan_no());
        stmt.bindLong(6, entity.getChengji());
        stmt.bindLong(7, entity.getTarget_type());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getTotalTime());
        stmt.bindLong(10, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself; offset is non-zero when this entity's columns
        // follow others in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ZhanShuShootHistory readEntity(Cursor cursor, int offset) {
        // Unlike the in-place readEntity below, this builds the entity through its all-fields
        // constructor, whose argument order must match the column offsets. For example, offset 0
        // reads the key from column 0 and timestamp from column 9.
        ZhanShuShootHistory entity = new ZhanShuShootHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.getLong(offset + 2), // game_index
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // student_code
            cursor.getInt(offset + 4), // ban_no
            cursor.getInt(offset + 5), // chengji
            cursor.getInt(offset + 6), // target_type
            cursor.getLong(offset + 7), // time
            cursor.getLong(offset + 8), // totalTime
            cursor.getLong(offset + 9) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ZhanShuShootHistory entity, int offset) {
        // Refills an existing entity with the same column order as the constructor path; the two
        // must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setGame_index(cursor.getLong(offset + 2));
        entity.setStudent_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBan_no(cursor.getInt(offset + 4));
        entity.setChengji(cursor.getInt(offset + 5));
        entity.setTarget_type(cursor.getInt(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
        entity.setTotalTime(cursor.getLong(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ZhanShuShootHistory entity, long rowId) {
        // Stores the id SQLite returned so the entity can be found by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ZhanShuShootHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZhanShuShootHistory entity) {
        // A null id means the entity has never been inserted. This method reads entity directly,
        // so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity type as writable, which fits updateKeyAfterInsert
        // setting the id on it.
        return true;
    }
    
}
