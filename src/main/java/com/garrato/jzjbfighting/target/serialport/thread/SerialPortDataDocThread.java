/*
 * Parses framed packets from a shooting-target serial link and turns them into callbacks that a
 * subclass implements. handlePacket splits each raw read into segments with ByteArrayExtractor.
 * Each segment passes a bounded-buffer check and then reaches dataDoc, which routes it by its
 * second byte to battery/version, bullet-number, system-change or shot handling. Shot frames are
 * kept in a five-entry history, and a hit frame is paired with the newest entry whose coordinates
 * are valid; the outcome is reported through shoot or shootTakeoff. The aim start time, the last
 * bullet number and the set of seen bullet numbers persist across packets, and a reset frame
 * clears the set.
 */
package com.garrato.jzjbfighting.target.serialport.thread;

import android.util.Log;

import com.garrato.jzjbfighting.target.bean.ShootPathBean;
import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.target.serialport.imp.DataDoc;
import com.garrato.jzjbfighting.target.serialport.util.ByteArrayExtractor;
import com.garrato.jzjbfighting.target.type.BaoBaType;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.target.util.ShootingDirection;
import com.garrato.jzjbfighting.target.util.ShootingTarget;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class SerialPortDataDocThread extends DataDoc {
    private static final String TAG = "SerialPortDataDocThread";
    /**
     * The field is static and seeded with 11, so every instance shares one jitter sequence and
     * that sequence repeats on each process start.
     */
    private static final Random random = new Random( 11 );
    /**
     * Holds the last five shot frames with their receipt times, oldest at the head; sheetDoc trims
     * it after each add.
     */
    private Queue<ShootPathBean> queue = new LinkedList<>();

    /**
     * Start of the current aim window; 0 means no window is open. It is set back to 0 after each
     * hit frame is handled.
     */
    private long miaoZhunTimeStart;
    private long miaoZhunTimeDuan = 1000 * 4L;

    /**
     * When the buffer reaches 999 entries, 899 of the oldest are drained, leaving 100.
     */
    private static final int MAX_QUEUE_SIZE = 999;
    private static final int PURGE_AMOUNT = 899;        // 队列满时一次移除的旧数据条数
    // 使用ArrayBlockingQueue作为缓冲队列，容量为MAX_QUEUE_SIZE
    private final BlockingQueue<byte[]> dataQueue = new ArrayBlockingQueue<>( MAX_QUEUE_SIZE );

    @Override
    public void run() {
        super.run();
    }

    @Override
    public void handlePacket( byte[] packet, boolean canAccet ) {
        // Opens a new aim window when none is set or the current one is older than 4000 ms. For
        // example, a window started at 1000 and a packet at 5001 gives 4001 > 4000, so the start
        // moves to 5001. Packets that arrive inside the window keep the old start.
        long time = System.currentTimeMillis();
        if (miaoZhunTimeStart == 0 || (time - miaoZhunTimeStart) > miaoZhunTimeDuan) {
            miaoZhunTimeStart = System.currentTimeMillis();
        }
        // An empty read still updates the window above but produces no segments.
        if (packet.length == 0) return;
        for (byte[] bytes : ByteArrayExtractor.extractSegments( packet )) {
            handlePacketDoc( bytes, canAccet );
        }
    }


    private void handlePacketDoc( byte[] packet, boolean canAccet ) {
        // 校验数据长度，避免异常
        if (packet == null || packet.length < 2) return;
        // The size is checked once outside the lock and again inside it, so only one caller
        // purges. drainTo removes from the head, so the oldest entries go first.
        if (dataQueue.size() >= MAX_QUEUE_SIZE) {
            synchronized (dataQueue) {  // 同步保证单生产者下逻辑正确
                if (dataQueue.size() >= MAX_QUEUE_SIZE) {
                    // 清理队首数据
                    List<byte[]> toRemove = new ArrayList<>( PURGE_AMOUNT );
                    int drainedCount = dataQueue.drainTo( toRemove, PURGE_AMOUNT );
                    Log.w( TAG, "队列清理：移除了" + drainedCount + "条数据，剩余" + dataQueue.size() + "条" );
                    toRemove.clear();
                }
            }
        }
        try {
            // Waits up to 50 ms for space. On timeout the packet is dropped and never parsed.
            if (!dataQueue.offer( packet, 50, TimeUnit.MILLISECONDS )) {
                Log.w( TAG, "队列写入超时，丢弃数据包。当前队列大小: " + dataQueue.size() );
                return;
            }
        } catch (InterruptedException e) {
            Log.e( TAG, "队列写入被中断", e );
            // Restores the interrupt flag so the calling thread can still see the interrupt.
            Thread.currentThread().interrupt();
            return;
        }
        try {
            // Parse errors, including those rethrown by dataDoc, are logged here so that later
            // segments from the same read are still handled.
            dataDoc( packet, canAccet );
        } catch (Exception e) {
            Log.e( TAG, "数据处理异常", e );
        }
    }

    private void dataDoc( byte[] receivedData, boolean canAccet ) {
        try {
            // 获取第一个字节和第二个字节
            int baoWen_code_source1 = receivedData[1] & 0xFF;
            int jiQiHao_source0 = receivedData[0] & 0xFF;
            // Battery/version frames are handled even while shot data is forbidden. Every other
            // kind passes only when canAccet is false or isForbidShootData is false.
            if (receivedData.length >= 12
                    && baoWen_code_source1 == FormatNumUtil.HexToDecimal( "81" )) {
                processBatteryVersion( receivedData );
            } else if (!canAccet || !SerialPortManagerUtil.getInstance().isForbidShootData) {
                // Codes are compared with the numbers that FormatNumUtil.HexToDecimal returns for
                // the given hex text. A code below "16" in a frame of at least 11 bytes is a shot
                // frame, and it receives the aim start as it stands at this moment.
                if (receivedData.length >= 11
                        && baoWen_code_source1 < FormatNumUtil.HexToDecimal( "16" )
                ) {
                    sheetDoc( receivedData, miaoZhunTimeStart );
                } else if (receivedData.length >= 6 && baoWen_code_source1 == FormatNumUtil.HexToDecimal( "82" )) {
                    processBaNo( receivedData );
                } else if (receivedData.length >= 6 && jiQiHao_source0 == FormatNumUtil.HexToDecimal( "AA" )) {
                    // Only a byte 5 equal to the "00" value counts as success; any other value is
                    // ignored.
                    if (receivedData[5] == FormatNumUtil.HexToDecimal( "00" )) {
                        systemChangeSuccess();
                    }
                }
            }
        } catch (Exception ex) {
            // Rethrown unchanged so that handlePacketDoc logs it.
            throw ex;
        }
    }

    /**
     * 电量和版本信息
     */
    private void processBatteryVersion( byte[] receivedData ) {
        // Each field except subSetting has 0x30 subtracted, so an ASCII digit byte such as 0x35
        // becomes 5. subSetting (byte 11) is passed on as the raw byte.
        int mainPowerLevel = receivedData[2] & 0xFF;
        mainPowerLevel -= 0x30;
        int subPowerLevel = receivedData[4] & 0xFF;
        subPowerLevel -= 0x30;
        int mainSoftwareVersion = receivedData[6] & 0xFF;
        mainSoftwareVersion -= 0x30;
        int subSoftwareVersion = receivedData[7] & 0xFF;
        subSoftwareVersion -= 0x30;
        int mainSetting = receivedData[9] & 0xFF;
        mainSetting -= 0x30;
        int subSetting = receivedData[11] & 0xFF;
        versionBattery( mainPowerLevel, subPowerLevel, mainSoftwareVersion, subSoftwareVersion, mainSetting, subSetting );
    }

    /**
     * 子弹号
     */
    private void processBaNo( byte[] receivedData ) {
        // Byte 2 is reported to both callbacks, changeBaNoSuccess first.
        int baBaoBaNo = receivedData[2] & 0xFF;
        changeBaNoSuccess( baBaoBaNo );
        findBaNo( baBaoBaNo );
    }

    /**
     * 射弹数据处理
     */
    private void sheetDoc( byte[] receivedData, long miaoZhunTimeStart ) {
        // 系统状态变更报文
        int shootingStatus = receivedData[4] & 0xFF;
        // Status 1 is a reset: seen bullet numbers and the buffer are cleared, and reStart fires
        // only if more than 2000 ms have passed since the previous reset frame. reStartTime is
        // updated on every reset frame, so resets at t, t+1500 and t+3000 call reStart only at t,
        // because each gap is 1500 ms. bullet_no_pre is not cleared by a reset.
        if (shootingStatus == 1) {
            processedBulletNos.clear();
            dataQueue.clear();
            if ((System.currentTimeMillis() - reStartTime)> 2000 ){
                reStart( );
            }
            reStartTime = System.currentTimeMillis();
            return;
        }
        // Every non-reset shot frame, whether trajectory or hit, enters the history, so ab below
        // always holds at least this frame.
        queue.offer( new ShootPathBean( receivedData, System.currentTimeMillis() ) );
        // 确保队列容量不超过5
        if (queue.size() > 5) {
            // 从队列头部移除最旧的数据
            queue.poll();
        }
        // Byte 5 selects the kind of frame: 0 is a trajectory point at bytes 6–7, and 1 or 255 is
        // a hit result.
        int shootingDoc = receivedData[5] & 0xFF;
        int bulletNumber_source = receivedData[3] & 0xff;
        // 射弹轨迹
        if (shootingDoc == 0) {
            int xCoordinate = receivedData[6] & 0xFF;
            int yCoordinate = receivedData[7] & 0xFF;
            trajectory( xCoordinate, yCoordinate );
        } else if (shootingDoc == 1 || shootingDoc == 255) {
            LogManager.e( TAG, "handlePacketDoc  [ String ]2: " + FormatNumUtil.byteArrayToHexString( receivedData ) + ";" );
            // 按时间倒序排列，最新的数据在前
            ArrayDeque<ShootPathBean> ab = new ArrayDeque<>();
            // Adding each entry at the front reverses the history, so ab iterates newest first.
            for (ShootPathBean bean : queue) {
                ab.addFirst( bean );
            }
            // Byte 2 is zero-based, and callbacks receive it plus one.
            int shootingTargetNumber = (receivedData[2] & 0xFF) + 1;
            int bulletNumber = bulletNumber_source & 0xFF;
            // Skips a repeat of the previous bullet number, any number above 30, and any number
            // already seen since the last reset. bullet_no_pre is updated before the set check, so
            // a number that returns after a different one is still caught by the set.
            if (bullet_no_pre == bulletNumber) {
                return;
            }
            if (bulletNumber > 30) {
                return;
            }
            bullet_no_pre = bulletNumber;
            if (processedBulletNos.contains( bulletNumber )) {
                return;
            }
            processedBulletNos.add( bulletNumber );

            // time is the receipt time of the newest history entry, which is this hit frame.
            long duizhuandianTime = ab.getFirst().getCurrentTimeMillis();
            long time = duizhuandianTime;
            ShootPathBean bean = null;
            if (ab.getFirst() != null) {
                time = ab.getFirst().getCurrentTimeMillis();
            }
            bean = sheetData( ab );
            // Clears the field so the next handlePacket opens a new aim window. The durations
            // below use the parameter, which still holds the start captured before this call.
            this.miaoZhunTimeStart = 0;
            // A candidate taken more than 500 ms before the hit frame is stale, so the shot is
            // reported as a miss. For example, a hit at 10000 with the last valid point at 9400
            // gives 600 > 500.
            if (bean != null) {
                // 射弹数据和数据文档能匹配上
                if ((time - bean.getCurrentTimeMillis()) > (1000 / 2)) {
                    //射弹解析完成，该数据已过期，射弹数据和数据文档无法匹配成功
                    shootTakeoff( shootingTargetNumber, bulletNumber, time - miaoZhunTimeStart, time );
                    if ((receivedData[8] & 0xFF) == 5) shootEnd();
                    return;
                } else {
                    // 射弹数据和数据文档能匹配上
                    int bean_x = bean.getPointBytes()[6] & 0xFF;
                    int bean_y = bean.getPointBytes()[7] & 0xFF;
                    // 检查是否超出靶纸边界
                    if (bean_x > 48
                            || bean_y > 46
                    ) {
                        // 射弹解析完成，该射弹距离超出靶纸范围
                        shootTakeoff( shootingTargetNumber, bulletNumber, time - miaoZhunTimeStart, time );
                        if ((receivedData[8] & 0xFF) == 5) shootEnd();
                        return;
                    } else {
                        // nextInt(10) yields 0–9, so each offset runs from -0.5 to +0.4. For
                        // example, x 20 with a draw of 7 becomes 20.2.
                        float jittered_x = (bean_x + ((random.nextInt(10) - 5) / 10f));
                        float jittered_y = (bean_y + ((random.nextInt(10) - 5) / 10f));
                        // A jittered value outside its range falls back to the raw coordinate. The
                        // upper limit for y here is 27.6, tighter than the 46 used in the
                        // off-paper test.
                        if (jittered_x > 48 || jittered_x < 0) {
                            jittered_x = bean_x;
                        }
                        if (jittered_y > 27.6 || jittered_y < 0) {
                            jittered_y = bean_y;
                        }
                        int fangxiang = ShootingDirection.fangXiang( jittered_x, jittered_y );
                        float huanshu = 10.9f;
                        // Direction 0 gives a fixed 10.9 instead of a computed ring value.
                        if (fangxiang == 0) {
                            huanshu = 10.9f;
                        } else {
                            huanshu = huanShu( jittered_x, jittered_y );
                        }
                        // In HUANSHU mode the ring value is floored, so 9.7 becomes 9. The third
                        // argument is the hit frame's receipt time, and the last is that time
                        // minus the aim start.
                        shoot( jittered_x, jittered_y, time,
                                shootingTargetNumber, bulletNumber, SettingUtils.getJzBaoBaType() == BaoBaType.HUANSHU.getCode() ? (float) Math.floor( huanshu ) : huanshu,
                                fangxiang,
                                time - miaoZhunTimeStart );
                    }
                }
            } else {
                //    射弹解析完成，射弹数据和数据文档无法匹配成功
                shootTakeoff( shootingTargetNumber, bulletNumber, time - miaoZhunTimeStart, time );
            }
            // Reached after shoot() or after an unmatched miss. The early returns for late or
            // off-paper coordinates run the same check before returning.
            int shotCompleteFlag = receivedData[8] & 0xFF;
            // 密集产生完毕报文
            if (shotCompleteFlag == 5) {
                shootEnd();
            }
        }
    }


    /**
     * Receipt time of the latest reset frame. It starts at 0, so the first reset always calls
     * reStart.
     */
    private long reStartTime = 0;
    /**
     * Starts at -1 so that no bullet number matches before the first hit.
     */
    private int bullet_no_pre = -1;
    /**
     * Bullet numbers reported since the last reset; this catches a repeated hit even when other
     * numbers arrive in between.
     */
    private Set<Integer> processedBulletNos = new HashSet<>();

    private float huanShu( float originalX, float originalY ) {
        return (float) ShootingTarget.calculateRingNumber( originalX, originalY );
    }

    /**
     * 取最新的一条坐标有效（x、y 均不为 0xFF）的射弹数据
     *
     * @param ab 按时间倒序排列的射弹数据
     */
    private ShootPathBean sheetData( ArrayDeque<ShootPathBean> ab ) {
        // Walks newest first and keeps the first entry whose bytes 6 and 7 both differ from the
        // "FF" value, returning null if no entry qualifies. Because ab includes the hit frame
        // itself, that frame is chosen when its own bytes 6–7 are valid.
        ShootPathBean bean = null;
        for (ShootPathBean shootPathBean : ab) {
            int x = shootPathBean.getPointBytes()[6] & 0xFF;
            int y = shootPathBean.getPointBytes()[7] & 0xFF;
            if (x != FormatNumUtil.HexToDecimal( "FF" ) && y != FormatNumUtil.HexToDecimal( "FF" )) {
                if (bean == null) {
                    bean = shootPathBean;
                }
            }
        }
        return bean;
    }

    /**
     * 重置
     */
    public abstract void reStart( );

    /**
     * 脱靶
     */
    public abstract void shootTakeoff( int shootingTargetNumber, int bulletNumber, long duringTime, long shootTime );

    /**
     * 子弹号查寻  发送子弹号查寻指令后的回调
     */
    public abstract void findBaNo( int baNo );

    /**
     * 子弹号 修改指令后的回调
     */
    public abstract void changeBaNoSuccess( int baNo );

    /**
     * 系统状态变更成功
     */
    public abstract void systemChangeSuccess( );

    /**
     * 电池电量和版本信息
     *
     * @param mainPowerLevel      主控板电量
     * @param subPowerLevel       分控板电量
     * @param mainSoftwareVersion 主控软件版本
     * @param subSoftwareVersion  分控软件版本
     * @param mainSetting         主控设置状态
     * @param subSetting          分控设置状态
     */
    public abstract void versionBattery( int mainPowerLevel, int subPowerLevel, int mainSoftwareVersion, int subSoftwareVersion, int mainSetting, int subSetting );

    /**
     * 射击数据回调
     *
     * @param x                   靶纸 x 坐标
     * @param y                   靶纸 y 坐标
     * @param shootAreOpenBtwThan 射击时间
     * @param shootingTargetNo    靶板号（已加1）
     * @param bulletNo            子弹号
     * @param ringValue           射中环数
     * @param shootingDirection   方位信息，0 时环数取 10.9
     * @param time                瞄准时长
     */
    public abstract void shoot(
            float x,
            float y,
            long shootAreOpenBtwThan,
            int shootingTargetNo,
            int bulletNo,
            float ringValue,
            int shootingDirection,
            long time
    );

    /**
     * 射弹轨迹
     */
    public abstract void trajectory( float shootCoordinatesX, float shootCoordinatesY );

    /**
     * 射弹结束
     */
    public abstract void shootEnd( );

    /**
     * 开始多线程处理
     */
    @Override
    public void startMy() {
        // Starts this thread; run() then only delegates to DataDoc.run.
        this.start();
    }


    @Override
    public void release() {
        LogManager.e( TAG, "--------------SerialPortDataDocThread release-----------------" );
        // Only interrupts this thread after logging.
        this.interrupt();
    }

}
