/*
 * Data-binding base for the feedback message activity layout, exposing its single
 * FeedbackMessageView. Both inflate overloads create a fresh, unattached hierarchy from
 * R.layout.feedback_message_activity, and the one-argument form supplies DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.rating.feedback.FeedbackMessageView;

public abstract class FeedbackMessageActivityBinding extends ViewDataBinding {
  @NonNull
  public final FeedbackMessageView feedbackMessage;

  protected FeedbackMessageActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedbackMessageView feedbackMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackMessage = feedbackMessage;
  }

  @NonNull
  public static FeedbackMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedbackMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and has no
    // container-derived layout params.
    return ViewDataBinding.<FeedbackMessageActivityBinding>inflateInternal(inflater, R.layout.feedback_message_activity, null, false, component);
  }

}
