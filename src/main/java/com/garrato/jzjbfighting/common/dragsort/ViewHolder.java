/*
 * General holder that caches child views by id in a SparseArray, so each id goes through
 * findViewById once. It offers chainable setters for text and images. Image loading is left to an
 * ImageLoader subclass that carries its own path.
 */
package com.garrato.jzjbfighting.common.dragsort;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    public ViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<View>();
    }


    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        // Null or empty text clears the view to an empty string.
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
        } else {
            tv.setText(text);
        }
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImage(int viewId, ImageLoader imageLoader) {
        ImageView view = getView(viewId);
        imageLoader.loadImage(view, imageLoader.mPath);
        return this;
    }

    /**
     * Subclasses supply loadImage, which lets any image library be used. setImage passes it the
     * target ImageView and the path given to the constructor.
     */
    public static abstract class ImageLoader {
        String mPath;

        public ImageLoader(String path) {
            this.mPath = path;
        }

        /**
         * 住够拿ImageView和path，具体实现交给实现者实现，这样可以使用任意的图片加载器
         *
         * @param iv
         * @param path
         */
        protected abstract void loadImage(ImageView iv, String path);

    }
}
