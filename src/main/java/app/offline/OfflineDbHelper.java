/*
 * Opens the offline events database at version 1 and creates its one table, with a millisecond
 * timestamp column and a required JSON payload column. On any version upgrade the table is dropped
 * and recreated, so stored events are lost.
 */
package app.offline;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import app.logging.Logger;

@Instrumented
public class OfflineDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "offline.db";
    private static final int DATABASE_VERSION = 1;

    public static final String EVENTS_TABLE = "_events";
    public static final String EVENT_OBJECT_JSON = "_objectJSON";
    public static final String EVENT_DATE = "_datetime";

    /**
     * The names here must match EVENTS_TABLE, EVENT_DATE and EVENT_OBJECT_JSON, which
     * EventsDataSource uses in its inserts and queries.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE _events(_datetime INTEGER, _objectJSON BLOB NOT NULL );";

    public OfflineDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A non-null database is always an SQLiteDatabase, so the statement runs through
        // SQLiteInstrumentation.execSQL.
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL(DATABASE_CREATE);
        } else {
            SQLiteInstrumentation.execSQL(database, DATABASE_CREATE);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logger.w(OfflineDbHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        if (!(database instanceof SQLiteDatabase)) {
            database.execSQL("DROP TABLE IF EXISTS _events");
        } else {
            SQLiteInstrumentation.execSQL(database, "DROP TABLE IF EXISTS _events");
        }
        // Recreates the table, empty, after the drop.
        onCreate(database);
    }
}
