/*
 * Splash screen that logs display metrics, waits one second, then either goes on to the
 * shooting-system list or first asks the user to accept the privacy policy. Acceptance is stored
 * under the IS_PRIVACE_AGREEMENT preference, and MyApplication.init runs on both paths only once
 * the user has agreed. The delayed Runnable is kept in mSplashRunnable and cleared when it runs.
 * onStop removes it and onRestart posts it again if it has not run yet, so leaving during the
 * splash does not open the next screen in the background. It also sets the default company name
 * preference when none is stored.
 */
package com.garrato.jzjbfighting;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.garrato.jzjbfighting.common.BaseActivity;
import com.garrato.jzjbfighting.data.db.GreenDaoManager;
import com.garrato.jzjbfighting.target.db.bean.User;
import com.garrato.jzjbfighting.target.dialog.LogoffDialog;
import com.garrato.jzjbfighting.target.dialog.PrivaceDialog;
import com.garrato.jzjbfighting.util.DisplayUtil;
import com.garrato.jzjbfighting.util.SPUtils;
import com.orhanobut.logger.Logger;

public class WelcomeActivity extends BaseActivity {

    private PrivaceDialog privaceDialog;
    private LogoffDialog mLogoffDialog;
    private Handler mHandler;
    /**
     * Non-null only while the delayed task is still pending; onRestart uses this to decide whether
     * to post it again.
     */
    private Runnable mSplashRunnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int dpi=displayMetrics.densityDpi;
        Logger.e("屏幕密度"+dpi+";w/h:"+DisplayUtil.getScreenWidth()+"/"+DisplayUtil.getScreenHeight()+";系统类型："+ Build.DEVICE,"系统类型");
        mHandler = new Handler();
        mHandler.postDelayed(mSplashRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared first, so a later onRestart does not post the task a second time.
                mSplashRunnable = null;

                //第一次安装，或者删除应用再次打开显示
                if(SPUtils.getInstance().getBoolean("IS_PRIVACE_AGREEMENT",false)){
                    MyApplication.getInstance().init();
                    gotoIntent(ShootSystemSelectActivity.class,null);
                    finish();
                }else { //隐私政策
                    // The dialog's click listener is the accept path: it records the agreement,
                    // initialises the app, dismisses the dialog and opens the system list.
                    privaceDialog = new PrivaceDialog(WelcomeActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyApplication.getInstance().init();
                            SPUtils.getInstance().put("IS_PRIVACE_AGREEMENT",true);
                            privaceDialog.dismiss();
                            gotoIntent(ShootSystemSelectActivity.class,null);
                        }
                    });
                    // Every dismissal, including the one in the accept path, finishes this
                    // activity so it is not left under the next screen.
                    privaceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    privaceDialog.show();
                }

            }
        },1000);

        //初始色设置公司名称
        if(TextUtils.isEmpty(SPUtils.getInstance().getString("PRINT_SET_COMPANY"))){
            // The default is written only when the stored value is empty, so a value the user set
            // survives later starts.
            SPUtils.getInstance().put("PRINT_SET_COMPANY",getResources().getString(R.string.company));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a pending splash task from firing while the activity is not visible.
        mHandler.removeCallbacks(mSplashRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mSplashRunnable != null) {
            // The full one-second delay is posted again, so the wait starts over rather than
            // continuing.
            mHandler.postDelayed(mSplashRunnable, 1000);
        }
    }

    private void add() {
        User user = new User();
        user.setId(1L);
        user.setName("werwer");
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,1, 3,4564);
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,3, 19,32424);
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,3, 3,4544);
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,4, 3,55555);
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,5, 3,4564);
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,6, 3,345344);
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,7, 3,353453);
        GreenDaoManager.getInstance().insertZhanShuShootGame(user,8, 3,33333);


        User user1 = new User();
        user1.setId(2L);
        user1.setName("热热热");
        GreenDaoManager.getInstance().insertZhanShuShootGame(user1,1, 1,33333);
        User user2 = new User();
        user2.setId(3L);
        user2.setName("errw");
        GreenDaoManager.getInstance().insertZhanShuShootGame(user2,3, 1,4353);
        User user3 = new User();
        user3.setId(4L);
        user3.setName("ggg");
        GreenDaoManager.getInstance().insertZhanShuShootGame(user3,4, 1,45555);
    }
}
