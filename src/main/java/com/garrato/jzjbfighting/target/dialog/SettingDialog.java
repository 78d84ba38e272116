/*
 * Shows a settings dialog whose tab strip is driven by the ordered title list mTitleDataList, with
 * one child page per title in the container R.id.fl_dialog_set. onCreate drops child fragments
 * restored from saved state and reads the shoot system. onViewCreated fills the title list and
 * rebuilds the tabs, and onStart sizes the window and shows the first page. Each tab selection
 * maps its position back to a title and calls switchFragment, which creates each page on first use
 * and later only hides or shows it. Callbacks from the system page can rebuild the list when the
 * shoot system or connection mode changes, and onDestroyView clears the binding and child pages.
 */
package com.garrato.jzjbfighting.target.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.DialogSettingBinding;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.target.set.SetFrisbeeFragment;
import com.garrato.jzjbfighting.target.set.SheJiBaMianFragment;
import com.garrato.jzjbfighting.target.set.SheJiBluetoothFragment;
import com.garrato.jzjbfighting.target.set.SheJiChuanKouFragment;
import com.garrato.jzjbfighting.target.set.SheJiPrintFragment;
import com.garrato.jzjbfighting.target.set.SheJiScanSetFragment;
import com.garrato.jzjbfighting.target.set.SheJiSystemFragment;
import com.garrato.jzjbfighting.target.set.SheJiUsbFragment;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.ClickUtils;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The tab title constants are both the text shown on each tab and the keys switchFragment matches
 * with equals, so a title and its page stay tied through the string alone.
 */
public class SettingDialog extends DialogFragment {
    private DialogSettingBinding binding;
    private final String TAB_SYSTEM = "系统";
    private final String TAB_BLUE = "蓝牙";
    private final String TAB_CHUANKOU = "串口";
    private final String TAB_BAMIAN = "靶面";
    private final String TAB_SCAN="扫码";
    private final String TAB_PRINT="打印";
    private final String TAB_FRISBEE="飞碟";

    /**
     * Page fields stay null until their tab is first opened; hideAll and clearChildFragments skip
     * the null ones, and clearChildFragments resets them so a new view creates fresh pages.
     */
    private SheJiSystemFragment sheJiSystemFragment;
    private SheJiBluetoothFragment sheJiBluetoothFragment;
    private SheJiUsbFragment sheJiUsbFragment;
    private SheJiChuanKouFragment sheJiChuanKouFragment;
    private SheJiScanSetFragment sheJiScanSetFragment;
    private SheJiBaMianFragment sheJiBaMianFragment;
    private SheJiPrintFragment sheJiPrintFragment;
    private SetFrisbeeFragment setFrisbeeFragment;
    private RxPermissions rxPermissions;
    private FragmentManager mManager;
    /**
     * Order in this list equals tab order: setmFragments adds tabs in list order, and
     * onTabSelected reads the title back by tab position.
     */
    private List<String> mTitleDataList;
    /**
     * Read in onCreate and replaced by the system page's systemChange callback; it picks the arrow
     * or the green styling and the first page onStart shows.
     */
    private int systemType;
    /**
     * Holds the last isJzBlue result from showOtherTab, where it decides whether tab 1 or tab 0 is
     * selected by default.
     */
    private boolean isBlue;

    /**
     * 让当前选中的tab获取焦点
     */
    public void requestFocusOnSelectedTab() {
        // Returns quietly when called before onCreateView or after onDestroyView has nulled the
        // binding.
        if (binding==null||binding.tabLayout==null){
            return;
        }
        TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(
                binding.tabLayout.getSelectedTabPosition());
        if (selectedTab != null) {
            View tabView = selectedTab.view;
            if (tabView != null) {
                tabView.requestFocus();
            }
        }
    }

    /**
     * DialogFragment needs a public no-argument constructor so the framework can recreate the
     * dialog after a configuration change.
     */
    public SettingDialog() {

    }

    /**
     * show时offset传了getTabPosition
     */
    public static void showF(FragmentManager fm, int getTabPosition) {
        // Only IllegalStateException is caught, which show throws when the host's state is already
        // saved; a fast repeat tap returns before any dialog is built.
        try {
            if (ClickUtils.isFastClick()) {
                return;
            }
            SettingDialog dialog = new SettingDialog();
            dialog.show(fm, "SettingDialog");
            // show commits asynchronously, so the view does not exist yet; openOtherPager
            // therefore waits before it selects the requested tab.
            dialog.openOtherPager(getTabPosition);
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * When restored, the child manager brings back the old pages, but the page fields are null, so
     * switchFragment would add duplicate pages on top of them; removing them all and executing at
     * once leaves an empty container first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里判断savedInstanceState,如果存在Fragment则清掉Fragments(最好清掉Fragment的所有监听)
        if (null != savedInstanceState) {
            mManager = getChildFragmentManager();

            FragmentTransaction transaction = mManager.beginTransaction();
            List<Fragment> fragments = mManager.getFragments();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
            mManager.executePendingTransactions();
        }
        rxPermissions = new RxPermissions(this);
        systemType = SettingUtils.ShootSystemUtil.getShootSystem();
    }

    /**
     * Builds the window without a title bar and with a transparent background, so the layout's own
     * backgrounds are the only ones drawn; touches outside do not close it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog content is set, which is why it is done here
        // rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * The binding is kept for every later view access and set back to null in releaseResources.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Any exception thrown while building tabs and styles closes the dialog without saving state,
     * instead of leaving a half-built panel open.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            init();
        }catch (Exception e) {
            dismissAllowingStateLoss();
        }
    }


    /**
     * True only when the connection type is BLUE and either the stored systemType is 模拟射箭 or the
     * current system is neither the GangBanBa nor the Frisbee system; otherwise false whatever the
     * connection type.
     */
    private boolean isJzBlue() {
        if (systemType == ShootSystemTypeEnum.模拟射箭.getCode()
                || !(SettingUtils.ShootSystemUtil.isGangBanBaShootSystem()
                ||SettingUtils.ShootSystemUtil.isFrisbeeShootSystem())) {
            return SettingUtils.getTongXunType() == ConnectionModes.BLUE.getCode();
        }
        return false;
    }

    /**
     * Unlike isJzBlue, this checks only the stored connection type and ignores the shoot system.
     */
    private boolean isBlue() {
        return SettingUtils.getTongXunType() == ConnectionModes.BLUE.getCode();
    }

    /**
     * Builds the close button behaviour and the title list; it is called once from onViewCreated.
     */
    private void init() {
        //确保 Fragment 附加到 Activity 并且当前有 Context
        //再次确保 Fragment 仍然附加到 Activity
        if (getContext()==null) {
            return;
        }
        if (isDetached()) {
            return;
        }
        // The list must exist before addTab or showOtherTab run, since both change it in place.
        mTitleDataList = new ArrayList<>();
        // At this point the tab strip is still empty, so only the close button, title and parent
        // backgrounds change; tab colours are set again after setmFragments adds tabs.
        setStyle();
        if (getChildFragmentManager().isDestroyed()){
            return;
        }
        mManager = getChildFragmentManager();
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Key handling keeps D-pad focus on the close button for left and right, and sends down to
        // the selected tab.
        binding.ivClose.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming left and right keeps focus from moving sideways off the button.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // Only the key press moves focus, so the matching key release does not move it
                    // a second time.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(
                                binding.tabLayout.getSelectedTabPosition());
                        if (selectedTab != null) {
                            View tabView = selectedTab.view;
                            if (tabView != null) {
                                tabView.requestFocus();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });

        //是否展示蓝牙界面
        if (SettingUtils.ShootSystemUtil.getShootSystem() == ShootSystemTypeEnum.竞技射击.getCode()) {
            // For 竞技射击 only TAB_BLUE goes into the title list here; onStart then switches to that
            // page directly.
            addTab(TAB_BLUE, 0);
        } else {
            showOtherTab();
        }
        // D-pad focus handling on the tabs is installed only when AppCtxUtils.isChuanKou() is
        // false.
        if (!AppCtxUtils.isChuanKou()) {
            tabFocusChange();
        }
    }

    /**
     * Called from init before tabs exist and again from setmFragments after the tabs are rebuilt,
     * so the first tab gets the selected look.
     */
    private void setStyle() {
        if (systemType == ShootSystemTypeEnum.模拟射箭.getCode()) {
            setArrowStyle();
        } else {
            setJZStyle();
        }
    }

    /**
     * Runs each time the dialog is started again, so the window size, the first page and the tab 0
     * selection are all applied again on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            int h = DisplayUtil.getScreenHeight();
            int w = DisplayUtil.getScreenWidth();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Window is half the screen width and 80 percent of its height, e.g. a 1920 by 1080
            // screen gives 960 by 864, centred.
            layoutParams.width = (int) (w * 0.5);
            layoutParams.height = (int) (h * 0.8);
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
        }

        // Uses the stored systemType, so a system changed through the system page affects this
        // choice on the next start.
        if (systemType == ShootSystemTypeEnum.竞技射击.getCode()) {
            //首先展示蓝牙页面
            switchFragment(TAB_BLUE);
        } else {
            //首先展示系统页面
            switchFragment(TAB_SYSTEM);
        }

        // Posted so it runs after the tab views are laid out; reselecting an already selected tab
        // goes to onTabReselected, which does nothing.
        binding.tabLayout.post(() -> {
            TabLayout.Tab tab2 = binding.tabLayout.getTabAt(0);
            if (tab2 != null) {
                tab2.select();
            }
        });
    }

    /**
     * Rebuilds the tab strip from mTitleDataList and attaches the one listener that turns a tab
     * selection into a page switch.
     */
    private void setmFragments() {
        // Removing the old tabs and listeners first keeps a rebuild after a mode change from
        // doubling tabs or firing switchFragment twice per selection.
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.clearOnTabSelectedListeners();
        // TabLayout selects the first tab added to an empty strip; no listener is attached yet, so
        // that selection does not switch pages, and showOtherTab or onStart selects a tab
        // afterwards.
        for (String title : mTitleDataList) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title));
        }
        // setStyle must run before the listener is added, because setJZStyle clears all tab
        // listeners and would remove a listener added earlier.
        setStyle();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                updateTabBackground(tab, true);
                // The position indexes the title list, which matches because the tabs were just
                // added in list order.
                String title = mTitleDataList.get(tab.getPosition());
                switchFragment(title);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                updateTabBackground(tab, false);
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Arrow mode swaps drawables and every other system swaps between two green colours;
     * requireContext throws if the dialog is no longer attached.
     */
    private void updateTabBackground(TabLayout.Tab tab, boolean isSelected) {
        if (systemType == ShootSystemTypeEnum.模拟射箭.getCode()) {
            tab.view.setBackgroundResource(isSelected ? R.drawable.arrow_input_bg3 : R.drawable.arrow_button_bg2);
        } else {
            tab.view.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    isSelected ? R.color.sheji_green_bg : R.color.sheji_green));
        }
    }


    /**
     *  检查生命周期状态
     */
    private boolean isStateInvalid() {
        // The order matters: when the fragment is not added the check stops before
        // getChildFragmentManager, which throws when there is no host.
        return !isAdded() || isDetached() || getContext() == null||getChildFragmentManager().isDestroyed();
    }

    /**
     * Hides every created page and adds or shows the requested one in the same transaction, so
     * exactly one page is visible; an unknown title only hides, leaving the container empty.
     */
    private void switchFragment(String title) {
        if (isStateInvalid()) {
            return;
        }
        if (getChildFragmentManager().isDestroyed()){
            return;
        }
        try {
            // commitAllowingStateLoss lets a tab switch after onSaveInstanceState go through
            // instead of throwing, and the page state from that switch is not saved.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // A page hidden here and then shown later in the same transaction ends up visible,
            // because the operations run in order.
            hideAll(ft);
            if (TAB_SYSTEM.equals(title)) {
                if (sheJiSystemFragment == null) {
                    sheJiSystemFragment = new SheJiSystemFragment();
                    // The listener is attached once, when the page is first created, and removed
                    // again in clearChildFragments.
                    sheJiSystemFragment.setOnChangeListener(new SheJiSystemFragment.OnChangeListener() {
                        @Override
                        public void systemChange(int systemType) {
                            SettingDialog.this.systemType = systemType;
                            showOtherTab();
                        }

                        @Override
                        public void chuanKouAndBluetoothChange(int pos) {
                            Log.i("ContentValues", "通讯方式切换：" + pos);
                            // Reads the previous mode with pos as the default, so with no stored
                            // value spType equals pos and no tab swap happens; e.g. stored BLUE
                            // and pos SERIALPORT give spType BLUE, which is not SERIALPORT, so
                            // toChuanKou runs.
                            int spType = SPUtils.getInstance().getInt("TONG_XUN_TYPE", pos);
                            SPUtils.getInstance().put("TONG_XUN_TYPE", pos);
                            // The new value is already saved above, so isBlue and isJzBlue see the
                            // new mode when the tabs are rebuilt.
                            if (pos == ConnectionModes.SERIALPORT.getCode()) {
                                //串口
                                if (spType != ConnectionModes.SERIALPORT.getCode()) {
                                    toChuanKou();
                                }
                                SerialPortManagerUtil.getInstance().isForbidShootData = false;
                            } else {
                                //蓝牙
                                if (spType != ConnectionModes.BLUE.getCode()) {
                                    toBluetooth();
                                }
                                // Any pos other than SERIALPORT takes this branch and is handled
                                // like BLUE.
                                SerialPortManagerUtil.getInstance().isForbidShootData = true;
                            }
                        }
                    });
                    ft.add(R.id.fl_dialog_set, sheJiSystemFragment);
                } else {
                    ft.show(sheJiSystemFragment);
                }
            } else if (TAB_BLUE.equals(title)) {
                if (sheJiBluetoothFragment == null) {
                    sheJiBluetoothFragment = new SheJiBluetoothFragment();
                    ft.add(R.id.fl_dialog_set, sheJiBluetoothFragment);
                } else {
                    ft.show(sheJiBluetoothFragment);
                }
            } else if (TAB_CHUANKOU.equals(title)) {
                // The same TAB_CHUANKOU title opens the ChuanKou page or the Usb page, depending
                // on AppCtxUtils.isChuanKou(); each is cached in its own field.
                if (AppCtxUtils.isChuanKou()) {
                    if (sheJiChuanKouFragment == null) {
                        sheJiChuanKouFragment = new SheJiChuanKouFragment();
                        ft.add(R.id.fl_dialog_set, sheJiChuanKouFragment);
                    } else {
                        ft.show(sheJiChuanKouFragment);
                    }
                } else {
                    if (sheJiUsbFragment == null) {
                        sheJiUsbFragment = new SheJiUsbFragment();
                        ft.add(R.id.fl_dialog_set, sheJiUsbFragment);
                    } else {
                        ft.show(sheJiUsbFragment);
                    }
                }
            } else if (TAB_BAMIAN.equals(title)) {
                if (sheJiBaMianFragment == null) {
                    sheJiBaMianFragment = new SheJiBaMianFragment();
                    ft.add(R.id.fl_dialog_set, sheJiBaMianFragment);
                } else {
                    ft.show(sheJiBaMianFragment);
                }
            } else if (TAB_PRINT.equals(title)) {
                if (sheJiPrintFragment==null) {
                    sheJiPrintFragment = new SheJiPrintFragment();
                    ft.add(R.id.fl_dialog_set, sheJiPrintFragment);
                } else {
                    ft.show(sheJiPrintFragment);
                }
            } else if (TAB_SCAN.equals(title)) {
                if (sheJiScanSetFragment==null) {
                    sheJiScanSetFragment = new SheJiScanSetFragment();
                    ft.add(R.id.fl_dialog_set, sheJiScanSetFragment);
                } else {
                    ft.show(sheJiScanSetFragment);
                }
            } else if (TAB_FRISBEE.equals(title)) {
                if (setFrisbeeFragment==null) {
                    setFrisbeeFragment = new SetFrisbeeFragment();
                    ft.add(R.id.fl_dialog_set, setFrisbeeFragment);
                } else {
                    ft.show(setFrisbeeFragment);
                }
            }
            // Only IllegalStateException from building or committing the transaction is caught;
            // other exceptions reach the caller.
            ft.commitAllowingStateLoss();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }

    }

    /**
     * Queues a hide for every created page; null fields mean the page was never opened and are
     * skipped.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (sheJiSystemFragment != null) {
            transaction.hide(sheJiSystemFragment);
        }
        if (sheJiBluetoothFragment != null) {
            transaction.hide(sheJiBluetoothFragment);
        }
        if (sheJiChuanKouFragment != null) {
            transaction.hide(sheJiChuanKouFragment);
        }
        if (sheJiUsbFragment != null) {
            transaction.hide(sheJiUsbFragment);
        }
        if (sheJiBaMianFragment != null) {
            transaction.hide(sheJiBaMianFragment);
        }
        if (sheJiPrintFragment != null) {
            transaction.hide(sheJiPrintFragment);
        }
        if (sheJiScanSetFragment != null) {
            transaction.hide(sheJiScanSetFragment);
        }
        if (setFrisbeeFragment != null) {
            transaction.hide(setFrisbeeFragment);
        }
    }

    /**
     * Tab views live inside the TabLayout's first child, the tab strip, so they are fetched from
     * there by index rather than from the TabLayout itself.
     */
    private void tabFocusChange() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            ViewGroup tabGroup = (ViewGroup) binding.tabLayout.getChildAt(0);
            View tabView;
            tabView = tabGroup.getChildAt(i);
            if (tabView != null) {
                tabView.setFocusable(true);

                // Moving D-pad focus onto a tab clicks it, so focus alone selects the tab and
                // switches the page.
                tabView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        tabView.performClick();
                    }
                });
            }
        }
    }

    /**
     * Green style for every system except 模拟射箭; tab 0 gets the selected colour and the others the
     * plain one.
     */
    private void setJZStyle() {
        binding.ivClose.setBackgroundResource(R.drawable.selector_tv_jz_color_cor10);
        binding.tvTitle.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sheji_green));
        binding.clParent.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sheji_green));
        // This removes every tab listener, including the one setmFragments adds, which is why
        // setmFragments calls setStyle before adding its listener.
        binding.tabLayout.clearOnTabSelectedListeners();
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                if (i == 0) {
                    tab.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sheji_green_bg));
                } else {
                    tab.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sheji_green));
                }
            }
        }
    }

    /**
     * Arrow style for 模拟射箭; unlike setJZStyle it leaves tab listeners in place and sets the first
     * tab's selected drawable.
     */
    private void setArrowStyle() {
        binding.ivClose.setBackgroundResource(R.drawable.selector_tv_arrow_close_cor10);
        binding.tvTitle.setBackgroundResource(R.drawable.arrow_button_bg2);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                if (i == 0) {
                    tab.view.setBackgroundResource(R.drawable.arrow_input_bg3);
                } else {
                    tab.view.setBackgroundResource(R.drawable.arrow_button_bg2);
                }
            }
        }
    }

    /**
     * Rebuilds the title list for the current shoot system, read fresh from SettingUtils rather
     * than from systemType. TAB_SYSTEM is at 0, TAB_BLUE or TAB_CHUANKOU at 1, then pages for that
     * system, with TAB_PRINT only when AppCtxUtils.isChuanKou() is true; e.g. 模拟射箭 with BLUE and
     * isChuanKou gives SYSTEM, BLUE, BAMIAN, PRINT, SCAN.
     */
    private void showOtherTab() {
        int currentSystem = SettingUtils.ShootSystemUtil.getShootSystem();
        // addTab skips titles already present, so a rebuild keeps surviving titles where they are
        // and deleteTab drops pages the new system does not use; each insert position must be no
        // larger than the list size or List.add throws.
        addTab(TAB_SYSTEM, 0);
        if (currentSystem == ShootSystemTypeEnum.模拟射箭.getCode()) {
            if (isBlue()) {
                deleteTab(TAB_CHUANKOU);
                addTab(TAB_BLUE, 1);
            } else {
                deleteTab(TAB_BLUE);
                addTab(TAB_CHUANKOU, 1);
            }
            addTab(TAB_BAMIAN, 2);
            if (AppCtxUtils.isChuanKou()) {
                addTab(TAB_PRINT, 3);
                addTab(TAB_SCAN, 4);
            } else {
                addTab(TAB_SCAN, 3);
            }
        } else {
            // Non-arrow systems get the green parent background here as well as through
            // setJZStyle.
            binding.clParent.setBackgroundColor(AppCtxUtils.getContext().getColor(R.color.sheji_green));
            if (currentSystem == ShootSystemTypeEnum.战术射击.getCode()) {
                deleteTab(TAB_BAMIAN);
                deleteTab(TAB_FRISBEE);
                if (isBlue()) {
                    deleteTab(TAB_CHUANKOU);
                    addTab(TAB_BLUE, 1);
                } else {
                    deleteTab(TAB_BLUE);
                    addTab(TAB_CHUANKOU, 1);
                }
                if (AppCtxUtils.isChuanKou()) {
                    addTab(TAB_PRINT, 2);
                    addTab(TAB_SCAN, 3);
                } else {
                    addTab(TAB_SCAN, 2);
                }
            } else if (currentSystem == ShootSystemTypeEnum.飞碟射击.getCode()) {
                deleteTab(TAB_BAMIAN);
                if (isBlue()) {
                    deleteTab(TAB_CHUANKOU);
                    addTab(TAB_BLUE, 1);
                } else {
                    deleteTab(TAB_BLUE);
                    addTab(TAB_CHUANKOU, 1);
                }
                addTab(TAB_FRISBEE, 2);
                if (AppCtxUtils.isChuanKou()) {
                    addTab(TAB_PRINT, 3);
                    addTab(TAB_SCAN, 4);
                } else {
                    addTab(TAB_SCAN, 3);
                }
            } else if (currentSystem == ShootSystemTypeEnum.精准射击.getCode()) {
                deleteTab(TAB_FRISBEE);
                if (isBlue()) {
                    deleteTab(TAB_CHUANKOU);
                    addTab(TAB_BLUE, 1);
                } else {
                    deleteTab(TAB_BLUE);
                    addTab(TAB_CHUANKOU, 1);
                }
                addTab(TAB_BAMIAN, 2);
                if (AppCtxUtils.isChuanKou()) {
                    addTab(TAB_PRINT, 3);
                    addTab(TAB_SCAN, 4);
                } else {
                    addTab(TAB_SCAN, 3);
                }
            }
        }
        // The list is final at this point, so the tab strip is rebuilt from it once.
        setmFragments();
        // When isJzBlue holds, tab 1 is selected, which is where TAB_BLUE was placed above;
        // otherwise tab 0, TAB_SYSTEM.
        isBlue = isJzBlue();
        if (isBlue) {
            binding.tabLayout.post(() -> {
                TabLayout.Tab tab2 = binding.tabLayout.getTabAt(1);
                if (tab2 != null) {
                    tab2.select();
                }
            });
        } else {
            //设置默认选中的tab
            binding.tabLayout.post(() -> {
                TabLayout.Tab tab2 = binding.tabLayout.getTabAt(0);
                if (tab2 != null) {
                    tab2.select();
                }
            });
        }
    }

    /**
     * 打开对应的tab页
     */
    public void openOtherPager(int getTabPosition) {
        // The Handler posts on the calling thread's Looper; after one second the tab at the given
        // index is selected if the view still exists and the index is in range, otherwise nothing
        // happens.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The binding check covers a dialog closed within the delay, since onDestroyView
                // sets the binding to null.
                if (binding != null && binding.tabLayout.getTabAt(getTabPosition) != null) {
                    binding.tabLayout.getTabAt(getTabPosition).select();
                }
            }
        }, 1000);
    }

    /**
     * 切换到蓝牙模式
     */
    private void toBluetooth() {
        // Puts TAB_BLUE in position 1 in place of TAB_CHUANKOU, rebuilds the tabs, and then posts
        // a MessageEvent with code 20.
        deleteTab(TAB_CHUANKOU);
        addTab(TAB_BLUE, 1);
        setmFragments();
        // The page of the removed title is not destroyed; it stays hidden in its field until
        // clearChildFragments.
        EventBus.getDefault().post(new MessageEvent(20));
    }

    /**
     * 切换到串口模式
     */
    private void toChuanKou() {
        // The Bluetooth page is told to close before its tab is removed; it is only called if that
        // page was ever created.
        if (sheJiBluetoothFragment != null) {
            sheJiBluetoothFragment.close();
        }
        deleteTab(TAB_BLUE);
        addTab(TAB_CHUANKOU, 1);
        setmFragments();
        // Posts a MessageEvent with code 1 after the tab strip is rebuilt.
        EventBus.getDefault().post(new MessageEvent(1));
    }

    /**
     * 添加tab
     */
    private void addTab(String title, int position) {
        // Adding an existing title is a no-op, which keeps titles unique and keeps the
        // position-to-title mapping one to one.
        if (mTitleDataList.contains(title)) {
            return;
        }
        // Entries from position onward shift one place right; a position beyond the list size
        // throws IndexOutOfBoundsException.
        mTitleDataList.add(position, title);
    }

    /**
     * 删除tab
     */
    private void deleteTab(String title) {
        // A title not in the list is ignored, so showOtherTab can delete titles without checking
        // first.
        int index = mTitleDataList.indexOf(title);
        if (index == -1) {
            return;
        }
        mTitleDataList.remove(index);
    }

    /**
     * The binding is cleared before the pages are removed; later callbacks that check for a null
     * binding then skip their work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
        clearChildFragments();
    }

    /**
     * Removes every created page in one transaction and nulls its field, so the next view starts
     * with a clean set of pages.
     */
    private void clearChildFragments() {
        FragmentManager childFm = getChildFragmentManager();
        //这里的fm是childFragmentManager
        if (childFm.isDestroyed()) {
            // A destroyed manager takes no new transactions, so nothing is removed in that case.
            return;
        }
        FragmentTransaction transaction = childFm.beginTransaction();
        if (sheJiSystemFragment != null) {
            // Clearing the listener first stops the system page from calling back into this dialog
            // after its view is gone.
            sheJiSystemFragment.setOnChangeListener(null);
            transaction.remove(sheJiSystemFragment);
            sheJiSystemFragment = null;
        }

        if (sheJiBluetoothFragment != null) {
            transaction.remove(sheJiBluetoothFragment);
            sheJiBluetoothFragment = null;
        }

        if (sheJiChuanKouFragment != null) {
            transaction.remove(sheJiChuanKouFragment);
            sheJiChuanKouFragment = null;
        }

        if (sheJiUsbFragment != null) {
            transaction.remove(sheJiUsbFragment);
            sheJiUsbFragment = null;
        }

        if (sheJiBaMianFragment != null) {
            transaction.remove(sheJiBaMianFragment);
            sheJiBaMianFragment = null;
        }

        if (sheJiPrintFragment != null) {
            transaction.remove(sheJiPrintFragment);
            sheJiPrintFragment = null;
        }

        if (sheJiScanSetFragment != null) {
            transaction.remove(sheJiScanSetFragment);
            sheJiScanSetFragment = null;
        }

        if (setFrisbeeFragment != null) {
            transaction.remove(setFrisbeeFragment);
            setFrisbeeFragment = null;
        }
        // State loss is allowed because this runs during teardown, which may come after
        // onSaveInstanceState.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only the view binding is released here; child pages are handled separately by
     * clearChildFragments.
     */
    private void releaseResources() {
        binding = null;
    }
}
