/*
 * Holds an optional icon, title, button text and selection callback and binds them onto a
 * full-width SwishEmptyCardView built in code. Setters call onMutation before writing and return
 * the model, so calls chain. The title and button text are StringAttributeData values resolved
 * against the view's Context at bind time. When the view last showed a model of the same class,
 * bind sets only the values that differ; otherwise it sets all four. Unbind clears the card's
 * selection callback, and equals and hashCode compare the callback and lifecycle listeners only by
 * whether they are null.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for a SwishEmptyCardView with an icon, a title, button text and a selection
 * callback. No attribute is required, so addTo adds no check of its own.
 */
public class SwishEmptyCardViewModel extends com.airbnb.epoxy.EpoxyModel<SwishEmptyCardView>
        implements com.airbnb.epoxy.GeneratedModel<SwishEmptyCardView> {

    /**
     * Optional lifecycle listeners. equals and hashCode look only at whether each is null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<SwishEmptyCardViewModel, SwishEmptyCardView> onBindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<SwishEmptyCardViewModel, SwishEmptyCardView> onUnbindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SwishEmptyCardViewModel, SwishEmptyCardView> onVisibilityChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SwishEmptyCardViewModel, SwishEmptyCardView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Null means no icon.
     */
    private Integer icon = null;
    /**
     * Both texts start as StringAttributeData built with a null default, and the fields are never
     * reassigned, so bind calls toString on them without a null check.
     */
    private StringAttributeData title = new StringAttributeData(null);
    private StringAttributeData buttonText = new StringAttributeData(null);
    /**
     * A Kotlin no-argument callback; null means none.
     */
    private Function0<Unit> onCardSelected = null;

    @Override
    public void bind(SwishEmptyCardView view) {
        super.bind(view);
        // A full bind calls every view setter, null values included.
        view.setIcon(this.icon);
        // Both texts are resolved with the view's Context here.
        view.setButtonText(this.buttonText.toString(view.getContext()));
        view.setOnCardSelected(this.onCardSelected);
        view.setTitle(this.title.toString(view.getContext()));
    }

    @Override
    public void bind(SwishEmptyCardView view, EpoxyModel previousModel) {
        // Only a previous model of this class can be diffed; any other goes through the full bind.
        if (previousModel instanceof SwishEmptyCardViewModel) {
            SwishEmptyCardViewModel that = (SwishEmptyCardViewModel) previousModel;
            super.bind(view);
            Integer icon = this.icon;
            boolean onCardSelectedIsNull;
            // Compares the icon with null checks on both sides. For example, icon 3 after 3 skips
            // setIcon, while 3 after null or null after 3 calls it.
            if (icon != null) {
                if (!icon.equals(that.icon)) {
                    view.setIcon(this.icon);
                }
            } else if (that.icon != null) {
                view.setIcon(this.icon);
            }

            StringAttributeData buttonText = this.buttonText;
            // The button text is re-resolved only when its StringAttributeData differs from the
            // previous model's.
            if (buttonText != null) {
                if (!buttonText.equals(that.buttonText)) {
                    view.setButtonText(this.buttonText.toString(view.getContext()));
                }
            } else if (that.buttonText != null) {
                view.setButtonText(this.buttonText.toString(view.getContext()));
            }

            // The callback is set again only when it changes between null and non-null, the test
            // equals uses. One non-null callback replaced by another therefore leaves the view's
            // callback as it was.
            onCardSelectedIsNull = this.onCardSelected == null;
            if (onCardSelectedIsNull != (that.onCardSelected == null)) {
                view.setOnCardSelected(this.onCardSelected);
            }

            StringAttributeData title = this.title;
            // The title gets the same compare-then-set treatment as the button text.
            if (title != null) {
                if (!title.equals(that.title)) {
                    view.setTitle(this.title.toString(view.getContext()));
                }
            } else if (that.title != null) {
                view.setTitle(this.title.toString(view.getContext()));
            }

        } else {
            this.bind(view);
        }
    }

    @Override
    public SwishEmptyCardView buildView(ViewGroup parent) {
        SwishEmptyCardView view = new SwishEmptyCardView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public SwishEmptyCardViewModel setButtonText(CharSequence buttonText) {
        // onMutation runs before the write so EpoxyModel can check the change first.
        this.onMutation();
        this.buttonText.setValue(buttonText);
        return this;
    }

    @Override
    public void handlePostBind(SwishEmptyCardView view, int position) {
        // The bound listener runs before the check, so if it edits the model the check throws.
        com.airbnb.epoxy.OnModelBoundListener<SwishEmptyCardViewModel, SwishEmptyCardView> boundListener = this.onBindListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SwishEmptyCardView view, int position) {
        // Throws when the model changed between addTo and this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SwishEmptyCardViewModel id(long id) {
        super.id(id);
        return this;
    }

    public SwishEmptyCardViewModel setKey(CharSequence key) {
        // The key becomes the model id through EpoxyModel.id(CharSequence), so equal keys give
        // equal ids.
        super.id(key);
        return this;
    }

    public SwishEmptyCardViewModel setOnCardSelected(Function0<Unit> onCardSelected) {
        this.onMutation();
        // Null is allowed and clears the callback.
        this.onCardSelected = onCardSelected;
        return this;
    }

    public SwishEmptyCardViewModel setTitle(CharSequence title) {
        this.onMutation();
        // Stored as the CharSequence value of the title's StringAttributeData.
        this.title.setValue(title);
        return this;
    }

    @Override
    public void unbind(SwishEmptyCardView view) {
        // The base unbind runs first, then the optional unbind listener.
        super.unbind(view);
        if (this.onUnbindListener_epoxyGeneratedModel != null) {
            this.onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }

        // Clears the selection callback on the recycled view so it no longer invokes this model's
        // callback.
        view.setOnCardSelected(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs Epoxy's debug-time validation after registering with the controller.
        this.addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // Fails fast, because the view is made in code rather than inflated.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, as getDefaultLayout has none.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills the full width of a grid row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof SwishEmptyCardViewModel)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            SwishEmptyCardViewModel that = (SwishEmptyCardViewModel) object;
            // Lifecycle listeners must agree only on nullness.
            if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                // The icon, title and button text compare by value. The callback is compared last,
                // and only by nullness.
                Integer icon = this.icon;
                if (icon != null) {
                    if (!icon.equals(that.icon)) {
                        return false;
                    }
                } else if (that.icon != null) {
                    return false;
                }

                // The local text holds the title first and is then reused for the button text.
                StringAttributeData text = this.title;
                if (text != null) {
                    if (!text.equals(that.title)) {
                        return false;
                    }
                } else if (that.title != null) {
                    return false;
                }

                text = this.buttonText;
                if (text != null) {
                    if (!text.equals(that.buttonText)) {
                        return false;
                    }
                } else if (that.buttonText != null) {
                    return false;
                }

                boolean onCardSelectedIsNull = this.onCardSelected == null;
                boolean otherOnCardSelectedIsNull = that.onCardSelected == null;
                return onCardSelectedIsNull == otherOnCardSelectedIsNull;
            }
        }
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        // Builds the 31-based chain in the order equals uses: four listener bits, icon, title,
        // button text, then 1 or 0 for the callback. For example, from R after the listener bits,
        // with icon 3, title hash T, button text hash B and a callback set, the result is
        // (((R*31+3)*31+T)*31+B)*31+1.
        int result = (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0) + superHash * 31;
        result = result * 31 + (this.onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        Integer icon = this.icon;
        int onCardSelectedHash = 0;
        int fieldHash;
        if (icon != null) {
            fieldHash = icon.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result * 31 + fieldHash) * 31;
        StringAttributeData text = this.title;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.buttonText;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        if (this.onCardSelected != null) {
            onCardSelectedHash = 1;
        }

        return result + onCardSelectedHash;
    }

    @Override
    public String toString() {
        // Prints the icon, title and button text but not the callback, then the base description.
        return "SwishEmptyCardViewModel_{icon_Integer=" + this.icon + ", title_StringAttributeData=" + this.title + ", buttonText_StringAttributeData=" + this.buttonText + "}" + super.toString();
    }
}
