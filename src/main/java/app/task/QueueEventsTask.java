package app.task;

import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.collector.AppEvent;
import app.collector.Collector;

import app.queue.EventQueue;

import app.logging.Logger;

/**
 * QueueEventsTask: Converts app events and adds them to the event queue.
 */
public class QueueEventsTask extends Task {
  private final String TAG = QueueEventsTask.class.getSimpleName();
  private MobileEvent.SessionIndicator sessionIndicator;

  private Date createdAt = null;
  private List<AppEvent> trackedEvents = null;

  /**
   * Constructor takes the list of AppEvents to be queued.
   * @param trackedEvents array of incoming app events
   * @param sessionIndicator optional session indicator
   */
  public QueueEventsTask(List<AppEvent> trackedEvents,
                         MobileEvent.SessionIndicator sessionIndicator) {
    this.sessionIndicator = MobileEvent.SessionIndicator.NONE;
    // Timestamp taken at construction, so every event in this task shares the time it was tracked
    // rather than the time it was queued.
    this.createdAt = new Date();
    this.trackedEvents = trackedEvents;
    // Stored as given; a null indicator keeps the default.
    if (sessionIndicator != null) {
      this.sessionIndicator = sessionIndicator;
    }
  }

  /**
   * @return the initialized MobileEvent instance for the given app event
   */
  protected MobileEvent buildEvent(AppEvent caller) {
    MobileEvent event = new MobileEvent();
    event.setEventType(caller.getName());

    Map<String, String> attributes = caller.getAttributes();
    if (attributes == null) {
      // When the caller supplies a map, the cart keys below are added to that same map.
      attributes = new HashMap<>();
    }

    List<Map<String, String>> items = caller.getItems();
    // getItems must not return null; a null throws and is caught in run.
    if (items.size() > 0) {

      attributes.put("totalCartItems", "" + items.size());

      int counter = 1;
      for (Map<String, String> item : items) {
        StringBuilder sb = new StringBuilder();
        String amp = "";
        // Example: an item {sku=A1, qty=2} becomes "sku=A1&qty=2", in the map's iteration order,
        // with values not encoded.
        for (String key : item.keySet()) {
          String value = item.get(key);

          sb.append(amp);
          sb.append(key);
          sb.append("=");
          sb.append(value);
          amp = "&";
        }

        // Add a delimited cart item with a key prefix
        attributes.put("cartitem." + counter, sb.toString());
        counter++;
      }
    }

    event.setEventAttributes(attributes);
    event.setSessionIndicator(sessionIndicator);
    event.setEventDateTime(createdAt);
    event.setDeviceId(Collector.current().getDeviceId());
    event.setAppId(Collector.current().getApplicationId());

    return event;
  }

  @Override
  public void run() {

    try {
      ArrayList<MobileEvent> events = new ArrayList<>();

      for (AppEvent caller : trackedEvents) {
        events.add(buildEvent(caller));
        Logger.debug(TAG, "Queuing event: %s", caller.getName());
      }

      // All events are added in one call; if building any event throws, none of them is queued.
      EventQueue.getInstance().addEvents(events);
    } catch (Exception e) {
      Logger.error(TAG, "Error queuing event: %s", e.getMessage());
      Logger.report(TAG, "QueueEventTask", e);
    }

  }
}
