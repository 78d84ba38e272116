/*
 * Lists past frisbee shooting games from the local database, filtered by an optional round field
 * and an optional date range, and pages through the results 40 rows at a time. The search button
 * resets paging and clears the list. Scrolling to the bottom advances the offset and appends the
 * next batch to the same list the adapter renders. Each query runs on a private single-thread
 * executor, but the caller waits on its Future, so results are applied in order. Tapping a row
 * opens the detail screen with that game's index, user JSON and start timestamp.
 */
package com.garrato.jzjbfighting.target.shootsystem.frisbee.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityFrisbeeGameHistoryBinding;
import com.garrato.jzjbfighting.target.adapter.FrisbeeGameHistoryAdapter;
import com.garrato.jzjbfighting.target.db.bean.FrisbeeShootGameHistory;
import com.garrato.jzjbfighting.target.shootsystem.zhanshu.history.ZhanShuShootRankingActivity;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.BasisTimesUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class FrisbeeGameHistoryActivity extends BaseActivity {

  private ActivityFrisbeeGameHistoryBinding binding;
  private String TAG = FrisbeeGameHistoryActivity.class.getSimpleName();
  private FrisbeeGameHistoryAdapter mFrisbeeGameHistoryAdapter;
  /**
   * Single-thread pool created in onCreate and shut down in onDestroy; it runs every paging query
   * one at a time.
   */
  private ExecutorService executorService;
  /**
   * Backing list shared with the adapter by reference, so it is only cleared or appended to, never
   * replaced, and each change is followed by notifyDataSetChanged.
   */
  private List<FrisbeeShootGameHistory> list;
  /**
   * Zero-based batch counter: the search button sets it to 0, and each load-more adds one before
   * querying.
   */
  private int offset = 0;
  /**
   * Batch size handed to the query alongside offset.
   */
  private int rows = 40;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityFrisbeeGameHistoryBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    executorService = Executors.newSingleThreadExecutor();
    list = new ArrayList<>();

    binding.includeSearch.tvDateFrom.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showYearMonthDayPicker(binding.includeSearch.tvDateFrom);
      }
    });

    binding.inRight.lyTop.setBackgroundColor(
        ContextCompat.getColor(AppCtxUtils.getContext(), R.color.sheji_list_header_bg));

    // The name field is hidden, and search reads it but never passes it to the query, so only the
    // round field and the dates filter results.
    binding.includeSearch.etName.setVisibility(View.GONE);

    binding.titleRight.tvRanking.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(FrisbeeGameHistoryActivity.this, ZhanShuShootRankingActivity.class);
        startActivity(intent);
      }
    });

    // The ranking listener above is attached, but the button is hidden here, so it cannot be
    // tapped on this screen.
    binding.titleRight.tvRanking.setVisibility(View.GONE);


    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
    binding.mRecyclerView.setLayoutManager(mLayoutManager);
    mFrisbeeGameHistoryAdapter = new FrisbeeGameHistoryAdapter(list);
    binding.mRecyclerView.setAdapter(mFrisbeeGameHistoryAdapter);

    binding.titleRight.ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    binding.includeSearch.tvReset.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Reset only clears the filters and the keyboard; the current results stay until
            // search is pressed again.
            binding.includeSearch.etName.setText("");
            binding.includeSearch.etJu.setText("");

            binding.includeSearch.tvDateTo.setText("");
            binding.includeSearch.tvDateFrom.setText("");
            closeKeyboard();
          }
        });


    binding.includeSearch.tvDateTo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showYearMonthDayPicker(binding.includeSearch.tvDateTo);
      }
    });

    // Pull-to-refresh is off because fresh searches start from the search button; only load-more
    // is used.
    binding.mSmartRefreshLayout.setEnableRefresh(false);

    binding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        offset++;
        search();
      }
    });
    binding.includeSearch.tvSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Order matters: offset and list must be reset before search() appends, or a new filter's
        // first batch would be added after the old results.
        offset = 0;
        list.clear();
        mFrisbeeGameHistoryAdapter.notifyDataSetChanged();
        // Re-enables load-more, which search() switches off once a batch comes back empty.
        binding.mSmartRefreshLayout.setEnableLoadMore(true);
        search();

      }
    });

    mFrisbeeGameHistoryAdapter.setRecyclerItemClickListener(
        new FrisbeeGameHistoryAdapter.OnRecyclerItemClickListener() {
          @Override
          public void onItemClick(int position) {

            Bundle bundle = new Bundle();
            // Keys must match what FrisbeeHistoryDetailActivity reads: game index and start
            // timestamp as longs, and the user info JSON string under PARAM_DATA.
            bundle.putLong(ConstantUtil.PARAM_GAME, list.get(position).getGame_index());
            bundle.putString(ConstantUtil.PARAM_DATA, list.get(position).getUser_info());
            bundle.putLong(ConstantUtil.PARAM_DATE, list.get(position).getTimestamp());
            gotoIntent(FrisbeeHistoryDetailActivity.class, bundle);
          }
        });

    // Initial load with empty filters and offset 0.
    search();
  }


  /**
   * Builds the date bounds from the text fields, queries one batch off the UI thread, waits for
   * it, and appends it to the list. An empty or null batch leaves the list untouched and turns
   * load-more off, so paging stops at the first empty batch.
   */
  private void search() {

    String name = binding.includeSearch.etName.getText().toString();
    String ju = binding.includeSearch.etJu.getText().toString();
    String formStr = binding.includeSearch.tvDateFrom.getText().toString();
    String toStr = binding.includeSearch.tvDateTo.getText().toString();

    // A bound stays 0 when its field is empty or still shows its default label.
    long form = 0;
    long to = 0;
    if (!TextUtils.isEmpty(formStr) && !"开始日期".equals(formStr)) {
      // The picker writes unpadded text, so a pick of month 3, day 5 becomes year-3-5 00:00:00
      // here; the end bound uses 23:59:59 so the whole end day is included.
      formStr = formStr + " 00:00:00";
      form = BasisTimesUtils.getLongTime(formStr);
    }
    if (!TextUtils.isEmpty(toStr) && !"结束日期".equals(toStr)) {
      toStr = toStr + " 23:59:59";
      to = BasisTimesUtils.getLongTime(toStr);
    }

    // Copies into effectively final locals so the anonymous Callable can capture them.
    long finalForm = form;
    long finalTo = to;
    try {
      //显示加载中
      WaitDialog.show("正在加载");
      Future<List<FrisbeeShootGameHistory>> future = executorService.submit(
          new Callable<List<FrisbeeShootGameHistory>>() {
            @Override
            public List<FrisbeeShootGameHistory> call() throws Exception {
              return GreenDaoManager.getInstance().queryFrisbeeGameList(ju, finalForm, finalTo,
                  offset, rows);
            }
          });
      // Blocks the calling thread until the query finishes, so the wait dialog and the list update
      // happen after the result is ready.
      List<FrisbeeShootGameHistory> rs = future.get();
      WaitDialog.dismiss();
      if (rs != null && rs.size() > 0) {
        list.addAll(rs);
        mFrisbeeGameHistoryAdapter.notifyDataSetChanged();
      }
      // Always ends the load-more animation, whether or not rows arrived.
      binding.mSmartRefreshLayout.finishLoadMore();
      if (rs == null || rs.size() == 0) {
        binding.mSmartRefreshLayout.setEnableLoadMore(false);
      }
    } catch (ExecutionException e) {
      // Query failures and interruption are rethrown unchecked instead of being shown to the user.
      throw new RuntimeException(e);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }

  }

  /** 年月日选择器 */
  private void showYearMonthDayPicker(TextView textView) {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Calendar months are zero-based, so one is added to give the picker a 1–12 month.
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    BasisTimesUtils.showDatePickerDialog(this, BasisTimesUtils.THEME_HOLO_DARK, "请选择年月日",
        year, month, day, new BasisTimesUtils.OnDatePickerListener() {
          @Override
          public void onConfirm(int year, int monthOfYear, int dayOfMonth) {
            // Writes year-month-day with no zero padding; search() adds the time of day to this
            // text before parsing it.
            textView.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
          }

          @Override
          public void onCancel() {
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Lets any queued query finish, but accepts no new tasks.
    executorService.shutdown();
    super.onDestroy();
  }
}
