package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model of a select row in an InputFieldView: the hint is the row's title, the value the
 * current choice, and a click opens the choices.
 */
public class LoginMethod extends EpoxyModel<InputFieldView> {
    private CharSequence hint = "";
    private CharSequence value = "";
    private Boolean enabled;
    private Boolean clearable;
    private Function0<Unit> onClick;

    public LoginMethod hint(CharSequence hint) { onMutation(); this.hint = hint; return this; }
    public LoginMethod value(CharSequence value) { onMutation(); this.value = value; return this; }
    public LoginMethod enabled(Boolean enabled) { onMutation(); this.enabled = enabled; return this; }
    public LoginMethod clearable(Boolean clearable) { onMutation(); this.clearable = clearable; return this; }
    public LoginMethod onClick(Function0<Unit> onClick) { onMutation(); this.onClick = onClick; return this; }

    @Override
    public LoginMethod id(CharSequence id) {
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
        view.setTitle(hint);
        view.setValue(value);
        view.setEnabled(enabled);
        view.setClickable(clearable);
        view.setListener(onClick == null ? null : v -> onClick.invoke());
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
        if (!(o instanceof LoginMethod) || !super.equals(o)) return false;
        LoginMethod that = (LoginMethod) o;
        return hint.toString().equals(that.hint.toString()) && value.toString().equals(that.value.toString())
            && Objects.equals(enabled, that.enabled) && Objects.equals(clearable, that.clearable) && (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), hint.toString(), value.toString(), enabled, clearable, onClick == null);
    }
}
