/*
 * A rating bar whose progress drawable is rebuilt at construction so each star image is tiled
 * across the bar. convertDrawable walks the drawable tree: wrappers are converted in place, and
 * layer lists are rebuilt layer by layer with their ids. Bitmaps become rounded ShapeDrawables
 * painted with a repeating BitmapShader, and other drawables are rasterized first. The first star
 * bitmap met is kept, so measuring can make the bar exactly as wide as its stars.
 */
package se.velvivio.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatRatingBar;

import androidx.core.graphics.drawable.WrappedDrawable;
import se.velvivio.R;

public class RatingBarVector extends AppCompatRatingBar {
    private Bitmap starBitmap;

    public RatingBarVector(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.ratingBarStyle);
    }

    private BitmapDrawable toBitmapDrawable(Drawable drawable) {
        // Rasterizes at the drawable's intrinsic size, which must be positive, as createBitmap
        // rejects sizes of zero or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    private void applyProgressDrawable() {
        // The cast holds when the current progress drawable is a LayerDrawable, the case in which
        // convertDrawable builds a new LayerDrawable.
        setProgressDrawable((LayerDrawable) convertDrawable(getProgressDrawable(), false));
    }

    @SuppressLint({"RestrictedApi"})
    private Drawable convertDrawable(Drawable drawable, boolean clip) {
        Drawable drawableToConvert;
        int i;
        Drawable clipDrawable;

        if (drawable instanceof WrappedDrawable) {
            WrappedDrawable scalableDrawable = (WrappedDrawable) drawable;
            drawableToConvert = scalableDrawable.getWrappedDrawable();
            if (drawableToConvert != null) {
                scalableDrawable.setWrappedDrawable(convertDrawable(drawableToConvert, clip));
            }
            clipDrawable = drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int N = layerDrawable.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[N];
            for (i = 0; i < N; i++) {
                int id = layerDrawable.getId(i);
                Drawable layerDrawable2 = layerDrawable.getDrawable(i);
                // Only the progress and secondary progress layers are clipped, so the remaining
                // layers keep the full row of stars visible.
                outDrawables[i] = convertDrawable(layerDrawable2, id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            drawable = new LayerDrawable(outDrawables);
            // Ids are copied so the rating bar can still find its progress layers by id.
            for (i = 0; i < N; i++) {
                ((LayerDrawable) drawable).setId(i, layerDrawable.getId(i));
            }
            clipDrawable = drawable;
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap tileBitmap = ((BitmapDrawable) drawable).getBitmap();
            // Only the first bitmap met is kept, so layer order decides which star sets the
            // measured width.
            if (this.starBitmap == null) {
                this.starBitmap = tileBitmap;
            }
            drawableToConvert = new ShapeDrawable(getDrawableShape());
            // Tiles repeat horizontally, while the edge pixels stretch vertically.
            BitmapShader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            ((ShapeDrawable) drawableToConvert).getPaint().setShader(bitmapShader);
            ((ShapeDrawable) drawableToConvert).getPaint().setColorFilter(((BitmapDrawable) drawable).getPaint().getColorFilter());
            if (clip) {
                // Wrapping in a ClipDrawable lets the level set by the rating bar show only the
                // rated part of the row.
                clipDrawable = new ClipDrawable(drawableToConvert, 3, 1);
            } else {
                clipDrawable = drawableToConvert;
            }
        } else {
            clipDrawable = convertDrawable(toBitmapDrawable(drawable), clip);
        }
        return clipDrawable;
    }

    private Shape getDrawableShape() {
        // Corner radii of 5 pixels on each of the four corners, with no inner cutout.
        return new RoundRectShape(new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, null, null);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.starBitmap != null) {
            // Width is the star width times the star count, resolved against the spec; for
            // example, 48 × 5 = 240 pixels. The height from super is kept.
            setMeasuredDimension(RatingBar.resolveSizeAndState(this.starBitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }

    public RatingBarVector(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyProgressDrawable();
    }
}
