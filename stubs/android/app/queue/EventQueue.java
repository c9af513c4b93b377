// Stands in for the collector SDK's event queue (not in the tree): the worker thread that SasCollector
// starts takes queued events, opens a session on the first one and hands them to PostEventsTask; a batch
// that fails to post is stored offline.
package app.queue;

import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.collector.SasCollector;
import app.task.PostEventsTask;
import app.task.StoreEventsTask;

public class EventQueue implements Runnable, PostEventsTask.PostEventsCallback {
    private static final EventQueue instance = new EventQueue();
    private final LinkedBlockingQueue<MobileEvent> queue = new LinkedBlockingQueue<>();
    private volatile boolean running;

    public static EventQueue getInstance() {
        return instance;
    }

    public void addEvents(List<MobileEvent> events) {
        queue.addAll(events);
    }

    public void shutdown() {
        running = false;
    }

    @Override
    public void run() {
        running = true;
        while (running) {
            try {
                MobileEvent first = queue.poll(1, TimeUnit.SECONDS);
                if (first == null) continue;
                List<MobileEvent> batch = new ArrayList<>();
                batch.add(first);
                queue.drainTo(batch);
                if (SasCollector.getInstance().getSession().getCurrentSessionId() == null) {
                    SasCollector.getInstance().getSession().setCurrentSessionId(UUID.randomUUID().toString());
                }
                SasCollector.runTask(new PostEventsTask(this, batch));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public void onSuccess(List<MobileEvent> events) {
    }

    @Override
    public void onError(List<MobileEvent> events, Exception error) {
        SasCollector.runTask(new StoreEventsTask(events));
    }
}
