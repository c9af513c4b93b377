/*
 * Applies font resources to text and paints. getTypeface maps a FontStyle to one of four font
 * resources. applyHeadlineFont wraps the whole text in a CustomTypefaceSpan that carries the
 * HEADLINE_BOLD font. The span sets its typeface for both measuring and drawing, so the widths
 * used for layout match the glyphs that get painted.
 */
package se.velvivio.ui.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import se.velvivio.R;

import androidx.core.content.res.ResourcesCompat;

public class FontHelper {

    /**
     * The span runs from index 0 to the full length, so an empty message gets a zero-length span
     * and renders unchanged.
     */
    public static SpannableString applyHeadlineFont(Context context, CharSequence message) {
        SpannableString str = new SpannableString(message);
        str.setSpan(new CustomTypefaceSpan(context, R.font.ica_rubrik_bold), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    public static Typeface getTypeface(Context context, FontStyle styleName) {
        switch (styleName) {
            case BOLD:
                return ResourcesCompat.getFont(context, R.font.ica_text_ny_bold);
            case HEADLINE_NORMAL:
                return ResourcesCompat.getFont(context, R.font.ica_rubrik_regular);
            case HEADLINE_BOLD:
                return ResourcesCompat.getFont(context, R.font.ica_rubrik_bold);
            case NORMAL:
            // NORMAL shares the default branch, so any FontStyle constant without its own case
            // also gets this font.
            default:
                return ResourcesCompat.getFont(context, R.font.ica_text_ny_regular);
        }
    }

    public static class CustomTypefaceSpan extends MetricAffectingSpan {

        private final Typeface typeface;

        /**
         * The font is loaded once, when the span is built, so no resource lookup happens while
         * text is measured or drawn.
         */
        public CustomTypefaceSpan(Context context, int id) {
            typeface = ResourcesCompat.getFont(context, id);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setTypeface(typeface);
            // OR-ing keeps whatever flags the paint already had and only adds subpixel text
            // positioning.
            ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(typeface);
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    public enum FontStyle {
        NORMAL,
        BOLD,
        HEADLINE_BOLD,
        HEADLINE_NORMAL
    }
}
