/*
 * Binds the feedback-sent view, whose layout is inflated directly into a parent supplied by the
 * caller. The holder keeps the background view and the title and subtitle text views, but it keeps
 * no root. bind checks four ids in order and throws an exception naming the first one that is
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class FeedbackMessageSentBinding {
    public final View backgroundView;

    public final TextView subTitleText;

    public final TextView titleText;

    /**
     * rootView and content are used only to confirm that the views exist; neither is stored.
     */
    private FeedbackMessageSentBinding(View rootView, View background, LinearLayout content,
            TextView subTitle, TextView title) {
        this.backgroundView = background;
        this.subTitleText = subTitle;
        this.titleText = title;
    }

    public static FeedbackMessageSentBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent and returns parent, so a
        // null parent is rejected here with the message "parent".
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.feedback_message_sent_view, parent);
        // The parent is bound because the inflated children now sit beneath it.
        return bind(parent);
    }

    public static FeedbackMessageSentBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // If title is the only missing view, three lookups pass and the exception names
        // R.id.title.
        missingId: {
            id = R.id.background_view;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FeedbackMessageSentBinding(rootView, background, content, subTitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
