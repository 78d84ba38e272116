/*
 * Binds a list of items to RecyclerView rows. Each holder is built once from the subclass's layout
 * id and gets a single click listener, and each bind hands the item at that position to the
 * subclass's convert. On a click, the listener is given the item read from the list at the moment
 * of the click, not at bind time.
 */
package com.garrato.jzjbfighting.blue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter over a data list. Rows are inflated from the layout id the subclass gives and bound
 * through convert(). The list is held by reference: callers change it and then call
 * notifyDataSetChanged().
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public RecyclerAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // One click listener is attached per holder here, not per bind, so rebinding a holder to
        // another position does not add listeners.
        final RecyclerViewHolder holder = RecyclerViewHolder.get(mContext, null, parent, mLayoutId, -1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on every click, so one set after rows were created still
                // receives clicks, and clearing it to null silences them.
                if (mOnItemClickListener == null) {
                    return;
                }
                // The position is looked up at click time because a recycled holder moves between
                // positions. The size check drops a click that arrives after items were removed
                // but before the adapter was notified; for example, position 5 against a list now
                // of 3 is ignored.
                int position = holder.getAbsoluteAdapterPosition();
                if (position == RecyclerView.NO_POSITION || position >= mDatas.size()) {
                    return;
                }
                mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // The holder is updated with this bind's position before convert runs.
        holder.updatePosition(position);
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for an item and never
        // dereferences it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(RecyclerViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T item, int position);
    }
}
