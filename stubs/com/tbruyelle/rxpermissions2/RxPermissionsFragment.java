/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the
 * headless fragment through which RxPermissions asks Android for permissions
 * (Fragment.requestPermissions) and receives the answers (onRequestPermissionsResult).
 */
package com.tbruyelle.rxpermissions2;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Public with the default constructor so that the framework can restore it; requests pending at
 * that time are lost.
 */
public class RxPermissionsFragment extends Fragment {

    interface ResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<ResultListener> listeners = new SparseArray<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, ResultListener listener) {
        // Request codes from a fragment must fit in the lower 16 bits.
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xFFFF + 1;
        listeners.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultListener listener = listeners.get(requestCode);
        if (listener != null) {
            listeners.remove(requestCode);
            listener.onResult(permissions, grantResults);
        }
    }
}
