/*
 * Describes one full-width InputFieldView row for an Epoxy list. It carries title, subtitle and
 * value texts, an optional icon, an error message, an input type, IME options, a length limit,
 * clickable and enabled flags, and callbacks for clicks, focus changes and text changes. Screens
 * fill it through chainable setters, including short aliases that forward to them, and then add it
 * to a controller. A first bind pushes every value. A rebind against a previous model of this
 * class pushes only values that differ, comparing callbacks by nullness. Unbind clears all three
 * callbacks.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SectionInputFlatViewModel extends com.airbnb.epoxy.EpoxyModel<InputFieldView>
        implements com.airbnb.epoxy.GeneratedModel<InputFieldView>, AccountSummaryBuilder {

    private com.airbnb.epoxy.OnModelBoundListener<SectionInputFlatViewModel, InputFieldView> onBindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionInputFlatViewModel, InputFieldView> onVisibilityChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionInputFlatViewModel, InputFieldView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<SectionInputFlatViewModel, InputFieldView> onUnbindListener_epoxyGeneratedModel;
    /**
     * Bit 4 tells whether imeOptions holds a value to apply. imeOptions is a plain int, so it has
     * no null to mark it unset.
     */
    private final BitSet setAttributes = new BitSet(14);
    private Integer icon = null;
    private Boolean clickable = null;
    private Boolean enabled = null;
    private Integer inputType = null;
    /**
     * Primitive, so it defaults to 0. It is applied to the view only when bit 4 is set.
     */
    private int imeOptions;
    private String errorMessage = null;
    private Integer subTitleVisibility = null;
    private Integer inputMaxLength = null;
    /**
     * The three texts start with a null default. Each accepts a resource id or a char sequence,
     * resolved through the view's context at bind time.
     */
    private com.airbnb.epoxy.StringAttributeData value = new com.airbnb.epoxy.StringAttributeData(null);
    private com.airbnb.epoxy.StringAttributeData subTitle = new com.airbnb.epoxy.StringAttributeData(null);
    private com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData(null);
    /**
     * The click callback is a platform View.OnClickListener. The focus and text callbacks receive
     * a String.
     */
    private View.OnClickListener listener = null;
    private kotlin.jvm.functions.Function1<? super String, kotlin.Unit> focusChangeListener = null;
    private kotlin.jvm.functions.Function1<? super String, kotlin.Unit> textChangeListener = null;

    @Override
    public void bind(InputFieldView view) {
        super.bind(view);
        // Without bit 4, the view's IME options are reset rather than left at whatever a previous
        // row set.
        if (setAttributes.get(4)) {
            view.setImeOptions(imeOptions);
        } else {
            view.resetImeOptions();
        }
        // Every value is pushed here, so a recycled view carries nothing over from the model it
        // last showed.
        view.setTextChangeListener(textChangeListener);
        view.setSubTitle(subTitle.toString(view.getContext()));
        view.setClickable(clickable);
        view.setTitle(title.toString(view.getContext()));
        view.setIcon(icon);
        view.setEnabled(enabled);
        view.setErrorMessage(errorMessage);
        view.setValue(value.toString(view.getContext()));
        view.setFocusChangeListener(focusChangeListener);
        view.setListener(listener);
        view.setInputMaxLength(inputMaxLength);
        view.setInputType(inputType);
        view.setSubTitleVisibility(subTitleVisibility);
    }

    @Override
    public void bind(InputFieldView view, com.airbnb.epoxy.EpoxyModel _previousModel) {
        if (!(_previousModel instanceof SectionInputFlatViewModel)) {
            bind(view);
            return;
        }
        SectionInputFlatViewModel that = (SectionInputFlatViewModel) _previousModel;
        super.bind(view);
        // There are four cases. If both models are set to the same value, nothing happens. If this
        // model is set and either differs or the previous one was unset, the options are applied.
        // If this model is unset and the previous one was set, they are reset. If both are unset,
        // nothing happens.
        if (setAttributes.get(4)) {
            if (imeOptions != that.imeOptions || !that.setAttributes.get(4)) {
                view.setImeOptions(imeOptions);
            }
        } else if (that.setAttributes.get(4)) {
            view.resetImeOptions();
        }
        // Callbacks compare by nullness only, so replacing one non-null lambda with another is not
        // re-applied by this diff.
        if ((textChangeListener == null) != (that.textChangeListener == null)) {
            view.setTextChangeListener(textChangeListener);
        }
        // Each value below uses the same null-safe compare. It is pushed when exactly one side is
        // null or both are set and differ. A changed text is resolved through the context again.
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
            view.setSubTitle(subTitle.toString(view.getContext()));
        }
        if (clickable != null ? !clickable.equals(that.clickable) : that.clickable != null) {
            view.setClickable(clickable);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            view.setTitle(title.toString(view.getContext()));
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            view.setIcon(icon);
        }
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
            view.setEnabled(enabled);
        }
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) {
            view.setErrorMessage(errorMessage);
        }
        if (value != null ? !value.equals(that.value) : that.value != null) {
            view.setValue(value.toString(view.getContext()));
        }
        if ((focusChangeListener == null) != (that.focusChangeListener == null)) {
            view.setFocusChangeListener(focusChangeListener);
        }
        if ((listener == null) != (that.listener == null)) {
            view.setListener(listener);
        }
        if (inputMaxLength != null ? !inputMaxLength.equals(that.inputMaxLength) : that.inputMaxLength != null) {
            view.setInputMaxLength(inputMaxLength);
        }
        if (inputType != null ? !inputType.equals(that.inputType) : that.inputType != null) {
            view.setInputType(inputType);
        }
        if (subTitleVisibility != null ? !subTitleVisibility.equals(that.subTitleVisibility) : that.subTitleVisibility != null) {
            view.setSubTitleVisibility(subTitleVisibility);
        }
    }

    @Override
    public InputFieldView buildView(ViewGroup parent) {
        InputFieldView inputFieldView = new InputFieldView(parent.getContext());
        // The view is built in code with full parent width and wrapped height.
        inputFieldView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return inputFieldView;
    }

    /**
     * Each alias here only forwards to another setter and returns its result, so onMutation still
     * runs once per call.
     */
    public SectionInputFlatViewModel visible(Boolean clickable) { return clickable(clickable); }
    public SectionInputFlatViewModel subtitleVisibility(Integer visibility) { return subTitleVisibility(visibility); }
    public SectionInputFlatViewModel style(int titleRes) { return title(titleRes); }
    public SectionInputFlatViewModel accountName(CharSequence value) { return title(value); }
    public SectionInputFlatViewModel accountBalance(CharSequence value) { return title(value); }
    public SectionInputFlatViewModel date(CharSequence value) { return value(value); }
    public SectionInputFlatViewModel onClick(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> value) { return textChangeListener(value); }
    public SectionInputFlatViewModel onTextChanged(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> value) { return textChangeListener(value); }
    public SectionInputFlatViewModel text(String value) { return errorMessage(value); }
    public SectionInputFlatViewModel subtitle(CharSequence value) { return subTitle(value); }

    @Override
    public SectionInputFlatViewModel clickable(Boolean clickable) {
        // onMutation lets the base model reject changes made after the model was added to a
        // controller.
        onMutation();
        this.clickable = clickable;
        return this;
    }

    @Override
    public SectionInputFlatViewModel enabled(Boolean enabled) {
        onMutation();
        this.enabled = enabled;
        return this;
    }

    @Override
    public SectionInputFlatViewModel errorMessage(String value) {
        onMutation();
        // A null message is stored as given and passed to the view. equals treats two null
        // messages as equal.
        this.errorMessage = value;
        return this;
    }

    @Override
    public SectionInputFlatViewModel focusChangeListener(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> focusChangeListener) {
        onMutation();
        this.focusChangeListener = focusChangeListener;
        return this;
    }

    @Override
    public void handlePostBind(InputFieldView object, int position) {
        // Runs after the bind: it calls the bind hook with the position, then checks that the
        // model did not change during the bind.
        com.airbnb.epoxy.OnModelBoundListener<SectionInputFlatViewModel, InputFieldView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, InputFieldView object, int position) {
        // Fails with this message if the model changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionInputFlatViewModel icon(Integer iconRef) {
        onMutation();
        icon = iconRef;
        return this;
    }

    @Override
    public SectionInputFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionInputFlatViewModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public SectionInputFlatViewModel inputMaxLength(Integer maxLength) {
        onMutation();
        // Null leaves the limit unset, and the boxed value is passed to the view as given.
        this.inputMaxLength = maxLength;
        return this;
    }

    @Override
    public SectionInputFlatViewModel inputType(Integer type) {
        onMutation();
        this.inputType = type;
        return this;
    }

    @Override
    public SectionInputFlatViewModel subTitle(int styleResId) {
        onMutation();
        // Stores the resource id for resolution at bind time. Unlike imeOptions, no attribute bit
        // tracks whether it was set.
        subTitle.setValue(styleResId);
        return this;
    }

    @Override
    public SectionInputFlatViewModel subTitle(CharSequence value) {
        onMutation();
        // Unlike the button model's text, this setter runs no null check.
        subTitle.setValue(value);
        return this;
    }

    @Override
    public SectionInputFlatViewModel subTitleVisibility(Integer visibility) {
        onMutation();
        subTitleVisibility = visibility;
        return this;
    }

    @Override
    public SectionInputFlatViewModel textChangeListener(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> changeListener) {
        onMutation();
        this.textChangeListener = changeListener;
        return this;
    }

    @Override
    public SectionInputFlatViewModel title(int styleResId) {
        onMutation();
        this.title.setValue(styleResId);
        return this;
    }

    @Override
    public SectionInputFlatViewModel title(CharSequence value) {
        onMutation();
        title.setValue(value);
        return this;
    }


    @Override
    public void unbind(InputFieldView view) {
        // The unbind hook sees the view before its callbacks are cleared.
        super.unbind(view);
        com.airbnb.epoxy.OnModelUnboundListener<SectionInputFlatViewModel, InputFieldView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        // All three callbacks are cleared, so a pooled view can no longer call into this model.
        // Texts and flags stay on the view until the next bind.
        view.setListener(null);
        view.setFocusChangeListener(null);
        view.setTextChangeListener(null);
    }

    @Override
    public SectionInputFlatViewModel value(CharSequence value) {
        onMutation();
        this.value.setValue(value);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Unlike the button model, nothing is required here, and every field may stay at its
        // default.
        addWithDebugValidation(controller);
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
        if (!(o instanceof SectionInputFlatViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SectionInputFlatViewModel that = (SectionInputFlatViewModel) o;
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
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (clickable != null ? !clickable.equals(that.clickable) : that.clickable != null) {
            return false;
        }
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
            return false;
        }
        if (inputType != null ? !inputType.equals(that.inputType) : that.inputType != null) {
            return false;
        }
        // imeOptions compares by its raw int whether or not bit 4 is set. The bit itself is not
        // part of equality.
        if (imeOptions != that.imeOptions) {
            return false;
        }
        if (errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null) {
            return false;
        }
        if (subTitleVisibility != null ? !subTitleVisibility.equals(that.subTitleVisibility) : that.subTitleVisibility != null) {
            return false;
        }
        if (inputMaxLength != null ? !inputMaxLength.equals(that.inputMaxLength) : that.inputMaxLength != null) {
            return false;
        }
        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        // Callbacks count only by presence, matching hashCode.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((focusChangeListener == null) != (that.focusChangeListener == null)) {
            return false;
        }
        return (textChangeListener == null) == (that.textChangeListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (clickable != null ? clickable.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (inputType != null ? inputType.hashCode() : 0);
        // imeOptions adds its raw value. With a super hash of 0, every other field null or absent,
        // and imeOptions 3, the result after this step is 3. Each of the nine later steps then
        // multiplies by 31, and int overflow wraps silently.
        result = 31 * result + imeOptions;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (subTitleVisibility != null ? subTitleVisibility.hashCode() : 0);
        result = 31 * result + (inputMaxLength != null ? inputMaxLength.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (focusChangeListener != null ? 1 : 0);
        result = 31 * result + (textChangeListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The focus and text callbacks are not printed. The click listener prints through its own
        // toString.
        return "SectionInputFlatViewModel_{" +
                "icon_Integer=" + icon +
                ", clickable_Boolean=" + clickable +
                ", enabled_Boolean=" + enabled +
                ", inputType_Integer=" + inputType +
                ", imeOptions_Int=" + imeOptions +
                ", errorMessage_String=" + errorMessage +
                ", subTitleVisibility_Integer=" + subTitleVisibility +
                ", inputMaxLength_Integer=" + inputMaxLength +
                ", value_StringAttributeData=" + value +
                ", subTitle_StringAttributeData=" + subTitle +
                ", title_StringAttributeData=" + title +
                ", listener_OnClickListener=" + listener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Taking every span makes the field fill a whole grid row.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        // Returning zero avoids deriving the view type from the layout, which would reach
        // getDefaultLayout and throw.
        return 0;
    }

    /**
     * Short name that forwards to inputMaxLength, with the same mutation check.
     */
    public SectionInputFlatViewModel maxLength(Integer maxLength) { return inputMaxLength(maxLength); }
}
