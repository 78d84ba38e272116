/*
 * Maps JingZhunShootGameHistory objects to the nine columns of JING_ZHUN_SHOOT_GAME_HISTORY for
 * greenDAO's AbstractDao. The column layout is declared in Properties, createTable, the bindValues
 * overloads and the readEntity pair, and a property's ordinal fixes its column position, its
 * cursor offset and, plus one, its parameter index in all of them. Unlike FrisbeeShootHistoryDao,
 * it builds new entities through the all-arguments constructor rather than through setters.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.JingZhunShootGameHistory;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "JING_ZHUN_SHOOT_GAME_HISTORY".
*/
public class JingZhunShootGameHistoryDao extends AbstractDao<JingZhunShootGameHistory, Long> {

    public static final String TABLENAME = "JING_ZHUN_SHOOT_GAME_HISTORY";

    /**
     * Properties of entity JingZhunShootGameHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        public final static Property User_id = new Property(2, long.class, "user_id", false, "USER_ID");
        public final static Property Student_code = new Property(3, String.class, "student_code", false, "STUDENT_CODE");
        public final static Property Game_index = new Property(4, long.class, "game_index", false, "GAME_INDEX");
        public final static Property Ba_no = new Property(5, int.class, "ba_no", false, "BA_NO");
        /**
         * Ring_total_count is a Java float kept in a REAL column; it is the only value in this
         * table bound with bindDouble and read back with getFloat.
         */
        public final static Property Ring_total_count = new Property(6, float.class, "ring_total_count", false, "RING_TOTAL_COUNT");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
        public final static Property Timestamp = new Property(8, long.class, "timestamp", false, "TIMESTAMP");
    }


    public JingZhunShootGameHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides _id, only USER_NAME and STUDENT_CODE may hold NULL; every other column is NOT
        // NULL and backed by a primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"JING_ZHUN_SHOOT_GAME_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: user_name
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: user_id
                "\"STUDENT_CODE\" TEXT," + // 3: student_code
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 4: game_index
                "\"BA_NO\" INTEGER NOT NULL ," + // 5: ba_no
                "\"RING_TOTAL_COUNT\" REAL NOT NULL ," + // 6: ring_total_count
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 8: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JING_ZHUN_SHOOT_GAME_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JingZhunShootGameHistory entity) {
        // Clearing matters because a cleared, unbound parameter is NULL: an entity with a null
        // student_code stores NULL instead of whatever the previous write bound at index 4.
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
        stmt.bindLong(6, entity.getBa_no());
        // The float widens to double exactly, so 8.5f is stored as 8.5 and getFloat returns 8.5f
        // again; nothing is lost on the round trip.
        stmt.bindDouble(7, entity.getRing_total_count());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getTimestamp());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; edit both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JingZhunShootGameHistory entity) {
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
        stmt.bindLong(6, entity.getBa_no());
        stmt.bindDouble(7, entity.getRing_total_count());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset + 0, giving null for a NULL value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JingZhunShootGameHistory readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the constructor's
        // parameters; swapping the adjacent longs time and timestamp would still compile yet store
        // each in the other's field.
        JingZhunShootGameHistory entity = new JingZhunShootGameHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.getLong(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // student_code
            cursor.getLong(offset + 4), // game_index
            cursor.getInt(offset + 5), // ba_no
            cursor.getFloat(offset + 6), // ring_total_count
            cursor.getLong(offset + 7), // time
            cursor.getLong(offset + 8) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JingZhunShootGameHistory entity, int offset) {
        // Fills an existing entity instead of creating one; with offset 3, ba_no comes from column
        // 8 and timestamp from column 11.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
        entity.setStudent_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGame_index(cursor.getLong(offset + 4));
        entity.setBa_no(cursor.getInt(offset + 5));
        entity.setRing_total_count(cursor.getFloat(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
        entity.setTimestamp(cursor.getLong(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JingZhunShootGameHistory entity, long rowId) {
        // Writes the rowid from the insert back into the entity, so a following update or delete
        // on the same object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JingZhunShootGameHistory entity) {
        // Tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId on the argument, so it needs a non-null entity; only a null id counts as having
     * no key.
     */
    @Override
    public boolean hasKey(JingZhunShootGameHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
