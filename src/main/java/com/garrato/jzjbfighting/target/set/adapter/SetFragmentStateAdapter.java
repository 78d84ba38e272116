package com.garrato.jzjbfighting.target.set.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed fragment list. Each position indexes directly into that list.
 */
public class SetFragmentStateAdapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList;

    public SetFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
    }
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(fragmentList == null) return null;
        return fragmentList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list means zero pages, so createFragment is never asked for one.
        if(fragmentList == null) return 0;
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, since each position maps to a fixed fragment in the list, so
        // each page's saved state follows its position.
        return position;
    }

}
