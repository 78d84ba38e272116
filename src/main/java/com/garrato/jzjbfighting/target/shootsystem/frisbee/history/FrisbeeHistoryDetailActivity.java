/*
 * Shows one finished frisbee game: a left-hand fragment with the per-user grid rebuilt from the
 * JSON the list screen passed in, a right-hand list of every shot row for the game index, and the
 * sum of their scores. onCreate reads the extras and parses the user map before addTarget, because
 * the fragment needs that map when it builds its view. The print button, shown only when
 * AppCtxUtils.isChuanKou() is true in onResume, prints through MyPrintUtil using the fragment's
 * sorted user map.
 */
package com.garrato.jzjbfighting.target.shootsystem.frisbee.history;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityFrisbeeHistoryDetailBinding;
import com.garrato.jzjbfighting.target.adapter.FrisbeeRightAdapter;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootHistory;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.thread.AsyncExecutor;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class FrisbeeHistoryDetailActivity extends BaseActivity {

  private ActivityFrisbeeHistoryDetailBinding binding;
  /**
   * Defaults to 0 when the launching intent carries no game index.
   */
  private long game_index;
  private List<FrisbeeShootHistory> list;
  private FrisbeeRightAdapter mFrisbeeRightAdapter;
  private Map<Integer, FrisbeeGunUserBean> userBeanMap;
  private FrisbeeTargetDetailFragment targetDetailFragment;
  private long startTime = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityFrisbeeHistoryDetailBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    game_index = getIntent().getLongExtra(ConstantUtil.PARAM_GAME, 0);
    startTime = getIntent().getLongExtra(ConstantUtil.PARAM_DATE, 0);
    binding.tvTime.setText(DateUtil.timeStampDateYYMMDDHHMMSS(startTime));

    String jsonString = getIntent().getStringExtra(ConstantUtil.PARAM_DATA);

    // TypeToken keeps the generic Integer-keyed map type so Gson can deserialize it as
    // Map<Integer, FrisbeeGunUserBean>.
    Type type = new TypeToken<Map<Integer, FrisbeeGunUserBean>>() {
    }.getType();
    userBeanMap = GsonUtil.fromJson(jsonString, type);
    list = new ArrayList<>();

    View rootView = getWindow().getDecorView();
    // Debug hook that logs every focus move in the window; it has no effect on behaviour.
    rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(
        new ViewTreeObserver.OnGlobalFocusChangeListener() {
          @Override
          public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // 获取全局焦点变化日志
            Log.e("FocusDebug", "焦点从 " + oldFocus + " 到 " + newFocus);
          }
        });


    // init must run before search, since it creates the list and adapter that search fills;
    // addTarget must follow the map parse above.
    init();
    addTarget();

    search();
  }

  private void init() {
    binding.titleRight.tvTitle.setText("历史记录详情");
    // Replaces the list made in onCreate; this instance is the one the adapter holds and search
    // fills.
    list = new ArrayList<>();
    mFrisbeeRightAdapter = new FrisbeeRightAdapter(this, list);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

    binding.mRecyclerView.setLayoutManager(mLayoutManager);
    binding.mRecyclerView.setAdapter(mFrisbeeRightAdapter);
    binding.btnPrint.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        MyPrintUtil mMyPrintUtil = new MyPrintUtil();
        // Reads the map from the fragment's adapter, which exists only after the fragment's view
        // has been created.
        mMyPrintUtil.frisbeePrint(game_index, startTime, targetDetailFragment.getUserBeanMap());
      }
    });

    binding.titleRight.ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void addTarget() {
    targetDetailFragment = new FrisbeeTargetDetailFragment();

    targetDetailFragment.setUserBeanMap(userBeanMap);

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fm.beginTransaction();
    fragmentTransaction.add(R.id.fl_firsbee_detail_left, targetDetailFragment);
    // Allowing state loss lets the commit go through even if state was already saved; the fragment
    // would then not be restored with it.
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The printer is connected again on every resume, and the button shows only in this mode.
    if (AppCtxUtils.isChuanKou()) {
      USBUtil.getInstance().PrinterConnect();
      binding.btnPrint.setVisibility(View.VISIBLE);
    } else {
      binding.btnPrint.setVisibility(View.GONE);
    }
  }

  /**
   * Loads all shot rows for game_index synchronously by waiting on the shared executor's Future.
   * It replaces the list contents and totals the scores: rows scoring 3, 0 and 2 show 5. A null
   * result leaves the total text unchanged and the list empty.
   */
  private void search() {
    list.clear();

    Future<List<FrisbeeShootHistory>> future = AsyncExecutor.getInstance()
        .submit(new Callable<List<FrisbeeShootHistory>>() {

          @Override
          public List<FrisbeeShootHistory> call() throws Exception {
            return GreenDaoManager.getInstance().queryFrisbeeDetail(game_index);
          }
        });

    try {
      List<FrisbeeShootHistory> rs = future.get();
      if (rs != null) {
        list.addAll(rs);
        int allscore = 0;
        for (int i = 0; i < rs.size(); i++) {
          FrisbeeShootHistory mShootHistory = rs.get(i);
          allscore += mShootHistory.getScore();
        }
        binding.tvCount.setText(String.valueOf(allscore));
      }
    } catch (ExecutionException e) {
      // Failures are rethrown unchecked, so a failed query ends onCreate with an exception.
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    mFrisbeeRightAdapter.notifyDataSetChanged();
  }
}
