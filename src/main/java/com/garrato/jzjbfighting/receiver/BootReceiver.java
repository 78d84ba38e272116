/*
 * Reacts only to the boot-completed broadcast and ignores every other action. On boot it registers
 * BootJobService with JobScheduler as a persisted, periodic job that requires any network, so the
 * system keeps running it after later reboots. Both success and failure of scheduling are written
 * through LogManager.e.
 */
package com.garrato.jzjbfighting.receiver;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.garrato.jzjbfighting.util.LogManager;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            scheduleJob(context);
        }
    }

    private void scheduleJob(Context context) {
        ComponentName serviceName = new ComponentName(context, BootJobService.class);
        // Fixed job id 1: scheduling again with the same id replaces the existing job instead of
        // adding another; 15 * 60 * 1000 = 900000 ms.
        JobInfo jobInfo = new JobInfo.Builder(1, serviceName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setPeriodic(15 * 60 * 1000) // 设置任务执行间隔为15分钟
                .build();

        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // If the service lookup returns null, nothing is scheduled and nothing is logged.
        if (jobScheduler != null) {
            int resultCode = jobScheduler.schedule(jobInfo);
            if (resultCode == JobScheduler.RESULT_SUCCESS) {
                LogManager.e("ContentValues", "Job scheduled successfully");
            } else {
                LogManager.e("ContentValues", "Failed to schedule job");
            }
        }
    }
}
