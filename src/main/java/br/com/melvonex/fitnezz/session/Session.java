/*
 * The Android application object. In onCreate it opens a database named fitnezz-db and keeps a
 * single DaoSession, and getDaoSession returns null until onCreate has run.
 */
package br.com.melvonex.fitnezz.session;

import android.app.Application;

import br.com.melvonex.fitnezz.entity.DaoMaster;
import br.com.melvonex.fitnezz.entity.DaoSession;

/**
 * The application: opens the app's SQLite database once and hands out its DAO session.
 */
public class Session extends Application {

    /**
     * Set only in onCreate. The test helpers reach it by casting the application to Session.
     */
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "fitnezz-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
