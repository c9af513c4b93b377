package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Binding for the info box of fragment_savings_goal_terms: a single TextView, so the root itself
 * is the bound message view.
 */
public final class InfoBoxBinding {
  public final TextView message;

  private InfoBoxBinding(TextView message) {
    this.message = message;
  }

  public static InfoBoxBinding bind(View rootView) {
    return new InfoBoxBinding((TextView) rootView);
  }
}
