/*
 * Lists attached USB devices in a pull-to-refresh list and lets the user pick one, open it or
 * disconnect it through the shared UsbOperationsManager. The fragment keeps its own picked device
 * in mUsbDeviceSelect, while the manager holds the device that is actually selected and connected.
 * After each connect or disconnect it posts a type 25 MessageEvent. onMessageEvent answers that
 * event by redrawing the name, vendor and button label from the manager's state. The device list
 * object is shared with UsbAdapter, so scans refill it in place and then notify the adapter.
 */
package com.garrato.jzjbfighting.target.set;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenmerel.uartlib.WCHUARTManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.adapter.RecyclerAdapter;
import com.garrato.jzjbfighting.databinding.FragmentShejiUsbBinding;
import com.garrato.jzjbfighting.target.adapter.UsbAdapter;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.BlueConnectionStatus;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.UsbOperationsManager;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SheJiUsbFragment extends Fragment {
    private String TAG = "SheJiUsbFragment";
    private FragmentShejiUsbBinding binding;
    /**
     * The same instance is handed to UsbAdapter in initAdapter, so it must be cleared and refilled
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<UsbDevice> usbDevices;
    private UsbAdapter adapter;
    private UsbOperationsManager usbOperationsManager;
    /**
     * Set only in selectedUsb, and a null item there leaves it unchanged, so after a disconnect
     * the connect button can still reopen the last picked device.
     */
    private UsbDevice mUsbDeviceSelect;
    @SuppressLint("Range")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root gets no layout params from a container.
        binding = FragmentShejiUsbBinding.inflate(inflater);
        Resources res = AppCtxUtils.getContext().getResources();
        // Registered once per view creation and unregistered in onDestroyView; receives the type 25
        // messages.
        EventBus.getDefault().register(this); // 注册EventBus
        int padding15Px = res.getDimensionPixelSize(R.dimen.dp15);
        //获取USB管理实例
        usbOperationsManager = UsbOperationsManager.getInstance();
        // Arrow-system builds use the arrow drawables with larger outer padding; all other builds
        // get the jingzhun button style on the three buttons.
        if (SettingUtils.ShootSystemUtil.isArrowSystem()) {
            int padding25Px = res.getDimensionPixelSize(R.dimen.dp25);
            binding.lyMain.setBackgroundResource(R.drawable.arrow_input_bg3);
            binding.lyMain.setPadding(padding25Px,padding25Px,padding25Px,padding25Px);
            binding.lyTarget.setBackgroundResource(R.drawable.arrow_button_bg2);
            setEditViewArrowStyle(binding.tvScan,padding15Px);
            setEditViewArrowStyle(binding.tvConnectStart,padding15Px);
            setEditViewArrowStyle(binding.tvConnectBreak,padding15Px);
            binding.lyTarget.setBackgroundResource(R.drawable.arrow_button_bg2);
            binding.lyTarget.setPadding(padding15Px,padding15Px,padding15Px,padding15Px);
        } else {
            setEditViewJZStyle(binding.tvScan,padding15Px);
            setEditViewJZStyle(binding.tvConnectStart,padding15Px);
            setEditViewJZStyle(binding.tvConnectBreak,padding15Px);
        }

        // initAdapter must run before initListener, which registers the item listener on the
        // adapter and calls selectedUsb.
        initAdapter();
        initListener();

        return binding.getRoot();
    }

    /**
     * 获取操作权限
     */
    private void requestPermission(UsbDevice item) {
        // Any exception from the permission request is swallowed, so a caller gets no sign of
        // failure.
        try {
            // 请求USB权限
            WCHUARTManager.getInstance().requestPermission(getActivity(), item);
        } catch (Exception e) {
            return;
        }
    }
    private void setEditViewArrowStyle(TextView tv, int padding15Px) {
        tv.setBackgroundResource(R.drawable.selector_arrow_btn2);
        tv.setPadding(padding15Px,padding15Px,padding15Px,padding15Px);
    }

    private void setEditViewJZStyle(TextView tv, int padding15Px) {
        tv.setBackgroundResource(R.drawable.selector_jingzhun_btn);
        tv.setPadding(padding15Px,padding15Px,padding15Px,padding15Px);
    }

    private void initAdapter() {
        usbDevices = new ArrayList<>();
        adapter = new UsbAdapter(getActivity(), usbDevices,this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Evaluated once at setup, when the list has just been created and the item count is zero.
        binding.recyclerView.setFocusable(adapter.getItemCount() > 0);
        binding.recyclerView.setFocusableInTouchMode(adapter.getItemCount() > 0);
    }

    private void initListener() {
        binding.swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once because the scan below runs
                // synchronously on this thread.
                binding.swipeLayout.finishRefresh();
                startScanUsb();
            }
        });
        binding.swipeLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<UsbDevice>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, UsbDevice item, int position) {
                binding.tvName.setText(item.getDeviceName());
                binding.tvAddress.setText("厂商ID: " + item.getVendorId());
                // selectedUsb sets the name and address texts again and records the item as the
                // local pick.
                selectedUsb(item);
             }
        });

        binding.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //扫描USB设备
                startScanUsb();
            }
        });
        binding.tvConnectStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mUsbDeviceSelect == null) {
                    ToastUtil.showShortToastCenter("请选择USB设备");
                    return;
                }
                // openUsb's boolean only picks the button label. The event posted next redraws the
                // view from the manager's selected device, which can override this label.
                if (usbOperationsManager.openUsb(getActivity(), mUsbDeviceSelect)) {
                    binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECTED.getLabel());
                }else  {
                    binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECT_START.getLabel());
                }
                EventBus.getDefault().post(new MessageEvent(25));

            }
        });
        binding.tvConnectBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //断开连接
                usbOperationsManager.disconnectDevice();
                // With the manager's selection cleared, the type 25 event makes selectedUsb
                // receive null and blank the name and address fields.
                usbOperationsManager.setUsbDeviceSelected(null);
                binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECT_START.getLabel());
                EventBus.getDefault().post(new MessageEvent(25));
            }
        });

        // On TV, D-pad UP from any of the three buttons can move focus back to the dialog's tab
        // row.
        if (AppCtxUtils.isTV()) {
            binding.tvConnectStart.setOnKeyListener(upLKeyListener);
            binding.tvScan.setOnKeyListener(upLKeyListener);
            binding.tvConnectBreak.setOnKeyListener(upLKeyListener);
        }
        // Restores the labels from the manager's current selection when the view is recreated,
        // e.g. after returning to this tab.
        selectedUsb(usbOperationsManager.getUsbDeviceSelected());

    }

    private void selectedUsb(UsbDevice item) {
        if(item == null) {
            binding.tvName.setText("");
            binding.tvAddress.setText("");
            binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECT_START.getLabel());
            return;
        }
        binding.tvName.setText(item.getDeviceName());
        binding.tvAddress.setText("厂商ID: " + item.getVendorId());
        mUsbDeviceSelect = item;
        // Shows connected only when the manager reports a connection and its selected device has
        // the same device name. For example, a pick of /dev/bus/usb/001/002 while the manager
        // holds /dev/bus/usb/001/003 shows the connect-start label.
        if(usbOperationsManager.isDeviceConnected() && usbOperationsManager.getUsbDeviceSelected().getDeviceName().equals(mUsbDeviceSelect.getDeviceName())) {
            binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECTED.getLabel());
        }else  {
            binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECT_START.getLabel());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so devices plugged in while the app was paused appear.
        startScanUsb();
    }



    @SuppressLint("MissingPermission")
    private void startScanUsb() {
        try {
            usbDevices.clear();
            // enumerateDevices is called up to three times here. A null or empty result leaves the
            // list empty, and the adapter is still notified.
            if(usbOperationsManager.enumerateDevices() != null && usbOperationsManager.enumerateDevices().size() > 0) {
                usbDevices.addAll(usbOperationsManager.enumerateDevices());
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure during enumeration is rethrown unchecked rather than handled here.
            throw new RuntimeException(e);
        }
    }

    public void close() {
        // binding is null before onCreateView runs, so calls made that early do nothing. The list
        // contents and button label are left as they are.
        if (binding == null) return;
        binding.tvAddress.setText("");
        binding.tvName.setText("");
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only type 25, the connection-change event, is handled. The view is rebuilt from the
        // manager's selection, not from mUsbDeviceSelect.
        if(event.getType() == 25) {
            selectedUsb(usbOperationsManager.getUsbDeviceSelected());
        }
    }

    private View.OnKeyListener upLKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
            if(keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // UP is consumed only when the list is empty; otherwise false is returned so
                // normal focus search moves into the list. The cast requires this fragment to be
                // hosted inside a SettingDialog.
                if (adapter.getItemCount() == 0) {
                    SettingDialog parentFragment = (SettingDialog) getParentFragment();
                    parentFragment.requestFocusOnSelectedTab();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this); // 取消注册EventBus
    }

}
