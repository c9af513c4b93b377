/*
 * Describes a full-width card that shows a title, a text and an image resource id in an
 * ImageTitleTextView built in code. Title and text are required: their setters reject null and set
 * bits 0 and 1 of requiredFields, and addTo throws IllegalStateException if either bit is still
 * clear. Image keeps its default of 0 when it is never set. bind copies all three values into the
 * view, while the two-argument bind copies only those that differ from the previous model. The
 * bind hooks check that the model's hashCode-based state has not changed since it was added.
 */
package app.views;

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

public class LoyaltyErrorCardModel extends EpoxyModel<ImageTitleTextView>
    implements GeneratedModel<ImageTitleTextView> {
    /**
     * Records which required setters have run: bit 0 for setTitle and bit 1 for setText. Bits are
     * only ever set here, never cleared.
     */
    private final BitSet requiredFields = new BitSet(3);


    private String title;

    private String text;

    /**
     * Stays 0 when setImage is never called, and is passed to the view unchanged.
     */
    private int image = 0;



    private OnModelBoundListener<LoyaltyErrorCardModel, ImageTitleTextView> onBindListener_Epoxy_GeneratedModel;
    private OnModelUnboundListener<LoyaltyErrorCardModel, ImageTitleTextView> onUnbindListener_Epoxy_GeneratedModel;
    private OnModelVisibilityStateChangedListener<LoyaltyErrorCardModel, ImageTitleTextView> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    private OnModelVisibilityChangedListener<LoyaltyErrorCardModel, ImageTitleTextView> onVisibilityChangedListener_Epoxy_GeneratedModel;

    /**
     * The required checks come after the add, with title checked first. For example, a model on
     * which only setText was called throws with the setTitle message.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
        if (!requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for setText");
        }

    }

    @Override
    public void bind(ImageTitleTextView object) {
        super.bind(object);
        object.setTitle(title);
        object.setText(text);
        object.setImage(image);
    }

    /**
     * Diff bind: each value is set on the view only if it differs from the previous model's, with
     * strings compared by equals and image by ==. A previous model of another class gets a full
     * bind through bind(object).
     */
    @Override
    public void bind(ImageTitleTextView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof LoyaltyErrorCardModel)) {
            bind(object);
            return;
        }
        LoyaltyErrorCardModel that = (LoyaltyErrorCardModel) previousModel;
        super.bind(object);
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title);
        }
        if ((text != null ? !text.equals(that.text) : that.text != null)) {
            object.setText(text);
        }
        if (image != that.image) {
            object.setImage(image);
        }
    }

    /**
     * Built in code with the parent's context, as wide as the parent and as tall as its content.
     */
    @Override
    public ImageTitleTextView buildView(ViewGroup parent) {
        ImageTitleTextView result = new ImageTitleTextView(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * The bound listener runs before the check, so changes made by either bind or the listener are
     * caught.
     */
    @Override
    public void handlePostBind(final ImageTitleTextView object, int position) {
        if (onBindListener_Epoxy_GeneratedModel != null) {
            onBindListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ImageTitleTextView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoyaltyErrorCardModel id(long id) {
        super.id(id);
        return this;
    }

    public LoyaltyErrorCardModel setId(CharSequence keysSupplier) {
        super.id(keysSupplier);
        return this;
    }


    /**
     * Any int is accepted, including 0. onMutation runs first so that Epoxy can check whether the
     * model may still change.
     */
    public LoyaltyErrorCardModel setImage(int image) {
            onMutation();
        this.image = image;
        return this;
    }

    /**
     * Only whether a listener is set takes part in equals and hashCode, so swapping one listener
     * for another does not make the model differ.
     */
    public LoyaltyErrorCardModel setOnBindListener(OnModelBoundListener<LoyaltyErrorCardModel, ImageTitleTextView> onBindListener) {

            onMutation();
        this.onBindListener_Epoxy_GeneratedModel = onBindListener;
        return this;
    }



    /**
     * Null is rejected before the required bit or the field changes, so a failed call leaves the
     * model untouched.
     */
    public LoyaltyErrorCardModel setText(String text) {
        if (text== null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.requiredFields.set(1);
            onMutation();
        this.text = text;
        return this;
    }


    /**
     * Follows the same rule as setText: the bit records that a non-null title was given at least
     * once.
     */
    public LoyaltyErrorCardModel setTitle(String title) {
        if (title== null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.requiredFields.set(0);
            onMutation();
        this.title = title;
        return this;
    }



    /**
     * Only the unbound listener runs here; nothing on the view is reset.
     */
    @Override
    public void unbind(ImageTitleTextView object) {
        super.unbind(object);
        if (onUnbindListener_Epoxy_GeneratedModel != null) {
            onUnbindListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
        }
    }


    /**
     * Views come only from buildView, so there is no layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spanning every column makes the card full width.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Listeners compare only by null-ness. Title and text compare by value, with two nulls
     * counting as equal, and image compares with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof LoyaltyErrorCardModel)) return false;
        if (!super.equals(o)) return false;
        LoyaltyErrorCardModel that = (LoyaltyErrorCardModel) o;
        if ((onBindListener_Epoxy_GeneratedModel == null) != (that.onBindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_Epoxy_GeneratedModel == null) != (that.onUnbindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (image != that.image) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: listener flags add 1 or 0, strings add their hash or 0 for null, and image
     * adds its raw value. Models that are equal therefore always hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + image;
        return result;
    }

    /**
     * Prints the three values ahead of the base model's description.
     */
    @Override
    public String toString() {
        return "LoyaltyErrorCardModel_{"
            + "title_String=" + title
            + ", text_String=" + text
            + ", image_Int=" + image
            + "}"
            + super.toString();
    }

    /**
     * Returns a fixed 0 instead of a layout id, since getDefaultLayout has none.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
