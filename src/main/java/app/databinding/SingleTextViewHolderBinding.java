/*
 * Wraps a view that is itself a TextView so holder code can reach it through textView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

@SuppressWarnings("unused")
public final class SingleTextViewHolderBinding {
  @NonNull
  public final TextView textView;

  private SingleTextViewHolderBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.textView = textView;
  }

  @NonNull
  public static SingleTextViewHolderBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if rootView is not a TextView; the root and textView are the same
    // object.
    TextView textView = (TextView) rootView;

    return new SingleTextViewHolderBinding((TextView) rootView, textView);
  }
}
