/*
 * Keeps push-style messages in the cxs_message SQLite table through a DatabaseHelper opened on the
 * application context. Writes insert, mark read, delete by type or truncate, and each then posts a
 * NotificationEvent on the default EventBus so listeners can refresh counts. Reads return counts
 * per type or unread totals, a ten-per-page list of one type, or all messages, newest create_time
 * first. Call destroy when done to close the helper.
 */
package com.quateto.mall.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quateto.mall.BaseApplication;
import com.quateto.mall.event.NotificationEvent;
import com.quateto.mall.message.MessageVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageDB {

    public static final String TAG = "message";
    /**
     * One helper per instance; write and list methods close the database after use and reopen it
     * through this helper on the next call.
     */
    private final DatabaseHelper dbHelper;
    private final String TABLE = "cxs_message";

    public MessageDB() {
        dbHelper = new DatabaseHelper(BaseApplication.context());
    }

    public void destroy() {
        dbHelper.close();
    }


    /**
     * Every field is bound as a string, so the id, type and read flag go in as their text forms.
     */
    public void save(MessageVO msg) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("insert into " + TABLE + "(message_id, message_type, title, content, coverImage, link, is_read, create_time) values(?, ?, ?, ?, ?, ?,?,?)", new String[]{
                    msg.getId().toString(),
                    msg.getType() + "",
                    msg.getTitle(),
                    msg.getContent(),
                    msg.getCoverImage(),
                    msg.getLink(),
                    msg.getIsRead() + "",
                    msg.getCreateTime()
            });
            // Skipped if execSQL throws; the exception is only logged.
            db.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        // Posted whether or not the insert succeeded, since it follows the catch.
        notification();
    }

    public void markAsRead(Long messageId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Sets is_read to 1 for every row with this message_id, not just the first.
            db.execSQL("update " + TABLE + " set is_read=1 where message_id=?", new Long[]{messageId});
            db.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        notification();
    }

    public void deleteByType(int type) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from " + TABLE + " where message_type=?", new Integer[]{type});
            db.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        notification();
    }

    public void truncate() {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from " + TABLE);
            db.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        notification();
    }

    /**
     * Unlike the write methods, the counts let exceptions propagate and leave the database open.
     */
    public int count(int type) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from " + TABLE + " where message_type=" + type, null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();

        return result;
    }

    public int countUnread(int type){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from " + TABLE + " where is_read=" + 0 + " and message_type=" + type, null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();

        return result;
    }

    public int countAllUnread(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from " + TABLE + " where is_read=" + 0 , null);
        cursor.moveToFirst();
        int result = cursor.getInt(0);
        cursor.close();

        return result;
    }

    /**
     * Page numbers start at 1; a page past the end is clamped to the last page instead of
     * returning an empty list.
     */
    public List<MessageVO> listMessage(int type, int page) {
        List<MessageVO> messages = new ArrayList<>();
        int count = this.count(type);

        int PAGE_SIZE = 10; // 每页显示10条消息
        // Ceiling division: 23 messages give 2 full pages plus 1 partial, so 3 pages.
        int totalPages = count / PAGE_SIZE + (((count % PAGE_SIZE) > 0) ? 1 : 0);
        if (page > totalPages) page = totalPages;
        // With 23 messages and page 5, page clamps to 3 and the offset is 20, returning messages
        // 21 to 23.
        int offset = (page - 1) * PAGE_SIZE;

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from " + TABLE + " where message_type=" + type + " order by create_time desc limit " + PAGE_SIZE + " offset " + offset, null);
            cursor.moveToFirst();
            MessageVO message;
            while (!cursor.isAfterLast()) {
                message = new MessageVO();
                // Columns are read by position from 1 to 8, skipping column 0, so this depends on
                // the column order DatabaseHelper creates.
                message.setId(cursor.getLong(1));
                message.setType(cursor.getInt(2));
                message.setTitle(cursor.getString(3));
                message.setContent(cursor.getString(4));
                message.setCoverImage(cursor.getString(5));
                message.setLink(cursor.getString(6));
                message.setIsRead(cursor.getInt(7));
                message.setCreateTime(cursor.getString(8));
                messages.add(message);
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return messages;
    }

    /**
     * The event carries no data; subscribers must query again for the new state.
     */
    private void notification() {
        EventBus.getDefault().post(new NotificationEvent());
    }

    /**
     * Uses the same column positions as listMessage but with no type filter or paging, so every
     * stored message is loaded.
     */
    public List<MessageVO> listAll() {
        List<MessageVO> messages = new ArrayList<>();

        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from " + TABLE + " order by create_time desc ", null);
            cursor.moveToFirst();
            MessageVO message;
            while (!cursor.isAfterLast()) {
                message = new MessageVO();
                message.setId(cursor.getLong(1));
                message.setType(cursor.getInt(2));
                message.setTitle(cursor.getString(3));
                message.setContent(cursor.getString(4));
                message.setCoverImage(cursor.getString(5));
                message.setLink(cursor.getString(6));
                message.setIsRead(cursor.getInt(7));
                message.setCreateTime(cursor.getString(8));
                messages.add(message);
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) cursor.close();
            db.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return messages;
    }
}
