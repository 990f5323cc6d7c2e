/*
 * Keeps a local SQLite database of favourite videos in a single table whose rows hold a title,
 * video id, duration and description. isFavourite checks whether a video id is already stored.
 * getFavourites returns every row in a cursor that the caller must read and close. Both methods
 * fetch the database from the helper and store it in the public database field.
 */
package com.tallevia.blousestitchingcutting.Clases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class FavoritesDb extends SQLiteOpenHelper {

    public SQLiteDatabase database;
    public FavoritesDb(Context context) {
        super(context, "DB_FAV.DB", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tbl_favourite(_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, vid TEXT,dur TEXT,descr TEXT );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade drops every stored favourite before recreating the empty table.
        db.execSQL("DROP TABLE IF EXISTS tbl_favourite");
        onCreate(db);
    }

    public final boolean isFavourite(String vid) {
        database = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM tbl_favourite where vid=?";
        Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(vid)});
        // One or more matching rows both count as a favourite, so a duplicated id still gives
        // true.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public final Cursor getFavourites() {
        database = this.getWritableDatabase();
        String sql = "SELECT  * FROM tbl_favourite";
        return database.rawQuery(sql, null);
    }
}
