/*
 * Turns Android bitmaps and views into 1-bit dot data for a printer. captureView or textToBitmap
 * produce a bitmap, and scaleBitmap and padWidthToByteBoundary give it a width that is a multiple
 * of 8. From there, either bitmapToPackedBytes thresholds and packs it in one call, or
 * toGrayBytes, binarizeFromBytes and packBits do the same in three steps. All methods are static,
 * and the only shared data is ditherMatrix, which only ditherOrdered reads. In the dot outputs, 1
 * or true marks a dot to print and 0 or false marks background.
 */
package com.welreno.printer.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 提供图片处理的工具类，包括图片缩放、灰度化、二值化、抖动等帮助方法。
 */
public final class ImageProcessor {

    /**
     * A 16x16 threshold table for ordered dithering. ditherOrdered uses x & 15 as the row and y &
     * 15 as the column, so the pattern repeats every 16 pixels in both directions.
     */
    private static int[][] ditherMatrix = {
            {0, 128, 32, 160, 8, 136, 40, 168, 2, 130, 34, 162, 10, 138, 42, 170},
            {192, 64, 224, 96, 200, 72, 232, 104, 194, 66, 226, 98, 202, 74, 234, 106},
            {48, 176, 16, 144, 56, 184, 24, 152, 50, 178, 18, 146, 58, 186, 26, 154},
            {240, 112, 208, 80, 248, 120, 216, 88, 242, 114, 210, 82, 250, 122, 218, 90},
            {12, 140, 44, 172, 4, 132, 36, 164, 14, 142, 46, 174, 6, 134, 38, 166},
            {204, 76, 236, 108, 196, 68, 228, 100, 206, 78, 238, 110, 198, 70, 230, 102},
            {60, 188, 28, 156, 52, 180, 20, 148, 62, 190, 30, 158, 54, 182, 22, 150},
            {252, 124, 220, 92, 244, 116, 212, 84, 254, 126, 222, 94, 246, 118, 214, 86},
            {3, 131, 35, 163, 11, 139, 43, 171, 1, 129, 33, 161, 9, 137, 41, 169},
            {195, 67, 227, 99, 203, 75, 235, 107, 193, 65, 225, 97, 201, 73, 233, 105},
            {51, 179, 19, 147, 59, 187, 27, 155, 49, 177, 17, 145, 57, 185, 25, 153},
            {243, 115, 211, 83, 251, 123, 219, 91, 241, 113, 209, 81, 249, 121, 217, 89},
            {15, 143, 47, 175, 7, 135, 39, 167, 13, 141, 45, 173, 5, 133, 37, 165},
            {207, 79, 239, 111, 199, 71, 231, 103, 205, 77, 237, 109, 197, 69, 229, 101},
            {63, 191, 31, 159, 55, 183, 23, 151, 61, 189, 29, 157, 53, 181, 21, 149},
            {254, 127, 223, 95, 247, 119, 215, 87, 253, 125, 221, 93, 245, 117, 213, 85}};

    /**
     * 将图片转化成灰度图片
     */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        // The result is RGB_565, so it has no alpha channel and less colour precision than
        // ARGB_8888.
        Bitmap grayscale = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(grayscale);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps each colour to its luminance, so drawing through this paint writes a
        // grey copy of the source.
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
                colorMatrix);
        paint.setColorFilter(colorMatrixFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return grayscale;
    }

    /**
     * 将图片根据给定的目标宽高进行缩放
     *
     * @param bitmap       目标位图
     * @param targetWith   目标宽度
     * @param destinateHei 目标高度
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWith,
                                     int destinateHei) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix mtx = new Matrix();
        // The x and y factors are separate, so the aspect ratio changes unless the caller keeps
        // it. For example, 200x100 to 384x192 gives 1.92 on both axes.
        float scaleWidth = ((float) targetWith) / width;
        float scaleHeight = ((float) destinateHei) / height;
        mtx.postScale(scaleWidth, scaleHeight);
        // Filtering is on (last argument true) for smoother resampling, and the whole source area
        // is transformed; the source bitmap itself is not modified.
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, (int) 0, (int) 0, width, height, mtx, true);
        return resizeBitmap;
    }

    /**
     * 对图片的宽进行填充，直到为8的倍数为止，
     * 这样调用bitmapToPackedBytes时每8个像素正好对应一个字节
     *
     * @param skipByteSize    未使用
     * @param align           未使用
     * @param backgroundColor 未使用，填充像素固定为白色
     */
    public static Bitmap padWidthToByteBoundary(Bitmap bitmap, int skipByteSize, int align, int backgroundColor) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // 不需要填充
        if (bitmapWidth % (8) == 0) {
            // When the width is already a multiple of 8, the same instance comes back, so callers
            // cannot rely on getting a copy.
            return bitmap;
        }
        // 填充宽度到8的倍数
        int[] inputPixels = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(inputPixels, 0/* offset */, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        // Rounds the width up to the next multiple of 8. For example, width 10 gives (10 + 7) / 8
        // * 8 = 16, so 6 pixels are added to the right of every row.
        int outputWidth = ((bitmapWidth + (8 - 1)) / 8) * 8;
        int[] outPixels = new int[outputWidth * bitmapHeight];
        // The output is always ARGB_8888, whatever the input config is.
        Bitmap outputBitmap = Bitmap.createBitmap(outputWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < bitmapHeight; y++) {
            for (int x = 0; x < outputWidth; x++) {
                // 这里填充在右边
                if (y < bitmapHeight && x < bitmapWidth) {
                    outPixels[y * outputWidth + x] = inputPixels[y * bitmapWidth + x];
                } else {
                    // -1 is 0xFFFFFFFF, opaque white, so in the later mean thresholding the
                    // padding counts as the brightest value.
                    outPixels[y * outputWidth + x] = -1;
                }
            }
        }
        outputBitmap.setPixels(outPixels, 0/* offset */, outputWidth, 0, 0, outputWidth, bitmapHeight);
        return outputBitmap;
    }

    /**
     * 将控件的视图抓下来作为Bitmap，以便后续打印。
     */
    public static Bitmap captureView(View view) {
        try {
            // Clearing focus and pressed state first keeps those highlight states out of the
            // captured image.
            view.clearFocus();
            view.setPressed(false);
            // The view's caching flag and background colour are saved here and restored on both
            // normal return paths, so the view's settings are put back after capture.
            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);
            int color = view.getDrawingCacheBackgroundColor();
            // Colour 0 gives the cache a transparent background. If another colour was set, the
            // old cache is destroyed so that buildDrawingCache renders again with the new
            // background.
            view.setDrawingCacheBackgroundColor(0);
            if (color != 0) {
                view.destroyDrawingCache();
            }
            view.buildDrawingCache();

            Bitmap bitmap = view.getDrawingCache();
            // With no cache available, the saved settings are restored and null is returned, which
            // is the same result as an exception.
            if (bitmap == null) {
                view.setWillNotCacheDrawing(willNotCache);
                view.setDrawingCacheBackgroundColor(color);
                return null;
            }
            // 经PNG压缩再解码，得到不依赖drawing cache的位图副本
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // This must run before destroyDrawingCache below, which releases the cache bitmap. PNG
            // is not lossy, so the decoded copy keeps the captured pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, null);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return result;
        } catch (Exception ex) {
            // Any exception, including one from compress or decode, ends in null, so
            // buildViewCommand handles it the same way as a missing cache.
            return null;
        }
    }

    /**
     * 将文本绘制成指定宽度、字号的位图，打印结果为图片；如需按文本打印，
     * 应使用PrinterCommands中的文本指令
     */
    public static Bitmap textToBitmap(String text, int width, int height) {
        Bitmap image = null;
        int offsetHeight;
        // Adds room below the baseline: 8 pixels for sizes under 48, and 3 from 48 up. For
        // example, height 24 gives an image 32 pixels tall.
        if (height < 48)
            offsetHeight = height + 8;
        else
            offsetHeight = height + 3;
        image = Bitmap.createBitmap(width, offsetHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(image);
        // The white fill makes every unpainted area count as background after thresholding.
        c.drawColor(Color.WHITE);
        Typeface font = Typeface.create("\u4eff\ufffd??", Typeface.NORMAL);
        Paint p = new Paint();
        p.setTypeface(font);
        p.setTextAlign(Paint.Align.LEFT);
        p.setAntiAlias(true);
        // The text size equals the height argument in pixels. Text is not wrapped or shrunk to fit
        // width, so anything past the right edge of the bitmap is not drawn.
        p.setTextSize(height);
        p.setColor(Color.BLACK);

        // Above 48, the baseline sits at 80% of the height (60 gives 48). At 48 or below it sits
        // at the height itself, so height 48 gives a 51-pixel image with the baseline at 48.
        if (height > 48)
            c.drawText(text, 0, (int) (height * 0.8), p);
        else
            c.drawText(text, 0, height, p);
        c.save();
        c.restore();
        return image;
    }

    /**
     * 通过计算灰度均值的方式对灰度字节进行二值化，true代表需要点亮的点
     */
    public static void binarizeFromBytes(int width, int height, byte[] src, boolean[] dest) {
        // The first pass sums all grey values, read unsigned through & 0xFF, to find the mean that
        // serves as the threshold.
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                count += (src[y * width + x] & 0xFF);
            }
        }
        // Integer mean: values 10 and 200 give 105. A width or height of 0 throws
        // ArithmeticException here.
        count = count / height / width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int imagePos = y * width + x;
                int value = (src[imagePos] & 0xFF);
                boolean b = false;
                // Values equal to the mean count as dark, so a uniformly grey image becomes all
                // true.
                if (value > count) {
                    // white
                    b = false;
                } else {
                    // black
                    b = true;
                }
                dest[imagePos] = b;
            }
        }
    }

    /**
     * 将boolean数组中的数据按行打包到字节数组中，每个boolean是一个bit，高位在前
     */
    public static byte[] packBits(int width, int height, boolean[] src) {
        // Bytes per row, rounded up: width 10 gives 2. Each row starts on a fresh byte, and the
        // result is (width + 7) / 8 * height bytes.
        int bitmapSize = ((width + 7) / 8);
        byte[] temp = new byte[bitmapSize * height];
        int lineWidth = width;
        int packedBits = 0;
        int alphaCursor = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int imagePos = y * lineWidth + x;
                int bitPos = x % 8;
                // At bit 0 the accumulator is reset by assignment rather than OR, which clears the
                // bits of the byte already written.
                if (bitPos == 0) {
                    // Pixel x goes to bit 7 - x % 8, so the leftmost pixel of each group becomes
                    // the most significant bit.
                    packedBits = ((src[imagePos]) ? 1 : 0) << (7 - bitPos);
                } else {
                    packedBits |= ((src[imagePos]) ? 1 : 0) << (7 - bitPos);
                }

                // A byte is written after every 8 pixels and at the last pixel of a row. With
                // width 10, the second byte holds pixels 8 and 9 in bits 7 and 6, with zeros below
                // them.
                if (bitPos == 7 || (x == width - 1)) {
                    temp[alphaCursor++] = (byte) packedBits;
                }
            }
        }

        return temp;
    }

    /**
     * 将彩色像素转化成灰度字节
     */
    public static byte[] toGrayBytes(int[] pixels) {
        byte[] gray = new byte[pixels.length];
        for (int i = 0; i < gray.length; i++) {
            // gets the rgb value
            int rgb = pixels[i];
            // The alpha byte in the top 8 bits is ignored.
            int red = (rgb >> 16) & 0xFF;
            int green = (rgb >> 8) & 0xFF;
            int blue = rgb & 0xFF;
            // Fixed-point luma: the weights 19595, 38469 and 7472 sum to 65536, so >> 16 divides
            // by 65536. White maps to 255, and pure red gives 19595 * 255 >> 16 = 76.
            int Y = (int) ((19595 * red + 38469 * green + 7472 * blue) >> 16);
            // Values are stored as signed bytes, so readers must mask with & 0xFF, as
            // binarizeFromBytes does.
            gray[i] = (byte) Y;
        }
        return gray;
    }

    /**
     * 对灰度点阵数据做点阵抖动，结果存储在dest中 0代表背景，1代表要点亮
     */
    public static void ditherOrdered(int[] pixels, int width, int height, byte[] dest) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int imagePos = y * width + x;
                // Only the low 8 bits of each int are used, which for packed ARGB colours is the
                // blue channel. The result therefore reflects grey only when those bits carry the
                // grey level.
                int value = (pixels[imagePos] & 0xFF);
                byte b = 0;
                int matx = x & 0x0F;
                int maty = y & 0x0F;
                // Example: value 100 at x=1, y=0 is compared with ditherMatrix[1][0] = 192, is not
                // above it, and becomes 1.
                int compare = ditherMatrix[matx][maty];
                if (value > compare) {
                    // white
                    b = 0;
                } else {
                    // black
                    b = 1;
                }
                dest[imagePos] = b;
            }
        }
    }

    /**
     * 通过计算灰度均值的方式，进行图片二值化。二值化后，0代表背景色，1代表需要点亮的点。dest中只有0和1
     */
    public static void binarizeByAverage(int[] src, int width, int height, byte[] dest) {
        // Works like binarizeFromBytes but on int pixels, taking src & 0xFF. For ARGB colours from
        // Bitmap.getPixels that is the blue channel, and the mean of those values becomes the
        // threshold.
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                count += (src[y * width + x] & 0xFF);
            }
        }
        // A width or height of 0 throws ArithmeticException here.
        count = count / height / width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int imagePos = y * width + x;
                int value = (src[imagePos] & 0xFF);
                byte b = 0;
                // A value equal to the mean becomes 1, so a uniform image turns into all dots.
                // dest holds only 0 or 1, which bitmapToPackedBytes relies on when it uses these
                // values as array indexes.
                if (value > count) {
                    // white
                    b = 0;
                } else {
                    // black
                    b = 1;
                }
                dest[imagePos] = b;
            }
        }
    }

    /**
     * 將位图进行二值化处理，然后，每8个像素映射到一个字节中
     */
    public static byte[] bitmapToPackedBytes(Bitmap bitmap) {
        // Pixels are read row by row into one flat array, so rows line up with whole bytes only
        // when the width is a multiple of 8, which padWidthToByteBoundary supplies.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        byte[] gray = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0/* offset */, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        binarizeByAverage(pixels, bitmap.getWidth(), bitmap.getHeight(), gray);

        // 每个像素位对应的值表，以0/1为下标
        int[][] bitValues = new int[][]{{0, 128}, {0, 64}, {0, 32}, {0, 16}, {0, 8}, {0, 4}, {0, 2}};
        // Integer division drops any trailing pixels beyond the last full group of 8 in the total
        // count.
        byte[] raster = new byte[gray.length / 8];
        for (int i = 0, j = 0; i < raster.length; i++, j += 8) {
            // Each 0/1 value selects either 0 or its bit weight, most significant first; the
            // eighth value is added as it is because its weight is 1. Example: 1,0,0,0,0,0,0,1
            // gives 128 + 1 = 129, stored as byte -127.
            raster[i] = (byte) (bitValues[0][gray[j]] + bitValues[1][gray[j + 1]] + bitValues[2][gray[j + 2]]
                    + bitValues[3][gray[j + 3]] + bitValues[4][gray[j + 4]] + bitValues[5][gray[j + 5]] + bitValues[6][gray[j + 6]]
                    + gray[j + 7]);
        }
        return raster;
    }
}
