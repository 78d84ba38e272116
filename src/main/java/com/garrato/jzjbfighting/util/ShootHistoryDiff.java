package com.garrato.jzjbfighting.util;

import androidx.recyclerview.widget.DiffUtil;

import com.garrato.jzjbfighting.target.db.bean.ShootHistory;

import java.util.List;

/**
 * DiffUtil callback for the shot list: a row is the same shot when id and shot number match, and
 * unchanged when what the row shows (direction, ring, time, date) matches.
 */
public class ShootHistoryDiff extends DiffUtil.Callback {
    private final List<ShootHistory> oldList;
    private final List<ShootHistory> newList;

    public ShootHistoryDiff(List<ShootHistory> oldList, List<ShootHistory> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ShootHistory o = oldList.get(oldItemPosition);
        ShootHistory n = newList.get(newItemPosition);
        return (o.getId() == null ? n.getId() == null : o.getId().equals(n.getId()))
                && o.getIndex() == n.getIndex();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ShootHistory o = oldList.get(oldItemPosition);
        ShootHistory n = newList.get(newItemPosition);
        return o.getDirection() == n.getDirection()
                && o.getRing_count() == n.getRing_count()
                && o.getTime() == n.getTime()
                && o.getTimestamp() == n.getTimestamp();
    }
}
