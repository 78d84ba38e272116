/*
 * Hosts the competitive shooting screen. It records competitive shooting as the current mode
 * through SettingUtils and places CompetitiveShootFragment into fl_main.
 */
package com.garrato.jzjbfighting.target.shootsystem.competitive;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.databinding.ActivityEmptyBinding;
import com.garrato.jzjbfighting.target.type.ShootSystemTypeEnum;
import com.garrato.jzjbfighting.target.util.SettingUtils;

/**
 * 竞技射击
 */
public class CompetitiveShootActivity extends BaseActivity {
    private ActivityEmptyBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEmptyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // 开启事务
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // 把fragment添加到
        SettingUtils.ShootSystemUtil.setShootSystem(ShootSystemTypeEnum.竞技射击.getCode());
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a second copy.
        if (savedInstanceState == null) {
            CompetitiveShootFragment fragment = new CompetitiveShootFragment();
            transaction.add(R.id.fl_main, fragment);
            transaction.commit();
        }
    }

}
