/*
 * Runs as a scheduled job that brings the welcome screen to the front. onStartJob wraps an intent
 * for WelcomeActivity in a one-shot immutable PendingIntent, sends it, and then reports the job as
 * already finished.
 */
package com.garrato.jzjbfighting.receiver;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.garrato.jzjbfighting.WelcomeActivity;

public class BootJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // 启动你的主Activity
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK is required because the activity is started from a service context, which has
        // no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE
        );
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
        // All work is done synchronously above, so jobFinished is never needed.
        return false; // 返回false表示任务已完成
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false; // 返回false表示不会自动重试
    }
}
