/*
 * Declares the Room database over three entity tables at schema version 4, with one DAO accessor
 * per table. One process-wide instance is shared and handed out by getInstance().
 */
package com.galdarix.mainlib.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.galdarix.mainlib.db.bean.LocalCaptchaBean;
import com.galdarix.mainlib.db.bean.LocalUserInfoBean;
import com.galdarix.mainlib.db.bean.SLocalUserInfoBean;

@Database(
        entities = {LocalUserInfoBean.class, SLocalUserInfoBean.class, LocalCaptchaBean.class},
        version = 4, exportSchema = false)
public abstract class AppDb extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract SUserDao sUserDao();

    public abstract CaptchaDao captchaDao();

    private abstract static class InstanceHolder {
        /**
         * Built on the first getInstance() call, and the JVM makes that class initialization
         * thread-safe. allowMainThreadQueries lets DAO calls run on the UI thread. No migration is
         * passed to this builder, so opening a file at an older version drops and recreates every
         * table.
         */
        private static final AppDb instance = Room.databaseBuilder(
                        Utils.getApp().getApplicationContext(),
                        AppDb.class,
                        "smart_manufacture.db")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public static AppDb getInstance() {
        return InstanceHolder.instance;
    }

    private static Migration migration3To4 = new Migration(3, 4) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
        }
    };

}
