package org.norbefen.walk.music;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The store of saved equalizer presets. Names are unique: adding or renaming to a taken name
 * throws SQLiteConstraintException, whose message starts with "UNIQUE".
 */
public class PresetStore extends SQLiteOpenHelper {

    public PresetStore(Context context) {
        super(context, "presets.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE presets (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE NOT NULL,"
                + " band1 INTEGER, band2 INTEGER, band3 INTEGER, band4 INTEGER, band5 INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Preset> getPresets() {
        List<Preset> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("presets",
                new String[]{"name", "band1", "band2", "band3", "band4", "band5"}, null, null, null, null, "_id");
        while (c.moveToNext()) {
            Preset e = new Preset();
            e.setName(c.getString(0));
            e.setBand1(c.getInt(1));
            e.setBand2(c.getInt(2));
            e.setBand3(c.getInt(3));
            e.setBand4(c.getInt(4));
            e.setBand5(c.getInt(5));
            list.add(e);
        }
        c.close();
        return list;
    }

    public void add(Preset entry) {
        getWritableDatabase().insertOrThrow("presets", null, values(entry, entry.getName()));
    }

    /**
     * Gives the preset stored under entry's name the new name and entry's band levels: renames
     * when entry is the stored one, overwrites when name is entry's own.
     */
    public void update(Preset entry, String name) {
        getWritableDatabase().update("presets", values(entry, name), "name = ?", new String[]{entry.getName()});
    }

    public void delete(Preset entry) {
        getWritableDatabase().delete("presets", "name = ?", new String[]{entry.getName()});
    }

    private static ContentValues values(Preset entry, String name) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("band1", entry.getBand1());
        v.put("band2", entry.getBand2());
        v.put("band3", entry.getBand3());
        v.put("band4", entry.getBand4());
        v.put("band5", entry.getBand5());
        return v;
    }
}
