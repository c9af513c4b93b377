/*
 * Lays out tab title views in a row and draws decorations over them: an indicator bar under the
 * selected tab, a bottom border, and vertical dividers between tabs. The owner forwards pager
 * scroll progress through onPageScrolled, and onDraw uses that offset to move the indicator
 * between the current tab and the next, blending their colors. Colors come from a custom
 * TabColorizer when one is set, otherwise from DefaultTabColorizer. setDividerColors and
 * setIndicatorColors drop the custom colorizer. Every state setter calls invalidate, so the next
 * frame reflects the change.
 */
package se.velvivio.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

    private final Paint bottomBorderPaint;
    private final int bottomBorderThickness;
    private final Paint selectedIndicatorPaint;
    private final DefaultTabColorizer defaultTabColorizer;
    private final Paint dividerPaint;
    private final float dividerHeight;
    private final int selectedIndicatorThickness;
    /**
     * Index of the tab the indicator starts from. onDraw passes it to getChildAt, so it must be a
     * valid child index whenever the strip has children.
     */
    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition toward the next tab, as reported by
     * the pager.
     */
    private float selectionOffset;
    private SlidingTabLayout.TabColorizer customTabColorizer;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup normally skips onDraw; clearing this flag makes the indicator and dividers
        // get drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        // outValue.data holds a color only when the attribute resolves directly to a color value.
        final int themeForegroundColor = outValue.data;

        // Computed but unused.
        SlidingTabStrip.withAlpha(themeForegroundColor, (byte) 0x26);

        defaultTabColorizer = new DefaultTabColorizer();
        defaultTabColorizer.setIndicatorColors(0xFF33B5E5);
        // Dividers default to the theme foreground color with alpha 0x20, which is 32 of 255.
        defaultTabColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));

        // Zero times density is 0, so the bottom border rectangle in onDraw has no height.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(getResources().getColor(android.R.color.white));

        // 4 dp converted to pixels: at density 2.0 the indicator is 8 px tall.
        selectedIndicatorThickness = (int) (4 * density);
        selectedIndicatorPaint = new Paint();

        // Fraction of the strip height, clamped to 0..1 in onDraw: at a height of 48 px, each
        // divider is 24 px tall.
        dividerHeight = 0.5f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    /**
     * Per-channel linear mix: ratio 1 gives color1 and ratio 0 gives color2. Red channels 200 and
     * 0 at ratio 0.25 give 50. The int cast truncates, and alpha is not carried over, so the
     * result is opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    /**
     * Keeps the RGB channels of color and replaces only its alpha.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    void onPageScrolled(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    /**
     * These colors take effect because the custom colorizer is cleared. Dividers cycle through the
     * colors by index.
     */
    void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    void setIndicatorColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        // Example: with dividerHeight 0.5 and a height of 48, dividerHeightPx is 24, and
        // separatorTop below becomes 12, which centres each divider vertically.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeight), 1f) * height);
        final SlidingTabLayout.TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer
                : defaultTabColorizer;

        // Thick indicator
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // The indicator slides only when the pager is partway toward a tab that exists; on the
            // last tab, or at offset 0, it sits exactly under the selected tab.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors weights its first argument by the ratio, so nextColor takes over
                    // as the offset approaches 1.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: the current tab spans 0..100, the next spans 100..220, and the offset
                // is 0.5, so the indicator spans 50..160.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);

        // Vertical separators between the titles
        int separatorTop = (height - dividerHeightPx) / 2;
        // Draws childCount - 1 dividers, one at the right edge of each tab except the last, so a
        // strip with 0 or 1 child has none.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(),
                    separatorTop + dividerHeightPx, dividerPaint);
        }
    }

    /**
     * Indexes its arrays modulo their length, so fewer colors than tabs repeat: with two indicator
     * colors, tab 3 uses the color at index 1.
     */
    private static class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {

        private int[] indicatorColors;
        private int[] dividerColors;

        @Override
        public final int getIndicatorColor(int position) {
            return indicatorColors[position % indicatorColors.length];
        }

        @Override
        public final int getDividerColor(int position) {
            return dividerColors[position % dividerColors.length];
        }

        void setDividerColors(int... colors) {
            dividerColors = colors;
        }

        void setIndicatorColors(int... colors) {
            indicatorColors = colors;
        }
    }
}
