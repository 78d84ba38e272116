package com.garrato.jzjbfighting;

import android.app.Application;

import com.garrato.jzjbfighting.target.util.ShootingDirection;
import com.garrato.jzjbfighting.target.util.ShootingDirectionArrow;
import com.garrato.jzjbfighting.target.util.ShootingTarget;
import com.garrato.jzjbfighting.target.util.ShootingTargetArrow;
import com.kongzue.dialogx.DialogX;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Application class. onCreate only publishes the instance, which AppCtxUtils hands out as the
 * context, so preferences and display helpers work on the splash screen before consent. Everything
 * else waits for init(), which runs after the privacy agreement.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Kept on the instance, so a new process (or a new Application) starts uninitialised again.
     */
    private boolean initialized;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Called by WelcomeActivity after consent, on every cold start. Repeated calls do nothing.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        Logger.addLogAdapter(new AndroidLogAdapter());
        DialogX.init(this);
        // 网络仓库
        Injection.init();
        // 环数和方向的缓存
        ShootingTarget.init();
        ShootingDirection.init();
        ShootingTargetArrow.init();
        ShootingDirectionArrow.init();
    }
}
