/*
 * Describes one full-width ButtonView row for an Epoxy list: its text, an optional icon, an
 * enabled flag, a throttled click callback and a content description. Screens fill it through
 * chainable setters, several of which forward to others under the names ActionButtonBuilder
 * declares. Text must be given before the model is added to a controller, or addTo throws. A first
 * bind pushes every value. A rebind against a previous model of this class pushes only changed
 * values, except the content description, which is set each time.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SectionButtonFlatViewModel extends com.airbnb.epoxy.EpoxyModel<ButtonView>
        implements com.airbnb.epoxy.GeneratedModel<ButtonView>, ActionButtonBuilder {

    private com.airbnb.epoxy.OnModelBoundListener<SectionButtonFlatViewModel, ButtonView> onBindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionButtonFlatViewModel, ButtonView> onVisibilityChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionButtonFlatViewModel, ButtonView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<SectionButtonFlatViewModel, ButtonView> onUnbindListener_epoxyGeneratedModel;
    /**
     * Bit 2 marks that text was given, and addTo reads it to require text.
     */
    private final BitSet setAttributes = new BitSet(4);
    private Boolean enabled = null;
    private Integer icon = null;
    /**
     * Holds either a string resource id or a char sequence, which is resolved to text at bind
     * time.
     */
    private com.airbnb.epoxy.StringAttributeData text = new com.airbnb.epoxy.StringAttributeData();
    private kotlin.jvm.functions.Function0<kotlin.Unit> clickListener = null;
    /**
     * Left out of equals and hashCode, so a change to this field alone does not make the model
     * differ from the previous one.
     */
    private CharSequence contentDescription = null;

    @Override
    public void bind(ButtonView button) {
        super.bind(button);
        button.setIcon(icon);
        button.setEnabled(enabled);
        button.setOnClickThrottled(clickListener);
        // Resolving through the button's context turns a resource id into its string.
        button.setText(text.toString(button.getContext()));
        button.setContentDescription(contentDescription);
    }

    @Override
    public void bind(ButtonView button, com.airbnb.epoxy.EpoxyModel _previousModel) {
        if (!(_previousModel instanceof SectionButtonFlatViewModel)) {
            bind(button);
            return;
        }
        SectionButtonFlatViewModel that = (SectionButtonFlatViewModel) _previousModel;
        super.bind(button);
        // Set on every rebind because equals does not compare the content description, so the diff
        // below cannot detect a change to it.
        button.setContentDescription(contentDescription);
        // Null-safe compare: the value is re-applied when exactly one side is null or when both
        // are set and differ. For example, a previous icon that was set and a new icon that is
        // null re-applies null.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            button.setIcon(icon);
        }
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
            button.setEnabled(enabled);
        }
        // The click callback is compared by nullness only, so a different non-null lambda is not
        // re-applied here.
        if ((clickListener == null) != (that.clickListener == null)) {
            button.setOnClickThrottled(clickListener);
        }
        // A changed text is resolved through the context again before it is set.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            button.setText(text.toString(button.getContext()));
        }
    }

    @Override
    public ButtonView buildView(ViewGroup parent) {
        ButtonView buttonView = new ButtonView(parent.getContext());
        // The view is built in code with full parent width and wrapped height.
        buttonView.setLayoutParams( new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return buttonView;
    }

    @Override
    public SectionButtonFlatViewModel enabled(Boolean enabled) {
        // onMutation lets the base model reject changes made after the model was added to a
        // controller.
        onMutation();
        this.enabled = enabled;
        return this;
    }

    @Override
    public void handlePostBind(ButtonView object, int position) {
        // Runs after the bind: it calls the bind hook with the position, then checks that the
        // model did not change during the bind.
        com.airbnb.epoxy.OnModelBoundListener<SectionButtonFlatViewModel, ButtonView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ButtonView object, int position) {
        // Fails with this message if the model changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionButtonFlatViewModel icon(Integer iconRef) {
        onMutation();
        this.icon = iconRef;
        return this;
    }

    /** The button's text under the builder's name: a string resource or a text. */
    @Override
    public SectionButtonFlatViewModel style(int style) {
        return text(style);
    }

    public SectionButtonFlatViewModel style(CharSequence style) {
        return text(style);
    }

    @Override
    public SectionButtonFlatViewModel iconRes(Integer iconRes) {
        // Builder name for icon, with the same mutation check.
        return icon(iconRes);
    }

    @Override
    public SectionButtonFlatViewModel onClick(kotlin.jvm.functions.Function0<kotlin.Unit> onClick) {
        // Click handling always goes through the throttled callback setter.
        return onClickThrottled(onClick);
    }

    @Override
    public SectionButtonFlatViewModel contentDescription(CharSequence contentDescription) {
        // Because this forwards to text(CharSequence), a null description makes that method throw
        // IllegalArgumentException.
        onMutation();
        this.contentDescription = contentDescription;
        // The screens name the button by its content description only: it is also the button's text.
        return text(contentDescription);
    }

    /**
     * Both id-string names end in the CharSequence id overload.
     */
    public SectionButtonFlatViewModel setIdString(CharSequence id) { return idString(id); }

    public SectionButtonFlatViewModel idString(CharSequence id) {
        return id(id);
    }

    @Override
    public SectionButtonFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionButtonFlatViewModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public SectionButtonFlatViewModel onClickThrottled(kotlin.jvm.functions.Function0<kotlin.Unit> clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public SectionButtonFlatViewModel text(int styleResId) {
        onMutation();
        // Bit 2 is set here, so addTo's text check passes once any text overload has run,
        // including style and contentDescription, which forward here.
        setAttributes.set(2);
        text.setValue(styleResId);
        return this;
    }

    @Override
    public SectionButtonFlatViewModel text(CharSequence text) {
        onMutation();
        setAttributes.set(2);
        // Null text is rejected. The resource-id overload needs no such check because an int
        // cannot be null.
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.text.setValue(text);
        return this;
    }

    @Override
    public void unbind(ButtonView view) {
        super.unbind(view);
        com.airbnb.epoxy.OnModelUnboundListener<SectionButtonFlatViewModel, ButtonView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        // Only the click callback is cleared. The icon, text and other values stay on the view
        // until the next bind overwrites them.
        view.setOnClickThrottled(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The text requirement is checked after the model has been added and recorded. If no text
        // was ever given, IllegalStateException is thrown.
        addWithDebugValidation(controller);
        if (!setAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SectionButtonFlatViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SectionButtonFlatViewModel that = (SectionButtonFlatViewModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // enabled, icon and text compare by value, so any change to them makes two models unequal.
        // The click callback still counts only by presence.
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        // Boxed values add their own hash. Take a super hash of 0, no hooks, enabled true (Boolean
        // hash 1231), no icon, text hash t and a click callback. The steps give 1231, then 38161,
        // then 1182991 + t, and end at 36672722 + 31t.
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The click callback and the content description are not printed.
        return "SectionButtonFlatViewModel_{" +
                "enabled_Boolean=" + enabled +
                ", icon_Integer=" + icon +
                ", text_StringAttributeData=" + text +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Taking every span makes the button fill a whole grid row.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        // Returning zero avoids deriving the view type from the layout, which would reach
        // getDefaultLayout and throw.
        return 0;
    }
}
