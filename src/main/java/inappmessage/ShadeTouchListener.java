/*
 * Dismisses the given small-message fragment when a touch on the grey shade is released. It
 * returns false, so the touch is not consumed and the view's normal touch handling still runs.
 */
package inappmessage;

import android.view.MotionEvent;
import android.view.View;

import app.logging.Logger;

/**
 * Touch listener used for the grey 'shade' presented under a
 * mobile message.
 *
 */
class ShadeTouchListener implements View.OnTouchListener {

    final SmallMessageFragment fragment;

    ShadeTouchListener(SmallMessageFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug(SmallMessageFragment.TAG, "Shade touch!");
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.fragment.dismiss();
        }

        return false;
    }
}
