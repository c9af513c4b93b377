/*
 * Describes one full-width account card for an Epoxy list: chained setters collect an icon and a
 * title, addTo insists the title was given, and binding writes both onto an AccountView built in
 * code. When a view that last showed another AccountCardModel is bound again, only the values that
 * differ are written. equals and hashCode cover the icon, the title and whether each listener is
 * present, and Epoxy uses these to decide whether the card changed.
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

public class AccountCardModel extends EpoxyModel<AccountView>
        implements GeneratedModel<AccountView> {
    // Tracks which properties have been explicitly set
    private final BitSet assignedFields;

    /**
     * The listener fields are read only as null checks in equals and hashCode, and to dispatch in
     * handlePostBind and unbind.
     */
    private OnModelBoundListener<AccountCardModel, AccountView> boundListener;

    private OnModelUnboundListener<AccountCardModel, AccountView> unbindListener;

    private OnModelVisibilityChangedListener<AccountCardModel, AccountView> visibilityStateChangedListener;

    private OnModelVisibilityStateChangedListener<AccountCardModel, AccountView> visibilityChangedListener;
    /**
     * Passed unchanged to AccountView.setIcon; it stays 0 until setIcon is called, and no bit
     * tracks it.
     */
    private int icon;
    /**
     * Holds the title text, resolved to a String with the view's Context only at bind time.
     */
    private StringAttributeData accountTitle;

    public AccountCardModel() {
        // Only bit 1, the title, is set or read in this class; 2 is a starting size and the set
        // grows if needed.
        this.assignedFields = new BitSet(2);
        this.icon = 0;
        this.accountTitle = new StringAttributeData();
    }

    /**
     * Bit 1 is set before the null check, so a null argument throws IllegalArgumentException after
     * marking the title as given, while the stored title keeps its old value.
     */
    public AccountCardModel setAccountTitle(CharSequence text) {
        // Called before any change so Epoxy can detect a model that is changed after being added
        // to a controller.
        this.onMutation();
        this.assignedFields.set(1);
        if (text == null) {
            throw new IllegalArgumentException("accountTitle cannot be null");
        }
        this.accountTitle.setValue(text);
        return this;
    }

    @Override
    public void bind(AccountView object) {
        super.bind(object);
        object.setIcon(this.icon);
        // StringAttributeData.toString(Context) turns the stored text into the String the view
        // shows.
        object.setAccountTitle(this.accountTitle.toString(object.getContext()));
    }

    // Only pushes the properties that differ from the previously bound model
    @Override
    public void bind(AccountView object, EpoxyModel<?> previousModel) {
        // A previous model of another class offers nothing to compare, so every property is
        // written by the full bind.
        if (!(previousModel instanceof AccountCardModel)) {
            this.bind(object);
            return;
        }
        AccountCardModel accountCardModel = (AccountCardModel) previousModel;
        // super.bind still runs on this path, just as in the full bind.
        super.bind(object);
        if (this.icon != accountCardModel.icon) {
            object.setIcon(this.icon);
        }
        // Compares through StringAttributeData.equals; the field is assigned in the constructor
        // and never reassigned, so in practice only the equals branch is taken.
        if (this.accountTitle != null ? !this.accountTitle.equals(accountCardModel.accountTitle) : accountCardModel.accountTitle != null) {
            object.setAccountTitle(this.accountTitle.toString(object.getContext()));
        }
    }

    @Override
    public AccountView buildView(ViewGroup viewGroup) {
        AccountView view = new AccountView(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the card fills the parent's width and its
        // height follows its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Views come from buildView, so no layout resource exists and any request for one throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Claims every span so the card fills a whole grid row; with 3 spans it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * A fixed view type of 0, since there is no layout resource to take one from.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public void unbind(AccountView object) {
        super.unbind(object);
        // Read into a local once, so the null check and the call see the same listener.
        OnModelUnboundListener<AccountCardModel, AccountView> listener = this.unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // The title check comes after both calls, so a missing title throws only once the model
        // has gone through super.addTo and addWithDebugValidation.
        this.addWithDebugValidation(epoxyController);
        if (!this.assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for setAccountTitle");
        }
    }

    @Override
    public void handlePostBind(AccountView object, int position) {
        OnModelBoundListener<AccountCardModel, AccountView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }

        // The bound listener runs first, so a change it makes to the model is reported by this
        // check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AccountView object, int position) {
        // Runs before binding, so a change made between addTo and bind is reported together with
        // the position.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Sets no bit: the icon is optional and addTo never checks it.
     */
    public AccountCardModel setIcon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public AccountCardModel id(long id) {
        super.id(id);
        return this;
    }

    public AccountCardModel setId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AccountCardModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        AccountCardModel other = (AccountCardModel) object;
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
        if (this.icon != other.icon) {
            return false;
        }
        if (this.accountTitle != null ? !this.accountTitle.equals(other.accountTitle) : other.accountTitle != null) {
            return false;
        }
        return true;
    }

    /**
     * Folds each value in with a multiply-by-31 step; with super's hash h, no listeners and icon
     * 5, the value before the title step is h·31^5 + 5, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result * 31 + (this.boundListener != null ? 1 : 0);
        result = result * 31 + (this.unbindListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityChangedListener != null ? 1 : 0);
        result = result * 31 + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = result * 31 + this.icon;
        result = result * 31 + (this.accountTitle != null ? this.accountTitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AccountCardViewModel_{");
        stringBuilder.append("icon_Int=");
        stringBuilder.append(this.icon);
        stringBuilder.append(", ");
        stringBuilder.append("accountTitle_StringAttributeData=");
        stringBuilder.append(this.accountTitle);
        stringBuilder.append("}");
        // The base model's text follows the closing brace.
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

  /**
   * Short alias that forwards to setIcon and keeps the chain going.
   */
  public AccountCardModel icon(int icon) { return setIcon(icon); }
}
