/*
 * Fragment that shows a game's users in a five-column grid. The host must call setUserBeanMap
 * before the fragment's view is created, because onCreateView hands that map straight to the
 * adapter. getUserBeanMap then returns the adapter's sorted map, not the map that was passed in.
 */
package com.garrato.jzjbfighting.target.shootsystem.frisbee.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.databinding.FragmentFrisbeeTargetDetailBinding;
import com.garrato.jzjbfighting.target.adapter.FrisbeeUserAdapter;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.thread.SoundPoolHandlerThread;
import com.garrato.jzjbfighting.view.DividerItemDecoration;

import java.util.Map;

public class FrisbeeTargetDetailFragment extends Fragment {

  private FragmentFrisbeeTargetDetailBinding binding;
  private Map<Integer, FrisbeeGunUserBean> userBeanMap;
  private FrisbeeUserAdapter frisbeeUserAdapter;
  private SoundPoolHandlerThread mSoundPoolHandlerThreadShoot;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    // attachToParent is false because the fragment manager attaches the returned root itself.
    binding = FragmentFrisbeeTargetDetailBinding.inflate(inflater, container, false);
    mSoundPoolHandlerThreadShoot = new SoundPoolHandlerThread(R.raw.frisbee);
    userDataInit();

    return binding.getRoot();
  }

  /**
   * Stores the reference only; call it before the fragment is added, since the grid reads it once
   * in onCreateView.
   */
  public void setUserBeanMap(Map<Integer, FrisbeeGunUserBean> userBeanMap) {
    this.userBeanMap = userBeanMap;
  }

  public Map<Integer, FrisbeeGunUserBean> getUserBeanMap() {
    // Valid only after onCreateView, which creates the adapter.
    return frisbeeUserAdapter.getSortMap();
  }

  private void userDataInit() {
    frisbeeUserAdapter = new FrisbeeUserAdapter(getActivity(), true);
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
    binding.mRecyclerView.setLayoutManager(layoutManager);
    binding.mRecyclerView.setAdapter(frisbeeUserAdapter);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1);
    binding.mRecyclerView.addItemDecoration(dividerItemDecoration);

    frisbeeUserAdapter.setMap(userBeanMap);
    frisbeeUserAdapter.notifyDataSetChanged();

    // Keeps the grid from taking focus, so focus is not pulled into the user cells.
    binding.mRecyclerView.setFocusable(false);
    binding.mRecyclerView.setFocusableInTouchMode(false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
