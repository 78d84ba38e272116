/*
 * Test screen for the receipt printer. It renders ten sample ShootHistory records through
 * PrintView into a bitmap, shows the bitmap in ivS, and two seconds later prints a fixed sample
 * receipt containing it. Printing goes through the USBFactory from USBUtil, set up by init in
 * onCreate and connected in onResume. onDestroy removes the pending print so it cannot run after
 * the activity is gone.
 */
package com.garrato.jzjbfighting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.databinding.ActivityPrintviewCeshiBinding;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.print.view.PrintView;
import com.welreno.dp_nusblist.USBFactory;

import java.util.ArrayList;
import java.util.List;

public class PrintViewCeShiActivity extends BaseActivity {

    private ActivityPrintviewCeshiBinding binding;
    /**
     * Created during field setup on the main thread, so the delayed print runs on the main thread.
     */
    private final Handler handler = new Handler();
    private Runnable printRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintviewCeshiBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        USBUtil.getInstance().init(this);

        PrintView printView = new PrintView(this);
        printView.addList(addH());
        Bitmap bitmap = printView.createBitmapFromView();
        binding.ivS.setImageBitmap(bitmap);

        printRunnable = new Runnable() {
            @Override
            public void run() {
                print(bitmap);
            }
        };
        // The bitmap is captured by the runnable, so the printed image is the same one shown on
        // screen.
        handler.postDelayed(printRunnable, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        USBUtil.getInstance().PrinterConnect();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so a print still waiting out the two seconds is dropped.
        handler.removeCallbacks(printRunnable);
        super.onDestroy();
    }

    private void print(Bitmap bitmap) {
        USBFactory usb = USBUtil.getInstance().GetUSBFactory();
        // Returns before any output, so a null bitmap prints nothing at all, not even the text
        // lines.
        if (bitmap == null) return;

        // The calls lay out the receipt from top to bottom: header texts, a dashed rule, the
        // target image, a shot table, totals, and a signature line, ending with PaperCut.
        usb.PrintText("演示单位", 1, 1, 10);
        usb.PrintText("", 1, 1, 10);
        usb.PrintText("步枪4", 2, 2, 20);
        usb.PrintText("", 1, 1, 10);
        usb.Printcolumncontent("靶位距离:",0 , "50米靶",120 , "局ID:", 220, "6", 300);
        usb.PrintText("开始时间:2024-09-30 11:11:11", 1, 1, 20);
        usb.PrintText("用   时: 11:11:11", 1, 1, 20);
        usb.PrintText("--------------------------------", 1, 1, 20);
        //图片
        usb.PrintImage(bitmap, 384, 150, 2);

        usb.Printcolumncontent("发序",0 , "环数",130 , "用时", 280, "", 320);
        usb.Printcolumncontent(" 1",0 , "5",150 , "00:54:000", 250, "", 320);
        usb.Printcolumncontent(" 2",0 , "5",150 , "00:54:000", 250, "", 320);
        usb.Printcolumncontent(" 3",0 , "5",150 , "00:54:000", 250, "", 320);
        usb.Printcolumncontent(" 4",0 , "5",150 , "00:54:000", 250, "", 320);

        usb.PrintText("--------------------------------", 1, 1, 20);
        usb.PrintText("平均环数： 6.7", 1, 1, 10);
        usb.PrintText("--------------------------------", 1, 1, 20);

        usb.PrintText("总 环 数： 16.7", 1, 1, 10);
        usb.PrintText("--------------------------------", 1, 1, 20);
        usb.PrintText("射手签字： ", 1, 1, 10);
        usb.PrintText(" ", 1, 2, 40);

        usb.PaperCut();
    }

    /**
     * Scales the view to a fixed 384-pixel width and keeps its aspect ratio. A 768×400 view gives
     * height 384×400/768 = 200. It needs a view with nonzero width, because a width of 0 throws
     * ArithmeticException.
     */
    public Bitmap getBitmapFromView(View view) {
        int width = 384;
        int height = 384 * view.getHeight() / view.getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));


        // Laying out at the measured size gives the view bounds before draw paints it onto the
        // bitmap-backed canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Builds ten records with index 1–10, ring counts 5–14, direction 1–10, and time 4444 each.
     */
    private List<ShootHistory> addH() {
        List<ShootHistory> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ShootHistory shootHistory = new ShootHistory();
            shootHistory.setIndex(i + 1);
            shootHistory.setRing_count(i + 5);
            shootHistory.setDirection(i + 1);
            shootHistory.setTime(4444L);
            list.add(shootHistory);
        }
        return list;
    }

}
