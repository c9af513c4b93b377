/*
 * Binds a full-width HeaderIconView from three values held by the model: an optional icon, a
 * required header text and an optional click listener. Setters call onMutation before writing a
 * field and return the model for chaining. title and color both write to the header and both mark
 * bit 1 of the assigned-attributes set, and addTo throws when that bit is clear. When a view last
 * showed a model of this same class, bind pushes only the values that differ; otherwise it sets
 * all three. equals and hashCode cover the icon and header by value and the listeners only by
 * whether they are null.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class SectionSingleRowFlatViewModel extends EpoxyModel<HeaderIconView>
        implements GeneratedModel<HeaderIconView>, ButtonModelBuilder {

    /**
     * Optional lifecycle listeners, compared in equals and hashCode only by whether each is null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<SectionSingleRowFlatViewModel, HeaderIconView> onBindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<SectionSingleRowFlatViewModel, HeaderIconView> onUnbindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionSingleRowFlatViewModel, HeaderIconView> onVisibilityChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionSingleRowFlatViewModel, HeaderIconView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    // Bit 1 records whether the required header has been assigned
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
    /**
     * Null means no icon. A full bind still passes the null to the view.
     */
    private Integer icon = null;
    /**
     * Starts as an empty StringAttributeData rather than null, so bind can call toString on it
     * without a null check. title or color fills it.
     */
    private StringAttributeData header = new StringAttributeData();
    private View.OnClickListener listener = null;

    @Override
    public void bind(HeaderIconView view) {
        super.bind(view);
        // A full bind calls every view setter, null values included, so no attribute is skipped.
        view.setIcon(this.icon);
        view.setListener(this.listener);
        // The header is resolved to text with the view's Context at bind time.
        view.setHeader(this.header.toString(view.getContext()));
    }

    @Override
    public void bind(HeaderIconView view, EpoxyModel previousModel) {
        // Only a previous model of this class can be diffed; any other goes through the full bind
        // below.
        if (previousModel instanceof SectionSingleRowFlatViewModel) {
            SectionSingleRowFlatViewModel that = (SectionSingleRowFlatViewModel) previousModel;
            super.bind(view);
            Integer icon = this.icon;
            // Icons are compared with equals and null-checked on both sides. For example, 5 after
            // 5 skips the call, while 5 after null or null after 5 calls setIcon.
            if (icon != null) {
                if (!icon.equals(that.icon)) {
                    view.setIcon(this.icon);
                }
            } else if (that.icon != null) {
                view.setIcon(this.icon);
            }

            // The listener is set again only when it changes between null and non-null, the same
            // test equals uses. Replacing one non-null listener with another therefore leaves the
            // view's listener as it was.
            boolean listenerIsNull = this.listener == null;
            if (listenerIsNull != (that.listener == null)) {
                view.setListener(this.listener);
            }

            StringAttributeData header = this.header;
            // The header text is re-resolved and set only when its StringAttributeData differs
            // from the previous model's.
            if (header != null) {
                if (!header.equals(that.header)) {
                    view.setHeader(this.header.toString(view.getContext()));
                }
            } else if (that.header != null) {
                view.setHeader(this.header.toString(view.getContext()));
            }

        } else {
            this.bind(view);
        }
    }

    @Override
    public HeaderIconView buildView(ViewGroup parent) {
        // The view is created in code from the parent's Context. -1 and -2 are MATCH_PARENT width
        // and WRAP_CONTENT height.
        HeaderIconView view = new HeaderIconView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(HeaderIconView view, int position) {
        // The listener runs before the check, so a listener that changes the model makes the check
        // throw.
        com.airbnb.epoxy.OnModelBoundListener<SectionSingleRowFlatViewModel, HeaderIconView> boundListener = this.onBindListener_epoxyGeneratedModel;
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, HeaderIconView view, int position) {
        // Throws when the model was edited after addTo and before this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionSingleRowFlatViewModel color(int color) {
        // onMutation comes before any write, so EpoxyModel can check the change first.
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        // Writes to the same header field as title, so whichever of color or title is called last
        // decides the header. The int goes through StringAttributeData's int overload.
        this.header.setValue(color);
        return this;
    }

    @Override
    public SectionSingleRowFlatViewModel title(CharSequence title) {
        this.onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        // A null title is rejected with IllegalArgumentException instead of being stored.
        if (title == null) {
            throw new IllegalArgumentException("header cannot be null");
        } else {
            this.header.setValue(title);
            return this;
        }
    }

    @Override
    public SectionSingleRowFlatViewModel icon(Integer icon) {
        this.onMutation();
        // Null is accepted here and means no icon.
        this.icon = icon;
        return this;
    }

    @Override
    public SectionSingleRowFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionSingleRowFlatViewModel key(CharSequence key) {
        // The key becomes the model id through EpoxyModel.id(CharSequence).
        super.id(key);
        return this;
    }

    @Override
    public SectionSingleRowFlatViewModel onClick(View.OnClickListener listener) {
        this.onMutation();
        // Null is allowed. unbind clears the view's listener either way.
        this.listener = listener;
        return this;
    }

    @Override
    public void unbind(HeaderIconView view) {
        super.unbind(view);
        // The base unbind runs first, then the optional unbind listener.
        if (this.onUnbindListener_epoxyGeneratedModel != null) {
            this.onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }

        // Drops the click listener from the recycled view so it no longer calls this model's
        // listener.
        view.setListener(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        // Only color or title set bit 1, so a model that got neither throws IllegalStateException
        // here. This happens after super.addTo and the debug validation have already run.
        if (!this.assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for setHeader");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource backs this view; buildView makes it in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, since getDefaultLayout has none.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the full width of a grid row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof SectionSingleRowFlatViewModel)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            SectionSingleRowFlatViewModel that = (SectionSingleRowFlatViewModel) object;
            // Lifecycle listeners count as equal when their nullness matches.
            if ((this.onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                // The icon and header compare by value. The click listener is compared last, and
                // only by nullness.
                Integer icon = this.icon;
                if (icon != null) {
                    if (!icon.equals(that.icon)) {
                        return false;
                    }
                } else if (that.icon != null) {
                    return false;
                }

                StringAttributeData header = this.header;
                if (header != null) {
                    if (!header.equals(that.header)) {
                        return false;
                    }
                } else if (that.header != null) {
                    return false;
                }

                boolean listenerIsNull = this.listener == null;
                boolean otherListenerIsNull = that.listener == null;
                return listenerIsNull == otherListenerIsNull;
            }
        }
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        // Builds the same chain as 31*result+field, in the order equals uses: listener bits, icon
        // hash, header hash, then 1 or 0 for the click listener. For example, with R after the
        // four bits, icon 5 (an Integer hashes to its value), header hash H and a listener set,
        // the result is ((R*31+5)*31+H)*31+1.
        int result = (this.onBindListener_epoxyGeneratedModel != null ? 1 : 0) + superHash * 31;
        result = result * 31 + (this.onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (this.onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = result * 31 + (this.onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        Integer icon = this.icon;
        int listenerHash = 0;
        int fieldHash;
        if (icon != null) {
            fieldHash = icon.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result * 31 + fieldHash) * 31;
        StringAttributeData header = this.header;
        if (header != null) {
            fieldHash = header.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        if (this.listener != null) {
            listenerHash = 1;
        }

        return result + listenerHash;
    }

    @Override
    public String toString() {
        // Prints the icon, header and listener, then the base description.
        return "SectionSingleRowFlatViewModel_{icon_Integer=" + this.icon + ", header_StringAttributeData=" + this.header + ", listener_OnClickListener=" + this.listener + "}" + super.toString();
    }
}
