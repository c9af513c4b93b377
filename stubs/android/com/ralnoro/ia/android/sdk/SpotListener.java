// Stands in for the ad SDK's spot callbacks (not in the tree): each does nothing and each should* allows.
package com.ralnoro.ia.android.sdk;

import android.graphics.Rect;

public class SpotListener {
    public void onAdActionWillBegin(AdEvent e) {
    }

    public void onAdActionDidFinish(AdEvent e) {
    }

    public void onDefaultAdLoaded(AdEvent e) {
    }

    public void onAdExpanded(AdEvent e) {
    }

    public void onAdFailedToLoad(AdEvent e, int errCode, String errMessage, String failingUrl) {
    }

    public void onAdLoaded(AdEvent e) {
    }

    public void onAdCollapsed(AdEvent e) {
    }

    public boolean shouldOpenClickThrough(AdEvent e, String url) {
        return true;
    }

    public boolean shouldClose(AdEvent e) {
        return true;
    }

    public boolean shouldExpand(AdEvent e, String url) {
        return true;
    }

    public boolean shouldResize(AdEvent e, Rect r) {
        return true;
    }
}
