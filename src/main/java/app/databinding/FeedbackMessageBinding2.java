/*
 * Gives typed access to the views of the feedback message layout, which inflate places directly
 * into an existing parent. bind searches below the given view for eight ids in a fixed order. It
 * then either builds the holder or throws with the name of the first id missing. Because inflate
 * runs bind on the parent itself, the lookups cover the parent's whole subtree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankEditText;

public final class FeedbackMessageBinding2 {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ICABankEditText messageInput;

  @NonNull
  public final ICABankButton sendFeedbackButton;

  @NonNull
  public final ImageView smiley;

  @NonNull
  public final TextView title;

  private FeedbackMessageBinding2(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull ImageButton closeButton, @NonNull TextView infoText,
      @NonNull ICABankEditText messageInput, @NonNull ICABankButton sendFeedbackButton,
      @NonNull ImageView smiley, @NonNull TextInputLayout textContainer,
      @NonNull TextView title) {
    this.backgroundView = backgroundView;
    this.closeButton = closeButton;
    this.infoText = infoText;
    this.messageInput = messageInput;
    this.sendFeedbackButton = sendFeedbackButton;
    this.smiley = smiley;
    this.title = title;
  }

  @NonNull
  public static FeedbackMessageBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the view that was
    // not found.
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.close_button;
      // Each cast throws ClassCastException if the view found under that id has a different type.
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.message_input;
      ICABankEditText messageInput = (ICABankEditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.send_feedback_button;
      ICABankButton sendFeedbackButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      id = R.id.smiley;
      ImageView smiley = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smiley == null) {
        break missingId;
      }

      id = R.id.textContainer;
      TextInputLayout textContainer = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups have returned a view.
      return new FeedbackMessageBinding2(rootView, backgroundView, closeButton, infoText,
          messageInput, sendFeedbackButton, smiley, textContainer, title);
    }
    // getResourceName gives the id in package:type/entry form. If only smiley is absent, for
    // example, the message ends with its id/smiley name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FeedbackMessageBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", because the layout has
    // to go into an existing group.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the new views to parent, so
    // bind(parent) finds them among parent's descendants.
    inflater.inflate(R.layout.feedback_message_view, parent);
    return bind(parent);
  }
}
