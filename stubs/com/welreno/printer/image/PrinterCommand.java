// Stand-in for the USB printer SDK (com.welreno), which no registry serves: builds the receipt
// commands USBFactory sends. Only what the app's receipts reach is built (a line of text, a row of
// four columns, a raster image, a line feed, a 16-bit field), as plain ESC/POS commands; the other
// builders USBFactory names throw UnsupportedOperationException.
package com.welreno.printer.image;

import android.graphics.Bitmap;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public final class PrinterCommand {

    /**
     * Charset of the text in the commands; USBFactory.setCoding changes it.
     */
    public static String charset = "GBK";

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    /**
     * One line of text (USBFactory.PrintText(String, int, int, int), the receipts' text lines):
     * character size width x height (1-8, GS !), the text, a line feed, then feed more dots
     * (ESC J).
     */
    public static byte[] buildBarcode(String text, int width, int height, int feedDots) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int size = ((clamp(width) - 1) << 4) | (clamp(height) - 1);
        write(out, new byte[]{GS, 0x21, (byte) size});
        write(out, text.getBytes(Charset.forName(charset)));
        write(out, new byte[]{LF, ESC, 0x4A, (byte) feedDots});
        return out.toByteArray();
    }

    /**
     * One row of four columns (USBFactory.Printcolumncontent with four texts): normal size, then
     * each text at its dot position from the left margin (ESC $), then a line feed.
     */
    public static byte[] buildFourFields(String text1, int x1, String text2, int x2, String text3, int x3, String text4, int x4) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, new byte[]{GS, 0x21, 0x00});
        String[] texts = {text1, text2, text3, text4};
        int[] xs = {x1, x2, x3, x4};
        for (int i = 0; i < texts.length; i++) {
            write(out, new byte[]{ESC, 0x24, (byte) xs[i], (byte) (xs[i] >> 8)});
            write(out, texts[i].getBytes(Charset.forName(charset)));
        }
        out.write(LF);
        return out.toByteArray();
    }

    /**
     * The bitmap as raster image (USBFactory.PrintImage(Bitmap, int, int, int)): scaled down to
     * maxX dots wide if wider (keeping its proportions), a dot wherever the grey level is below
     * half, sent in bands of at most maxY rows, one GS v 0 command each. The callers do not tell
     * what mode selects; the stand-in prints at normal size whatever it is.
     */
    public static byte[] bitmapToWindowsRaster(Bitmap bitmap, int maxX, int maxY, int mode) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > maxX) {
            height = height * maxX / width;
            width = maxX;
            bitmap = ImageProcessor.scaleBitmap(bitmap, width, height);
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] grey = ImageProcessor.toGrayBytes(pixels);
        boolean[] dots = new boolean[grey.length];
        for (int i = 0; i < grey.length; i++) {
            dots[i] = (grey[i] & 0xFF) < 128;
        }
        byte[] packed = ImageProcessor.packBits(width, height, dots);
        int rowBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int top = 0; top < height; top += maxY) {
            int rows = Math.min(maxY, height - top);
            write(out, new byte[]{GS, 0x76, 0x30, 0x00, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) rows, (byte) (rows >> 8)});
            out.write(packed, top * rowBytes, rows * rowBytes);
        }
        return out.toByteArray();
    }

    public static byte[] newLine() {
        return new byte[]{LF};
    }

    /**
     * A 16-bit value, low byte first (as the SDK's other 16-bit fields are).
     */
    public static byte[] shortBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static byte[] buildTextBarcode(String text, int type, int width, int height, int position, int fontSize) {
        throw notServed("buildTextBarcode");
    }

    public static byte[] setLeftMargin(int x, int y, int pageWidth) {
        throw notServed("setLeftMargin");
    }

    public static byte[] bitmapToRaster(Bitmap bitmap, int mode, int unused) {
        throw notServed("bitmapToRaster");
    }

    public static byte[] bitmapToBitImage(Bitmap bitmap, int width, int unused, int unitHeight) {
        throw notServed("bitmapToBitImage");
    }

    public static byte[] buildQrCode(String text, int size, int errorLevel) {
        throw notServed("buildQrCode");
    }

    public static byte[] buildQrCodeWithLevel(String text, int a, int b, int size, int errorLevel) {
        throw notServed("buildQrCodeWithLevel");
    }

    public static byte[] buildTextWithFeed(String text, int size, int bold, int line, int position, int height) {
        throw notServed("buildTextWithFeed");
    }

    public static byte[] textToBitmapCommand(String text, int width, int height, int textSize) {
        throw notServed("textToBitmapCommand");
    }

    public static byte[] viewToRaster(View view, int maxX, int maxY) {
        throw notServed("viewToRaster");
    }

    public static byte[] buildLabelFields(int a, int b, String text1, int c, String text2, int d, String text3, int e, String text4, int f) {
        throw notServed("buildLabelFields");
    }

    public static byte[] buildFourFieldsPadded(String text1, int x1, String text2, int x2, String text3, int x3, String text4, int x4, int length) {
        throw notServed("buildFourFieldsPadded");
    }

    private static UnsupportedOperationException notServed(String name) {
        return new UnsupportedOperationException(name + " is not in the stand-in: no receipt of the app prints with it");
    }

    private static int clamp(int multiple) {
        return Math.max(1, Math.min(8, multiple));
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
