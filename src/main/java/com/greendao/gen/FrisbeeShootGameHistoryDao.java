/*
 * Maps FrisbeeShootGameHistory objects to rows of one SQLite table and back, one row per game with
 * game number, optional user info text, total score, total frisbees and two time values. Its seven
 * columns keep one order across Properties, createTable, bindValues and readEntity, so a change to
 * one must be carried to all. DaoMaster calls the static create and drop methods, and DaoSession
 * constructs the instance with its own config.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootGameHistory;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "FRISBEE_SHOOT_GAME_HISTORY".
*/
public class FrisbeeShootGameHistoryDao extends AbstractDao<FrisbeeShootGameHistory, Long> {

    public static final String TABLENAME = "FRISBEE_SHOOT_GAME_HISTORY";

    /**
     * Properties of entity FrisbeeShootGameHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Game_index = new Property(1, long.class, "game_index", false, "GAME_INDEX");
        /**
         * The only text column; it is nullable in the table and null-checked on both write and
         * read.
         */
        public final static Property User_info = new Property(2, String.class, "user_info", false, "USER_INFO");
        public final static Property Score_total = new Property(3, int.class, "score_total", false, "SCORE_TOTAL");
        public final static Property Frisbee_total = new Property(4, int.class, "frisbee_total", false, "FRISBEE_TOTAL");
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Time = new Property(6, long.class, "time", false, "TIME");
    }


    public FrisbeeShootGameHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCORE_TOTAL and FRISBEE_TOTAL hold Java ints in INTEGER NOT NULL columns; they are
        // written through bindLong and come back through getInt.
        db.execSQL("CREATE TABLE " + constraint + "\"FRISBEE_SHOOT_GAME_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 1: game_index
                "\"USER_INFO\" TEXT," + // 2: user_info
                "\"SCORE_TOTAL\" INTEGER NOT NULL ," + // 3: score_total
                "\"FRISBEE_TOTAL\" INTEGER NOT NULL ," + // 4: frisbee_total
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 5: timestamp
                "\"TIME\" INTEGER NOT NULL );"); // 6: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true turns dropping an absent table into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRISBEE_SHOOT_GAME_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FrisbeeShootGameHistory entity) {
        // Clears all slots to NULL first, because a null id or user_info is skipped below and a
        // reused statement would otherwise keep the previous entity's value there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slot = ordinal + 1: game_index (ordinal 1) is slot 2, and time (ordinal 6) is slot 7.
        stmt.bindLong(2, entity.getGame_index());
 
        String user_info = entity.getUser_info();
        if (user_info != null) {
            stmt.bindString(3, user_info);
        }
        stmt.bindLong(4, entity.getScore_total());
        stmt.bindLong(5, entity.getFrisbee_total());
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FrisbeeShootGameHistory entity) {
        // Mirror of the DatabaseStatement overload; keep slot order and null checks identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGame_index());
 
        String user_info = entity.getUser_info();
        if (user_info != null) {
            stmt.bindString(3, user_info);
        }
        stmt.bindLong(4, entity.getScore_total());
        stmt.bindLong(5, entity.getFrisbee_total());
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, nonzero when other
        // columns precede it. A NULL key becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FrisbeeShootGameHistory readEntity(Cursor cursor, int offset) {
        // Starts from an empty entity and fills it through the setter overload below, so both read
        // paths share one column mapping.
        FrisbeeShootGameHistory entity = new FrisbeeShootGameHistory();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FrisbeeShootGameHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGame_index(cursor.getLong(offset + 1));
        // Checked with isNull so a missing value reads back as null.
        entity.setUser_info(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore_total(cursor.getInt(offset + 3));
        entity.setFrisbee_total(cursor.getInt(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FrisbeeShootGameHistory entity, long rowId) {
        // Puts the row id SQLite assigned into the entity and returns it as the key the identity
        // scope stores it under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FrisbeeShootGameHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FrisbeeShootGameHistory entity) {
        // True only for entities with an id, meaning they were inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on these entities, matched by the _id key.
        return true;
    }
    
}
