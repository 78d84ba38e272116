/*
 * Builds the scan and platform upload settings panel and lets the user pick the USB scanning
 * device. The two checkboxes and the count field persist to SettingUtils on each change. The
 * device list comes from the UsbOperationsScanManager singleton; picking one stores it there,
 * tries to open it and posts a MessageEvent of type 26. This fragment is registered on EventBus
 * from onCreateView until onDestroy and answers that event by reloading its device label from the
 * manager. On TV the left and right keys are swallowed on the rows, and the up key returns focus
 * to the parent SettingDialog's tab.
 */
package com.garrato.jzjbfighting.target.set;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.FragmentShejiScanSetBinding;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.dialog.UsbDeviceSelectionScanDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.UsbOperationsScanManager;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SheJiScanSetFragment extends Fragment {
    private FragmentShejiScanSetBinding binding;
    private UsbDeviceSelectionScanDialog usbDeviceSelectionDialog;

    private UsbOperationsScanManager usbOperationsScanManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShejiScanSetBinding.inflate(LayoutInflater.from(getContext()));
        // The guard is needed because the view can be recreated while the instance, unregistered
        // only in onDestroy, is still subscribed; EventBus rejects a second register of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        boolean arrowSystem = SettingUtils.ShootSystemUtil.isArrowSystem();
        // Cached here; the device dialog and onMessageEvent both read it, so they rely on
        // onCreateView having run.
        usbOperationsScanManager = UsbOperationsScanManager.getInstance();
        if (arrowSystem) {
            binding.clMain.setBackgroundResource(R.drawable.arrow_input_bg3);
            Context context = AppCtxUtils.getContext();
            Resources resources = context.getResources();
            binding.clMain.setPadding(0, resources.getDimensionPixelSize(R.dimen.dp60), resources.getDimensionPixelSize(R.dimen.dp100), 0);

            binding.etShootNumUpdate.setBackgroundResource(R.drawable.arrow_button_bg2);

            int padding = resources.getDimensionPixelSize(R.dimen.dp10);
            // Padding is set after the background, which can replace it.
            binding.etShootNumUpdate.setPadding(padding,padding,padding,padding);

            binding.tvScanDevices.setBackgroundResource(R.drawable.arrow_button_bg2);
        }

        // Restored before the listener is attached so the initial state is not saved back.
        binding.cbScan.setChecked(SettingUtils.getScanDataUpdata());
        binding.cbScan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingUtils.setScanDataUpdata(isChecked);
            }
        });

        binding.cbPlatform.setChecked(SettingUtils.getPlatformDataUpdata());
        binding.cbPlatform.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingUtils.setPlatformDataUpdata(isChecked);
            }
        });

        // Unlike in the print fragment, this watcher is attached before the field is filled, so
        // the restored count passes through it and is saved again once.
        binding.etShootNumUpdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, as while retyping, is not saved.
                if (!TextUtils.isEmpty(s.toString())){
                    try {
                        SettingUtils.setScanDataUpdataNum(Integer.parseInt(s.toString()));
                    } catch (NumberFormatException e) {
                        // A count that is not a valid int leaves the last saved count untouched.
                    }
                }
            }
        });

        binding.etShootNumUpdate.setText(SettingUtils.getScanDataUpdataNum()+"");
        setTVButton();

        binding.flScan.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Left and right are consumed on both key-down and key-up so focus cannot leave
                // the row sideways; up is handled only on key-down and only when the parent is a
                // SettingDialog.
                if (keyCode==KeyEvent.KEYCODE_DPAD_LEFT||keyCode== KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof SettingDialog) {
                        ((SettingDialog) parentFragment).requestFocusOnSelectedTab();
                        return true;
                    }
                }
                return false;
            }
        });

        binding.tvScanDevices.setOnClickListener(view -> usbDeviceListDialog());

        binding.flPlatform.setOnKeyListener(keyListener);
        // On the count field this also stops the left and right keys from moving the text cursor.
        binding.etShootNumUpdate.setOnKeyListener(keyListener);

        // With no selection, the label keeps its layout text until an event of type 26 arrives.
        if (usbOperationsScanManager.getUsbDeviceSelected()!=null){
            binding.tvScanDevices.setText(usbOperationsScanManager.getUsbDeviceSelected().getDeviceName());
        }

        return binding.getRoot();
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
            return false;
        }
    };

    private void usbDeviceListDialog() {
        // 防止快速重复点击
        if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleClick()) {
            return;
        }
        // Read before enumeration and passed to the dialog as the current choice.
        UsbDevice selected = usbOperationsScanManager.getUsbDeviceSelected();
        try {
            ArrayList<UsbDevice> usbDevices = usbOperationsScanManager.enumerateDevices();
            // With no devices, a toast is shown and no dialog opens.
            if (usbDevices.size()==0){
                ToastUtil.showShortToastCenter("当前没有可用的USB设备");
                return;
            }
            // Dismissing the previous dialog keeps at most one selection dialog open.
            if (usbDeviceSelectionDialog != null) {
                usbDeviceSelectionDialog.dismiss();
                usbDeviceSelectionDialog = null;
            }
            usbDeviceSelectionDialog = new UsbDeviceSelectionScanDialog(usbDevices, selected, device -> {
                // The choice is stored in the manager before openUsb is called.
                usbOperationsScanManager.setUsbDeviceSelected(device);
                boolean openUsb = usbOperationsScanManager.openUsb(getActivity());
                // The label is set and the dialog closed only when opening succeeds; otherwise the
                // dialog stays open for another pick.
                if (openUsb) {
                    binding.tvScanDevices.setText(device.getDeviceName());
                    if (usbDeviceSelectionDialog != null) {
                        usbDeviceSelectionDialog.dismiss();
                    }
                }
                // Posted whether or not opening succeeded, so every subscriber, this fragment
                // included, re-reads the manager's selection.
                EventBus.getDefault().post(new MessageEvent(26));
            });
            usbDeviceSelectionDialog.showMy(getParentFragmentManager());
        } catch (Exception e) {
            // Any exception from enumeration or dialog setup is rethrown unchecked on the UI
            // thread.
            throw new RuntimeException(e);
        }

    }

    private void setTVButton() {
        setCheckBox(binding.lyScan,binding.flScan,binding.cbScan);
        setCheckBox(binding.lyPlatform,binding.flPlatform,binding.cbPlatform);
    }

    /**
     * On TV only the frame can take focus, and clicking it flips the box; on touch devices the
     * whole row toggles the box, and the checkbox itself keeps focus.
     */
    private void setCheckBox(LinearLayout lyScan,FrameLayout flScan, CheckBox cbScan) {
        boolean tv = AppCtxUtils.isTV();
        if (tv){
            flScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbScan.setChecked(!cbScan.isChecked());
                }
            });
        }else {
            lyScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbScan.setChecked(!cbScan.isChecked());
                }
            });
        }

        flScan.setFocusable(tv);
        flScan.setFocusableInTouchMode(tv);

        cbScan.setFocusable(!tv);
        cbScan.setFocusableInTouchMode(!tv);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 26 is the event posted after a device pick; with no selection in the manager, the
        // label falls back to the placeholder text.
        if (event.getType() == 26) {
            if (usbOperationsScanManager.getUsbDeviceSelected()!=null){
                binding.tvScanDevices.setText(usbOperationsScanManager.getUsbDeviceSelected().getDeviceName());
            }else {
                binding.tvScanDevices.setText("请选择");
            }
        }
    }
}
