/*
 * Builds a corner menu: a center button anchored at the bottom-end, with a spinning ring behind
 * it, that fans item views out along a quarter-circle arc and pulls them back in. Callers call
 * setCenterButton, then addItemButton for each item; toggleMenu, also wired to the center button's
 * click, switches between expandMenu2 and collapseMenu2 using isExpanded. Items are created once
 * and only moved and shown afterwards. Ring animators for the center and for focused items are
 * shared state, restarted or cancelled on focus changes and on window attach and detach.
 */
package com.garrato.jzjbfighting.target.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.ViewMainItemSelectBinding;
import com.garrato.jzjbfighting.util.AppCtxUtils;

import java.util.ArrayList;
import java.util.List;

public class ArcMenuView extends FrameLayout {

    /**
     * Arc radius used by expandMenu2 until setRadiusDp changes it; it is truncated to whole dp
     * before conversion to pixels.
     */
    private static final float DEFAULT_RADIUS_DP = 120;
    private static final int DEFAULT_ARC_ANGLE = 90; // 默认固定在 90°
    /**
     * These ratios cap the center and item sizes at one sixth and two fifteenths of the screen
     * width, so narrow screens shrink them below the 60dp default.
     */
    private static final float CENTER_RATIO = 0.16666667f;
    private static final float ITEM_RATIO = 0.13333334f;
    private float radiusDp = DEFAULT_RADIUS_DP;

    private int screenWidth;
    private int screenHeight;

    private ImageView centerButton;

    /**
     * Bindings in the order added; that position sets each item's place on the arc and in the
     * focus ring, and, through its tag, the key of its ring animator.
     */
    private final List<ViewMainItemSelectBinding> itemButtons = new ArrayList<>();
    private boolean isExpanded = false;
    private OnItemClickListener itemClickListener;
    private ObjectAnimator rotationAnimator;
    private ImageView backgroundView;
    private int centerSize;
    private int itemSize;
    /**
     * Ring animators of focused items, keyed by the index read from the item's tag; entries are
     * removed when focus leaves and cleared on detach.
     */
    private final SparseArray<ObjectAnimator> itemAnimators = new SparseArray<>();

    /**
     * Period of one full ring turn in ms, 2000 on TV and 1000 otherwise, shared by the center and
     * item rings.
     */
    private long duration;
    public ArcMenuView(Context context) {
        super(context);
        init(context);
    }

    public ArcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        // The display width is used because sizes are fixed here, before any layout of this view.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        if (AppCtxUtils.isTV()){
            duration = 2000L;
        }else {
            duration = 1000L;
        }

        int defaultCenterSize = dp(60);
        int defaultItemSize = dp(60);
        // Example: a 600 px wide screen at density 2 gives min(100, 120) = 100 px for the center
        // and min(80, 120) = 80 px for items.
        centerSize = Math.min((int) (screenWidth * CENTER_RATIO), defaultCenterSize);
        itemSize = Math.min((int) (screenWidth * ITEM_RATIO), defaultItemSize);
    }

    /**
     * 设置中心按钮
     */
    public void setCenterButton(int resId) {
        // The ring is 20% larger than the button; with centerSize 100 at density 2, size is 120,
        // dp16_d is 32 and dp16_s is 32 - 10 = 22, so both bottom-end views share one center.
        int size = (int) (centerSize * 1.2f);
        backgroundView = new ImageView(getContext());
        LayoutParams bgParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        int dp16_d = dp(16);
        int dp16_s = dp16_d-((size-centerSize)/2);
        // Clamped at zero for when the ring's overhang exceeds 16dp.
        bgParams.setMargins(Math.max(dp16_s,0), Math.max(dp16_s,0), Math.max(dp16_s,0),  Math.max(dp16_s,0));
        backgroundView.setLayoutParams(bgParams);
        backgroundView.setVisibility(INVISIBLE);
        backgroundView.setBackgroundResource(R.drawable.ic_select_main_round);
        addView(backgroundView);

        centerButton = new ImageView(getContext());

        centerButton.setImageResource(resId);
        LayoutParams params = new LayoutParams(centerSize, centerSize,Gravity.BOTTOM | Gravity.END);

        params.setMargins(dp16_d,dp16_d,dp16_d,dp16_d);
        centerButton.setLayoutParams(params);
        centerButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        centerButton.setAdjustViewBounds(true);
        centerButton.setOnClickListener(v -> {
                toggleMenu();
        });

        centerButton.setFocusable(true);
        // The ring spins only while the button has focus; losing focus hides it and resets its
        // angle.
        centerButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                startRotationAnimation();
            } else {
                stopRotationAnimation();
            }
        });

        // Added after the ring so it draws above it.
        addView(centerButton);
        // Starts the spin at once, whether or not the button has focus yet.
        startRotationAnimation();
    }

    private void startRotationAnimation() {
        if (backgroundView == null) return;

        backgroundView.setVisibility(VISIBLE);

        // The running spin is replaced so two animators never drive the same rotation.
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
        }

        rotationAnimator = ObjectAnimator.ofFloat(backgroundView, "rotation", 0f, 360f);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    private void stopRotationAnimation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            // Nulled so onAttachedToWindow does not restart a spin that focus loss stopped.
            rotationAnimator = null;
        }

        if (backgroundView != null) {
            backgroundView.setVisibility(INVISIBLE);
            backgroundView.setRotation(0f);
        }
    }




    /**
     * 添加子菜单项
     */
    public void addItemButton(int resId, int tag) {

        // Inflated without a parent and added straight to this layout; the generated id lets the
        // focus links point at the item.
        ViewMainItemSelectBinding itemBinding = ViewMainItemSelectBinding.inflate(LayoutInflater.from(getContext()));
        itemBinding.icSelectItem.setImageResource(resId);
        itemBinding.icSelectItem.setId(View.generateViewId());

        LayoutParams params = new LayoutParams(
                itemSize,
                itemSize
        );
        // The ring takes itemSize like the item frame so it surrounds the icon, and stays hidden
        // until the item gains focus.
        itemBinding.icSelectRoundId.setLayoutParams(params);
        itemBinding.icSelectRoundId.setVisibility(View.INVISIBLE);


        addView(itemBinding.getRoot());

        // The tag must equal the item's position in itemButtons, since the focus listener passes
        // it to the ring methods as a list index; clicks report it to OnItemClickListener.
        itemBinding.icSelectItem.setTag(tag);
        itemBinding.flItem.setLayoutParams(new LayoutParams(itemSize, itemSize));

        itemBinding.icSelectItem.setScaleType(ImageView.ScaleType.FIT_CENTER);
        itemBinding.icSelectItem.setAdjustViewBounds(true);
        // Hidden until expandMenu2 positions and shows it.
        itemBinding.getRoot().setVisibility(INVISIBLE);

        if (AppCtxUtils.isTV()){
            itemBinding.icSelectItem.setFocusable(true);
            itemBinding.icSelectItem.setFocusableInTouchMode(true);
        }

        itemButtons.add(itemBinding);
    }

    /**
     * Links items in a wrap-around ring: left goes to the next index, right to the previous, so
     * with three items item 0 moves left to 1 and right to 2. On TV it is posted after expansion,
     * so it replaces the opposite links set at the end of expandMenu2.
     */
    public void setupFocusOrder() {
        int count = itemButtons.size();
        for (int i = 0; i < count; i++) {
            ImageView current = itemButtons.get(i).icSelectItem;
            int left = (i + 1) % count;
            int right = (i - 1 + count) % count;
            // 建立圆形 focus id 链表
            current.setNextFocusLeftId(itemButtons.get(left).icSelectItem.getId());
            current.setNextFocusRightId(itemButtons.get(right).icSelectItem.getId());

            current.setFocusable(true);
            current.setFocusableInTouchMode(true);
        }
    }
    private void startItemRotationAnimation(int index) {
        ViewMainItemSelectBinding itemBinding = itemButtons.get(index);
        if (itemBinding == null) return;
        ImageView icSelectRoundId = itemBinding.icSelectRoundId;

        icSelectRoundId.setVisibility(View.VISIBLE);

        // Cancelling first keeps a refocused item from running two spins.
        ObjectAnimator oldAnim = itemAnimators.get(index);
        if (oldAnim != null && oldAnim.isRunning()) {
            oldAnim.cancel();
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(icSelectRoundId, "rotation", 0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        itemAnimators.put(index, animator);
    }
    private void stopItemRotationAnimation(int index) {
        ObjectAnimator animator = itemAnimators.get(index);
        if (animator != null) {
            animator.cancel();
            itemAnimators.remove(index);
        }
        ViewMainItemSelectBinding itemBinding = itemButtons.get(index);
        ImageView icSelectRoundId = itemBinding.icSelectRoundId;

        if (icSelectRoundId != null) {
            icSelectRoundId.setVisibility(View.INVISIBLE);
            icSelectRoundId.setRotation(0f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a center spin cancelled by onDetachedFromWindow; one stopped by focus loss has
        // a null animator and stays off.
        if (rotationAnimator != null && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotationAnimator != null) rotationAnimator.cancel();
        // Item spins are cancelled and forgotten; they restart only when an item regains focus.
        for (int i = 0; i < itemAnimators.size(); i++) {
            ObjectAnimator animator = itemAnimators.valueAt(i);
            if (animator != null) animator.cancel();
        }
        itemAnimators.clear();
    }

    /**
     * 切换菜单展开/收起
     */
    public void toggleMenu() {
        // isExpanded becomes true only when expandMenu2's posted block runs, but false at once in
        // collapseMenu2.
        if (isExpanded){
            collapseMenu2();
        }else {
            expandMenu2();
            if (AppCtxUtils.isTV()){
                // Posted so the links are set after the expand work already queued on the main
                // thread.
                post(this::setupFocusOrder);
            }
        }
    }

    /**
     * 展开菜单动画
     */
    private void expandMenu2() {
        if (centerButton == null) return;
        final int count = itemButtons.size();
        if (count == 0) return;

        // Read at each expand, so a radius from setRadiusDp applies to the next one.
        final int radiusPx = dp((int) radiusDp);

        // Posted so the center button's position and size are laid-out values when read.
        centerButton.post(() -> {

            float centerX = centerButton.getX() + centerButton.getWidth() / 2f;
            float centerY = centerButton.getY() + centerButton.getHeight() / 2f;


            // Spreads items evenly over 90°; a single item gets step 0 and sits at 270°.
            float step = count > 1 ? DEFAULT_ARC_ANGLE / (float) (count - 1) : 0f;

            for (int i = 0; i < count; i++) {
                ViewMainItemSelectBinding itemBinding = itemButtons.get(i);
                FrameLayout itemLayout = itemBinding.getRoot();
                // Each item jumps to the button's center first, so every fan starts from the
                // button.
                itemLayout.setX(centerX - itemSize / 2f);
                itemLayout.setY(centerY - itemSize / 2f);
                itemLayout.setVisibility(VISIBLE);

                // With four items step is 30, giving 270°, 240°, 210° and 180°; as screen y grows
                // downward, 270° is straight above the center and 180° straight left, a
                // quarter-circle up and left of the corner.
                float angle = 270 - step * i;

                double rad = Math.toRadians(angle);
                // Subtracting half of itemSize turns the arc point into the item's top-left
                // corner.
                float targetX = (float) (centerX + radiusPx * Math.cos(rad)) - itemSize / 2f;
                float targetY = (float) (centerY + radiusPx * Math.sin(rad)) - itemSize / 2f;

                itemLayout.animate()
                        .x(targetX)
                        .y(targetY)
                        .setDuration(300)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(() -> {})
                        .start();
                if (AppCtxUtils.isTV()) {
                    itemBinding.icSelectItem.setFocusable(true);
                    itemBinding.icSelectItem.setFocusableInTouchMode(true);

                    // Reinstalled on every expand; the index comes from the tag, not the loop
                    // variable.
                    itemBinding.icSelectItem.setOnFocusChangeListener((v, hasFocus) -> {
                        int index = (int) v.getTag();
                        if (hasFocus) {
                            startItemRotationAnimation(index);
                        } else {
                            stopItemRotationAnimation(index);
                        }
                    });
                }

                itemBinding.icSelectItem.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        int clickIndex = (int) v.getTag();
                        itemClickListener.onItemClick(clickIndex);
                    }
                });
            }


            // Keeps the button above items that start underneath it.
            centerButton.bringToFront();
            isExpanded = true;
        });
        // Runs right away, before the posted block, linking right to the next index and left to
        // the previous.
        for (int i = 0; i < count; i++) {
            ViewMainItemSelectBinding itemBinding = itemButtons.get(i);
            int rightIndex = (i + 1) % count;      // 逆时针 => 右边
            int leftIndex = (i - 1 + count) % count; // 逆时针 => 左边

            itemBinding.icSelectItem.setNextFocusRightId(itemButtons.get(rightIndex).icSelectItem.getId());
            itemBinding.icSelectItem.setNextFocusLeftId(itemButtons.get(leftIndex).icSelectItem.getId());
        }
    }

    /**
     * 收起菜单动画
     */
    private void collapseMenu2() {
        if (centerButton == null) return;

        final int count = itemButtons.size();
        if (count == 0) return;

        float centerX = centerButton.getX() + centerButton.getWidth() / 2f;
        float centerY = centerButton.getY() + centerButton.getHeight() / 2f;

        for (ViewMainItemSelectBinding itemBinding : itemButtons) {
            FrameLayout itemLayout = itemBinding.getRoot();

            itemLayout.animate()
                    .x(centerX - itemSize / 2f)
                    .y(centerY - itemSize / 2f)
                    .setDuration(300)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> itemLayout.setVisibility(GONE))
                    .start();
        }
        // Cleared immediately, while items are still sliding back.
        isExpanded = false;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setRadiusDp(float radiusDp) {
        this.radiusDp = radiusDp;
    }


    /**
     * The cast truncates fractional pixels.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
