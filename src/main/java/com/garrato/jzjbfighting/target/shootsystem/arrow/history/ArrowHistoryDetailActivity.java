/*
 * Shows the stored arrow shots of one user in one game. onCreate reads the user id, name, game,
 * total rings, date and number from the intent and fills the header views. It then loads the shot
 * list and the user record on a single-thread executor, with the main thread waiting on each
 * Future. The loaded list backs the right-hand adapter and the middle target view, which draws
 * every hole. Tapping a row replays that shot's trajectory and marks its hole. Printing is offered
 * only when AppCtxUtils.isChuanKou() is true, and in that case onResume reconnects the USB
 * printer.
 */
package com.garrato.jzjbfighting.target.shootsystem.arrow.history;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.ActivityArrowBinding;
import com.garrato.jzjbfighting.target.adapter.ArrowRightAdapter;
import com.garrato.jzjbfighting.target.db.bean.ArrowShootHistory;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.print.MyPrintUtil;
import com.garrato.jzjbfighting.target.print.USBUtil;
import com.garrato.jzjbfighting.target.print.view.PrintView;
import com.garrato.jzjbfighting.target.view.TrajectoryView;
import com.garrato.jzjbfighting.util.AppCtxUtils;
import com.garrato.jzjbfighting.util.ConstantUtil;
import com.garrato.jzjbfighting.util.DateUtil;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.view.SpacesItemDecoration;
import com.garrato.jzjbfighting.view.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ArrowHistoryDetailActivity extends BaseActivity {
    /**
     * Runs the database queries one at a time; each caller blocks on the returned Future, so the
     * work is effectively synchronous.
     */
    private ExecutorService executorService;
    private long userId;
    /**
     * Used both as a query key in search and as the label shown in tvIndex.
     */
    private long game;
    private String userName;
    /**
     * Taken from PARAM_DATE; shown formatted in tvTime and passed to print.
     */
    private long startTime =0;
    /**
     * Defaults to -1 when the extra is absent, so tvBaNo and the printout then show "-1".
     */
    private int ba_no;
    /**
     * The same instance is handed to the adapter and filled in place by search; replacing it with
     * a new list would leave the adapter showing the old one.
     */
    private List<ArrowShootHistory> list;
    private ArrowRightAdapter rightAdapter;
    private ActivityArrowBinding binding;
    /**
     * Stays null until getUserInfo returns; print passes it to the printer layout as is.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executorService = Executors.newSingleThreadExecutor();
        EdgeToEdge.enable(this);
        binding = ActivityArrowBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        userId = getIntent().getLongExtra(ConstantUtil.PARAM_USER_ID, 0L);
        userName = getIntent().getStringExtra(ConstantUtil.PARAM_USER_NAME);
        game = getIntent().getLongExtra(ConstantUtil.PARAM_GAME, 0L);
        // Kept local and handed straight to uiInit, because only the header label needs it.
        float total_rings = getIntent().getFloatExtra(ConstantUtil.PARAM_TOTAL_RINGS, 0F);
        getIntent().getLongExtra(ConstantUtil.PARAM_TIME, 0L);
        startTime = getIntent().getLongExtra(ConstantUtil.PARAM_DATE, 0L);
        ba_no = getIntent().getIntExtra(ConstantUtil.PARAM_BA_NO,-1);
        uiInit(total_rings);
    }

    private void uiInit(float total_rings) {
        list = new ArrayList<>();
        rightAdapter = new ArrowRightAdapter(this, list);
        binding.mainRight.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.mainRight.mRecyclerView.addItemDecoration(new SpacesItemDecoration(0, DisplayUtil.getDimen(R.dimen.dp10), 0));
        binding.mainRight.mRecyclerView.setAdapter(rightAdapter);
        // The adapter is attached before search fills the list, so search only has to notify it.
        rightAdapter.notifyDataSetChanged();

        binding.mTitleView.tvArrowTitle.setText("成绩详情");
        binding.mainLeft.tvFa.setText("");
        binding.mainLeft.tvHuan.setText("");
        binding.mainLeft.tvHuanAll.setText("");
        binding.mainRight.tvTime.setText(DateUtil.timeStampDateYYYYMMDDHHMMSS(startTime));
        // tvHuanAll is cleared above and then set here to the formatted total rings passed in from
        // the intent.
        binding.mainLeft.tvHuanAll.setText(""+FormatNumUtil.getFloatValue1(total_rings));
        binding.mainLeft.tvName.setText(userName);
        binding.mainLeft.tvIndex.setText(""+game);
        binding.mainMiddle.tvBaNo.setText(""+ba_no);
        binding.mTitleView.clTitleLeft.setVisibility(View.GONE);
        binding.mainMiddle.tvBlue.setVisibility(View.GONE);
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
        rightAdapter.setRecyclerItemClickListener(new ArrowRightAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                //播放
                showHisTraPlay(position);
            }
        });
        // Without serial-port mode, the print button is hidden and never gets a listener.
        if(!AppCtxUtils.isChuanKou()){
            binding.mainRight.btnPrint.setVisibility(View.GONE);
        } else {
            binding.mainRight.btnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the live list; print takes its own copy before using it.
                    print(list,game,startTime);
                }
            });
        }
        // Tapping the game number hides any replay and redraws all holes again.
        binding.mainLeft.tvIndex.setOnClickListener(v -> showShootInfoGame());
        // search must run after the adapter is set, since it fills the list and calls
        // notifyDataSetChanged; getUserInfo then fills user for later printing.
        search();
        getUserInfo();
    }

    /**
     * Submits the user lookup and blocks on future.get(); any query failure or interruption is
     * rethrown as a RuntimeException, which ends the activity.
     */
    private void getUserInfo() {
        try {
            Future<User> future = executorService.submit(new Callable<User>() {
                @Override
                public User call() throws Exception {
                    return GreenDaoManager.getInstance().queryUserById(userId);
                }
            });
            user = future.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both drawing steps are posted to their views, so they run after the views are laid out.
     */
    private void showHisTraPlay(final int position) {
        binding.mainMiddle.mTrajectoryView.setVisibility(View.VISIBLE);
        binding.mainMiddle.mTrajectoryView.post(new Runnable() {
            @Override
            public void run() {
                // Guards against an empty list; with rows present, position comes from a tapped
                // adapter item.
                if (list.size() > 0) {
                    // points is null when the shot has no stored trajectory string.
                    final List<TrajectoryView.PointInfo> points = addTrajectory(list.get(position).getTrajectory());
                    binding.mainMiddle.mTrajectoryView.addPointsTrajectoryPlay(points, list.get(position).getShoot_time());
                }
            }
        });

        binding.mainMiddle.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                binding.mainMiddle.sheJiView.addDanKongHis(list.get(position).getX(),list.get(position).getY(),list.get(position).getIndex());
            }
        });
    }

    /**
     * Parses a JSON array of points with Gson; the TypeToken keeps the generic element type that
     * erasure would drop. An empty or null string returns null, and "[]" gives an empty list.
     */
    private List<TrajectoryView.PointInfo> addTrajectory(String string) {
        List<TrajectoryView.PointInfo> list;
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        Gson gson = new Gson();
        Type listType = new TypeToken<List<TrajectoryView.PointInfo>>() {
        }.getType();
        list = gson.fromJson(string, listType);
        return list;
    }



    @Override
    public void onResume() {
        super.onResume();
        if(AppCtxUtils.isChuanKou()){
            // Runs on every resume, so the printer link is re-established after returning from
            // another screen.
            USBUtil.getInstance().PrinterConnect();
        }
    }

    /**
     * The paper check comes first, so with no paper and no shots only the paper toast appears.
     */
    private void print(List<ArrowShootHistory> myList, long game, long startTime) {
        // Snapshot of the rows as they stood when the button was pressed.
        List<ArrowShootHistory> myListCopy = new ArrayList<>(myList);
        if(!USBUtil.getInstance().isPaperstate){
            ToastUtil.showShortToastCenter(R.string.printer_does_not_have_paper);
            return;
        }else if(myListCopy.size() == 0 ){
            ToastUtil.showShortToastCenter("没有射击记录，无法打印");
            return;
        }
        PrintView view = new PrintView(this);
        // Renders the current target view over the print background into a bitmap for the
        // printout.
        view.setSheJiView(binding.mainMiddle.sheJiView, R.mipmap.print_arrow_bg);
        Bitmap bitmap = view.createBitmapFromView();
        MyPrintUtil myPrintUtil = new MyPrintUtil();
        // The number is read back from tvBaNo, so it matches what the screen shows.
        myPrintUtil.arrowPrint(bitmap, this.user, game, startTime, binding.mainMiddle.tvBaNo.getText().toString(), myListCopy, new MyPrintUtil.OnProcessingCompleteListener() {
            @Override
            public void onComplete(Bitmap resultData) {

            }
        });
    }

    /**
     * Shows a wait dialog, blocks on the query Future, then dismisses it.
     */
    private void search() {
        try {
            //开启进度条
            WaitDialog.show("正在加载");
            Future<List<ArrowShootHistory>> future = executorService.submit(new Callable<List<ArrowShootHistory>>() {
                @Override
                public List<ArrowShootHistory> call() throws Exception {
                   return GreenDaoManager.getInstance().queryArrowHisList(userId,game);
                }
            });
            List<ArrowShootHistory> myList = future.get();
            WaitDialog.dismiss();
            //关闭进度条
            if (myList != null && myList.size() > 0) {
                list.addAll(myList);
                binding.mainRight.tvShootCountAll.setText(String.valueOf(myList.size()));
                showShootInfoGame();
                rightAdapter.notifyDataSetChanged();
            }
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hides the trajectory overlay and redraws every hole from the full list; used after loading
     * and as the way back from a replay.
     */
    private void showShootInfoGame() {
        binding.mainMiddle.mTrajectoryView.setVisibility(View.GONE);
        binding.mainMiddle.sheJiView.post(new Runnable() {
            @Override
            public void run() {
                binding.mainMiddle.sheJiView.addDanKongHisArrow(list);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Queued tasks may still finish, but no new ones are accepted.
        executorService.shutdown();
        super.onDestroy();
    }
}
