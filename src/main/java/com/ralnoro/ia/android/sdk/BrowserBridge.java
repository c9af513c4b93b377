package com.ralnoro.ia.android.sdk;

import android.content.Context;

/**
 * Hands the URL and close callback to InAppBrowserActivity. release calls onClose at most once,
 * because it clears the reference it calls through.
 */
public class BrowserBridge
{
    private InAppBrowserActivity callback = null;
    private CloseCallback activity;
    private String url;

    public interface CloseCallback
    {
        void onClose();
    }

    InAppBrowserActivity getActivity()
    {
        return (callback);
    }

    protected String getUrl()
    {
        return (url);
    }

    protected void release()
    {
        if (activity != null) {
            activity.onClose();
        }
        callback = null;
        activity = null;
    }

    protected void setActivity(InAppBrowserActivity activity)
    {
        callback = activity;
    }

    protected void open(final Context context, final String url, final CloseCallback activity)
    {
        // Stored before the activity starts, because the activity reads the URL in onStart.
        this.url = url;
        this.activity = activity;

        ActivityBase.start(context, InAppBrowserActivity.class, this);
    }
}
