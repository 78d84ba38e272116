/*
 * Updates a TextView once a second with the current time, read in the GMT+8 time zone and
 * formatted as year, month, day and then hour:minute:second. A background thread started by the
 * constructor sleeps one second per loop and sends a message to a handler. The handler sets the
 * text from getTime on the thread the handler is bound to. cancel clears the run flag and
 * interrupts the thread to stop the updates.
 */
package com.garrato.jzjbfighting.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.garrato.jzjbfighting.util.FormatNumUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 每秒刷新文本框，显示当前时间
 */
public class MyTimeUtils {
    /**
     * 计时线程是否继续运行
     */
    private boolean isRun;
    /**
     * updataText标识
     */
    private final static int msgKey1 = 1;
    /**
     * 文本信息，用于显示
     */
    private TextView textView;
    /**
     * 计时线程
     */
    private TimeThread mTimeThread;

    private Activity activity;

    /**
     * A no-argument Handler subclass binds to the Looper of the thread that runs the constructor,
     * so build this object on the main thread for setText to be legal.
     */
    private final Handler mHandler;

    public MyTimeUtils(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
        mHandler = new MyHandler(activity);
        mTimeThread = new TimeThread();
        isRun = true;
        // The thread starts at once, but the first message arrives only after the first one-second
        // sleep, so the text stays as it was until then.
        mTimeThread.start();
    }

    public String getTime() {
        //获取calendar类
        Calendar calendar = Calendar.getInstance();
        //重新设置时区
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        //获取年月日时分秒星期
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取月份，0表示1月
        String day = String.valueOf(calendar.get(Calendar.DATE));
        String day_week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        if ("1".equals(day_week)) {
            day_week = "(星期日)";
        } else if ("2".equals(day_week)) {
            day_week = "(星期一)";
        } else if ("3".equals(day_week)) {
            day_week = "(星期二)";
        } else if ("4".equals(day_week)) {
            day_week = "(星期三)";
        } else if ("5".equals(day_week)) {
            day_week = "(星期四)";
        } else if ("6".equals(day_week)) {
            day_week = "(星期五)";
        } else if ("7".equals(day_week)) {
            day_week = "(星期六)";
        }
        // The month is made one-based above. The hour is an unpadded String.valueOf, while minute
        // and second both go through FormatNumUtil.formatTwo.
        return year + "年" + month + "月" + day + "日 " + hour + ":" + FormatNumUtil.formatTwo(minute) + ":" + FormatNumUtil.formatTwo(second);
    }

    /**
     * 设置线程结束
     */
    public void cancel() {
        isRun = false;
        // If the thread is sleeping, the interrupt is caught in run, which loops and sleeps once
        // more before it reads isRun as false and exits. Stopping can therefore take about one
        // more second.
        mTimeThread.interrupt();
    }

    /**
     * 设置一个线程
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            // The only exit is the break after a sleep has finished with isRun false. An
            // InterruptedException alone keeps the loop going.
            do {
                try {

                    Thread.sleep(1000);
                    if (!isRun) {
                        break;
                    }
                    Message msg = new Message();
                    msg.what = msgKey1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (true);
            interrupt();
        }
    }

    private class MyHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        MyHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held only weakly, so once it is collected the messages are dropped
            // and the text is no longer touched.
            Activity theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            // 接收到信息
            switch (msg.what) {
                case msgKey1:
                    // 改变文本框里的文本数值
                    textView.setText(getTime());
                    break;
                default:
                    break;
            }
        }
    }
}
