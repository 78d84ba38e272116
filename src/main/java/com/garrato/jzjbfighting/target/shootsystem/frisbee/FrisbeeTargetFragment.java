/*
 * Runs a frisbee-shooting round on screen. powerOnDoc creates a ball view keyed by serial,
 * launchDoc parks every other unlaunched ball and flies the named one, and hitAction scores a shot
 * by matching the gun number to a bound user. Each entry point reposts its work onto the main
 * looper and first checks that guns are bound and that a round is running. Ball views report hits
 * and misses back through a callback, which updates the score grid, the host's ResultListener and
 * the stored game record.
 */
package com.garrato.jzjbfighting.target.shootsystem.frisbee;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garrato.jzjbfighting.R;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.databinding.FragmentFrisbeeTargetBinding;
import com.garrato.jzjbfighting.target.adapter.FrisbeeUserAdapter;
import com.garrato.jzjbfighting.target.bean.FrisbeeBallBean;
import com.garrato.jzjbfighting.target.bean.FrisbeeGunUserBean;
import com.garrato.jzjbfighting.target.event.MessageEvent;
import com.garrato.jzjbfighting.target.thread.SoundPoolHandlerThread;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.target.view.FrisbeeBallView;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.GsonUtil;
import com.garrato.jzjbfighting.util.LogManager;
import com.garrato.jzjbfighting.view.DividerItemDecoration;
import com.garrato.jzjbfighting.view.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrisbeeTargetFragment extends Fragment {

    private FragmentFrisbeeTargetBinding binding;
    private FrisbeeUserAdapter frisbeeUserAdapter;
    /**
     * Balls in play. An entry leaves only when its view reports a hit or a miss, when it is
     * parked, or when a new round starts.
     */
    private Map<String,FrisbeeBallView> mFrisbeeBallMap;
    /**
     * Parked balls are unlaunched balls taken out of play and off screen when another ball is
     * launched; getFrisbeeBall moves one back when its serial is named again.
     */
    private Map<String,FrisbeeBallView> mFrisbeeBallMapSave;
    /**
     * The hit, miss and next-game paths call this without a null check, so setResultListener must
     * run before a round is started.
     */
    private ResultListener mResultListener;
    /**
     * Hits and launches each get their own sound thread, so a hit sound and a launch sound can
     * play together.
     */
    private SoundPoolHandlerThread mSoundPoolHandlerThreadShoot;
    private SoundPoolHandlerThread mSoundPoolHandlerThreadSend;
    /**
     * Read from the database at each start; every ball receives the value at creation, so a ball
     * keeps the index of the round in which it was powered on.
     */
    public long game_index;
    /**
     * Set when a round starts and passed with every game record update.
     */
    public long startTime;

    /**
     * Valid only after onCreateView has built the adapter.
     */
    public Map<Integer, FrisbeeGunUserBean> getUserMap() {
        return frisbeeUserAdapter.getSortMap();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentFrisbeeTargetBinding.inflate(inflater, container, false);
        // EventBus rejects a second registration of the same subscriber, so the guard covers a
        // recreated view; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mSoundPoolHandlerThreadShoot = new SoundPoolHandlerThread(R.raw.frisbee);
        mSoundPoolHandlerThreadSend = new SoundPoolHandlerThread( R.raw.arrow);
        userDataInit();
        // The test buttons drive the same entry points as device events, with fixed values:
        // battery 30, serial "123123" and version "3".
        binding.btnShangdian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                powerOnDoc(30,"123123","3");
            }
        });
        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchDoc("123123");
            }
        });
        binding.btnShoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int gunNo;
                try {
                    // Empty or non-numeric input makes parseInt throw, and the click is then
                    // ignored.
                    gunNo = Integer.parseInt(binding.etInput.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                hitAction(gunNo,"123123");
            }
        });
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button text doubles as the round state: "开始" means no round is running, and
                // checkUserAndStart reads the same text to block actions between rounds. Pressing
                // it while it reads "结束" only flips the text back; balls and scores stay.
                if ("开始".equals(binding.btnStart.getText().toString())){
                    startTime = System.currentTimeMillis();
                    // Parked balls, balls in play and their views are dropped, so every serial
                    // can be powered on again.
                    clear();
                    binding.btnStart.setText("结束");
                    frisbeeUserAdapter.reset();
                    // Runs after the adapter reset, so the host's nextGame sees zeroed scores and
                    // the new game index.
                    getFrisbeeGame();
                }
                else {
                    binding.btnStart.setText("开始");
                }
            }
        });
        mFrisbeeBallMap = new HashMap<>();
        mFrisbeeBallMapSave = new HashMap<>();

        ViewGroup.LayoutParams params = binding.mMovingCloudView.getLayoutParams();
        // The cloud strip takes a third of the screen height, for example 640 px on a 1920 px
        // screen.
        params.height = DisplayUtil.getScreenHeight()/3;
        binding.mMovingCloudView.setLayoutParams(params);
        binding.mMovingCloudView.start();
        return binding.getRoot();
    }

    private void clear(){
        binding.clFrisbeePlace.removeAllViews();
        mFrisbeeBallMapSave.clear();
        mFrisbeeBallMap.clear();
    }
    /**
     * Host-side end of round: restores the start text, removes ball views and zeroes scores. The
     * ball maps are emptied only by clear on the next start. The null check skips all of this
     * before the view exists.
     */
    public void reset(){
        if (binding != null && binding.btnStart != null){
            binding.btnStart.setText("开始");
            binding.clFrisbeePlace.removeAllViews();
            frisbeeUserAdapter.reset();
        }
    }

    private void userDataInit(){
        frisbeeUserAdapter = new FrisbeeUserAdapter(getActivity());

        // Five users per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),5);
        binding.mRecyclerView.setLayoutManager(gridLayoutManager);
        binding.mRecyclerView.setAdapter(frisbeeUserAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(1);
        binding.mRecyclerView.addItemDecoration(divider);
    }

    /**
     * Scores a shot from gun_no on ball sn. Only a status 1 ball (launched, not yet hit) counts,
     * and a gun bound to no user is ignored.
     * Runs on the main looper, as a parked ball's view is added back here.
     */
    public void hitAction(int  gun_no,String sn){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hitDoc(gun_no, sn);
            }
        });
    }

    /**
     * Finds the first user whose bound gun equals gun_no; -1 marks no match, so user keys are
     * expected to be zero or more. For example, gun 3 bound under key 2 gives user_key 2.
     */
    private void hitDoc(int  gun_no,String sn){
       Map<Integer, FrisbeeGunUserBean> userMap = checkUserAndStart();
        if (userMap == null){
            return;
        }

        int user_key = -1;
        for (Map.Entry<Integer, FrisbeeGunUserBean> item : userMap.entrySet()) {

            if (item.getValue().getGun_no() == gun_no){
                user_key = item.getKey();
                break;
            }
        }

        if (user_key > -1){
            // A parked ball is restored to the screen here, but its status is 0, so it scores
            // nothing.
            FrisbeeBallView frisbeeBallView = getFrisbeeBall(sn);
            if (frisbeeBallView != null && frisbeeBallView.getStatus() == 1){
                // Status becomes 2 before the posted hit runs, so a second shot at the same ball
                // fails the status check and is ignored.
                frisbeeBallView.setStatus(2);
                mSoundPoolHandlerThreadShoot.playAudioAsync(R.raw.frisbee);
                int finalUser_key = user_key;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The view receives the user and a fresh user list, and reports back
                        // through frisbeeHit in createFrisbee.
                        mFrisbeeBallMap.get(sn).hit(finalUser_key, userMap.get(finalUser_key),getUserlist());
                    }
                });

            }
        }
    }

    /***
     * 检查用户是否可以进行游戏
     */
    private Map<Integer, FrisbeeGunUserBean> checkUserAndStart(){
        Map<Integer, FrisbeeGunUserBean> userMap = SettingUtils.getFrisbeeGun();
        if (userMap == null || userMap.isEmpty()){
            ToastUtil.showShortToastCenter("请绑定枪号并添加用户");
            return null;
        }

        if ("开始".equals(binding.btnStart.getText().toString())){
            ToastUtil.showShortToastCenter("请点击底部的开始按钮");
            return null;
        }

        return userMap;
    }

    /***
     * 获取用户列表
     * @return
     */
    private List<FrisbeeGunUserBean>  getUserlist(){
        // Rereads the settings on each call, so each ball gets the bindings current at that
        // moment. Every caller runs only after checkUserAndStart has found a non-empty map.
        Map<Integer, FrisbeeGunUserBean> userMap = SettingUtils.getFrisbeeGun();
        List<FrisbeeGunUserBean> userlist = new ArrayList<>();
        for (Map.Entry<Integer, FrisbeeGunUserBean> entry : userMap.entrySet()) {
            userlist.add(entry.getValue());
        }
        return userlist;
    }

    /**
     * Looks in play first, then among the parked balls. A parked ball is moved back into play and
     * its view is re-added. An unknown serial, such as one never powered on, gives null.
     */
    private FrisbeeBallView getFrisbeeBall(String sn){
        if (mFrisbeeBallMap.containsKey(sn)){
            return mFrisbeeBallMap.get(sn);
        }
        else if (mFrisbeeBallMapSave.containsKey(sn)){
            mFrisbeeBallMap.put(sn,mFrisbeeBallMapSave.get(sn));
            mFrisbeeBallMapSave.remove(sn);
            LogManager.e("ContentValues", " 飞碟：从备用取出");
            binding.clFrisbeePlace.addView(mFrisbeeBallMap.get(sn).getView());
            return mFrisbeeBallMap.get(sn);
        }

        return null;
    }
    /***
     * 装入备用
     */
    private List<FrisbeeBallView> checkBallView(String noSn){
        List<FrisbeeBallView> ballViews = new ArrayList<>();
        if (mFrisbeeBallMap == null || mFrisbeeBallMap.isEmpty()) return ballViews;
        // Every status 0 ball except noSn leaves play, is parked and loses its view. Launched or
        // hit balls stay. For example, with A at 0, B at 1 and C at 0, launching C parks A only.
        mFrisbeeBallMap.entrySet().removeIf(entry -> {
            if (!entry.getKey().equals(noSn) && entry.getValue().getStatus() == 0){
                ballViews.add(entry.getValue());
                mFrisbeeBallMapSave.put(entry.getKey(),entry.getValue());
                LogManager.e("ContentValues", " 飞碟：已经加到备用");
                binding.clFrisbeePlace.removeView(entry.getValue().getView());
                return true;
            }
            return false;
        });

        return ballViews;
    }

    /***
     * 开始发射：其它未发射的飞碟先放入备用，再发射当前飞碟
     */
    public void  launchDoc(String sn){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (checkUserAndStart() == null){
                    return;
                }

                // Parking runs first, so only the launched ball shows among the unlaunched ones.
                checkBallView(sn);

                sendCurrent(sn);
            }
        });
    }

    /***
     * 发射一个
     */
    private void  sendCurrent(String sn){
        // Only a status 0 ball launches, so launching the same serial again does nothing. Status
        // moves to 1 before the animation, so shots during the flight can score.
        FrisbeeBallView frisbeeBall = getFrisbeeBall(sn);

        if (frisbeeBall != null && frisbeeBall.getStatus() == 0){
            mSoundPoolHandlerThreadSend.playAudioAsync(R.raw.arrow);
            frisbeeBall.setStatus(1);
            frisbeeBall.animateArcMovement();
            return;
        }
    }

    /***
     * 通电
     */
    public void  powerOnDoc(int battery,String sn,String version) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (checkUserAndStart() == null) {
                    return;
                }

                // A duplicate power-on of a serial already in play is logged and dropped. The
                // check covers only the in-play map.
                if(mFrisbeeBallMap.containsKey(sn)){
                    LogManager.e("ContentValues", "飞碟编号已经存在：" + sn );
                    return;
                }

                createFrisbee(battery,sn,version);
            }
        });
    }
    /***
     * 创建飞碟并加入当前飞碟列表
     */
    private void createFrisbee(int battery,String sn,String version){
        // On a hit the ball leaves play, the score is added under the user key, the grid refreshes
        // and the host is told. On a miss the ball leaves play and the host gets score 0 with a
        // null user. Game updates store the adapter's user map as JSON, together with the counts
        // and both times.
        FrisbeeBallView frisbeeBallView = new FrisbeeBallView(getActivity(),binding.clFrisbeePlace,game_index,battery,sn,version ,getUserlist(),new FrisbeeBallView.OnResultListener(){
            @Override
            public void frisbeeHit(int key, FrisbeeBallBean eeBall, long score, FrisbeeGunUserBean user) {
                LogManager.e("ContentValues", "被击中：" + eeBall.getSn());
                mFrisbeeBallMap.remove(eeBall.getSn());
                frisbeeUserAdapter.add(key,score);
                frisbeeUserAdapter.notifyDataSetChanged();
                mResultListener.hitResult(eeBall,score,user);
            }

            @Override
            public void flyResult(FrisbeeBallBean ball) {
                LogManager.e("ContentValues", "没有被击中：" + ball.getSn());
                mFrisbeeBallMap.remove(ball.getSn());
                mResultListener.hitResult(ball,0,null);
            }

            @Override
            public void updateFrisbeeGame(long game_index, int result_num, int result_missing_num, long playtime) {
                GreenDaoManager.getInstance().updateFrisbeeGame(game_index,GsonUtil.toJson(frisbeeUserAdapter.getUserMap()),result_num,result_missing_num,playtime,startTime);
            }
        });
        mFrisbeeBallMap.put(sn,frisbeeBallView);
    }
    public interface ResultListener {
        /***
         * 单枪结果，飞碟未被击中时 user 为 null
         */
        void hitResult(FrisbeeBallBean eeBall, long score, FrisbeeGunUserBean user);
        void nextGame();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 50 zeroes the scores; other event types are ignored.
        if (event.getType() == 50){
            frisbeeUserAdapter.reset();
        }
    }
    private void getFrisbeeGame(){
        // The index is fetched before nextGame, so the host already sees the new value.
        game_index = GreenDaoManager.getInstance().getFrisbeeGameIndex();
        mResultListener.nextGame();
    }
    @Override
    public void onResume(){
        super.onResume();
        // The clouds pause and resume with the fragment's lifecycle.
        binding.mMovingCloudView.resumeClouds();
    }
    @Override
    public void onPause(){
        super.onPause();
        binding.mMovingCloudView.pauseClouds();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);

    }
    public void setResultListener(ResultListener listener) {
        mResultListener = listener;
    }
}
