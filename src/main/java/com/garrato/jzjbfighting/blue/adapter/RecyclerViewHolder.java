/*
 * View holder for RecyclerView rows that caches child views by id and offers chained setters. A
 * holder is either built around a freshly inflated row or recovered from the row's tag, which the
 * constructor sets to the holder itself. getView finds a child once with findViewById and then
 * serves it from a SparseArray. Every setter resolves its view through getView, applies one change
 * and returns this, so calls can be chained.
 */
package com.garrato.jzjbfighting.blue.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    /**
     * Per-holder cache of child views keyed by view id.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    /**
     * Set only when get inflates a new row; holders built directly through the constructor keep 0.
     */
    private int mLayoutId;
    /**
     * Position given at creation, overwritten on reuse by get or by updatePosition; separate from
     * RecyclerView's own adapter position.
     */
    private int mPosition;

    public RecyclerViewHolder(Context context, View view, ViewGroup parent, int position) {
        super(view);
        mContext = context;
        mConvertView = view;
        mPosition = position;
        mViews = new SparseArray<>();
        // This tag is how get recovers the holder from a reused row, so the root view's plain tag
        // must not be overwritten, for example through setTag with the root's id.
        mConvertView.setTag(this);
    }

    /**
     * A null convertView inflates layoutId into parent without attaching it; otherwise the holder
     * is taken from the tag, and layoutId is ignored.
     */
    public static RecyclerViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            RecyclerViewHolder holder = new RecyclerViewHolder(context, itemView, parent, position);
            holder.mLayoutId = layoutId;  // 记录布局 ID
            return holder;
        } else {
            RecyclerViewHolder holder = (RecyclerViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id with no match is cached as null, which reads back as null, so it is searched again
        // on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: if the requested type does not match the real view, the caller's
        // assignment throws ClassCastException.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    // ================== Text 处理 ==================
    public RecyclerViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    // ================== Image 处理 ==================
    public RecyclerViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public RecyclerViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    // ================== 通用处理 ==================
    public RecyclerViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public RecyclerViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // The color resource is resolved against the holder's context resources.
        view.setTextColor(mContext.getResources().getColor(colorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public RecyclerViewHolder setAlpha(int viewId, float value) {
        View view = getView(viewId);
        view.setAlpha(value);
        return this;
    }

    public RecyclerViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // false uses GONE, so the hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecyclerViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        // Links are added to the current text only, so call this after setText; text set later
        // replaces them.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public RecyclerViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // An empty viewIds list changes nothing.
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // The subpixel flag is ORed in, keeping any paint flags already set.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public RecyclerViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    public RecyclerViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // Max comes first because setProgress clamps to the current max: with an old max of 100,
        // setting progress 150 before max 200 would store 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public RecyclerViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }

    public RecyclerViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    public RecyclerViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Max is set before the rating so the rating is applied against the new max.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public RecyclerViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // View.setTag with a key requires an application resource id as the key and throws
        // IllegalArgumentException otherwise.
        view.setTag(key, tag);
        return this;
    }

    public RecyclerViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, or this assignment throws ClassCastException.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    // ================== 监听器处理 ==================
    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public RecyclerViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    // ================== 数据管理 ==================
    /**
     * 更新当前 ViewHolder 绑定的位置
     *
     * @param position 新的位置
     */
    public void updatePosition(int position) {
        // Only the stored value changes; no views are rebound.
        this.mPosition = position;
    }

    /**
     * 获取布局 ID
     *
     * @return 布局 ID
     */
    public int getLayoutId() {
        return mLayoutId;
    }
}
