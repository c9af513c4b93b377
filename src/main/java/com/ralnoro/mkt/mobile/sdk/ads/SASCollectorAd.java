/*
 * An ad view that loads a spot by id and reports analytics events for it through Collector. load
 * records the spot and submits a RedirectTask to the SasCollector executor, which answers through
 * onRedirect or onError. onRedirect then posts an AdRequest with encoded extra params to the UI
 * thread. An internal SpotListener, installed as the base view's delegate, tracks load, failure
 * and click events and forwards each callback it overrides to the app's listener. processContent
 * takes creative, task and rec group ids from the ad markup, and trackEvent attaches them to later
 * events.
 */
package com.ralnoro.mkt.mobile.sdk.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import com.ralnoro.ia.android.sdk.AdEvent;
import com.ralnoro.ia.android.sdk.AdRequest;
import com.ralnoro.ia.android.sdk.IAAdView;
import com.ralnoro.ia.android.sdk.InAppBrowserActivity;
import com.ralnoro.ia.android.sdk.SpotListener;

import app.collector.Collector;
import app.collector.SasCollector;
import app.api.AdLoadException;
import app.logging.Logger;
import app.task.RedirectTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SASCollectorAd extends IAAdView implements RedirectTask.RedirectCallback
{
    private final String TAG = SASCollectorAd.class.getSimpleName();
    /**
     * Static, so the manifest check runs once per process. null means not yet checked; it then
     * becomes true or false depending on whether the package declares InAppBrowserActivity.
     */
    private static Boolean activityRegistered = null;

    /**
     * visible mirrors this view's own visibility and windowVisible its window's. isViewable needs
     * both. Each field is updated only after the transition check that reads its old value.
     */
    private boolean visible = true;
    private boolean windowVisible = true;
    /**
     * spotId is set by load. The three ids below are cleared there and refilled from ad content,
     * and trackEvent adds whichever are non-null to every event.
     */
    private String spotId = null;
    private String creativeId = null;
    private String taskId = null;
    private String recGroup = null;

    private Map<String, String> extraParams = null;
    private SpotListener internalDelegate = null;
    /**
     * The app's listener as stored by setDelegate; it may be null, and every forward checks for
     * that.
     */
    private SpotListener delegate = null;

    public SASCollectorAd(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupIADelegate(context);
    }

    /**
     * Fills and sends the given map, creating one when it is null. Example: after load("home",
     * ...) and ad content with data-creativeid="c7", trackEvent("spot_failed", null) sends
     * spot_id=home and creative_id=c7. A caller's own key with the same name is overwritten.
     */
    private void trackEvent(final String eventName, Map<String, String> data)
    {
        if (data == null) {
            data = new HashMap<>();
        }

        if (spotId != null) {
            data.put("spot_id", spotId);
        }

        if (creativeId != null) {
            data.put("creative_id", creativeId);
        }

        if (taskId != null) {
            data.put("task_id", taskId);
        }

        if (recGroup != null) {
            data.put("rec_group", recGroup);
        }

        Collector.current().trackEvent(eventName, data);
    }

    private void setupIADelegate(final Context context)
    {
        // Below Android M the view stays inert: no browser check and no internal listener is
        // installed, and load refuses to run as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.info(TAG, "Mobile spots not supported on Android OS Version: " + Build.VERSION.SDK_INT);
            return;
        }
        else if (activityRegistered == null) {
            try {
                ComponentName cn = new ComponentName(context, InAppBrowserActivity.class);
                // getActivityInfo throws NameNotFoundException when the manifest does not declare
                // the activity, and that is the only signal used.
                context.getPackageManager().getActivityInfo(cn, 0);
                activityRegistered = true;
            }
            catch (PackageManager.NameNotFoundException nnfe) {
                Logger.warn(TAG, InAppBrowserActivity.class.getSimpleName() + " activity is not registered, defaulting to external browser for click through.");
                activityRegistered = false;
            }
        }

        setActionInBrowser(!activityRegistered);

        internalDelegate = new SpotListener() {
            @Override
            public void onAdActionWillBegin(final AdEvent e) {
                if (delegate != null) {
                    delegate.onAdActionWillBegin(e);
                }
                super.onAdActionWillBegin(e);
            }

            @Override
            public void onAdActionDidFinish(final AdEvent e) {
                if (delegate != null) {
                    delegate.onAdActionDidFinish(e);
                }
                super.onAdActionDidFinish(e);
            }

            @Override
            public void onDefaultAdLoaded(AdEvent e) {
                Logger.debug(TAG, "Default Ad loaded: " + spotId);
                trackEvent("spot_default_delivered", null);
                if (delegate != null) {
                    delegate.onDefaultAdLoaded(e);
                }
                super.onDefaultAdLoaded(e);
            }

            @Override
            public void onAdExpanded(AdEvent e) {
                if (delegate != null) {
                    delegate.onAdExpanded(e);
                }
                super.onAdExpanded(e);
            }

            @Override
            public void onAdFailedToLoad(AdEvent e, int errCode, String errMessage, String failingUrl) {
                Logger.debug(TAG, "Ad Load failed: " + spotId);
                trackEvent("spot_failed", null);
                if (delegate != null) {
                    delegate.onAdFailedToLoad(e, errCode, errMessage, failingUrl);
                }
                super.onAdFailedToLoad(e, errCode, errMessage, failingUrl);
            }

            @Override
            public void onAdLoaded(AdEvent e) {
                Logger.debug(TAG, "Ad loaded: " + spotId);
                trackEvent("spot_change", null);
                if (delegate != null) {
                    delegate.onAdLoaded(e);
                }
                super.onAdLoaded(e);
                // spot_change is tracked for every load, but spot_viewable only when the view and
                // the window are both visible at that moment; otherwise the visibility overrides
                // below may send it later.
                if (isViewable()) {
                    trackEvent("spot_viewable", null);
                }
            }

            @Override
            public void onAdCollapsed(AdEvent e) {
                if (delegate != null) {
                    delegate.onAdCollapsed(e);
                }
                super.onAdCollapsed(e);
            }

            @Override
            public boolean shouldOpenClickThrough(AdEvent e, String url)
            {
                // The click is tracked before any veto, so it counts even when the click-through
                // is then refused.
                Map<String, String> data = new HashMap<>(1);
                data.put("uri", url);
                trackEvent("spot_clicked", data);

                // The base decides first, and the app is asked only when the base agrees. Either
                // side can veto, but the app cannot turn a base false into true. shouldClose,
                // shouldExpand and shouldResize follow the same rule.
                boolean ret = super.shouldOpenClickThrough(e, url);
                if (delegate != null && ret) {
                    ret = delegate.shouldOpenClickThrough(e, url);
                }

                return (ret);
            }

            @Override
            public boolean shouldClose(AdEvent e)
            {
                boolean ret = super.shouldClose(e);
                if (delegate != null && ret) {
                    ret = delegate.shouldClose(e);
                }

                return (ret);
            }

            @Override
            public boolean shouldExpand(AdEvent e, String url)
            {
                boolean ret = super.shouldExpand(e, url);
                if (delegate != null && ret) {
                    ret = delegate.shouldExpand(e, url);
                }

                return (ret);
            }

            @Override
            public boolean shouldResize(AdEvent e, Rect r)
            {
                boolean ret = super.shouldResize(e, r);
                if (delegate != null && ret) {
                    ret = delegate.shouldResize(e, r);
                }

                return (ret);
            }
        };

        // Calls super.setDelegate because this class's setDelegate only stores the app's listener,
        // so the internal listener stays installed whatever the app sets.
        super.setDelegate(internalDelegate);
    }

    //- Redirect Callback

    @Override
    public void onRedirect(final String url) {
        Logger.debug(TAG, "Loading ad redirect: " + url);

        // A null or blank URL fails the load at once, reported with code 0 through the inherited
        // delegateRef.
        if (url == null || url.trim().length() == 0) {
            delegateRef.get().onAdFailedToLoad(this, 0, "Invalid Ad Redirect.", null);
            return;
        }

        try {
            // Each value is replaced, in a copy that leaves the app's map as it was, with unpadded
            // Base64, mapping '/' to '-' and '+' to '.'. For example "a?" becomes "YT8=" and then
            // "YT8". Putting an existing key is not a structural change, so iteration continues.
            Map<String, String> params = extraParams == null ? null : new LinkedHashMap<>(extraParams);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String encoded = Base64.encodeToString(entry.getValue().getBytes(), (Base64.NO_PADDING | Base64.NO_WRAP));
                    encoded = encoded.replace('/', '-');
                    encoded = encoded.replace('+', '.');
                    params.put(entry.getKey(), encoded);
                }
            }

            final AdRequest request = new AdRequest(url, params);
            // RedirectTask runs on the collector's executor, so the load is posted to the parent
            // activity's UI thread. An exception from loadRequest there is routed to onError.
            getParentActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        loadRequest(request);
                    } catch (Exception e) {
                        onError(new AdLoadException(e));
                    }
                }
            });
        } catch (IOException ioe) {
            onError(new AdLoadException(ioe));
        }
    }

    @Override
    public void onError(final AdLoadException error)
    {
        Logger.error(error, TAG, "Error fetching ad redirect: " + error.getLocalizedMessage());

        // An HTTP 404 response maps to "Spot Not Found" and any other failure to "Unable to load
        // spot", both with code 0 and no failing URL.
        if (error.getResponse().getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            delegateRef.get().onAdFailedToLoad(this, 0, "Spot Not Found", null);
        } else {
            delegateRef.get().onAdFailedToLoad(this, 0, "Unable to load spot", null);
        }

        trackEvent("spot_failed", null);
    }

    @Override
    protected void processContent(final String content)
    {
        Logger.debug(TAG, "Processing Ad content: %s", content);

        // When several data tags carry the same id, the last one wins. An id missing from the
        // content keeps its current value, which load has reset to null.
        TagParser parser = new TagParser();
        List<TagParser.DataTag> dataTags = parser.parse(content);
        for (TagParser.DataTag tag: dataTags) {
            for (Map.Entry<String, String> entry : tag.attributes.entrySet()) {
                Logger.debug(TAG, "Data tag attribute: " + entry.getKey() + "=" + entry.getValue());
            }

            String id = tag.attributes.get("data-creativeid");
            if (id != null) {
                creativeId = id;
            }

            id = tag.attributes.get("data-taskid");
            if (id != null) {
                taskId = id;
            }

            id = tag.attributes.get("data-recgroup");
            if (id != null) {
                recGroup = id;
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);

        // Events fire only for an ad that is loaded and not mid-load. The window becoming visible
        // while the view is visible sends spot_viewable each time, without checking the previous
        // state. The window hiding sends spot_closed only if the window was visible before.
        if (isAdLoaded() && !isLoading()) {
            if (visibility == View.VISIBLE) {
                if (getVisibility() == View.VISIBLE)
                    trackEvent("spot_viewable", null);
            }
            else if (windowVisible && getVisibility() == View.VISIBLE) {
                trackEvent("spot_closed", null);
            }
        }

        windowVisible = visibility == View.VISIBLE;
    }

    public boolean isViewable()
    {
        return visible && windowVisible;
    }

    public void load(final String spotId, Map<String, String> params)
    {
        Logger.trace("SASCollectorAd.load", spotId, params);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.info(TAG, "Mobile spots not supported on Android OS Version: " + Build.VERSION.SDK_INT);
            return;
        }
        else if (Collector.current().isInitialized()) {
            // Ids from the previous spot are cleared so this request's events do not carry them.
            // params is kept by reference and copied only when the redirect arrives.
            this.spotId = spotId;
            extraParams = params;
            creativeId = null;
            taskId = null;
            recGroup = null;
            // spot_requested is tracked before the task is queued. When Collector is not
            // initialized, no task is queued and no event is sent; only an error is logged.
            trackEvent("spot_requested", null);
            SasCollector.getInstance().getExecutor().submit(new RedirectTask(this.spotId, this), true);
        }
        else {
            Logger.error(TAG, "SASCollector is not initialized, unable to load spot.");
        }
    }

    @Override
    public void setDelegate(final SpotListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);

        // Only changes are tracked, and only while the window is visible. Hidden to VISIBLE sends
        // spot_viewable and VISIBLE to hidden sends spot_closed, so setting VISIBLE twice sends
        // one event.
        if (isAdLoaded() && !isLoading() && getWindowVisibility() == View.VISIBLE) {
            if (visibility == View.VISIBLE && !visible)
                trackEvent("spot_viewable", null);
            else if (visibility != View.VISIBLE && visible)
                trackEvent("spot_closed", null);
        }

        visible = visibility == View.VISIBLE;
    }
}
