/*
 * Binds an icon, a title, a body text, a read-more text and a read-more callback onto a
 * MimeRioPromotionView in an Epoxy list. Setters store values after onMutation. addTo registers
 * the model and then refuses it if setReadMoreText was never called. bind pushes the values to the
 * view: all of them, or only those that differ when the previous model is of the same class.
 * unbind removes the callback from the view, and equals and hashCode compare the values while
 * counting the callback and listeners only by presence.
 */
package app.mimerio;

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

/**
 * Model for a MimeRioPromotionView. readMoreText is the only required attribute; icon, title,
 * text and the read-more callback may be left unset.
 */
public class MimeRioPromotionViewModel extends EpoxyModel<MimeRioPromotionView>
        implements GeneratedModel<MimeRioPromotionView> {

    /**
     * Only bit 3 is used: setReadMoreText sets it and addTo requires it.
     */
    private final BitSet assignedFlags = new BitSet(5);
    private OnModelBoundListener<MimeRioPromotionViewModel, MimeRioPromotionView> onBindListener;
    private OnModelVisibilityStateChangedListener<MimeRioPromotionViewModel, MimeRioPromotionView> onVisibilityStateChangedListener;
    private OnModelUnboundListener<MimeRioPromotionViewModel, MimeRioPromotionView> onUnbindListener;
    private OnModelVisibilityChangedListener<MimeRioPromotionViewModel, MimeRioPromotionView> onVisibilityChangedListener;
    private Integer icon = null;
    private StringAttributeData title = new StringAttributeData((CharSequence) null);
    private StringAttributeData text = new StringAttributeData((CharSequence) null);
    /**
     * Unlike title and text, this starts with no value and must be filled by setReadMoreText
     * before the model is added.
     */
    private StringAttributeData readMoreText = new StringAttributeData();
    /**
     * This is a Kotlin no-argument callback, and null means there is no read-more action.
     */
    private kotlin.jvm.functions.Function0<Unit> onReadMoreSelected = null;

    @Override
    public void bind(MimeRioPromotionView object) {
        super.bind(object);
        // The icon is passed as is, so a null icon reaches the view's setIcon. There is no
        // separate clear call as in BonusAmountViewModel.
        object.setIcon(icon);
        // The full bind sets the callback and all four values, whatever the recycled view showed
        // before.
        object.setOnReadMoreSelected(onReadMoreSelected);
        object.setReadMoreText(readMoreText.toString(object.getContext()));
        object.setTitle(title.toString(object.getContext()));
        object.setText(text.toString(object.getContext()));
    }

    @Override
    public void bind(MimeRioPromotionView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof MimeRioPromotionViewModel)) {
            bind(object);
            return;
        }
        MimeRioPromotionViewModel that = (MimeRioPromotionViewModel) previousModel;
        super.bind(object);
        if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
            object.setIcon(icon);
        }
        // Callbacks are compared only by being null or not. Going from no callback to one, or
        // back, rebinds it, but replacing one non-null callback with another leaves the view
        // holding the one it already had.
        if ((onReadMoreSelected == null) != (that.onReadMoreSelected == null)) {
            object.setOnReadMoreSelected(onReadMoreSelected);
        }
        // This null-safe comparison skips the view setter when the previous model held equal text.
        if (readMoreText != null ? !readMoreText.equals(that.readMoreText) : that.readMoreText != null) {
            object.setReadMoreText(readMoreText.toString(object.getContext()));
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            object.setText(text.toString(object.getContext()));
        }
    }

    @Override
    public MimeRioPromotionView buildView(ViewGroup parent) {
        MimeRioPromotionView v = new MimeRioPromotionView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(MimeRioPromotionView object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MimeRioPromotionView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public MimeRioPromotionViewModel setIcon(Integer icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public MimeRioPromotionViewModel id(long id) {
        super.id(id);
        return this;
    }

    public MimeRioPromotionViewModel setModelTag(CharSequence tag) {
        super.id(tag);
        return this;
    }

    public MimeRioPromotionViewModel setOnReadMoreSelected(
            kotlin.jvm.functions.Function0<Unit> onReadMoreSelected) {
        onMutation();
        // The callback is stored as given, and in equals and hashCode only its presence counts.
        this.onReadMoreSelected = onReadMoreSelected;
        return this;
    }

    public MimeRioPromotionViewModel setReadMoreText(CharSequence readMoreText) {
        onMutation();
        assignedFlags.set(3);
        // Null is rejected, so a successful call always leaves a caller-supplied value in
        // readMoreText.
        if (readMoreText == null) {
            throw new IllegalArgumentException(
                    "readMoreText cannot be null");
        }
        this.readMoreText.setValue(readMoreText);
        return this;
    }

    public MimeRioPromotionViewModel setText(CharSequence text) {
        onMutation();
        this.text.setValue(text);
        return this;
    }

    public MimeRioPromotionViewModel setTitle(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    @Override
    public void unbind(MimeRioPromotionView object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        // Clearing the callback on unbind keeps a recycled view from running the action of a model
        // it no longer shows.
        object.setOnReadMoreSelected(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This is checked after the base addTo, so a model missing readMoreText fails when the
        // controller builds its models, not later at bind time.
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setReadMoreText");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MimeRioPromotionViewModel)) return false;
        if (!super.equals(o)) return false;
        MimeRioPromotionViewModel that = (MimeRioPromotionViewModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (readMoreText != null ? !readMoreText.equals(that.readMoreText) : that.readMoreText != null) {
            return false;
        }
        // Presence only: two models with different non-null callbacks compare equal.
        if ((onReadMoreSelected == null) != (that.onReadMoreSelected == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (readMoreText != null ? readMoreText.hashCode() : 0);
        // The callback adds 1 when set and 0 otherwise, mirroring equals.
        result = 31 * result + (onReadMoreSelected != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MimeRioPromotionViewModel_{"
                + "icon_Integer=" + icon
                + ", title_StringAttributeData=" + title
                + ", text_StringAttributeData=" + text
                + ", readMoreText_StringAttributeData=" + readMoreText
                + "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item takes the full row width in a grid.
        return totalSpanCount;
    }
}
