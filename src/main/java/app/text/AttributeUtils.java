package app.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Helper functions to process attributes from an attribute set
 */
public class AttributeUtils {

    /**
     * Get a ColorStateList from a TypedArray entry. If the entry is a resource, that resource is
     * first used to resolve the color state list.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray attrs, int index) {
        // A resource reference is loaded through ResourceLoader first. If that load yields null,
        // the code falls through to the literal-color and plain lookups below.
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        // On API 15 and below, read a literal color directly.
        if (Build.VERSION.SDK_INT <= 15) {
            // 0xffffffff doubles as the "no value" sentinel. A literal opaque white is therefore
            // not returned here and falls through to getColorStateList.
            int color = attrs.getColor(index, 0xffffffff);
            if (color != 0xffffffff) {
                return ColorStateList.valueOf(color);
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Get a ColorStateList from a tint typed array entry. If the entry is a resource, that
     * resource is first used to resolve the color state list.
     */
    public static ColorStateList resolveColorStateList(Context context, TintTypedArray attrs, int index) {
        // This keeps the same order and sentinel rule as the TypedArray overload: resource id
        // first, then the API 15 literal color, then the last lookup.
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }

        // On API 15 and below, read a literal color directly.
        if (Build.VERSION.SDK_INT <= 15) {
            int color = attrs.getColor(index, 0xffffffff);
            if (color != 0xffffffff) {
                return ColorStateList.valueOf(color);
            }
        }
        return attrs.getColorStateList(index);
    }

    /**
     * Get a dimension from a TypedArray entry. If the value is a theme attribute, it is resolved
     * against the context's theme first.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray attrs, int index, int defaultValue) {
        TypedValue tmpValue = new TypedValue();
        // A TYPE_ATTRIBUTE value holds a theme attribute id in data, so it is resolved against the
        // theme. defaultValue applies when the theme lacks that attribute.
        if (attrs.getValue(index, tmpValue) && (tmpValue.type == TypedValue.TYPE_ATTRIBUTE)) {
            TypedArray resolvedDim = context.getTheme().obtainStyledAttributes(new int[]{tmpValue.data});
            int dim = resolvedDim.getDimensionPixelSize(0, defaultValue);
            resolvedDim.recycle();
            return dim;
        } else {
            return attrs.getDimensionPixelSize(index, defaultValue);
        }
    }

    /**
     * Obtain a drawable from a TypedArray entry. If the entry is a resource, that resource is
     * loaded first.
     */
    public static Drawable resolveDrawable(Context context, TypedArray attrs, int index) {
        // A resource reference is loaded first. A null load falls back to the TypedArray's own
        // drawable, which may also be null.
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                Drawable d = AppCompatResources.getDrawable(context, resId);
                if (d != null) {
                    return d;
                }
            }
        }

        return attrs.getDrawable(index);
    }

    /**
     * Select the first of two indices (a primary value and a fallback).
     *
     * @param a the array to check the primary and fallback values against
     * @param indexInPrimary the primary value to check for
     * @param indexInFallback the secondary value to check for
     * @return the selected attr integer
     */
    static int selectAttrIndex(TypedArray a, int indexInPrimary, int indexInFallback) {
        // The fallback index is returned even when it has no value either, so callers must still
        // handle an empty entry.
        return a.hasValue(indexInPrimary) ? indexInPrimary : indexInFallback;
    }

    /**
     * Create a TextAppearance object from a TypedArray.
     *
     * @param context the context
     * @param attrs the typed array to read the text appearance from
     * @param index the index of the TextAppearance attribute
     *
     * @return a TextAppearance object or null if unspecified.
     */
    public static TextAppearance createTextAppearance(Context context, TypedArray attrs, int index) {
        // Returns null when the attribute is absent or is not a resource reference. Each call
        // builds a new TextAppearance.
        if (attrs.hasValue(index)) {
            int resId = attrs.getResourceId(index, 0);
            if (resId != 0) {
                return new TextAppearance(context, resId);
            }
        }
        return null;
    }

    /**
     * @return {@code true} if the {@link android.content.res.Configuration#fontScale} is greater than or equal to 1.3.
     */
    public static boolean isLargeFont(Context context) {
        // For example, a fontScale of 1.15 gives false and 1.3 gives true.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * @return {@code true} if the {@link android.content.res.Configuration#fontScale} is greater than or equal to 2.0.
     */
    public static boolean isExtraLargeFont(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
