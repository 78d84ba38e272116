/*
 * Makes a vertical LinearLayout pulse its alpha from opaque down to minAlpha and back, endlessly,
 * while blinking is on. One animator is built in init and reused; startBlink and stopBlink toggle
 * it through isBlinking, and detaching from the window stops it.
 */
package com.garrato.jzjbfighting.target.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BlinkView extends LinearLayout {
    
    private ObjectAnimator blinkAnimator;
    private boolean isBlinking = false;
    private long blinkDuration = 1000; // 闪动周期，默认1秒
    private float minAlpha = 0.3f; // 最小透明度
    
    public BlinkView(Context context) {
        super(context);
        init();
    }
    
    public BlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public BlinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
        setOrientation(VERTICAL);
        
        // 创建闪动动画
        blinkAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, minAlpha, 1.0f);
        blinkAnimator.setDuration(blinkDuration);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }
    
    /**
     * 开始闪动
     */
    public void startBlink() {
        // The flag keeps repeated calls from restarting the cycle midway.
        if (!isBlinking) {
            blinkAnimator.start();
            isBlinking = true;
        }
    }
    
    /**
     * 停止闪动
     */
    public void stopBlink() {
        if (isBlinking) {
            blinkAnimator.cancel();
            // Cancelling leaves alpha wherever the cycle stood, so it is reset to opaque.
            setAlpha(1.0f); // 恢复完全不透明
            isBlinking = false;
        }
    }
    
    /**
     * 设置闪动周期（毫秒）
     * @param duration 闪动周期，默认1000毫秒
     */
    public void setBlinkDuration(long duration) {
        this.blinkDuration = duration;
        blinkAnimator.setDuration(duration);
    }
    
    /**
     * 设置最小透明度
     * @param minAlpha 最小透明度值，范围0.0-1.0
     */
    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
        // Replaces the keyframes on the same animator and keeps the field in step.
        blinkAnimator.setFloatValues(1.0f, minAlpha, 1.0f);
    }
    
    /**
     * 获取是否正在闪动
     */
    public boolean isBlinking() {
        return isBlinking;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the endless animator and restores full opacity when the view leaves the window.
        stopBlink();
    }
}
