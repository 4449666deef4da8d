package verbs.itipton.com.verbconjugationsandroid.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the user's favourites and history from an older bundled database into the new one.
 */
public class DatabaseMigration {

    /**
     * The user data read from the older database files.
     */
    public static class DatabaseMigrationSettings {
        private final List<Long> favouriteVerbIds = new ArrayList<>();
        // each entry holds a verb id and its timestamp
        private final List<long[]> history = new ArrayList<>();
    }

    /**
     * Reads the favourites and history of every older database file in the folder.
     *
     * @return the user data, or null when the folder holds no database other than currentName
     */
    public static DatabaseMigrationSettings userDataFromOldDatabase(File folder, String currentName) {
        String[] files = folder.list();
        if (files == null) {
            return null;
        }
        DatabaseMigrationSettings settings = null;
        for (String file : files) {
            if (file.equals(currentName) || !file.endsWith(".db")) {
                continue;
            }
            if (settings == null) {
                settings = new DatabaseMigrationSettings();
            }
            SQLiteDatabase oldDatabase = SQLiteDatabase.openDatabase(new File(folder, file).getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = oldDatabase.rawQuery("SELECT verbid FROM favourite", null)) {
                while (cursor.moveToNext()) {
                    settings.favouriteVerbIds.add(cursor.getLong(0));
                }
            }
            try (Cursor cursor = oldDatabase.rawQuery("SELECT verbid, timestamp FROM history", null)) {
                while (cursor.moveToNext()) {
                    settings.history.add(new long[]{cursor.getLong(0), cursor.getLong(1)});
                }
            }
            oldDatabase.close();
        }
        return settings;
    }

    /**
     * Writes the user data read by userDataFromOldDatabase into the new database.
     */
    public static void insertUserData(DatabaseMigrationSettings settings, SQLiteDatabase db) {
        for (Long verbId : settings.favouriteVerbIds) {
            db.execSQL("INSERT INTO favourite (verbid) VALUES (?)", new Object[]{verbId});
        }
        for (long[] entry : settings.history) {
            db.execSQL("INSERT INTO history (verbid, timestamp) VALUES (?, ?)", new Object[]{entry[0], entry[1]});
        }
    }
}
