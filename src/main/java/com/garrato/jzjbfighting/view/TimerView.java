/*
 * A stopwatch view that inflates a layout holding one TextView and, while running, rewrites it as
 * minutes:seconds:milliseconds since start. start records the wall-clock start and schedules a
 * self-reposting runnable on the main-looper handler. stop clears the running flag and removes
 * every pending callback, which ends the loop.
 */
package com.garrato.jzjbfighting.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrato.jzjbfighting.R;

import java.util.concurrent.TimeUnit;

public class TimerView extends RelativeLayout {

    private TextView timerTextView;
    private Handler handler;
    /**
     * The System.currentTimeMillis value taken by the latest start; until the first start it is 0.
     */
    private long startTime;
    private boolean running;

    public long getStartTime() {
        return startTime;
    }

    public TimerView(Context context) {
        super(context);
        init(context);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_timer, this, true);
        timerTextView = findViewById(R.id.timerTextView);
        handler = new Handler(Looper.getMainLooper());
    }

    public void clear() {
        timerTextView.setText("");
    }

    public void start() {
        // Stopping first clears any runnable still queued, so a restart never leaves two update
        // loops running.
        stop(); // Stop the previous timer if running
        startTime = System.currentTimeMillis();
        running = true;
        runTimer();
    }

    private void runTimer() {

        // The runnable reposts itself with a 1 ms delay, so the text refreshes about as often as
        // the main looper can run it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (running) {
                    updateTimer();
                    handler.postDelayed(this, 1);
                }
            }
        }, 1);
    }

    private void updateTimer() {
        long currentTime = System.currentTimeMillis();
        long elapsedMillis = currentTime - startTime;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) % 60;
        long milliseconds = elapsedMillis % 1000;

        // For example, 125678 ms elapsed gives 2 minutes, 125 % 60 = 5 seconds and 678 ms, shown
        // as "02:05:678". Minutes are not wrapped at 60.
        String time = String.format("%02d:%02d:%03d", minutes, seconds, milliseconds);
        timerTextView.setText(time);
    }

    public void stop() {
        running = false;
        if (handler != null) {
            // Removing all callbacks drops the queued runnable. The running flag also stops a
            // runnable that is already executing from posting itself again.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
