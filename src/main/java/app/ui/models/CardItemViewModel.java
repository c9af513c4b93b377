/*
 * Builds a CardWidget row for an Epoxy list and binds stored card values to it. Callers chain
 * builder methods that store each value, and the required ones also set a bit in assignedFlags.
 * addTo later checks that the last four, the card type and the card type text were all given. On
 * bind, values go to the view either all at once or, when the previous model is of the same class,
 * only where they differ. From addTo until bind ends the model must stay unchanged, and
 * handlePreBind and handlePostBind check this.
 */
package app.ui.models;

import android.view.View;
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

import se.velvivio.api.domain.CardStatus;
import se.velvivio.ui.card.CardType;

/**
 * The builder names do not match the fields they fill: subtitle sets lastFour, title sets
 * cardTypeText, accessory sets cardType, status sets cardStatus, enabled sets showBackground and
 * onClick sets blockedListener.
 */
public class CardItemViewModel extends EpoxyModel<CardWidget>
    implements GeneratedModel<CardWidget>, CardModelBuilder {
  // Tracks which required attributes have been set.
  private final BitSet assignedFlags = new BitSet(6);

  /**
   * When set, it is called from handlePostBind after the view is bound. In equals and hashCode it
   * counts only as present or absent.
   */
  private OnModelBoundListener<CardItemViewModel, CardWidget> boundListener;

  private OnModelUnboundListener<CardItemViewModel, CardWidget> unboundListener;

  private OnModelVisibilityStateChangedListener<CardItemViewModel, CardWidget> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<CardItemViewModel, CardWidget> visibilityChangedListener;

  /**
   * Required. accessory rejects null and records bit 0 for the check in addTo.
   */
  private CardType cardType;

  /**
   * Optional. It stays null unless status is called, and it is passed to the view as is.
   */
  private CardStatus cardStatus = null;

  /**
   * A nullable Boolean, so the view can receive null as well as true or false.
   */
  private Boolean showBackground = null;

  /**
   * Required, tracked by bit 3. It is held as StringAttributeData and turned into a String with
   * the view's Context only at bind time.
   */
  private StringAttributeData lastFour = new StringAttributeData();

  /**
   * Required, tracked by bit 4. It is resolved against the view's Context at bind, in the same way
   * as lastFour.
   */
  private StringAttributeData cardTypeText = new StringAttributeData();

  /**
   * Optional click handler. unbind clears it from the view.
   */
  private View.OnClickListener blockedListener = null;

  /**
   * Full bind: every attribute is pushed to the view, including the null optional ones, so a
   * recycled widget keeps nothing from its last row.
   */
  @Override
  public void bind(final CardWidget view) {
    super.bind(view);
    view.setLastFour(lastFour.toString(view.getContext()));
    view.setBlockedListener(blockedListener);
    view.setCardStatus(cardStatus);
    view.setShowBackground(showBackground);
    view.setCardType(cardType);
    view.setCardTypeText(cardTypeText.toString(view.getContext()));
  }

  /**
   * Partial bind, used when Epoxy gives the model that was bound to this view before, so that only
   * the setters whose values differ are called.
   */
  @Override
  public void bind(final CardWidget view, EpoxyModel<?> previousModel) {
    // A missing model or one of another class gives nothing to compare against, so the method
    // falls back to the full bind.
    if (!(previousModel instanceof CardItemViewModel)) {
      bind(view);
      return;
    }
    CardItemViewModel that = (CardItemViewModel) previousModel;
    super.bind(view);
    // Example: if the previous lastFour held "1234" and this one holds "5678", setLastFour runs.
    // If cardStatus is null in both, setCardStatus is skipped.
    if (lastFour != null ? !lastFour.equals(that.lastFour) : that.lastFour != null) {
      view.setLastFour(lastFour.toString(view.getContext()));
    }
    // Listeners are compared only as null or non-null, so replacing one non-null listener with
    // another does not call setBlockedListener here.
    if ((blockedListener == null) != (that.blockedListener == null)) {
      view.setBlockedListener(blockedListener);
    }
    if (cardStatus != null ? !cardStatus.equals(that.cardStatus) : that.cardStatus != null) {
      view.setCardStatus(cardStatus);
    }
    if (showBackground != null ? !showBackground.equals(that.showBackground) : that.showBackground != null) {
      view.setShowBackground(showBackground);
    }
    if (cardType != null ? !cardType.equals(that.cardType) : that.cardType != null) {
      view.setCardType(cardType);
    }
    if (cardTypeText != null ? !cardTypeText.equals(that.cardTypeText) : that.cardTypeText != null) {
      view.setCardTypeText(cardTypeText.toString(view.getContext()));
    }
  }

  @Override
  public CardItemViewModel onClick(View.OnClickListener blockedListener) {
    // onMutation comes before the field changes, so Epoxy can reject a change to a model that is
    // already added to a controller.
    onMutation();
    this.blockedListener = blockedListener;
    return this;
  }

  @Override
  public CardWidget buildView(ViewGroup parent) {
    // The view is created in code, with no layout resource, and fills the parent's width while its
    // height wraps its content.
    CardWidget view = new CardWidget(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public CardItemViewModel status(CardStatus cardStatus) {
    onMutation();
    this.cardStatus = cardStatus;
    return this;
  }

  /**
   * Both aliases delegate, so they share the same null check, flag bit and mutation check as
   * accessory and enabled.
   */
  public CardItemViewModel accessory1(CardType cardType) { return accessory(cardType); }
  public CardItemViewModel isHighlighted(Boolean showBackground) { return enabled(showBackground); }

  @Override
  public CardItemViewModel accessory(CardType cardType) {
    // The null check runs before the flag is set, so a rejected call leaves bit 0 clear and addTo
    // still reports the missing card type.
    if (cardType == null) {
      throw new IllegalArgumentException("cardType cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.cardType = cardType;
    return this;
  }

  @Override
  public CardItemViewModel title(CharSequence cardTypeText) {
    onMutation();
    assignedFlags.set(4);
    if (cardTypeText == null) {
      throw new IllegalArgumentException("cardTypeText cannot be null");
    }
    // The CharSequence is stored unresolved. Turning it into text waits for bind, when a Context
    // is at hand.
    this.cardTypeText.setValue(cardTypeText);
    return this;
  }

  @Override
  public void handlePostBind(CardWidget object, int position) {
    // The bound listener runs first, and the check follows it, so a change made inside the
    // listener is also caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardWidget object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CardItemViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Both the key and the id overloads end in super.id with the key.
   */
  @Override
  public CardItemViewModel id(CharSequence key) { return key(key); }

  @Override
  public CardItemViewModel key(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardItemViewModel values(Number... values) {
    super.id(values);
    return this;
  }

  @Override
  public CardItemViewModel subtitle(CharSequence lastFour) {
    onMutation();
    assignedFlags.set(3);
    if (lastFour == null) {
      throw new IllegalArgumentException("lastFour cannot be null");
    }
    this.lastFour.setValue(lastFour);
    return this;
  }

  @Override
  public CardItemViewModel enabled(Boolean showBackground) {
    onMutation();
    this.showBackground = showBackground;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void unbind(CardWidget view) {
    // The click handler is removed from the view so that a recycled widget does not keep this
    // row's handler.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setBlockedListener(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes a full line. For example, with 2 spans per row it returns 2.
    return totalSpanCount;
  }

  /**
   * Required values are checked after the model is added. When several are missing, the first one
   * reported is lastFour, then cardType, then cardTypeText.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setLastFour");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setCardType");
    }
    if (!assignedFlags.get(4)) {
      throw new IllegalStateException("A value is required for setCardTypeText");
    }
  }

  /**
   * Listeners count only by presence, so two models that differ only in which non-null listener
   * they hold are equal, and Epoxy's diff sees no change.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CardItemViewModel)) return false;
    if (!super.equals(o)) return false;
    CardItemViewModel that = (CardItemViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if (cardType != null ? !cardType.equals(that.cardType) : that.cardType != null) return false;
    if (cardStatus != null ? !cardStatus.equals(that.cardStatus) : that.cardStatus != null) return false;
    if (showBackground != null ? !showBackground.equals(that.showBackground) : that.showBackground != null) return false;
    if (lastFour != null ? !lastFour.equals(that.lastFour) : that.lastFour != null) return false;
    if (cardTypeText != null ? !cardTypeText.equals(that.cardTypeText) : that.cardTypeText != null) return false;
    if ((blockedListener == null) != (that.blockedListener == null)) return false;
    return true;
  }

  /**
   * Follows equals: each present listener adds 1 and each absent one adds 0, after the running
   * value is multiplied by 31. For example, a result r becomes 31*r+1 when boundListener is set.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (cardType != null ? cardType.hashCode() : 0);
    result = 31 * result + (cardStatus != null ? cardStatus.hashCode() : 0);
    result = 31 * result + (showBackground != null ? showBackground.hashCode() : 0);
    result = 31 * result + (lastFour != null ? lastFour.hashCode() : 0);
    result = 31 * result + (cardTypeText != null ? cardTypeText.hashCode() : 0);
    result = 31 * result + (blockedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Apart from blockedListener, the listeners are left out, and the base model's own text is
    // appended last.
    return "CardItemViewModel_{"
        + "cardType_CardType=" + cardType
        + ", cardStatus_CardStatus=" + cardStatus
        + ", showBackground_Boolean=" + showBackground
        + ", lastFour_StringAttributeData=" + lastFour
        + ", cardTypeText_StringAttributeData=" + cardTypeText
        + ", blockedListener_OnClickListener=" + blockedListener
        + "}"
        + super.toString();
  }

  /**
   * A fixed view type, given here so that no layout resource id is looked up, since
   * getDefaultLayout throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
