/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: asks
 * Android for runtime permissions and emits the answers as RxJava 2 Observables. Permissions that
 * are already granted (ContextCompat.checkSelfPermission) are answered at once; the others are
 * asked for through a headless RxPermissionsFragment added to the activity's or fragment's
 * FragmentManager, and answered when Android returns the result.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits true once if every permission is granted, else false. Asks on subscription; subscribe
     * on the main thread.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions)
                .toList()
                .map(new Function<List<Permission>, Boolean>() {
                    @Override
                    public Boolean apply(List<Permission> answers) {
                        for (Permission answer : answers) {
                            if (!answer.granted) {
                                return false;
                            }
                        }
                        return true;
                    }
                })
                .toObservable();
    }

    /**
     * Emits one Permission per permission, in the order given, then completes. Asks on
     * subscription; subscribe on the main thread. The answers come on the main thread.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                Context context = activity != null ? activity : fragment.requireContext();
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    for (String permission : permissions) {
                        emitter.onNext(new Permission(permission, true, false));
                    }
                    emitter.onComplete();
                    return;
                }
                final RxPermissionsFragment asker = askingFragment();
                asker.request(missing.toArray(new String[0]), new RxPermissionsFragment.ResultListener() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        for (String permission : permissions) {
                            boolean granted = true;
                            for (int i = 0; i < asked.length; i++) {
                                if (asked[i].equals(permission)) {
                                    // A request the user dismissed returns no results: denied.
                                    granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                                }
                            }
                            boolean rationale = !granted && asker.shouldShowRequestPermissionRationale(permission);
                            emitter.onNext(new Permission(permission, granted, rationale));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /** The headless fragment, added now if it is not there yet. */
    private RxPermissionsFragment askingFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment asker = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (asker == null) {
            asker = new RxPermissionsFragment();
            manager.beginTransaction().add(asker, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return asker;
    }
}
