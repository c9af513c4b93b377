/*
 * Holds typed references to the views of the activity_consent_settings layout: a ConstraintLayout
 * root, an EpoxyRecyclerView and a Toolbar. Both inflate overloads build the view tree and pass it
 * to bind, which finds each child by id and throws if one is absent. A binding that is returned
 * therefore has non-null references to all of its views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityConsentSettingsBinding {
  private final ConstraintLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final Toolbar toolbar;

  private ActivityConsentSettingsBinding(ConstraintLayout rootView,
      EpoxyRecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityConsentSettingsBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the new tree is never added to any view
    // group.
    return inflate(inflater, null, false);
  }

  public static ActivityConsentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind works on the layout's own root. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_consent_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConsentSettingsBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityConsentSettingsBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }
    // getResourceName turns the integer id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
