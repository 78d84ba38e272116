/*
 * Draws shot holes on a 48 by 46 grid target, turning grid coordinates into pixels and labelling
 * each hole with its index. Callers add points one at a time or replace them from history lists.
 * Each point is converted once, at add time, into a ShootPointBean of pixel positions in
 * pointList, and onDraw paints the list with the newest hole in red. Cell size comes from
 * onMeasure, so points added before the first measure use a zero cell size. The hole bitmaps are
 * recycled on detach and reloaded on attach.
 */
package com.garrato.jzjbfighting.target.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.bean.ShootPointBean;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class SheJiView extends View {
    private String TAG = "SheJiView";
    /**
     * The grid is mirrored horizontally: x = 0 maps to the right edge and x = 48 to the left.
     */
    private int wl_x = 48;//射击目标横向格子数
    private int wl_y = 46;//射击目标纵向格子数

    /**
     * Pixels per cell, set in onMeasure from the view size minus the padding on both sides.
     */
    private float x_dan;//单格像素X
    private float y_dan;
    private Bitmap danKongBitmap;
    private Bitmap danKongBitmapRed;

    private Paint paint;
    private List<ShootPointBean> pointList;
    private boolean isIndexShow = true;

    public boolean isIndexShow() {
        return isIndexShow;
    }

    public void setIndexShow(boolean indexShow) {
        isIndexShow = indexShow;
    }

    public List<ShootPointBean> getPointList() {
        return pointList;
    }

    /**
     * Keeps the caller's list by reference, so later adds and clears change that list too.
     */
    public void setPointList(List<ShootPointBean> pointList) {
        this.pointList = pointList;
    }

    /**
     * Mirrors x into pixels without offsetPx. With x_dan = 10, x = 8 gives (48 - 8) * 10 = 400.
     */
    public float getX(float x) {
        return (wl_x - x) * x_dan;
    }

    public float getY(float y) {
        return y_dan * y;
    }

    /**
     * Inset in pixels on every side, read from the my_padding attribute and 0 by default. Only the
     * AttributeSet constructors read it.
     */
    private int offsetPx = 0;
    public SheJiView(Context context) {
        super(context);
        init();
    }
    public SheJiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SheJiView,
                0, 0);
        offsetPx = a.getDimensionPixelSize(R.styleable.SheJiView_my_padding,0);
        a.recycle();
        init();
    }


    public SheJiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SheJiView,
                0, 0);
        offsetPx = a.getDimensionPixelSize(R.styleable.SheJiView_my_padding,0);
        a.recycle();
        init();
    }

    private void init() {
        createPaint();
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        pointList = new ArrayList<>();
        loadDanKongBitmaps();
    }

    private void loadDanKongBitmaps() {
        danKongBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.dankong_25);
        int dan_kong_size = DisplayUtil.getDimen(R.dimen.dan_kong);
        // Scales the decoded image to a square dan_kong dimension and replaces the unscaled bitmap
        // with it.
        danKongBitmap = Bitmap.createScaledBitmap(danKongBitmap,dan_kong_size,dan_kong_size,true);

        danKongBitmapRed = BitmapFactory.decodeResource(getResources(), R.mipmap.dankong_red);
        danKongBitmapRed = Bitmap.createScaledBitmap(danKongBitmapRed,dan_kong_size,dan_kong_size,true);
    }

    private void createPaint() {
        paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        int dimen = DisplayUtil.getDimen(R.dimen.view_sheji_ts);
        paint.setTextSize(dimen);
        paint.setColor(Color.BLACK);
    }

    /**
     * Appends to the existing points without clearing them.
     */
    public void addDanKong(float x, float y,int index) {
        // Only upper bounds are checked, and they are inclusive: x = 48 is accepted and x = 48.5
        // is dropped.
        if (x>wl_x||y>wl_y){
            return;
        }
        drawShoot(x, y, index);
        postInvalidate();
    }

    public void addDanKongHis(float x, float y,int index){
        if (x>wl_x||y>wl_y){
            return;
        }
         // A single history shot replaces all points. (0, 0) means no shot, so the view is redrawn
         // empty.
         pointList.clear();
        if (x==0&&y==0){
            postInvalidate();
            return;
        }
        drawShoot(x,y,index);
        postInvalidate();
    }
    /**
     * A null or empty list returns early and leaves the current points. Otherwise it rebuilds from
     * the list, skipping out-of-range and (0, 0) entries.
     */
    public void addDanKongHis(List<ShootHistory> list){
        if (list==null||list.size()==0){
            return;
        }
        pointList.clear();
        for (int i = 0; i < list.size(); i++) {
            float x = list.get(i).getX();
            float y = list.get(i).getY();
            if (x>wl_x||y>wl_y){
                continue;
            }
            if (x==0&&y==0){
                continue;
            }
            drawShoot(x,y,list.get(i).getIndex());
        }
        postInvalidate();
    }

    /**
     * Same rules as the ShootHistory variant, for arrow records.
     */
    public void addDanKongHisArrow(List<ArrowShootHistory> list){
        if (list==null||list.size()==0){
            return;
        }
        pointList.clear();
        for (int i = 0; i < list.size(); i++) {
            float x = list.get(i).getX();
            float y = list.get(i).getY();
            if (x>wl_x||y>wl_y){
                continue;
            }
            if (x==0&&y==0){
                continue;
            }
            drawShoot(x,y,list.get(i).getIndex());
        }
        postInvalidate();
    }

    /**
     * With width 480, height 460, offsetPx 0 and dan_kong 20, the cells are 10 px. A shot at (8,
     * 5) gives tmp_x = 400 - 10 = 390 and tmp_y = 50 - 10 = 40. The label is centred at x 400 and
     * sits at y 40 + 20 + text height + 5 dp. The halving uses integer division.
     */
    private void drawShoot(float x, float y,int index) {
        Rect bounds = new Rect();
        // The text height sets the label's baseline below the hole.
        paint.getTextBounds(String.valueOf(index), 0, String.valueOf(index).length(), bounds);
        // top-left corner of the hole bitmap, centred on the hit point
        int dan_kong_size = DisplayUtil.getDimen(R.dimen.dan_kong);
        float tmp_x = (wl_x - x) * x_dan - dan_kong_size / 2 +offsetPx;
        float tmp_y = y * y_dan - dan_kong_size / 2+offsetPx;

        float tmp_number_x = tmp_x + dan_kong_size / 2;
        float tmp_number_y = tmp_y + dan_kong_size + bounds.height() + DisplayUtil.dip2px(5);
        pointList.add(new ShootPointBean(tmp_x, tmp_y, index,tmp_number_x, tmp_number_y ));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both bitmaps are null after a detach.
        if (danKongBitmap == null || danKongBitmapRed==null) {
            return;
        }
        if (pointList.size() > 0) {
            for (int i = 0; i < pointList.size(); i++) {
                ShootPointBean shootPointBean = pointList.get(i);
                // The last element is the most recently added point.
                if (i == pointList.size() - 1) {
                    //最后一个用的是红色
                    canvas.drawBitmap(danKongBitmapRed, shootPointBean.getX(), shootPointBean.getY(), null);
                } else {
                    canvas.drawBitmap(danKongBitmap, shootPointBean.getX(), shootPointBean.getY(), null);
                }
                if (isIndexShow){
                    canvas.drawText("" + shootPointBean.getGun_no(),
                            shootPointBean.getGun_no_x(),
                            shootPointBean.getGun_no_y(), paint);
                }

            }


        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width,height);
        // For example, width 500 with offsetPx 10 gives (500 - 20) / 48 = 10 px per cell.
        x_dan = (width-2*offsetPx) * 1.f / wl_x;
        y_dan = (height-2*offsetPx) * 1.f / wl_y;
    }


    public void clear(){
        pointList.clear();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow recycles both bitmaps; a reattached view loads them again.
        if (danKongBitmap == null) {
            loadDanKongBitmaps();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling after recycle makes onAttachedToWindow reload the bitmaps and makes onDraw skip
        // until then.
        if (danKongBitmap!=null&&!danKongBitmap.isRecycled()){
            danKongBitmap.recycle();
            danKongBitmap=null;
        }
        if (danKongBitmapRed!=null&&!danKongBitmapRed.isRecycled()){
            danKongBitmapRed.recycle();
            danKongBitmapRed=null;
        }
    }


}
