/*
 * Keeps mobile events in a local SQLite table as JSON next to their timestamp, and reads back the
 * recent ones. init builds the shared instance and its OfflineDbHelper, and getInstance hands that
 * instance out. open and close keep a count of holders, so the helper is closed only when the last
 * holder leaves. The database handle is assigned only in open, so inserts, deletes and queries
 * need an open first.
 */
package app.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import app.collector.GsonHelper;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import exceptions.EventParseException;

@Instrumented
public class EventsDataSource {
    private static final String TAG = "a";

    private static EventsDataSource instance;
    private static OfflineDbHelper dbHelper;
    private SQLiteDatabase database;
    private final String[] columns = {
            OfflineDbHelper.EVENT_DATE,
            OfflineDbHelper.EVENT_OBJECT_JSON
    };
    // number of callers that currently hold the database open
    private AtomicInteger openCount = new AtomicInteger();
    private final GsonHelper jsonMapper = new GsonHelper();

    private EventsDataSource() {
    }

    private MobileEvent parseEvent(Cursor cursor) throws EventParseException {
        int cursorPosition = cursor.getColumnIndex(OfflineDbHelper.EVENT_OBJECT_JSON);
        String eventJson = cursor.getString(cursorPosition);

        // Throws EventParseException for a single bad row; readEvents catches it.
        return jsonMapper.fromString(eventJson, MobileEvent.class);
    }

    private List<MobileEvent> readEvents(Cursor cursor) {
        List<MobileEvent> events = new ArrayList<>();

        // Walks every row; a row that fails to parse is logged and left out, so the list can be
        // shorter than the cursor.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            try {
                MobileEvent mobileEvent = parseEvent(cursor);
                events.add(mobileEvent);
            } catch (EventParseException pex) {
                Logger.e(TAG, "Error parsing event from DB: " + pex.getLocalizedMessage());
            }
        }

        return events;
    }

    public static EventsDataSource getInstance() {
        // Before init this logs a warning and returns null.
        if (instance == null) {
            Logger.w(TAG, "EventsDataSource is not initialized.");
        }
        return instance;
    }

    public static synchronized EventsDataSource init(Context context) {
        // The earlier helper is closed under the old instance's lock. The replacement instance
        // starts with an open count of zero, so callers must open it again.
        if (instance != null) {
            synchronized (instance) {
                if (dbHelper != null) {
                    dbHelper.close();
                }
            }
        }

        instance = new EventsDataSource();
        dbHelper = new OfflineDbHelper(context);

        return instance;
    }

    public long insertEvent(MobileEvent event) {
        // Events without a date are not stored and return -1, the same value SQLiteDatabase.insert
        // returns on failure.
        if (event == null || event.getEventDateTime() == null) {
            return -1;
        }

        final ContentValues content = new ContentValues();
        content.put(OfflineDbHelper.EVENT_DATE, event.getEventDateTime().getTime());
        content.put(OfflineDbHelper.EVENT_OBJECT_JSON, jsonMapper.toJson(event));

        return database.insert(OfflineDbHelper.EVENTS_TABLE, null, content);
    }

    public void insertEvents(List<MobileEvent> events) {
        try {
            // The whole batch runs in one transaction: endTransaction commits only if
            // setTransactionSuccessful was reached, so an SQLException thrown earlier rolls back
            // every row of the batch.
            database.beginTransaction();
            for (MobileEvent event : events) {
                insertEvent(event);
            }
            database.setTransactionSuccessful();
            Logger.d(TAG, "Added %d events.", events.size());
        } catch (SQLException sqlex) {
            Logger.e(TAG, "Error during bulk insert: " + sqlex.getLocalizedMessage());
        } finally {
            database.endTransaction();
        }
    }

    public synchronized void close() {
        // Closes the helper only for the last holder. With a count of 3, the first two calls only
        // decrement; the third closes the helper and drops the count to 0. At 0 the call does
        // nothing.
        if (openCount.get() == 1) {
            dbHelper.close();
            Logger.d(TAG, "Events data source is closed.");
        }
        if (openCount.get() > 0) {
            openCount.decrementAndGet();
        }
    }

    public void deleteAll() {
        database.delete(OfflineDbHelper.EVENTS_TABLE, null, null);
        Logger.d(TAG, "All events are deleted.");
    }

    public List<MobileEvent> getRecentEvents() {
        // 86400000 ms is one day, so the cutoff is now minus 432000000 ms, and that product still
        // fits in an int.
        long fiveDaysAgo = System.currentTimeMillis() - (86400000 * 5);
        // Returns at most 100 rows, newest first, and only events dated at or after the cutoff.
        Cursor cursor = database.query(
                OfflineDbHelper.EVENTS_TABLE,
                columns,
                OfflineDbHelper.EVENT_DATE + " >= " + fiveDaysAgo,
                null,
                null,
                null,
                OfflineDbHelper.EVENT_DATE + " DESC",
                "100"
        );
        List<MobileEvent> eventList = readEvents(cursor);

        Logger.d(TAG, "Retrieved %d recent events.", eventList.size());
        cursor.close();

        return eventList;
    }

    public synchronized void open() throws SQLException {
        // Only the first opener fetches the writable database; later openers share it.
        if (openCount.get() == 0) {
            database = dbHelper.getWritableDatabase();
        }
        openCount.incrementAndGet();
        Logger.d(TAG, "Events data source is open with " + openCount.get() + " connections.");
    }
}
