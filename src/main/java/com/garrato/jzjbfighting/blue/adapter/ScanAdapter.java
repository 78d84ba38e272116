/*
 * Adapter that binds scanned BleDevice entries into item_blue_device_scan rows, showing the name
 * ("Unknown" when empty) and the MAC. When AppCtxUtils.isChuanKou() is false, rows get a selector
 * background. Every row gets a D-pad key listener: Up on the first row returns focus to the parent
 * SettingDialog's selected tab, and Left/Right are swallowed so focus stays in the list.
 */
package com.garrato.jzjbfighting.blue.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.clj.fastble.data.BleDevice;

import java.util.List;

public class ScanAdapter extends RecyclerAdapter<BleDevice> {
    /**
     * Evaluated once when the adapter is created, not on each bind.
     */
    private boolean isTV = !AppCtxUtils.isChuanKou();
    private Fragment fragment;

    public ScanAdapter(Context context, List<BleDevice> dataList, Fragment fragment) {
        super(context, R.layout.item_blue_device_scan, dataList);
        this.fragment = fragment;
    }

    @Override
    public void convert(RecyclerViewHolder hepler, BleDevice item) {
        TextView tv_name = hepler.getView(R.id.tv_name);
        TextView tv_address = hepler.getView(R.id.tv_address);
        LinearLayout ly_blue_device = hepler.getView(R.id.ly_blue_device);

        if (isTV) {
            ly_blue_device.setBackgroundResource(R.drawable.selector_tv_arrow_btn_color_cor10);
        }

        if (TextUtils.isEmpty(item.getName())) {
            tv_name.setText("Unknown");
        } else {
            tv_name.setText(item.getName());
        }
        tv_address.setText(item.getMac());

        // The listener is replaced on every bind; the position is read when the key arrives, so
        // moved rows report their current index.
        hepler.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Only the key-down at row 0 is consumed, and only if the parent fragment
                        // is a SettingDialog; other cases fall through to false.
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            int absoluteAdapterPosition = hepler.getAbsoluteAdapterPosition();
                            if (absoluteAdapterPosition == 0) {
                                if (fragment != null && fragment.getParentFragment() instanceof SettingDialog) {
                                    ((SettingDialog) fragment.getParentFragment()).requestFocusOnSelectedTab();//通知dialog去焦点
                                    return true;
                                }
                            }
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Consumed on every row and for both key-down and key-up.
                        return true;
                }
                // Keys not handled above keep the default focus behavior.
                return false;
            }
        });


    }
}
