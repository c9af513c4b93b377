package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.util.DisplayMetrics;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import se.velvivio.R;

/**
 * Holds the QR and OCR areas in screen pixels and converts YUV frames and bitmaps for decoding.
 */
@Instrumented
public class OcrImageProcessor
{
    private final RectF qrArea;
    private final RectF ocrArea;
    private double scaleX;
    private double scaleY;

    private Bitmap fullBitmap, expandedBitmap, qrBitmap;
    private static OcrImageProcessor instance = null;

    private OcrImageProcessor(Context context)
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        float height = context.getResources().getDimension(R.dimen.ocr_area_height);
        float marginSides = context.getResources().getDimension(R.dimen.ocr_margin_sides);
        float marginTop = context.getResources().getDimension(R.dimen.ocr_margin_top);

        float qrSize = context.getResources().getDimension(R.dimen.qr_size);
        float qrTopMargin = context.getResources().getDimension(R.dimen.qr_margin_top);

        // Define QR code area, horizontally centered
        float qrLeft = metrics.widthPixels / 2.0f - qrSize / 2.0f;
        // Example: a 1080 px wide screen and a 300 px QR size give left 390 and right 690.
        qrArea = new RectF(qrLeft, qrTopMargin, qrLeft + qrSize, qrTopMargin + qrSize);

        // Define OCR area
        ocrArea = new RectF(marginSides, marginTop,
                metrics.widthPixels - marginSides, marginTop + height);
    }

    /**
     * Shared instance: the areas are computed from the first context given, and later contexts are
     * ignored.
     */
    public static OcrImageProcessor getInstance(Context context)
    {
        if(instance == null)
        {
            instance = new OcrImageProcessor(context);
        }

        return instance;
    }

    /**
     * Converts a bitmap to a binary bitmap that can be used for decoding
     * @param bitmap Bitmap to be converted
     * @return The converted bitmap
     */
    public BinaryBitmap toBinaryBitmap(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, read row by row with a stride equal to the width.
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        return new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
    }

    /**
     * Converts a yuv byte array to a bitmap
     * @param data Byte array of yuv pixels
     * @param width Width of yuv image
     * @param height Height of yuv image
     * @return Converted bitmap
     */
    public Bitmap yuvToBitmap(byte[] data, int width, int height)
    {
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Goes through a JPEG at quality 90 to get a Bitmap, so the result is lossy.
        image.compressToJpeg(new Rect(0, 0, width, height), 90, buffer);

        byte[] bitmapData = buffer.toByteArray();
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(bitmapData, 0, bitmapData.length);

        // Closing a ByteArrayOutputStream does nothing, and an IOException is only printed.
        try {
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Creates a bitmap with the size of the OCR area
     * @return Bitmap with the size of the OCR area
     */
    public Bitmap getFullBitmap()
    {
        // We lazy create this bitmap, save it in a member variable and always return the same
        if (fullBitmap == null) {
            // The size comes from the scale at the first call; later scale changes do not resize
            // it. With unset 0.0 scales the rect is empty and createBitmap throws.
            Rect rect = getOcrAreaRect();
            fullBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        }

        return fullBitmap;
    }

    /**
     * Creates a bitmap with same size as the OCR area, but with some horizontal padding.
     * @param padding Number of pixels to pad horizontally on each side
     * @return Bitmapw ith padding
     */
    public Bitmap getExpandedBitmap(int padding)
    {
        // We lazy create this bitmap, save it in a member variable and always return the same
        if (expandedBitmap == null) {
            Rect ocrArea = getOcrAreaRect();
            // padding only matters on the first call. Example: an OCR rect 900 px wide and padding
            // 20 give 940 px.
            expandedBitmap = Bitmap.createBitmap(ocrArea.width() + 2*padding, ocrArea.height(), Bitmap.Config.ARGB_8888);
        }

        return expandedBitmap;
    }

    public RectF getOcrArea()
    {
        return ocrArea;
    }

    /**
     * Gets the rect for the OCR area, scaled by the current horizontal and vertical scale factors.
     *
     * The values are calculated as doubles before being cast to int.
     *
     * @return The rect
     */
    public Rect getOcrAreaRect()
    {
        double rectLeft = ocrArea.left * scaleX;
        double rectTop = ocrArea.top * scaleY;
        double rectRight = ocrArea.right * scaleX;
        double rectBottom = ocrArea.bottom * scaleY;

        // Casting truncates toward zero: left 10.5 at scale 1.5 gives 15.75, stored as 15.
        return new Rect((int)rectLeft, (int)rectTop, (int)rectRight, (int)rectBottom);
    }

    public Bitmap getQrBitmap()
    {
        // The rect is computed on every call but only sizes the bitmap on the first one.
        Rect qrRect = getQrAreaRect();
        if (qrBitmap == null) {
            qrBitmap = Bitmap.createBitmap(qrRect.width(), qrRect.height(), Bitmap.Config.ARGB_8888);
        }

        return qrBitmap;
    }

    public RectF getQrArea()
    {
        return qrArea;
    }

    /**
     * Gets the rect for the QR area, scaled by the current horizontal and vertical scale factors.
     *
     * The values are calculated as doubles before being cast to int.
     *
     * @return The rect
     */
    public Rect getQrAreaRect()
    {
        double rectLeft = qrArea.left * scaleX;
        double rectTop = qrArea.top * scaleY;
        double rectRight = qrArea.right * scaleX;
        double rectBottom = qrArea.bottom * scaleY;

        return new Rect((int)rectLeft, (int)rectTop, (int)rectRight, (int)rectBottom);
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }
}
