/*
 * Offers a single-choice list of USB devices inside an AlertDialog hosted by a DialogFragment. It
 * can pre-check a default device and reports each tapped device to a callback. The devices,
 * default and callback are held only in fields set by the constructor and read in onCreateDialog.
 * The dialog stays open after a pick and closes through its Cancel button.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Dialog;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class UsbDeviceSelectionDialog extends DialogFragment {
    private List<UsbDevice> usbDevices;
    private UsbDevice defaultDevice;
    private OnUsbDeviceSelectedListener listener;
private static final String TAG = "UsbDeviceSelectionDialog";

    // The fragment manager re-creates a shown dialog through this constructor, with no devices and no callback.
    public UsbDeviceSelectionDialog() {
        this(new ArrayList<>(), null, null);
    }

    // 构造函数，传入要显示的真实USB设备列表和回调
    public UsbDeviceSelectionDialog(List<UsbDevice> devices,UsbDevice defaultDevice, OnUsbDeviceSelectedListener listener) {
        this.usbDevices = devices;
        this.defaultDevice = defaultDevice;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // 将List<UsbDevice>转换为String数组用于显示
        String[] displayItems = new String[usbDevices.size()];
        for (int i = 0; i < usbDevices.size(); i++) {
            UsbDevice device = usbDevices.get(i);
            // 显示设备名或厂商ID等信息
            displayItems[i] = "设备: " + device.getDeviceName() +
            "\n"
                    + "厂商ID: " + device.getVendorId() +
                    "；产品ID: " + device.getProductId()
                    ;
        }

        // 使用ArrayAdapter配合setChoiceMode(SINGLE)来实现单选列表
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, displayItems);
        ListView listView = new ListView(requireContext());
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE); // 关键：设置单选模式
        // indexOf uses UsbDevice equality; a default that is not in the list returns -1, and then
        // nothing is pre-checked.
        if (defaultDevice!=null) {
            int defaultIndex = usbDevices.indexOf(defaultDevice);
            if (defaultIndex >= 0) {
                listView.setItemChecked(defaultIndex, true);
                listView.smoothScrollToPosition(defaultIndex);
            }
        }
        // 设置列表项点击监听
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onUsbDeviceSelected(usbDevices.get(position));
            }
        });

        builder.setTitle("选择USB设备")
                .setView(listView)
                .setNegativeButton("取消", null); // 如果不需要“确定”按钮，只需取消按钮

        return builder.create();
    }
    /**
     * Shows the dialog under this class's fixed tag.
     */
    public void showMy(FragmentManager manager) {
        show(manager, TAG);
    }
    // 定义接口用于回调
    public interface OnUsbDeviceSelectedListener {
        void onUsbDeviceSelected(UsbDevice device);
    }
}
