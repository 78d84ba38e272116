/*
 * Shows one stored precision-shooting game for one user: the intent supplies the user id, name,
 * game number, total rings, total time and start time, and the per-shot records are loaded from
 * the database. Loading runs on a single-thread executor, but the main thread waits for each
 * result. The records fill a shared list that the side adapter, the target views and printing all
 * read. Focusing or clicking a row draws or replays that shot's trajectory and recomputes the bar
 * chart through fenxi. Focusing the header block goes back to showing every hole of the game.
 */
package com.garrato.jzjbfighting.target.shootsystem.jingzhun.history;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityJingzhunHistoryDetailBinding;
import com.garrato.jzjbfighting.target.adapter.RightSheJiAdapter;
import com.garrato.jzjbfighting.target.db.bean.ShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.print.view.PrintView;
import com.garrato.jzjbfighting.target.view.MPAndroidChartUtil;
import com.garrato.jzjbfighting.target.view.TrajectoryView;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JingZhunHistoryDetailActivity extends BaseActivity {

    private String TAG = "JingZhunHistoryDetailFragment";

    private ActivityJingzhunHistoryDetailBinding binding;

    /**
     * Filled in place by search with clear and addAll, so the adapter, which was given this same
     * reference in init, sees the new rows after notifyDataSetChanged.
     */
    private List<ShootHistory> list;//单孔记录
    private RightSheJiAdapter rightAdapter;

    /**
     * Tasks run one at a time on one worker thread; it is created in onCreate and shut down in
     * onDestroy.
     */
    private ExecutorService executorService;
    private User user;//用户信息
    private long userId;//成绩所属的用户Id
    private String userName;//成绩所属的用户name
    private long game;//局号
    private long startTime = 0;//开始时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJingzhunHistoryDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Must exist before init runs, because init calls getUserInfo, which submits to this
        // executor.
        executorService = Executors.newSingleThreadExecutor();

        // Missing extras fall back to 0, which then becomes the id and game used in both database
        // queries.
        userId = getIntent().getLongExtra(ConstantUtil.PARAM_USER_ID, 0);
        userName = getIntent().getStringExtra(ConstantUtil.PARAM_USER_NAME);
        game = getIntent().getLongExtra(ConstantUtil.PARAM_GAME, 0);
        float allCount = getIntent().getFloatExtra(ConstantUtil.PARAM_TOTAL_RINGS, 0);
        long totalTime = getIntent().getLongExtra(ConstantUtil.PARAM_TIME, 0);
        startTime = getIntent().getLongExtra(ConstantUtil.PARAM_DATE, 0);
        binding.tvTime.setText(DateUtil.timeStampDateYYYYMMDDHHMMSS(startTime));
        binding.includeRightTop.tvTotalTime.setText(DateUtil.timeStampMMSSSSS(totalTime));
        binding.includeRightTop.tvAllCount.setText(FormatNumUtil.getFloatValue1(allCount) + "");
        binding.includeRightTop.tvName.setText(userName);
        binding.includeRightTop.tvJuId.setText(game + "");

        init();
        // 确保View已经测量完成，宽度可以被获取
        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                float density = AppCtxUtils.getContext().getResources().getDisplayMetrics().density;
                float parentWidth = binding.sheJiView.getWidth();
                // The chart size is a fraction of the target view's width, and both factors are
                // read from string resources; for example, a width of 800 px and a factor of 0.5
                // give 400 px.
                int mWidth = (int)(parentWidth * Float.parseFloat(DisplayUtil.getString(R.string.chat_width)));
                int mHeight = (int)(parentWidth * Float.parseFloat(DisplayUtil.getString(R.string.chat_height)));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mWidth, mHeight);
                binding.barChart.setLayoutParams(params);

                MPAndroidChartUtil.init(binding.barChart);

            }
        });
        // With a null point list, all three metrics stay 0 and the score is 0, so the chart starts
        // with every bar at zero.
        fenxi(null,0,0);

    }

    /**
     * Always returns 100: 10 dp times the fixed density 10 gives 100, and max(100, 100) is 100.
     */
    private int calculateMinimumHeight() {
        float density = 10f;
        int minimumHeightDp = 10;
        int minimumHeightPx = (int) (minimumHeightDp * density);
        return Math.max(minimumHeightPx, 100); // 确保不小于100px
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    void init() {
        binding.titleRight.tvTitle.setText("历史记录详情");
        list = new ArrayList<>();

        rightAdapter = new RightSheJiAdapter(this, list, true);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mRecyclerView.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
        int dimen = DisplayUtil.getDimen(R.dimen.ba_mian_height_cha);//靶面高度
        // The target image is a square whose side is the screen height minus the converted
        // dimension; for example, 1080 minus 200 gives 880 by 880 px.
        ConstraintLayout.LayoutParams layoutParamsBg = new ConstraintLayout.LayoutParams((int) (DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(dimen)), (int) (DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(dimen)));
        binding.ivShejiba.setLayoutParams(layoutParamsBg);

        // Focusing a row draws its whole trajectory at once, and clicking a row replays it; the
        // play callback does nothing.
        rightAdapter.setRecyclerItemClickListener(new RightSheJiAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onPlay(int position) {
            }

            @Override
            public void getFocus(int position) {
                showHisTra(position);
            }

            @Override
            public void onItemClick(int position) {
                showHisTraPlay(position);
            }
        });

        binding.titleRight.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 打印按钮只有串口打印机有
        if (!AppCtxUtils.isChuanKou()) {
            binding.btnPrint.setVisibility(View.GONE);
        } else {
            binding.btnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the shared list and the game's fields; print takes its own copy
                    // before using them.
                    print(list, game, startTime);
                }
            });
        }
        getUserInfo();
    }

    /**
     * 打印数据
     */
    private void print(List<ShootHistory> zlist, long juId, long startTime) {
        // Copies the list so that a later search, which clears and refills the shared list, cannot
        // change what was handed to the printer.
        List<ShootHistory> list = new ArrayList<>(zlist);
        // The paper check comes first, so a printer without paper reports that even when there are
        // no records.
        if(USBUtil.getInstance().isPaperstate == false){
            ToastUtil.showShortToastCenter(R.string.printer_does_not_have_paper);
            return;
        }
        if (list.size() == 0) {//单孔环数信息没有
            ToastUtil.showShortToastCenter("没有射击记录，无法打印");
            return;
        }
        if(user == null){
            ToastUtil.showShortToastCenter("用户信息获取失败");
            return;
        }
        // 获取打印用的靶面图片
        PrintView printView = new PrintView(this);
        printView.setSheJiView(binding.sheJiViewPrint, R.mipmap.print_jingzhun_bg);
        Bitmap printBitmap = printView.createBitmapFromView();

        MyPrintUtil myPrintUtil = new MyPrintUtil();
        // The empty string and the empty completion callback mean nothing happens here after
        // printing.
        myPrintUtil.jzPrint(printBitmap, user,juId, startTime, "",list, new MyPrintUtil.OnProcessingCompleteListener() {
            @Override
            public void onComplete(Bitmap printBitmap) {
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets tasks already queued finish but accepts no new ones.
        executorService.shutdown();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects the printer on every resume, but only when isChuanKou() is true.
        if (AppCtxUtils.isChuanKou()) {// 打印机连接
            USBUtil.getInstance().PrinterConnect();
        }

        // Reloads the records on every resume, so the list is refreshed after returning from
        // another screen.
        search();
    }

    private void getUserInfo(){
        try {
            // get() blocks the main thread until the query finishes; a query failure or an
            // interrupt is rethrown unchecked and ends the activity. If no user matches, user
            // stays null and print refuses.
            user = executorService.submit(new Callable<User>() {
                @Override
                public User call() throws Exception {
                    return GreenDaoManager.getInstance().queryUserById(userId);
                }
            }).get(); // 获取结果
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private void search() {
        try {
            // The dialog is dismissed only after the blocking get returns; if get throws, the
            // dismiss line is never reached.
            WaitDialog.show("正在加载");
            List<ShootHistory> gameInfos = executorService.submit(new Callable<List<ShootHistory>>() {
                @Override
                public List<ShootHistory> call() throws Exception {
                    return GreenDaoManager.getInstance().queryJingZhunHisList(userId,game);
                }
            }).get(); // 获取结果
            WaitDialog.dismiss();
            // A null or empty result leaves the current list and views unchanged.
            if (gameInfos != null && gameInfos.size() > 0) {
                list.clear();
                list.addAll(gameInfos);
                showShootInfoGame();
                rightAdapter.notifyDataSetChanged();
                // 获取焦点
                binding.includeRightTop.lyJu.setFocusable(true);
                binding.includeRightTop.lyJu.setFocusableInTouchMode(true);
                binding.includeRightTop.lyJu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {//切换成列表显示
                        if (hasFocus) {
                            showShootInfoGame();
                        }
                    }
                });
                if (AppCtxUtils.isChuanKou()) {// 打印显示
                    // Posting waits until the print view is laid out before its holes are drawn.
                    binding.sheJiViewPrint.post(()->
                            binding.sheJiViewPrint.addDanKongHis(list));
                }
            }
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 航迹回放
     *
     * @param position 下标
     */
    private void showHisTraPlay(int position) {
        binding.mTrajectoryView.setVisibility(View.VISIBLE);
        // 航迹回放
        binding.mTrajectoryView.post(new Runnable() {
            @Override
            public void run() {
                // The position must be a valid index in list; the check only covers an empty list.
                if (list.size() > 0) {
                    List<TrajectoryView.PointInfo> info = addTrajectory(list.get(position).getTrajectory());
                    binding.mTrajectoryView.addPointsTrajectoryPlay(info, list.get(position).getShoot_time());
                    // Analyses the full decoded point list, whereas showHisTra analyses the points
                    // that addPoints returns.
                    fenxi(info,list.get(position).getShoot_time(),list.get(position).getRing_count());
                }
            }
        });

        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {

                // Marks the one hole for this shot using its x, y and index.
                binding.sheJiView.addDanKongHis(list.get(position).getX(), list.get(position).getY(), list.get(position).getIndex());
            }
        });
    }

    /**
     * 航迹展示
     *
     * @param position 下标
     */
    private void showHisTra(int position) {

        binding.mTrajectoryView.setVisibility(View.VISIBLE);
        // 航迹展示
        binding.mTrajectoryView.post(new Runnable() {
            @Override
            public void run() {
                if (list.size() > 0) {
                    List<TrajectoryView.PointInfo> info = addTrajectory(list.get(position).getTrajectory());
                    // addPoints returns the point list that is then analysed, instead of the
                    // decoded input.
                    List<TrajectoryView.PointInfo> endP = binding.mTrajectoryView.addPoints(info, list.get(position).getShoot_time());
                    fenxi(endP,list.get(position).getShoot_time(),list.get(position).getRing_count());
                }
            }
        });

        // 靶面单孔显示
        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                binding.sheJiView.addDanKongHis(list.get(position).getX(), list.get(position).getY(), list.get(position).getIndex());
            }
        });
    }

    /**
     * 显示射击记录成绩（局）
     */
    private void showShootInfoGame() {
        // Hides the trajectory so the full set of holes is visible on its own.
        binding.mTrajectoryView.setVisibility(View.GONE);
        binding.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                // 靶面单孔显示
                binding.sheJiView.addDanKongHis(list);
            }
        });
    }
    /**
     * Splits the trajectory by cha, the time in ms before the shot. If 300 < cha < 1000, the point
     * goes to the hold and aim list. If 0 ≤ cha ≤ 300, it goes to the trigger list, and the first
     * such point also goes to the hold list. The first point after the shot (cha < 0) is added to
     * the trigger list once. For a shot at 5000, a point at 4500 has cha 500, a point at 4800 has
     * cha 200, and a point at 5020 is the single point after the shot.
     */
    private void fenxi(  List<TrajectoryView.PointInfo> pointInfoList, long time, float score ) {
        int juqiang = 0,jifa_pre = 0,miaozhun = 0;
        if(pointInfoList != null && !pointInfoList.isEmpty()){
            //           0.3s-1s 用于 矩枪和瞄准的计算
            List<TrajectoryView.BasePointInfo> jifaList_form = new ArrayList<>();
            List<TrajectoryView.BasePointInfo> jifaList_to = new ArrayList<>();//  0-0.3s 用于 击发的计算
            boolean isContinue = false;
            for (int i = 0; i < pointInfoList.size(); i++) {
                long cha = time - pointInfoList.get(i).getTimestamp(); //时差
                if(cha < 1000 && cha > 300){
                    jifaList_form.add(pointInfoList.get(i));
                }else if(cha <=300  &&  cha >=0){
                    if(jifaList_to.size()==0){
                        jifaList_form.add(pointInfoList.get(i));
                    }
                    jifaList_to.add(pointInfoList.get(i));
                }else if(cha < 0 &&  !isContinue){// 取击发后的第一个点
                    jifaList_to.add(pointInfoList.get(i));
                    isContinue = true;
                }
            }
             juqiang = FormatNumUtil.getJuQiangAndJiFa(jifaList_form);//矩枪
             jifa_pre = FormatNumUtil.getJuQiangAndJiFa(jifaList_to);//击发
             miaozhun = FormatNumUtil.getMiaoZhun(jifaList_form,score);//瞄准
        }
        // 10.9 is the divisor that scales the ring score to a percentage; the four weights add up
        // to 1.0.
        final float promaxs = 10.9f;
        final double WEIGHT_SCORE = 0.5;
        final double WEIGHT_JUQIANG = 0.15;
        final double WEIGHT_MIAOZHUN = 0.2;
        final double WEIGHT_JIFA = 0.15;
        // 计算新分数
        float newScore = (score / promaxs) * 100f; // 将分数转换为百分制的新分数

        // Example: score 9.8 gives 89.9, and 89.9×0.5 + juqiang 80×0.15 + miaozhun 70×0.2 + jifa
        // 60×0.15 = 79.95, which rounds to 80.
        Long juqiangScore =  Math.round( newScore * WEIGHT_SCORE + juqiang * WEIGHT_JUQIANG + miaozhun * WEIGHT_MIAOZHUN + jifa_pre * WEIGHT_JIFA);
        MPAndroidChartUtil.setData(binding.barChart,score,juqiang,jifa_pre,miaozhun,juqiangScore);// 绑定成绩
    }

    // 把string数据转成对象类型
    private List<TrajectoryView.PointInfo> addTrajectory(String trajectory) {
        // Returns null for an empty string, and fenxi treats null as having no points, so every
        // metric is 0. Malformed JSON makes Gson throw instead.
        if (TextUtils.isEmpty(trajectory)) {
            return null;
        }
        return new Gson().fromJson(trajectory, new TypeToken<List<TrajectoryView.PointInfo>>() {
        }.getType());
    }
}
