/*
 * Looks up every required view of the digital PIN screen by id under a nested scroll view root. It
 * keeps the next button, the four PIN card sub-bindings and the recycler view as public fields.
 * inflate creates the layout unattached, adds it to the parent only on request, then hands the
 * root to bind. bind checks thirteen ids in a fixed order, wraps each PIN card view in its own
 * CardPinBinding as soon as it is found, and throws naming the first missing id. Views that no
 * field keeps must still be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAInformationView;

public final class DigitalPinFragmentBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ICABankButton nextButton;

  @NonNull
  public final CardPinBinding pin1;

  @NonNull
  public final CardPinBinding pin2;

  @NonNull
  public final CardPinBinding pin3;

  @NonNull
  public final CardPinBinding pin4;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * The container, empty space, header, description, spacers and top container are required by
   * bind but not stored; only the root, the button, the PIN bindings and the recycler view are
   * kept.
   */
  private DigitalPinFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout container, @NonNull View emptySpace,
      @NonNull ICABankTextView header, @NonNull ICABankButton nextButton,
      @NonNull CardPinBinding pin1, @NonNull CardPinBinding pin2, @NonNull CardPinBinding pin3,
      @NonNull CardPinBinding pin4, @NonNull ICAInformationView pinDescription,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull View space, @NonNull Space spaceBelowCard,
      @NonNull ConstraintLayout topContainer) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.pin1 = pin1;
    this.pin2 = pin2;
    this.pin3 = pin3;
    this.pin4 = pin4;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static DigitalPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; the add happens below only when asked.
    View root = inflater.inflate(R.layout.fragment_digital_pin, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalPinFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ids are checked in this order, so if both pin2 and recyclerView are missing, the error names
    // pin2.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptySpace;
      View emptySpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.header;
      ICABankTextView header = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The view with id next becomes the nextButton field.
      id = R.id.next;
      ICABankButton nextButton = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pin1;
      View pin1;
      pin1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pin1 == null) {
        break missingId;
      }
      // The PIN card's binding is built here, before the remaining lookups, so it is created even
      // if a later lookup fails and the whole binding is dropped.
      CardPinBinding pin1Binding = CardPinBinding.bind(pin1);

      id = R.id.pin2;
      View pin2;
      pin2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pin2 == null) {
        break missingId;
      }
      CardPinBinding pin2Binding = CardPinBinding.bind(pin2);

      id = R.id.pin3;
      View pin3;
      pin3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pin3 == null) {
        break missingId;
      }
      CardPinBinding pin3Binding = CardPinBinding.bind(pin3);

      id = R.id.pin4;
      View pin4;
      pin4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pin4 == null) {
        break missingId;
      }
      CardPinBinding pin4Binding = CardPinBinding.bind(pin4);

      id = R.id.pinDescription;
      ICAInformationView pinDescription = (ICAInformationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pinDescription == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spaceBelowCard;
      Space spaceBelowCard = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spaceBelowCard == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a NestedScrollView; any other type
      // throws a ClassCastException.
      return new DigitalPinFragmentBinding((NestedScrollView) rootView, container, emptySpace,
          header, nextButton, pin1Binding, pin2Binding, pin3Binding, pin4Binding, pinDescription,
          recyclerView, space, spaceBelowCard, topContainer);
    }
    // Reached only through a break above, with id still holding the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
