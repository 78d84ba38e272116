/*
 * Shows shooting target settings: a face-type spinner and two trajectory time fields, one for the
 * trajectory time and one for how long it is kept. In arrow-system mode the layout gets arrow
 * backgrounds and padding, and the face section is hidden, leaving the time fields. Each time
 * field is filled from SettingUtils before its watcher is attached. After that, every edit writes
 * the parsed value back and posts MessageEvent 23 or 24. Key listeners stop D-pad left and right
 * from leaving the controls, and up on the spinner sends focus back to the parent SettingDialog's
 * tab.
 */
package com.garrato.jzjbfighting.target.set;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.FragmentShejiBaMianBinding;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.AppCtxUtils;

import org.greenrobot.eventbus.EventBus;

public class SheJiBaMianFragment extends Fragment {
    private FragmentShejiBaMianBinding binding;

    public SheJiBaMianFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentShejiBaMianBinding.inflate(LayoutInflater.from(getContext()));
        //设置布局
        if (SettingUtils.ShootSystemUtil.isArrowSystem()) {
            binding.lyMain.setBackgroundResource(R.drawable.arrow_input_bg3);
            Resources res = AppCtxUtils.getContext().getResources();
            // Padding order is left, top, right, bottom: dp60 on top and dp100 on the right, with
            // none on the other sides.
            binding.lyMain.setPadding(0, res.getDimensionPixelSize(R.dimen.dp60),
                    res.getDimensionPixelSize(R.dimen.dp100), 0);

            //隐藏靶面设置界面
            binding.lyBaMian.setVisibility(View.GONE);
            //设置轨迹设置界面ui样式
            binding.etTrajectoryTime.setBackgroundResource(R.drawable.arrow_button_bg2);
            // Resolved once and used as equal padding on all four sides of both time fields.
            int dp10 = res.getDimensionPixelSize(R.dimen.dp10);
            binding.etTrajectoryTime.setPadding(dp10, dp10, dp10, dp10);

            binding.etTrajectorySaveTime.setBackgroundResource(R.drawable.arrow_button_bg2);
            binding.etTrajectorySaveTime.setPadding(dp10, dp10, dp10, dp10);
        }
        // Spinner entries come from the ba_mian_type array resource, and the same item layout is
        // used for the closed view and the drop-down.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.ba_mian_type,
                R.layout.custom_spinner_item);
        adapter.setDropDownViewResource(R.layout.custom_spinner_item);
        binding.spinnerType.setAdapter(adapter);


        //轨迹设置
        binding.etTrajectoryTime.setText(String.valueOf(SettingUtils.getJZTrajectoryTime()));
        binding.etTrajectoryTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field saves 0 and still posts event 23, while "15" saves 15.
                    SettingUtils.setJZTrajectoryTime(!TextUtils.isEmpty(s.toString()) ? Integer.parseInt(s.toString()) : 0);
                } catch (NumberFormatException e) {
                    // A time that is not a valid int leaves the last saved time untouched.
                    return;
                }
                EventBus.getDefault().post(new MessageEvent(23));
            }
        });
        //轨迹保存时间
        binding.etTrajectorySaveTime.setText(String.valueOf(SettingUtils.getJZTrajectoryRetentionTime()));
        binding.etTrajectorySaveTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Same rule as the trajectory time: empty saves 0, a valid number is saved as
                    // is, and event 24 is posted only after a successful save.
                    SettingUtils.setJZTrajectoryRetentionTime(!TextUtils.isEmpty(s.toString()) ? Integer.parseInt(s.toString()) : 0);
                } catch (NumberFormatException e) {
                    // A time that is not a valid int leaves the last saved time untouched.
                    return;
                }
                EventBus.getDefault().post(new MessageEvent(24));
            }
        });

        //设置按钮监听
        binding.spinnerType.setOnKeyListener(upLKeyListener);
        // The spinner is the top control, so it gets the listener that handles up; the two time
        // fields only block sideways moves.
        binding.etTrajectorySaveTime.setOnKeyListener(keyListener);
        binding.etTrajectoryTime.setOnKeyListener(keyListener);

        return binding.getRoot();
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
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
