/*
 * Maps UserData entities to the user_data table, which has ten nullable columns and no primary
 * key. The DAO's key type is therefore Void, and readKey, getKey and updateKeyAfterInsert each
 * return null. The column order in createTable, the ordinals in Properties, the bind positions in
 * bindValues and the offsets in both readEntity forms follow one sequence, from userId at 0 to
 * updateTime at 9. A column change must be made in all four places, and existing databases only
 * get the new table through a SCHEMA_VERSION raise in DaoMaster.
 */
package cn.com.zenvinia.alsace.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "user_data".
*/
public class UserDataDao extends AbstractDao<UserData, Void> {

    public static final String TABLENAME = "user_data";

    /**
     * Properties of entity UserData.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * No property is marked as primary key: the fourth argument is false for all ten.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property GroupName = new Property(2, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupId = new Property(3, String.class, "groupId", false, "GROUP_ID");
        /**
         * departType and auditType are Integer and updateTime is Long, so each can be null; all
         * three are stored as SQLite INTEGER.
         */
        public final static Property DepartType = new Property(4, Integer.class, "departType", false, "DEPART_TYPE");
        public final static Property PhoneNum = new Property(5, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property AuditType = new Property(6, Integer.class, "auditType", false, "AUDIT_TYPE");
        public final static Property XgToken = new Property(7, String.class, "xgToken", false, "XG_TOKEN");
        public final static Property QrCode = new Property(8, String.class, "qrCode", false, "QR_CODE");
        public final static Property UpdateTime = new Property(9, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    public UserDataDao(DaoConfig config) {
        super(config);
    }
    
    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable and none is unique, so rows with missing fields are stored as
        // they are and duplicate rows are not prevented.
        db.execSQL("CREATE TABLE " + constraint + "\"user_data\" (" +
                "\"USER_ID\" TEXT," + // 0: userId
                "\"NAME\" TEXT," + // 1: name
                "\"GROUP_NAME\" TEXT," + // 2: groupName
                "\"GROUP_ID\" TEXT," + // 3: groupId
                "\"DEPART_TYPE\" INTEGER," + // 4: departType
                "\"PHONE_NUM\" TEXT," + // 5: phoneNum
                "\"AUDIT_TYPE\" INTEGER," + // 6: auditType
                "\"XG_TOKEN\" TEXT," + // 7: xgToken
                "\"QR_CODE\" TEXT," + // 8: qrCode
                "\"UPDATE_TIME\" INTEGER);"); // 9: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_data\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserData entity) {
        // Clears the previous entity's values; any field left null below is then bound as NULL
        // rather than keeping an old value.
        stmt.clearBindings();
 
        String USER_ID = entity.getUserId();
        if (USER_ID != null) {
            // Bind positions are 1-based: ordinal 0, userId, goes to position 1, and so on up to
            // ordinal 9, updateTime, at position 10.
            stmt.bindString(1, USER_ID);
        }
 
        String NAME = entity.getName();
        if (NAME != null) {
            stmt.bindString(2, NAME);
        }
 
        String GROUP_NAME = entity.getGroupName();
        if (GROUP_NAME != null) {
            stmt.bindString(3, GROUP_NAME);
        }
 
        String GROUP_ID = entity.getGroupId();
        if (GROUP_ID != null) {
            stmt.bindString(4, GROUP_ID);
        }
 
        Integer DEPART_TYPE = entity.getDepartType();
        if (DEPART_TYPE != null) {
            // The Integer is unboxed and widened to long, which SQLite INTEGER holds unchanged.
            stmt.bindLong(5, DEPART_TYPE);
        }
 
        String PHONE_NUM = entity.getPhoneNum();
        if (PHONE_NUM != null) {
            stmt.bindString(6, PHONE_NUM);
        }
 
        Integer AUDIT_TYPE = entity.getAuditType();
        if (AUDIT_TYPE != null) {
            stmt.bindLong(7, AUDIT_TYPE);
        }
 
        String XG_TOKEN = entity.getXgToken();
        if (XG_TOKEN != null) {
            stmt.bindString(8, XG_TOKEN);
        }
 
        String QR_CODE = entity.getQrCode();
        if (QR_CODE != null) {
            stmt.bindString(9, QR_CODE);
        }
 
        Long UPDATE_TIME = entity.getUpdateTime();
        if (UPDATE_TIME != null) {
            stmt.bindLong(10, UPDATE_TIME);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so null is returned whatever the offset.
        return null;
    }    

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so a NULL departType, auditType or
        // updateTime stays null instead of coming back as a number. Constructor argument order
        // must match the column order, with userId first and updateTime last.
        UserData entity = new UserData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // departType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phoneNum
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // auditType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // xgToken
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // qrCode
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        // Overwrites every field of the given instance, with null where the column is NULL, using
        // the same offsets as the other readEntity.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDepartType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPhoneNum(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuditType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setXgToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setQrCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    @Override
    protected Void updateKeyAfterInsert(UserData entity, long rowId) {
        // The SQLite row id is dropped, since no key column exists to hold it.
        return null;
    }
    
    @Override
    public Void getKey(UserData entity) {
        return null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
