// Stands in for the collector SDK's activity watcher (not in the tree): keeps the current activity and
// tells the collector, its page listener and the in-app message manager when one resumes or pauses.
package app.collector;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private WeakReference<Activity> current = new WeakReference<>(null);

    LifecycleTracker(Application application) {
    }

    Activity getCurrentActivity() {
        return current.get();
    }

    void setCurrentActivity(Activity activity, boolean resumed) {
        current = new WeakReference<>(activity);
        if (resumed) {
            SasCollector collector = SasCollector.getInstance();
            collector.notifyActivityResumed(activity);
            if (collector.getPageListener() != null) {
                collector.getPageListener().onPageChanged(activity.getClass().getName());
            }
            collector.getInAppMessageManager().onActivityResumed(activity);
        }
    }

    /** The current activity is kept across a configuration change. */
    void handleConfigurationChange() {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setCurrentActivity(activity, true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SasCollector.getInstance().getInAppMessageManager().onActivityPaused(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
