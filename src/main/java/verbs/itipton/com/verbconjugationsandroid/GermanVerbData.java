package verbs.itipton.com.verbconjugationsandroid;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import verbs.itipton.com.verbconjugationsandroid.utils.DatabaseMigration;

/**
 * The database is copied from raw resources and opened directly rather than created by this
 * helper. getReadableDatabase and getWritableDatabase return that handle, which is null until
 * openDataBase has run.
 */
public class GermanVerbData extends SQLiteOpenHelper {

    // the data base name
    private static String DB_NAME = "verbs30.db";

    // Data base handler instance
    private SQLiteDatabase dataBase;

    private DatabaseMigration.DatabaseMigrationSettings migrationSettings = null;

    // the application context. Necessary for the raw resources
    private final Context context;

    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application resources.
     *
     * @param context : the application context
     */
    public GermanVerbData(Context context) {
        // The version stays at 1 and onCreate and onUpgrade do nothing. A new bundled database
        // reaches existing installs only through a new DB_NAME.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Gets the parent path for the database file
     * @return the path
     */
    public File getDatabasePath() {
        return getDatabaseFilePath().getParentFile();
    }

    /**
     * Gets the path for the database file
     * @return the path
     */
    public File getDatabaseFilePath() {
        return context.getDatabasePath(DB_NAME);
    }

    /**
     * Copies the bundled database into place if it doesn't exist yet, keeping the user data of an older database.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Order matters here: user data is read from the older file first, then the new file
            // is copied, and only then are the other files deleted. The saved data is written into
            // the new database by openDataBase.
            migrationSettings = DatabaseMigration.userDataFromOldDatabase(getDatabasePath(), DB_NAME);
            copyDataBase();
            deleteOldDatabase();
        }
    }

    /**
     * Opens the database
     *
     * @throws SQLException
     */
    public void openDataBase() throws SQLException {
        // open the database
        String myPath = getDatabaseFilePath().getAbsolutePath();
        dataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // migrationSettings is set only when createDataBase copied a fresh file on this same
        // instance.
        if(migrationSettings != null) {
            DatabaseMigration.insertUserData(migrationSettings, dataBase);
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = getDatabaseFilePath().getAbsolutePath();
            // Existence is tested by opening the file read-write. Any SQLiteException, including
            // one from an unreadable file, is treated as "missing" and leads to a re-copy.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            Log.e("example", "Unable to check for DB");
            e.printStackTrace();
            // database does't exist yet.
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Removes older databases if they exist
     */
    private void deleteOldDatabase() {
        // Deletes every file in the database directory except DB_NAME, whatever its name.
        String[] files = getDatabasePath().list();

        for(String file : files) {
            if(!DB_NAME.equals(file)) {
                File fileToDelete = new File(getDatabasePath(), file);
                fileToDelete.delete();
            }
        }
    }

    /**
     * Copies the database from the raw resources to the system folder, from where it can be accessed and handled.
     * This is done by transferring bytes stream.
     */
    private void copyDataBase() throws IOException {

        // create the folder if required
        File databasePath = getDatabasePath();
        if (!databasePath.exists()) {
            // mkdir creates only the last directory level.
            databasePath.mkdir();
        }

        // Open the empty part file as the output stream. It takes the database's name only when
        // the copy is complete, so an interrupted copy is made again on the next start.
        File partFile = new File(databasePath, DB_NAME + ".part");
        OutputStream fileOutputStream = new FileOutputStream(partFile);
        InputStream dbInputStream = null;

        byte[] buffer = new byte[1024];

        // the database is split over several raw resources
        int[] inputFiles = {R.raw.verb_aa, R.raw.verb_ab, R.raw.verb_ac, R.raw.verb_ad, R.raw.verb_ae, R.raw.verb_af, R.raw.verb_ag,
                R.raw.verb_ah, R.raw.verb_ai, R.raw.verb_aj, R.raw.verb_ak, R.raw.verb_al, R.raw.verb_am, R.raw.verb_an,};

        try {
            for (int i = 0, len = inputFiles.length; i < len; i++) {

                // copy the file with the next part id
                dbInputStream = context.getResources().openRawResource(inputFiles[i]);

                // transfer file
                int length;
                // read returns -1 at the end of a part, which ends the loop before moving to the
                // next part.
                while ((length = dbInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }

                //Close the streams
                dbInputStream.close();
            }

            fileOutputStream.flush();
        } finally {
            if (dbInputStream != null) {
                dbInputStream.close();
            }
            fileOutputStream.close();
        }
        partFile.renameTo(getDatabaseFilePath());
    }

    @Override
    public synchronized void close() {
        if (dataBase != null) {
            dataBase.close();
        }

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        return dataBase;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        return dataBase;
    }
}
