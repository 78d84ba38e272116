/*
 * Maps User objects to the twelve columns of the USER table for greenDAO's AbstractDao. Six
 * columns are nullable TEXT and each is null-checked on write and read, while the five long fields
 * sit in NOT NULL INTEGER columns. Loading a new row goes through the twelve-argument User
 * constructor, and loading into an existing object goes through setters. Both paths depend on the
 * same column order as Properties, createTable and bindValues.
 */
package com.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garrato.jzjbfighting.target.db.bean.User;

// Hand-written in the form greenDAO 3.3.0's generator gives (the generator is not run in this build).
/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Spelled out again inside the quoted SQL below, so a rename must change both.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 11 with no gaps and equal each column's position in CREATE TABLE;
         * query conditions built from these constants use the column name, such as STUDENT_CODE,
         * not the Java field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Student_code = new Property(2, String.class, "student_code", false, "STUDENT_CODE");
        public final static Property Student_id = new Property(3, String.class, "student_id", false, "STUDENT_ID");
        public final static Property School_name = new Property(4, String.class, "school_name", false, "SCHOOL_NAME");
        public final static Property Class_name = new Property(5, String.class, "class_name", false, "CLASS_NAME");
        public final static Property Student_sex = new Property(6, String.class, "student_sex", false, "STUDENT_SEX");
        public final static Property Game_index = new Property(7, long.class, "game_index", false, "GAME_INDEX");
        public final static Property Shejian_index = new Property(8, long.class, "shejian_index", false, "SHEJIAN_INDEX");
        public final static Property Zhanshu_index = new Property(9, long.class, "zhanshu_index", false, "ZHANSHU_INDEX");
        public final static Property Shoot_count = new Property(10, long.class, "shoot_count", false, "SHOOT_COUNT");
        public final static Property Timestamp = new Property(11, long.class, "timestamp", false, "TIMESTAMP");
    }


    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "USER" (...), which leaves an
        // existing table and its rows untouched; false makes the call fail when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"STUDENT_CODE\" TEXT," + // 2: student_code
                "\"STUDENT_ID\" TEXT," + // 3: student_id
                "\"SCHOOL_NAME\" TEXT," + // 4: school_name
                "\"CLASS_NAME\" TEXT," + // 5: class_name
                "\"STUDENT_SEX\" TEXT," + // 6: student_sex
                "\"GAME_INDEX\" INTEGER NOT NULL ," + // 7: game_index
                "\"SHEJIAN_INDEX\" INTEGER NOT NULL ," + // 8: shejian_index
                "\"ZHANSHU_INDEX\" INTEGER NOT NULL ," + // 9: zhanshu_index
                "\"SHOOT_COUNT\" INTEGER NOT NULL ," + // 10: shoot_count
                "\"TIMESTAMP\" INTEGER NOT NULL );"); // 11: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops every stored user along with the table; with ifExists false it fails when USER is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing stops a string bound at indexes 2 to 7 for the previous entity from surviving
        // when this entity's field is null; cleared parameters are written as NULL.
        stmt.clearBindings();
 
        // A null id binds nothing, so parameter 1 is NULL and SQLite picks the key; a set id is
        // written as given, so an id of 42 targets the row whose _id is 42.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String student_code = entity.getStudent_code();
        if (student_code != null) {
            stmt.bindString(3, student_code);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(4, student_id);
        }
 
        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(5, school_name);
        }
 
        String class_name = entity.getClass_name();
        if (class_name != null) {
            stmt.bindString(6, class_name);
        }
 
        String student_sex = entity.getStudent_sex();
        if (student_sex != null) {
            stmt.bindString(7, student_sex);
        }
        // The five long fields need no null check, since primitives always carry a value, matching
        // their NOT NULL columns.
        stmt.bindLong(8, entity.getGame_index());
        stmt.bindLong(9, entity.getShejian_index());
        stmt.bindLong(10, entity.getZhanshu_index());
        stmt.bindLong(11, entity.getShoot_count());
        stmt.bindLong(12, entity.getTimestamp());
    }

    /**
     * Same mapping for a raw SQLiteStatement; any column change must be made here and in the
     * overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String student_code = entity.getStudent_code();
        if (student_code != null) {
            stmt.bindString(3, student_code);
        }
 
        String student_id = entity.getStudent_id();
        if (student_id != null) {
            stmt.bindString(4, student_id);
        }
 
        String school_name = entity.getSchool_name();
        if (school_name != null) {
            stmt.bindString(5, school_name);
        }
 
        String class_name = entity.getClass_name();
        if (class_name != null) {
            stmt.bindString(6, class_name);
        }
 
        String student_sex = entity.getStudent_sex();
        if (student_sex != null) {
            stmt.bindString(7, student_sex);
        }
        stmt.bindLong(8, entity.getGame_index());
        stmt.bindLong(9, entity.getShejian_index());
        stmt.bindLong(10, entity.getZhanshu_index());
        stmt.bindLong(11, entity.getShoot_count());
        stmt.bindLong(12, entity.getTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key-only read at offset + 0; a NULL column becomes null, so a missing key stays distinct
        // from any real id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Each argument's position must match the User constructor's parameters; the six String
        // arguments are interchangeable to the compiler, so swapping student_code and student_id
        // would compile and store each in the other's field.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // student_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // student_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // school_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // class_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // student_sex
            cursor.getLong(offset + 7), // game_index
            cursor.getLong(offset + 8), // shejian_index
            cursor.getLong(offset + 9), // zhanshu_index
            cursor.getLong(offset + 10), // shoot_count
            cursor.getLong(offset + 11) // timestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing User in place; column n is read at offset + n, so with offset 4, as
        // when another table's four columns come first in a join, timestamp is read from column
        // 15.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudent_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStudent_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSchool_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClass_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStudent_sex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGame_index(cursor.getLong(offset + 7));
        entity.setShejian_index(cursor.getLong(offset + 8));
        entity.setZhanshu_index(cursor.getLong(offset + 9));
        entity.setShoot_count(cursor.getLong(offset + 10));
        entity.setTimestamp(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the rowid SQLite assigned on insert, so a User inserted without an id gets one
        // here and can then be updated or deleted through the same object.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Only a null id means no key; unlike getKey, this throws NullPointerException for a null
        // entity.
        return entity.getId() != null;
    }

    /**
     * True because User's fields are set in place by readEntity and updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
