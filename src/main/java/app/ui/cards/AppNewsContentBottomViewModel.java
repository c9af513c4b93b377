/*
 * Describes one full-width list item for an Epoxy controller, shown by a TopImageCardView that is
 * built in code and not inflated from a layout. Callers chain the setters to fill in the image
 * URL, the wide-image flag, the title and the description. addTo registers the model and requires
 * that setImageUrl was called. When a row is bound, bind pushes every attribute to the view, or
 * the two-argument bind pushes only the attributes that differ from the model bound before. equals
 * and hashCode cover the same attributes, and Epoxy relies on them to diff models and to detect
 * edits made after adding.
 */
package app.ui.cards;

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

public class AppNewsContentBottomViewModel extends EpoxyModel<TopImageCardView> implements GeneratedModel<TopImageCardView> {

  /**
   * Required attribute. It stays null until setImageUrl runs, and that setter refuses null, so it
   * is non-null once addTo passes its check.
   */
  private String imageUrl;
  private boolean isWideImage = false;
  private OnModelBoundListener<AppNewsContentBottomViewModel, TopImageCardView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<AppNewsContentBottomViewModel, TopImageCardView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<AppNewsContentBottomViewModel, TopImageCardView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<AppNewsContentBottomViewModel, TopImageCardView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds a null value until setTitle runs. The text is resolved against the view's Context only
   * at bind time.
   */
  private StringAttributeData title = new StringAttributeData(null);
  private StringAttributeData description = new StringAttributeData(null);
  /**
   * Only bit 0 is used, set by setImageUrl and read by addTo to enforce the required image URL.
   */
  private final BitSet requiredFields = new BitSet(4);

  @Override
  public void bind(TopImageCardView object) {
    super.bind(object);
    object.setImageUrl(imageUrl);
    object.setIsWideImage(isWideImage);
    object.setTitle(title.toString(object.getContext()));
    object.setDescription(description.toString(object.getContext()));
  }

  /**
   * Diff-bind against the model previously bound to this view. For example, if only the title
   * changed, only setTitle is called on the view. If otherModel is a different class, it falls
   * back to a full bind.
   */
  @Override
  public void bind(TopImageCardView object, EpoxyModel otherModel) {
    if (!(otherModel instanceof AppNewsContentBottomViewModel)) {
      bind(object);
      return;
    }
    AppNewsContentBottomViewModel that = (AppNewsContentBottomViewModel) otherModel;
    super.bind(object);
    if ((imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)) {
      object.setImageUrl(imageUrl);
    }
    if (isWideImage != that.isWideImage) {
      object.setIsWideImage(isWideImage);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.toString(object.getContext()));
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      object.setDescription(description.toString(object.getContext()));
    }
  }

  /**
   * The card fills its parent in both width and height, using margin-capable layout params.
   */
  @Override
  public TopImageCardView buildView(ViewGroup parent) {
    TopImageCardView v = new TopImageCardView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  /**
   * Always takes the whole row. In a 3-span grid it returns 3, so no other item shares its line.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public AppNewsContentBottomViewModel setDescription(CharSequence description) {
    // onMutation must run before the field changes so the base class can flag edits to a model
    // that is already added.
    onMutation();
    this.description.setValue(description);
    return this;
  }

  /**
   * The bound listener runs before the check, so a listener that edits the model makes the check
   * fail with this message.
   */
  @Override
  public void handlePostBind(TopImageCardView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TopImageCardView object, int position) {
    // Compares the current hashCode with the one recorded when the model was added, so every bound
    // attribute must feed hashCode.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AppNewsContentBottomViewModel id(long id) {
    super.id(id);
    return this;
  }

  public AppNewsContentBottomViewModel setId(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public AppNewsContentBottomViewModel setImageUrl(String imageUrl) {
    // The null check comes first, so a rejected call leaves the model untouched.
    if (imageUrl == null) {
      throw new IllegalArgumentException("imageUrl cannot be null");
    }
    this.requiredFields.set(0);
    onMutation();
    this.imageUrl = imageUrl;
    return this;
  }

  public AppNewsContentBottomViewModel setIsWideImage(boolean isWideImage) {
    onMutation();
    this.isWideImage = isWideImage;
    return this;
  }

  public AppNewsContentBottomViewModel setTitle(CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }

  @Override
  public void unbind(TopImageCardView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Fails when setImageUrl was never called.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setImageUrl");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AppNewsContentBottomViewModel)) return false;
    // Base-class state such as the id must match before any attribute is compared.
    if (!super.equals(o)) return false;
    AppNewsContentBottomViewModel that = (AppNewsContentBottomViewModel) o;
    // Listeners count only by presence. Two models holding different listener instances still
    // compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)) {
      return false;
    }
    if (isWideImage != that.isWideImage) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 so the hash agrees with the presence-only equals. For example,
    // with a prior result r, this step gives 31*r+1 when a listener is set.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
    result = 31 * result + (isWideImage ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four attributes and then appends the base-class description.
    return "AppNewsContentBottomViewModel_{" +
        "imageUrl_String=" + imageUrl +
        ", isWideImage_Boolean=" + isWideImage +
        ", title_StringAttributeData=" + title +
        ", description_StringAttributeData=" + description +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
