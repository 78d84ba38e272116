/*
 * Lets the user pair up to five frisbee slots (fields 1 to 5) with gun numbers, and saves each
 * edit as it happens. onCreateView fills the fields from the map returned by
 * SettingUtils.getFrisbeeGun and only then attaches the text watchers. From then on every change
 * goes through save, which writes the whole map back with SettingUtils.setFrisbeeGun and posts
 * MessageEvent(50). The map keys are the field indices, and getEditText turns an index into its
 * field. Key listeners stop D-pad left and right from moving focus out of the fields, and up on
 * the first field sends focus back to the parent SettingDialog's tab.
 */
package com.garrato.jzjbfighting.target.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.databinding.FragmentSetFrisbeeBinding;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.AppCtxUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 飞碟设置管理
 */
public class SetFrisbeeFragment extends Fragment {

    /**
     * Created in onCreateView; every helper below reads it, so none of them may run before the
     * view exists.
     */
    private FragmentSetFrisbeeBinding binding;

    public SetFrisbeeFragment() {

    }

    /*
    * 创建 View
    * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSetFrisbeeBinding.inflate(LayoutInflater.from(getContext()));
        // Values are loaded before setupTextWatchers runs. If the watchers were attached first,
        // each setText here would call save and post an event for data that was just read.
        initData();
        setupTextWatchers();
        //设置按钮监听
        binding.etGun1.setOnKeyListener(upLKeyListener);
        // Fields 2 to 5 only block sideways moves; field 1 is the top field, so only it also
        // handles up.
        binding.etGun2.setOnKeyListener(keyListener);
        binding.etGun3.setOnKeyListener(keyListener);
        binding.etGun4.setOnKeyListener(keyListener);
        binding.etGun5.setOnKeyListener(keyListener);

        return binding.getRoot();
    }

    /*
    * 添加数据
    * */
    private void initData() {
        //获取飞碟数据
        Map<Integer, FrisbeeGunUserBean> bean = SettingUtils.getFrisbeeGun();
        if (bean == null) {
            return;
        }
        // A key with no matching field (anything other than 1 to 5) is skipped, because
        // getEditText returns null and setEditTextValue does nothing; null beans are skipped as
        // well.
        for (Map.Entry<Integer, FrisbeeGunUserBean> entry : bean.entrySet()) {
            Integer key = entry.getKey();
            FrisbeeGunUserBean userBean = entry.getValue();
            if (userBean != null)
                setEditTextValue(key, userBean.getGun_no() + "");
        }
        AppCtxUtils.isTV();
    }

    /**
     * 设置输入框监听
     */
    private void setTextWatcher(int index) {
        EditText editText = getEditText(index);
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every change to the text, so typing "12" saves 1 and then 12,
                    // posting an event each time.
                    save(index, s.toString());
                }
            });
        }
    }

    /*
     * 获取文本框
     * */
    private EditText getEditText(int index) {
        switch (index) {
            case 1:
                return binding.etGun1;
            case 2:
                return binding.etGun2;
            case 3:
                return binding.etGun3;
            case 4:
                return binding.etGun4;
            case 5:
                return binding.etGun5;
            default:
                return null;
        }
    }

    /*
     * 设置文本框
     * */
    private void setEditTextValue(int index, String value) {
        EditText editText = getEditText(index);
        if (editText != null) {
            editText.setText(value);
        }
    }

    /*
     * 设置文本监听
     * */
    private void setupTextWatchers() {
        setTextWatcher(1);
        setTextWatcher(2);
        setTextWatcher(3);
        setTextWatcher(4);
        setTextWatcher(5);
    }


    /**
     * 保存飞碟配对
     */
    private void save(int key, String value) {
        Map<Integer, FrisbeeGunUserBean> bean = SettingUtils.getFrisbeeGun();
        if (bean == null) {
            bean = new HashMap<>();
        }
        int gunNo;
        try {
            // Empty or non-numeric text becomes 0, which clears the pairing; for example, deleting
            // the text of field 3 removes key 3 from the map.
            gunNo = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            gunNo = 0;
        }
        // Reusing the stored bean keeps whatever else it holds; only gun_no is overwritten.
        FrisbeeGunUserBean userBean = bean.getOrDefault(key, new FrisbeeGunUserBean());
        // Zero means unpaired, so typing "0" removes the entry rather than storing gun 0.
        if (gunNo == 0) {
            bean.remove(key);
        } else {
            userBean.setGun_no(gunNo);
            bean.put(key, userBean);
        }
        SettingUtils.setFrisbeeGun(bean);
        EventBus.getDefault().post(new MessageEvent(50));
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // The key action is not checked, so both the press and the release are consumed and
            // focus cannot leave the field sideways.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true; // 拦截左右键事件
            }
            return false; // 不拦截其他按键事件
        }
    };
    private View.OnKeyListener upLKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // 处理上键事件，焦点移回选中的标签页
                ((SettingDialog) getParentFragment()).requestFocusOnSelectedTab();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true; // 拦截左右键事件
            }
            return false; // 不拦截其他按键事件
        }
    };

}
