/*
 * Runs printing of shooting-game results off the main thread. Each public print method hands one
 * job to PrintUtilDoc on a single shared worker thread, so jobs run one at a time in submission
 * order. The frisbee and ZS variants are fire-and-forget. The arrow and JZ variants post the same
 * bitmap they received back to a listener on the main thread once printing returns. After
 * shutdown, the executor rejects further print calls.
 */
package com.garrato.jzjbfighting.target.print;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.target.print.util.PrintUtilDoc;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyPrintUtil {

    /**
     * 定义接口
     */
    public interface OnProcessingCompleteListener {
        /**
         * Called on the main thread with the exact bitmap that was passed into the print call, not
         * a processed copy.
         */
        void onComplete(Bitmap handledBitmap);
    }

    /**
     * A single worker thread means two print jobs never run at the same time; each instance owns
     * its own thread until shutdown.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so listener callbacks can safely update views.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * No completion callback; the caller is not told when printing ends.
     */
    public void frisbeePrint(long gameId, long startTime, Map<Integer, FrisbeeGunUserBean> frisbeeGunUserBeans) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                PrintUtilDoc.printFrisbee(gameId, startTime, frisbeeGunUserBeans);
            }
        });
    }

    public void zsPrint(User user, long gameId, long startTime, String baNo, List<ZhanShuShootHistory> list) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                PrintUtilDoc.printZS(user, gameId, startTime, baNo, list);
            }
        });
    }

    public void arrowPrint(final Bitmap originalBitmap, User user, long gameId, long startTime, String baNo, List<ArrowShootHistory> list, OnProcessingCompleteListener listener) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                PrintUtilDoc.printArrow(originalBitmap, user, gameId, startTime, baNo, list);
                // Posting only after printArrow returns makes the callback signal that this print
                // job has finished.
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(originalBitmap);
                    }
                });
            }
        });
    }

    public void jzPrint(final Bitmap originalBitmap, User user, long gameId, long startTime, String baNo, List<ShootHistory> list, OnProcessingCompleteListener listener) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                PrintUtilDoc.printJZ(originalBitmap, user, gameId, startTime, baNo, list);
                // Same ordering as the arrow variant: the listener fires only after printJZ
                // returns.
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(originalBitmap);
                    }
                });
            }
        });
    }

    /**
     * Copies the bitmap into a mutable ARGB_8888 bitmap, then turns every pure-white pixel black
     * while keeping its alpha. For example, 0x80FFFFFF becomes 0x80000000, while near-white
     * (254,255,255) is left unchanged.
     */
    private Bitmap changeColors(Bitmap originalBitmap) {
        // 1. 复制形状位图以允许修改
        Bitmap modifiedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        // 2. 遍历图片上的每一个像素点
        int width = modifiedBitmap.getWidth();
        int height = modifiedBitmap.getHeight();
        int ringColor = Color.parseColor("#285842");

        // Visits every pixel with getPixel and setPixel, so the cost grows with width times
        // height.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = modifiedBitmap.getPixel(x, y);

                // 3. 检查并替换目标颜色的像素点（目标颜色为白色）
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);

                // 检查是否是要替换的原始白色（只比较 RGB）
                if (red == 255 && green == 255 && blue == 255) {
                    // 4. 替换为黑色，保留原透明度
                    modifiedBitmap.setPixel(x, y, Color.argb(alpha, 0, 0, 0));
                }
            }
        }
        return modifiedBitmap;
    }

    public void shutdown() {
        // The check makes repeated shutdown calls harmless; already queued jobs still finish.
        if (!executorService.isShutdown()) {
            executorService.shutdown();
        }
    }
}
