/*
 * Stores and reads friend-add requests in the SQLite table friendAdd, reached through
 * FriendAddOpenHelper. Each method opens its own writable database and closes it before returning,
 * so no connection is shared between calls. An addFlag of 0 marks a request as pending.
 * insertFriendAdd refuses to add a second pending row for the same user and sender,
 * queryAllFriendAddAmount counts pending rows, and updateFriendAddFlag changes the flag on one
 * row.
 */
package com.norvatro.smartcampus.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvatro.smartcampus.bean.adapter.FriendAddBean;
import com.norvatro.smartcampus.database.FriendAddOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {

    /**
     * 插入好友添加申请
     * @param context           context
     * @param userId            当前用户的 id，即申请的接收方 id
     * @param fromUsername      对方的用户名
     * @param userAppKey        对方的 AppKey
     * @param fromUserNickName  对方的昵称
     * @param avatarUrl         对方的头像 url
     * @param apllyTime         申请时间
     */
    public static void insertFriendAdd(Context context, String userId, String fromUsername,
                                          String userAppKey, String fromUserNickName, String avatarUrl, String apllyTime) {
        LogUtil.i("insertFriendAdd()");

        // 避免重复插入
        if(judgeFriendAddIsInserted(context, userId, fromUsername)){
            LogUtil.i("this friend apply have inserted");
            return;
        }

        // The duplicate check has already closed its own connection, so this opens a fresh one.
        final SQLiteDatabase db = new FriendAddOpenHelper(context).getWritableDatabase();
        LogUtil.i("fromUsername: " + fromUsername + ", fromUserAppKey: " + userAppKey);
        try {
            final ContentValues values = new ContentValues();
            values.put("userId", userId);
            values.put("fromUsername", fromUsername);
            values.put("fromUserAppKey", userAppKey);
            values.put("nickname", fromUserNickName);
            values.put("avatarUrl", avatarUrl);
            values.put("createTime", apllyTime);
            // New requests always start as pending. The standby columns are filled with empty
            // strings.
            values.put("addFlag", 0);
            values.put("standby1", "");
            values.put("standby2", "");
            values.put("standby3", "");

            db.insert("friendAdd", null, values);

            LogUtil.i("插入一条好友添加数据");
        } catch (Exception e) {
            // Any exception is only logged, and the finally block still closes the database.
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * 判断在数据表中该条待处理的好友添加信息是否已经存在
     * @param context       context
     * @param userId        当前用户的 id，即申请的接收方 id
     * @param fromUsername  对方的用户名
     */
    private static boolean judgeFriendAddIsInserted(Context context, String userId, String fromUsername) {
        boolean isExists = false;

        final SQLiteDatabase db = new FriendAddOpenHelper(context).getWritableDatabase();
        // The three values are bound to the ? placeholders in order. Null columns selects every
        // column.
        Cursor cursor = db.query("friendAdd", null,
                "userId = ? and fromUsername = ? and addFlag = ?",
                new String[]{userId, fromUsername, String.valueOf(0)},
                null,
                null, null);

        // The row data is not read; only whether at least one row matched.
        if(cursor.getCount() > 0) {
            isExists = true;
        }

        cursor.close();
        db.close();

        return isExists;
    }


    /**
     * 按照 _id 降序排列查询所有好友添加信息
     * 这里是查询好友添加的全部信息，包括所有状态
     * @param context   context
     * @param userId    当前登录用户的 id
     * @return          FriendAddBean 的集合
     */
    public static List<FriendAddBean> queryAllFriendAdd(Context context, String userId) {
        LogUtil.i("queryAllFriendAdd()");
        final SQLiteDatabase db = new FriendAddOpenHelper(context).getWritableDatabase();
        // 按照 _id 降序排列，最新的添加申请排在上面
        final Cursor cursor = db.query("friendAdd", null,
                "userId = ?",
                new String[]{userId},
                null,
                null,
                "_id desc");

        final List<FriendAddBean> result = new ArrayList<>();

        while (cursor.moveToNext()) {
            final FriendAddBean info = new FriendAddBean();

            // Column indexes are looked up by name for every row, which keeps this loop tied to
            // the column names used in insertFriendAdd.
            info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            info.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
            info.setFromUsername(cursor.getString(cursor.getColumnIndex("fromUsername")));
            info.setFromUserAppKey(cursor.getString(cursor.getColumnIndex("fromUserAppKey")));
            info.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            info.setAvatarUrl(cursor.getString(cursor.getColumnIndex("avatarUrl")));
            info.setCreateTime(cursor.getString(cursor.getColumnIndex("createTime")));
            info.setAddFlag(cursor.getInt(cursor.getColumnIndex("addFlag")));

            result.add(info);
        }

        cursor.close();
        db.close();
        return result;
    }


    /**
     * 查询所有未处理的好友添加条目数量
     * @param context       context
     * @param userId        当前登录用户的 id
     * @return              条目数量
     */
    public static int queryAllFriendAddAmount(Context context, String userId) {
        LogUtil.i("queryAllFriendAddAmount()");
        final SQLiteDatabase db = new FriendAddOpenHelper(context).getWritableDatabase();
        // Only pending rows for this user are selected, so handled requests are left out of the
        // count.
        final Cursor cursor = db.query("friendAdd", null,
                "userId = ? and addFlag = ?",
                new String[]{userId, String.valueOf(0)},
                null,
                null,
                "_id desc");

        int result = 0;

        // The count comes from stepping through every row. The sort order does not change the
        // result.
        while (cursor.moveToNext()) {
            result++;
        }

        cursor.close();
        db.close();
        return result;
    }


    /**
     * 好友添加申请同意/拒绝时修改条目的处理状态
     * @param context       context
     * @param userId        当前用户的 id
     * @param username      对方用户名
     * @param rowId         修改的数据表条目的 id
     * @param addApplyFlag  好友添加处理标志
     */
    public static void updateFriendAddFlag(Context context, String userId, String username, int rowId, int addApplyFlag) {
        LogUtil.i("updateFriendAddFlag()");
        final SQLiteDatabase db = new FriendAddOpenHelper(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        // Any non-zero flag takes the row out of the pending count and out of the duplicate check.
        values.put("addFlag", addApplyFlag);

        // All three of userId, fromUsername and _id must match. If any one differs, no row is
        // updated and no error is raised.
        db.update("friendAdd",
                values,
                "userId = ? and fromUsername = ? and _id = ?",
                new String[]{userId, username, String.valueOf(rowId)});

        db.close();
    }

}
