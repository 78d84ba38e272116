/*
 * Hosts the frisbee shooting screen. On creation it inflates an empty layout, records the frisbee
 * shoot system in settings and places a FrisbeeShootFragment in fl_main. It then forwards
 * serial-port hookups to that fragment.
 */
package com.garrato.jzjbfighting.target.shootsystem.frisbee;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentTransaction;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.ShootActivity;
import com.garrato.jzjbfighting.databinding.ActivityEmptyBinding;
import com.garrato.jzjbfighting.target.serialport.SerialportUtils;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;

/**
 * 飞碟射击系统
 */
public class FrisbeeShootActivity extends ShootActivity {

    private ActivityEmptyBinding binding;
    private FrisbeeShootFragment frisbeeShootFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmptyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // This runs on every creation, including recreation after a configuration change.
        SettingUtils.ShootSystemUtil.setShootSystem(ShootSystemTypeEnum.飞碟射击.getCode());
        // On a fresh start the fragment is added once. After recreation the FragmentManager has
        // already restored it, so it is looked up in fl_main instead of being added a second time.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            frisbeeShootFragment = new FrisbeeShootFragment();
            fragmentTransaction.add(R.id.fl_main,frisbeeShootFragment);
            fragmentTransaction.commit();
        } else {
            frisbeeShootFragment = (FrisbeeShootFragment) getSupportFragmentManager().findFragmentById(R.id.fl_main);
        }
    }

    @Override
    public void setSerialportUtils(SerialportUtils serialportUtils) {
        if(frisbeeShootFragment != null){
            // Passes the shared instance from SerialportUtils.getInstance() rather than the
            // argument. A call made before the fragment field is set does nothing.
            frisbeeShootFragment.setSerialportUtils(SerialportUtils.getInstance());
        }
    }
}
