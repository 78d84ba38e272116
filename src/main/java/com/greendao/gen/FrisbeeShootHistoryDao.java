/*
 * Maps FrisbeeShootHistory objects to rows of the FRISBEE_SHOOT_HISTORY table for greenDAO's
 * AbstractDao, which calls these methods when it writes, loads and keys entities. Properties, the
 * CREATE TABLE text, both bindValues overloads and readEntity all walk the same eleven columns in
 * the same order. A property's ordinal is its column position and its cursor offset past the row
 * start, and it is one less than its statement parameter index. Adding, removing or reordering a
 * column means editing all of these together, or values land in the wrong column.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootHistory;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "FRISBEE_SHOOT_HISTORY".
*/
public class FrisbeeShootHistoryDao extends AbstractDao<FrisbeeShootHistory, Long> {

    /**
     * The SQL strings below spell this name out again rather than use the constant, so a rename
     * has to change both.
     */
    public static final String TABLENAME = "FRISBEE_SHOOT_HISTORY";

    /**
     * Properties of entity FrisbeeShootHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, property name, primary-key flag and column name;
         * Id is the only one flagged as key, and its boxed Long type lets it stay null until the
         * row is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "USER_ID");
        public final static Property User_name = new Property(2, String.class, "user_name", false, "USER_NAME");
        public final static Property Game_index = new Property(3, long.class, "game_index", false, "GAME_INDEX");
        public final static Property Frisbee_num = new Property(4, String.class, "frisbee_num", false, "FRISBEE_NUM");
        public final static Property User_code = new Property(5, String.class, "user_code", false, "USER_CODE");
        public final static Property Score = new Property(6, int.class, "score", false, "SCORE");
        public final static Property Frisbee_ver = new Property(7, String.class, "frisbee_ver", false, "FRISBEE_VER");
        public final static Property Frisbee_battry = new Property(8, int.class, "frisbee_battry", false, "FRISBEE_BATTRY");
        public final static Property Timestamp = new Property(9, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Time = new Property(10, long.class, "time", false, "TIME");
    }


    public FrisbeeShootHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "FRISBEE_SHOOT_HISTORY" (...), so running it on a database that already has the table
        // does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRISBEE_SHOOT_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: user_id
                "\"USER_NAME\" TEXT," + // 2: user_name
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 3: game_index
                "\"FRISBEE_NUM\" TEXT," + // 4: frisbee_num
                "\"USER_CODE\" TEXT," + // 5: user_code
                "\"SCORE\" INTEGER NOT NULL ," + // 6: score
                "\"FRISBEE_VER\" TEXT," + // 7: frisbee_ver
                "\"FRISBEE_BATTRY\" INTEGER NOT NULL ," + // 8: frisbee_battry
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 9: timestamp
                "\"TIME\" INTEGER NOT NULL );"); // 10: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table is not an error; either way every
        // stored row goes with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRISBEE_SHOOT_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FrisbeeShootHistory entity) {
        // Statements are reused between entities and SQLite keeps old bindings until cleared, so
        // without this a null user_name would keep the previous entity's value; after clearing,
        // any parameter left unbound is written as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next key to the INTEGER
        // PRIMARY KEY AUTOINCREMENT column, never reusing a deleted one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }
        stmt.bindLong(4, entity.getGame_index());
 
        String frisbee_num = entity.getFrisbee_num();
        if (frisbee_num != null) {
            stmt.bindString(5, frisbee_num);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(6, user_code);
        }
        // Parameter indexes are ordinal plus one because SQLite counts from 1: Score has ordinal 6
        // and binds at 7. The int score and frisbee_battry are widened to long for bindLong.
        stmt.bindLong(7, entity.getScore());
 
        String frisbee_ver = entity.getFrisbee_ver();
        if (frisbee_ver != null) {
            stmt.bindString(8, frisbee_ver);
        }
        stmt.bindLong(9, entity.getFrisbee_battry());
        stmt.bindLong(10, entity.getTimestamp());
        stmt.bindLong(11, entity.getTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload but against Android's SQLiteStatement; the
     * two must stay identical or the two write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FrisbeeShootHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUser_id());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(3, user_name);
        }
        stmt.bindLong(4, entity.getGame_index());
 
        String frisbee_num = entity.getFrisbee_num();
        if (frisbee_num != null) {
            stmt.bindString(5, frisbee_num);
        }
 
        String user_code = entity.getUser_code();
        if (user_code != null) {
            stmt.bindString(6, user_code);
        }
        stmt.bindLong(7, entity.getScore());
 
        String frisbee_ver = entity.getFrisbee_ver();
        if (frisbee_ver != null) {
            stmt.bindString(8, frisbee_ver);
        }
        stmt.bindLong(9, entity.getFrisbee_battry());
        stmt.bindLong(10, entity.getTimestamp());
        stmt.bindLong(11, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds an empty entity and fills it through the three-argument readEntity, so the column
     * mapping lives in one place.
     */
    @Override
    public FrisbeeShootHistory readEntity(Cursor cursor, int offset) {
        FrisbeeShootHistory entity = new FrisbeeShootHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FrisbeeShootHistory entity, int offset) {
        // offset is where this entity's columns begin in the cursor and column n is read at offset
        // + n, so with offset 5 the score comes from column 11.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setUser_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGame_index(cursor.getLong(offset + 3));
        entity.setFrisbee_num(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_code(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScore(cursor.getInt(offset + 6));
        entity.setFrisbee_ver(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFrisbee_battry(cursor.getInt(offset + 8));
        entity.setTimestamp(cursor.getLong(offset + 9));
        entity.setTime(cursor.getLong(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FrisbeeShootHistory entity, long rowId) {
        // Copies the rowid SQLite gave the new row into the entity, so a later update or delete on
        // the same object finds it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FrisbeeShootHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this calls getId on the argument, so it needs a non-null entity; true means an
     * id is already set.
     */
    @Override
    public boolean hasKey(FrisbeeShootHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
