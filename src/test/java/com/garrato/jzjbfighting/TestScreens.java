package com.garrato.jzjbfighting;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.List;

/**
 * Destroys the screens a test left open, so their clock and worker threads stop before the next test: a screen's
 * clock posts to the main looper every second, and a tick landing in the next test's set-up fails it.
 */
public final class TestScreens {
    public static void closeAll() {
        List<Activity> open = new ArrayList<>();
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.STARTED, Stage.RESUMED, Stage.PAUSED, Stage.STOPPED, Stage.RESTARTED}) {
            open.addAll(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage));
        }
        for (Activity activity : open) {
            try {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            } catch (RuntimeException ignored) {
                // a screen that can't tear down cleanly still had its onDestroy run up to there
            }
        }
    }
}
