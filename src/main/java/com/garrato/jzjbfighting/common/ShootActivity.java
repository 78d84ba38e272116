/*
 * Serves as the base for screens that drive shooting hardware over a serial port. On create it
 * registers for EventBus and initialises the USB printer helper. In serial mode it posts a type-1
 * event after one second, and handling type 1 waits another second before giving the
 * SerialportUtils singleton to the subclass and opening the port. A type-6 event sends a
 * system-mode command one second later and shows a success toast; a type-7 event shows a failure
 * toast. A heartbeat runs in serial mode and stops in onDestroy, along with all pending handler
 * callbacks.
 */
package com.garrato.jzjbfighting.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garrato.jzjbfighting.target.battery.HeartBeatBattery;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ShootActivity extends BaseActivity {

  private HeartBeatBattery heartbeat = new HeartBeatBattery();

  /**
   * Using the main looper means the delayed runnables run on the UI thread. onDestroy clears this
   * handler so no runnable fires after the activity is gone.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(ShootActivity.this);
        USBUtil.getInstance().init(ShootActivity.this);

        // Two separate checks apply: the stored connection type decides whether type 1 is posted,
        // and isChuanKou decides whether it is acted on. When both hold, the port opens about two
        // seconds after onCreate.
        if (SettingUtils.getTongXunType() == ConnectionModes.SERIALPORT.getCode()) {//通信方式为串口连接
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent(1));
                }
            }, 1000);

        }
        if (AppCtxUtils.isChuanKou()) {
            heartbeat.start();//循环发送心跳指令
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        switch (msg.getType()) {
            // EventBus delivers to every registered subscriber, so each live ShootActivity handles
            // a type-1 event.
            case 1:
                if (AppCtxUtils.isChuanKou()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setSerialportUtils(SerialportUtils.getInstance());
                            openSport();
                        }
                    }, 1000);

                }
                break;
            case 6:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // GangBanBa and Frisbee systems receive the tactical-mode command, and
                        // every other system receives the precision-mode command.
                        if (SettingUtils.ShootSystemUtil.isGangBanBaShootSystem() || SettingUtils.ShootSystemUtil.isFrisbeeShootSystem()) {
                                 SerialportCommandSendUtil.setZhanShuSystem();  //给设置战术
                        } else {
                            LogManager.e(getClass().getSimpleName(),"串口打开成功222");
                            SerialportCommandSendUtil.setJingZhunSystem();  //给设置精准系统模式
                        }
                    }
                }, 1000);
                // The toast is shown at once, while the mode command waits one second on the
                // handler.
                ToastUtil.showShortToastCenter("串口打开成功");
                break;
            case 7:
                ToastUtil.showShortToastCenter("串口打开失败");
                break;

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A printer connection is attempted on every resume, not only the first one.
        USBUtil.getInstance().PrinterConnect();//usb
    }

    /**
     * A subclass receives the singleton here just before openSport runs.
     */
    public abstract void setSerialportUtils(SerialportUtils serialportUtils); //将界面的串口实例对象传到父抽象类里面

    /**
     * This opens the singleton directly rather than the instance handed to the subclass.
     * Subclasses may override it because it is public and not final.
     */
    public  void openSport() {
                SerialportUtils.getInstance().open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ShootActivity.this);
        handler.removeCallbacksAndMessages(null);
        heartbeat.stop();
        // The heartbeat is created at field initialisation in every mode, so stop is called
        // whether or not start ran.
        heartbeat = null;
    }


}
