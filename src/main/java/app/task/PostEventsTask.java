/*
 * Posts a list of mobile events to the API grouped by their csi value. run buckets the events into
 * a TreeMap of EventList batches, walks the batches from the highest csi to the lowest, sorts each
 * batch by event time and posts it. An AdLoadException on one batch goes to onError for that batch
 * and the loop moves on. Any other error stops the remaining batches and shuts down the current
 * collector.
 */
package app.task;

import com.ralnoro.mkt.mobile.sdk.domain.EventList;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import app.collector.Collector;

import app.api.AdLoadException;
import app.api.ApiClient;
import app.api.ApiProvider;

import app.logging.Logger;

public class PostEventsTask extends Task {
  private static final String TAG = PostEventsTask.class.getSimpleName();
  private PostEventsCallback callback;
  private List<MobileEvent> events;

  /**
   * Callback interface to receive the results of posting events.
   */
  public interface PostEventsCallback {
    void onSuccess(List<MobileEvent> events);
    void onError(List<MobileEvent> events, Exception error);
  }


  public PostEventsTask(PostEventsCallback callback, List<MobileEvent> events) {
    Logger.debug(TAG, "PostEventsTask created.");
    this.callback = callback;
    this.events = events;
  }

  @Override
  public void run() {

    Logger.debug(TAG, "Execute PostEventsTask.");

    EventList batch;

    try {

      // Map them in sorted order by csi, we will post in descending order below
      TreeMap<Long, EventList> csiBatch = new TreeMap<>();

      // Split the list by csi
      for (MobileEvent toCommit : events) {

        // Assigning batch inside the condition reuses an existing bucket; a new one is created
        // only for the first event of each csi.
        if ((batch = csiBatch.get(toCommit.getcsi())) == null) {

          // Create the list
          batch = new EventList();
          csiBatch.put(toCommit.getcsi(), batch);
        }

        // Example: events with csi 3, 1, 3 become batch 1 with one event and batch 3 with two;
        // batch 3 is posted first, then batch 1.
        batch.add(toCommit);
      }

      // Now post the batch
      for (EventList list : csiBatch.descendingMap().values()) {

        ApiClient apiClient = ApiProvider.getClient();

        // list.get(0) always has an element, since a batch exists only after an event was added to
        // it.
        Logger.debug(PostEventsTask.class.getSimpleName(),
            String.format(Locale.getDefault(), "Posting %d events for CSI: %d",
                list.size(), list.get(0).getcsi()));

        // Sort the list chronologically
        Collections.sort(list, new Comparator<MobileEvent>() {
          public int compare(MobileEvent one, MobileEvent two) {
            return one.getEventDateTime().compareTo(two.getEventDateTime());
          }
        });

        try {

          apiClient.postEvents(list);

          if (callback != null) {
            callback.onSuccess(list);
          }
        } catch (AdLoadException e) {
          Logger.error(TAG, "Error posting events: %s::%s", AdLoadException.class.getSimpleName(),
              e.getLocalizedMessage());

          if (callback != null) {
            callback.onError(list, e);
          }
        }

      }

    } catch (Throwable t) {
      Logger.exception(t, TAG, "Error in background task: " + t.getLocalizedMessage());
      Collector.current().shutdown();
    }
  }
}
