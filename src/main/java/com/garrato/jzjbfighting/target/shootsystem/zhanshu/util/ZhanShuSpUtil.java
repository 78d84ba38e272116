/*
 * Keeps a sorted list of integers as one JSON string in SPUtils storage, so each operation reads
 * the whole list, edits it in memory and writes it back. insertElement hands out the smallest
 * positive number missing from the list, filling gaps before extending past the end. changeElement
 * and removeElement edit values, and clear empties the stored entry.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.util;

import android.text.TextUtils;

import com.garrato.jzjbfighting.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZhanShuSpUtil {
    private static ZhanShuSpUtil instance;
    private Gson gson = new Gson();

    private static final String ZHANSHU_BA_LIST_INFO = "ZHANSHU_BA_LIST_INFO";

    private ZhanShuSpUtil() {
    }

    public static synchronized ZhanShuSpUtil getInstance() {
        if (instance == null) {
            instance = new ZhanShuSpUtil();
        }
        return instance;
    }


    /**
     * A null or empty list is stored as an empty string rather than "[]", and readArray maps that
     * back to a new empty list.
     */
    private void saveArray(List<Integer> array) {
        String s = "";
        if (array != null && array.size() > 0) {
            s = gson.toJson(array);
        }
        SPUtils.getInstance().put(ZHANSHU_BA_LIST_INFO, s);
    }

    private List<Integer> readArray() {
        String s = SPUtils.getInstance().getString(ZHANSHU_BA_LIST_INFO, "");
        if (!TextUtils.isEmpty(s)) {
            return gson.fromJson(s, new TypeToken<List<Integer>>() {
            }.getType());
        }
        return new ArrayList<>();
    }


    /**
     * Returns the number it added. For example, [] gives 1, [3] gives 1, [1,2,4] gives 3 and
     * [1,2,3] gives 4. The list is sorted before saving so findMissingNumber can compare
     * neighbours on the next call.
     */
    public int insertElement() {
        List<Integer> array = readArray();
        int newElement = findMissingNumber(array);
        if (newElement != -1) {
            array.add(newElement);
        } else {
            int lastElement = array.isEmpty() ? 0 : array.get(array.size() - 1);
            newElement = lastElement + 1;
            array.add(newElement);
        }
        Collections.sort(array);
        saveArray(array);
        return newElement;
    }

    // 查找数组中缺失的数字
    private int findMissingNumber(List<Integer> array) {
        if (!array.isEmpty() && array.get(0) > 1) {
            // 处理列表第一个元素大于 1 的情况
            return 1;
        }
        // Relies on the list being sorted ascending, and the first gap between neighbours wins. An
        // empty list or one starting at 1 with no gaps falls through to -1.
        for (int i = 1; i < array.size(); i++) {
            int prev = array.get(i - 1);
            int current = array.get(i);
            if (current - prev > 1) {
                return prev + 1;
            }
        }
        return -1; // 没有缺失的数字
    }

    public void changeElement(int index, int newValue) {
        List<Integer> array = readArray();
        // Here index is matched as a value, not a position: every element equal to it becomes
        // newValue, and nothing changes if none matches.
        array.replaceAll(integer -> integer != index ? integer : newValue);
        Collections.sort(array);
        saveArray(array);
    }

    public void removeElement(int index) {
        List<Integer> array = readArray();
        array.remove(Integer.valueOf(index));
        saveArray(array);
    }

    public void clear() {
        SPUtils.getInstance().put(ZHANSHU_BA_LIST_INFO, "");
    }

    public List<Integer> getCurrentArray() {
        return readArray();
    }

}
