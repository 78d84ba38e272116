/*
 * Builds the print settings panel: it loads an auto-print flag, a company name and a count from
 * SPUtils and SettingUtils into the views and writes each edit straight back, so there is no
 * separate save step. In arrow system mode the container and three edit fields are restyled first.
 * setCheckBox uses AppCtxUtils.isTV() to decide whether the frame or the checkbox takes focus, and
 * an up key on the frame hands focus back to the parent SettingDialog's tab.
 */
package com.garrato.jzjbfighting.target.set;

import android.content.Context;
import android.content.res.Resources;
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
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.FragmentShejiPrintBinding;
import com.garrato.jzjbfighting.target.dialog.SettingDialog;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.SPUtils;

public class SheJiPrintFragment extends Fragment {
    private FragmentShejiPrintBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShejiPrintBinding.inflate(LayoutInflater.from(getContext()));

        boolean arrowSystem = SettingUtils.ShootSystemUtil.isArrowSystem();
        if (arrowSystem) {
            binding.lyMain.setBackgroundResource(R.drawable.arrow_input_bg3);
            Context context = AppCtxUtils.getContext();
            Resources resources = context.getResources();
            binding.lyMain.setPadding(0, resources.getDimensionPixelSize(R.dimen.dp60), resources.getDimensionPixelSize(R.dimen.dp100), 0);

            setEditViewArrowStyle(binding.etShootNumUpdate);
            setEditViewArrowStyle(binding.etCompany);
            setEditViewArrowStyle(binding.etIp);
        }

        boolean aBoolean = SPUtils.getInstance().getBoolean("PRINT_SET_AUTO",false);
        // The saved flag is applied before the listener is attached, so restoring it does not
        // trigger a write back; with no saved value the box starts unchecked.
        binding.cbPrint.setChecked(aBoolean);
        binding.cbPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put("PRINT_SET_AUTO",isChecked);
            }
        });

        String printCompany  = SPUtils.getInstance().getString("PRINT_SET_COMPANY","示例单位");
        // Filled before the watcher is added so the restored name is not saved again; the default
        // text is used only when the key is absent.
        binding.etCompany.setText(printCompany);
        binding.etCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every edit, including an empty string when the field is cleared, unlike
                // the count field below.
                SPUtils.getInstance().put("PRINT_SET_COMPANY",s.toString());
            }
        });

        // The saved int is shown as decimal text, and it is set before the watcher so the initial
        // fill is not parsed and saved back.
        binding.etShootNumUpdate.setText(SettingUtils.getPrintDataNum()+"");
        binding.etShootNumUpdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so clearing it to retype keeps the last saved count:
                // replacing 10 with 25 saves nothing on the clear, then 2, then 25.
                if (TextUtils.isEmpty(s)){
                    return;
                }
                try {
                    SettingUtils.setPrintDataNum(Integer.parseInt(s.toString()));
                } catch (NumberFormatException e) {
                    // A count that is not a valid int leaves the last saved count untouched.
                }
            }
        });

        setTVButton();

        binding.flPrint.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of an up press is handled; the release, other keys, and a
                // parent that is not a SettingDialog all return false so normal focus search
                // proceeds.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP &&event.getAction() == KeyEvent.ACTION_DOWN) {
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof SettingDialog){
                        ((SettingDialog)parentFragment).requestFocusOnSelectedTab();
                        return true;
                    }
                }
                return false;
            }
        });

        return binding.getRoot();
    }

    private void setTVButton() {
        setCheckBox(binding.flPrint,binding.cbPrint);
    }

    /**
     * On touch devices the frame takes focus and a click on it flips the box; on TV the frame has
     * no click listener and cannot take focus, so focus goes to the checkbox itself. The scan and
     * system fragments assign these roles the other way round.
     */
    private void setCheckBox(FrameLayout flPrint, CheckBox cbPrint) {
        boolean tv = AppCtxUtils.isTV();
        if (!tv){
            flPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cbPrint.setChecked(!cbPrint.isChecked());
                }
            });
        }

        flPrint.setFocusable(!tv);
        flPrint.setFocusableInTouchMode(!tv);

        cbPrint.setFocusable(tv);
        cbPrint.setFocusableInTouchMode(tv);
    }

    /**
     * Background first, then an equal dp10 padding on all four sides, since applying a background
     * can replace the view's padding.
     */
    private void setEditViewArrowStyle(EditText editText){
        Context context = AppCtxUtils.getContext();
        Resources resources = context.getResources();
        editText.setBackgroundResource(R.drawable.arrow_button_bg2);
        int padding = resources.getDimensionPixelSize(R.dimen.dp10);
        editText.setPadding(padding,padding,padding,padding);
    }

}
