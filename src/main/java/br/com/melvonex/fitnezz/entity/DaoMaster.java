/*
 * Ties the four entity DAOs to one schema version: the constructor registers each DAO class so the
 * base class builds its configuration, and newSession hands those configurations to a DaoSession.
 * The static create and drop helpers run each DAO's table SQL in the same order, and the open
 * helpers call them when the database is created or its version changes.
 */
package br.com.melvonex.fitnezz.entity;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of the app's schema, in the form greenDAO's generator writes. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper; raising it makes an existing database go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        EvaluationDao.createTable(db, ifNotExists);
        MeasureDao.createTable(db, ifNotExists);
        ResultDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        EvaluationDao.dropTable(db, ifExists);
        MeasureDao.dropTable(db, ifExists);
        ResultDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(EvaluationDao.class);
        registerDaoClass(MeasureDao.class);
        registerDaoClass(ResultDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is passed because onCreate runs on a database that has none of these tables
            // yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every table is dropped and recreated, so all stored users, evaluations, measures and
            // results are lost on any version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
