/*
 * Shows a ranking of stored game records, loaded in pages of 50 through one single-thread executor
 * and appended to a list the adapter shares. The first page loads in onCreate, and each load-more
 * gesture raises offset and loads the next page. An empty page turns load-more off. Tapping a row
 * opens ZhanShuGameDetailActivity with that record's user and game fields.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityZhanshuShootRankingBinding;
import com.garrato.jzjbfighting.target.adapter.ZhanShuShootRankingAdapter;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootGameHistory;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ZhanShuShootRankingActivity extends BaseActivity {
    private String TAG = "ZhanShuShootRankingActivity";

    private ActivityZhanshuShootRankingBinding binding;
    private ExecutorService executorService;
    private List<ZhanShuShootGameHistory> list;
    private ZhanShuShootRankingAdapter mZhanShuShootRankingAdapter;

    private int offset = 0;
    /**
     * The page size passed with offset; the order of the ranking comes from
     * queryZhanShuShootRanking.
     */
    private int rows = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZhanshuShootRankingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        executorService = Executors.newSingleThreadExecutor();
        list = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.mRecyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this list object, so appending to it and calling notifyDataSetChanged
        // is how new rows appear.
        mZhanShuShootRankingAdapter = new ZhanShuShootRankingAdapter(list);
        binding.mRecyclerView.setAdapter(mZhanShuShootRankingAdapter);

        binding.titleRight.tvTitle.setText(getResources().getString(R.string.ranking));
        binding.titleRight.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.mSmartRefreshLayout.setEnableRefresh(false);
        binding.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances one page before querying. Nothing resets offset on this screen, so it
                // only grows while the screen is open.
                offset++;
                search();
            }
        });
        mZhanShuShootRankingAdapter.setRecyclerItemClickListener(new ZhanShuShootRankingAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the user, game, total and time are passed. The detail screen reads the date
                // and gun number with a default of 0, so its startTime and gun_no are 0 when
                // opened from here.
                Bundle bundle = new Bundle();
                bundle.putString(ConstantUtil.PARAM_USER_NAME, list.get(position).getUser_name());
                bundle.putString(ConstantUtil.PARAM_STUDENT_CODE, list.get(position).getStudent_code());
                bundle.putLong(ConstantUtil.PARAM_USER_ID, list.get(position).getUser_id());
                bundle.putLong(ConstantUtil.PARAM_GAME, list.get(position).getGame_index());
                bundle.putInt(ConstantUtil.PARAM_TOTAL_RINGS, list.get(position).getChengji());
                bundle.putLong(ConstantUtil.PARAM_TIME, list.get(position).getTime());
                gotoIntent(ZhanShuGameDetailActivity.class, bundle);
            }
        });

        search();
    }

    /**
     * Waits on the worker for the page at offset and appends it if it is not empty. It then ends
     * the load-more animation, and disables further loading when the page is null or empty. Query
     * failures and interrupts are rethrown as RuntimeException.
     */
    private void search() {

        try {
            WaitDialog.show("正在加载");

            Future<List<ZhanShuShootGameHistory>> future = executorService.submit(new Callable<List<ZhanShuShootGameHistory>>() {
                @Override
                public List<ZhanShuShootGameHistory> call() throws Exception {
                    return GreenDaoManager.getInstance().queryZhanShuShootRanking(offset, rows);
                }
            });
            List<ZhanShuShootGameHistory> result = future.get();
            WaitDialog.dismiss();

            if (result != null && result.size() > 0) {
                list.addAll(result);
                mZhanShuShootRankingAdapter.notifyDataSetChanged();
            }
            binding.mSmartRefreshLayout.finishLoadMore();
            if (result == null || result.size() == 0) {
                binding.mSmartRefreshLayout.setEnableLoadMore(false);
            }
        } catch (ExecutionException e) {

            throw new RuntimeException(e);
        } catch (InterruptedException e) {

            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow also tries to interrupt a query that is still running and drops queued ones.
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }


}
