/*
 * Epoxy model that describes one congratulatory card row and applies its values to a
 * CardPromptView built in code. Callers fill it through chained setters, and each setter calls
 * onMutation; the text setters also record their value in setFields bits. addTo then refuses the
 * model unless headline, title, congratulatory text and button text were all given. During
 * recycling, bind either pushes every attribute or, given a previous model of the same class, only
 * the ones that changed. unbind detaches the click callbacks, and equals and hashCode cover the
 * same attributes so Epoxy can tell when a row needs rebinding.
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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CongratulatoryCardViewModel extends EpoxyModel<CardPromptView> implements GeneratedModel<CardPromptView> {
  // Marks assigned attributes: bit 0 is the optional card image, bits 1-4 are required values.
  private final BitSet setFields = new BitSet(7);
  /**
   * Only applied when bit 0 of setFields is set; with bit 0 clear, bind resets the view's image
   * rather than passing this default 0.
   */
  private int cardImage;
  private CharSequence headline;
  private CharSequence title;
  private CharSequence congratulatoryText;
  private CharSequence cardButtonText;
  /**
   * Optional click handlers: no setFields bit tracks them, and null is a legal value that bind
   * passes straight to the view.
   */
  private Function0<Unit> onCardSelected = null;
  private Function0<Unit> onCloseSelected = null;

  private OnModelBoundListener<CongratulatoryCardViewModel, CardPromptView> boundListener;

  private OnModelUnboundListener<CongratulatoryCardViewModel, CardPromptView> unboundListener;

  private OnModelVisibilityStateChangedListener<CongratulatoryCardViewModel, CardPromptView> visibilityStateListener;

  private OnModelVisibilityChangedListener<CongratulatoryCardViewModel, CardPromptView> visibilityListener;

  /**
   * Full bind, used for a fresh view or after a model of another class, so every attribute is
   * written and nothing from an earlier row survives on a recycled view.
   */
  @Override
  public void bind(CardPromptView view) {
    super.bind(view);
    view.setCongratulatoryText(congratulatoryText);
    // Resetting the image when none was set keeps a recycled view from still showing the image of
    // the row it displayed before.
    if (setFields.get(0)) {
      view.setCardImage(cardImage);
    } else {
      view.resetCardImage();
    }
    view.setOnCardSelected(onCardSelected);
    view.setTitle(title);
    view.setHeadline(headline);
    view.setCardButtonText(cardButtonText);
    view.setOnCloseSelected(onCloseSelected);
  }

  // Only pushes the attributes that differ from the previously bound model.
  @Override
  public void bind(CardPromptView view, EpoxyModel<?> previousModel) {
    // A previous model of another type offers no values to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof CongratulatoryCardViewModel)) {
      bind(view);
      return;
    }
    CongratulatoryCardViewModel that = (CongratulatoryCardViewModel) previousModel;
    super.bind(view);
    // Text fields compare with equals, null-safe on both sides, and only a difference triggers the
    // view setter.
    if ((congratulatoryText != null ? !congratulatoryText.equals(that.congratulatoryText) : that.congratulatoryText != null)) {
      view.setCongratulatoryText(congratulatoryText);
    }
    // Image cases: previous set with 5 and current set with 5 makes no call; current set with 7,
    // or previous unset, calls setCardImage; current unset and previous set calls resetCardImage;
    // both unset does nothing.
    if (setFields.get(0)) {
      if (cardImage != that.cardImage || !that.setFields.get(0)) {
        view.setCardImage(cardImage);
      }
    } else if (that.setFields.get(0)) {
      view.resetCardImage();
    }
    // Callbacks are compared only by presence, so a new non-null handler replacing a non-null one
    // causes no setter call here.
    if ((onCardSelected == null) != (that.onCardSelected == null)) {
      view.setOnCardSelected(onCardSelected);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      view.setTitle(title);
    }
    if ((headline != null ? !headline.equals(that.headline) : that.headline != null)) {
      view.setHeadline(headline);
    }
    if ((cardButtonText != null ? !cardButtonText.equals(that.cardButtonText) : that.cardButtonText != null)) {
      view.setCardButtonText(cardButtonText);
    }
    if ((onCloseSelected == null) != (that.onCloseSelected == null)) {
      view.setOnCloseSelected(onCloseSelected);
    }
  }

  @Override
  public CardPromptView buildView(ViewGroup parent) {
    // Built in code with full parent width and content height; no layout resource is involved,
    // matching getDefaultLayout throwing.
    CardPromptView v = new CardPromptView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Required attribute: a null argument throws before any state changes; otherwise bit 4 is set
   * and onMutation lets the Epoxy base class check the model may still be changed before the value
   * is stored.
   */
  public CongratulatoryCardViewModel setCardButtonText(CharSequence cardButtonText) {
    if (cardButtonText == null) {
      throw new IllegalArgumentException("cardButtonText cannot be null");
    }
    this.setFields.set(4);
    onMutation();
    this.cardButtonText = cardButtonText;
    return this;
  }

  /**
   * The only setter for an optional attribute that still records a bit, which is how bind tells no
   * image apart from an image value of 0.
   */
  public CongratulatoryCardViewModel setCardImage(int cardImage) {
    this.setFields.set(0);
    onMutation();
    this.cardImage = cardImage;
    return this;
  }

  public CongratulatoryCardViewModel setCongratulatoryText(CharSequence congratulatoryText) {
    if (congratulatoryText == null) {
      throw new IllegalArgumentException("congratulatoryText cannot be null");
    }
    this.setFields.set(3);
    onMutation();
    this.congratulatoryText = congratulatoryText;
    return this;
  }

  @Override
  public void handlePostBind(CardPromptView object, int position) {
    // Runs after bind: the bound listener fires first, then the base class verifies that neither
    // bind nor the listener changed the model since it was added.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardPromptView view, int position) {
    // Catches changes made between addTo and binding, before any attribute reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public CongratulatoryCardViewModel setHeadline(CharSequence headline) {
    if (headline == null) {
      throw new IllegalArgumentException("headline cannot be null");
    }
    this.setFields.set(1);
    onMutation();
    this.headline = headline;
    return this;
  }

  /**
   * The id overloads only narrow the return type so a chain can continue with this model's
   * setters.
   */
  @Override
  public CongratulatoryCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  public CongratulatoryCardViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CongratulatoryCardViewModel id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * No null check and no bit: null removes the handler and the attribute is never required.
   */
  public CongratulatoryCardViewModel setOnCardSelected(Function0<Unit> onCardSelected) {
    onMutation();
    this.onCardSelected = onCardSelected;
    return this;
  }

  public CongratulatoryCardViewModel setTitle(CharSequence title) {
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.setFields.set(2);
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public void unbind(CardPromptView object) {
    // Handlers are detached so a recycled view cannot invoke callbacks of a model it no longer
    // shows; texts and image stay until the next bind overwrites them.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setOnCardSelected(null);
    object.setOnCloseSelected(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Validation runs after the model is added, so a missing value throws from addTo; checks go
    // text, title, headline, button text, and the first missing one is reported.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFields.get(3)) {
      throw new IllegalStateException("A value is required for setCongratulatoryText");
    }
    if (!setFields.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!setFields.get(1)) {
      throw new IllegalStateException("A value is required for setHeadline");
    }
    if (!setFields.get(4)) {
      throw new IllegalStateException("A value is required for setCardButtonText");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so any request for a layout resource fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    // Listeners and callbacks count only by presence, matching hashCode, which adds 1 or 0 for
    // them; text fields use their own equals.
    if (o == this) return true;
    if (!(o instanceof CongratulatoryCardViewModel)) return false;
    if (!super.equals(o)) return false;
    CongratulatoryCardViewModel that = (CongratulatoryCardViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if (cardImage != that.cardImage) return false;
    if ((headline != null ? !headline.equals(that.headline) : that.headline != null)) return false;
    if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
    if ((congratulatoryText != null ? !congratulatoryText.equals(that.congratulatoryText) : that.congratulatoryText != null)) return false;
    if ((cardButtonText != null ? !cardButtonText.equals(that.cardButtonText) : that.cardButtonText != null)) return false;
    if ((onCardSelected == null) != (that.onCardSelected == null)) return false;
    if ((onCloseSelected == null) != (that.onCloseSelected == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Same attributes as equals in a 31-multiplier chain; a hash that changes after addTo is what
    // the pre-bind and post-bind validations detect.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + cardImage;
    result = 31 * result + (headline != null ? headline.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (congratulatoryText != null ? congratulatoryText.hashCode() : 0);
    result = 31 * result + (cardButtonText != null ? cardButtonText.hashCode() : 0);
    result = 31 * result + (onCardSelected != null ? 1 : 0);
    result = 31 * result + (onCloseSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CongratulatoryCardViewModel_{"
        + "cardImage_Int=" + cardImage
        + ", headline_CharSequence=" + headline
        + ", title_CharSequence=" + title
        + ", congratulatoryText_CharSequence=" + congratulatoryText
        + ", cardButtonText_CharSequence=" + cardButtonText
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid the card fills a whole row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Reports 0 rather than a layout id, as this model has no layout resource.
    return 0;
  }
  /**
   * Short aliases delegate to the setters, so they carry the same null checks and setFields bits.
   */
  public CongratulatoryCardViewModel idWithKey(CharSequence key) { return id(key); }
  public CongratulatoryCardViewModel headline(CharSequence headline) { return setHeadline(headline); }
  public CongratulatoryCardViewModel title(CharSequence title) { return setTitle(title); }
  public CongratulatoryCardViewModel congratulatoryText(CharSequence congratulatoryText) { return setCongratulatoryText(congratulatoryText); }
  public CongratulatoryCardViewModel cardImage(int cardImage) { return setCardImage(cardImage); }
  public CongratulatoryCardViewModel cardButtonText(CharSequence cardButtonText) { return setCardButtonText(cardButtonText); }
  public CongratulatoryCardViewModel onCardSelected(Function0<Unit> onCardSelected) { return setOnCardSelected(onCardSelected); }
  /**
   * The int ordinal widens to the long expected by id(CharSequence, long).
   */
  public CongratulatoryCardViewModel idWithKeyAndOrdinal(CharSequence key, int ordinal) { return id(key, ordinal); }
}
