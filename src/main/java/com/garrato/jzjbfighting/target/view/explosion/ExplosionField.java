/*
 * Turns any view into a one-second particle burst drawn on a full-window overlay. explode samples
 * a snapshot of the view on a 15 × 15 grid and makes one particle for each non-transparent sample,
 * placed where the view is on screen and given a random direction and travel. It then starts a
 * ValueAnimator. onDraw places and fades each particle from that animator's current value, and the
 * end of the animation removes the explosion. Several explosions can run at once, each with its
 * own animator.
 */
package com.garrato.jzjbfighting.target.view.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Transparent overlay over an activity's content. explode(view) takes a snapshot of the view as it
 * is on screen and draws it as coloured particles that fly out and fade. The view itself is left
 * as it is; hiding it is up to the caller.
 */
public class ExplosionField extends View {

    private static final long DURATION = 1000;
    /**
     * At most 15 × 15 = 225 particles per explosion.
     */
    private static final int GRID = 15;

    private final List<Explosion> explosions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public ExplosionField(Context context) {
        super(context);
    }

    /** Adds a full-size field over the activity's content view and returns it. */
    public static ExplosionField attach2Window(Activity activity) {
        // Added last to the content view, so it is drawn above the existing children.
        ViewGroup rootView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        ExplosionField explosionField = new ExplosionField(activity);
        rootView.addView(explosionField, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return explosionField;
    }

    public void explode(View view) {
        // Bitmap.createBitmap rejects a zero size, so views that are not laid out yet are skipped.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        // Where the view is drawn now, with its translation and scale, relative to this field.
        int[] viewLocation = new int[2];
        int[] fieldLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        getLocationInWindow(fieldLocation);
        // Example: a view at (300, 500) in the window and the field at (0, 80) give left 300 and
        // top 420.
        int left = viewLocation[0] - fieldLocation[0];
        int top = viewLocation[1] - fieldLocation[1];
        Rect rect = new Rect(left, top, left + Math.round(view.getWidth() * view.getScaleX()),
                top + Math.round(view.getHeight() * view.getScaleY()));

        // The snapshot is at the view's unscaled size, because view.draw paints without the view's
        // own scale; the grid then maps each cell onto the scaled rect.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        final Explosion explosion = new Explosion();
        // Half a grid cell, at least 2 px: a 300 × 150 rect gives 150 / 15 / 2 = 5.
        float radius = Math.max(2f, Math.min(rect.width(), rect.height()) / (float) GRID / 2f);
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                int color = bitmap.getPixel((int) ((col + 0.5f) * bitmap.getWidth() / GRID),
                        (int) ((row + 0.5f) * bitmap.getHeight() / GRID));
                if (Color.alpha(color) == 0) {
                    continue;
                }
                float x = rect.left + (col + 0.5f) * rect.width() / GRID;
                float y = rect.top + (row + 0.5f) * rect.height() / GRID;
                double angle = random.nextDouble() * 2 * Math.PI;
                // This is total travel, not per-frame speed: position is start plus v × t with t
                // running from 0 to 1, so a largest side of 300 px gives 150 to 450 px.
                float speed = (0.5f + random.nextFloat()) * Math.max(rect.width(), rect.height());
                explosion.particles.add(new Particle(x, y, (float) (Math.cos(angle) * speed),
                        (float) (Math.sin(angle) * speed), radius, color));
            }
        }
        bitmap.recycle();
        // A fully transparent view gives no particles and so no animation.
        if (explosion.particles.isEmpty()) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Set before the explosion is added, because onDraw reads the animator of every listed
        // explosion.
        explosion.animator = animator;
        animator.setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> invalidate());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The last invalidate clears the final frame off the field.
                explosions.remove(explosion);
                invalidate();
            }
        });
        explosions.add(explosion);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Explosion explosion : explosions) {
            float t = (float) explosion.animator.getAnimatedValue();
            for (Particle p : explosion.particles) {
                paint.setColor(p.color);
                // Fades linearly with t: a colour alpha of 255 at t = 0.5 draws as 127.
                paint.setAlpha((int) (Color.alpha(p.color) * (1f - t)));
                // The radius shrinks to half its size by the end.
                canvas.drawCircle(p.x + p.vx * t, p.y + p.vy * t, p.radius * (1f - t * 0.5f), paint);
            }
        }
    }

    private static class Explosion {
        final List<Particle> particles = new ArrayList<>();
        ValueAnimator animator;
    }

    /** Start point, travel over the whole animation (px), radius and colour of one particle. */
    private static class Particle {
        final float x, y, vx, vy, radius;
        final int color;

        Particle(float x, float y, float vx, float vy, float radius, int color) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.radius = radius;
            this.color = color;
        }
    }
}
