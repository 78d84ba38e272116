/*
 * Shows one frisbee image in a parent FrameLayout, pops it in with a scale animation, flies it
 * along a quadratic Bézier arc, and reports the outcome to an OnResultListener. The arc's animator
 * is kept in animatorSend so that hit() can cancel it, and isAnimationCancelled together with
 * status decides whether the end of the arc counts as a miss. A hit or a miss each writes a shot
 * record through GreenDaoManager inside an AsyncExecutor task, which then calls updateFrisbeeGame.
 * The parent must already be laid out when the constructor runs, because its width and height are
 * read only once there.
 */
package com.garrato.jzjbfighting.target.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.bean.FrisbeeBallBean;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.thread.AsyncExecutor;
import com.garrato.jzjbfighting.target.view.explosion.ExplosionField;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrisbeeBallView {
    private Context context;
    private FrameLayout parentLayout;
    private ImageView frisbeeImageView;
    private FrisbeeBallBean frisbeeBallBean;
    private List<FrisbeeGunUserBean> userList;
    private int parentWidth, parentHeight;
    private ExplosionField explosionField;

    /**
     * Arc endpoints: the constructor sets the bottom-left corner and the right edge at half
     * height, and hit() overwrites them with the frisbee's current position and the target user's
     * point.
     */
    private float startX, startY;
    private float endX, endY;
    private int index_user;
    /**
     * Keys 1 to 5 map to points along the bottom edge, filled by initUserLocalPoint.
     */
    private Map<Integer, Point> userPointsMap;
    /**
     * Holds only the inner ValueAnimator of the latest arc, not the AnimatorSet that wraps it.
     */
    private ValueAnimator animatorSend;
    /**
     * The constructor sets 0 and the arc's end callback turns 1 into 3; every other value comes
     * only through setStatus.
     */
    private int status;
    private boolean isAnimationCancelled;
    private OnResultListener mOnResultListener;
    private long game_index;
    /**
     * Set when an arc starts; hit() subtracts it from the current time to get the flight time it
     * reports.
     */
    private long send_time;

    /**
     * The context is cast to Activity for ExplosionField, so passing any other kind of Context
     * throws ClassCastException.
     */
    public FrisbeeBallView(Context context, FrameLayout parentLayout, long game_index,
                           int pb_type, String u_lo_name, String u_ld_name, List<FrisbeeGunUserBean> userList,
                           OnResultListener onResultListener) {
        this.context = context;
        this.parentLayout = parentLayout;
        explosionField = ExplosionField.attach2Window((Activity) context);
        frisbeeBallBean = new FrisbeeBallBean(pb_type, u_ld_name, u_lo_name);
        this.userList = userList;
        this.game_index = game_index;
        this.mOnResultListener = onResultListener;

        frisbeeImageView = new ImageView(context);
        // Both sizes are in pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                100,  // 设置宽度
                100   // 设置高度
        );
        frisbeeImageView.setLayoutParams(params);

        // 设置飞盘的图片（可以是一个自定义的飞盘图片）
        frisbeeImageView.setImageResource(R.drawable.frisbee);

        //获取父布局的宽高
        parentWidth = parentLayout.getWidth();
        // For a 1000x600 parent the start is (0,500) and the end is (1000,300). If the parent has
        // not been measured yet, both sizes are 0 and every point collapses to the top-left area.
        parentHeight = parentLayout.getHeight();
        startX = 0;
        startY = parentHeight - 100;
        endX = parentWidth;
        endY = parentHeight / 2;

        //初始状态隐藏，然后添加到父布局
        frisbeeImageView.setScaleX(0);
        // Scale starts at 0 so the view stays invisible until addAnim grows it.
        frisbeeImageView.setScaleY(0);
        parentLayout.addView(frisbeeImageView);
        //初始位置：最左下方
        frisbeeImageView.setX(startX);
        frisbeeImageView.setY(startY);

        addAnim();

        //显示
        frisbeeImageView.setVisibility(View.VISIBLE);

        status = 0;//未投飞

        // This must come after parentWidth and parentHeight are set, because the user points are
        // computed from them.
        initUserLocalPoint();
    }

    /**
     * Grows the view from scale 0 to 1 over 500 ms. OvershootInterpolator lets it pass full size
     * briefly before settling back.
     */
    public void addAnim() {
        // 创建一个ObjectAnimator对象来动画化ScaleX和ScaleY属性
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(frisbeeImageView, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(frisbeeImageView, "scaleY", 0f, 1f);

        // 设置动画的持续时间
        scaleXAnimator.setDuration(500); // 设置动画长度为500毫秒
        scaleYAnimator.setDuration(500);

        // 创建一个AnimatorSet对象来同时执行多个动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator); // 同时执行ScaleX和ScaleY动画

        // 设置动画的插值器（可选）
        animatorSet.setInterpolator(new OvershootInterpolator()); // 使用OvershootInterpolator使动画更有弹性

        // 开始动画
        animatorSet.start();
    }

    public ImageView getView() {
        return frisbeeImageView;
    }

    /**
     * Splits the width into five slots, with y on the bottom edge. For a width of 1000, users 1 to
     * 5 get x values 0, 200, 400, 600 and 800.
     */
    private void initUserLocalPoint() {
        int xw = parentWidth / 5;
        int y = parentHeight;
        userPointsMap = new HashMap<>();
        for (int i = 0; i < 5; i++) { //五个点
            int userId = i + 1;
            Point point = new Point(i * xw, y);
            userPointsMap.put(userId, point);
        }
    }

    /*
     * 飞盘飞行动画
     */
    private void moveWithParabola(final PointF start, final PointF end, final float h) {
        send_time = System.currentTimeMillis();

        // The control point sits midway in x and h pixels above the higher endpoint, since a
        // smaller y is higher on screen. With (0,500), (1000,300) and h=300 it is (500,0).
        final float centerX = (start.x + end.x) / 2;//中心X坐标
        final float centerY = Math.min(start.y, end.y) - h;//最高点Y坐标

        LogManager.e("ContentValues", "起点坐标：x=" + start.x + "/ y=" + start.y);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        animatorSend = valueAnimator;
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            // Quadratic Bézier. At t=0.5 in the example above, x = 0.25*0 + 0.5*500 + 0.25*1000 =
            // 500 and y = 0.25*500 + 0 + 0.25*300 = 200, so the apex reaches only halfway toward
            // the control point.
            float x = (1 - t) * (1 - t) * start.x + 2 * (1 - t) * t * centerX + t * t * end.x;
            float y = (1 - t) * (1 - t) * start.y + 2 * (1 - t) * t * centerY + t * t * end.y;

            // 计算缩小的比例
            float scale = 1 - t * 0.8f; // 最终缩小到原来的20%大小
            // The scale computed above shrinks linearly in t from 1 to 0.2; for example, t=0.5
            // gives 0.6.
            frisbeeImageView.setX(x);
            frisbeeImageView.setY(y);
            // 设置缩放级别
            frisbeeImageView.setScaleX(scale);
            frisbeeImageView.setScaleY(scale);
        });

        // The set exists to carry the start, cancel and end listener for the single arc animator.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator);
        animatorSet.setDuration(3000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Cleared on each start so that a cancel from an earlier flight cannot suppress
                // this flight's result.
                isAnimationCancelled = false; // Reset the flag
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // hit() also sets this flag itself before cancelling animatorSend, so the end
                // callback skips the miss path either way.
                isAnimationCancelled = true; // Set the flag when canceled
                Log.d("Animation", "Animation canceled");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A miss is reported only for an uncancelled flight while status is 1. Moving
                // status to 3 keeps the miss from being reported twice, and it is stored with no
                // shooter and a flight time of 0.
                if (!isAnimationCancelled) {
                    if (status == 1) {
                        status = 3;

                        mOnResultListener.flyResult(frisbeeBallBean);
                        //空飞盘也要插入数据库
                        insertFrisbeeShoot(null, 0);
                    }
                }
            }
        });
        animatorSet.start();
    }

    public void animateArcMovement() {
        // Flies between the current start and end fields with a 300 px rise.
        moveWithParabola(new PointF(startX, startY), new PointF(endX, endY), 300f);
    }

    /**
     * index_user must be a key of userPointsMap (1 to 5), otherwise endPoint is null. The running
     * arc is cancelled first so that its end callback does not also report a miss. endX and endY
     * are stored here, but this method starts no new flight.
     */
    public void hit(int index_user, FrisbeeGunUserBean frisbeeGunBean, List<FrisbeeGunUserBean> frisbeeGunUserBeans) {
        this.index_user = index_user;
        Point endPoint = userPointsMap.get(index_user);
        startX = frisbeeImageView.getX();
        startY = frisbeeImageView.getY();
        endX = endPoint.x;
        endY = endPoint.y;

        if (animatorSend != null && animatorSend.isRunning()) {
            isAnimationCancelled = true;
            animatorSend.cancel();
        }

        frisbeeImageView.setX(startX);
        frisbeeImageView.setY(startY);
        explosionField.explode(frisbeeImageView);
        frisbeeImageView.setVisibility(View.GONE);
        // Flight time in milliseconds since moveWithParabola last started.
        long use_time = System.currentTimeMillis() - send_time;

        // The score is written into the caller's bean before it is passed on, so both the listener
        // and the database record see 1.
        frisbeeGunBean.setScore(1); //set hit to scores 1
        mOnResultListener.frisbeeHit(this.index_user, frisbeeBallBean, use_time, frisbeeGunBean);
        //插入单击项数据库
        insertFrisbeeShoot(frisbeeGunBean, use_time);
    }

    /**
     * 沿着随机曲线动画移动
     */
    public void animateMovementAlongCurve(float startX, float startY, float endX, float endY) {
        // Calculate midpoints for the curve
        float midX = (startX + endX) / 2;
        // The control point's x is the midpoint shifted by a random amount in [-100,100), and its
        // y is 300 px above the start. The curve takes 1 s.
        float randomOffsetX = (float) (Math.random() * 200 - 100);
        float controlX = midX + randomOffsetX;
        float controlY = startY - 300;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                float x = (1 - t) * (1 - t) * startX + 2 * (1 - t) * t * controlX + t * t * endX;
                float y = (1 - t) * (1 - t) * startY + 2 * (1 - t) * t * controlY + t * t * endY;

                frisbeeImageView.setX(x);
                frisbeeImageView.setY(y);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Android also calls onAnimationEnd after a cancel, so the fall then starts from
            // wherever the frisbee stopped.
            @Override
            public void onAnimationEnd(Animator animator) {
                // After curve movement is complete, fall downward
                animateVerticalFall(endX, endY);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }

    /*垂直下落*/
    public void animateVerticalFall(float endX, float endY) {
        // Keeps x fixed and moves y from its current value to endY. getAnimatedFraction returns
        // the accelerated fraction: from y=200 toward 500, halfway through the time gives 0.25 and
        // y=275.
        float currentX = frisbeeImageView.getX();
        float startY = frisbeeImageView.getY();
        float fallDistance = endY - startY;

        ValueAnimator fallAnimator = ValueAnimator.ofFloat(0, 1);
        fallAnimator.setDuration(1000);
        fallAnimator.setInterpolator(new AccelerateInterpolator());

        fallAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float newY = startY + fraction * fallDistance;
                frisbeeImageView.setY(newY);
            }
        });
        fallAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Snaps to the exact target at the end. x jumps to endX here, because the fall
                // changes only y.
                frisbeeImageView.setX(endX);
                frisbeeImageView.setY(endY);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        fallAnimator.start();
    }

    public void stopAnimation() {
        // Unlike hit(), this does not set isAnimationCancelled itself.
        if (animatorSend != null) {
            animatorSend.cancel();
        }
    }

    public ImageView getFrisbeeImageView() {
        return frisbeeImageView;
    }

    /**
     * flyResult runs from the arc's end callback, and updateFrisbeeGame runs inside the task
     * handed to AsyncExecutor.
     */
    public interface OnResultListener {
        void flyResult(FrisbeeBallBean bean);

        void frisbeeHit(int userIndex, FrisbeeBallBean bean, long useTime, FrisbeeGunUserBean frisbeeGunBean);

        void updateFrisbeeGame(long frisbee_game_id, int is_use, int game_icon, long useTime);
    }

    //-----------------数据库操作----------------//
    private void insertFrisbeeShoot(FrisbeeGunUserBean frisbeeGunBean, long useTime) {
        AsyncExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null bean marks a miss: user id 0, empty name and number, score 0, and is_use
                // 0 instead of 1. The game_icon argument is 1 in both branches.
                if (frisbeeGunBean == null) //空飞盘
                {
                    GreenDaoManager.getInstance().insertFrisbeeShoot(0L, "",
                            game_index, "", 0, frisbeeBallBean, useTime);
                    mOnResultListener.updateFrisbeeGame(game_index, 0, 1, useTime);
                } else {
                    GreenDaoManager.getInstance().insertFrisbeeShoot(frisbeeGunBean.getUserId(),
                            frisbeeGunBean.getUserName(), game_index, frisbeeGunBean.getUserNum(), frisbeeGunBean.getScore(),
                            frisbeeBallBean, useTime);
                    mOnResultListener.updateFrisbeeGame(game_index, 1, 1, useTime);
                }

            }
        });
    }

    private void insertFrisbeeGame() {
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
