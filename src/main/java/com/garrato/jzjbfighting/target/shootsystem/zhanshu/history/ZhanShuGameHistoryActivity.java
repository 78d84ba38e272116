/*
 * Lists stored game records in pages, filtered by name, game number and a date range from the
 * search panel. search reads the filter views, turns the dates into day-start and day-end
 * timestamps, and runs the paged query on a single-thread executor. It then appends the page to
 * the shared list. The search button restarts from offset 0, and the load-more gesture moves to
 * the next offset. Tapping a row packs that record's fields into a Bundle and opens
 * ZhanShuGameDetailActivity.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityZhanshuGameHistoryBinding;
import com.garrato.jzjbfighting.target.adapter.ZhanShuGameHistoryAdapter;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootGameHistory;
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

/**
 * 历史记录
 */
public class ZhanShuGameHistoryActivity extends BaseActivity {
    private String TAG = "ZhanShuGameHistoryActivity";

    private ActivityZhanshuGameHistoryBinding binding;
    private ExecutorService executorService;
    /**
     * Holds every page loaded since the last search tap. The adapter shows this same object, and
     * row clicks index into it by position.
     */
    private List<ZhanShuShootGameHistory> list;
    private ZhanShuGameHistoryAdapter mZhanShuShootHistoryAdapter;

    /**
     * Bumped by one on each load-more and reset to 0 by the search button. The query receives
     * offsets 0, 1, 2 and so on, each paired with rows 40; how these map to skipped records is up
     * to queryZhanShuGameList.
     */
    private int offset = 0;
    private int rows = 40;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZhanshuGameHistoryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        executorService = Executors.newSingleThreadExecutor();

        list = new ArrayList<>();

        binding.includeSearch.tvDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearMonthDayPicker(binding.includeSearch.tvDateFrom);
            }
        });
        binding.titleRight.tvRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhanShuGameHistoryActivity.this, ZhanShuShootRankingActivity.class);
                startActivity(intent);
            }
        });

        binding.titleRight.tvRanking.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ZhanShuGameHistoryActivity.this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.mRecyclerView.setLayoutManager(layoutManager);
        mZhanShuShootHistoryAdapter = new ZhanShuGameHistoryAdapter(list);
        binding.mRecyclerView.setAdapter(mZhanShuShootHistoryAdapter);


        binding.titleRight.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Clears the filter inputs only. The list keeps its rows until search is tapped again.
        binding.includeSearch.tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // Pull-to-refresh is off, so only load-more at the bottom fetches data.
        binding.mSmartRefreshLayout.setEnableRefresh(false);
        binding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Increments before searching so the next page is requested. The filters are read
                // again from the views at this moment.
                offset++;
                search();
            }
        });

        binding.includeSearch.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new result set: offset goes back to 0, the old rows are cleared, and
                // the adapter is told so the view empties. Load-more is re-enabled because an
                // earlier empty page may have turned it off.
                offset = 0;
                list.clear();
                mZhanShuShootHistoryAdapter.notifyDataSetChanged();
                binding.mSmartRefreshLayout.setEnableLoadMore(true);
                search();
            }
        });


        mZhanShuShootHistoryAdapter.setRecyclerItemClickListener(new ZhanShuGameHistoryAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle  = new  Bundle ();
                // Passes every field the detail screen reads from its extras, including the date
                // and gun number it uses for printing.
                bundle.putString(ConstantUtil.PARAM_USER_NAME,list.get(position).getUser_name());
                bundle.putString(ConstantUtil.PARAM_STUDENT_CODE,list.get(position).getStudent_code());
                bundle.putLong( ConstantUtil.PARAM_USER_ID,list.get(position).getUser_id());
                bundle.putLong(ConstantUtil.PARAM_GAME,list.get(position).getGame_index());
                bundle.putInt(ConstantUtil.PARAM_TOTAL_RINGS,list.get(position).getChengji());
                bundle.putLong(ConstantUtil.PARAM_TIME,list.get(position).getTime());
                bundle.putLong(ConstantUtil.PARAM_DATE,list.get(position).getTimestamp());
                bundle.putInt(ConstantUtil.PARAM_GUN_NO,list.get(position).getGun_no());
                gotoIntent(ZhanShuGameDetailActivity.class,bundle);
            }
        });

        // Loads the first page using whatever the filter views hold; search skips empty dates and
        // the placeholder date labels.
        search();
    }

    /**
     * A date field that is empty or shows its placeholder label leaves its bound at 0. A start
     * date gets 00:00:00 and an end date gets 23:59:59 appended before conversion, so choosing the
     * same day in both fields covers that whole day.
     */
    private void search() {
        String name = binding.includeSearch.etName.getText().toString();
        String ju = binding.includeSearch.etJu.getText().toString();
        String dateFrom = binding.includeSearch.tvDateFrom.getText().toString();
        String dateTo = binding.includeSearch.tvDateTo.getText().toString();

        long from = 0;
        long to = 0;

        if (!TextUtils.isEmpty(dateFrom)&&!"开始日期".equals(dateFrom)){
            from=BasisTimesUtils.getLongTime(dateFrom+" 00:00:00");
        }

        if (!TextUtils.isEmpty(dateTo)&&!"结束日期".equals(dateTo)){
            //时间从00:00:00 到23:59:59
            to=BasisTimesUtils.getLongTime(dateTo+" 23:59:59");
        }

        try {
            WaitDialog.show("正在加载");

            // The anonymous Callable can only capture effectively final locals, and from and to
            // are reassigned above.
            long finalFrom = from;
            long finalTo = to;
            Future<List<ZhanShuShootGameHistory>> future = executorService.submit(new Callable<List<ZhanShuShootGameHistory>>() {
                @Override
                public List<ZhanShuShootGameHistory> call() throws Exception {
                    return GreenDaoManager.getInstance().queryZhanShuGameList(name, ju, finalFrom, finalTo, offset, rows);
                }
            });
            // The calling thread waits here until the worker returns the page.
            List<ZhanShuShootGameHistory> result = future.get();
            WaitDialog.dismiss();

            if (result != null && result.size() > 0) {
                list.addAll(result);
                mZhanShuShootHistoryAdapter.notifyDataSetChanged();
            }
            // finishLoadMore ends the footer's loading state whatever the result. A null or empty
            // page then disables load-more, so no further offsets are requested.
            binding.mSmartRefreshLayout.finishLoadMore();
            if (result == null|| result.size() == 0) {
                binding.mSmartRefreshLayout.setEnableLoadMore(false);
            }
        } catch (ExecutionException e) {

            throw new RuntimeException(e);
        } catch (InterruptedException e) {

            throw new RuntimeException(e);
        }
    }


    /**
     * Opens a date picker preset to today and writes the choice into the given field as
     * year-month-day without zero padding; month 3, day 5 gives text ending in "-3-5". search
     * later appends a time of day to this text.
     */
    private void showYearMonthDayPicker(TextView text) {
        Calendar calendar = Calendar.getInstance();
        int currentYearInt = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the month number the picker expects;
        // January's 0 becomes 1.
        int currentMonthInt = calendar.get(Calendar.MONTH) + 1;
        int currentDayInt = calendar.get(Calendar.DAY_OF_MONTH);

        BasisTimesUtils.showDatePickerDialog(this, BasisTimesUtils.THEME_HOLO_DARK, "请选择年月日", currentYearInt, currentMonthInt, currentDayInt,
                new BasisTimesUtils.OnDatePickerListener() {
                    @Override
                    public void onConfirm(int year, int month, int day) {
                        text.setText(year + "-" + month + "-" + day);

                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Lets a running query finish and stops new ones from being accepted.
        executorService.shutdown();
        super.onDestroy();
    }
}
