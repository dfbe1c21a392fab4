package com.quateto.mall.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of push messages (MessageDB). Table cxs_message: column 0 is the row id, then
 * message_id ... create_time in the order MessageDB reads them by index.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cxs_message.db";
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists cxs_message ("
                + "id integer primary key autoincrement, "
                + "message_id integer, "
                + "message_type integer, "
                + "title text, "
                + "content text, "
                + "coverImage text, "
                + "link text, "
                + "is_read integer default 0, "
                + "create_time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists cxs_message");
        onCreate(db);
    }
}
