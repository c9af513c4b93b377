/*
 * Epoxy model that binds a checkbox-style settings row built in code, with a title, an optional
 * description, checked and visible flags, and a click listener. Each fluent setter calls
 * onMutation before writing, and the pre-bind and post-bind hooks check that the model was not
 * changed after being added or during binding. A full bind pushes every property. The diffing bind
 * against an earlier model of the same class pushes only what differs. addTo rejects a model whose
 * title was never set.
 */
package app.accountsettings;

import android.view.View;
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

/**
 * Epoxy model for a {@link SettingsCheckboxView} that is built in code.
 */
public class ConsentSwitchCardModel extends EpoxyModel<SettingsCheckboxView> implements GeneratedModel<SettingsCheckboxView> {
	/**
	 * None of the four listeners is compared by identity. equals and hashCode only look at whether
	 * each one is set.
	 */
	private OnModelBoundListener<ConsentSwitchCardModel, SettingsCheckboxView> onModelBoundListener;

	private OnModelUnboundListener<ConsentSwitchCardModel, SettingsCheckboxView> onModelUnboundListener;

	private OnModelVisibilityStateChangedListener<ConsentSwitchCardModel, SettingsCheckboxView> onModelVisibilityStateChangedListener;

	private OnModelVisibilityChangedListener<ConsentSwitchCardModel, SettingsCheckboxView> onModelVisibilityChangedListener;

	// Bit 2 records that a title has been set
	private final BitSet assignedAttributes = new BitSet(5);

	private boolean checked = false;

	private boolean visible = false;

	/**
	 * Starts without a value. title() must be called before addTo, or addTo throws.
	 */
	private StringAttributeData title = new StringAttributeData();

	/**
	 * Holds a null value by default, so the description may be left unset.
	 */
	private StringAttributeData description = new StringAttributeData(null);

	/**
	 * Compared only by null-ness in the diffing bind, equals and hashCode, so two models with
	 * different non-null listeners count as equal here.
	 */
	private View.OnClickListener checkboxClick = null;

	/**
	 * Pushes every property unconditionally. The title and description attributes are resolved to
	 * strings using the view's context.
	 */
	@Override
	public void bind(SettingsCheckboxView view) {
		super.bind(view);

		view.setVisible(visible);
		view.setCheckboxClick(checkboxClick);
		view.setChecked(checked);
		view.setTitle(title.toString(view.getContext()));
		view.setDescription(description.toString(view.getContext()));
	}

	/**
	 * Used when Epoxy rebinds a view that previously showed another model. For example, if the old
	 * model had checked=false and the new one has checked=true with the same title, description,
	 * visibility and listener presence, only setChecked runs.
	 */
	@Override
	public void bind(SettingsCheckboxView view, EpoxyModel previousModel) {
		if (!(previousModel instanceof ConsentSwitchCardModel)) {
			bind(view);
			return;
		}
		ConsentSwitchCardModel that = (ConsentSwitchCardModel) previousModel;
		super.bind(view);

		if (visible != that.visible) {
			view.setVisible(visible);
		}
		// A setCheckboxClick call happens only when one model has a listener and the other has
		// none. Replacing one non-null listener with another makes no call.
		if ((checkboxClick == null) != (that.checkboxClick == null)) {
			view.setCheckboxClick(checkboxClick);
		}
		if (checked != that.checked) {
			view.setChecked(checked);
		}
		if (title != null ? !title.equals(that.title) : that.title != null) {
			view.setTitle(title.toString(view.getContext()));
		}
		if (description != null ? !description.equals(that.description) : that.description != null) {
			view.setDescription(description.toString(view.getContext()));
		}
	}

	@Override
	public SettingsCheckboxView buildView(ViewGroup parent) {
		// The view is created directly with full width and wrapped height. No layout resource is
		// involved, which is consistent with getDefaultLayout refusing to supply one.
		SettingsCheckboxView view = new SettingsCheckboxView(parent.getContext());
		view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return view;
	}

	public ConsentSwitchCardModel checkboxClick(View.OnClickListener checkboxClick) {
		// onMutation is called before the field changes so that Epoxy can flag a change made after
		// the model was added. The same order is used in every setter.
		onMutation();
		this.checkboxClick = checkboxClick;
		return this;
	}

	public ConsentSwitchCardModel checked(boolean checked) {
		onMutation();
		this.checked = checked;
		return this;
	}

	public ConsentSwitchCardModel description(CharSequence description) {
		onMutation();
		this.description.setValue(description);
		return this;
	}

	@Override
	public void handlePostBind(SettingsCheckboxView view, int position) {
		OnModelBoundListener<ConsentSwitchCardModel, SettingsCheckboxView> listener = onModelBoundListener;
		if (listener != null) {
			listener.onModelBound(this, view, position);
		}
		// The check runs after the bound listener, so a listener that changes the model during
		// binding is reported with this position.
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public void handlePreBind(EpoxyViewHolder holder, SettingsCheckboxView view, int position) {
		// Catches changes made between addTo and the bind at this position.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public ConsentSwitchCardModel id(long id) {
		super.id(id);
		return this;
	}

	/**
	 * Uses Epoxy's CharSequence overload of id, which derives the numeric id from the key string.
	 */
	public ConsentSwitchCardModel withId(CharSequence key) {
		super.id(key);
		return this;
	}

	public ConsentSwitchCardModel title(CharSequence title) {
		onMutation();
		// The bit is set before the null check. A null title therefore marks the attribute as
		// assigned and then throws IllegalArgumentException.
		assignedAttributes.set(2);
		if (title == null) {
			throw new IllegalArgumentException("title cannot be null");
		}
		this.title.setValue(title);
		return this;
	}

	@Override
	public void unbind(SettingsCheckboxView view) {
		super.unbind(view);
		OnModelUnboundListener<ConsentSwitchCardModel, SettingsCheckboxView> listener = onModelUnboundListener;
		if (listener != null) {
			listener.onModelUnbound(this, view);
		}
		// Clears the click listener so the recycled view does not keep or fire a listener
		// belonging to this model.
		view.setCheckboxClick(null);
	}

	public ConsentSwitchCardModel visible(boolean visible) {
		onMutation();
		this.visible = visible;
		return this;
	}

	@Override
	public void addTo(EpoxyController controller) {
		super.addTo(controller);
		addWithDebugValidation(controller);
		// This check runs only after super.addTo and addWithDebugValidation. A model without a
		// title therefore fails at this point with IllegalStateException.
		if (!assignedAttributes.get(2)) {
			throw new IllegalStateException("A value is required for setTitle");
		}
	}

	@Override
	protected int getDefaultLayout() {
		// Views come only from buildView, so this model has no layout resource to return.
		throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ConsentSwitchCardModel)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		ConsentSwitchCardModel that = (ConsentSwitchCardModel) o;
		// Listener fields are compared by presence only, which matches how hashCode folds them in.
		if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
			return false;
		}
		if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
			return false;
		}
		if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
			return false;
		}
		if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
			return false;
		}
		if (checked != that.checked) {
			return false;
		}
		if (visible != that.visible) {
			return false;
		}
		if (title != null ? !title.equals(that.title) : that.title != null) {
			return false;
		}
		if (description != null ? !description.equals(that.description) : that.description != null) {
			return false;
		}
		return (checkboxClick == null) == (that.checkboxClick == null);
	}

	@Override
	public int hashCode() {
		// Mirrors equals. Listeners and the click handler contribute 1 or 0 instead of their own
		// hash, so models that are equal under equals also hash alike.
		int result = super.hashCode();
		result = 31 * result + (onModelBoundListener != null ? 1 : 0);
		result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
		result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
		result = 31 * result + (checked ? 1 : 0);
		result = 31 * result + (visible ? 1 : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (checkboxClick != null ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "ConsentSwitchCardViewModel_{checked_Boolean=" + checked + ", visible_Boolean=" + visible
				+ ", title_StringAttributeData=" + title + ", description_StringAttributeData=" + description
				+ ", checkboxClick_OnClickListener=" + checkboxClick + "}" + super.toString();
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Always takes the whole row in a grid; with 3 spans per row it returns 3.
		return totalSpanCount;
	}

	@Override
	protected int getViewType() {
		return 0;
	}

}
