/*
 * Describes one Epoxy list row: a title, a subtitle and two action buttons, each with optional
 * text, an external-link flag and a click callback, shown on an ActionButtonsView that the model
 * builds in code. Setters call onMutation and store the value. Text setters also set a bit in a
 * BitSet, which bind reads to decide between setting and clearing each action text. bind(view)
 * pushes every attribute, while bind(view, previous) compares field by field with the model bound
 * before and calls only the view setters whose values changed. addTo throws unless title and
 * subtitle were set, and unbind removes both action callbacks from the view.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class ProductCardViewModel extends EpoxyModel<ActionButtonsView>
    implements GeneratedModel<ActionButtonsView> {
  private OnModelBoundListener<ProductCardViewModel, ActionButtonsView> modelBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ProductCardViewModel, ActionButtonsView> modelUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ProductCardViewModel, ActionButtonsView> visibilityChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ProductCardViewModel, ActionButtonsView> visibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Records which text setters ran: bit 2 for the title, 3 for the subtitle, 4 for the primary
   * action text and 5 for the secondary action text. No code here clears a bit, so once a text has
   * been given, the model counts it as assigned for the rest of its life.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
  /**
   * Left null until set; bind passes the stored value straight to the view, null included.
   */
  private Boolean primaryActionIsExternalLinkButton_Boolean;
  private Boolean secondaryActionIsExternalLinkButton_Boolean;
  /**
   * Title and subtitle have no cleared state in bind. Once addTo has succeeded, each holds a value
   * from setTitle or setSubtitle.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData();
  private StringAttributeData subtitle_StringAttributeData = new StringAttributeData();
  /**
   * Action texts start with a null default. bind reads them only when bit 4 or 5 is set; otherwise
   * it clears the view's text instead.
   */
  private StringAttributeData primaryActionText_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData secondaryActionText_StringAttributeData = new StringAttributeData(null);
  /**
   * Callbacks for the two buttons, null until set. equals, hashCode and the diffing bind look only
   * at whether each one is null.
   */
  private Function0<Unit> primaryActionSelectedListener_Function0 = null;
  private Function0<Unit> secondaryActionSelectedListener_Function0 = null;

  @Override
  public void bind(ActionButtonsView object) {
    super.bind(object);
    object.setSecondaryActionIsExternalLinkButton(secondaryActionIsExternalLinkButton_Boolean);
    // Without bit 5, the view's secondary label is cleared rather than set from the null default,
    // so a recycled view does not keep a label from the row it showed before.
    if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      object.setSecondaryActionText(secondaryActionText_StringAttributeData.toString(object.getContext()));
    } else {
      object.clearSecondaryActionText();
    }
    object.setOnPrimaryActionSelected(primaryActionSelectedListener_Function0);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      object.setPrimaryActionText(primaryActionText_StringAttributeData.toString(object.getContext()));
    } else {
      object.clearPrimaryActionText();
    }
    object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
    object.setOnSecondaryActionSelected(secondaryActionSelectedListener_Function0);
    object.setPrimaryActionIsExternalLinkButton(primaryActionIsExternalLinkButton_Boolean);
  }

  // Only pushes attributes that differ from the previously bound model.
  @Override
  public void bind(ActionButtonsView object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare field by field, so every
    // attribute is pushed.
    if (!(previousModel instanceof ProductCardViewModel)) {
      bind(object);
      return;
    }
    ProductCardViewModel that = (ProductCardViewModel) previousModel;
    // Calls the base bind directly, because going through bind(object) here would push every
    // attribute and defeat the comparisons below.
    super.bind(object);
    // Null-safe inequality: two nulls count as equal, and otherwise Boolean.equals decides. The
    // same pattern is used for each StringAttributeData below.
    if ((secondaryActionIsExternalLinkButton_Boolean != null ? !secondaryActionIsExternalLinkButton_Boolean.equals(that.secondaryActionIsExternalLinkButton_Boolean) : that.secondaryActionIsExternalLinkButton_Boolean != null)) {
      object.setSecondaryActionIsExternalLinkButton(secondaryActionIsExternalLinkButton_Boolean);
    }
    // Four cases for the secondary text. If it is set now and was set before, it is pushed only
    // when the texts differ. If it is set now but was not before, it is pushed unconditionally,
    // because the view was left cleared. If it is unset now but was set before, the view is
    // cleared. If it is unset in both, the view is left alone. For example, a previous model with
    // text "Open" followed by one that never called setSecondaryActionText leads to
    // clearSecondaryActionText.
    if (assignedAttributes_epoxyGeneratedModel.get(5)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(5)) {
        if ((secondaryActionText_StringAttributeData != null ? !secondaryActionText_StringAttributeData.equals(that.secondaryActionText_StringAttributeData) : that.secondaryActionText_StringAttributeData != null)) {
          object.setSecondaryActionText(secondaryActionText_StringAttributeData.toString(object.getContext()));
        }
      } else {
        object.setSecondaryActionText(secondaryActionText_StringAttributeData.toString(object.getContext()));
      }
    } else {
      if (that.assignedAttributes_epoxyGeneratedModel.get(5)) {
        object.clearSecondaryActionText();
      }
    }
    // Callbacks are compared by presence, not identity. Replacing one non-null callback with
    // another skips this call, and the view keeps the callback it already holds; going from null
    // to non-null, or back, calls the setter.
    if (((primaryActionSelectedListener_Function0 == null) != (that.primaryActionSelectedListener_Function0 == null))) {
      object.setOnPrimaryActionSelected(primaryActionSelectedListener_Function0);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    // Applies the same four-case rule as the secondary text, driven by bit 4.
    if (assignedAttributes_epoxyGeneratedModel.get(4)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(4)) {
        if ((primaryActionText_StringAttributeData != null ? !primaryActionText_StringAttributeData.equals(that.primaryActionText_StringAttributeData) : that.primaryActionText_StringAttributeData != null)) {
          object.setPrimaryActionText(primaryActionText_StringAttributeData.toString(object.getContext()));
        }
      } else {
        object.setPrimaryActionText(primaryActionText_StringAttributeData.toString(object.getContext()));
      }
    } else {
      if (that.assignedAttributes_epoxyGeneratedModel.get(4)) {
        object.clearPrimaryActionText();
      }
    }
    if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
      object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
    }
    if (((secondaryActionSelectedListener_Function0 == null) != (that.secondaryActionSelectedListener_Function0 == null))) {
      object.setOnSecondaryActionSelected(secondaryActionSelectedListener_Function0);
    }
    if ((primaryActionIsExternalLinkButton_Boolean != null ? !primaryActionIsExternalLinkButton_Boolean.equals(that.primaryActionIsExternalLinkButton_Boolean) : that.primaryActionIsExternalLinkButton_Boolean != null)) {
      object.setPrimaryActionIsExternalLinkButton(primaryActionIsExternalLinkButton_Boolean);
    }
  }

  @Override
  public ActionButtonsView buildView(ViewGroup parent) {
    // Built in code with the parent's context, filling the parent's width and wrapping the
    // content's height. This takes the place of a layout resource, which getDefaultLayout refuses.
    ActionButtonsView v = new ActionButtonsView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(ActionButtonsView object, int position) {
    // Read into a local before the null check. When a bound listener is set, it receives this
    // model, the view and the adapter position.
    OnModelBoundListener<ProductCardViewModel, ActionButtonsView> listener = modelBindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    // Runs after the listener, so a change made to this model inside the listener is also covered
    // by the check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ActionButtonsView object, int position) {
    // Checks that no setter changed the model between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this class rather than EpoxyModel, so setter calls can follow in the same chain; the
   * CharSequence overload below does the same.
   */
  @Override
  public ProductCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  public ProductCardViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Every setter calls onMutation before storing, which lets the Epoxy base class check that the
   * model is not changed once it has been added to a controller.
   */
  public ProductCardViewModel setPrimaryActionSelectedListener(
      Function0<Unit> primaryActionSelectedListener) {
    onMutation();
    this.primaryActionSelectedListener_Function0 = primaryActionSelectedListener;
    return this;
  }

  public ProductCardViewModel setSecondaryActionSelectedListener(
      Function0<Unit> secondaryActionSelectedListener) {
    onMutation();
    this.secondaryActionSelectedListener_Function0 = secondaryActionSelectedListener;
    return this;
  }

  /**
   * Stores the value as given, null included, and sets no bit, so this flag is optional and addTo
   * does not check it.
   */
  public ProductCardViewModel setPrimaryActionIsExternalLinkButton(
      Boolean primaryActionIsExternalLinkButton) {
    onMutation();
    this.primaryActionIsExternalLinkButton_Boolean = primaryActionIsExternalLinkButton;
    return this;
  }

  /**
   * The resource-id and CharSequence overloads both set bit 4 and write into the same
   * StringAttributeData. The later call wins, and either one makes bind show the primary text.
   */
  public ProductCardViewModel setPrimaryActionText(int primaryActionTextResId) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.primaryActionText_StringAttributeData.setValue(primaryActionTextResId);
    return this;
  }

  public ProductCardViewModel setPrimaryActionText(CharSequence primaryActionText) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(4);
    this.primaryActionText_StringAttributeData.setValue(primaryActionText);
    return this;
  }

  public ProductCardViewModel setSecondaryActionIsExternalLinkButton(
      Boolean secondaryActionIsExternalLinkButton) {
    onMutation();
    this.secondaryActionIsExternalLinkButton_Boolean = secondaryActionIsExternalLinkButton;
    return this;
  }

  /**
   * Secondary text can be given only as a resource id; setting it sets bit 5.
   */
  public ProductCardViewModel setSecondaryActionText(int secondaryActionTextResId) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(5);
    this.secondaryActionText_StringAttributeData.setValue(secondaryActionTextResId);
    return this;
  }

  /**
   * Bits 3 and 2, set here and in setTitle, are the two that addTo requires.
   */
  public ProductCardViewModel setSubtitle(int subtitleResId) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(3);
    this.subtitle_StringAttributeData.setValue(subtitleResId);
    return this;
  }

  /**
   * Title is accepted only as a string resource id, which is turned into text when bound.
   */
  public ProductCardViewModel setTitle(int titleResId) {
    onMutation();
    assignedAttributes_epoxyGeneratedModel.set(2);
    this.title_StringAttributeData.setValue(titleResId);
    return this;
  }

  @Override
  public void unbind(ActionButtonsView object) {
    // The unbind listener sees the view before the callbacks are removed. Nulling them afterwards
    // keeps a recycled view from calling back into this row's callbacks.
    super.unbind(object);
    OnModelUnboundListener<ProductCardViewModel, ActionButtonsView> listener = modelUnbindListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setOnPrimaryActionSelected(null);
    object.setOnSecondaryActionSelected(null);
  }

  @Override
  public void addTo(EpoxyController controllerToAddTo) {
    super.addTo(controllerToAddTo);
    addWithDebugValidation(controllerToAddTo);
    // Title is checked before subtitle, so a model missing both reports setTitle. For example, new
    // ProductCardViewModel().setSubtitle(id) added to a controller fails with the setTitle
    // message.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setSubtitle");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so a request for a layout resource throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductCardViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductCardViewModel that = (ProductCardViewModel) o;
    if (((modelBindListener_epoxyGeneratedModel == null) != (that.modelBindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((modelUnbindListener_epoxyGeneratedModel == null) != (that.modelUnbindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((visibilityChangedListener_epoxyGeneratedModel == null) != (that.visibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if ((primaryActionIsExternalLinkButton_Boolean != null ? !primaryActionIsExternalLinkButton_Boolean.equals(that.primaryActionIsExternalLinkButton_Boolean) : that.primaryActionIsExternalLinkButton_Boolean != null)) {
      return false;
    }
    if ((secondaryActionIsExternalLinkButton_Boolean != null ? !secondaryActionIsExternalLinkButton_Boolean.equals(that.secondaryActionIsExternalLinkButton_Boolean) : that.secondaryActionIsExternalLinkButton_Boolean != null)) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
      return false;
    }
    if ((primaryActionText_StringAttributeData != null ? !primaryActionText_StringAttributeData.equals(that.primaryActionText_StringAttributeData) : that.primaryActionText_StringAttributeData != null)) {
      return false;
    }
    if ((secondaryActionText_StringAttributeData != null ? !secondaryActionText_StringAttributeData.equals(that.secondaryActionText_StringAttributeData) : that.secondaryActionText_StringAttributeData != null)) {
      return false;
    }
    if (((primaryActionSelectedListener_Function0 == null) != (that.primaryActionSelectedListener_Function0 == null))) {
      return false;
    }
    if (((secondaryActionSelectedListener_Function0 == null) != (that.secondaryActionSelectedListener_Function0 == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds fields in the same order as equals, with multiplier 31; listeners and callbacks count
    // as 1 when set and 0 when null. For example, with base hash h and only a bound listener set,
    // the first step gives 31*h + 1, and each further field multiplies by 31 again.
    int result = super.hashCode();
    result = 31 * result + (modelBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (modelUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (primaryActionIsExternalLinkButton_Boolean != null ? primaryActionIsExternalLinkButton_Boolean.hashCode() : 0);
    result = 31 * result + (secondaryActionIsExternalLinkButton_Boolean != null ? secondaryActionIsExternalLinkButton_Boolean.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subtitle_StringAttributeData != null ? subtitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (primaryActionText_StringAttributeData != null ? primaryActionText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (secondaryActionText_StringAttributeData != null ? secondaryActionText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (primaryActionSelectedListener_Function0 != null ? 1 : 0);
    result = 31 * result + (secondaryActionSelectedListener_Function0 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both flags and all four texts, followed by the base description. Listeners, callbacks
    // and the bitset are left out.
    return "ProductCardViewModel_{"
        + "primaryActionIsExternalLinkButton_Boolean=" + primaryActionIsExternalLinkButton_Boolean
        + ", secondaryActionIsExternalLinkButton_Boolean=" + secondaryActionIsExternalLinkButton_Boolean
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", subtitle_StringAttributeData=" + subtitle_StringAttributeData
        + ", primaryActionText_StringAttributeData=" + primaryActionText_StringAttributeData
        + ", secondaryActionText_StringAttributeData=" + secondaryActionText_StringAttributeData
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes the whole row in a grid: with spanCount 3, the item covers all 3 columns.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 rather than a layout id, as SectionAccountFlatViewModel and
    // SectionItemTwoRowsCardViewModel also do.
    return 0;
  }
  /**
   * Short aliases that delegate to the setters, so they also call onMutation and set the same
   * bits.
   */
  public ProductCardViewModel title(int titleResId) { return setTitle(titleResId); }
  public ProductCardViewModel subtitle(int subtitleResId) { return setSubtitle(subtitleResId); }
  public ProductCardViewModel secondaryActionText(int secondaryActionTextResId) { return setSecondaryActionText(secondaryActionTextResId); }
  public ProductCardViewModel secondaryActionSelectedListener(Function0<Unit> secondaryActionSelectedListener) { return setSecondaryActionSelectedListener(secondaryActionSelectedListener); }
  public ProductCardViewModel secondaryActionIsExternalLinkButton(Boolean secondaryActionIsExternalLinkButton) { return setSecondaryActionIsExternalLinkButton(secondaryActionIsExternalLinkButton); }
}
