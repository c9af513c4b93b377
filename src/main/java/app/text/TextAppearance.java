/*
 * Reads a text-appearance style into fields and applies it to a TextPaint: the color and shadow
 * chosen for the paint's drawable state, the text size, the letter spacing and a typeface. The
 * typeface comes from a font resource when one is set, otherwise from a family name or the
 * typefaceIndex fallback, and textStyle is layered on top. Loading goes either through the
 * blocking getTypefaceBlocking or through loadFontAsync, whose callback may fire at once or later,
 * and the choice follows the global TextAppearanceConfig setting. fontResolved and the cached
 * typeface are shared mutable state, so after resolution later calls reuse the result.
 */
package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceConfig;

import app.styles.StyleableAttrs;

public class TextAppearance {

    public final ColorStateList textColor;

    public final ColorStateList shadowColor;

    public final float shadowDx;

    public final float shadowDy;

    public final float shadowRadius;

    public final String fontFamily;
    public final int textStyle;

    /**
     * Font resource id read from the chosen font attribute. 0 means there is no resource, which
     * loadFontAsync treats as nothing to load.
     */
    private final int fontId;

    /**
     * Set once a load has finished, failed or been skipped. After that, getTypefaceBlocking and
     * loadFontAsync reuse the cached typeface.
     */
    private boolean fontResolved = false;

    /**
     * Dimension from the style, 0 when absent. applyTypeface copies it to the paint.
     */
    public float textSize;

    private Typeface typeface;

    /**
     * Fallback family selector used by ensureTypeface when there is no family name. It defaults to
     * 1, which maps to sans serif.
     */
    public final int typefaceIndex;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, StyleableAttrs.TEXT_APPEARANCE);

        textSize = a.getDimension(StyleableAttrs.TEXT_SIZE, 0);
        textColor = AttributeUtils.resolveColorStateList(context, a, StyleableAttrs.TEXT_COLOR);
        AttributeUtils.resolveColorStateList(context, a, StyleableAttrs.TEXT_COLOR_HINT);
        AttributeUtils.resolveColorStateList(context, a, StyleableAttrs.TEXT_COLOR_LINK);
        textStyle = a.getInt(StyleableAttrs.TEXT_STYLE, Typeface.NORMAL);
        typefaceIndex = a.getInt(StyleableAttrs.TYPEFACE_INDEX, 1);

        // Picks FONT_ID when the style sets it, otherwise FONT_FAMILY. Both fontId and fontFamily
        // read that one index.
        int fontFamilyIndex = AttributeUtils.selectAttrIndex(a, StyleableAttrs.FONT_ID, StyleableAttrs.FONT_FAMILY);
        fontId = a.getResourceId(fontFamilyIndex, 0);
        fontFamily = a.getString(fontFamilyIndex);

        a.getBoolean(StyleableAttrs.HAS_LETTER_SPACING, false);
        shadowColor = AttributeUtils.resolveColorStateList(context, a, StyleableAttrs.SHADOW_COLOR);
        shadowDx = a.getFloat(StyleableAttrs.SHADOW_DX, 0);
        shadowDy = a.getFloat(StyleableAttrs.SHADOW_DY, 0);
        shadowRadius = a.getFloat(StyleableAttrs.SHADOW_RADIUS, 0);
        a.recycle();

        // Letter spacing is read from its own attribute array only on API 21 and up. Below that it
        // stays off and is never applied.
        if (Build.VERSION.SDK_INT >= 21) {
            a = context.obtainStyledAttributes(resId, StyleableAttrs.TEXT_APPEARANCE_LETTER_SPACING);
            hasLetterSpacing = a.hasValue(StyleableAttrs.LETTER_SPACING);
            letterSpacing = a.getFloat(StyleableAttrs.LETTER_SPACING, 0);
            a.recycle();
        } else {
            hasLetterSpacing = false;
            letterSpacing = 0;
        }
    }

    private void ensureTypeface() {
        // A family name wins; otherwise typefaceIndex picks a base face. For example, index 2 with
        // textStyle BOLD and no family gives Typeface.create(SERIF, BOLD).
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            switch (typefaceIndex) {
                case 1: typeface = Typeface.SANS_SERIF; break;
                case 2: typeface = Typeface.SERIF; break;
                case 3: typeface = Typeface.MONOSPACE; break;
                default: typeface = Typeface.DEFAULT;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * Ignores the context and returns the global synchronous-load setting. True sends applyFont
     * and loadFontAsync down the blocking path.
     */
    private boolean canLoadFontAsync(final Context context) {
        return TextAppearanceConfig.shouldLoadFontSynchronously();
    }

    /**
     * Returns the lazily built fallback typeface without loading the font resource.
     */
    public Typeface getTypeface() {
        ensureTypeface();
        return typeface;
    }

    /**
     * Tries the font resource once on an unrestricted context, applying textStyle to it. Expected
     * lookup failures are ignored and others are logged. ensureTypeface fills in any gap, and
     * fontResolved pins the result for every later call.
     */
    public Typeface getTypefaceBlocking(Context context) {
        if (fontResolved) return typeface;

        if (!context.isRestricted()) {
            try {
                typeface = ResourcesCompat.getFont(context, fontId);
                if (typeface != null) typeface = Typeface.create(typeface, textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not available, so ignore
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        ensureTypeface();
        fontResolved = true;
        return typeface;
    }

    /**
     * Applies the fallback typeface right away so the paint is usable. The wrapper callback then
     * applies the resolved typeface to the same paint before forwarding the result.
     */
    public void fetchTypefaceAsync(final Context context, final TextPaint textPaint, final CustomerInfoState callback) {
        applyTypeface(textPaint, getTypeface());
        loadFontAsync(context, new CustomerInfoState() {
            @Override
            public void onTypefaceResolved(Typeface typeface, boolean fontResolved) {
                applyTypeface(textPaint, typeface);
                callback.onTypefaceResolved(typeface, fontResolved);
            }

            @Override
            public void onFontRequestFailed(int reason) {
                callback.onFontRequestFailed(reason);
            }
        });
    }

    /**
     * When the blocking path ran, fontResolved is already true and the callback fires immediately.
     * Otherwise a request is made for fontId.
     */
    public void loadFontAsync(final Context context, final CustomerInfoState callback) {
        if (canLoadFontAsync(context)) {
            getTypefaceBlocking(context);
        } else {
            ensureTypeface();
        }

        // Without a font resource there is nothing left to load.
        if (fontId == 0) fontResolved = true;

        if (fontResolved) {
            // Reports synchronously with true. A later retrieval reports false instead.
            callback.onTypefaceResolved(typeface, true);
            return;
        }
        try {
            ResourcesCompat.getFont(context, fontId, new ResourcesCompat.FontCallback() {

                @Override
                public void onFontRetrievalFailed(int reason) {
                    fontResolved = true;
                    callback.onFontRequestFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface typeface) {
                    // Apply the main text appearance on top of the custom font (this allows, for example, bold to be applied).
                    typeface = Typeface.create(typeface, textStyle);
                    // The styled font becomes the cached typeface for all later calls.
                    TextAppearance.this.typeface = typeface;

                    // Mark the font as resolved so we don't try again.
                    fontResolved = true;

                    callback.onTypefaceResolved(TextAppearance.this.typeface, false);
                }
            }, null);
        } catch (Resources.NotFoundException e) {
            // A missing resource reports reason 1 and any other error reports -3. Both mark the
            // font resolved, so no retry happens.
            fontResolved = true;
            // Expected if it is not available, so ignore
            callback.onFontRequestFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontResolved = true;
            callback.onFontRequestFailed(-3);
        }
    }

    /**
     * Sets the font first, then the text and shadow colors for the paint's drawable state. A
     * missing text color gives black and a missing shadow color gives 0.
     */
    public void applyDrawState(Context context, TextPaint textPaint, CustomerInfoState callback) {
        applyFont(context, textPaint, callback);

        if (textColor != null) {
            textPaint.setColor(textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()));
        } else {
            textPaint.setColor(Color.BLACK);
        }
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
                shadowColor != null
                    ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
                    : 0);
    }

    /**
     * The blocking path applies the typeface directly. Otherwise fetchTypefaceAsync applies a
     * fallback and reports through callback.
     */
    public void applyFont(Context context, final TextPaint textPaint, final CustomerInfoState callback) {
        if (canLoadFontAsync(context)) {
            applyTypeface(textPaint, getTypefaceBlocking(context));
        } else {
            fetchTypefaceAsync(context, textPaint, callback);
        }
    }

    public void applyTypeface(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);

        // Simulate the requested styles that the typeface itself lacks
        int fake = textStyle & ~typeface.getStyle();

        // Example: textStyle BOLD_ITALIC (3) on a typeface whose style is BOLD (1) gives fake = 2.
        // Italic is then faked with a -0.25 skew, and bold is not faked.
        textPaint.setFakeBoldText(((fake & Typeface.BOLD) != 0));
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);

        textPaint.setTextSize(textSize);
        // Applied only when the style declared letter spacing on API 21 or later.
        if (Build.VERSION.SDK_INT >= 21 && hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
