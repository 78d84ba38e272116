/*
 * Lists saved precise-shooting game records one page at a time, filtered by name, the ju text and
 * an optional date range picked in dialogs. Each query is run as a Callable on a single-thread
 * executor, and search() waits for its result before it updates the view. offset and rows are
 * shared by three callers: the first load, the search button (which sets offset back to 0 and
 * clears list) and load-more (which adds one to offset). Each page is appended to list, which
 * backs the adapter. Tapping a row opens the detail screen with that record's fields, and
 * onDestroy shuts the executor down.
 */
package com.garrato.jzjbfighting.target.shootsystem.jingzhun.history;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityShejiHistoryBinding;
import com.garrato.jzjbfighting.target.adapter.JingZhunGameHistoryAdapter;
import com.garrato.jzjbfighting.target.db.bean.JingZhunShootGameHistory;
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

public class JingZhunGameHistoryActivity extends BaseActivity {

    private String TAG = JingZhunGameHistoryActivity.class.getSimpleName();

    private ActivityShejiHistoryBinding binding;

    /**
     * A single worker runs the queries one at a time; it is created in onCreate and shut down in
     * onDestroy.
     */
    private ExecutorService executorService;

    private JingZhunGameHistoryAdapter mJingZhunGameHistoryAdapter;
    /**
     * Backs the adapter; it grows by one page per search() call and is emptied only by the search
     * button.
     */
    private List<JingZhunShootGameHistory> list;
    /**
     * Counts load-more requests since the last search, starting at 0; it is passed with rows to
     * the query for paging.
     */
    private int offset = 0;
    private int rows = 40; //每页行数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShejiHistoryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        executorService = Executors.newSingleThreadExecutor();

        list = new ArrayList<JingZhunShootGameHistory>();

        binding.includeSearch.tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMonthDayPicker(binding.includeSearch.tvDateFrom);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        binding.mRecyclerView.setLayoutManager(linearLayoutManager);
        mJingZhunGameHistoryAdapter = new JingZhunGameHistoryAdapter(list);
        binding.mRecyclerView.setAdapter(mJingZhunGameHistoryAdapter);
        binding.titleRight.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.includeSearch.tvDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYearMonthDayPicker(binding.includeSearch.tvDateTo);
            }
        });
        // Pull-to-refresh is off, so further pages come only from load-more at the bottom.
        binding.mSmartRefreshLayout.setEnableRefresh(false);
        binding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first so the query asks for the next page; search() appends to list and
                // never replaces it.
                offset++;
                search();
            }
        });

        mJingZhunGameHistoryAdapter.setRecyclerItemClickListener(new JingZhunGameHistoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes the same list handed to the adapter, so it points straight at
                // the tapped record.
                bundle.putLong(ConstantUtil.PARAM_USER_ID, list.get(position).getUser_id());//选手id
                bundle.putString(ConstantUtil.PARAM_USER_NAME, list.get(position).getUser_name());//选手名称
                bundle.putLong(ConstantUtil.PARAM_GAME, list.get(position).getGame_index());//第几局
                bundle.putFloat(ConstantUtil.PARAM_TOTAL_RINGS, list.get(position).getRing_total_count());//成绩
                bundle.putLong(ConstantUtil.PARAM_TIME, list.get(position).getTime());//总共用时
                bundle.putLong(ConstantUtil.PARAM_DATE, list.get(position).getTimestamp());//日期
                gotoIntent(JingZhunHistoryDetailActivity.class, bundle);
            }
        });
        binding.includeSearch.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化
                offset = 0;
                // Old rows are cleared before the new query runs. Load-more is turned back on
                // because an earlier empty page may have switched it off.
                list.clear();
                mJingZhunGameHistoryAdapter.notifyDataSetChanged();
                binding.mSmartRefreshLayout.setEnableLoadMore(true);
                search();
            }
        });
        binding.includeSearch.tvSearch.requestFocus();  //获取焦点
        // Loads the first page (offset 0) using the fields' starting values.
        search();
    }

    private void search(){
        String name = binding.includeSearch.etName.getText().toString();
        String ju = binding.includeSearch.etJu.getText().toString();
        String date_from = binding.includeSearch.tvDateFrom.getText().toString();
        String date_to = binding.includeSearch.tvDateTo.getText().toString();

        // Each bound stays 0 when its date field is empty.
        long from = 0;
        long to = 0;
        if(!TextUtils.isEmpty(date_from))
            from = BasisTimesUtils.getLongTime(date_from + " 00:00:00");
        // The end date gets 23:59:59 and the start 00:00:00, so the whole last day is included;
        // picking the same day for both covers that one day.
        if(!TextUtils.isEmpty(date_to))
            to = BasisTimesUtils.getLongTime(date_to + " 23:59:59");
        // The anonymous Callable can only capture effectively final locals, and from and to are
        // reassigned above.
        final long timeFrom = from;
        final long timeTo = to;


        try {
            WaitDialog.show("正在加载");

            // get() waits until the worker returns, so list and the adapter are changed here on
            // the calling thread.
            List<JingZhunShootGameHistory> list_new = executorService.submit(new Callable<List<JingZhunShootGameHistory>>() {
                public List<JingZhunShootGameHistory> call() {
                    return GreenDaoManager.getInstance().queryJingZhunGameList(name, ju, timeFrom, timeTo, offset, rows);
                }
            }).get();
            WaitDialog.dismiss();
            if(list_new != null && list_new.size() > 0){
                this.list.addAll(list_new);
                mJingZhunGameHistoryAdapter.notifyDataSetChanged();
            }
            // Called after every query, empty or not, so the load-more footer always stops.
            binding.mSmartRefreshLayout.finishLoadMore();
            // A null or empty page ends paging: load-more stays off until the search button turns
            // it back on, and the list is made unfocusable.
            if(list_new == null || list_new.size() == 0){
                binding.mSmartRefreshLayout.setEnableLoadMore(false);
                binding.mRecyclerView.setFocusable(false);
                binding.mRecyclerView.setFocusableInTouchMode(false);
            }else{
                binding.mRecyclerView.setFocusable(true);
                binding.mRecyclerView.setFocusableInTouchMode(true);
            }
            binding.includeSearch.tvSearch.requestFocus();  //获取焦点
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown takes no new tasks and lets a running query finish.
        executorService.shutdown();
        super.onDestroy();
    }

    /**
     * Opens a date dialog set to today and writes the chosen date into tv as year-month-day with
     * no zero padding. search() later reads that text back and parses it.
     */
    private void showYearMonthDayPicker(TextView tv) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH从0开始
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        BasisTimesUtils.showDatePickerDialog(this, BasisTimesUtils.THEME_HOLO_DARK, "请选择年月日", currentYear, currentMonth, currentDay, new BasisTimesUtils.OnDatePickerListener() {
            @Override
            public void onConfirm(int year, int monthOfYear, int dayOfMonth) {
                tv.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
            }

            @Override
            public void onCancel() {
            }
        });
    }

}
