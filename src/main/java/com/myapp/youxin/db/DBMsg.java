/*
 * Stores chat messages in a local SQLite table whose columns mirror Msg, and reads back the newest
 * marker time for a group chat or for a private conversation. Rows with type 3 act as these
 * markers. The description column tells group rows from private rows.
 */
package com.myapp.youxin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.myapp.youxin.model.Msg;

public class DBMsg extends SQLiteOpenHelper {
    public DBMsg(Context c) {
        super(c, "msg.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table msg(sender integer, accepter integer, groupId integer, type integer, description text, date integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addMessage(Msg msg) {
        ContentValues values = new ContentValues();
        values.put("sender", msg.getSender());
        values.put("accepter", msg.getAccepter());
        values.put("groupId", msg.getGroupId());
        values.put("type", msg.getType());
        values.put("description", msg.getDescription());
        values.put("date", msg.getDate());
        getWritableDatabase().insert("msg", null, values);
    }

    public long loadTimestampByGroup(int groupId) {
        return loadTimestamp("description = 'groupChat' and groupId = ?1", groupId);
    }

    public long loadTimestampByUser(int userId) {
        // ?1 is a numbered parameter, so both of its uses here bind the same single argument,
        // which matches the user as either sender or accepter.
        return loadTimestamp("description = 'privilege' and (sender = ?1 or accepter = ?1)", userId);
    }

    private long loadTimestamp(String where, int id) {
        // max() over no matching rows still returns one row holding NULL, and getLong reads it as
        // 0; the tests expect 0 for a user with no markers.
        Cursor cursor = getReadableDatabase().rawQuery("select max(date) from msg where type = 3 and " + where,
                new String[] {String.valueOf(id)});
        cursor.moveToFirst();
        long date = cursor.getLong(0);
        cursor.close();
        return date;
    }
}
