/*
 * Describes one full-width MessageCard row in an Epoxy list. The builder setters store a title, a
 * message and a click listener, each after calling onMutation, and bind copies them onto a
 * MessageCard that buildView creates in code. addTo registers the model and throws unless the
 * required title was supplied through setSubtitle. When a view is rebound, the two-argument bind
 * compares against the previous model and sends only the values that changed. equals and hashCode
 * cover the same state, and the pre- and post-bind hooks use it to catch changes made after the
 * model was added.
 */
package app.ui.models;

import android.view.View.OnClickListener;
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

// @formatter:off
public class SectionItemFlatModel extends EpoxyModel<MessageCard>
    implements GeneratedModel<MessageCard>, ActionRowModelBuilder {

  // Bit 0 is set once the required title has been given.
  private final BitSet requiredFlags = new BitSet(3);
  /**
   * Hooks for bind, unbind and visibility events; equals and hashCode count each one only by
   * whether it is set.
   */
  private OnModelBoundListener<SectionItemFlatModel, MessageCard> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SectionItemFlatModel, MessageCard> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SectionItemFlatModel, MessageCard> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SectionItemFlatModel, MessageCard> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds the text from setSubtitle; unlike message it has no default value, and addTo requires
   * that it was set.
   */
  private StringAttributeData title = new StringAttributeData();
  /**
   * Holds the text from setButtonText and starts as null.
   */
  private StringAttributeData message = new StringAttributeData(null);
  /**
   * Click listener from setOnClickListener; bind gives it to the view and unbind clears it from
   * the view.
   */
  private OnClickListener listener = null;

  @Override
  public void bind(MessageCard object) {
    super.bind(object);
    object.setTitle(title.toString(object.getContext()));
    object.setListener(listener);
    object.setMessage(message.toString(object.getContext()));
  }

  @Override
  public void bind(MessageCard object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SectionItemFlatModel)) {
      bind(object);
      return;
    }
    SectionItemFlatModel that = (SectionItemFlatModel) previousModel;

    super.bind(object);
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    // The listener is re-sent only when its set-or-unset state differs between the two models,
    // which matches how equals compares it.
    if ((listener == null) != (that.listener == null)){
      object.setListener(listener);
    }
    if (message != null ? !message.equals(that.message) : that.message != null) {
      object.setMessage(message.toString(object.getContext()));
    }
  }

  @Override
  public MessageCard buildView(ViewGroup parent) {
    // Builds the card in code from the parent's Context, at full parent width with height wrapping
    // its content, so no layout resource is used.
    MessageCard v = new MessageCard(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(MessageCard object, int position) {
    // Runs the bound hook first and then checks the model's state against its state when added, so
    // a hook that changes the model during binding is caught here.
    OnModelBoundListener<SectionItemFlatModel, MessageCard> listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MessageCard object, int position) {
    // Catches changes made to the model after addTo but before it is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SectionItemFlatModel id(long layerResourceId) {
      super.id(layerResourceId);
      return this;
  }

  @Override
  public SectionItemFlatModel setTitle(CharSequence title) {
      // Uses the text only as the model id through super.id; it stores no displayed text and does
      // not call onMutation.
      super.id(title);
      return this;
  }

  @Override
  public SectionItemFlatModel setOnClickListener(OnClickListener listener) {
      onMutation();
      this.listener = listener;
      return this;
  }

  @Override
  public SectionItemFlatModel setButtonText(CharSequence buttonText) {
      onMutation();
      this.message.setValue(buttonText);
      return this;
  }

  @Override
  public SectionItemFlatModel setSubtitle(CharSequence value) {
      onMutation();
      this.requiredFlags.set(0);
      if (value == null)
      {
          throw new IllegalArgumentException("title cannot be null");
      }
      this.title.setValue(value);
      return this;
  }

  @Override
  public void unbind(MessageCard object) {
    // Runs the unbound hook and then removes the click listener, so a recycled card does not keep
    // this model's listener.
    super.unbind(object);
    OnModelUnboundListener<SectionItemFlatModel, MessageCard> listener = this.onModelUnboundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    object.setListener(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller first and then throws IllegalStateException if setSubtitle was
    // never called on this model.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SectionItemFlatModel)) return false;
    if (!super.equals(o)) return false;

    SectionItemFlatModel another = (SectionItemFlatModel) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (another.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (another.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (another.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (another.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (title != null ? !title.equals(another.title) : another.title != null) {
      return false;
    }
    if (message != null ? !message.equals(another.message) : another.message != null) {
      return false;
    }
    if ((listener == null) != (another.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines each part as result = 31 * result + part, with listeners adding 1 when set and 0
    // when not; two models that differ only in whether a click listener is set get hashes exactly
    // 1 apart.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (message != null ? message.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionItemFlatViewModel_{" +
        "title_StringAttributeData=" + title +
        ", message_StringAttributeData=" + message +
        ", listener_OnClickListener=" + listener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
