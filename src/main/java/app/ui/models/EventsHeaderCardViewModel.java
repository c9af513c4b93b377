/*
 * Describes one full-width header row for an Epoxy list: it builds an EventsHeaderCardView in
 * code, holds a title and a subtitle as StringAttributeData, and copies them onto the view when
 * bound. Setters call onMutation before changing state and record in assignedFlags which text was
 * given. addTo rejects the model unless both texts were given. When a view is rebound from a
 * previous model of the same class, only texts that differ are pushed. equals and hashCode cover
 * the two texts plus whether each listener is present.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class EventsHeaderCardViewModel extends EpoxyModel<EventsHeaderCardView> implements GeneratedModel<EventsHeaderCardView>, HeaderRowModelBuilder {

    /**
     * Bit 0 records that setText ran and bit 1 that setSubtitleText ran; addTo reads both.
     */
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * Filled by setText through setValue; bind resolves it to a string with the view's Context.
     */
    private StringAttributeData title = new StringAttributeData();
    /**
     * Filled by setSubtitleText and resolved the same way as title.
     */
    private StringAttributeData subTitle = new StringAttributeData();
    /**
     * Listeners count only by presence in equals and hashCode; onBindListener runs in
     * handlePostBind and onUnbindListener in unbind.
     */
    private OnModelBoundListener<EventsHeaderCardViewModel, EventsHeaderCardView> onBindListener;
    private OnModelUnboundListener<EventsHeaderCardViewModel, EventsHeaderCardView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<EventsHeaderCardViewModel, EventsHeaderCardView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<EventsHeaderCardViewModel, EventsHeaderCardView> onVisibilityChangedListener;

    @Override
    protected int getDefaultLayout() {
        // There is no layout id because buildView creates the view in code, so any call here fails
        // with UnsupportedOperationException.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The model is handed to the controller first and only then are the required texts
        // checked, so a missing text throws after the add has run.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Subtitle is checked before title, so with neither set the message names setSubTitle.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setSubTitle");
        }
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    public void bind(EventsHeaderCardView view) {
        // A full bind sets both texts unconditionally, resolving each StringAttributeData with the
        // view's Context.
        super.bind(view);
        view.setSubTitle(subTitle.toString(view.getContext()));
        view.setTitle(title.toString(view.getContext()));
    }

    @Override
    public void bind(EventsHeaderCardView view, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so the full bind is
        // used instead.
        if (!(previousModel instanceof EventsHeaderCardViewModel)) {
            bind(view);
            return;
        }
        final EventsHeaderCardViewModel that = (EventsHeaderCardViewModel) previousModel;
        super.bind(view);
        // Only changed texts are pushed: if the previous model had the same subtitle but another
        // title, setSubTitle is skipped and only setTitle runs.
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
            view.setSubTitle(subTitle.toString(view.getContext()));
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.toString(view.getContext()));
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full count makes the header take a whole grid row: with 3 spans it returns
        // 3 whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    public EventsHeaderCardView buildView(ViewGroup parent) {
        final EventsHeaderCardView v = new EventsHeaderCardView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full parent width, height sized to the
        // content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    protected int getViewType() {
        // Every instance returns the same fixed value, with no call to getDefaultLayout.
        return 0;
    }

    @Override
    public void handlePostBind(EventsHeaderCardView view, int position) {
        // The bind listener runs before the check, so a change the listener makes to this model is
        // caught by the validation that follows.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder helper, EventsHeaderCardView object, int position) {
        // Checks that the model still matches its state from when it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public EventsHeaderCardViewModel id(long id) {
        // Returns this typed as the subclass so calls keep chaining; the id itself is kept by the
        // base class.
        super.id(id);
        return this;
    }

    /**
     * This passes the text to the inherited id and sets neither flag. It does not satisfy the
     * title requirement in addTo.
     */
    @Override
    public EventsHeaderCardViewModel setTextWithId(CharSequence text, long id) {
        super.id(text,  id);
        return this;
    }

    @Override
    public EventsHeaderCardViewModel setSubtitleText(CharSequence subTitle) {
        // onMutation runs before the field changes so the base class can catch edits made after
        // the model was added.
        onMutation();
        assignedFlags.set(1);
        // A null subtitle is rejected with IllegalArgumentException; the stored text changes only
        // for non-null input.
        if (subTitle == null) {
            throw new IllegalArgumentException("subTitle cannot be null");
        }
        this.subTitle.setValue(subTitle);
        return this;
    }

    @Override
    public EventsHeaderCardViewModel setText(CharSequence title) {
        // Same order as setSubtitleText: onMutation, bit 0, null check, then the value is stored.
        onMutation();
        assignedFlags.set(0);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.title.setValue(title);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only if base state, presence of each of the four listeners and both texts match;
        // listener identity is ignored.
        if (this == o) return true;
        if (!(o instanceof EventsHeaderCardViewModel)) return false;
        if (!super.equals(o)) return false;

        EventsHeaderCardViewModel that = (EventsHeaderCardViewModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0, then the two text hashes follow, each step
        // multiplying by 31 with int wraparound. For example, a base hash of 0 with only
        // onBindListener set and both texts hashing to 0 gives 31^5 = 28629151.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the two texts, followed by the base class's own string.
        return "EventsHeaderCardViewModel_{"
                + "title_StringAttributeData=" + title
                + ", subTitle_StringAttributeData=" + subTitle
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(EventsHeaderCardView view) {
        // The base unbind runs before the unbind listener is told.
        super.unbind(view);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, view);
        }
    }
}
