/*
 * Opens a version-1 SQLite database with one table of colours, each row an autoincrement id and a
 * non-null colour integer.
 */
package color.picker;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database; the application creates its tables at start-up.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "colors.db";
    public static final String TABLE_COLORS = "colors";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run again on an existing database without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_COLORS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, color INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Running onCreate again is harmless because of IF NOT EXISTS.
     */
    public void createTables() {
        onCreate(getWritableDatabase());
    }
}
