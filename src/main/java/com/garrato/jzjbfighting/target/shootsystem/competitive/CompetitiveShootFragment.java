/*
 * Runs a four-lane competitive shooting session. Each of the four CompetitionStatusView lanes is
 * bound to a USB device chosen from a dialog. Bluetooth data goes to CompetDataDocThread, which
 * reports start/end status and hits back through its callbacks. A start clears that lane's history
 * and sets it in progress; an end stops its timer, scores it and plays the lane's end clip. Hits
 * update a lane's score only while its timer runs. Listeners are registered in onResume and
 * removed in onPause, so packets arriving while paused are not handled here.
 */
package com.garrato.jzjbfighting.target.shootsystem.competitive;

import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.common.BaseFragment;
import com.garrato.jzjbfighting.databinding.FragmentCompetShootBinding;
import com.garrato.jzjbfighting.target.dialog.LogoffDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.dialog.UsbDeviceSelectionDialog;
import com.garrato.jzjbfighting.target.serialport.thread.CompetDataDocThread;
import com.garrato.jzjbfighting.target.thread.SoundPoolHandlerThread;
import com.garrato.jzjbfighting.target.view.CompetitionStatusView;
import com.garrato.jzjbfighting.util.UsbOperationsManager;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;

public class CompetitiveShootFragment extends BaseFragment implements BluetoothManager.BluetoothStateListener, BluetoothManager.DataListener {
    private String TAG = "GangBanBaFragment";
    private FragmentCompetShootBinding binding;
    private static final long SCAN_DELAY = 2000; // 2秒延迟
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isWaitingForScan = false; // 标志位，记录是否等待扫描
    private UsbOperationsManager usbOperationsManager;
    /**
     * At most one selection dialog is kept; an open one is dismissed before a new one is shown.
     */
    private UsbDeviceSelectionDialog usbDeviceSelectionDialog;
    private BluetoothManager bluetoothManager;
    private SoundPoolHandlerThread mSoundPoolHandlerThread;   //语音类
    /**
     * Created in blueInit; parses incoming packets and calls back into this fragment.
     */
    private CompetDataDocThread mCompetDataDocThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCompetShootBinding.inflate(inflater, container, false);
        binding.titleRight.tvBattery.setVisibility(View.GONE);

        usbOperationsManager = UsbOperationsManager.getInstance();

        binding.titleRight.flBlue.setVisibility(View.VISIBLE);
        binding.titleRight.flOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    LogoffDialog dialog = new LogoffDialog(getActivity());
                    dialog.show();
            }
        });
        binding.titleRight.flBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingDialog.showF(getParentFragmentManager(), 0);
            }
        });
        binding.titleRight.tvSystemTitle.setText("竞技射击");

        // init sets the lane numbers before blueInit creates the parser, and soundInit prepares
        // the clips before any callback can play them, since listeners are only added in onResume.
        init();
        blueInit();
        soundInit();
        return binding.getRoot();
    }

    /**
     * Maps lanes 1 to 4 to their "pre" clips; any other index plays nothing.
     */
    private void playAudioByIndex(int dataIndex) {
        if (dataIndex == 1) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_pre1);
        } else if (dataIndex == 2) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_pre2);
        } else if (dataIndex == 3) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_pre3);
        } else if (dataIndex == 4) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_pre4);
        }
    }

    private void soundInit() {
        // All eight clips, four start and four end, are handed to the sound thread up front.
        mSoundPoolHandlerThread = new SoundPoolHandlerThread(R.raw.jj_shoot_end1, R.raw.jj_shoot_end2, R.raw.jj_shoot_end3, R.raw.jj_shoot_end4,
                R.raw.jj_shoot_pre1, R.raw.jj_shoot_pre2, R.raw.jj_shoot_pre3, R.raw.jj_shoot_pre4);
    }

    private void blueInit() {
        bluetoothManager = BluetoothManager.getInstance();
        bluetoothManager.connectCacheBlue();
        createDataDoc();
    }

    private void init(){
        // These indices 1 to 4 match the order used by deleteOtherDevices, which compares i + 1
        // with the index.
        binding.itemInclude1.setDataIndex(1);
        binding.itemInclude2.setDataIndex(2);
        binding.itemInclude3.setDataIndex(3);
        binding.itemInclude4.setDataIndex(4);
        binding.titleRight.flHistory.setVisibility(View.GONE);
        binding.titleRight.flScan.setVisibility(View.GONE);
        binding.titleRight.flSet.setVisibility(View.GONE);
        binding.itemInclude1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usbDeviceListDialog(binding.itemInclude1);
            }
        });
        binding.itemInclude2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usbDeviceListDialog(binding.itemInclude2);
            }
        });
        binding.itemInclude3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usbDeviceListDialog(binding.itemInclude3);
            }
        });
        binding.itemInclude4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usbDeviceListDialog(binding.itemInclude4);
            }
        });
    }

    /**
     * Enumerates attached USB devices; with none, it returns without showing anything. The lane's
     * current device is passed to the dialog, and any exception is rethrown as a RuntimeException.
     */
    private void usbDeviceListDialog(CompetitionStatusView itemInclude) {
        UsbDevice usbDevice = itemInclude.getUsbDevice();
        try {
            ArrayList<UsbDevice> deviceList = usbOperationsManager.enumerateDevices();
            int size = deviceList.size();
            if (size == 0) {
                return;
            }
            if (usbDeviceSelectionDialog != null) {
                usbDeviceSelectionDialog.dismiss();
                usbDeviceSelectionDialog = null;
            }
            // The chosen device is bound to the lane that opened the dialog.
            usbDeviceSelectionDialog = new UsbDeviceSelectionDialog(deviceList, usbDevice, usbDevice1 -> {
                setUsbDevice(itemInclude, usbDevice1);
            });
            usbDeviceSelectionDialog.showMy(getParentFragmentManager());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * When the lane invokes the callback with its index, the matching clip plays and the device is
     * removed from the other three lanes, so one device serves one lane.
     */
    private void setUsbDevice(CompetitionStatusView itemInclude, UsbDevice usbDevice) {
        itemInclude.setUsbDevice(usbDevice, usbDeviceSelectionDialog, (index) -> {
            //播放语音
            playAudioByIndex(index);
            deleteOtherDevices(usbDevice, index);
        });
    }

    private void deleteOtherDevices(UsbDevice usbDevice, int index) {
        CompetitionStatusView[] views = new CompetitionStatusView[]{
                binding.itemInclude1,
                binding.itemInclude2,
                binding.itemInclude3,
                binding.itemInclude4
        };

        for (int i = 0; i < views.length; i++) {
            // For example, index 2 clears the device from views[0], views[2] and views[3], which
            // are lanes 1, 3 and 4.
            if (i + 1 != index) {
                views[i].deleteDevice(usbDevice);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so callbacks only arrive while the fragment is
        // resumed.
        bluetoothManager.addListener(this);
        bluetoothManager.addDataListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bluetoothManager.removeListener(this);
        bluetoothManager.removeDataListener(this);
    }

    /**
     * Returns null for any number outside 1 to 4; both callers return early on null.
     */
    private CompetitionStatusView getCompetitionStatusViewByUserNo(int userNo) {
        return userNo == 1 ? binding.itemInclude1 :
                userNo == 2 ? binding.itemInclude2 :
                        userNo == 3 ? binding.itemInclude3 :
                                userNo == 4 ? binding.itemInclude4 : null;
    }

    /**
     * Status 0 ends the lane's round and 1 starts it; any other value is ignored.
     */
    private void shootStartData(int userNo, int stuatus) {
        Log.e(TAG, "编号：" + userNo + ";序号:" + stuatus);
        CompetitionStatusView itemInclude = getCompetitionStatusViewByUserNo(userNo);
        if (itemInclude == null) {
            return;
        }
        if (stuatus == 0) {//结束
            shootEnd(itemInclude);
        } else if (stuatus == 1) {//开始
            //开始调用计时器
            shootStart(itemInclude);
        }
    }

    /**
     * Runs on whichever thread invokes the shootting callback; only updateScore is posted to the
     * UI thread.
     */
    private void shoottingData(int targetIndex, int userNo) {
        if (getActivity() == null) {
            return;
        }
        Log.e(TAG, "编号：" + userNo + ";单头靶号:" + targetIndex);
        CompetitionStatusView itemInclude = getCompetitionStatusViewByUserNo(userNo);
        if (itemInclude == null) {
            return;
        }
        // A hit on an idle lane is rejected; for example, userNo 3 shows "请按3号位启拍器" both in the
        // lane and as a toast.
        if (!itemInclude.isRunning()) {
            String error = "请按" + userNo + "号位启拍器";
            itemInclude.setError(error);
            ToastUtil.showShortToastCenter(error);
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                itemInclude.updateScore(targetIndex);
            }
        });
    }

    /**
     * 开始拍摄
     *
     * @param itemInclude
     */
    private void shootStart(CompetitionStatusView itemInclude) {
        //开始调用计时器
        if (mCompetDataDocThread != null) {
            // Resets the parser's stored shots for this lane before the new round; the null check
            // covers the time before blueInit has created the parser.
            mCompetDataDocThread.clearShootHistory(itemInclude.getUserIndex());
        }
        itemInclude.setStateInProgress();
    }

    /**
     * 结束拍摄
     *
     * @param itemInclude
     */
    private void shootEnd(CompetitionStatusView itemInclude) {
        String groupNumber = itemInclude.getUserNo();
        String groupOrder = String.valueOf(itemInclude.getUserIndex());
        String rings = itemInclude.getHit();
        // A timer still at zero means the round never ran; the lane goes back to waiting for a QR
        // code and nothing is scored or played.
        if ("00:00:00".equals(itemInclude.getUserTime())) {
            Log.e(TAG, "计时器没有计时，不上传数据");
            itemInclude.setStateWaitingForQR();
            return;
        }
        // The timer is stopped before the time is read, so bestRound holds the final time.
        itemInclude.stopTimer();
        String bestRound = itemInclude.getUserTime();
        itemInclude.scoreDoc();
        // The end clip is chosen by lane index 1 to 4; other indices play nothing.
        if (itemInclude.getUserIndex() == 1) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_end1);
        } else if (itemInclude.getUserIndex() == 2) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_end2);
        } else if (itemInclude.getUserIndex() == 3) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_end3);
        } else if (itemInclude.getUserIndex() == 4) {
            mSoundPoolHandlerThread.playAudioAsync(R.raw.jj_shoot_end4);
        }
    }

    private void createDataDoc() {
        // An anonymous subclass routes the parser's two callbacks into this fragment.
        mCompetDataDocThread = new CompetDataDocThread() {
            @Override
            public void shootStatusChange(int index, int stuatus) {
                // Skipped when the fragment is detached; otherwise the status change is handled on
                // the UI thread.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            //开始调用计时器
                            shootStartData(index, stuatus);
                        }
                    });
                }
            }

            @Override
            public void shootting(int targetIndex, int userNo) {
                shoottingData(targetIndex, userNo);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the sound resources loaded in soundInit.
        mSoundPoolHandlerThread.release();
    }

    @Override
    public void onBluetoothStateChanged(boolean isConnected, BleDevice device) {
        Log.e(TAG, "onBluetoothStateChanged isConnected:" + isConnected);
        // The Bluetooth icon's selected state mirrors the connection state.
        if (isConnected) {
            binding.titleRight.ivBlue.setSelected(true);
        } else {
            binding.titleRight.ivBlue.setSelected(false);
        }
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Every received packet is handed to the parser, which then raises the status and hit
        // callbacks.
        mCompetDataDocThread.handlePacket(data, false);
    }
}
