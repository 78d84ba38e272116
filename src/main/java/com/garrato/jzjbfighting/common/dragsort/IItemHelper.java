/*
 * Receives drag reorder and swipe dismissal events by adapter position.
 */
package com.garrato.jzjbfighting.common.dragsort;

public interface IItemHelper {
    void itemMoved(int from, int to);

    void itemDismiss(int position);
}
