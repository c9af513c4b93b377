/*
 * Epoxy model for a notice card with an icon, title, subtitle and two buttons, rendered by a
 * DialogButtonsView built in code. Texts are held in StringAttributeData, which takes either a
 * string resource id or a CharSequence and is turned into text with the view's context only at
 * bind time. Text setters mark setFields bits 2 to 5 for title, subtitle, positive and negative
 * button text, and addTo rejects the model while any of those is missing. bind pushes all values
 * or only those differing from a previous model of this class; unbind drops both button callbacks.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NoticeCardWithButtonsViewModel extends EpoxyModel<DialogButtonsView> implements GeneratedModel<DialogButtonsView>, NoticeCardWithButtonsViewModelBuilder {
  // Marks assigned text attributes; bits 2-5 are required before the model is added.
  private final BitSet setFields = new BitSet(8);
  /**
   * Both ints default to 0 and are always pushed to the view, with no bit tracking whether they
   * were set.
   */
  private int icon = 0;
  private int subTitleMaxLines = 0;
  /**
   * Each is created here and only changed afterwards through setValue, so these fields are never
   * null in this class.
   */
  private StringAttributeData title = new StringAttributeData();
  private StringAttributeData subtitle = new StringAttributeData();
  private StringAttributeData positiveButtonText = new StringAttributeData();
  private StringAttributeData negativeButtonText = new StringAttributeData();
  private Function0<Unit> onPositiveButtonSelected = null;
  private Function0<Unit> onNegativeButtonSelected = null;

  private OnModelBoundListener<NoticeCardWithButtonsViewModel, DialogButtonsView> boundListener;

  private OnModelUnboundListener<NoticeCardWithButtonsViewModel, DialogButtonsView> unboundListener;

  private OnModelVisibilityStateChangedListener<NoticeCardWithButtonsViewModel, DialogButtonsView> visibilityStateListener;

  private OnModelVisibilityChangedListener<NoticeCardWithButtonsViewModel, DialogButtonsView> visibilityListener;

  @Override
  public void bind(DialogButtonsView view) {
    super.bind(view);
    view.setIcon(icon);
    // Each text is resolved with the view's context, so a stored resource id is looked up in the
    // view's resources at this point.
    view.setTitle(title.toString(view.getContext()));
    view.setSubTitleMaxLines(subTitleMaxLines);
    view.setSubtitle(subtitle.toString(view.getContext()));
    view.setPositiveButtonText(positiveButtonText.toString(view.getContext()));
    view.setOnPositiveButtonSelected(onPositiveButtonSelected);
    view.setOnNegativeButtonSelected(onNegativeButtonSelected);
    view.setNegativeButtonText(negativeButtonText.toString(view.getContext()));
  }

  // Only pushes the attributes that differ from the previously bound model.
  @Override
  public void bind(DialogButtonsView view, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to compare, so the full bind runs.
    if (!(previousModel instanceof NoticeCardWithButtonsViewModel)) {
      bind(view);
      return;
    }
    NoticeCardWithButtonsViewModel that = (NoticeCardWithButtonsViewModel) previousModel;
    super.bind(view);
    if (icon != that.icon) {
      view.setIcon(icon);
    }
    // StringAttributeData equality decides, and the context lookup only happens on a change; the
    // same title resource id as before causes no setTitle call.
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      view.setTitle(title.toString(view.getContext()));
    }
    if (subTitleMaxLines != that.subTitleMaxLines) {
      view.setSubTitleMaxLines(subTitleMaxLines);
    }
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) {
      view.setSubtitle(subtitle.toString(view.getContext()));
    }
    if ((positiveButtonText != null ? !positiveButtonText.equals(that.positiveButtonText) : that.positiveButtonText != null)) {
      view.setPositiveButtonText(positiveButtonText.toString(view.getContext()));
    }
    // Callbacks are compared only by presence, so swapping one non-null handler for another makes
    // no setter call.
    if ((onPositiveButtonSelected == null) != (that.onPositiveButtonSelected == null)) {
      view.setOnPositiveButtonSelected(onPositiveButtonSelected);
    }
    if ((onNegativeButtonSelected == null) != (that.onNegativeButtonSelected == null)) {
      view.setOnNegativeButtonSelected(onNegativeButtonSelected);
    }
    if ((negativeButtonText != null ? !negativeButtonText.equals(that.negativeButtonText) : that.negativeButtonText != null)) {
      view.setNegativeButtonText(negativeButtonText.toString(view.getContext()));
    }
  }

  @Override
  public DialogButtonsView buildView(ViewGroup parent) {
    // Full parent width and content height, built without a layout resource.
    DialogButtonsView v = new DialogButtonsView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(DialogButtonsView object, int position) {
    // Listener fires before the base-class check that the bind left the model unchanged.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, DialogButtonsView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Short aliases delegate to the setters and go through the same bits and checks; title goes to
   * setTitle and therefore only sets the id.
   */
  public NoticeCardWithButtonsViewModel title(CharSequence value) { return setTitle(value); }
  public NoticeCardWithButtonsViewModel icon(int value) { return setIcon(value); }
  public NoticeCardWithButtonsViewModel subTitleMaxLines(int value) { return setSubTitleMaxLines(value); }
  public NoticeCardWithButtonsViewModel subtitle(CharSequence value) { return setSubtitle(value); }
  public NoticeCardWithButtonsViewModel positiveButtonTextRes(int value) { return setPositiveButtonTextRes(value); }
  public NoticeCardWithButtonsViewModel negativeButtonTextRes(int value) { return setNegativeButtonTextRes(value); }
  public NoticeCardWithButtonsViewModel onPositiveButtonSelected(Function0<Unit> value) { return setOnPositiveButtonSelected(value); }
  public NoticeCardWithButtonsViewModel onNegativeButtonSelected(Function0<Unit> value) { return setOnNegativeButtonSelected(value); }

  @Override
  public NoticeCardWithButtonsViewModel setIcon(int icon) {
    // Optional with no bit; onMutation lets the Epoxy base class check the model may still be
    // changed.
    onMutation();
    this.icon = icon;
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the CharSequence only as the model id; it stores no title text and sets no bit, so
   * setTitleText, setTitleRes or setHeaderRes is still needed before addTo.
   */
  @Override
  public NoticeCardWithButtonsViewModel setTitle(CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel setNegativeButtonTextRes(int negativeButtonText) {
    // Resource form of the negative button text; it shares bit 5 with setNegativeButtonText.
    onMutation();
    this.setFields.set(5);
    this.negativeButtonText.setValue(negativeButtonText);
    return this;
  }

  /**
   * The CharSequence form of the negative button text. This method and setNegativeButtonTextRes both mark
   * bit 5, so either one satisfies addTo.
   */
  public NoticeCardWithButtonsViewModel setNegativeButtonText(CharSequence negativeButtonText) {
    onMutation();
    this.setFields.set(5);
    if (negativeButtonText == null) {
      throw new IllegalArgumentException("negativeButtonText cannot be null");
    }
    this.negativeButtonText.setValue(negativeButtonText);
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel setOnNegativeButtonSelected(Function0<Unit> onNegativeButtonSelected) {
    // Null is allowed and no bit is set, so both button callbacks are optional.
    onMutation();
    this.onNegativeButtonSelected = onNegativeButtonSelected;
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel setOnPositiveButtonSelected(Function0<Unit> onPositiveButtonSelected) {
    onMutation();
    this.onPositiveButtonSelected = onPositiveButtonSelected;
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel setPositiveButtonTextRes(int positiveButtonText) {
    onMutation();
    // Only this resource form, and its alias, sets bit 4, so the positive button text has to come
    // from a resource id.
    this.setFields.set(4);
    this.positiveButtonText.setValue(positiveButtonText);
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel setSubTitleMaxLines(int subTitleMaxLines) {
    // Stored as given, 0 included; the view decides what that value means.
    onMutation();
    this.subTitleMaxLines = subTitleMaxLines;
    return this;
  }

  /**
   * Resource form of the subtitle; it shares bit 3 with setSubtitle, so either one satisfies
   * addTo.
   */
  public NoticeCardWithButtonsViewModel setSubtitleRes(int subtitle) {
    onMutation();
    this.setFields.set(3);
    this.subtitle.setValue(subtitle);
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel setSubtitle(CharSequence subtitle) {
    onMutation();
    this.setFields.set(3);
    if (subtitle == null) {
      throw new IllegalArgumentException("subtitle cannot be null");
    }
    this.subtitle.setValue(subtitle);
    return this;
  }

  @Override
  public NoticeCardWithButtonsViewModel setTitleRes(int title) {
    onMutation();
    this.setFields.set(2);
    this.title.setValue(title);
    return this;
  }

  /**
   * CharSequence form of the title that actually stores text, unlike setTitle.
   */
  public NoticeCardWithButtonsViewModel setTitleText(CharSequence title) {
    onMutation();
    this.setFields.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(DialogButtonsView object) {
    // Both button handlers are cleared so a recycled view holds no callback from this model; texts
    // and icon remain until the next bind.
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setOnPositiveButtonSelected(null);
    object.setOnNegativeButtonSelected(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Checks run after adding, title first, and the first missing bit is reported; bit 2 comes
    // from setTitleRes, setTitleText or setHeaderRes, and bit 4 from setPositiveButtonTextRes.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFields.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!setFields.get(3)) {
      throw new IllegalStateException("A value is required for setSubtitle");
    }
    if (!setFields.get(4)) {
      throw new IllegalStateException("A value is required for setPositiveButtonText");
    }
    if (!setFields.get(5)) {
      throw new IllegalStateException("A value is required for setNegativeButtonText");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so any layout resource request fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    // Ints, texts and listener presence all count; callbacks count only by being null or not.
    if (o == this) return true;
    if (!(o instanceof NoticeCardWithButtonsViewModel)) return false;
    if (!super.equals(o)) return false;
    NoticeCardWithButtonsViewModel that = (NoticeCardWithButtonsViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if (icon != that.icon) return false;
    if (subTitleMaxLines != that.subTitleMaxLines) return false;
    if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
    if ((subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)) return false;
    if ((positiveButtonText != null ? !positiveButtonText.equals(that.positiveButtonText) : that.positiveButtonText != null)) return false;
    if ((negativeButtonText != null ? !negativeButtonText.equals(that.negativeButtonText) : that.negativeButtonText != null)) return false;
    if ((onPositiveButtonSelected == null) != (that.onPositiveButtonSelected == null)) return false;
    if ((onNegativeButtonSelected == null) != (that.onNegativeButtonSelected == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field; the base class compares this value before and after bind to
    // detect mutation.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + icon;
    result = 31 * result + subTitleMaxLines;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    result = 31 * result + (positiveButtonText != null ? positiveButtonText.hashCode() : 0);
    result = 31 * result + (negativeButtonText != null ? negativeButtonText.hashCode() : 0);
    result = 31 * result + (onPositiveButtonSelected != null ? 1 : 0);
    result = 31 * result + (onNegativeButtonSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "NoticeCardWithButtonsViewModel_{"
        + "icon_Int=" + icon
        + ", subTitleMaxLines_Int=" + subTitleMaxLines
        + ", title_StringAttributeData=" + title
        + ", subtitle_StringAttributeData=" + subtitle
        + ", positiveButtonText_StringAttributeData=" + positiveButtonText
        + ", negativeButtonText_StringAttributeData=" + negativeButtonText
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes all spans, so the card fills a whole grid row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Reports 0 instead of a layout id, as this model has no layout resource.
    return 0;
  }
  /**
   * Alias for setTitleRes, so it sets bit 2 like the other title setters that store text.
   */
  public NoticeCardWithButtonsViewModel setHeaderRes(int title) { return setTitleRes(title); }
}
