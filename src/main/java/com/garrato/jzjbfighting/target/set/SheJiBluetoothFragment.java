/*
 * Shows nearby BLE devices in a list and lets the user pick one, connect to it and disconnect it
 * through the shared BluetoothManager singleton. onCreateView styles the buttons first. Only when
 * the device has Bluetooth does it register the enable-Bluetooth launcher and the state listener,
 * build the list and wire the handlers. It then starts the chain of permission check, enable
 * request and rescan. Button texts double as state: the scan handler reads tvScan's text to choose
 * start or stop, and the connect handler reads tvConnectStart's text to decide whether to connect;
 * selectBtnShow and EventBus events of type 18 both rewrite that text.
 */
package com.garrato.jzjbfighting.target.set;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.BleHelper;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.blue.adapter.RecyclerAdapter;
import com.garrato.jzjbfighting.blue.adapter.ScanAdapter;
import com.garrato.jzjbfighting.databinding.FragmentShejiBluetoothBinding;
import com.garrato.jzjbfighting.target.dialog.OkCancelDialog;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.BlueConnectionStatus;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.per.BluetoothPermissionHelper;
import com.garrato.jzjbfighting.util.per.util.PermissionPresets;
import com.garrato.jzjbfighting.util.per.util.PermissionSettingsUtils;
import com.garrato.jzjbfighting.util.per.util.RxPermissionRequestHelper;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.clj.fastble.data.BleDevice;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SheJiBluetoothFragment extends Fragment implements BluetoothManager.BluetoothStateListener {
    private String TAG = "SheJiBluetoothFragment";
    private FragmentShejiBluetoothBinding binding;
    private BluetoothManager bluetoothManager;
    private CompositeDisposable compositeDisposable;
    private ActivityResultLauncher<Intent> enableBluetoothLauncher;
    private ScanAdapter adapter;
    /**
     * Device list handed to ScanAdapter in initAdapter; rescan clears it and the scan callback
     * appends to it, and each change is followed by notifyDataSetChanged so the list view stays in
     * step.
     */
    private List<BleDevice> bleRssiDevices;
    /**
     * Set just after a connect request so the next selectBtnShow keeps the connecting label;
     * selectBtnShow clears it on every run.
     */
    private boolean isConnecting;
    /**
     * Row last tapped in the list; it stays null until a tap, and the connect button refuses to
     * act while it is null.
     */
    private BleDevice mBleDeviceSelect;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is returned on both paths below, with or without Bluetooth.
        binding =  FragmentShejiBluetoothBinding.inflate(inflater);
        bluetoothManager = BluetoothManager.getInstance();
        compositeDisposable = new CompositeDisposable();
        // Registered on the first view creation and unregistered only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Resources resources = AppCtxUtils.getContext().getResources();
        int paddingTvdef = resources.getDimensionPixelSize(R.dimen.dp15);
        // Arrow-system mode swaps in arrow backgrounds with dp25 padding on the main layout, while
        // the other mode gives the buttons the JZ selector; both put dp15 padding on the three
        // buttons.
        if(SettingUtils.ShootSystemUtil.isArrowSystem()){
            int paddingdef = resources.getDimensionPixelSize(R.dimen.dp25);
            binding.lyMain.setBackgroundResource(R.drawable.arrow_input_bg3);
            binding.lyMain.setPadding(paddingdef,paddingdef,paddingdef,paddingdef);
            binding.lyTarget.setBackgroundResource(R.drawable.arrow_button_bg2);
            setEditViewArrowStyle(binding.tvScan,paddingTvdef);
            setEditViewArrowStyle(binding.tvConnectStart,paddingTvdef);
            setEditViewArrowStyle(binding.tvConnectBreak,paddingTvdef);
            binding.lyTarget.setBackgroundResource(R.drawable.arrow_button_bg2);
            binding.lyTarget.setPadding(paddingTvdef,paddingTvdef,paddingTvdef,paddingTvdef);
        }else{
            setEditViewJZStyle(binding.tvScan,paddingTvdef);
            setEditViewJZStyle(binding.tvConnectStart,paddingTvdef);
            setEditViewJZStyle(binding.tvConnectBreak,paddingTvdef);
        }
        // Without Bluetooth hardware the init steps are skipped, so the adapter and launcher stay
        // null and no listener is added; close guards for this by checking adapter.
        if(!AppCtxUtils.isBlue()){
            ToastUtil.showShortToastCenterError("该设备没有蓝牙模块");
            return binding.getRoot();
        }else{
            initBlue();
            initAdapter();
            initListener();
            checkGpsStatus();
        }
        return binding.getRoot();
    }

    private void initBlue(){
        // On RESULT_OK from the system enable-Bluetooth screen the scan begins; any other result
        // only shows a toast.
        enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                rescan();
            } else {
                ToastUtil.showShortToastCenter("请打开蓝牙！");
            }
        });
        // Paired with removeListener in onDestroy; callbacks arrive in onBluetoothStateChanged.
        bluetoothManager.addListener(this);
    }
    /**
     * The button reads as connected only when the manager's connected device has the same MAC as
     * the selected row. After a connect request, the first callback that doesn't match keeps the
     * "connecting" label. Every callback clears isConnecting, so later callbacks that don't match
     * reset the label to "connect".
     */
    private void selectBtnShow(){
        if(bluetoothManager.isConnected() && mBleDeviceSelect!=null && bluetoothManager.getConnectedDevice()!=null && bluetoothManager.getConnectedDevice().getMac().equals(mBleDeviceSelect.getMac())){
            binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECTED.getLabel());
        }else{
            if(!isConnecting)
                binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECT_START.getLabel());
        }
        isConnecting = false;
    }
    private void setEditViewArrowStyle(TextView editText, int paddingTvdef) {
        editText.setBackgroundResource(R.drawable.selector_arrow_btn2);
        editText.setPadding(paddingTvdef,paddingTvdef,paddingTvdef,paddingTvdef);
    }
    private void setEditViewJZStyle(TextView editText, int paddingTvdef) {
        editText.setBackgroundResource(R.drawable.selector_jingzhun_btn);
        editText.setPadding(paddingTvdef,paddingTvdef,paddingTvdef,paddingTvdef);
    }

    private void initAdapter(){
        bleRssiDevices = new ArrayList<>();
        adapter = new ScanAdapter(getActivity(),bleRssiDevices,this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Focusability is computed once here from the item count, before any scan has run.
        binding.recyclerView.setFocusable(adapter.getItemCount()>0);
        binding.recyclerView.setFocusableInTouchMode(adapter.getItemCount()>0);
    }
    private void initListener(){
        bluetoothManager.isConnected();
        // Restores an already connected device into the name and address fields and marks the
        // button connected, so reopening the screen shows the live link.
        BleDevice connectedDevice = bluetoothManager.getConnectedDevice();
        if(connectedDevice!=null){
            binding.tvName.setText(connectedDevice.getName());
            binding.tvAddress.setText(connectedDevice.getMac());
            binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECTED.getLabel());
        }
        binding.swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The pull gesture is closed at once; scan progress is shown by tvScan's text
                // instead.
                binding.swipeLayout.finishRefresh();
                startBlue();
            }
        });
        binding.swipeLayout.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<BleDevice>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BleDevice device, int position) {
                binding.tvName.setText(device.getName());
                binding.tvAddress.setText(device.getMac());
                // Selecting a row only records it and refreshes the connect label; connecting
                // needs a separate press.
                mBleDeviceSelect = device;
                selectBtnShow();
            }
        });
        binding.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text equal to the START_SCRAN label means idle, so a press starts the permission
                // and scan chain. Any other text, such as the scanning label set by rescan, stops
                // the scan and restores the idle label.
                if(BlueConnectionStatus.START_SCRAN.getLabel().equals(binding.tvScan.getText().toString())){
                    startBlue();
                }else{
                    bluetoothManager.stopScan();
                    binding.tvScan.setText(BlueConnectionStatus.START_SCRAN.getLabel());
                }
            }
        });
        binding.tvConnectStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBleDeviceSelect==null){
                    ToastUtil.showShortToastCenter("请选择蓝牙");
                }else{
                    // Connecting is refused while the label reads connected, so a device must be
                    // disconnected first. Otherwise the label switches to connecting and
                    // isConnecting is set before the request, so the first non-matching callback
                    // in selectBtnShow keeps that label.
                    if(!BlueConnectionStatus.COUNNECTED.getLabel().equals(binding.tvConnectStart.getText().toString())){
                        // A click already runs on the UI thread, so runOnUiThread runs this label
                        // change at once, before isConnecting is set.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG,"onClick："+BlueConnectionStatus.COUNNECTING.getLabel());
                                binding.tvConnectStart.setText(BlueConnectionStatus.COUNNECTING.getLabel());
                            }
                        });
                        isConnecting = true;
                        bluetoothManager.connectDevice(mBleDeviceSelect);
                    }else{
                        ToastUtil.showShortToastCenter("请先断开连接");
                    }
                }
            }
        });
        binding.tvConnectBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disconnects whatever the manager holds, whatever row is selected; the label then
                // changes through the manager callback or an event.
                bluetoothManager.disconnect();
            }
        });
        // On TV builds, D-pad up from any of the three buttons goes through upLKeyListener.
        if(AppCtxUtils.isTV()){
            binding.tvConnectStart.setOnKeyListener(upLKeyListener);
            binding.tvConnectBreak.setOnKeyListener(upLKeyListener);
            binding.tvScan.setOnKeyListener(upLKeyListener);
        }

    }

    /**
     * Requests Bluetooth permissions through an RxJava helper. Full grant proceeds to bluePer, and
     * every other outcome, errors included, shows the settings dialog. The subscription is kept in
     * compositeDisposable.
     */
    private void requestBothPermissions() {
        Disposable disposable = PermissionPresets.requestBluetoothPermission(
                getActivity(),
                new RxPermissionRequestHelper.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        bluePer(true);
                    }

                    @Override
                    public void onDenied() {
                        createPerDialog();
                    }

                    @Override
                    public void onPermanentlyDenied() {
                        createPerDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        createPerDialog();
                    }
                }
        );
        compositeDisposable.add(disposable);
    }
    /**
     * Explains the permissions needed. The positive button opens the app's system details page,
     * and both buttons dismiss the dialog.
     */
    private void createPerDialog(){
        OkCancelDialog okCancelDialog = new OkCancelDialog(getActivity());
        okCancelDialog.setValue("温馨提示", "蓝牙功能需开启定位权限(搜索蓝牙所需，此为系统限制)、蓝牙扫描权限、蓝牙广播权限、蓝牙连接权限", "设置", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到App详情页
                        PermissionSettingsUtils.openAppDetailsSettings(getActivity());
                        okCancelDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        okCancelDialog.dismiss();
                    }
                });

        okCancelDialog.show();
    }
    @SuppressLint("MissingPermission")
    private void startBlue(){
        if (BluetoothPermissionHelper.isBluetoothPermissionFullyGranted(getActivity())) {
            bluePer(true);
        } else {
            BluetoothPermissionHelper.showPermissionDialog(
                    getActivity(),
                    new BluetoothPermissionHelper.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            bluePer(true);
                        }

                        @Override
                        public void onDenied() {

                        }

                        @Override
                        public void onPermanentlyDenied() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    }, true
            );
        }
    }
    /**
     * A null default adapter makes this do nothing. If Bluetooth is on the scan starts now; if it
     * is off, the system enable request is launched and the handler registered in initBlue starts
     * the scan on RESULT_OK.
     */
    private void bluePer(boolean granted){
        if (granted) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    rescan();
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    enableBluetoothLauncher.launch(enableBtIntent);
                    Log.d("Bluetooth", "Bluetooth is disabled");
                }
            }
        } else {
            ToastUtil.showShortToastCenter("请打开蓝牙权限");
        }
    }

    /**
     * Returns when detached, since the permission helpers take the Activity; otherwise it starts
     * the same chain as the scan button.
     */
    private void checkGpsStatus() {
        if (getActivity() == null) {
            return;
        }
        startBlue();
    }

    private void rescan() {
        // The scanning label is set first so the tvScan handler treats the next press as stop.
        binding.tvScan.setText(BlueConnectionStatus.SCRANNING.getLabel());
        if (bluetoothManager != null) {
                // Old results are cleared before the new scan, so the list holds only devices
                // reported in this run.
                bleRssiDevices.clear();
                adapter.notifyDataSetChanged();
            Log.i(TAG,"-------------rescan-------------");
            bluetoothManager.startScan(new BleHelper.OnScanListener() {
                @Override
                public void onScanStarted(boolean started) {

                }

                @Override
                public void onDeviceFound(BleDevice bleDevice) {
                    // Each found device is appended as it arrives; nothing here checks for
                    // repeats.
                    bleRssiDevices.add(bleDevice);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onScanFinished(List<BleDevice> results) {
                    // Restoring the idle label on finish lets the next press start a new scan.
                    binding.tvScan.setText(BlueConnectionStatus.START_SCRAN.getLabel());
                }
            });
        }
    }

    /**
     * Public reset that empties the name and address fields and the device list. It returns early
     * before the view exists, or when the no-Bluetooth path skipped initAdapter.
     */
    public void close(){
        if(binding == null || adapter == null){
            return;
        }
        binding.tvAddress.setText("");
        binding.tvName.setText("");
        bleRssiDevices.clear();
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            return;
        }
        // Each time the fragment is shown again on a device without Bluetooth, the warning toast
        // repeats.
        if(!AppCtxUtils.isBlue()){
            ToastUtil.showShortToastCenterError("该设备没有蓝牙模块");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events of type 18 are handled. Their status string is written straight into the
        // connect button, which also changes what the connect handler and selectBtnShow read next.
        if(messageEvent.getType()==18){
            Log.e(TAG,"notifyConnectionChanged："+messageEvent.getBlueStatus());
            getActivity().runOnUiThread(() -> {
                String blueStatus = messageEvent.getBlueStatus();
                binding.tvConnectStart.setText(blueStatus);
            });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration and the manager listener added during view creation.
        EventBus.getDefault().unregister(this);
        BluetoothManager.getInstance().removeListener(this);
    }
    @Override
    public void onBluetoothStateChanged(boolean enabled, BleDevice connectedDevice) {
        selectBtnShow();
    }
    /**
     * D-pad up with an empty list has nowhere to go inside this fragment, so focus moves to the
     * parent SettingDialog's selected tab and the key is consumed. The cast requires the parent
     * fragment to be a SettingDialog. Other keys, or up with a non-empty list, fall through to
     * default focus handling.
     */
    private View.OnKeyListener upLKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (adapter.getItemCount() == 0) {
                    ((SettingDialog) getParentFragment()).requestFocusOnSelectedTab();
                    return true;
                }
            }
            return false;
        }};
}
