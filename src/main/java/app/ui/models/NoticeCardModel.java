/*
 * Epoxy model that builds a RowCardView in code and pushes an icon, a selection callback, an
 * optional warning flag, a title, a subtitle and a right-hand text to it. Title and subtitle hold
 * either text or a string resource id and are turned into text with the view's context at bind
 * time. Bits of assignedFlags record which setters ran: 1 rightText, 2 isWarning, 3 title, 4
 * subtitle. addTo demands bits 1, 3 and 4, and both binds read bit 2. The two-argument bind sends
 * only changed props, and unbind detaches the callback from the view.
 */
package app.ui.models;

import android.view.ViewGroup;

import java.util.BitSet;

public class NoticeCardModel extends com.airbnb.epoxy.EpoxyModel<RowCardView> implements com.airbnb.epoxy.GeneratedModel<RowCardView> {
    /**
     * Only whether each listener is set enters equals and hashCode.
     */
    private com.airbnb.epoxy.OnModelBoundListener<NoticeCardModel, RowCardView> onBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<NoticeCardModel, RowCardView> onUnboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<NoticeCardModel, RowCardView> onVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<NoticeCardModel, RowCardView> onVisibilityChangedListener;
    // Records which props have been given a value
    private final BitSet assignedFlags = new BitSet(6);
    /**
     * Optional and without a flag bit; full bind passes the default 0 to setIcon.
     */
    private int icon = 0;
    /**
     * rightText has no default. addTo throws unless setRightText has been called, and that setter
     * rejects null.
     */
    private CharSequence rightText;
    /**
     * bind reads this value only when bit 2 is set, but equals and hashCode compare it either way.
     */
    private boolean isWarning;

    /**
     * Both holders are created empty here, and addTo refuses the model until bits 3 and 4 show
     * that both were filled.
     */
    private com.airbnb.epoxy.StringAttributeData titleBuilder = new com.airbnb.epoxy.StringAttributeData();
    private com.airbnb.epoxy.StringAttributeData subtitleBuilder = new com.airbnb.epoxy.StringAttributeData();

    /**
     * Compared only by null-ness in equals, hashCode and the two-argument bind. Replacing one
     * non-null callback with another therefore changes none of them and does not reach the view on
     * a partial bind.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected = null;

    /**
     * For example, a model given setTitle and setRightText but no subtitle passes the title check
     * and then throws with "A value is required for setSubtitle".
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // These checks run after super.addTo and addWithDebugValidation. A model without a title, a subtitle or rightText
        // throws IllegalStateException here. Either the CharSequence setter or the Res setter
        // satisfies title and subtitle.
        if (!assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
        if (!assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for setSubtitle");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setRightText");
        }
    }

    /**
     * Every prop reaches the view in a fixed order, icon first and rightText last. The texts are
     * resolved against the view's own context, so a resource id becomes the string for that
     * context.
     */
    @Override
    public void bind(RowCardView object) {
        super.bind(object);
        object.setIcon(icon);
        object.setOnCardSelected(onCardSelected);
        // An unset isWarning calls clearWarning rather than setIsWarning(false), so the unset and
        // false cases reach the view in different ways.
        if (assignedFlags.get(2)) {
            object.setIsWarning(isWarning);
        } else {
            object.clearWarning();
        }
        object.setTitle(titleBuilder.toString(object
                .getContext()));
        object.setSubtitle(subtitleBuilder
                .toString(object.getContext()));
        object.setRightText((rightText));
    }

    /**
     * For example, if only the subtitle differs from the previous model, the view gets one
     * setSubtitle call and every other prop setter is skipped.
     */
    @Override
    public void bind(RowCardView object,
                     com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof NoticeCardModel)) {
            bind(object);
            return;
        }
        NoticeCardModel that = (NoticeCardModel) previousModel;
        super.bind(object);
        if (icon != that.icon) {
            object.setIcon(icon);
        }
        // The callback is resent only when it changes between null and non-null.
        if ((onCardSelected == null) != (that
                .onCardSelected == null)) {
            object.setOnCardSelected(onCardSelected);
        }
        // If this model set isWarning, the view is updated when the value differs or the previous
        // model did not set it. If only the previous model set it, the view is cleared. If neither
        // set it, the view is left as it is.
        if (assignedFlags.get(2)) {
            if (isWarning != that.isWarning || !that.assignedFlags.get(2)) {
                object.setIsWarning(isWarning);
            }
        } else if (that.assignedFlags.get(2)) {
            object.clearWarning();
        }
        // titleBuilder and subtitleBuilder are assigned only where declared, so
        // StringAttributeData.equals decides this test.
        if ((titleBuilder != null ? !titleBuilder
                .equals(that.titleBuilder)
                : that.titleBuilder != null)) {
            object.setTitle(titleBuilder
                    .toString(object.getContext()));
        }
        if ((subtitleBuilder != null ? !subtitleBuilder
                .equals(that.subtitleBuilder)
                : that.subtitleBuilder != null)) {
            object.setSubtitle(subtitleBuilder
                    .toString(object.getContext()));
        }
        // rightText goes to the view as given. addTo guarantees it is non-null by this point.
        if ((rightText != null ? !rightText
                .equals(that.rightText)
                : that.rightText != null)) {
            object.setRightText((rightText));
        }
    }

    /**
     * -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height, so the row spans its parent
     * and sizes to its content.
     */
    @Override
    public RowCardView buildView(ViewGroup parent) {
        RowCardView v = new RowCardView(parent
                .getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-1,
                        -2));
        return v;
    }

    @Override
    public void handlePostBind(RowCardView object,
                  int position) {
        com.airbnb.epoxy.OnModelBoundListener<NoticeCardModel, RowCardView> listener = onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // The listener runs before validateStateHasNotChangedSinceAdded, so any change the listener makes is already in place when
        // validateStateHasNotChangedSinceAdded is called.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    /**
     * Runs before bind, so a setter called between addTo and binding is reported here rather than
     * after the view is filled.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder,
                            RowCardView object,
                            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * No flag bit is set, so icon plays no part in addTo's checks.
     */
    public NoticeCardModel setIcon(
            int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public NoticeCardModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The key becomes the model id through the base id(CharSequence) overload and is not kept as a
     * prop.
     */
    public NoticeCardModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new java.lang.UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Any call, including setIsWarning(false), sets bit 2 and so switches bind from clearWarning
     * to setIsWarning.
     */
    public NoticeCardModel setIsWarning(
            boolean isWarning) {
        this.assignedFlags.set(2);
        onMutation();
        this.isWarning = isWarning;
        return this;
    }

    /**
     * Null is accepted, and bind then hands that null to the view.
     */
    public NoticeCardModel setOnCardSelected(
            kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    /**
     * The null check comes first, so a rejected call leaves bit 1 and the stored rightText as they
     * were.
     */
    public NoticeCardModel setRightText(
            java.lang.CharSequence rightText) {
        if (rightText == null) {
            throw new IllegalArgumentException(
                    "rightText cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.rightText = rightText;
        return this;
    }

    /**
     * Sets the same flag 4 as setSubtitle, so a resource id satisfies the subtitle requirement in
     * addTo.
     */
    public NoticeCardModel setSubtitleRes(
            int subtitleStringRes) {
        // Any int is accepted and is turned into text only when bind calls toString with the
        // view's context.
        onMutation();
        this.assignedFlags.set(4);
        this.subtitleBuilder.setValue(subtitleStringRes);
        return this;
    }

    public NoticeCardModel setSubtitle(
            java.lang.CharSequence subtitle) {
        // onMutation runs and bit 4 is set before the null check. setSubtitle(null) therefore
        // throws IllegalArgumentException after marking the subtitle as given, and subtitleBuilder
        // keeps its earlier content.
        onMutation();
        this.assignedFlags.set(4);
        if (subtitle == null) {
            throw new IllegalArgumentException(
                    "subtitle cannot be null");
        }
        this.subtitleBuilder.setValue(subtitle);
        return this;
    }

    /**
     * Sets the same flag 3 as setTitle, so a resource id satisfies the title requirement in addTo.
     */
    public NoticeCardModel setTitleRes(
            int titleStringRes) {
        onMutation();
        this.assignedFlags.set(3);
        this.titleBuilder.setValue(titleStringRes);
        return this;
    }

    public NoticeCardModel setTitle(
            java.lang.CharSequence title) {
        // As in setSubtitle, bit 3 is set before the null check, so setTitle(null) throws yet
        // leaves bit 3 set and titleBuilder as it was.
        onMutation();
        this.assignedFlags.set(3);
        if (title == null) {
            throw new IllegalArgumentException(
                    "title cannot be null");
        }
        this.titleBuilder.setValue(title);
        return this;
    }

    /**
     * After the unbound listener runs, the view is handed a null callback in place of this model's
     * one.
     */
    @Override
    public void unbind(RowCardView object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<NoticeCardModel, RowCardView> listener = onUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setOnCardSelected(null);
    }

    /**
     * assignedFlags is not compared, so a model whose isWarning was never set and one given
     * setIsWarning(false) are equal here. Listeners and the callback count only by whether they
     * are set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoticeCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NoticeCardModel
                that = (NoticeCardModel) o;
        if ((onBoundListener
                == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener
                == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener
                == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (icon != that.icon) {
            return false;
        }
        if ((rightText != null ? !rightText
                .equals(that.rightText)
                : that.rightText != null)) {
            return false;
        }
        if (isWarning != that.isWarning) {
            return false;
        }
        if ((titleBuilder != null ? !titleBuilder
                .equals(that.titleBuilder)
                : that.titleBuilder != null)) {
            return false;
        }
        if ((subtitleBuilder != null ? !subtitleBuilder
                .equals(that.subtitleBuilder)
                : that.subtitleBuilder != null)) {
            return false;
        }
        return (onCardSelected
                == null) == (that.onCardSelected == null);
    }

    /**
     * Uses the same fields in the same order as equals, folding each in as result * 31 plus the
     * field's hash. Listeners and the callback each add 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result
                + (onBoundListener != null
                ? 1 : 0);
        result = 31 * result
                + (onUnboundListener != null
                ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result
                + (onVisibilityChangedListener
                != null ? 1 : 0);
        result = 31 * result
                + icon;
        result = 31 * result
                + (rightText != null
                ? rightText.hashCode() : 0);
        result = 31 * result
                + (isWarning ? 1 : 0);
        result = 31 * result
                + (titleBuilder != null
                ? titleBuilder.hashCode() : 0);
        result = 31 * result
                + (subtitleBuilder != null
                ? subtitleBuilder.hashCode() : 0);
        result = 31 * result
                + (onCardSelected
                != null ? 1 : 0);
        return result;
    }

    /**
     * The callback and listeners are left out. icon, rightText, isWarning and both text holders
     * appear before the base string.
     */
    @Override
    public java.lang.String toString() {
        return "NoticeCardViewModel_{"
                + "icon_Int=" + icon
                + ", rightText_CharSequence=" + rightText
                + ", isWarning_Boolean=" + isWarning
                + ", title_StringAttributeData=" + titleBuilder
                + ", subtitle_StringAttributeData=" + subtitleBuilder
                + "}" + super.toString();
    }

    /**
     * Returning the full spanCount gives the card a whole row at any position.
     */
    @Override
    public int getSpanSize(int spanCount, int position,
                           int totalSpanCount) {
        return spanCount;
    }

    /**
     * A fixed 0 is returned because the view has no layout resource, and getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
  /**
   * Each short-named method forwards to its set counterpart, so null checks, flag bits and
   * onMutation all stay in one place.
   */
  public NoticeCardModel key(CharSequence key) { return setKey(key); }
  public NoticeCardModel icon(int icon) { return setIcon(icon); }
  public NoticeCardModel titleRes(int titleStringRes) { return setTitleRes(titleStringRes); }
  public NoticeCardModel title(java.lang.CharSequence title) { return setTitle(title); }
  public NoticeCardModel subtitle(java.lang.CharSequence subtitle) { return setSubtitle(subtitle); }
  public NoticeCardModel subtitleRes(int subtitleStringRes) { return setSubtitleRes(subtitleStringRes); }
  public NoticeCardModel rightText(java.lang.CharSequence rightText) { return setRightText(rightText); }
  public NoticeCardModel onCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelected) { return setOnCardSelected(onCardSelected); }
  public NoticeCardModel isWarning(boolean isWarning) { return setIsWarning(isWarning); }
}
