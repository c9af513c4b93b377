/*
 * Stores a title, value, error, two flags and a click listener through chained setters, builds an
 * InputFieldView in code and copies all of them into it on each bind; equals and hashCode decide
 * when that bind repeats.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;

import java.util.Objects;

/**
 * Epoxy model of a picker row in an InputFieldView: a title, the chosen value, an error text and a
 * click that opens the choices.
 */
public class PinInputModel extends EpoxyModel<InputFieldView> {
    private CharSequence title = "";
    private CharSequence value = "";
    /**
     * error, editable and focusable start null, and bind passes null on unchanged.
     */
    private String error;
    private Boolean editable;
    private Boolean focusable;
    private View.OnClickListener onSeenPinClick;

    public PinInputModel title(CharSequence title) { onMutation(); this.title = title; return this; }
    public PinInputModel value(CharSequence value) { onMutation(); this.value = value; return this; }
    /**
     * text sets the error message; editable later feeds setEnabled and focusable feeds
     * setClickable.
     */
    public PinInputModel text(String error) { onMutation(); this.error = error; return this; }
    public PinInputModel editable(Boolean editable) { onMutation(); this.editable = editable; return this; }
    public PinInputModel focusable(Boolean focusable) { onMutation(); this.focusable = focusable; return this; }
    public PinInputModel onSeenPinClick(View.OnClickListener listener) { onMutation(); onSeenPinClick = listener; return this; }

    @Override
    public PinInputModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public InputFieldView buildView(ViewGroup parent) {
        InputFieldView view = new InputFieldView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(InputFieldView view) {
        super.bind(view);
        // Title and value are literal texts, with no string resource lookup.
        view.setTitle(title);
        view.setValue(value);
        view.setErrorMessage(error);
        view.setEnabled(editable);
        view.setClickable(focusable);
        // The View.OnClickListener goes to the view as given, without wrapping.
        view.setListener(onSeenPinClick);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PinInputModel) || !super.equals(o)) return false;
        PinInputModel that = (PinInputModel) o;
        // Texts match by string form, the error and boxed flags by Objects.equals so null equals
        // null, and the listener only by presence.
        return title.toString().equals(that.title.toString()) && value.toString().equals(that.value.toString())
            && Objects.equals(error, that.error) && Objects.equals(editable, that.editable) && Objects.equals(focusable, that.focusable)
            && (onSeenPinClick == null) == (that.onSeenPinClick == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same string forms and the listener's presence, so models equal under equals
        // hash alike.
        return Objects.hash(super.hashCode(), title.toString(), value.toString(), error, editable, focusable, onSeenPinClick == null);
    }
}
