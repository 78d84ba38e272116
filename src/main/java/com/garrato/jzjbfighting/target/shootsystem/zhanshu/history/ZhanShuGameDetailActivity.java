/*
 * Shows one shooter's record for a single game. onCreate copies the shooter and game fields from
 * the Intent extras into the header. search then loads that game's shot rows into the RecyclerView
 * list, and getUserInfo loads the User; both run on one single-thread executor while the UI thread
 * waits for the result. The print button uses the list, the user, the game index, the start time
 * and the gun number filled in here. The executor is shut down in onDestroy.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityZhanshuGameDetailBinding;
import com.garrato.jzjbfighting.target.adapter.ZhanShuGameDetailAdapter;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.db.bean.ZhanShuShootHistory;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 游戏详情
 */

public class ZhanShuGameDetailActivity extends BaseActivity {
    private String TAG = "ZhanShuGameDetailActivity";


    private ActivityZhanshuGameDetailBinding binding;
    private ExecutorService executorService;
    /**
     * The adapter holds this same list object, so new rows are added to it and the adapter is
     * notified. The print handler also reads it.
     */
    private List<ZhanShuShootHistory> list;
    private ZhanShuGameDetailAdapter mZhanShuGameDetailAdapter;

    private long game_index;
    private long userId;//用户id
    private long time;//发令到射击完成耗时
    private int chengji;
    private String userName;
    private String studentCode;
    private long startTime;
    private int gun_no;



    /**
     * Stays null until getUserInfo finds a row for userId, and printing is refused while it is
     * null.
     */
    private User user;//用户信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZhanshuGameDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        binding.titleBar.tvTitle.setText(getResources().getString(R.string.detail));

        userName=getIntent().getStringExtra(ConstantUtil.PARAM_USER_NAME);
        studentCode=getIntent().getStringExtra(ConstantUtil.PARAM_STUDENT_CODE);
        // Missing extras fall back to 0. The ranking screen puts no date or gun number, so
        // startTime and gun_no stay 0 when this screen is opened from there.
        userId=getIntent().getLongExtra(ConstantUtil.PARAM_USER_ID,0);
        game_index=getIntent().getLongExtra(ConstantUtil.PARAM_GAME,0);
        gun_no=getIntent().getIntExtra(ConstantUtil.PARAM_GUN_NO,0);
        startTime=getIntent().getLongExtra(ConstantUtil.PARAM_DATE,0);
        chengji=getIntent().getIntExtra(ConstantUtil.PARAM_TOTAL_RINGS,0);
        time=getIntent().getLongExtra(ConstantUtil.PARAM_TIME,0);

        binding.titleBar.tvRanking.setVisibility(View.GONE);


        binding.includeRightTop.tvName.setText(userName);
        // Appending "" turns the number into a String. Passing an int straight to setText would
        // pick the overload that treats it as a string resource id.
        binding.includeRightTop.tvAllCount.setText(chengji+"");

        binding.includeRightTop.tvStudentCode.setText(studentCode);
        binding.includeRightTop.tvTotalTime.setText(DateUtil.timeStampMMSSSSS(time));

        binding.includeRightTop.tvJuId.setText(game_index+"");

        // One worker thread runs the queries in the order they are submitted, so search's query
        // finishes before getUserInfo's starts.
        executorService = Executors.newSingleThreadExecutor();

        list = new ArrayList<>();
        binding.titleBar.tvRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhanShuGameDetailActivity.this, ZhanShuShootRankingActivity.class);
                startActivity(intent);
            }
        });

        binding.titleBar.tvRanking.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.mRecyclerView.setLayoutManager(layoutManager);
        mZhanShuGameDetailAdapter = new ZhanShuGameDetailAdapter(list);
        binding.mRecyclerView.setAdapter(mZhanShuGameDetailAdapter);
        binding.titleBar.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This last call sets the final state after the GONE and VISIBLE calls above, so the
        // ranking link ends up hidden.
        binding.titleBar.tvRanking.setVisibility(View.INVISIBLE);
        // Both calls block onCreate until their query returns, so the list and user are filled
        // before onCreate finishes.
        search();

        getUserInfo();

        binding.btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: paper present, then at least one shot row, then a
                // loaded user. The first check that fails shows a toast, and nothing is printed.
                if (!USBUtil.getInstance().isPaperstate) {
                    ToastUtil.showShortToastCenter(R.string.printer_does_not_have_paper);
                } else {
                    if (list == null || list.size() == 0) {
                        ToastUtil.showShortToastCenter("没有射击记录，无法打印");
                        return;
                    }
                    if (user == null) {
                        ToastUtil.showShortToastCenter("用户信息获取失败");
                        return;
                    }
                    MyPrintUtil myPrintUtil = new MyPrintUtil();
                    myPrintUtil.zsPrint(user,game_index, startTime, gun_no+"", list);
                }
            }
        });
    }

    /**
     * Submits the detail query for userId and game_index to the executor and waits on future.get()
     * while the wait dialog is shown. Rows are appended to list. A null or empty result leaves the
     * list and adapter unchanged. A query failure or an interrupt is rethrown as a
     * RuntimeException.
     */
    private void search() {
        try {
            WaitDialog.show("正在加载");
            Future<List<ZhanShuShootHistory>> future = executorService.submit(new Callable<List<ZhanShuShootHistory>>() {
                @Override
                public List<ZhanShuShootHistory> call() throws Exception {
                    return GreenDaoManager.getInstance().queryZhanShuGameDetail(userId, game_index);
                }
            });
            List<ZhanShuShootHistory> result = future.get();
            WaitDialog.dismiss();

            if (result != null && result.size() > 0) {
                list.addAll(result);
                mZhanShuGameDetailAdapter.notifyDataSetChanged();
            }

            if (result != null && result.size() > 0) {
            }

        } catch (ExecutionException e) {

            throw new RuntimeException(e);
        } catch (InterruptedException e) {

            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the User for userId the same way search loads rows and stores it in user, which is
     * null when no row matches.
     */
    private void getUserInfo() {
        try {
            Future<User> future = executorService.submit(new Callable<User>() {
                @Override
                public User call() throws Exception {
                    return GreenDaoManager.getInstance().queryUserById(userId);
                }
            });
            user=future.get();
            if (user==null){

                return;
            }
        } catch (ExecutionException e) {

            throw new RuntimeException(e);
        } catch (InterruptedException e) {

            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown lets a query that is already submitted finish, but takes no new tasks.
        executorService.shutdown();
        super.onDestroy();
    }
}
