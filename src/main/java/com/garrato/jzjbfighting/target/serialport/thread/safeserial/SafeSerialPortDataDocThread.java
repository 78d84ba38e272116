/*
 * Adapts serial-port callbacks from the parent thread class to a JingZhunShootFragment. Each
 * overridden callback posts a task to the main looper. That task fetches the fragment from a weak
 * reference and skips the work if the fragment is gone or its activity is finishing. Otherwise it
 * updates views or timing fields, or sends follow-up serial commands. Shot and miss callbacks
 * share the fragment's pre_shoot_time to derive the gap between shots, and both feed reStartMy,
 * which compares each bullet number with the previous one to detect a new round. cleanup drops
 * every pending task, including delayed ones.
 */
package com.garrato.jzjbfighting.target.serialport.thread.safeserial;

import android.os.Handler;
import android.os.Looper;

import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.thread.SerialPortDataDocThread;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.shootsystem.jingzhun.JingZhunShootFragment;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.util.SPUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class SafeSerialPortDataDocThread extends SerialPortDataDocThread {

    /**
     * Held weakly so pending tasks do not keep a destroyed fragment in memory. Every task re-reads
     * it because it may be cleared between posting and running.
     */
    private final WeakReference<JingZhunShootFragment> fragmentRef;
    /**
     * Bound to the main looper so the fragment and view work below runs on the UI thread, whatever
     * thread delivers the serial data.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean hasRestarted;//是否重启过
    /**
     * Starts at 0, so before any baseline is recorded a non-negative bullet number never counts as
     * smaller.
     */
    private int bullet_no_save;//上一枪的子弹编号

    /**
     * Constructor takes a WeakReference to the Fragment
     */
    public SafeSerialPortDataDocThread(JingZhunShootFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Check if Fragment is valid before executing UI operations
     */
    private boolean isFragmentValid(JingZhunShootFragment fragment) {
        // The checks short-circuit in order, so getActivity is reached only for a non-null, added,
        // attached fragment.
        return fragment != null
                && fragment.isAdded()
                && !fragment.isDetached()
                && fragment.getActivity() != null
                && !fragment.getActivity().isFinishing();
    }

    @Override
    public void trajectory(float x, float y) {
        mainHandler.post(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            // 记录第一次收到数据的时间
            if(fragment.startTime == 0){
                fragment.startTime = System.currentTimeMillis();
            }
            if(fragment.binding != null && fragment.binding.mTrajectoryView != null) {
                // The fragment's list size is passed as the first argument, together with the
                // received coordinates and a fixed 0.
                fragment.binding.mTrajectoryView.addPoint(fragment.list.size(), x, y, 0);
            }
        });
    }

    @Override
    public void shoot(float x, float y, long date, int number, int bullet_no, float power, int dongjieTime, long boli_no) {
        mainHandler.post(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            // With no earlier shot recorded (pre_shoot_time is 0), the interval falls back to
            // boli_no. Otherwise it is the gap since the previous shot or miss, e.g. previous 1000
            // and date 1750 give 750.
            long intervalTime = boli_no;
            if(fragment.pre_shoot_time.get() > 0) {
                intervalTime = (date - fragment.pre_shoot_time.get());
            }
            // 重启局
            reStartMy(bullet_no);
            // Stored after the interval is computed so the next shot measures from this one. A
            // restart triggered just above runs as a later task and resets this back to 0, so the
            // following shot uses the fallback again.
            fragment.pre_shoot_time.set(date);

            fragment.shootDoc(new MessageEvent(x, y, date, number, bullet_no, power, dongjieTime, intervalTime));
        });
    }

    @Override
    public void shootTakeoff(int bullet_status, int bullet_no, long nowTime, long manDate) {
        mainHandler.post(() -> {
            long intervalTime = nowTime;
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            // 有上一枪时间时按两枪间隔计算
            if(fragment.pre_shoot_time.get() > 0) {
                // Same interval rule as shoot, but measured from manDate and falling back to
                // nowTime when no earlier shot is recorded.
                intervalTime = (manDate - fragment.pre_shoot_time.get());
            }
            fragment.pre_shoot_time.set(manDate);

            //脱靶时暂停
            if(fragment.binding != null && fragment.binding.cbPlay != null) {
                fragment.binding.cbPlay.setChecked(false);
            }
            reStartMy(bullet_no);
            //脱靶画弹着点
            if(fragment.startTime == 0){
                fragment.startTime = System.currentTimeMillis();
            }
            fragment.tuoBa(bullet_no, bullet_status, intervalTime, manDate);
        });
    }

    @Override
    public void reStart() {
        mainHandler.post(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            // Cleared so the first shot of the new round uses the fallback interval instead of the
            // gap to the last shot of the old round.
            fragment.pre_shoot_time.set(0);

            //重启
            fragment.reStartJu();
            // Set after reStartJu so the next reStartMy call takes its bullet number as the new
            // baseline without comparing.
            hasRestarted = true;
        });
    }

    /**
     * 收到的子弹编号比之前小 并且 小于4
     * 表示新的一局
     *
     * @param bullet_no
     */
    public void reStartMy(int bullet_no) {
        // A restart has just run, so this number becomes the baseline unchecked and the flag is
        // consumed.
        if (hasRestarted) {
            hasRestarted = false;
            bullet_no_save = bullet_no;
        } else {
            // Example: saved 9 and new 2 give 2 < 9 and 2 < 4, so a restart is posted. New 5 after
            // 9 does not restart but still becomes the baseline.
            if (bullet_no < bullet_no_save) {
                //新的一局
                if (bullet_no < 4) {
                    // reStart only posts its work, so when called from a posted task the restart
                    // runs after that task finishes, e.g. after shootDoc in shoot.
                    reStart();
                }
            }

            bullet_no_save = bullet_no;
        }
    }

    @Override
    public void shootEnd() {
        mainHandler.post(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            fragment.playShootEndAuto();
        });
    }

    @Override
    public void findBaNo(int baNo) {
        mainHandler.post(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            if(fragment.binding != null) {
                fragment.binding.tvBaNo.setText(String.valueOf(baNo));
                fragment.updateBaNoAndUserID();
                // 延迟查询版本号
                mainHandler.postDelayed(() -> {
                    // Fetched and validated again because the fragment may have gone during the
                    // 500 ms delay.
                    JingZhunShootFragment currentFragment = fragmentRef.get();
                    if (isFragmentValid(currentFragment)) {
                        SerialportCommandSendUtil.jingZhunSearchVersionBattery();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void changeBaNoSuccess(int baNoNo) {
        mainHandler.post(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            if (fragment.baNoChangeDialog != null){
                fragment.baNoChangeDialog.dismiss();
            }
        });
    }

    @Override
    public void systemChangeSuccess() {
        // Waits 500 ms before resending the target number; setJingZhunBaNo sends a search instead
        // when no number is stored.
        mainHandler.postDelayed(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            if (!isFragmentValid(fragment)) return;

            SerialportCommandSendUtil.setJingZhunBaNo();
        }, 500);
    }

    @Override
    public void versionBattery(int softMain, int softSlave, int smallSlave, int hardMain, int hardSlave, int power) {
        mainHandler.post(() -> {
            JingZhunShootFragment fragment = fragmentRef.get();
            // Also bails out when the binding is null, since the battery label below is set
            // without further null checks.
            if (!isFragmentValid(fragment) || fragment.binding == null) return;

            LogManager.i("HuanBaFragment", "versionBattery应答：" + softMain + "." + softSlave + "." + smallSlave + ";硬件：" + hardMain + "." + hardSlave + ";电量：" + power);
            // Example: softMain 1, softSlave 2, smallSlave 3, hardMain 4, hardSlave 0 give the
            // version text 1.2.3 and 4.0.
            String version = "软件版本：" + softMain + "." + softSlave + "." + smallSlave + "   硬件版本：" + hardMain + "." + hardSlave;
            SPUtils.getInstance().put("VERSION_INFO", version);
            fragment.binding.titleRight.tvBattery.setText("电量:" + power + "%");

            SPUtils.getInstance().put("BATTERY", power);
            // Besides being saved, the power value is broadcast on the default EventBus in a
            // MessageEvent built with 21.
            MessageEvent eventGetData = new MessageEvent(21);
            eventGetData.setBattery(power);
            EventBus.getDefault().post(eventGetData);
        });
    }

    /**
     * Remove all pending messages from Handler
     */
    public void cleanup() {
        // Remove all callbacks and messages from Handler
        mainHandler.removeCallbacksAndMessages(null);
    }
}
