/*
 * Opens or creates the local friend_add.db file. SQLiteOpenHelper calls onCreate only when the
 * file has no schema yet, and onCreate builds the single table.
 */
package com.norvatro.smartcampus.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 好友添加申请数据库，表friendAdd的列与DatabaseUtil读写的一致
 */
public class FriendAddOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "friend_add.db";

    /**
     * Raising this value routes existing databases through onUpgrade instead of onCreate.
     */
    private static final int DB_VERSION = 1;

    public FriendAddOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An autoincrement _id is never reused, even after rows are deleted; addFlag is an
        // integer, createTime is text, and standby1 to standby3 are spare text columns.
        db.execSQL("create table friendAdd ("
                + "_id integer primary key autoincrement, "
                + "userId text, "
                + "fromUsername text, "
                + "fromUserAppKey text, "
                + "nickname text, "
                + "avatarUrl text, "
                + "createTime text, "
                + "addFlag integer, "
                + "standby1 text, "
                + "standby2 text, "
                + "standby3 text)");
    }

    /**
     * Empty; with DB_VERSION at 1, SQLiteOpenHelper never calls it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
