/*
 * Maps DBDownloadResourceVideoEntity objects to rows of one SQLite table for greenDAO, which calls
 * these methods during inserts, loads and updates. Column order is the contract every part shares:
 * the Properties ordinals, the CREATE TABLE statement, the 1-based bind indexes and the 0-based
 * cursor offsets all follow the same 18 positions, with resourceId at position 1 as the primary
 * key column _id. Null String fields are stored as SQL NULL and read back as null, while numeric
 * fields are always written and read as plain values. A column change must be made in all of these
 * places at once.
 */
package com.talrozo.medical.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrozo.medical.helper.download.DBDownloadResourceVideoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "DBDOWNLOAD_RESOURCE_VIDEO_ENTITY". */
public class DBDownloadResourceVideoEntityDao extends AbstractDao<DBDownloadResourceVideoEntity, Long> {

    /**
     * Table name used in the SQL below; DaoMaster creates and drops the table through the static
     * helpers here.
     */
    public static final String TABLENAME = "DBDOWNLOAD_RESOURCE_VIDEO_ENTITY";

    /**
     * Properties of entity DBDownloadResourceVideoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only ResourceId has the key flag set.
         */
        public final static Property VideoId = new Property(0, String.class, "videoId", false, "VIDEO_ID");
        /**
         * The key is a primitive long mapped to the _id column, so an entity always has a key
         * value, 0 if it was never set.
         */
        public final static Property ResourceId = new Property(1, long.class, "resourceId", true, "_id");
        public final static Property ResourceName = new Property(2, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceCoverUrl = new Property(3, String.class, "resourceCoverUrl", false, "RESOURCE_COVER_URL");
        public final static Property BelongCourseId = new Property(4, int.class, "belongCourseId", false, "BELONG_COURSE_ID");
        public final static Property BelongCourseName = new Property(5, String.class, "belongCourseName", false, "BELONG_COURSE_NAME");
        public final static Property BelongCourseCoverUrl = new Property(6, String.class, "belongCourseCoverUrl", false, "BELONG_COURSE_COVER_URL");
        public final static Property BelongMajorId = new Property(7, int.class, "belongMajorId", false, "BELONG_MAJOR_ID");
        public final static Property BelongMajorName = new Property(8, String.class, "belongMajorName", false, "BELONG_MAJOR_NAME");
        public final static Property ResouceFileSize = new Property(9, long.class, "resouceFileSize", false, "RESOUCE_FILE_SIZE");
        public final static Property ResouceDuration = new Property(10, long.class, "resouceDuration", false, "RESOUCE_DURATION");
        public final static Property Quality = new Property(11, String.class, "quality", false, "QUALITY");
        public final static Property QualityIndex = new Property(12, int.class, "qualityIndex", false, "QUALITY_INDEX");
        public final static Property Format = new Property(13, String.class, "format", false, "FORMAT");
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(15, int.class, "progress", false, "PROGRESS");
        public final static Property FileHandleProgress = new Property(16, int.class, "fileHandleProgress", false, "FILE_HANDLE_PROGRESS");
        public final static Property SavePath = new Property(17, String.class, "savePath", false, "SAVE_PATH");
    }


    /**
     * greenDAO builds the DAO from the DaoConfig registered in DaoMaster; the session variant also
     * links it to a DaoSession.
     */
    public DBDownloadResourceVideoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DBDownloadResourceVideoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table exists;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL columns are the primitive fields, and TEXT columns accept NULL because the
        // String fields may be null; _id is an INTEGER PRIMARY KEY, which SQLite treats as the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DBDOWNLOAD_RESOURCE_VIDEO_ENTITY\" (" + //
                "\"VIDEO_ID\" TEXT," + // 0: videoId
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 1: resourceId
                "\"RESOURCE_NAME\" TEXT," + // 2: resourceName
                "\"RESOURCE_COVER_URL\" TEXT," + // 3: resourceCoverUrl
                "\"BELONG_COURSE_ID\" INTEGER NOT NULL ," + // 4: belongCourseId
                "\"BELONG_COURSE_NAME\" TEXT," + // 5: belongCourseName
                "\"BELONG_COURSE_COVER_URL\" TEXT," + // 6: belongCourseCoverUrl
                "\"BELONG_MAJOR_ID\" INTEGER NOT NULL ," + // 7: belongMajorId
                "\"BELONG_MAJOR_NAME\" TEXT," + // 8: belongMajorName
                "\"RESOUCE_FILE_SIZE\" INTEGER NOT NULL ," + // 9: resouceFileSize
                "\"RESOUCE_DURATION\" INTEGER NOT NULL ," + // 10: resouceDuration
                "\"QUALITY\" TEXT," + // 11: quality
                "\"QUALITY_INDEX\" INTEGER NOT NULL ," + // 12: qualityIndex
                "\"FORMAT\" TEXT," + // 13: format
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 15: progress
                "\"FILE_HANDLE_PROGRESS\" INTEGER NOT NULL ," + // 16: fileHandleProgress
                "\"SAVE_PATH\" TEXT);"); // 17: savePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table raises no error, as DevOpenHelper's upgrade
        // relies on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBDOWNLOAD_RESOURCE_VIDEO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DBDownloadResourceVideoEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first; a null
        // String field then stays unbound and is written as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            // Bind indexes are the column position plus one because SQLite parameters start at 1;
            // videoId at position 0 binds to index 1.
            stmt.bindString(1, videoId);
        }
        // The key is always bound, so an insert stores the entity's own resourceId as _id.
        stmt.bindLong(2, entity.getResourceId());
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }
 
        String resourceCoverUrl = entity.getResourceCoverUrl();
        if (resourceCoverUrl != null) {
            stmt.bindString(4, resourceCoverUrl);
        }
        // Primitive fields need no null check and are written even when 0.
        stmt.bindLong(5, entity.getBelongCourseId());
 
        String belongCourseName = entity.getBelongCourseName();
        if (belongCourseName != null) {
            stmt.bindString(6, belongCourseName);
        }
 
        String belongCourseCoverUrl = entity.getBelongCourseCoverUrl();
        if (belongCourseCoverUrl != null) {
            stmt.bindString(7, belongCourseCoverUrl);
        }
        stmt.bindLong(8, entity.getBelongMajorId());
 
        String belongMajorName = entity.getBelongMajorName();
        if (belongMajorName != null) {
            stmt.bindString(9, belongMajorName);
        }
        stmt.bindLong(10, entity.getResouceFileSize());
        stmt.bindLong(11, entity.getResouceDuration());
 
        String quality = entity.getQuality();
        if (quality != null) {
            stmt.bindString(12, quality);
        }
        stmt.bindLong(13, entity.getQualityIndex());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(14, format);
        }
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getProgress());
        stmt.bindLong(17, entity.getFileHandleProgress());
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(18, savePath);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DBDownloadResourceVideoEntity entity) {
        // Same bindings as the DatabaseStatement overload, for greenDAO paths that use Android's
        // SQLiteStatement directly; the two must stay identical.
        stmt.clearBindings();
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(1, videoId);
        }
        stmt.bindLong(2, entity.getResourceId());
 
        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(3, resourceName);
        }
 
        String resourceCoverUrl = entity.getResourceCoverUrl();
        if (resourceCoverUrl != null) {
            stmt.bindString(4, resourceCoverUrl);
        }
        stmt.bindLong(5, entity.getBelongCourseId());
 
        String belongCourseName = entity.getBelongCourseName();
        if (belongCourseName != null) {
            stmt.bindString(6, belongCourseName);
        }
 
        String belongCourseCoverUrl = entity.getBelongCourseCoverUrl();
        if (belongCourseCoverUrl != null) {
            stmt.bindString(7, belongCourseCoverUrl);
        }
        stmt.bindLong(8, entity.getBelongMajorId());
 
        String belongMajorName = entity.getBelongMajorName();
        if (belongMajorName != null) {
            stmt.bindString(9, belongMajorName);
        }
        stmt.bindLong(10, entity.getResouceFileSize());
        stmt.bindLong(11, entity.getResouceDuration());
 
        String quality = entity.getQuality();
        if (quality != null) {
            stmt.bindString(12, quality);
        }
        stmt.bindLong(13, entity.getQualityIndex());
 
        String format = entity.getFormat();
        if (format != null) {
            stmt.bindString(14, format);
        }
        stmt.bindLong(15, entity.getStatus());
        stmt.bindLong(16, entity.getProgress());
        stmt.bindLong(17, entity.getFileHandleProgress());
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(18, savePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at position 1, so it is read from offset + 1; offset is where this entity's
        // columns start in the cursor, e.g. offset 0 reads column 1 and offset 5 reads column 6.
        return cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public DBDownloadResourceVideoEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which matches the column order; String columns
        // are checked with isNull so a SQL NULL becomes a Java null.
        DBDownloadResourceVideoEntity entity = new DBDownloadResourceVideoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // videoId
            cursor.getLong(offset + 1), // resourceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourceCoverUrl
            cursor.getInt(offset + 4), // belongCourseId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // belongCourseName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // belongCourseCoverUrl
            cursor.getInt(offset + 7), // belongMajorId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // belongMajorName
            cursor.getLong(offset + 9), // resouceFileSize
            cursor.getLong(offset + 10), // resouceDuration
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // quality
            cursor.getInt(offset + 12), // qualityIndex
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // format
            cursor.getInt(offset + 14), // status
            cursor.getInt(offset + 15), // progress
            cursor.getInt(offset + 16), // fileHandleProgress
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // savePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBDownloadResourceVideoEntity entity, int offset) {
        // Fills an existing instance in place, using the same offsets and null handling as the
        // constructor path.
        entity.setVideoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResourceId(cursor.getLong(offset + 1));
        entity.setResourceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourceCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Numeric columns are read without an isNull check, since their NOT NULL constraint keeps
        // them set.
        entity.setBelongCourseId(cursor.getInt(offset + 4));
        entity.setBelongCourseName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBelongCourseCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBelongMajorId(cursor.getInt(offset + 7));
        entity.setBelongMajorName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResouceFileSize(cursor.getLong(offset + 9));
        entity.setResouceDuration(cursor.getLong(offset + 10));
        entity.setQuality(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setQualityIndex(cursor.getInt(offset + 12));
        entity.setFormat(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setProgress(cursor.getInt(offset + 15));
        entity.setFileHandleProgress(cursor.getInt(offset + 16));
        entity.setSavePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DBDownloadResourceVideoEntity entity, long rowId) {
        // After an insert greenDAO passes the row ID; because _id is the rowid alias the two are
        // equal, and the entity is updated to match the stored row.
        entity.setResourceId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBDownloadResourceVideoEntity entity) {
        // A null entity gives a null key; otherwise the primitive resourceId is boxed, so a real
        // entity never has a null key.
        if(entity != null) {
            return entity.getResourceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBDownloadResourceVideoEntity entity) {
        // Throws for every entity, so callers cannot use hasKey with this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Entities of this type can be changed and written back with update.
        return true;
    }

}
