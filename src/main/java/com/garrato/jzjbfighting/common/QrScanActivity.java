/*
 * Scans a QR code with the embedded ZXing scanner and uses the decoded text as a Bluetooth device
 * name for the shared BluetoothManager. The first non-empty result is latched in scanResult, so
 * later frames are ignored. If that name matches the device already connected, the screen closes;
 * otherwise a connect-by-name is started. The activity also closes when a type-31 event reports a
 * connection, or when the manager's state callback reports on. A state-off callback clears the
 * latch so the next scan retries. The camera runs between onStart and onStop, and EventBus and the
 * manager listener are released in onDestroy.
 */
package com.garrato.jzjbfighting.common;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.BluetoothManager;
import com.garrato.jzjbfighting.databinding.ActivityQrScanBinding;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.clj.fastble.data.BleDevice;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrScanActivity extends BaseActivity implements BluetoothManager.BluetoothStateListener  {

    private ActivityQrScanBinding binding;
    private BluetoothManager bluetoothManager;
    /**
     * A null or empty value means no scan has been accepted yet.
     */
    private String scanResult;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityQrScanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bluetoothManager = BluetoothManager.getInstance();
        EventBus.getDefault().register(this);
        initScan();
        binding.titleBar.tvTitle.setText("扫码连接蓝牙");
        binding.titleBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        bluetoothManager.removeListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {

        switch (msg.getType()) {
            // Type 31 carries a connection-status bean. Only a connected status closes the screen,
            // so a failed connection leaves the scanner open.
            case 31:
                if (msg.getBlueConnectStatusBean().isCon()) {
                    finish();

                }
                break;
        }
    }

    private void initScan() {
        // Integer arithmetic multiplies first: a 1920-pixel screen height gives 3840 / 3 = 1280,
        // so the framing square is 1280 by 1280 pixels.
        int size = DisplayUtil.getScreenHeight()*2 / 3;  //二维码扫描区域的大小为屏幕高度的2/3
        //设置扫描框大小
        TextView statusView = binding.zxingBarcodeScanner.getStatusView();
        if (statusView != null) {
            statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppCtxUtils.getContext().getResources().getDimension(R.dimen.sp10));
        }
        binding.zxingBarcodeScanner.getBarcodeView().setFramingRectSize(new Size(size, size));

        ViewfinderView viewFinder = binding.zxingBarcodeScanner.getViewFinder();
        //通过反射把viewFinder的laserPaint的颜色改为绿色
        try {
            // Reflection reaches the private laserPaint field of ViewfinderView. If the library
            // has no such field, the exception is printed and the laser keeps its default colour.
            Field laserPaintField = ViewfinderView.class.getDeclaredField("laserPaint");
            laserPaintField.setAccessible(true);
            Paint laserPaint = (Paint) laserPaintField.get(viewFinder);
            laserPaint.setColor(Color.GREEN);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        bluetoothManager.setOnScanListener(new BluetoothManager.OnScanListener() {
            @Override
            public void scanResult(int scanResultCode) {

            }
        });
        // This registration pairs with removeListener in onDestroy, which keeps the singleton
        // manager from holding a finished activity.
        bluetoothManager.addListener(this);

        binding.zxingBarcodeScanner.decodeContinuous(new BarcodeCallback() {

            @Override
            public void barcodeResult(BarcodeResult result) {
               // decodeContinuous keeps delivering results for every decoded frame. This guard
               // drops them all until the latch is reset to empty.
               if (!TextUtils.isEmpty(scanResult)) return;
                if (result.getText() != null) {
                    scanResult=result.getText();
                    // Comparing with the connected device's name avoids reconnecting to a device
                    // that is already linked.
                    if (bluetoothManager.isConnected() &&scanResult.equals(bluetoothManager.getConnectedDevice().getName())){
                        finish(); //已连接，并且是当前扫码蓝牙，跳回上个界面

                    }else {
                        // The latch stays set after this call, so scans are ignored until
                        // onBluetoothStateChanged reports off and clears it.
                        bluetoothManager.connectByName(result.getText(), 10000);
                        Logger.e("barcodeResult code："+ result.getText());
                    }
                }
            }
            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Camera preview and decoding run only while the activity is visible.
        binding.zxingBarcodeScanner.resume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.zxingBarcodeScanner.pause();

    }

    @Override
    public void onBluetoothStateChanged(final boolean isOn, final BleDevice 连接的设备) {
        if (isOn){
            finish();
        }else {
            scanResult="";
        }
    }

}
