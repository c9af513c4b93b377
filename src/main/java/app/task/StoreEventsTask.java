/*
 * Writes a list of mobile events to the offline events database through the shared
 * EventsDataSource, for later posting.
 */
package app.task;

import android.database.sqlite.SQLiteException;

import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.util.List;

import app.offline.EventsDataSource;

import app.logging.Logger;

/**
 * StoreEventsTask.java: Store events in the DB for later posting
 */
public class StoreEventsTask extends Task {
  private static final String TAG = StoreEventsTask.class.getSimpleName();
  private List<MobileEvent> events;

  public StoreEventsTask(List<MobileEvent> events) {
    this.events = events;
  }

  @Override
  public void run() {

    EventsDataSource dataSource = EventsDataSource.getInstance();

    // With no data source, the events are dropped after a warning.
    if (dataSource == null) {
      Logger.warn(TAG, "Offline event storage initialization failure.");
      return;
    }

    // Holding the data source's lock keeps this task's open, insert and close from interleaving
    // with other code that locks the same instance.
    synchronized (dataSource) {
      try {
        dataSource.open();
        try {
          dataSource.insertEvents(events);
        } finally {
          // Closing in finally releases the database even when the insert throws.
          dataSource.close();
        }
      } catch (SQLiteException e) {
        Logger.error(TAG, "Error writing events to offline DB (%s): %s"
            , e.getClass().getSimpleName(), e.getMessage());
      } catch (Throwable t) {
        Logger.error(TAG, "Error persisting offline events.");
      }
    }
  }
}
