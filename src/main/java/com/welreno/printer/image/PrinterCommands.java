/*
 * Builds byte arrays for printer commands: fixed status and parameter queries, text commands that
 * embed a string encoded as UTF-8 or GBK, and raster commands that carry 1-bit image data. The
 * only shared state is the static charsetName used by two text builders. Image paths go through
 * ImageProcessor: a view or text is first drawn to a Bitmap, buildBitmapCommand or
 * buildBitmapRaster reduce it to one bit per dot, and buildRasterCommand puts the position and
 * size header in front. Coordinates and sizes are written low byte first, keeping 16 bits.
 */
package com.welreno.printer.image;

import android.graphics.Bitmap;
import android.view.View;

import com.welreno.codec.ByteArrays;

import java.io.UnsupportedEncodingException;

/**
 * PrinterCommands类用来负责对打印机进行与指令相关的一些操作。 接口部分用来打印各种不同用途的指令，如text打印等
 */
public final class PrinterCommands {

    /**
     * 文本指令使用的字符集
     */
    public static String charsetName = "GBK";

    /**
     * Returns the same six bytes on every call. buildParamCommand starts with the same bytes,
     * except that the last one is 0x01 instead of 0x00.
     */
    public static byte[] buildStatusCommand() {
        return ByteArrays.concatBytes(new byte[][]{{0x1A, 0x5D, 0x00, 0x1A, 0x4F, 0x00}});
    }

    public static byte[] buildParamCommand(int id) {
        // id is appended low byte first and cut to 16 bits, so 0x0102 gives 0x02, 0x01.
        return ByteArrays.concatBytes(new byte[][]{{0x1A, 0x5D, 0x00, 0x1A, 0x4F, 0x01}, {(byte) id, (byte) (id >> 8)}});
    }

    public static byte[] buildPositionCommand(int mode, int position, int x, int y, int reserved) {
        // x and y go low byte first at indexes 7 to 10 (x = 300 gives 0x2C, 0x01), and the low
        // byte of reserved ends the 12-byte command.
        return new byte[]{0x1A, 0x5B, 0x01, 0x00, 0x00, 0x00, 0x00, (byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8), (byte) reserved};
    }

    /**
     * 构建一个UTF-8文本指令。 指令格式为:0x1A,0x31,UTF-8 Flag, Rotate, Wide-High multiple,
     * XPos, YPos, fontID, 0x00, ByteArray(以0x00结尾)
     *
     * @param fontID         字體ID，大于9时使用5
     * @param backgroundType 未使用
     * @param text           将要打印的内容
     */
    public static byte[] buildUtf8TextCommand(int xpos, int ypos, int rotate, int high_wide_multiple, int fontID, int backgroundType, String text) {
        byte[] utf8Bytes = null;
        try {
            // Every Java platform must support UTF-8, so the catch branch is not expected to run.
            utf8Bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Font IDs above 9 fall back to 5, while negative IDs pass through and are cast to a byte.
        if (fontID > 9) {
            fontID = 5;
        }
        // The array holds 11 header bytes, the encoded text and a trailing 0 terminator, so "ab"
        // gives 14 bytes.
        byte[] cmdBytes = new byte[utf8Bytes.length + 12];
        cmdBytes[0] = 0x1A;
        cmdBytes[1] = 0x31;
        cmdBytes[2] = 0x00;
        cmdBytes[3] = (byte) rotate;
        cmdBytes[4] = (byte) (high_wide_multiple);
        cmdBytes[5] = (byte) (xpos);
        cmdBytes[6] = (byte) (xpos >> 8);
        cmdBytes[7] = (byte) (ypos);
        cmdBytes[8] = (byte) (ypos >> 8);
        cmdBytes[9] = (byte) (fontID);
        cmdBytes[10] = 0x00;
        ByteArrays.copyBytes(utf8Bytes, 0, cmdBytes, 11, utf8Bytes.length);
        cmdBytes[cmdBytes.length - 1] = 0; //0x00计尾
        return cmdBytes;
    }

    public static byte[] buildStyledTextCommand(int x, int y, int zoom, int fontID, int intensit, String text) {

        byte[] gb2312Bytes = null;
        try {
            // Encoded with the shared charsetName, so changing that field affects later calls here
            // and in buildSimpleTextCommand. If it names an unsupported charset, the bytes stay
            // null and the next line throws NullPointerException.
            gb2312Bytes = text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] cmdBytes = new byte[gb2312Bytes.length + 12];
        cmdBytes[0] = 0x1A;
        cmdBytes[1] = 0x54;
        cmdBytes[2] = 0x01;
        cmdBytes[3] = (byte) x;
        cmdBytes[4] = (byte) (x >> 8);
        cmdBytes[5] = (byte) y;
        cmdBytes[6] = (byte) (y >> 8);
        cmdBytes[7] = 0x00;
        cmdBytes[8] = 0x60;
        // Byte 9 is built from both flags: fontID 1 alone gives 0x10, intensit 1 alone gives 0x01,
        // both give 0x11, and neither gives 0x00.
        if (fontID == 1)
            cmdBytes[9] = 0x10;
        else
            cmdBytes[9] = 0x00;

        if (intensit == 1)
            cmdBytes[9] = 0x01;

        if (fontID == 1 && intensit == 1)
            cmdBytes[9] = 0x11;

        // Zooms 2 to 6 repeat the digit in both nibbles (3 gives 0x33), 12 and 20 map to 0x12 and
        // 0x20, and any other value, including 1, gives 0x11.
        if (zoom == 2) {
            cmdBytes[10] = 0x22;
        } else if (zoom == 3) {
            cmdBytes[10] = 0x33;
        } else if (zoom == 4) {
            cmdBytes[10] = 0x44;
        } else if (zoom == 5) {
            cmdBytes[10] = 0x55;
        } else if (zoom == 6) {
            cmdBytes[10] = 0x66;
        } else if (zoom == 12) {
            cmdBytes[10] = 0x12;
        } else if (zoom == 20) {
            cmdBytes[10] = 0x20;
        } else {
            cmdBytes[10] = 0x11;
        }
        ByteArrays.copyBytes(gb2312Bytes, 0, cmdBytes, 11, gb2312Bytes.length);
        cmdBytes[cmdBytes.length - 1] = 0;//0x00计尾
        return cmdBytes;
    }

    public static byte[] buildSimpleTextCommand(int x, int y, int zoom, int fontID, String text) {
        byte[] gb2312Bytes = null;
        try {
            gb2312Bytes = text.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Same layout as buildStyledTextCommand but without the intensity flag: byte 9 is 0x10 for
        // fontID 1 and 0x00 otherwise, and byte 10 follows the same zoom table.
        byte[] cmdBytes = new byte[gb2312Bytes.length + 12];
        cmdBytes[0] = 0x1A;
        cmdBytes[1] = 0x54;
        cmdBytes[2] = 0x01;
        cmdBytes[3] = (byte) x;
        cmdBytes[4] = (byte) (x >> 8);
        cmdBytes[5] = (byte) y;
        cmdBytes[6] = (byte) (y >> 8);
        cmdBytes[7] = 0x00;
        cmdBytes[8] = 0x60;
        if (fontID == 1) {
            cmdBytes[9] = 0x10;
        } else {
            cmdBytes[9] = 0x00;
        }
        if (zoom == 2) {
            cmdBytes[10] = 0x22;
        } else if (zoom == 3) {
            cmdBytes[10] = 0x33;
        } else if (zoom == 4) {
            cmdBytes[10] = 0x44;
        } else if (zoom == 5) {
            cmdBytes[10] = 0x55;
        } else if (zoom == 6) {
            cmdBytes[10] = 0x66;
        } else if (zoom == 12) {
            cmdBytes[10] = 0x12;
        } else if (zoom == 20) {
            cmdBytes[10] = 0x20;
        } else {
            cmdBytes[10] = 0x11;
        }
        ByteArrays.copyBytes(gb2312Bytes, 0, cmdBytes, 11, gb2312Bytes.length);
        cmdBytes[cmdBytes.length - 1] = 0;//0x00计尾
        return cmdBytes;
    }

    /**
     * 构造一条光栅打印命令。指令头后面复制点阵数据。 该指令形式为：0x1A,0x21,Flag,XPos,YPos,Width,Height,Data
     *
     * @param width  width为8的倍数
     * @param data   数据
     */
    private static byte[] buildRasterCommand(int x, int y, int width, int height, byte[] data) {
        // An 11-byte header is followed by width * height / 8 data bytes, so 384 x 100 gives 4800
        // + 11. Data longer than that makes System.arraycopy throw, and shorter data leaves zeros
        // at the end.
        byte[] cmdBytes = new byte[11 + width * height / 8];
        cmdBytes[0] = 0x1A;
        cmdBytes[1] = 0x21;
        cmdBytes[2] = 0x00;
        cmdBytes[3] = (byte) x;
        cmdBytes[4] = (byte) (x >> 8);
        cmdBytes[5] = (byte) y;
        cmdBytes[6] = (byte) (y >> 8);
        cmdBytes[7] = (byte) width;
        cmdBytes[8] = (byte) (width >> 8);
        cmdBytes[9] = (byte) height;
        cmdBytes[10] = (byte) (height >> 8);
        System.arraycopy(data, 0, cmdBytes, 11, data.length);

        return cmdBytes;
    }

    /**
     * 构造一个图片打印命令，图片按给定宽度（取整为8的倍数）等比缩放
     */
    public static byte[] buildBitmapCommand(int x, int y, int width, Bitmap bit_map) {
        int len = 1;
        // Rounds the requested width up to a multiple of 8 (len is 1), so 380 becomes 384.
        int new_w = (width + ((8 * len) - 1)) / (8 * len) * (8 * len);
        // The height follows the aspect ratio and is then rounded up to a multiple of 8: a 760x500
        // bitmap at width 384 gives 500 * 384 / 760 = 252, rounded to 256.
        int new_h = (bit_map.getHeight() * new_w / bit_map.getWidth() + ((8 * len) - 1)) / (8 * len) * (8 * len);
        // Scaling happens only when the widths differ, so a bitmap that is already new_w wide
        // keeps its own height, which need not be a multiple of 8.
        if (bit_map.getWidth() != new_w
        ) {
            bit_map = ImageProcessor.scaleBitmap(bit_map, new_w, new_h);
        }

        // Makes sure the width is a multiple of 8 before packing, because bitmapToPackedBytes
        // turns each run of 8 pixels in the flat array into one byte.
        bit_map = ImageProcessor.padWidthToByteBoundary(bit_map, 8, 1, -1);
        byte[] data = ImageProcessor.bitmapToPackedBytes(bit_map);
        return buildRasterCommand(x, y, bit_map.getWidth(), bit_map.getHeight(), data);
    }

    /**
     * 把视图抓取为位图，再构造成光栅打印命令
     */
    public static byte[] buildViewCommand(int x, int y, int w, View view) {
        // A null capture gives an empty array instead of an exception, so a length of 0 signals a
        // failed capture.
        Bitmap bitmap = ImageProcessor.captureView(view);
        byte[] cmdBytes;
        if (bitmap != null) {
            cmdBytes = buildBitmapCommand(x, y, w, bitmap);
            return cmdBytes;
        }

        return new byte[0];
    }

    public static byte[] buildBitmapRaster(int x, int y, Bitmap bitMap) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // 宽度向上取整为8的倍数
        int new_w = (width + 7) / 8 * 8;
        int rasterSize = new_w * height;

        int[] inputPixels = new int[rasterSize];
        // scaleBitmap is called even when the width is already a multiple of 8. Only the width
        // stretches, so the aspect ratio shifts slightly.
        bitMap = ImageProcessor.scaleBitmap(bitMap, new_w, height);
        bitMap.getPixels(inputPixels, 0/* offset */, new_w, 0, 0, new_w, height);

        // This path takes luminance from all three channels, thresholds at the mean in
        // binarizeFromBytes, and packs row by row with packBits, so every row ends on a byte
        // boundary.
        byte[] c = ImageProcessor.toGrayBytes(inputPixels);

        boolean[] b = new boolean[c.length];
        ImageProcessor.binarizeFromBytes(new_w, height, c, b);

        byte[] data = ImageProcessor.packBits(new_w, height, b);

        return buildRasterCommand(x, y, new_w, height, data);
    }

    /**
     * 转化一段GBK编码的文字指令
     */
    public static byte[] buildGbkTextCommand(int x, int y, int width_zoom, int height_zoom, int language, int duxi, String data) {
        byte[] byte_data = null;
        try {
            // Always GBK here, whatever charsetName holds.
            byte_data = data.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] cmdBytes = new byte[byte_data.length + 12];
        cmdBytes[0] = 0x1A;
        cmdBytes[1] = 0x30;
        cmdBytes[2] = 0x00;
        cmdBytes[3] = (byte) x;
        cmdBytes[4] = (byte) (x >> 8);
        cmdBytes[5] = (byte) y;
        cmdBytes[6] = (byte) (y >> 8);
        cmdBytes[7] = (byte) width_zoom;
        cmdBytes[8] = (byte) height_zoom;
        cmdBytes[9] = (byte) language;
        cmdBytes[10] = (byte) duxi;
        ByteArrays.copyBytes(byte_data, 0, cmdBytes, 11, byte_data.length);

        cmdBytes[cmdBytes.length - 1] = 0;//0x00计尾
        return cmdBytes;
    }

    /**
     * 将文本绘制成位图，再构造成图片打印命令。在没有提供字库情况下使用。
     */
    public static byte[] buildTextImageCommand(int x, int y, int width, int height, String text) {
        // The bitmap is drawn at the given width and buildBitmapCommand receives the same width,
        // so no horizontal scaling happens when that width is a multiple of 8.
        Bitmap textBitmap = ImageProcessor.textToBitmap(text, width, height);
        byte[] cmdBytes;
        if (textBitmap != null) {
            cmdBytes = buildBitmapCommand(x, y, width, textBitmap);
            return cmdBytes;
        }
        return new byte[0];
    }

}
