/*
 * Hosts a shooting screen: it records the code of ShootSystemTypeEnum.战术射击 as the current shoot
 * system in SettingUtils, then places a ZhanShuShootFragment in R.id.fl_main and forwards the
 * serial port handle to it.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.ShootActivity;
import com.garrato.jzjbfighting.databinding.ActivityEmptyBinding;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;

public class ZhanShuShootActivity extends ShootActivity {
    private ActivityEmptyBinding binding;
    private ZhanShuShootFragment zhanShuShootFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmptyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        SettingUtils.ShootSystemUtil.setShootSystem(ShootSystemTypeEnum.战术射击.getCode());
        zhanShuShootFragment = (ZhanShuShootFragment) getSupportFragmentManager().findFragmentById(R.id.fl_main);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found, avoiding two stacked copies.
        if (zhanShuShootFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            zhanShuShootFragment = new ZhanShuShootFragment();
            transaction.add(R.id.fl_main, zhanShuShootFragment);
            transaction.commit();
        }
    }

    @Override
    public void setSerialportUtils(SerialportUtils utils) {
        // Does nothing before onCreate has found or created the fragment; otherwise hands it
        // SerialportUtils.getInstance().
        if (zhanShuShootFragment !=null){
            zhanShuShootFragment.setSerialportUtils(SerialportUtils.getInstance());
        }
    }
}
