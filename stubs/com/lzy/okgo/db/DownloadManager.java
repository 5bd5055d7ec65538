// Stand-in for OkGo's DownloadManager: keeps each download's Progress (by tag) in an SQLite table of
// the app, so that OkDownload.restore can take unfinished downloads up again.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> progressMap = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;
    private Context helperContext;
    private boolean loaded;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase database() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) {
            return null;
        }
        if (helper == null || helperContext != context) {
            // a new app (context) has its own database
            helperContext = context;
            progressMap.clear();
            loaded = false;
            // Unlike OkGo, which keeps each Progress field in its own column of its shared
            // database, this stub has a database of its own and stores the whole serialized
            // Progress as one BLOB per tag.
            helper = new SQLiteOpenHelper(context, "okgo_download.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE download (tag TEXT PRIMARY KEY, date INTEGER, data BLOB)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    private void load() {
        SQLiteDatabase db = database();
        if (db == null || loaded) {
            return;
        }
        loaded = true;
        // Rows are read into the map once per context, and every later get comes from the map,
        // where OkGo's DownloadManager queries the table each time.
        try (Cursor cursor = db.query("download", new String[]{"tag", "data"}, null, null, null, null, "date ASC")) {
            while (cursor.moveToNext()) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(1)))) {
                    Progress progress = (Progress) in.readObject();
                    if (!progressMap.containsKey(progress.tag)) {
                        progressMap.put(progress.tag, progress);
                    }
                } catch (Exception e) {
                    db.delete("download", "tag = ?", new String[]{cursor.getString(0)});
                }
            }
        }
    }

    /** Stores the progress under its tag (inserting or replacing). */
    public synchronized boolean update(Progress progress) {
        load();
        progressMap.put(progress.tag, progress);
        SQLiteDatabase db = database();
        if (db == null) {
            return true;
        }
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(progress);
            out.flush();
            ContentValues values = new ContentValues();
            values.put("tag", progress.tag);
            values.put("date", progress.date);
            values.put("data", bytes.toByteArray());
            return db.replace("download", null, values) != -1;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized Progress get(String tag) {
        load();
        return progressMap.get(tag);
    }

    public synchronized void delete(String tag) {
        load();
        progressMap.remove(tag);
        SQLiteDatabase db = database();
        if (db != null) {
            db.delete("download", "tag = ?", new String[]{tag});
        }
    }

    /** Every stored download not finished yet, oldest first. */
    public synchronized List<Progress> getDownloading() {
        load();
        List<Progress> list = new ArrayList<>();
        for (Progress progress : progressMap.values()) {
            if (progress.status != Progress.FINISH) {
                list.add(progress);
            }
        }
        return list;
    }
}
