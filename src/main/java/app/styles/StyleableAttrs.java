/*
 * Gives Material's styleable arrays and attribute indices local names, so text-appearance code can
 * obtain a TypedArray with an array and read each attribute by index. The indices up to
 * SHADOW_RADIUS belong to TEXT_APPEARANCE, and LETTER_SPACING belongs to
 * TEXT_APPEARANCE_LETTER_SPACING.
 */
package app.styles;

import com.google.android.material.R;

/**
 * The styleable arrays and indices TextAppearance reads: Material's TextAppearance and
 * MaterialTextAppearance attributes.
 */
public final class StyleableAttrs {

    /**
     * Each following index is a position in this array, so it is only valid on a TypedArray
     * obtained with it.
     */
    public static final int[] TEXT_APPEARANCE = R.styleable.TextAppearance;
    public static final int TEXT_SIZE = R.styleable.TextAppearance_android_textSize;
    public static final int TEXT_COLOR = R.styleable.TextAppearance_android_textColor;
    public static final int TEXT_COLOR_HINT = R.styleable.TextAppearance_android_textColorHint;
    public static final int TEXT_COLOR_LINK = R.styleable.TextAppearance_android_textColorLink;
    public static final int TEXT_STYLE = R.styleable.TextAppearance_android_textStyle;
    public static final int TYPEFACE_INDEX = R.styleable.TextAppearance_android_typeface;
    /**
     * FONT_ID is the app-namespace fontFamily and FONT_FAMILY the android: one, two distinct
     * indices.
     */
    public static final int FONT_ID = R.styleable.TextAppearance_fontFamily;
    public static final int FONT_FAMILY = R.styleable.TextAppearance_android_fontFamily;
    /** The boolean read between the font and the shadow: textAllCaps (its value is not kept). */
    public static final int HAS_LETTER_SPACING = R.styleable.TextAppearance_textAllCaps;
    public static final int SHADOW_COLOR = R.styleable.TextAppearance_android_shadowColor;
    public static final int SHADOW_DX = R.styleable.TextAppearance_android_shadowDx;
    public static final int SHADOW_DY = R.styleable.TextAppearance_android_shadowDy;
    public static final int SHADOW_RADIUS = R.styleable.TextAppearance_android_shadowRadius;

    /**
     * Letter spacing comes from a separate styleable, so it needs its own TypedArray.
     */
    public static final int[] TEXT_APPEARANCE_LETTER_SPACING = R.styleable.MaterialTextAppearance;
    public static final int LETTER_SPACING = R.styleable.MaterialTextAppearance_android_letterSpacing;

    private StyleableAttrs() {}
}
