/*
 * Feeds a MimeRioListView in an Epoxy list with a title, a text, an info text, three visibility
 * switches and a list of MimeRioStatusViewModel items. Setters store values after onMutation.
 * setMimeRioStatusViewModels also rejects null and marks the list as given, and addTo refuses the
 * model if the list was never given. bind pushes all seven values to the view, or only those that
 * differ when the previous model is of the same class. equals and hashCode cover every value,
 * including the list contents, while listeners count only by presence.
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
import java.util.List;

/**
 * Model for a MimeRioListView. mimeRioStatusViewModels is required and must be non-null; the
 * three visibility flags default to false and the texts to null.
 */
public class MimeRioViewModel extends EpoxyModel<MimeRioListView>
        implements GeneratedModel<MimeRioListView> {

    /**
     * Only bit 3 is ever read, by addTo, to confirm that setMimeRioStatusViewModels was called.
     */
    private final BitSet assignedFlags = new BitSet(7);
    /**
     * The bound and unbound listeners are called from handlePostBind and unbind. All four
     * listeners enter equals and hashCode only as null or non-null.
     */
    private OnModelBoundListener<MimeRioViewModel, MimeRioListView> onBindListener;
    private OnModelVisibilityStateChangedListener<MimeRioViewModel, MimeRioListView> onVisibilityStateChangedListener;
    private OnModelUnboundListener<MimeRioViewModel, MimeRioListView> onUnbindListener;
    private OnModelVisibilityChangedListener<MimeRioViewModel, MimeRioListView> onVisibilityChangedListener;
    /**
     * The three switches start false and are pushed on every full bind, so an unset switch turns
     * its view element off rather than leaving it as it was.
     */
    private boolean infoTextVisible = false;
    private boolean starIconVisible = false;
    private boolean walletIconVisible = false;
    /**
     * This has no default and stays null until setMimeRioStatusViewModels is called, which addTo
     * requires.
     */
    private List<MimeRioStatusViewModel> mimeRioStatusViewModels;
    /**
     * Texts start empty of value and are resolved against the view's context when bound.
     */
    private StringAttributeData title = new StringAttributeData((CharSequence) null);
    private StringAttributeData text = new StringAttributeData((CharSequence) null);
    private StringAttributeData infoText = new StringAttributeData((CharSequence) null);

    @Override
    public void bind(MimeRioListView object) {
        super.bind(object);
        // The full bind sets every attribute, whatever state the recycled view was in.
        object.setInfoText(infoText.toString(object.getContext()));
        object.setWalletIconVisible(walletIconVisible);
        object.setTitle(title.toString(object.getContext()));
        object.setStarIconVisible(starIconVisible);
        object.setMimeRioStatusViewModels(mimeRioStatusViewModels);
        object.setInfoTextVisible(infoTextVisible);
        object.setText(text.toString(object.getContext()));
    }

    @Override
    public void bind(MimeRioListView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof MimeRioViewModel)) {
            bind(object);
            return;
        }
        MimeRioViewModel that = (MimeRioViewModel) previousModel;
        super.bind(object);
        // Each attribute is compared with the previous model and pushed only when it differs. For
        // example, a model that changes only starIconVisible from false to true makes just one
        // view call.
        if (infoText != null ? !infoText.equals(that.infoText) : that.infoText != null) {
            object.setInfoText(infoText.toString(object.getContext()));
        }
        if (walletIconVisible != that.walletIconVisible) {
            object.setWalletIconVisible(walletIconVisible);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
        if (starIconVisible != that.starIconVisible) {
            object.setStarIconVisible(starIconVisible);
        }
        // List.equals compares element by element, so whether this rebinds depends on
        // MimeRioStatusViewModel equality.
        if (mimeRioStatusViewModels != null ? !mimeRioStatusViewModels.equals(that.mimeRioStatusViewModels) : that.mimeRioStatusViewModels != null) {
            object.setMimeRioStatusViewModels(mimeRioStatusViewModels);
        }
        if (infoTextVisible != that.infoTextVisible) {
            object.setInfoTextVisible(infoTextVisible);
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            object.setText(text.toString(object.getContext()));
        }
    }

    @Override
    public MimeRioListView buildView(ViewGroup parent) {
        MimeRioListView v = new MimeRioListView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(MimeRioListView object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MimeRioListView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MimeRioViewModel id(long id) {
        super.id(id);
        return this;
    }

    public MimeRioViewModel setModelTag(CharSequence tag) {
        super.id(tag);
        return this;
    }

    public MimeRioViewModel setInfoText(CharSequence infoText) {
        // onMutation runs before every change so that Epoxy can reject edits to an already added
        // model. The same holds for each setter below.
        onMutation();
        this.infoText.setValue(infoText);
        return this;
    }

    public MimeRioViewModel setInfoTextVisible(boolean infoTextVisible) {
        onMutation();
        this.infoTextVisible = infoTextVisible;
        return this;
    }

    public MimeRioViewModel setStarIconVisible(boolean starIconVisible) {
        onMutation();
        this.starIconVisible = starIconVisible;
        return this;
    }

    public MimeRioViewModel setText(CharSequence text) {
        onMutation();
        this.text.setValue(text);
        return this;
    }

    public MimeRioViewModel setTitle(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    @Override
    public void unbind(MimeRioListView object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    public MimeRioViewModel setWalletIconVisible(boolean walletIconVisible) {
        onMutation();
        this.walletIconVisible = walletIconVisible;
        return this;
    }

    public MimeRioViewModel setMimeRioStatusViewModels(
            List<MimeRioStatusViewModel> mimeRioStatusViewModels) {
        // The null check runs before the flag and onMutation, so a rejected call leaves the model
        // unchanged and addTo still fails.
        if (mimeRioStatusViewModels == null) {
            throw new IllegalArgumentException("mimeRioStatusViewModels cannot be null");
        }
        assignedFlags.set(3);
        onMutation();
        // The caller's list is stored by reference. Changing it after the model is added changes
        // hashCode, which the checks in handlePreBind and handlePostBind compare with the value
        // recorded at addTo.
        this.mimeRioStatusViewModels = mimeRioStatusViewModels;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This is thrown after the base addTo when the list setter was never called.
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setMimeRioStatusViewModels");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MimeRioViewModel)) return false;
        if (!super.equals(o)) return false;
        MimeRioViewModel that = (MimeRioViewModel) o;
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
        if (infoTextVisible != that.infoTextVisible) {
            return false;
        }
        if (starIconVisible != that.starIconVisible) {
            return false;
        }
        if (walletIconVisible != that.walletIconVisible) {
            return false;
        }
        // List equality compares element by element, so two distinct lists with equal items make
        // the models equal.
        if (mimeRioStatusViewModels != null ? !mimeRioStatusViewModels.equals(that.mimeRioStatusViewModels) : that.mimeRioStatusViewModels != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (infoText != null ? !infoText.equals(that.infoText) : that.infoText != null) {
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
        result = 31 * result + (infoTextVisible ? 1 : 0);
        result = 31 * result + (starIconVisible ? 1 : 0);
        result = 31 * result + (walletIconVisible ? 1 : 0);
        // The list hash depends on each element's hashCode, in order.
        result = 31 * result + (mimeRioStatusViewModels != null ? mimeRioStatusViewModels.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (infoText != null ? infoText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The output includes the whole list's string form, so it grows with the number of status
        // items.
        return "MimeRioViewModel_{"
                + "infoTextVisible_Boolean=" + infoTextVisible
                + ", starIconVisible_Boolean=" + starIconVisible
                + ", walletIconVisible_Boolean=" + walletIconVisible
                + ", mimeRioStatusViewModels_List=" + mimeRioStatusViewModels
                + ", title_StringAttributeData=" + title
                + ", text_StringAttributeData=" + text
                + ", infoText_StringAttributeData=" + infoText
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
