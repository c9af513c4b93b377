/*
 * Builds and binds a MicroSavingsView row for an Epoxy list, holding three title strings, a
 * nullable rounding flag and four Kotlin callbacks. Builder methods store each value. The three
 * title setters also set bits in assignedFlags, and addTo checks these bits after the model is
 * added. Binding either pushes everything or, against a previous model of the same class, only the
 * values that differ, with callbacks compared only by null-ness. unbind takes all four callbacks
 * off the view, and the model must stay unchanged from addTo through bind.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * The builder names do not match the fields they fill: onCardTapped sets amount100Listener,
 * onCardRemoved sets amount50Listener, onAmountRounded sets amountRoundedListener,
 * onCardLongPressed sets notNowListener, buttonText sets fromAccountTitle, title sets
 * roundedAmountTitle, subtitle sets toAccountTitle and enabled sets shouldRound.
 */
public class MicroSavingsCardViewModel extends EpoxyModel<MicroSavingsView>
    implements GeneratedModel<MicroSavingsView>, SwishCardModelBuilder {
  // Tracks which required attributes have been set.
  private final BitSet assignedFlags = new BitSet(8);

  /**
   * When set, it is called after each bind. In equals and hashCode it counts only as present or
   * absent.
   */
  private OnModelBoundListener<MicroSavingsCardViewModel, MicroSavingsView> boundListener;

  private OnModelUnboundListener<MicroSavingsCardViewModel, MicroSavingsView> unboundListener;

  private OnModelVisibilityStateChangedListener<MicroSavingsCardViewModel, MicroSavingsView> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<MicroSavingsCardViewModel, MicroSavingsView> visibilityChangedListener;

  /**
   * Nullable. It is passed to the view as is, so the view can receive null.
   */
  private Boolean shouldRound = null;

  /**
   * Required, tracked by bit 1. It is resolved with the view's Context at bind.
   */
  private StringAttributeData toAccountTitle = new StringAttributeData();

  /**
   * Required, tracked by bit 2 through buttonText.
   */
  private StringAttributeData fromAccountTitle = new StringAttributeData();

  /**
   * Required, tracked by bit 3 through title.
   */
  private StringAttributeData roundedAmountTitle = new StringAttributeData();

  /**
   * This callback and the three after it are optional Kotlin no-argument callbacks. They are null
   * unless set, and unbind clears them from the view.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> amountRoundedListener = null;

  private kotlin.jvm.functions.Function0<kotlin.Unit> amount50Listener = null;

  private kotlin.jvm.functions.Function0<kotlin.Unit> amount100Listener = null;

  private kotlin.jvm.functions.Function0<kotlin.Unit> notNowListener = null;

  @Override
  public void bind(final MicroSavingsView view) {
    // Full bind: every title is resolved against the view's Context and every callback is set,
    // including null ones, so a recycled view keeps nothing from an earlier row.
    super.bind(view);
    view.setAmount50Listener(amount50Listener);
    view.setFromAccountTitle(fromAccountTitle.toString(view.getContext()));
    view.setRoundedAmountTitle(roundedAmountTitle.toString(view.getContext()));
    view.setShouldRound(shouldRound);
    view.setAmount100Listener(amount100Listener);
    view.setToAccountTitle(toAccountTitle.toString(view.getContext()));
    view.setAmountRoundedListener(amountRoundedListener);
    view.setNotNowListener(notNowListener);
  }

  @Override
  public void bind(final MicroSavingsView view, EpoxyModel<?> previousModel) {
    // Without a previous model of this class there is nothing to compare against, so the whole
    // view is bound.
    if (!(previousModel instanceof MicroSavingsCardViewModel)) {
      bind(view);
      return;
    }
    MicroSavingsCardViewModel that = (MicroSavingsCardViewModel) previousModel;
    super.bind(view);
    // Callbacks are compared only as null or non-null. Swapping one non-null callback for another
    // does not reach the view here.
    if ((amount50Listener == null) != (that.amount50Listener == null)) {
      view.setAmount50Listener(amount50Listener);
    }
    // Example: a previous fromAccountTitle "Savings" against a new "Buffer" calls
    // setFromAccountTitle. Equal titles skip the call.
    if (fromAccountTitle != null ? !fromAccountTitle.equals(that.fromAccountTitle) : that.fromAccountTitle != null) {
      view.setFromAccountTitle(fromAccountTitle.toString(view.getContext()));
    }
    if (roundedAmountTitle != null ? !roundedAmountTitle.equals(that.roundedAmountTitle) : that.roundedAmountTitle != null) {
      view.setRoundedAmountTitle(roundedAmountTitle.toString(view.getContext()));
    }
    // A Boolean compared with equals, and null counts as a value of its own. Example: null before
    // and false now calls setShouldRound.
    if (shouldRound != null ? !shouldRound.equals(that.shouldRound) : that.shouldRound != null) {
      view.setShouldRound(shouldRound);
    }
    if ((amount100Listener == null) != (that.amount100Listener == null)) {
      view.setAmount100Listener(amount100Listener);
    }
    if (toAccountTitle != null ? !toAccountTitle.equals(that.toAccountTitle) : that.toAccountTitle != null) {
      view.setToAccountTitle(toAccountTitle.toString(view.getContext()));
    }
    if ((amountRoundedListener == null) != (that.amountRoundedListener == null)) {
      view.setAmountRoundedListener(amountRoundedListener);
    }
    if ((notNowListener == null) != (that.notNowListener == null)) {
      view.setNotNowListener(notNowListener);
    }
  }

  @Override
  public MicroSavingsCardViewModel onCardTapped(kotlin.jvm.functions.Function0<kotlin.Unit> amount100Listener) {
    // onMutation runs before the field changes, so Epoxy can reject an edit once the model is
    // added.
    onMutation();
    this.amount100Listener = amount100Listener;
    return this;
  }

  @Override
  public MicroSavingsCardViewModel onCardRemoved(kotlin.jvm.functions.Function0<kotlin.Unit> amount50Listener) {
    onMutation();
    this.amount50Listener = amount50Listener;
    return this;
  }

  @Override
  public MicroSavingsCardViewModel onAmountRounded(kotlin.jvm.functions.Function0<kotlin.Unit> amountRoundedListener) {
    onMutation();
    this.amountRoundedListener = amountRoundedListener;
    return this;
  }

  @Override
  public MicroSavingsView buildView(ViewGroup parent) {
    // Built in code at full parent width with its height wrapping its content, so no layout
    // resource is needed.
    MicroSavingsView view = new MicroSavingsView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public MicroSavingsCardViewModel buttonText(CharSequence fromAccountTitle) {
    onMutation();
    assignedFlags.set(2);
    // Null is rejected with IllegalArgumentException, after bit 2 has already been set.
    if (fromAccountTitle == null) {
      throw new IllegalArgumentException("fromAccountTitle cannot be null");
    }
    this.fromAccountTitle.setValue(fromAccountTitle);
    return this;
  }

  @Override
  public void handlePostBind(MicroSavingsView object, int position) {
    // The bound listener runs before the check, so an edit it makes to the model is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MicroSavingsView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public MicroSavingsCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key is passed to the base class's id.
   */
  @Override
  public MicroSavingsCardViewModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MicroSavingsCardViewModel onCardLongPressed(kotlin.jvm.functions.Function0<kotlin.Unit> notNowListener) {
    onMutation();
    this.notNowListener = notNowListener;
    return this;
  }

  @Override
  public MicroSavingsCardViewModel title(CharSequence roundedAmountTitle) {
    onMutation();
    // Bit 3 is the one addTo checks for roundedAmountTitle.
    assignedFlags.set(3);
    if (roundedAmountTitle == null) {
      throw new IllegalArgumentException("roundedAmountTitle cannot be null");
    }
    this.roundedAmountTitle.setValue(roundedAmountTitle);
    return this;
  }

  @Override
  public MicroSavingsCardViewModel enabled(Boolean shouldRound) {
    onMutation();
    this.shouldRound = shouldRound;
    return this;
  }

  @Override
  public MicroSavingsCardViewModel subtitle(CharSequence toAccountTitle) {
    onMutation();
    // Bit 1 is the one addTo checks for toAccountTitle.
    assignedFlags.set(1);
    if (toAccountTitle == null) {
      throw new IllegalArgumentException("toAccountTitle cannot be null");
    }
    this.toAccountTitle.setValue(toAccountTitle);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // buildView supplies the view, so no layout resource exists.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void unbind(MicroSavingsView view) {
    // All four callbacks are removed from the view so that a recycled view cannot call back into
    // this row.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setAmountRoundedListener(null);
    view.setAmount50Listener(null);
    view.setAmount100Listener(null);
    view.setNotNowListener(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always a full row. For example, with 4 spans per row it returns 4.
    return totalSpanCount;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Required titles are checked after the model is added. When several are missing, the first
    // one reported is fromAccountTitle, then roundedAmountTitle, then toAccountTitle.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setFromAccountTitle");
    }
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setRoundedAmountTitle");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setToAccountTitle");
    }
  }

  /**
   * Titles and shouldRound are compared by value and callbacks only by presence, so models that
   * differ only in which non-null callback they hold are equal to the Epoxy diff.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MicroSavingsCardViewModel)) return false;
    if (!super.equals(o)) return false;
    MicroSavingsCardViewModel that = (MicroSavingsCardViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (shouldRound != null ? !shouldRound.equals(that.shouldRound) : that.shouldRound != null) return false;
    if (toAccountTitle != null ? !toAccountTitle.equals(that.toAccountTitle) : that.toAccountTitle != null) return false;
    if (fromAccountTitle != null ? !fromAccountTitle.equals(that.fromAccountTitle) : that.fromAccountTitle != null) return false;
    if (roundedAmountTitle != null ? !roundedAmountTitle.equals(that.roundedAmountTitle) : that.roundedAmountTitle != null) return false;
    if ((amountRoundedListener == null) != (that.amountRoundedListener == null)) return false;
    if ((amount50Listener == null) != (that.amount50Listener == null)) return false;
    if ((amount100Listener == null) != (that.amount100Listener == null)) return false;
    if ((notNowListener == null) != (that.notNowListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals: each callback and listener adds 1 if set and 0 if not, after the running
    // value is multiplied by 31. For example, r becomes 31*r+1 when notNowListener is set.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (shouldRound != null ? shouldRound.hashCode() : 0);
    result = 31 * result + (toAccountTitle != null ? toAccountTitle.hashCode() : 0);
    result = 31 * result + (fromAccountTitle != null ? fromAccountTitle.hashCode() : 0);
    result = 31 * result + (roundedAmountTitle != null ? roundedAmountTitle.hashCode() : 0);
    result = 31 * result + (amountRoundedListener != null ? 1 : 0);
    result = 31 * result + (amount50Listener != null ? 1 : 0);
    result = 31 * result + (amount100Listener != null ? 1 : 0);
    result = 31 * result + (notNowListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out all listeners and callbacks and appends the base model's own text.
    return "MicroSavingsCardViewModel_{"
        + "shouldRound_Boolean=" + shouldRound
        + ", toAccountTitle_StringAttributeData=" + toAccountTitle
        + ", fromAccountTitle_StringAttributeData=" + fromAccountTitle
        + ", roundedAmountTitle_StringAttributeData=" + roundedAmountTitle
        + "}"
        + super.toString();
  }

  /**
   * A fixed view type, so that no layout id is looked up through getDefaultLayout, which throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
