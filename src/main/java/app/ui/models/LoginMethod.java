/*
 * Collects texts, flags, an icon, an error and a click callback through chained setters, builds an
 * InputFieldView in code and pushes every stored value into it on bind. Text fields resolve their
 * resources against the view's context at that point. equals and hashCode decide when Epoxy binds
 * again.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model of a select row in an InputFieldView: the hint is the row's title, the value the
 * current choice, and a click opens the choices.
 */
public class LoginMethod extends EpoxyModel<InputFieldView> {
    // Texts hold either a literal or a string resource id, resolved at bind time.
    private final StringAttributeData hint = new StringAttributeData("");
    private final StringAttributeData value = new StringAttributeData("");
    /**
     * The subtitle starts at null, and only style can set it, from a resource id.
     */
    private final StringAttributeData subTitle = new StringAttributeData(null);
    /**
     * The Boolean, Integer and String fields stay null until set, and bind passes them on as they
     * are.
     */
    private Boolean enabled;
    private Boolean clearable;
    private Integer icon;
    private String errorMessage;
    private Function0<Unit> onClick;

    public LoginMethod hint(CharSequence hint) { onMutation(); this.hint.setValue(hint); return this; }
    /**
     * colorRes sets the hint from a string resource id; style2 and style do the same for value and
     * subtitle.
     */
    public LoginMethod colorRes(int hintRes) { onMutation(); this.hint.setValue(hintRes); return this; }
    public LoginMethod value(CharSequence value) { onMutation(); this.value.setValue(value); return this; }
    public LoginMethod style2(int valueRes) { onMutation(); this.value.setValue(valueRes); return this; }
    public LoginMethod style(int subTitleRes) { onMutation(); this.subTitle.setValue(subTitleRes); return this; }
    public LoginMethod iconRes(Integer icon) { onMutation(); this.icon = icon; return this; }
    public LoginMethod text(String errorMessage) { onMutation(); this.errorMessage = errorMessage; return this; }
    /**
     * clickable forwards to clearable, whose value bind hands to setClickable; onSelected likewise
     * forwards to onClick, and text sets the error message.
     */
    public LoginMethod clickable(Boolean clickable) { return clearable(clickable); }
    public LoginMethod onSelected(Function0<Unit> onSelected) { return onClick(onSelected); }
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
        view.setTitle(hint.toString(view.getContext()));
        view.setValue(value.toString(view.getContext()));
        view.setSubTitle(subTitle.toString(view.getContext()));
        view.setErrorMessage(errorMessage);
        view.setIcon(icon);
        view.setEnabled(enabled);
        view.setClickable(clearable);
        // The Function0 is wrapped in a click listener that ignores the view and reads onClick
        // when clicked; with no callback the view gets null.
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
        // Texts use StringAttributeData equality, the boxed values Objects.equals so two nulls
        // match, and the callback only its presence, so a new lambda alone causes no rebind.
        return hint.equals(that.hint) && value.equals(that.value) && subTitle.equals(that.subTitle) && Objects.equals(icon, that.icon)
            && Objects.equals(errorMessage, that.errorMessage) && Objects.equals(enabled, that.enabled) && Objects.equals(clearable, that.clearable) && (onClick == null) == (that.onClick == null);
    }

    @Override
    public int hashCode() {
        // Hashes the same values equals checks, with the callback reduced to whether it is null.
        return Objects.hash(super.hashCode(), hint, value, subTitle, icon, errorMessage, enabled, clearable, onClick == null);
    }
}
