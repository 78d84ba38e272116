/*
 * A FrameLayout that drifts cloud images from right to left. start() places three initial clouds
 * at random spots and posts cloudRunnable, which adds a new cloud at the right edge every interval
 * until stop() or pauseClouds() removes it. Each cloud removes itself when its translation
 * animation ends, and images are taken in turn from fifteen preloaded drawables. Crossings last
 * about 300 s, or about 20 minutes on TV, and detaching from the window calls stop().
 */
package com.garrato.jzjbfighting.target.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.util.AppCtxUtils;

import java.util.Random;

public class MovingCloudView extends FrameLayout {

    private Handler handler = new Handler(Looper.getMainLooper());
    private Random random = new Random();
    private boolean isRunning = false;
    private boolean isPaused = false;

    /**
     * Cloud side lengths, in pixels.
     */
    private int minCloudSize = 100;
    private int maxCloudSize = 300;

    /**
     * Durations in milliseconds; init replaces both bounds on TV.
     */
    private long minDuration = 300000;  // Minimum animation duration
    private long maxDuration = 301000;  // Maximum animation duration
    private long interval = 50000;      // Time interval between cloud appearances

    /**
     * Set only after the initial clouds are actually placed, and never cleared, so they are added
     * at most once per view.
     */
    private boolean initialCloudsAdded = false;  // Flag to track if initial clouds have been added

    private Drawable[] cloudDrawables;
    /**
     * Next position in cloudDrawables; it wraps from 14 back to 0.
     */
    private int currentCloudIndex = 0;  // Keeps track of which cloud to use next

    public MovingCloudView(Context context) {
        super(context);
        init(context);
    }

    public MovingCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MovingCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (AppCtxUtils.isTV()){
            minDuration = 20 * 60 * 1000;  // Minimum animation duration
            maxDuration = 20 * 60 * 1000 + 1000;  // Maximum animation duration
        }

        // Preload the array of cloud drawables
        cloudDrawables = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.cloud1),
                ContextCompat.getDrawable(context, R.drawable.cloud2),
                ContextCompat.getDrawable(context, R.drawable.cloud3),
                ContextCompat.getDrawable(context, R.drawable.cloud4),
                ContextCompat.getDrawable(context, R.drawable.cloud5),
                ContextCompat.getDrawable(context, R.drawable.cloud6),
                ContextCompat.getDrawable(context, R.drawable.cloud7),
                ContextCompat.getDrawable(context, R.drawable.cloud8),
                ContextCompat.getDrawable(context, R.drawable.cloud9),
                ContextCompat.getDrawable(context, R.drawable.cloud10),
                ContextCompat.getDrawable(context, R.drawable.cloud11),
                ContextCompat.getDrawable(context, R.drawable.cloud12),
                ContextCompat.getDrawable(context, R.drawable.cloud13),
                ContextCompat.getDrawable(context, R.drawable.cloud14),
                ContextCompat.getDrawable(context, R.drawable.cloud15)
        };
    }

    /**
     * The isRunning guard keeps repeated calls from posting cloudRunnable twice.
     */
    public void start() {
        if (!isRunning) {
            isRunning = true;
            isPaused = false;

            // Add initial clouds with random positions and sizes
            addInitialClouds(3);

            // Start periodic cloud addition
            handler.post(cloudRunnable);
        }
    }

    public void stop() {
        isRunning = false;
        isPaused = false;
        // Only pending additions stop; clouds already on screen finish their animations.
        handler.removeCallbacks(cloudRunnable);
    }

    public void pauseClouds() {
        isPaused = true;
        // Clouds already moving keep moving; only new additions are held back.
        handler.removeCallbacks(cloudRunnable);
    }

    public void resumeClouds() {
        if (isRunning && isPaused) {
            isPaused = false;
            // Posting right away makes a cloud appear on resume instead of one interval later.
            handler.post(cloudRunnable);
        }
    }

    private final Runnable cloudRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself only while running and not paused, so clearing
            // either flag ends the chain even if a post is already queued.
            if (isRunning && !isPaused) {
                addCloud();
                handler.postDelayed(this, interval);
            }
        }
    };

    private Drawable getNextCloudDrawable() {
        if (cloudDrawables.length == 0) {
            return null;  // No cloud drawables available
        }

        Drawable cloudDrawable = cloudDrawables[currentCloudIndex];
        currentCloudIndex = (currentCloudIndex + 1) % cloudDrawables.length;  // Move to the next cloud, wrapping around

        return cloudDrawable;
    }

    private void addCloud() {
        // post() defers the work until after pending layout so getWidth and getHeight are current.
        // At size 0 nothing is added, and the next scheduled run tries again.
        post(() -> {
            int parentWidth = getWidth();
            int parentHeight = getHeight();

            if (parentWidth > 0 && parentHeight > 0 && cloudDrawables.length != 0) {
                Drawable cloudDrawable = getNextCloudDrawable();
                if (cloudDrawable == null) {
                    return;  // No drawable to show
                }

                int drawableWidth = cloudDrawable.getIntrinsicWidth();
                int drawableHeight = cloudDrawable.getIntrinsicHeight();

                // Get random size within the specified range, then ensure it's scaled down if necessary
                int size = random.nextInt(maxCloudSize - minCloudSize + 1) + minCloudSize;
                // Size is drawn from [100,300] and then capped at the drawable's smaller intrinsic
                // side, so the image is never scaled up.
                size = Math.min(size, Math.min(drawableWidth, drawableHeight));  // Prevent up-scaling beyond drawable's size

                // Calculate a random vertical position
                int topMargin = random.nextInt(Math.max(1, parentHeight - size));

                ImageView cloudView = new ImageView(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.gravity = android.view.Gravity.END | android.view.Gravity.TOP;
                params.topMargin = topMargin;
                // END gravity with a negative right margin equal to the size places the cloud just
                // past the right edge. For a width of 1080 and a size of 200, translating by -1280
                // carries it to -200, fully off the left edge.
                params.rightMargin = -size;  // Start off-screen
                cloudView.setLayoutParams(params);
                cloudView.setImageDrawable(cloudDrawable);
                cloudView.setAlpha(0.85f);
                cloudView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                addView(cloudView);

                // Start the animation
                long duration = minDuration + random.nextInt((int) (maxDuration - minDuration + 1));
                cloudView.animate()
                        .translationX(-parentWidth - size)
                        .setDuration(duration)
                        .withEndAction(() -> removeView(cloudView))
                        .start();
            }
        });
    }

    private void addInitialClouds(int count) {
        if (initialCloudsAdded) return;

        post(() -> {
            int parentWidth = getWidth();
            int parentHeight = getHeight();

            if (parentWidth > 0 && parentHeight > 0 && cloudDrawables.length != 0) {
                for (int i = 0; i < count; i++) {
                    Drawable cloudDrawable = getNextCloudDrawable();
                    if (cloudDrawable == null) {
                        continue;  // Skip if no drawable is available
                    }

                    // 获取随机大小
                    int size = minCloudSize + random.nextInt(Math.max(1, maxCloudSize - minCloudSize));

                    // 随机选择垂直位置
                    int topMargin = random.nextInt(Math.max(1, parentHeight - size));

                    // 随机水平位置，避免在同一位置
                    int startX = random.nextInt(Math.max(1, parentWidth));

                    ImageView cloudView = new ImageView(getContext());
                    LayoutParams params = new LayoutParams(size, size);
                    params.gravity = Gravity.START | Gravity.TOP;
                    params.topMargin = topMargin;

                    cloudView.setLayoutParams(params);
                    cloudView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    cloudView.setImageDrawable(cloudDrawable);
                    cloudView.setAlpha(0.85f);
                    // These start at a random x within the view and move to -size over the same
                    // duration as new clouds. They travel less distance, so they move more slowly:
                    // from x=500 with size 200, that is 700 px instead of 1280.
                    cloudView.setTranslationX(startX);

                    addView(cloudView);

                    // 开始动画
                    long duration = minDuration + random.nextInt((int) (maxDuration - minDuration + 1));
                    cloudView.animate()
                            .translationX(-size)
                            .setDuration(duration)
                            .withEndAction(() -> removeView(cloudView))
                            .start();
                }

                // Not reached when the view has no size yet, so a later start() after stop() can
                // try again.
                initialCloudsAdded = true;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting runnable once the view leaves the window.
        stop();
    }
}
