/*
 * Maps ResponseData entities to the json_data table, whose TASK_ID text column is the primary key
 * and whose DATA column holds a blob. bindValues writes an entity into a statement by position,
 * and both readEntity forms read it from a cursor starting at a column offset. The key is the task
 * id itself, not the SQLite row id.
 */
package cn.com.zenvinia.alsace.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "json_data".
*/
public class ResponseDataDao extends AbstractDao<ResponseData, String> {

    public static final String TABLENAME = "json_data";

    /**
     * Properties of entity ResponseData.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column offsets used in the read methods and, plus one, the bind
         * positions.
         */
        public final static Property TaskId = new Property(0, String.class, "taskId", true, "TASK_ID");
        public final static Property Data = new Property(1, byte[].class, "data", false, "DATA");
    }


    public ResponseDataDao(DaoConfig config) {
        super(config);
    }
    
    public ResponseDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"json_data\" (" +
                "\"TASK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: taskId
                "\"DATA\" BLOB NOT NULL );"); // 1: data
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"json_data\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ResponseData entity) {
        // Clears the previous entity's values, so a null taskId leaves position 1 as NULL, which
        // the NOT NULL primary key rejects.
        stmt.clearBindings();
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(1, taskId);
        }
        // Bound without a null check, matching the NOT NULL DATA column.
        stmt.bindBlob(2, entity.getData());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ResponseData readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 is taskId and column 1 is data; a non-zero offset reads this
        // entity's columns from further along the row.
        ResponseData entity = new ResponseData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // taskId
            cursor.getBlob(offset + 1) // data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ResponseData entity, int offset) {
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setData(cursor.getBlob(offset + 1));
     }
    
    @Override
    protected String updateKeyAfterInsert(ResponseData entity, long rowId) {
        // rowId is ignored because the key is the task id already on the entity.
        return entity.getTaskId();
    }
    
    @Override
    public String getKey(ResponseData entity) {
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
