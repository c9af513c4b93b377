package inappmessage;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.util.ViewUtils;

/**
 * View wrapper for message views in non-Fragment environments.
 *
 */
public class InAppWrapperView extends BaseMessageView implements InAppMessageView.MessageActionListener {
    /**
     * Every wrapper carries this tag, which marks it as the non-fragment container.
     */
    public static final Object wrapperTag = InAppWrapperView.class.getName() + ".TAG_NON_FRAGMENT_WRAPPER";

    private InAppMessageView.MessageActionListener actionListener;

    /**
     * Create a new InApp wrapper view.
     *
     * @param context The current activity.
     * @param pushData The mobile push notification data.
     * @param bmpPath The path of the downloaded graphic.
     */
    public InAppWrapperView(Activity context, PushData pushData, String bmpPath) {
        super(context);

        // The back key reaches this listener only while the wrapper has focus, which is why the
        // manager requests focus after adding it.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }

                return false;
            }
        });

        // The manager stores this generated ID as viewId to find this wrapper again later.
        setId(generateViewId());
        setTag(wrapperTag);

        InAppMessageView messageView = null;

        if ("creative.mobileInAppMessage.large".equals(pushData.template)) {
            messageView = new LargeMessageView(context, pushData, bmpPath);

            // make sure they're centered in landscape
            RelativeLayout.LayoutParams layoutParams = null;
            Configuration config = context.getResources().getConfiguration();
            // The large message is 320x480 dp in portrait and 480x320 dp in landscape, centered in
            // the shade either way.
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 320), ViewUtils.dpToPx(context, 480));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 480), ViewUtils.dpToPx(context, 320));
            }

            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            messageView.setLayoutParams(layoutParams);
        } else if ("creative.mobileInAppMessage.small".equals(pushData.template)) {
            messageView = new SmallMessageView(context, pushData, bmpPath);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewUtils.dpToPx(context, 360), ViewUtils.dpToPx(context, 76));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        // add dismiss listener to shade
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the shade outside the message dismisses it.
                dismiss();
            }
        });

        // add the message view
        if (messageView != null) {
            // The wrapper listens to the message view so that it can remove itself before
            // forwarding events to the manager.
            messageView.setInAppActionListener(this);
            addView(messageView);
        }
    }

    /**
     * Removes the current view from it's parent.
     *
     */
    private void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    public void onDismissed() {
        // The view is detached before the manager is notified, so it is gone even if the listener
        // throws.
        removeFromParent();

        if (this.actionListener != null) {
            this.actionListener.onDismissed();
        }
    }

    /**
     * Remove view from the parent, alert listeners.
     *
     */
    public void dismiss() {
        removeFromParent();

        if (this.actionListener != null) {
            this.actionListener.onDismissed();
        }
    }

    @Override
    public void onAction(InAppMessageView view, String action, String uri) {
        // Any action ends the message: the view is removed first, then the action is forwarded.
        removeFromParent();

        // forward the action
        if (this.actionListener != null) {
            this.actionListener.onAction(view, action, uri);
        }
    }

    /**
     * Sets the current IAM action listener.
     *
     * @param actionListener The MessageActionListener for the current message.
     */
    public void setInAppActionListener(InAppMessageView.MessageActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
