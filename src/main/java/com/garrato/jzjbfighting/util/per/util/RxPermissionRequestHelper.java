/*
 * Asks for Android runtime permissions through RxPermissions and shows an overlay pinned to the
 * top of the activity's content view with the request's title and message while the system dialog
 * is pending. Every public request goes through requestEachWithExplanation. If all permissions are
 * already held, it emits granted results at once with no overlay. Otherwise it shows the overlay,
 * waits 800 ms on the main handler, then forwards each RxPermissions result. The callback, Boolean
 * and chained entry points only differ in how they fold those results. The overlay view, its shown
 * flag and the inner subscriptions are shared state, and onDestroy must be called to detach and
 * release them.
 */
package com.garrato.jzjbfighting.util.per.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garrato.jzjbfighting.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

/**
 * RxJava权限请求帮助类
 */
public class RxPermissionRequestHelper {

    private static final String TAG = "RxPermissionRequestHelper";

    private RxPermissions rxPermissions;
    private Activity activity;
    /**
     * Added to the content view by the constructor and set to null by onDestroy, after which show
     * and hide do nothing.
     */
    private View overlayView;
    private Handler overlayHandler;
    private CompositeDisposable compositeDisposable;
    /**
     * True only between a showPermissionOverlay call and the next hide, so a repeated hide does
     * not touch the view again.
     */
    private boolean isShowingOverlay = false;

    public RxPermissionRequestHelper(FragmentActivity activity) {
        this.activity = activity;
        this.rxPermissions = new RxPermissions(activity);
        this.overlayHandler = new Handler(Looper.getMainLooper());
        this.compositeDisposable = new CompositeDisposable();

        // 初始化覆盖层
        initOverlayView();
    }

    /**
     * 初始化覆盖层
     */
    private void initOverlayView() {
        // The inflated view is attached here right away, so the activity's content view must
        // already exist when the helper is constructed.
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        overlayView = LayoutInflater.from(activity).inflate(
                R.layout.layout_permission_request_overlay,
                rootView,
                false
        );

        // 设置覆盖层布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // These FrameLayout params replace the ones built during inflation, keeping the overlay
        // full-width, content-high and at the top of the content frame.
        params.gravity = Gravity.TOP;
        overlayView.setLayoutParams(params);

        // 初始状态为隐藏
        overlayView.findViewById(R.id.permission_overlay_layout).setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        rootView.addView(overlayView);
    }

    // ==================== 公共接口方法 ====================

    /**
     * 单个权限或多个权限一起请求（使用Observable方式）
     */
    public Disposable requestPermissions(PermissionConfig config, PermissionCallback callback) {
        // The caller owns the returned Disposable; only the inner RxPermissions subscription goes
        // into compositeDisposable. Nothing here moves the subscription to another thread, and the
        // source touches views, so subscribe on the main thread.
        return requestEachWithExplanation(config)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        permissions -> {
                            // Each denied permission is sorted by its rationale flag: true means
                            // an ordinary denial, false means a permanent one. An empty permission
                            // array yields an empty list, so allGranted stays true and
                            // onAllGranted fires.
                            boolean allGranted = true;
                            boolean hasDenied = false;
                            boolean hasPermanentlyDenied = false;

                            for (Permission permission : permissions) {
                                if (!permission.granted) {
                                    allGranted = false;
                                    if (permission.shouldShowRequestPermissionRationale) {
                                        hasDenied = true;
                                    } else {
                                        hasPermanentlyDenied = true;
                                    }
                                }
                            }

                            // A permanent denial outranks an ordinary one. For example, CAMERA
                            // granted plus LOCATION denied with rationale false calls only
                            // onPermanentlyDenied, never onDenied.
                            if (allGranted) {
                                Log.d(TAG, "所有权限都被授予，调用 onAllGranted");
                                callback.onAllGranted();
                            } else if (hasPermanentlyDenied) {
                                Log.d(TAG, "有权限被永久拒绝，调用 onPermanentlyDenied");
                                callback.onPermanentlyDenied();
                            } else if (hasDenied) {
                                Log.d(TAG, "有权限被拒绝，调用 onDenied");
                                callback.onDenied();
                            }

                            // The overlay is hidden after the callback on both the success path
                            // and the error path.
                            hidePermissionOverlay();
                        },
                        throwable -> {
                            Log.e(TAG, "权限请求出错", throwable);
                            callback.onError(throwable);
                            hidePermissionOverlay();
                        }
                );
    }

    /**
     * 获取权限请求Observable（返回Boolean）
     */
    public Observable<Boolean> requestPermissions(PermissionConfig config) {
        // Collects every result and emits true only if each permission was granted; an empty set
        // gives true. This variant neither hides the overlay nor switches threads, which is why
        // requestChainPermissions hides it itself in doOnNext.
        return requestEachWithExplanation(config)
                .toList()
                .map(permissions -> {
                    for (Permission permission : permissions) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return true;
                })
                .toObservable();
    }

    /**
     * 请求配置中的权限，逐个发射结果（Permission对象）
     */
    private Observable<Permission> requestEachWithExplanation(PermissionConfig config) {
        // The body runs on the subscribing thread when subscribed, not when this method is called.
        return Observable.create(emitter -> {
            // 先检查是否已经有权限
            if (hasAllPermissions(config.getPermissions())) {
                // The fast path emits one granted Permission per name, with rationale false, and
                // shows no overlay.
                Log.d(TAG, "已经有所有权限，直接返回授权结果");
                for (String permission : config.getPermissions()) {
                    emitter.onNext(new Permission(permission, true, false));
                }
                emitter.onComplete();
                return;
            }

            // 显示覆盖层
            Log.d(TAG, "需要请求权限，显示 overlay");
            showPermissionOverlay(config);

            // 延迟请求权限
            overlayHandler.postDelayed(() -> {
                // Runs on the main looper 800 ms after the overlay appears, so the user sees the
                // explanation before the system dialog.
                Log.d(TAG, "开始请求权限: " + Arrays.toString(config.getPermissions()));
                Disposable disposable = rxPermissions.requestEach(config.getPermissions())
                        .subscribe(
                                permission -> {
                                    Log.d(TAG, "权限结果: " + permission.name +
                                            " - granted: " + permission.granted +
                                            " - shouldShow: " + permission.shouldShowRequestPermissionRationale);
                                    emitter.onNext(permission);
                                },
                                throwable -> {
                                    Log.e(TAG, "权限请求错误", throwable);
                                    emitter.onError(throwable);
                                },
                                () -> {
                                    Log.d(TAG, "所有权限请求完成");
                                    emitter.onComplete();
                                }
                        );
                // Tracking the inner subscription lets onDestroy dispose it even if the caller
                // never disposes the outer one.
                compositeDisposable.add(disposable);
            }, 800); // 延迟800ms
        });
    }

    /**
     * 链式请求多个权限组
     */
    public Disposable requestChainPermissions(List<PermissionConfig> configList, ChainCallback callback) {
        // concatMap subscribes to a config only after the previous config's Observable completes,
        // so the groups are asked strictly one after another in list order. Each group's overlay
        // is shown on subscribe and hidden when its Boolean arrives. An error in any group ends
        // the chain and goes straight to callback.onError.
        return Observable.fromIterable(configList)
                .concatMap(config ->
                        requestPermissions(config)
                                .doOnSubscribe(d -> showPermissionOverlay(config))
                                .doOnNext(granted -> hidePermissionOverlay())
                )
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        results -> {
                            // A single false among the per-group results means onSomeDenied. An
                            // empty configList gives an empty list and therefore onAllGranted.
                            boolean allGranted = true;
                            for (Boolean granted : results) {
                                if (!granted) {
                                    allGranted = false;
                                    break;
                                }
                            }

                            if (allGranted) {
                                callback.onAllGranted();
                            } else {
                                callback.onSomeDenied();
                            }
                        },
                        callback::onError
                );
    }

    // ==================== 工具方法 ====================

    /**
     * 检查是否已经有所有权限
     */
    private boolean hasAllPermissions(String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示权限覆盖层
     */
    private void showPermissionOverlay(PermissionConfig config) {
        if (overlayView == null) return;

        TextView title = overlayView.findViewById(R.id.tv_permission_title);
        TextView message = overlayView.findViewById(R.id.tv_permission_message);

        title.setText(config.getOverlayTitle());
        message.setText(config.getOverlayMessage());

        // Only the outer view is made visible here; the flag records this for
        // hidePermissionOverlay.
        overlayView.setVisibility(View.VISIBLE);
        isShowingOverlay = true;
    }

    /**
     * 隐藏权限覆盖层
     */
    public void hidePermissionOverlay() {
        // Visibility is changed only when shown. Pending delayed requests are left to run.
        if (overlayView != null && isShowingOverlay) {
            overlayView.setVisibility(View.GONE);
            isShowingOverlay = false;
        }
    }

    /**
     * 覆盖层是否可见
     */
    public boolean isOverlayVisible() {
        // Reads the view's actual visibility rather than the isShowingOverlay flag.
        return overlayView != null && overlayView.getVisibility() == View.VISIBLE;
    }

    // ==================== 回调接口 ====================

    public interface PermissionCallback {
        void onAllGranted();        // 所有权限被授予
        void onDenied();            // 权限被拒绝
        void onPermanentlyDenied(); // 权限被永久拒绝
        void onError(Throwable throwable); // 请求出错
    }

    /**
     * onSomeDenied is called when at least one group's Boolean is false; onError is called on the
     * first failing group.
     */
    public interface ChainCallback {
        void onAllGranted();
        void onSomeDenied();
        void onError(Throwable throwable);
    }

    // ==================== 生命周期管理 ====================

    public void onDestroy() {
        // Order matters: hide before detaching the view, then dispose subscriptions and clear
        // posted requests.
        hidePermissionOverlay();
        if (overlayView != null) {
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            rootView.removeView(overlayView);
            overlayView = null;
        }
        // A disposed CompositeDisposable disposes anything added to it later, so the helper cannot
        // be reused after this call.
        compositeDisposable.dispose();
        overlayHandler.removeCallbacksAndMessages(null);
    }
}
