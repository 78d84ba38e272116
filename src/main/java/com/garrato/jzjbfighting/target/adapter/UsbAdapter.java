/*
 * Binds each UsbDevice in the list to an item_usb_device row through the RecyclerAdapter base
 * class, showing the device name and the vendor id. When isChuanKou is false, rows get a TV-style
 * selector background. A key listener on each row keeps D-pad focus inside the list. Left and
 * right are swallowed, and up on the first row hands focus back to the selected tab of a parent
 * SettingDialog.
 */
package com.garrato.jzjbfighting.target.adapter;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.blue.adapter.RecyclerAdapter;
import com.garrato.jzjbfighting.blue.adapter.RecyclerViewHolder;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.util.AppCtxUtils;

import java.util.List;

public class UsbAdapter extends RecyclerAdapter<UsbDevice> {
    private boolean isTV;
    /**
     * Used only to reach its parent fragment when focus leaves the first row; a null fragment
     * turns that hand-off off.
     */
    private Fragment fragment;

    public UsbAdapter(Context context, List<UsbDevice> list, Fragment fragment) {
        super(context, R.layout.item_usb_device, list);
        // The styling flag is the negation of isChuanKou and is fixed for the adapter's lifetime.
        isTV = !AppCtxUtils.isChuanKou();

        this.fragment = fragment;
    }

    @Override
    public void convert(final RecyclerViewHolder hepler, UsbDevice item) {
        TextView tvName = hepler.getView(R.id.tv_name);
        TextView tvAddress = hepler.getView(R.id.tv_address);
        LinearLayout linearLayout = hepler.getView(R.id.ly_blue_device);

        if (isTV) {
            linearLayout.setBackgroundResource(R.drawable.selector_tv_arrow_btn_color_cor10);
        }


        tvName.setText(item.getDeviceName());
        tvAddress.setText("厂商ID: " + item.getVendorId());

        hepler.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes the key, so left and right never move focus out of the
                // row, on both key down and key up.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            // Only row 0, inside a fragment whose parent is a SettingDialog,
                            // redirects focus. Any other row falls through to false, and normal
                            // focus search moves up.
                            if (hepler.getAbsoluteAdapterPosition() == 0
                                    && fragment != null
                                    && fragment.getParentFragment() instanceof SettingDialog) {
                                ((SettingDialog) fragment.getParentFragment()).requestFocusOnSelectedTab();
                                return true;
                            }

                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

}
