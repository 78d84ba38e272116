package com.garrato.jzjbfighting.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Tells whether a point of an ImageView lies on the drawn part of its image (the target
 * silhouette) or on a transparent part / outside it.
 */
public class ImageUtils {

    /**
     * The image as the ImageView draws it, one alpha value per view pixel.
     */
    private Bitmap alphaMap;

    /**
     * Takes the ImageView's current drawable, size and scaling. Call after layout, and again when
     * the view size or image changes.
     */
    public void updateImageViewMetrics(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (drawable == null || width <= 0 || height <= 0) {
            alphaMap = null;
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(imageView.getPaddingLeft(), imageView.getPaddingTop());
        canvas.concat(imageView.getImageMatrix());
        drawable.draw(canvas);
        alphaMap = bitmap;
    }

    /**
     * True when (x, y), in view pixels, falls on a non-transparent pixel of the image. False
     * outside the view, on transparent pixels, and before updateImageViewMetrics has seen an image.
     */
    public boolean isPointInsideImage(int x, int y) {
        if (alphaMap == null || x < 0 || y < 0 || x >= alphaMap.getWidth() || y >= alphaMap.getHeight()) {
            return false;
        }
        return (alphaMap.getPixel(x, y) >>> 24) != 0;
    }
}
