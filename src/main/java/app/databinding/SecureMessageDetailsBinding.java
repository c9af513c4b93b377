/*
 * Binds the views of a message-details layout whose root is a scroll view, and exposes seven child
 * views as public fields: three buttons and four text views. inflate builds the tree unattached
 * and passes it to bind. bind looks up twelve child ids in a fixed order, takes the scroll view
 * from the root itself, and throws on the first absent id. Only a complete lookup reaches the
 * private constructor, which keeps the root and the exposed views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import androidx.viewbinding.ViewBindings;

public final class SecureMessageDetailsBinding {
  /**
   * The same object as the view given to bind. getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankButton cardLinkButton;

  @NonNull
  public final ICABankButton deleteButton;

  @NonNull
  public final ICABankTextView errandText;

  @NonNull
  public final ICABankTextView messageDateText;

  @NonNull
  public final ICABankTextView messageText;

  @NonNull
  public final ICABankButton replyButton;

  @NonNull
  public final ICABankTextView subjectText;

  /**
   * Parameters follow bind's lookup order. Because the constructor is private, only a fully
   * successful bind creates an instance, so no field is ever null.
   */
  private SecureMessageDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ICABankButton cardLinkButton, @NonNull ICABankButton deleteButton,
      @NonNull View dividerView, @NonNull ICABankTextView errandText,
      @NonNull ConstraintLayout focusableParent, @NonNull ScrollView scrollView,
      @NonNull Guideline guideline, @NonNull ICABankTextView messageDateText,
      @NonNull ImageView messageImageView, @NonNull ICABankTextView messageText,
      @NonNull ICABankButton replyButton, @NonNull View spaceView,
      @NonNull ICABankTextView subjectText) {
    this.rootView = rootView;
    this.cardLinkButton = cardLinkButton;
    this.deleteButton = deleteButton;
    this.errandText = errandText;
    this.messageDateText = messageDateText;
    this.messageText = messageText;
    this.replyButton = replyButton;
    this.subjectText = subjectText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecureMessageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. Attaching, if asked for, is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_secure_message_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecureMessageDetailsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cardLinkButton;
      ICABankButton cardLinkButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (cardLinkButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ICABankButton deleteButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // Stored as a plain View with no cast, so any view type with this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.errandTextView;
      ICABankTextView errandText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (errandText == null) {
        break missingId;
      }

      id = R.id.focusableParent;
      ConstraintLayout focusableParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (focusableParent == null) {
        break missingId;
      }

      // The scroll view is the root itself, so it is cast rather than looked up. A root of another
      // type throws ClassCastException here, but only after the five lookups above have succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.guideline;
      // The guideline is found by id like the others and must be a Guideline instance to pass the
      // cast.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.messageDateTextView;
      ICABankTextView messageDateText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDateText == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      ImageView messageImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      ICABankTextView messageText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.replyButton;
      ICABankButton replyButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.space;
      // Any view type is accepted for this id, since only the null check applies.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.subjectTextView;
      ICABankTextView subjectText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        // Last lookup. When several ids are missing, this order decides which one is reported:
        // with both deleteButton and subjectTextView absent, the error names deleteButton.
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new SecureMessageDetailsBinding((ScrollView) rootView, cardLinkButton, deleteButton,
          dividerView, errandText, focusableParent, scrollView, guideline, messageDateText,
          messageImageView, messageText, replyButton, spaceView, subjectText);
    }
    // Builds the message from the full resource name of the first missing id. A missing
    // replyButton gives a message ending in id/replyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
