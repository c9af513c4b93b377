/*
 * Shows one in-app message at a time over the current activity, and builds a system notification
 * when no activity is current. show() accepts a message only while the state is IDLE, stores its
 * push data, moves to DOWNLOADING and queues a background download of the image. onSuccess records
 * the saved file path and renders on the UI thread, either as a dialog fragment when the activity
 * supports Jetpack fragments or as a full-screen wrapper view added to the activity's content. The
 * rendered message calls back onAction or onDismissed, which track analytics and reset the shared
 * pushData, bitmapPath, viewId and state to IDLE. The activity pause and resume hooks remove or
 * re-render a message that is in progress.
 */
package inappmessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.collector.AppEvent;
import app.collector.Collector;
import app.collector.SasCollector;
import app.task.DownloadImageTask;
import app.logging.Logger;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@Instrumented
public class InAppMessageManager implements DownloadImageTask.DownloadCallback, InAppMessageView.MessageActionListener {
    private static final String TAG = "e";

    /**
     * IDLE means show() may start a message; DOWNLOADING covers the time between show() and the
     * download callback; SHOW is set once a fragment or view is on screen, and onActivityResumed
     * checks for it.
     */
    public enum State { IDLE, DOWNLOADING, SHOW, }

    /**
     * Generated id of the wrapper view added in the non-fragment path, used to find that view
     * again. It stays null in the fragment path, where the fragment is found by its tag instead.
     */
    private Integer viewId = null;
    /**
     * Message currently being processed. It is set in show() and cleared after a dismissal or
     * action; onSuccess and onActivityResumed treat null as nothing to render.
     */
    private PushData pushData = null;
    private String bitmapPath = null;
    /**
     * Written both by the download callbacks and by UI-thread code. onSuccess posts its rendering
     * to the UI thread, so these callbacks are not assumed to run there.
     */
    private AtomicReference<State> state = new AtomicReference<>(State.IDLE);

    /**
     * Chooses the fragment path only when the environment reports Jetpack fragments and the
     * activity is a FragmentActivity; otherwise messages are added as a plain view.
     */
    private boolean supportsFragments(Activity activity) {
        if (SasCollector.getInstance().getEnvironment().hasJetpackFragments() && activity instanceof FragmentActivity) {
            return true;
        }

        return false;
    }

    /**
     * Remove a current in-app message.
     *
     */
    private void removeInAppMessage() {
        // Only starts the removal and does not reset fields itself. In the view path, the
        // wrapper's dismiss() calls back this manager's onDismissed, which clears the message and
        // returns to IDLE.
        Logger.debug(TAG, "Removing current in-app message.");

        Activity activity = SasCollector.getInstance().getCurrentActivity();

        if (activity != null) {
            if (supportsFragments(activity)) {
                // The fragment is looked up by its tag instead of through a held reference; any
                // other fragment under that tag is left alone.
                Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("sas.mobile.message.tag");
                if (fragment instanceof MessageFragment) {
                    ((MessageFragment) fragment).dismiss();
                }
            } else if (this.viewId != null) {
                // findViewById returns null when the wrapper has already been removed or is not in
                // this activity; that case is only logged.
                InAppWrapperView wrapperView = activity.findViewById(this.viewId);
                if (wrapperView != null) {
                    wrapperView.dismiss();
                } else {
                    Logger.error(TAG, "No current in-app found by ID " + viewId);
                }
            } else {
                Logger.debug(TAG, "No in-app active.");
            }

        } else {
            Logger.warn(TAG, "No current activity, unable to remove current in-app message.");
        }
    }

    /**
     * Render the current IAM data into a new view.
     *
     */
    private void renderInAppMessage() {
        // Must run on the UI thread; it is called from the onSuccess runnable and from
        // onActivityResumed. Each branch ends with state SHOW when a message is on screen and IDLE
        // when it cannot be shown. A second call, such as one on resume, reuses an existing
        // fragment or view instead of adding a duplicate.
        Logger.debug(TAG, "Rendering in-app message.");

        Activity activity = SasCollector.getInstance().getCurrentActivity();
        if (activity != null) {
            if (supportsFragments(activity)) {
                FragmentActivity fragmentActivity = (FragmentActivity)activity;

                Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("sas.mobile.message.tag");
                // No fragment under the tag means nothing is on screen yet, so a new one is
                // created. A fragment that is found is only re-bound to this listener.
                if (fragment == null) {
                    Logger.debug(TAG, "Adding new fragment for in-app message.");
                    MessageFragment messageFragment = null;


                    // The template string chooses the fragment class. Any other template ends the
                    // render with state IDLE and shows nothing.
                    if ("creative.mobileInAppMessage.large".equals(pushData.template)) {
                        messageFragment = new LargeMessageFragment();
                    } else if ("creative.mobileInAppMessage.small".equals(pushData.template)) {
                        messageFragment =  new SmallMessageFragment();
                    } else {
                        Logger.error(TAG, "Unexpected in-app message template: " + pushData.template);
                        state.set(State.IDLE);
                        return;
                    }

                    messageFragment.setInAppActionListener(this);

                    // set the push data and bmp path via fragment args
                    Bundle args = new Bundle();
                    // Bundle arguments hold only simple values, so the push data is serialized to
                    // JSON with the collector's Gson helper and the image is passed by the path of
                    // its saved file.
                    args.putString("push_data", SasCollector.getInstance().getGsonHelper().toJson(pushData));
                    args.putString("bmp_parcel", bitmapPath);
                    messageFragment.setArguments(args);

                    // render
                    messageFragment.show(fragmentActivity.getSupportFragmentManager());
                    state.set(State.SHOW);
                } else {
                    Logger.debug(TAG, "Fragment already rendered: " + fragment.getClass().getName());
                    if (fragment instanceof MessageFragment) {
                        ((MessageFragment) fragment).setInAppActionListener(this);
                        state.set(State.SHOW);
                    } else {
                        Logger.error(TAG, "Unexpected fragment class: " + fragment.getClass().getName());
                        state.set(State.IDLE);
                    }
                }
            } else {
                // Any exception while building or adding the view is caught and resets the state
                // to IDLE, so show() can accept a later message.
                try {
                    // see if we've already added to the content
                    InAppWrapperView wrapperView = null;
                    if (this.viewId != null) {

                        // check for the view by it's ID
                        wrapperView = activity.findViewById(this.viewId);
                    }

                    // A null result means either that no view was added yet or that the stored id
                    // no longer matches a view in this activity. In both cases a new wrapper is
                    // built.
                    if (wrapperView == null) {
                        Logger.debug(TAG, "Rendering new non-fragment in-app.");

                        // ok, add the message view
                        wrapperView = new InAppWrapperView(activity, pushData, bitmapPath);
                        // The id comes from generateViewId() in the wrapper's constructor. Storing
                        // it lets removeInAppMessage and later renders find this view.
                        this.viewId = wrapperView.getId();
                        wrapperView.setInAppActionListener(this);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // With MATCH_PARENT the wrapper's shaded background covers the whole
                        // content area above the existing layout.
                        activity.addContentView(wrapperView, layoutParams);
                        // The wrapper needs focus because its key listener handles the back key,
                        // which dismisses the message.
                        wrapperView.requestFocus();
                        state.set(State.SHOW);
                    } else {
                        Logger.debug(TAG, "Non-fragment in-app already rendered: " + viewId);
                        state.set(State.SHOW);
                    }
                } catch (Exception e) {
                    Logger.warn(TAG, "Failed to render IAM: " + e.getMessage());
                    state.set(State.IDLE);
                }
            }

        } else {
            // The activity can be gone by the time the download finishes. The state then returns
            // to IDLE and the message is not shown.
            Logger.warn(TAG, "Current Activity is no longer valid, unable to render IAM");
            state.set(State.IDLE);
        }
    }

    /**
     * Show the notification, using the mobile push content.
     *
     * @param context The current application context instance.
     * @param pushData The mobile push data.
     * @param spotId The current mobile spot id.
     */
    private void showNotification(Context context, PushData pushData, String spotId) {

        if (context == null) {
            Logger.error(TAG, "Null context passed to showNotification.");
            return;
        }

        System.currentTimeMillis();
        // The icon and its color can be set through the SDK's shared preferences. The icon falls
        // back to the application's own icon, and a color of 0 means none was set.
        SharedPreferences preferences = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);

        // attempt to preemptively load resources
        ApplicationInfo appInfo = null;
        int iconResource = -1;
        int iconColorResource = 0;

        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            iconResource = preferences.getInt("mobile.message.icon.resource", appInfo.icon);
            iconColorResource = preferences.getInt("mobile.message.icon.color.resource", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Error loading application info: " + e.getMessage());
            return;
        }

        // use a builder based on the update notification style
        android.app.Notification.Builder builder = new android.app.Notification.Builder(context);

        // setup the style
        android.app.Notification.Style style = null;

        // Without an image, the body goes into an expanded text style. With an image, the file
        // saved by the download is decoded and used as both the big picture and the large icon.
        if (pushData.content.imagePath == null) {

            // use the style with expanded body text
            android.app.Notification.BigTextStyle textStyle = new android.app.Notification.BigTextStyle()
                    .bigText(pushData.content.body);

            if (pushData.content.title != null) {
                textStyle = textStyle.setBigContentTitle(pushData.content.title);
            }

            style = textStyle;

        } else {
            // use the style with the large image
            Bitmap bitmap = null;
            // try-with-resources closes the file stream. A missing or unreadable file, or one that
            // decodes to null, ends the call without building the notification.
            try (FileInputStream bitmapFile = new FileInputStream(new File(pushData.content.imagePath))) {
                bitmap = BitmapFactoryInstrumentation.decodeStream(bitmapFile);

                if (bitmap == null) {
                    Logger.error(TAG, "Error loading notification graphic");
                    return;
                }

            } catch (Exception e) {
                Logger.error(TAG, "Error loading notification graphic: " + e.getClass().getSimpleName() + " " + e.getMessage());
                return;
            }

            // Setting a null big large icon hides the large icon while the notification is
            // expanded, so the picture does not appear twice.
            android.app.Notification.BigPictureStyle pictureStyle = new android.app.Notification.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon((Bitmap) null)
                    .setSummaryText(pushData.content.body);

            builder.setLargeIcon(bitmap);

            if (pushData.content.title != null) {
                pictureStyle = pictureStyle.setBigContentTitle(pushData.content.title);
            }

            style = pictureStyle;
        }

        if (style != null) {
            builder.setStyle(style);
        }

        // small icon - used in notification bar
        builder.setSmallIcon(iconResource);

        // content title - used in notification bar
        if (pushData.content.title != null) {
            builder.setContentTitle(pushData.content.title);
        } else {
            // Without a message title, the application's label from the package manager is used as
            // the title.
            builder.setContentTitle(context.getPackageManager().getApplicationLabel(appInfo));
        }

        // content text - used in notification bar
        builder.setContentText(pushData.content.body);

        // auto-cancel when tapped/dismissed
        builder.setAutoCancel(true);

        // show the notification time to the left of the small icon
        builder.setShowWhen(true);

        // set the icon color for devices that support it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The color is applied only on API 26 and above, and only when a nonzero value was
            // stored.
            if (iconColorResource != 0) {
                builder.setColor(iconColorResource);
            }
        }

        // Uses the app's own launch intent with REORDER_TO_FRONT, so an existing activity is
        // brought to the front instead of a new one being stacked.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // push actions cannot be handled here, so the call ends with an exception
        PushData.PushAction action = pushData.actions[0];
        throw new NullPointerException();
    }

    /**
     * Dismisses the current in-app message, updates state.
     *
     */
    @Override
    public void onDismissed() {
        // Event data has to be gathered before the finally block clears pushData; after that,
        // getEventData would return an empty map. The finally block resets every per-message field
        // and the state even if the listener or the tracking throws, so a failure here never
        // blocks the next show().
        Logger.debug(TAG, "In-app message dismissed.");

        try {
            // alert session manager
            if (Collector.current().getMessageEventListener() != null) {
                Collector.current().getMessageEventListener().onMessageDismissed();
            }

            // send countable event
            Map<String, String> eventData = getEventData();
            // The dismissal is tracked under the message's own eventType and not under a fixed
            // name.
            Collector.current().trackEvent(pushData.eventType, eventData);
        } finally {
            // cleanup
            this.pushData = null;
            this.bitmapPath = null;
            this.viewId = null;
            state.set(State.IDLE);
        }
    }

    /**
     * If the image download fails, updates state.
     *
     * @param errorMessage The download error message.
     */
    @Override
    public void onFailure(String errorMessage) {
        // A failed download returns the state to IDLE so that a later show() is accepted; no
        // message is rendered.
        state.set(State.IDLE);
    }

    /**
     * After successful download of a graphic, displays an in-app message.
     *
     * @param path The path where the downloaded bitmap has been stored.
     */
    @Override
    public void onSuccess(String path) {
        // bitmapPath is written before the runnable is posted, so renderInAppMessage on the UI
        // thread reads the new path.
        bitmapPath = path;

        // need to be on the UI thread to render the view
        SasCollector.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // pushData can be cleared by a dismissal or an action before this runnable
                    // runs; in that case nothing is rendered.
                    if (pushData == null) {
                        Logger.warn(TAG, "In-app data no longer valid, unable to render.");
                        return;
                    }

                    // render into the view
                    renderInAppMessage();
                } catch (Exception e) {
                    Logger.error(TAG, "Error rending in-app in UI thread: " + e.getMessage());
                }
            }
        });

        // send the countable view event
        Collector.current().trackEvent("spot_viewable", getEventData());
    }

    /**
     * Generates analytic data for raising in-app events.
     *
     * @return The analytic data.
     */
    public Map<String, String> getEventData() {
        // Returns a new mutable map on each call, so callers such as onAction can add keys.
        // spot_id joins the application id and the template with an underscore; for example, id
        // "abc" with the small template gives "abc_creative.mobileInAppMessage.small". Without
        // pushData the map is empty.
        Map<String, String> eventData = new HashMap<>();

        if (pushData != null) {
            eventData.put("creative_id", pushData.creativeId);
            eventData.put("task_id", pushData.taskId);
            eventData.put("spot_id", String.format("%s_%s", Collector.current().getApplicationId(), pushData.template));
            eventData.put("event_id", pushData.eventId);
        } else {
            Logger.error(TAG, "Unable to gather event data, current PushData not available.");
        }

        return eventData;
    }

    /**
     * Show a in-app message.
     *
     * @param context The application context.
     * @param pushData The mobile push data.
     * @param spotId The current spot id.
     *
     */
    public boolean show(Context context, PushData pushData, String spotId) {
        // Returns true only when the message is accepted and its image download has started. Any
        // state other than IDLE, whether DOWNLOADING or SHOW, rejects the new message instead of
        // queuing it.
        if (state.get() != State.IDLE) {
            // we're already showing/processing an in-app message, must complete.
            Logger.warn(TAG, "Ignoring in-app message request, IAM state is " + state.get());
            return false;
        }

        boolean appInFocus = false;

        Activity activity = SasCollector.getInstance().getCurrentActivity();
        if (activity != null) {
            appInFocus = true;
        }

        // An in-app message also needs content with an image path. A message without an image is
        // rejected and returns false.
        if (appInFocus && pushData.content != null && pushData.content.imagePath != null) {
            this.pushData = pushData;

            // graphic download required for in-app message
            state.set(State.DOWNLOADING);
            SasCollector.getInstance().getExecutor().execute(new DownloadImageTask(this.pushData.content.imagePath, this));
            return true;
        } else {
            Logger.info(TAG, "No current activity, unable to show mobile message");
        }

        return false;
    }

    /**
     * Handle the push notification payload for the app.
     *
     * @param context The current application context.
     * @param pushData The push data.
     * @param notificationData The current notification data bundle.
     */
    public void handlePush(Context context, PushData pushData, Map<String, String> notificationData) {
        // Notifications are handled only when no activity is current; while an activity is in the
        // foreground the push is ignored here. With an image, the file is downloaded first and the
        // callback stores the saved path back into pushData.content.imagePath, which
        // showNotification then decodes.
        if (SasCollector.getInstance().getCurrentActivity() == null) {
            if (pushData.content.imagePath != null) {
                SasCollector.getInstance().getExecutor().execute(new DownloadImageTask(pushData.content.imagePath, new DownloadImageTask.DownloadCallback() {
                    @Override
                    public void onFailure(String error) {
                        Logger.error(TAG, "Error during notification graphic download: " + error);
                    }

                    @Override
                    public void onSuccess(String path) {
                        pushData.content.imagePath = path;
                        String spotId = notificationData.get("spot_id");
                        // show the notification
                        showNotification(SasCollector.getInstance().getApplication(), pushData, spotId);
                    }
                }));

            } else {
                // show immediately
                String spotId = notificationData.get("spot_id");
                showNotification(context, pushData, spotId);
            }

            // spot_viewable is sent as soon as handling starts, not after the download or the
            // notification completes.
            AppEvent pushEvent = new AppEvent("spot_viewable", notificationData);
            SasCollector.getInstance().sendEvent(pushEvent, MobileEvent.SessionIndicator.NO_NEW_SESSION);
        } else {
            Logger.debug(TAG, "Ignoring push notification, app is in focus.");
        }
    }

    public void onActivityPaused(Activity activity) {
        // A configuration change such as rotation keeps the message. Otherwise it is removed only
        // when the config property dismiss.in-app.on.activity.pause parses as true; the default is
        // false.
        if (!activity.isChangingConfigurations()) {
            boolean dismiss = Boolean.parseBoolean(SasCollector.getInstance().getConfigProperty("dismiss.in-app.on.activity.pause", Boolean.FALSE.toString()));
            if (dismiss) {
                removeInAppMessage();
            }
        } else {
            Logger.debug(TAG, "Configuration change.");
        }
    }

    /**
     * Resumes a current IAM.
     *
     * @param activity The current Activity.
     */
    public void onActivityResumed(Activity activity) {
        // Re-renders when an activity resumes while a message is marked SHOW. renderInAppMessage
        // finds an existing fragment by its tag, or a view by its id, and reuses it.
        if (state.get() == State.SHOW && pushData != null) {
            // render the IAM
            renderInAppMessage();
        }
    }

    @Override
    public void onAction(InAppMessageView view, String actionName, String uri) {
        Logger.debug(TAG, "In-app message action: " + actionName + " " + uri);

        // The tapped uri is added to the event data and tracked under the action name. The session
        // listener then receives that uri, and the finally block resets all fields as onDismissed
        // does.
        try {
            Map<String, String> eventData = getEventData();
            eventData.put("uri", uri);

            // notify
            Collector.current().trackEvent(actionName, eventData);

            // alert session manager
            if (Collector.current().getMessageEventListener() != null) {
                Collector.current().getMessageEventListener().onMessageAction(uri, MessageEventListener.EventSource.IN_APP_MESSAGE);
            }
        } finally {
            // cleanup
            this.pushData = null;
            this.bitmapPath = null;
            this.viewId = null;
            state.set(State.IDLE);
        }
    }
}
