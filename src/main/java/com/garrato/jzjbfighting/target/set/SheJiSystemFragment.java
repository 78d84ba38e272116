/*
 * Builds the system settings panel: a report type spinner, a communication type spinner, two sound
 * checkboxes and a version label. In arrow system mode setArrowStyle hides the report type and
 * shoot end rows. Otherwise createSytemType reads the shoot system mode and shows the report type,
 * sound and shoot end rows only for ShootSystemTypeEnum.精准射击. Checkbox and report type changes are
 * written straight to SettingUtils, while a communication type pick is only held in tongXunType
 * and passed to the OnChangeListener set by the owner. setTVButton runs last because its key
 * wiring reads systemMode, which createSytemType sets.
 */
package com.garrato.jzjbfighting.target.set;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.FragmentShejiSystemBinding;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.type.BaoBaType;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.SPUtils;

public class SheJiSystemFragment extends Fragment {

    /**
     * May be null; it is cleared in onDestroyView, so the owner must set it again after the view
     * is recreated.
     */
    private OnChangeListener onChangeListener;

    /**
     * 设置系统切换监听器
     *
     * @param listener 用于设置当系统模式发生变化时的回调监听器
     */
    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    /**
     * 系统切换监听接口
     */
    public interface OnChangeListener {
        /**
         * 系统模式变化回调
         *
         * @param systemMode 新的系统模式
         */
        void systemChange(int systemMode);

        /**
         * Called with the communication spinner's new position, including the initial selection
         * the spinner reports after layout.
         */
        void chuanKouAndBluetoothChange(int tongXunType);
    }

    private FragmentShejiSystemBinding binding;
    /**
     * Set only by createSytemType, so in arrow mode it keeps its default; setTVButton reads it to
     * choose the up-key behaviour of the communication spinner.
     */
    private int systemMode;
    /**
     * Layout resource for the closed rows of both spinners and the drop-down rows of the report
     * type spinner.
     */
    private int itemViewArrow;

    private int tongXunType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShejiSystemBinding.inflate(LayoutInflater.from(getContext()));

        boolean arrowSystem = SettingUtils.ShootSystemUtil.isArrowSystem();
        if (arrowSystem) {
            itemViewArrow = R.layout.custom_spinner_item_arrow;
        } else {
            itemViewArrow = R.layout.custom_spinner_item;
        }

        // Entries come from R.array.jz_baoba_type; the listener in createSytemType maps positions
        // 0 and 1 to BaoBaType codes.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.jz_baoba_type, itemViewArrow);
        // 设置下拉列表的样式
        adapter.setDropDownViewResource(itemViewArrow);
        // 将适配器应用到 Spinner 控件上
        binding.spinnerBaobaType.setAdapter(adapter);


        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(getActivity(), R.array.tongxun_type, itemViewArrow);
        // 设置下拉列表的样式
        adapter.setDropDownViewResource(itemViewArrow);

        // On TV, setCheckBox later replaces this click listener with an equivalent one; on touch
        // devices both the frame and the row toggle the box.
        binding.flShootEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cbShootEnd.setChecked(!binding.cbShootEnd.isChecked());
            }
        });


        // 将适配器应用到 Spinner 控件上
        binding.spinnerTongxun.setAdapter(adapter1);
        // The saved type is used directly as a position; Android still reports this selection once
        // after layout, so the listener also receives the restored value when the panel opens.
        binding.spinnerTongxun.setSelection(SettingUtils.getTongXunType());
        binding.spinnerTongxun.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tongXunType = i;
                if (onChangeListener != null) {
                    onChangeListener.chuanKouAndBluetoothChange(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Restored before each listener is attached so the initial state is not written back.
        binding.cbAudio.setChecked(SettingUtils.getShootAudio());
        binding.cbAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingUtils.setShootAudio(isChecked);
            }
        });

        binding.cbShootEnd.setChecked(SettingUtils.getShootEndAudio());
        binding.cbShootEnd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingUtils.setShootEndAudio(isChecked);
            }
        });

        // Combines the app version name with the VERSION_INFO string saved in SPUtils.
        binding.tvVersion.setText("APP版本：" + AppCtxUtils.getVersionName() + "   " + SPUtils.getInstance().getString("VERSION_INFO"));
        if (arrowSystem) {
            setArrowStyle();
        } else {
            createSytemType();
        }
        setTVButton();
        return binding.getRoot();
    }

    private void setTVButton() {
        setCheckBox(binding.lyShootAudio, binding.flAudio, binding.cbAudio);
        setCheckBox(binding.lyShootEnd, binding.flShootEnd, binding.cbShootEnd);
        if (AppCtxUtils.isTV()) {
            binding.flAudio.setOnKeyListener(keyListener);
            binding.flShootEnd.setOnKeyListener(keyListener);
            binding.spinnerBaobaType.setOnKeyListener(upLKeyListener);
            // On TV, up from the communication spinner returns to the tab only in the 战术射击 and
            // 飞碟射击 modes; in any other mode it only swallows left and right.
            if (ShootSystemTypeEnum.战术射击.getCode() == systemMode || ShootSystemTypeEnum.飞碟射击.getCode()==systemMode) {
                binding.spinnerTongxun.setOnKeyListener(upLKeyListener);
            } else {
                binding.spinnerTongxun.setOnKeyListener(keyListener);
            }
        }else {
            // Touch devices get transparent frames, since there the row, not the frame, carries
            // the click.
            binding.flAudio.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
            binding.flShootEnd.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        }
    }

    /**
     * Swallows left and right on both key actions so focus cannot move sideways out of a row.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
            return false;
        }
    };

    /**
     * Also handles up on both key-down and key-up, since the action is not checked, by returning
     * focus to the tab; the cast requires the parent fragment to be a SettingDialog.
     */
    private View.OnKeyListener upLKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }else if (keyCode == KeyEvent.KEYCODE_DPAD_UP ) {
                ((SettingDialog) getParentFragment()).requestFocusOnSelectedTab();
                return true;
            }

            return false;
        }
    };

    /**
     * On TV only the frame can take focus, and its click flips the box; on touch devices the row's
     * click flips it, and the checkbox keeps focus.
     */
    private void setCheckBox(LinearLayout linearLayout, FrameLayout flAudio, CheckBox cbAudio) {
        boolean tv = AppCtxUtils.isTV();
        if (tv){
            flAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbAudio.setChecked(!cbAudio.isChecked());
                }
            });
        }else {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbAudio.setChecked(!cbAudio.isChecked());
                }
            });
        }

        flAudio.setFocusable(tv);
        flAudio.setFocusableInTouchMode(tv);

        cbAudio.setFocusable(!tv);
        cbAudio.setFocusableInTouchMode(!tv);
    }

    /**
     * Arrow mode shows only the sound and communication rows of these four.
     */
    private void setArrowStyle() {
        binding.clMain.setBackgroundResource(R.drawable.arrow_input_bg3);
        binding.lyBaobaType.setVisibility(View.GONE);
        binding.lyShootEnd.setVisibility(View.GONE);
        binding.lyShootAudio.setVisibility(View.VISIBLE);
        binding.lyTongxunType.setVisibility(View.VISIBLE);
    }

    /**
     * 创建系统类型的方法
     * 此方法用于根据当前的射击系统模式，配置系统设置，并监听用户选择变化
     */
    private void createSytemType() {
        // 获取当前的射击系统模式
        systemMode = SettingUtils.ShootSystemUtil.getShootSystem();
        // 根据当前系统模式是否为精准射击，显示或隐藏相关设置
        if (ShootSystemTypeEnum.精准射击.getCode() == systemMode) {
            // Only 精准射击 shows the report type, sound and shoot end rows; every other mode hides
            // all three.
            jzSystemSet(true);
        } else {
            jzSystemSet(false);
        }

        // 设置下拉列表的初始选择
        binding.spinnerBaobaType.setSelection(SettingUtils.getJzBaoBaType());
        // 监听下拉列表选择变化
        binding.spinnerBaobaType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Attached after setSelection, so the spinner reports the restored position once after
            // layout and it is saved again.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // 根据选择的位置设置相应的报靶类型
                if (i == 0) {
                    // Positions other than 0 and 1 leave the saved type unchanged; the saved code
                    // is also used as the spinner position, so the two line up only while these
                    // codes equal their positions.
                    SettingUtils.setJzBaoBaType(BaoBaType.JINGZHUN.getCode());
                } else if (i == 1) {
                    SettingUtils.setJzBaoBaType(BaoBaType.HUANSHU.getCode());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // 当没有选择时的回调，未实现具体功能
            }
        });
    }

    /**
     * 根据精准射击状态设置精准系统界面
     *
     * @param isJZShoot 如果为true，则显示精准系统的相关界面组件；如果为false，则隐藏这些组件。
     */
    private void jzSystemSet(boolean isJZShoot) {
        // 判断是否显示精准系统界面组件
        if (isJZShoot) {
            // 显示报靶类型布局
            binding.lyBaobaType.setVisibility(View.VISIBLE);
            // 显示射击音频布局
            binding.lyShootAudio.setVisibility(View.VISIBLE);
            // 显示射击结束布局
            binding.lyShootEnd.setVisibility(View.VISIBLE);
        } else {
            // 隐藏报靶类型布局
            binding.lyBaobaType.setVisibility(View.GONE);
            // 隐藏射击音频布局
            binding.lyShootAudio.setVisibility(View.GONE);
            // 隐藏射击结束布局
            binding.lyShootEnd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so the owner is not held past the view's lifetime.
        onChangeListener = null;
    }
}
