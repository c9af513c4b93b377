/*
 * Disposable that runs doWork once on the Android main thread, started by the first dispose call
 * from any thread.
 */
package app.task3;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class RunOnceTask implements Disposable {

    private final AtomicBoolean started = new AtomicBoolean();

    /**
     * compareAndSet lets only the first caller through. Off the main looper the work is posted, so
     * it may run after dispose returns.
     */
    @Override public final void dispose() {
        if (started.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doWork();
            } else {
                // Hand the work over to the main thread
                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        doWork();
                    }
                });
            }
        }
    }

    /**
     * Becomes true at the first dispose, even before the posted work has run.
     */
    @Override public final boolean isDisposed() {
        return started.get();
    }

    /** Method to be invoked on the main thread, only once. */
    protected abstract void doWork();
}
