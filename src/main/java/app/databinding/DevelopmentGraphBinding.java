/*
 * Binds a development-graph layout from an existing view. bind checks four children by ID in order
 * (the chosen-period text, the spinner row, a development text and the graph image) and either
 * builds the holder or throws a NullPointerException naming the first missing ID. There is no
 * inflate method, so the caller must supply an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class DevelopmentGraphBinding {
  @NonNull
  public final ICABankTextView chosenDevelopmentPeriod;

  @NonNull
  public final RelativeLayout developmentSpinner;

  @NonNull
  public final ImageView graphView;

  private DevelopmentGraphBinding(@NonNull LinearLayout rootView,
      @NonNull ICABankTextView chosenDevelopmentPeriod,
      @NonNull RelativeLayout developmentSpinner, @NonNull ICABankTextView developmentText,
      @NonNull ImageView graphView) {
    this.chosenDevelopmentPeriod = chosenDevelopmentPeriod;
    this.developmentSpinner = developmentSpinner;
    this.graphView = graphView;
  }

  @NonNull
  public static DevelopmentGraphBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so the exception names the one that failed.
    int id;
    missingId: {
      id = R.id.chosen_development_period;
      ICABankTextView chosenDevelopmentPeriod = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.chosen_development_period);
      if (chosenDevelopmentPeriod == null) {
        break missingId;
      }

      id = R.id.development_spinner;
      // The spinner is a RelativeLayout row, not a Spinner widget, and is cast as such.
      RelativeLayout developmentSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.development_spinner);
      if (developmentSpinner == null) {
        break missingId;
      }

      id = R.id.development_text;
      ICABankTextView developmentText = (ICABankTextView) ViewBindings.findChildViewById(rootView, R.id.development_text);
      if (developmentText == null) {
        break missingId;
      }

      id = R.id.graph_view;
      ImageView graphView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.graph_view);
      if (graphView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new DevelopmentGraphBinding((LinearLayout) rootView, chosenDevelopmentPeriod,
          developmentSpinner, developmentText, graphView);
    }
    // Converts the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
