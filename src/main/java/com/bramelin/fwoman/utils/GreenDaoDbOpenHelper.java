/*
 * Database open helper that hands every schema upgrade to MigrationHelper for DownloadInfoDao. The
 * anonymous listener lets the helper create and drop tables through DaoMaster's generated methods,
 * passing the ifNotExists and ifExists flags straight through.
 */
package com.bramelin.fwoman.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.bramelin.fwoman.bean.db.DaoMaster;
import com.bramelin.fwoman.bean.db.DownloadInfoDao;

import org.greenrobot.greendao.database.Database;

public class GreenDaoDbOpenHelper extends DaoMaster.OpenHelper {
    public GreenDaoDbOpenHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs the same migration whatever the old and new version numbers are; neither is read.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DownloadInfoDao.class);      // 这里把要升级的Dao传进去
    }
}
