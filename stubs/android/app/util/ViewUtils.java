// Stands in for the collector SDK's view helpers (not in the tree), used by its in-app messages and browser.
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** The bitmap at path scaled to width x height dp, or null when there is none. */
    public static Bitmap loadScaledBitmap(Context context, String path, int width, int height) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, dpToPx(context, width), dpToPx(context, height), true);
    }

    public static boolean supportsAlpha() {
        return true;
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setHardwareAccelerated(Activity activity, boolean enabled) {
        if (!enabled) activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public static void configureWebView(WebView webView) {
        webView.getSettings().setDomStorageEnabled(true);
    }
}
