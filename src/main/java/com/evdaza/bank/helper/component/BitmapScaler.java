/*
 * Shrinks images toward a target size, either filling it and cutting off the overflow (CROP) or
 * fitting the whole image inside it (FIT). Decoding reads the source size in a bounds-only pass,
 * picks a whole-number sample factor, then decodes again. scaleBitmap draws the rectangle from
 * calculateCropRect into the one from calculateFitRect. Ratio tests divide by the target height
 * and the sample factor divides by both target sides, so targets must be positive.
 */
package com.evdaza.bank.helper.component;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {
    public enum ScaleMode {
        CROP,
        FIT
    }

    /**
     * The first call only fills outWidth and outHeight without allocating pixels; the same options
     * object then carries inSampleSize into the real decode, so the two calls must stay in this
     * order.
     */
    public static Bitmap decodeResource(Resources resources, int resourceId, int targetWidth, int targetHeight, ScaleMode scaleMode) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, targetWidth, targetHeight, scaleMode);

        return BitmapFactory.decodeResource(resources, resourceId, options);
    }

    /**
     * FIT divides the side that limits the fit and CROP divides the side that is kept whole. For
     * example, 4000x2000 into 800x800 gives 4000/800 = 5 for FIT and 2000/800 = 2 for CROP. A
     * source smaller than the target gives 0, which the decoder treats like 1.
     */
    public static int calculateInSampleSize(int width, int height, int targetWidth, int targetHeight, ScaleMode scaleMode) {
        int sampleSize;
        if (scaleMode == ScaleMode.FIT) {
            if ((float) width / height > (float) targetWidth / targetHeight) {
                sampleSize = width / targetWidth;
            } else {
                sampleSize = height / targetHeight;
            }
        } else {
            if ((float) width / height > (float)targetWidth / targetHeight) {
                sampleSize = height / targetHeight;
            } else {
                sampleSize = width / targetWidth;
            }
        }
        return sampleSize;
    }

    /**
     * CROP keeps the centered region that has the target's ratio: 4000x2000 into 800x800 gives
     * cropWidth 2000 and cropLeft 1000, so the result is (1000, 0, 3000, 2000).
     */
    public static Rect calculateCropRect(int width, int height, int targetWidth, int targetHeight, ScaleMode scaleMode) {
        if (scaleMode == ScaleMode.CROP) {
            if ((float) width / height > (float) targetWidth / targetHeight) {
                final int cropWidth = (int)((float) height * ((float) targetWidth / targetHeight));
                final int cropLeft = (width - cropWidth) / 2;
                return new Rect(cropLeft, 0, cropLeft + cropWidth, height);
            } else {
                final int cropHeight = (int)((float) width / ((float) targetWidth / targetHeight));
                final int cropTop = (height - cropHeight) / 2;
                return new Rect(0, cropTop, width, cropTop + cropHeight);
            }
        } else {
            return new Rect(0, 0, width, height);
        }
    }

    public static Bitmap decodeFile(String fileName, int targetWidth, int targetHeight, ScaleMode scaleMode) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, targetWidth, targetHeight, scaleMode);

        return BitmapFactory.decodeFile(fileName, options);
    }

    /**
     * The output takes the destination rectangle's size, so CROP yields exactly the target while
     * FIT may be smaller on one side; the filter flag smooths the resampling.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight, ScaleMode scaleMode) {
        final Rect srcRect = calculateCropRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scaleMode);
        final Rect dstRect = calculateFitRect(bitmap.getWidth(), bitmap.getHeight(), targetWidth, targetHeight, scaleMode);
        final Bitmap croppedBitmap = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(croppedBitmap);
        canvas.drawBitmap(bitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return croppedBitmap;
    }

    /**
     * FIT shortens one side to keep the source ratio: 4000x2000 into 800x800 gives a height of
     * 800/2 = 400, so the result is (0, 0, 800, 400).
     */
    public static Rect calculateFitRect(int width, int height, int targetWidth, int targetHeight, ScaleMode scaleMode) {
        if (scaleMode == ScaleMode.FIT) {
            if ((float) width / height > (float) targetWidth / targetHeight) {
                final int resizeHeight = (int)((float) targetWidth / ((float) width / height));
                return new Rect(0, 0, targetWidth, resizeHeight);
            } else {
                final int resizeWidth = (int)((float) targetHeight * ((float) width / height));
                return new Rect(0, 0, resizeWidth, targetHeight);
            }
        } else {
            return new Rect(0, 0, targetWidth, targetHeight);
        }
    }
}
