/*
 * Holds the views of the message_view layout. inflate creates the views, and bind looks up the two
 * required children by id and throws if either is missing. getRoot returns the layout's root,
 * which bind casts to FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

/** View binding of message_view (se.velvivio.ui.widget.MessageView): the message box and its text. */
public final class MessageViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout messageView;

    @NonNull
    public final ICABankTextView messageText;

    private MessageViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout messageView,
            @NonNull ICABankTextView messageText) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is never attached during inflation, so attaching is left to addView below;
        // with attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageViewBinding bind(@NonNull View rootView) {
        int id = R.id.messageView;
        // The lookups run in order and id keeps the last one tried, so the exception names the
        // first missing view, e.g. messageText when only that one is absent.
        LinearLayout messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView != null) {
            id = R.id.messageText;
            ICABankTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                // The root must be a FrameLayout, or this cast throws ClassCastException.
                return new MessageViewBinding((FrameLayout) rootView, messageView, messageText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
