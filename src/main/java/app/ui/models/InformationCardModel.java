/*
 * Describes a full-width card that shows a title and a subtitle on a TitleSubtitleView, and
 * exposes its setters through the TitleSubtitleModel interface it implements. Setters store text
 * in StringAttributeData holders; addTo then requires the subtitle, while the title may be left at
 * its default. Binding resolves both texts with the view's Context, and binding again over an
 * earlier InformationCardModel writes only the texts that differ. equals and hashCode include both
 * texts and whether each listener is present, so any text change makes Epoxy treat the card as
 * changed.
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

public class InformationCardModel extends EpoxyModel<TitleSubtitleView>
        implements GeneratedModel<TitleSubtitleView>, TitleSubtitleModel {
    // Tracks which properties have been explicitly set
    private final BitSet assignedFields;

    /**
     * Read only for presence in equals and hashCode, and to dispatch in handlePostBind and unbind.
     */
    private OnModelBoundListener<InformationCardModel, TitleSubtitleView> boundListener;

    private OnModelUnboundListener<InformationCardModel, TitleSubtitleView> unbindListener;

    private OnModelVisibilityChangedListener<InformationCardModel, TitleSubtitleView> visibilityStateChangedListener;

    private OnModelVisibilityStateChangedListener<InformationCardModel, TitleSubtitleView> visibilityChangedListener;
    /**
     * Required text, tracked by bit 0.
     */
    private StringAttributeData subtitle;
    /**
     * Optional text with no assigned bit; setTitle stores into it without any check.
     */
    private StringAttributeData title;

    public InformationCardModel() {
        // Only bit 0, the subtitle, is used in this class.
        this.assignedFields = new BitSet(2);
        this.subtitle = new StringAttributeData();
        // Unlike the subtitle, the title starts from an explicit null default, and addTo never
        // checks it.
        this.title = new StringAttributeData(null);
    }

    @Override
    public void bind(TitleSubtitleView object) {
        super.bind(object);
        // Both texts are resolved with the view's Context at bind time, so string resources follow
        // the view's current configuration.
        object.setTitle(this.title.toString(object.getContext()));
        object.setSubtitle(this.subtitle.toString(object.getContext()));
    }

    // Only pushes the properties that differ from the previously bound model
    @Override
    public void bind(TitleSubtitleView object, EpoxyModel<?> previousModel) {
        // Without a previous InformationCardModel there is nothing to compare, so both texts are
        // written.
        if (!(previousModel instanceof InformationCardModel)) {
            this.bind(object);
            return;
        }
        InformationCardModel informationCardModel = (InformationCardModel) previousModel;
        super.bind(object);
        // Written only when the text holders differ by StringAttributeData.equals; both holders
        // are created in the constructor, so the null branches do not arise here.
        if (this.title != null ? !this.title.equals(informationCardModel.title) : informationCardModel.title != null) {
            object.setTitle(this.title.toString(object.getContext()));
        }
        // Subtitle is checked after title, in the same order as the full bind.
        if (this.subtitle != null ? !this.subtitle.equals(informationCardModel.subtitle) : informationCardModel.subtitle != null) {
            object.setSubtitle(this.subtitle.toString(object.getContext()));
        }
    }

    @Override
    public TitleSubtitleView buildView(ViewGroup viewGroup) {
        TitleSubtitleView view = new TitleSubtitleView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card spans the width and wraps its
        // height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Views are built in buildView, so asking for a layout resource throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Takes all spans in a grid; with 4 spans it returns 4, so the card sits alone on its row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Fixed view type 0, as this card has no layout resource.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void unbind(TitleSubtitleView object) {
        super.unbind(object);
        // Copied to a local before the null check so both steps use one reference.
        OnModelUnboundListener<InformationCardModel, TitleSubtitleView> listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        // Only the subtitle is required; a model with no title passes this check.
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setSubtitle");
        }
    }

    @Override
    public void handlePostBind(TitleSubtitleView object, int position) {
        OnModelBoundListener<InformationCardModel, TitleSubtitleView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // The listener runs before this check, so the check reports a model that the listener
        // changed.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TitleSubtitleView object, int position) {
        // Reports a model changed after addTo but before it was bound, with its position.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Overridden to return this class, so id can be chained with the setters.
     */
    @Override
    public InformationCardModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Forwards to EpoxyModel.id(CharSequence) and returns this class, as the interface requires.
     */
    @Override
    public InformationCardModel setId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public InformationCardModel setSubtitle(CharSequence text) {
        this.onMutation();
        // Bit 0 is set before the null check, so a null argument is marked as given, then throws
        // IllegalArgumentException and keeps the old subtitle.
        this.assignedFields.set(0);
        if (text == null) {
            throw new IllegalArgumentException("subtitle cannot be null");
        }
        this.subtitle.setValue(text);
        return this;
    }

    /**
     * No null check and no bit: the title is optional and setValue receives whatever is passed.
     */
    @Override
    public InformationCardModel setTitle(CharSequence charSequence) {
        onMutation();
        title.setValue(charSequence);
        return this;
    }

    /**
     * Listeners count only by presence, so two models with different non-null listeners and the
     * same texts are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof InformationCardModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        InformationCardModel other = (InformationCardModel) object;
        if ((this.boundListener == null) != (other.boundListener == null)) {
            return false;
        }
        if ((this.unbindListener == null) != (other.unbindListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (other.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (other.visibilityStateChangedListener == null)) {
            return false;
        }
        // Texts compare through StringAttributeData.equals, so two holders with the same content
        // match even as separate objects.
        if (this.subtitle != null ? !this.subtitle.equals(other.subtitle) : other.subtitle != null) {
            return false;
        }
        if (this.title != null ? !this.title.equals(other.title) : other.title != null) {
            return false;
        }
        return true;
    }

    /**
     * Multiply-by-31 mixing; with super's hash h, no listeners, subtitle hash s and title hash t,
     * the result is h·31^6 + s·31 + t, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + (this.boundListener != null ? 1 : 0);
        result = result * 31 + (this.unbindListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityChangedListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = result * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("InformationCardViewModel_{");
        stringBuilder.append("subtitle_StringAttributeData=");
        stringBuilder.append(this.subtitle);
        stringBuilder.append(", ");
        stringBuilder.append("title_StringAttributeData=");
        stringBuilder.append(this.title);
        stringBuilder.append("}");
        // The base model's text is appended after the closing brace.
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

}
