/*
 * Hosts the precise-shooting screen: on creation it stores that shoot-system type in settings,
 * then puts one JingZhunShootFragment into the fl_main container, reusing a fragment already there
 * instead of adding another. Serial-port handling given to the activity is passed on to that
 * fragment.
 */
package com.garrato.jzjbfighting.target.shootsystem.jingzhun;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.ShootActivity;
import com.garrato.jzjbfighting.databinding.ActivityEmptyBinding;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;

public class JingZhunShootActivity extends ShootActivity {

    private ActivityEmptyBinding binding;

    private JingZhunShootFragment jingZhunShootFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmptyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // The setting is written before the fragment is attached, so it is already set when the
        // fragment is created.
        SettingUtils.ShootSystemUtil.setShootSystem(ShootSystemTypeEnum.精准射击.getCode());

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the fragment itself, so looking it up
        // first keeps a second copy from being stacked in fl_main.
        jingZhunShootFragment = (JingZhunShootFragment) fragmentManager.findFragmentById(R.id.fl_main);
        if (jingZhunShootFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            jingZhunShootFragment = new JingZhunShootFragment();
            transaction.add(R.id.fl_main, jingZhunShootFragment);
            transaction.commit();
        }
    }


    @Override
    public void setSerialportUtils(SerialportUtils serialportUtils) {
        // Does nothing until onCreate has set the fragment; the fragment then receives
        // SerialportUtils.getInstance().
        if (jingZhunShootFragment != null)
            jingZhunShootFragment.setSerialportUtils(SerialportUtils.getInstance());
    }
}
