/*
 * Sends shooting results to the data repository. A single process-wide instance holds the current
 * student, which setStudentInfo must set first; until then every upload path returns without
 * sending. updataBaNo uploads a target number, and updataOne uploads one shot's statistics.
 * updataStudent collects shots and uploads a summary each time the shot count reaches a multiple
 * of the configured batch size. Repository calls come from Injection.provideDataRepository() and
 * are subscribed with RxJava Consumers that show the outcome as centered toasts.
 */
package com.garrato.jzjbfighting.target.util;

import android.text.TextUtils;

import com.garrato.jzjbfighting.Injection;
import com.garrato.jzjbfighting.data.base.BaseResponse;
import com.garrato.jzjbfighting.target.db.body.ShootDataBody;
import com.garrato.jzjbfighting.target.db.body.ShootDataGameUpateBody;
import com.garrato.jzjbfighting.target.db.body.ShootDataNewBody;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.util.BasisTimesUtils;
import com.garrato.jzjbfighting.view.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.ConcurrentLinkedQueue;

public class UpdateShootDataUtil {
    private String studentId;
    private String studentCode;
    private String userName;
    private float ring;
    private int x;
    private int y;
    private long useTime;
    private String startDate;
    private String endDate;
    private int bulletNum;
    private int useBulletNum;
    private long shootTime;

    private String gunType;
    private String targetType;
    private long shootDistance;
    private float totalRing;

    //当前上传数据
    private ConcurrentLinkedQueue<ShootDataBody> concurrentQueue = new ConcurrentLinkedQueue<>();

    private UpdateShootDataUtil() {
    }

    //使用统一对象获取实例
    public static UpdateShootDataUtil getInstance() {
        // Uses the holder idiom: the instance is created on the first getInstance call, during
        // class initialization, which the JVM performs once and thread-safely.
        return SingletonHolder.INSTANCE;
    }

    //静态内部类
    private static class SingletonHolder {
        private static final UpdateShootDataUtil INSTANCE = new UpdateShootDataUtil();
    }


    /**
     * These values stay in place for every later upload until they are replaced by another call.
     */
    public void setStudentInfo(String studentId, String studentCode, String userName) {
        this.studentId = studentId;
        this.studentCode = studentCode;
        this.userName = userName;
    }

    public void updataBaNo(int baNo) {
        // Gated by the scan-upload setting, which defaults to off.
        if (!SettingUtils.getScanDataUpdata()) {
            return;
        }
        // A target number of 0 and a missing student id or name both cause a silent return.
        if (baNo == 0 || TextUtils.isEmpty(studentId) || TextUtils.isEmpty(userName)) return;
        // Skips the upload whenever isFastDoubleHttpTargetNum(2000L) returns true, so such
        // repeated calls are dropped rather than deferred.
        if (CheckFastDoubleUtil.getINSTANCE().isFastDoubleHttpTargetNum(2000L)) {
            return;
        }
        Injection.provideDataRepository().baNoUpdate(baNo,userName,studentId)
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> result) throws Exception {
                        // Only code 200 produces a toast. Other codes, and errors in the consumer
                        // below, are ignored silently.
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToastCenter("靶号已上传");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    //上传一条
    public void updataOne(float ring, float x, float y, long useTime, int bulletNum, long startTime, int useBulletNum, int wubai, float max, float min, float speed, float avg) {
        // Unlike the other two paths, this one does not check the scan-upload setting. A bulletNum
        // of 0 or a missing student id or name skips the upload.
        if (bulletNum == 0 || TextUtils.isEmpty(studentId) || TextUtils.isEmpty(userName)) return;
        ShootDataNewBody bean = new ShootDataNewBody(ring, x, y, useTime, bulletNum, startTime, useBulletNum, wubai, max, min, speed, avg);
        Injection.provideDataRepository().shootOneDataUpdate(bean)
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> result) throws Exception {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToastCenter("数据已上传");
                        } else {
                            ToastUtil.showShortToastCenter("数据上传失败：" + result.getCode() + result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ToastUtil.showShortToastCenter("网络连接异常：" + e.getMessage());
                    }
                });
    }

    public void updataStudent(int useBulletNum, float sumRing, long startTime, long shootTime, float x, float y, float ring) {
        //判断发枪触发上传
        int bulletNum = SettingUtils.getScanDataUpdataNum();
        if (!SettingUtils.getScanDataUpdata()) {
            return;
        }
        // This guard also prevents the modulo below from dividing by zero, which would throw
        // ArithmeticException.
        if (bulletNum <= 0) {
            return;
        }
        String sss = BasisTimesUtils.getStringTimeOfSSS(shootTime);
        ShootDataBody shootDataBody = new ShootDataBody(x, y, ring, sss, useBulletNum);
        concurrentQueue.offer(shootDataBody);
        // The start date comes from the startTime of the first shot after a reset, and stays until
        // that batch is uploaded.
        if (TextUtils.isEmpty(startDate)) {
            startDate = BasisTimesUtils.getStringTime(startTime);
        }
        // With a batch size of 5, shots 1–4 are only queued. Shot 5 uploads sumRing as the total
        // and its own time as the end date, then the state resets, and shot 10 triggers the next
        // upload.
        if (useBulletNum % bulletNum == 0) {
            totalRing = sumRing;
            endDate = sss;
            // The body is built inside updateDoc before startDate is cleared, so the batch's start
            // time is included in it.
            updateDoc(bulletNum);
            concurrentQueue.clear();
            startDate = "";
        }

    }

    /**
     * The parameter receives the configured batch size and stores it as useBulletNum. The gun
     * type, target type and distance are fixed values.
     */
    private void updateDoc(int useBulletNum) {
        //触发上传
        this.gunType = "步枪";
        this.targetType = "胸环靶";
        this.shootDistance = 50;
        //枪子弹总数量
        this.useBulletNum = useBulletNum;
        ShootDataGameUpateBody body = getShootDataUpateBody();
        Injection.provideDataRepository().shootscoreUpdate(body)
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> result) throws Exception {
                        if (result.getCode() == 200) {
                            ToastUtil.showShortToastCenter("数据已上传");
                        } else {
                            ToastUtil.showShortToastCenter("数据上传失败：" + result.getCode() + result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        ToastUtil.showShortToastCenter("网络连接异常：" + e.getMessage());
                    }
                });
    }

    /**
     * Copies the current fields into the body, so it must run after updateDoc has assigned them.
     */
    private ShootDataGameUpateBody getShootDataUpateBody() {
        ShootDataGameUpateBody body = new ShootDataGameUpateBody();
        body.setStudentId(studentId);
        body.setStudentCode(studentCode);
        body.setGunType(gunType);
        body.setTargetType(targetType);
        body.setShootDistance(shootDistance);
        body.setUseBulletNum(useBulletNum);
        body.setStartDate(startDate);
        body.setEndDate(endDate);
        body.setTotalRing(totalRing);
        return body;
    }
}
