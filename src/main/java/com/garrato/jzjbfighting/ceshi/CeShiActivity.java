/*
 * Tilts an image view about its bottom edge when either button is clicked. The start button swings
 * it around the X axis from flat to 88 degrees, and the end button swings it from 88 degrees back
 * to flat. Each click builds a fresh 300 ms accelerating ObjectAnimator. A runnable posted to the
 * view sets the pivot to the bottom centre and then starts the animator.
 */
package com.garrato.jzjbfighting.ceshi;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.ActivityCeshiBinding;

public class CeShiActivity extends AppCompatActivity {

    private ActivityCeshiBinding binding;

    private Animation scaleDownAnimation;
    private Animation tiltDownAnimation;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCeshiBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        scaleDownAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        tiltDownAnimation = AnimationUtils.loadAnimation(this, R.anim.tilt_down);

        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                animateTarget(binding.ivTarget);
            }
        });
        binding.btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                animateTarget2(binding.ivTarget);
            }
        });

    }

    private void animateTarget(final View target) {
        // The height is read at click time, so a view with no layout yet gives 0. That puts the
        // pivot on the top edge instead of the bottom.
        final float zhongHu = target.getHeight();
        // Stopping at 88 degrees rather than 90 leaves the view just short of edge-on, so a thin
        // sliver stays visible.
        final ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(target, "rotationX", 0f, 88f);
        rotateAnimator.setDuration(300);
        rotateAnimator.setInterpolator(new AccelerateInterpolator());
        // Posting runs the pivot setup and start on the view's UI queue after the current message.
        // The width is read inside the runnable, while the height was read before posting.
        target.post(new Runnable() {
            @Override
            public void run() {
              target.  setPivotX((float) target.getWidth() / 2);
                target.setPivotY(zhongHu);
                rotateAnimator.start();
            }
        });
    }

    private void animateTarget2(final View target) {
        final float zhongHu = target.getHeight();
        // This animator always starts from 88 degrees. If the view is still flat when end is
        // clicked, it jumps to 88 and then swings back down.
        final ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(target, "rotationX", 88f, 0f);
        rotateAnimator.setDuration(300);
        rotateAnimator.setInterpolator(new AccelerateInterpolator());
        target.post(new Runnable() {
            @Override
            public void run() {
                target.  setPivotX((float) target.getWidth() / 2);
                target.setPivotY(zhongHu);
                rotateAnimator.start();
            }
        });
    }

}
