/*
 * View binding for the challenge code view layout, which is inflated directly into a parent
 * supplied by the caller rather than under a root of its own. bind looks up five required views
 * under the given root in a fixed order and throws with the resource name of the first one that is
 * missing. The icon, progress and two text views become public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class ChallengeCodeViewBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ICABankTextView textView;

  @NonNull
  public final ICABankTextView titleView;

  private ChallengeCodeViewBinding(@NonNull View rootView, @NonNull FrameLayout challengeCodeContainer,
      @NonNull ImageView iconView, @NonNull ProgressBar progressView,
      @NonNull ICABankTextView textView, @NonNull ICABankTextView titleView) {
    this.iconView = iconView;
    this.progressView = progressView;
    this.textView = textView;
    this.titleView = titleView;
  }

  @NonNull
  public static ChallengeCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because the layout is both attached to it and then
    // searched from it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so bind receives parent
    // itself as its root.
    inflater.inflate(R.layout.ica_challenge_code_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChallengeCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the single error path below. id
    // holds the last id tried, which is the one that was not found.
    missingId: {
      id = R.id.challenge_code_container;
      FrameLayout challengeCodeContainer = ViewBindings.findChildViewById(rootView, R.id.challenge_code_container);
      if (challengeCodeContainer == null) {
        break missingId;
      }

      id = R.id.challenge_code_view_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.challenge_code_view_icon);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.challenge_code_view_progress;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, R.id.challenge_code_view_progress);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.challenge_code_view_text;
      ICABankTextView textView = ViewBindings.findChildViewById(rootView, R.id.challenge_code_view_text);
      if (textView == null) {
        break missingId;
      }

      id = R.id.challenge_code_view_title;
      ICABankTextView titleView = ViewBindings.findChildViewById(rootView, R.id.challenge_code_view_title);
      if (titleView == null) {
        break missingId;
      }

      return new ChallengeCodeViewBinding(rootView, challengeCodeContainer, iconView, progressView,
          textView, titleView);
    }
    // getResourceName turns the numeric id into package:type/entry form. For example, the entry is
    // challenge_code_view_icon if the container exists but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
