/*
 * Lists arrow game history records page by page, filtered by shooter name, round text and an
 * optional date range. search reads the filter fields, runs queryArrowGameList on a single-thread
 * executor and waits for its result, then appends the rows to the list the adapter shows.
 * Load-more bumps offset and searches again; the search button resets offset and the list first,
 * and an empty page turns load-more off until the next search. Tapping a row copies its fields
 * into a Bundle and opens ArrowHistoryDetailActivity.
 */
package com.garrato.jzjbfighting.target.shootsystem.arrow.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityArrowHistoryBinding;
import com.garrato.jzjbfighting.target.adapter.ArrowGameHistoryAdapter;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootGameHistory;
import com.garrato.jzjbfighting.util.BasisTimesUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.view.SpacesItemDecoration;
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

/**
 * 历史记录
 */
public class ArrowGameHistoryActivity extends BaseActivity {

    private ActivityArrowHistoryBinding binding;
    private ArrowGameHistoryAdapter mArrowGameHistoryAdapter;
    private String TAG = "ArrowGameHistoryActivity";
    /**
     * Created in onCreate and shut down in onDestroy; being single-threaded, queries run one at a
     * time.
     */
    private ExecutorService executorService;
    private List<ArrowShootGameHistory> list;
    /**
     * Passed with rows to the query as the paging position; it starts at 0, grows by one on each
     * load-more and returns to 0 on a new search.
     */
    private int offset = 0;
    private int rows = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityArrowHistoryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        executorService = Executors.newSingleThreadExecutor();
        list = new ArrayList<>();
        binding.inHeader.tlBody.setBackgroundResource(R.drawable.arrow_button_bg2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.mRecyclerView.setLayoutManager(linearLayoutManager);
        mArrowGameHistoryAdapter = new ArrowGameHistoryAdapter(list);
        binding.mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DisplayUtil.getDimen(R.dimen.dp10), 0));
        binding.mRecyclerView.setAdapter(mArrowGameHistoryAdapter);

        binding.mTitleView.tvArrowTitle.setText("历史记录");
        binding.mTitleView.clTitleLeft.setVisibility(View.GONE);
        binding.mTitleView.flHistory.setVisibility(View.GONE);
        binding.mTitleView.flSetting.setVisibility(View.GONE);
        binding.mTitleView.tvBattery.setVisibility(View.GONE);
        binding.mTitleView.ivClose.setImageResource(R.mipmap.close_white);
        binding.mTitleView.flClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pull-to-refresh is off; only loading more at the bottom is allowed.
        binding.mSmartRefreshLayout.setEnableRefresh(false);
        binding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before searching so the next call asks for the following batch,
                // which search appends rather than replaces.
                offset++;
                search();
            }
        });

        mArrowGameHistoryAdapter.setRecyclerItemClickListener(new ArrowGameHistoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes the list shared with the adapter, so each value comes from the
                // row that was tapped.
                bundle.putLong(ConstantUtil.PARAM_USER_ID, list.get(position).getUser_id());
                bundle.putString(ConstantUtil.PARAM_USER_NAME, list.get(position).getUser_name());
                bundle.putLong(ConstantUtil.PARAM_GAME, list.get(position).getGame_index());
                bundle.putFloat(ConstantUtil.PARAM_TOTAL_RINGS, list.get(position).getRing_total_count());
                bundle.putLong(ConstantUtil.PARAM_TIME, list.get(position).getTime());
                bundle.putLong(ConstantUtil.PARAM_DATE, list.get(position).getTimestamp());
                bundle.putInt(ConstantUtil.PARAM_BA_NO, list.get(position).getGun_no());

                gotoIntent(ArrowHistoryDetailActivity.class, bundle);
            }
        });

        binding.includeSearch.tvSearch.requestFocus();
        initClickListener();
        search();
    }

    private void initClickListener() {
        binding.includeSearch.flDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMonthDayPicker(binding.includeSearch.tvDateFrom);
            }
        });
        binding.includeSearch.flDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMonthDayPicker(binding.includeSearch.tvDateTo);
            }
        });
        binding.includeSearch.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search starts again from offset 0 with an empty list and re-enables
                // load-more, which an earlier empty result may have turned off.
                offset = 0;
                list.clear();
                mArrowGameHistoryAdapter.notifyDataSetChanged();
                binding.mSmartRefreshLayout.setEnableLoadMore(true);
                search();
            }
        });
        binding.includeSearch.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the filter fields are cleared; the results already listed stay until the
                // next search.
                resert();
            }
        });
    }

    private void resert() {
        //重置查询条件
        binding.includeSearch.tvDateTo.setText("");
        binding.includeSearch.tvDateFrom.setText("");
        binding.includeSearch.etJu.setText("");
        binding.includeSearch.etName.setText("");
    }

    private void search() {
        String name = binding.includeSearch.etName.getText().toString();
        String juStr = binding.includeSearch.etJu.getText().toString();
        String dateFrom = binding.includeSearch.tvDateFrom.getText().toString();
        String dateTo = binding.includeSearch.tvDateTo.getText().toString();
        // An empty date becomes 0; a set start date covers the day from 00:00:00 and an end date
        // runs to 23:59:59, so the same day in both fields covers that whole day.
        long from = !TextUtils.isEmpty(dateFrom) ? BasisTimesUtils.getLongTime(dateFrom + " 00:00:00") : 0;
        long to = !TextUtils.isEmpty(dateTo) ? BasisTimesUtils.getLongTime(dateTo + " 23:59:59") : 0;
        try {
            WaitDialog.show("正在加载");
            // get() waits on the calling thread until the query finishes, so the wait dialog stays
            // up for the whole query.
            List<ArrowShootGameHistory> dataList = executorService.submit(new Callable<List<ArrowShootGameHistory>>() {
                @Override
                public List<ArrowShootGameHistory> call() throws Exception {
                    return GreenDaoManager.getInstance().queryArrowGameList(name, juStr, from, to, offset, rows);
                }
            }).get();
            WaitDialog.dismiss();
            // Null or empty results add nothing to the list.
            if (dataList != null && dataList.size() > 0) {
                list.addAll(dataList);
                mArrowGameHistoryAdapter.notifyDataSetChanged();
            }
            binding.mSmartRefreshLayout.finishLoadMore();
            // A null or empty page is taken as the end of the data, so load-more is disabled.
            if (dataList == null || dataList.size() == 0) {
                binding.mSmartRefreshLayout.setEnableLoadMore(false);
            }
            binding.includeSearch.tvSearch.requestFocus();
        } catch (ExecutionException e) {
            // Both failures are rethrown unchecked with the cause kept.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 选择年月日
     */
    private void showYearMonthDayPicker(TextView tv) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give the picker a month from 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);

        BasisTimesUtils.showDatePickerDialog(this, BasisTimesUtils.THEME_HOLO_DARK, "请选择年月日", year, month, day, new BasisTimesUtils.OnDatePickerListener() {

            @Override
            public void onConfirm(int year, int month, int day) {
                // Written without zero padding, so month 3 and day 5 end in "-3-5"; search appends
                // a time to this text before converting it.
                tv.setText(year + "-" + month + "-" + day);
            }

            @Override
            public void onCancel() {//取消回调
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The executor is stopped before the base teardown; a query already running may still
        // finish.
        executorService.shutdown();
        super.onDestroy();
    }
}
