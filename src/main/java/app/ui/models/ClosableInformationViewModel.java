/*
 * Describes one closable notice row for an Epoxy list and applies it to a WarningRowView built in
 * code. Chained setters store the icon, warning flag, title, subtitle and close callback, each
 * calling onMutation first. A BitSet records which of them were given, and addTo throws if the
 * title or subtitle is missing. The one-argument bind writes every attribute, while the diff bind
 * writes only what differs from the model previously bound to the same view. equals and hashCode
 * cover the same attributes, so Epoxy can diff models and detect edits made after the model was
 * added.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class ClosableInformationViewModel extends com.airbnb.epoxy.EpoxyModel<WarningRowView> implements com.airbnb.epoxy.GeneratedModel<WarningRowView>, NoticeCardBuilder{
  /**
   * Only the bound and unbound listeners are ever invoked in this class. All four count in equals
   * and hashCode only by being null or not.
   */
  private com.airbnb.epoxy.OnModelBoundListener<ClosableInformationViewModel, WarningRowView> onModelBoundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<ClosableInformationViewModel, WarningRowView> onModelUnboundListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<ClosableInformationViewModel, WarningRowView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<ClosableInformationViewModel, WarningRowView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  // Bit 1: isWarning set, bit 2: title set, bit 3: subtitle set.
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);
  /**
   * Has no tracking bit, so bind always applies it, including the default 0.
   */
  private int icon_Int = 0;
  private boolean isWarning_Boolean;
  /**
   * Both texts start empty and must be filled through their setters before addTo.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData();
  private StringAttributeData subtitle_StringAttributeData = new StringAttributeData();
  /**
   * Compared only by null-ness in equals, hashCode and the diff bind, so swapping one non-null
   * callback for another is not seen as a change.
   */
  private kotlin.jvm.functions.Function0<kotlin.Unit> onCardClosed = null;

  /**
   * Full bind, used for a fresh view or one last bound to another model type. If setIsWarning was
   * never called (bit 1 clear), the view's warning is cleared rather than set to false.
   */
  @Override
  public void bind(WarningRowView object) {
    super.bind(object);
    object.setIcon(icon_Int);
    object.setOnCardClosed(onCardClosed);
    if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      object.setIsWarning(isWarning_Boolean);
    } else {
      object.clearWarning();
    }
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Epoxy passes the model last bound to this view. If it is another type, the full bind runs;
   * otherwise each view setter runs only when its value differs.
   */
  @Override
  public void bind(WarningRowView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof ClosableInformationViewModel)) {
      bind(object);
      return;
    }
    ClosableInformationViewModel that = (ClosableInformationViewModel) previousModel;
    super.bind(object);
    if (icon_Int != that.icon_Int) {
      object.setIcon(icon_Int);
    }
    if ((onCardClosed == null) != (that.onCardClosed == null)) {
      object.setOnCardClosed(onCardClosed);
    }
    // Example: the previous model called setIsWarning(true) and this one never did. Bit 1 is clear
    // here but set on that, so clearWarning runs. If neither model set the flag, the view is left
    // alone.
    if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      if (isWarning_Boolean != that.isWarning_Boolean) {
        object.setIsWarning(isWarning_Boolean);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(1)) {
      object.clearWarning();
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if ((subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null)) {
      object.setSubtitle(subtitle_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Full width, wrapped height; MarginLayoutParams lets margins be set on the row.
   */
  @Override
  public WarningRowView buildView(ViewGroup parent) {
    WarningRowView view = new WarningRowView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Notifies the bound listener with the adapter position. With Epoxy's debug validation on, it
   * then checks that the hash still matches the one taken when the model was added, so a change
   * made during bind throws.
   */
  @Override
  public void handlePostBind(WarningRowView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<ClosableInformationViewModel, WarningRowView> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, WarningRowView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * onMutation runs before the write. Once the model is in a controller with debug validation, the
   * edit is rejected before the field changes.
   */
  @Override
  public ClosableInformationViewModel setIcon(int icon) {
    onMutation();
    this.icon_Int = icon;
    return this;
  }

  @Override
  public ClosableInformationViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy hashes the key to a 64-bit id, so equal keys give equal ids.
   */
  @Override
  public ClosableInformationViewModel setKey(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Setting bit 1 makes both bind paths apply the flag instead of clearing it. Nothing in this
   * class clears the bit again.
   */
  @Override
  public ClosableInformationViewModel setIsWarning(boolean isWarning) {
    this.assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.isWarning_Boolean = isWarning;
    return this;
  }

  @Override
  public ClosableInformationViewModel setOnCardClosed(kotlin.jvm.functions.Function0<kotlin.Unit> onCardClosed) {
    onMutation();
    this.onCardClosed = onCardClosed;
    return this;
  }

  /**
   * Views come from buildView, so this throws if ever called.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returning 0 leaves Epoxy to assign a view type per model class.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * The bit is set for the addTo check before null is rejected. The text is stored as given and
   * resolved with the view's context at bind.
   */
  @Override
  public  ClosableInformationViewModel setSubtitle(CharSequence subtitle) {
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(3);
    if (subtitle == null) {
      throw new IllegalArgumentException("subtitle cannot be null");
    }
    this.subtitle_StringAttributeData.setValue(subtitle);
    return this;
  }

  @Override
  public  ClosableInformationViewModel setTitle(CharSequence title) {
    onMutation();
    this.assignedAttributes_epoxyGeneratedModel.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  /**
   * Clears the close callback after the unbound listener runs, so a recycled row stops calling
   * this model's callback.
   */
  @Override
  public void unbind(WarningRowView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<ClosableInformationViewModel, WarningRowView> listener = onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setOnCardClosed(null);
  }

  /**
   * Title and subtitle are the only required attributes; the icon, warning flag and callback may
   * be left unset.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setSubtitle");
    }
  }

  /**
   * Drives Epoxy's diff; two models equal here produce no rebind.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ClosableInformationViewModel)) return false;
    if (!super.equals(o)) return false;

    ClosableInformationViewModel that = (ClosableInformationViewModel) o;

    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (icon_Int != that.icon_Int) {
      return false;
    }
    if (isWarning_Boolean != that.isWarning_Boolean) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (subtitle_StringAttributeData != null ? !subtitle_StringAttributeData.equals(that.subtitle_StringAttributeData) : that.subtitle_StringAttributeData != null) {
      return false;
    }
    if ((onCardClosed == null) != (that.onCardClosed == null)) {
      return false;
    }

    return true;
  }

  /**
   * Folds the fields in with factor 31. Changing the icon from 0 to 5 shifts the result by 5·31⁴ =
   * 4,617,605, because four more steps follow; the pre- and post-bind checks catch that change.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + icon_Int;
    result = 31 * result + (isWarning_Boolean ? 1 : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subtitle_StringAttributeData != null ? subtitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onCardClosed != null ? 1 : 0);
    return result;
  }

  /**
   * Prints the texts and flags but not the callback or listeners.
   */
  @Override
  public String toString() {
    return "ClosableInformationViewModel_{" +
        "icon_Int=" + icon_Int +
        ", isWarning_Boolean=" + isWarning_Boolean +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subtitle_StringAttributeData=" + subtitle_StringAttributeData +
        "}" + super.toString();
  }

  /**
   * Takes the whole row of a grid: with 3 spans it returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
  /**
   * Aliases that forward to the setters. onCardSelected sets the close callback.
   */
  public ClosableInformationViewModel key(CharSequence key) { return setKey(key); }
  public ClosableInformationViewModel icon(int icon) { return setIcon(icon); }
  public ClosableInformationViewModel subtitle(CharSequence subtitle) { return setSubtitle(subtitle); }
  public ClosableInformationViewModel title(CharSequence title) { return setTitle(title); }
  public ClosableInformationViewModel isWarning(boolean isWarning) { return setIsWarning(isWarning); }
  public ClosableInformationViewModel onCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onCardClosed) { return setOnCardClosed(onCardClosed); }
}
