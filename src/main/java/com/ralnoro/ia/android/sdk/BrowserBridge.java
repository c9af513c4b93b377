/*
 * Hands a URL and an optional close callback to InAppBrowserActivity. open stores both and starts
 * the activity with this bridge as its config. The activity registers itself through setActivity
 * and calls release when it is destroyed.
 */
package com.ralnoro.ia.android.sdk;

import android.content.Context;

public class BrowserBridge
{
    private InAppBrowserActivity activity = null;
    private CloseCallback closeCallback;
    private String url;

    public interface CloseCallback
    {
        void onClose();
    }

    InAppBrowserActivity getActivity()
    {
        return (activity);
    }

    protected String getUrl()
    {
        return (url);
    }

    /**
     * The callback fires at most once per open, since it is cleared here; a second release only
     * nulls the fields.
     */
    protected void release()
    {
        if (closeCallback != null) {
            closeCallback.onClose();
        }
        activity = null;
        closeCallback = null;
    }

    protected void setActivity(InAppBrowserActivity activity)
    {
        this.activity = activity;
    }

    protected void open(final Context context, final String url, final CloseCallback closeCallback)
    {
        this.url = url;
        this.closeCallback = closeCallback;

        ActivityBase.start(context, InAppBrowserActivity.class, this);
    }
}
