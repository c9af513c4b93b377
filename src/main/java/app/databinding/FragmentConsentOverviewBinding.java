/*
 * Binds the consent overview fragment layout: it inflates the layout, checks that each of eight
 * expected views exists, and keeps the ScrollView root and the accept and edit buttons for
 * callers. Both inflate overloads end in bind, which throws a NullPointerException naming the
 * first missing id. The other six views are only checked for presence and are not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class FragmentConsentOverviewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button editButton;

  private FragmentConsentOverviewBinding(@NonNull ScrollView rootView, @NonNull Button acceptButton,
      @NonNull TextView advertisingText, @NonNull TextView descriptionText,
      @NonNull Button editButton, @NonNull TextView functionalityText, @NonNull Guideline guideline,
      @NonNull ICABankTextView headerText, @NonNull TextView personalizationText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.editButton = editButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller adds the returned root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params for the root, and
    // attaching separately means bind receives the inflated root rather than the parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consent_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the view that was missing. The lookups
    // run in the order accept, advertising, description, edit, functionality, guideline, header,
    // personalization.
    missingId: {
      id = R.id.accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.advertising;
      TextView advertisingText = ViewBindings.findChildViewById(rootView, id);
      if (advertisingText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.edit;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.functionality;
      TextView functionalityText = ViewBindings.findChildViewById(rootView, id);
      if (functionalityText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      ICABankTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.personalization;
      TextView personalizationText = ViewBindings.findChildViewById(rootView, id);
      if (personalizationText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentConsentOverviewBinding((ScrollView) rootView, acceptButton, advertisingText,
          descriptionText, editButton, functionalityText, guideline, headerText, personalizationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
