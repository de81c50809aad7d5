/*
 * Entry point for the download database under greenDAO at schema version 1, with
 * DBDownloadResourceVideoEntityDao as its only registered DAO. An OpenHelper subclass opens the
 * database file and creates the tables on first use, and DevOpenHelper rebuilds them on upgrade. A
 * DaoMaster wraps the open database and hands out DaoSession objects, through which the DAO is
 * reached; newDevSession chains all three steps.
 */
package com.talrozo.medical.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper; raising it makes existing databases run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Only one table exists, so creating and dropping each touch a single DAO.
        DBDownloadResourceVideoEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DBDownloadResourceVideoEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false is enough here because onCreate runs only when the database is first
            // created.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreation reuses onCreate, so an upgraded database and a fresh install end with the
            // same schema.
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and defers to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering builds the DaoConfig that sessions use to create this DAO; a DAO not
        // registered here cannot be obtained from a session.
        registerDaoClass(DBDownloadResourceVideoEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope keeps one instance per key within a session, so loading the
        // same row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens with DevOpenHelper, so this database is dropped and recreated whenever
        // SCHEMA_VERSION changes.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
