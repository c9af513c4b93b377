/*
 * Binds a card whose child with id fund_graph is itself bound as a nested development graph
 * binding, exposed as fundGraph. A missing child ends the labeled block and is reported by its
 * resource name in a NullPointerException.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import se.velvivio.R;

public final class FundGraphCardBinding {
  @NonNull
  public final DevelopmentGraphBinding fundGraph;

  private FundGraphCardBinding(@NonNull CardView rootView, @NonNull DevelopmentGraphBinding fundGraph,
      @NonNull CardView cardView) {
    this.fundGraph = fundGraph;
  }

  @NonNull
  public static FundGraphCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fund_graph;
      View fundGraph = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fundGraph == null) {
        break missingId;
      }
      DevelopmentGraphBinding binding_fundGraph = DevelopmentGraphBinding.bind(fundGraph);

      // The root must be a CardView, or this cast throws ClassCastException after the child has
      // already been bound.
      CardView cardView = (CardView) rootView;

      return new FundGraphCardBinding((CardView) rootView, binding_fundGraph, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
