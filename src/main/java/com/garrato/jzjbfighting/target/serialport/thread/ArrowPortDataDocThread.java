/*
 * Decodes arrow-target serial packets into shot, trajectory, reset, ba_no and version callbacks
 * for a subclass. ByteArrayExtractor cuts each framed packet into segments; each segment is put
 * into a bounded queue and then dispatched on its command byte. Shot handling keeps the last five
 * position samples with their arrival times and picks the newest one with valid coordinates. It
 * then reports either a scored shot or a takeoff, depending on how old that sample is. The aim
 * start time and the last bullet number are shared between calls, and a status-1 packet resets the
 * bullet number.
 */
package com.garrato.jzjbfighting.target.serialport.thread;

import android.util.Log;

import com.garrato.jzjbfighting.target.bean.ShootPathBean;
import com.garrato.jzjbfighting.target.serialport.SerialPortManagerUtil;
import com.garrato.jzjbfighting.target.serialport.imp.DataDoc;
import com.garrato.jzjbfighting.target.serialport.util.ByteArrayExtractor;
import com.garrato.jzjbfighting.target.serialport.util.CheckFastDoubleUtil;
import com.garrato.jzjbfighting.target.util.ShootingDirectionArrow;
import com.garrato.jzjbfighting.target.util.ShootingTargetArrow;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class ArrowPortDataDocThread extends DataDoc {

    /**
     * Holds the last five samples in arrival order; sheetDoc adds one for each non-reset packet
     * and drops the oldest once there are more than five.
     */
    private Queue<ShootPathBean> queue = new LinkedList<>();
    /**
     * Aim period in milliseconds, used only in handlePacket's check on the aim start time.
     */
    private long miaozhunTimeDuan = 4000;
    /**
     * Bullet number of the last accepted shot. A shot packet repeating it is ignored, and a reset
     * packet sets it back to 0.
     */
    private int bullet_no_pre = 0;

    private static final String TAG = "ArrowPortDataDocThread";

    // 任务队列，传送数据
    private final BlockingQueue<byte[]> dataQueue = new ArrayBlockingQueue<byte[]>(500);

    // 设置为静态，保证模拟较随机
    private static final Random random = new Random(11);

    private ExecutorService dataProcessingExecutor;


    @Override
    public void run() {
        super.run();
    }

    private synchronized void ensureExecutorRunning() {
        if (dataProcessingExecutor == null || dataProcessingExecutor.isShutdown()) {
            dataProcessingExecutor = Executors.newFixedThreadPool(2);
        }
    }

    // 瞄准开始时间
    private long miaoZhunTimeStart;
    @Override
    public void handlePacket(byte[] packet,boolean isJqJs) {
        // 开始进行射击，或者上次射击完成有一段时间了
        long currentTimeMillis = System.currentTimeMillis();
        // The aim start is taken from the first packet after it has been cleared to 0, which
        // sheetDoc does once a shot has been processed.
        if (miaoZhunTimeStart == 0 || System.currentTimeMillis() - currentTimeMillis > miaozhunTimeDuan) {
            // 记录瞄准开始时间
            miaoZhunTimeStart = System.currentTimeMillis();
        }

        if (packet.length == 0) return;

        // 返回提取的每只步枪条数据包
        List<byte[]> result = ByteArrayExtractor.extractSegments(packet);

        for (byte[] packetItem : result) {
            handlePacketDoc(packetItem,isJqJs);
        }
    }

    private void handlePacketDoc(byte[] packet,boolean isJqJs) {
        int length = packet.length;
        if (length < 2) {
            return; // 包头和命令位都无法解析则跳过
        }

        // At 490 of 500 slots the whole queue is cleared, so the timed offer below normally
        // succeeds.
        if (dataQueue.size() >= 490) {
            Log.w(TAG, "----------队列已满 清除队列: " + dataQueue.size());
            dataQueue.clear(); // 使用非阻塞的清除
        }
        try {
            // 限时添加数据到队列中
            boolean success = dataQueue.offer(packet, 50, TimeUnit.MILLISECONDS); // 设置超时时间
            // A packet that still cannot be queued within 50 ms is dropped without being decoded.
            // An interrupt instead falls through, and the packet is still decoded.
            if (!success) {
                Log.w(TAG, "队列已满，丢弃数据: " + FormatNumUtil.byteArrayToHexString(packet) + "; 长度：" + dataQueue.size());
                return;
            }
        } catch (InterruptedException e) {
            // 恢复中断状态，如果这种事情发生的话
            Log.e(TAG, "队列操作被中断", e); // 记录异常日志
            Thread.currentThread().interrupt(); // 重新设置中断状态
        }
        dataDoc(packet,isJqJs);
    }

    private void dataDoc(byte[] packet,boolean isJqJs) {
        try {
            // 解析包头、命令字等
            int ctrlFlag = packet[1] & 0xFF; // 命令字
            int packetType = packet[0] & 0xFF; // 包头

            // Version reply: bytes 2, 4, 6, 7 and 9 are ASCII digits turned into values by
            // subtracting 0x30 (0x33 gives 3), and byte 11 is passed as the battery value. This
            // branch is tested before the forbid flag, so version replies get through even while
            // shot data is blocked.
            if (packet.length >= 12 && ctrlFlag == FormatNumUtil.HexToDecimal("81")) {
                versionBattery((packet[2] & 0xFF) - 0x30,
                        (packet[4] & 0xFF) - 0x30,
                        (packet[6] & 0xFF) - 0x30,
                        (packet[7] & 0xFF) - 0x30,
                        (packet[9] & 0xFF) - 0x30,
                        packet[11] & 0xFF
                );
            } else if(isJqJs && SerialPortManagerUtil.getInstance().isForbidShootData) {
                // 禁止射击数据时不做处理
            } else if (packet.length >= 11 && ctrlFlag < FormatNumUtil.HexToDecimal("16")) {
                sheetDoc(packet, miaoZhunTimeStart);
            } else if (packet.length >= 6 && ctrlFlag == FormatNumUtil.HexToDecimal("82")) {
                // Byte 2 is the ba_no value, passed to both changeBaNoSuccess and findBaNo.
                int ba_no = packet[2] & 0xFF;
                changeBaNoSuccess(ba_no);
                findBaNo(ba_no);
            } else if (packet.length >= 6 && (packetType == FormatNumUtil.HexToDecimal("AA")) && (packet[5] == FormatNumUtil.HexToDecimal("00"))) {
                systemChangeSuccess();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The miaoZhunTimeStart parameter is the aim start read by dataDoc and shadows the field, so
     * clearing the field below does not change the elapsed times reported in this call.
     */
    private void sheetDoc(final byte[] packet, long miaoZhunTimeStart) {
        int current_status = packet[4] & 0xFF;//枪内子弹号==01是接受重复
        // Status 1 is a reset: the duplicate guard and the packet queue are cleared, reStart is
        // called, and the packet is not stored as a sample.
        if (current_status == 1) {
            bullet_no_pre = 0;
            dataQueue.clear();
            reStart();
            return;
        } else {
            queue.offer(new ShootPathBean(packet, System.currentTimeMillis()));
            if (queue.size() > 5) queue.poll();
        }

        int command_type = packet[5] & 0xFF; //0x00IO 0x01射击数据 0xFF重复射击数据
        int sequence = packet[3]; // 序号

        // Type 0 carries the live aim position in bytes 6 and 7 and goes straight to trajectory;
        // types 1 and 0xFF are shots.
        if (command_type == 0x0) {
            trajectory(packet[6] & 0xFF, packet[7] & 0xFF);
        } else if (command_type == 0x01 || command_type == 0xFF) {
            // Shots that CheckFastDoubleUtil reports as too soon after the previous one are
            // ignored before any state changes.
            if (CheckFastDoubleUtil.getINSTANCE().isFastSheJiDoubleClick()) return;
            ArrayDeque<ShootPathBean> deque = new ArrayDeque<>();

            // addFirst reverses the queue, so the deque runs newest first and its first element is
            // the current packet.
            for (ShootPathBean item : queue) {
                deque.addFirst(item);
            }

            // Byte 2 is zero-based on the wire; for example, 0 becomes serial 1.
            int serial_current = (packet[2] & 0xFF) + 1;
            int bullet_no = packet[3] & 0xFF;
            if (bullet_no == this.bullet_no_pre) return;
            this.bullet_no_pre = bullet_no;

            long first_current_time_millis = deque.getFirst().getCurrentTimeMillis();

            // The deque always holds at least the current packet, so this is the arrival time of
            // the newest sample.
            long getCurrentTimeMillis = deque.getFirst() != null ?
                    deque.getFirst().getCurrentTimeMillis() :
                    first_current_time_millis;

            ShootPathBean sheetBean = sheetData(deque);

            // 射击完了
            this.miaoZhunTimeStart = 0L;
            if (sheetBean != null) {
                // 上一个射击信息超出时间间隔，则动作未完成，当前包只用来补报
                if (getCurrentTimeMillis - sheetBean.getCurrentTimeMillis() > 500) {
                    shootTakeoff(serial_current, bullet_no, getCurrentTimeMillis - miaoZhunTimeStart, getCurrentTimeMillis);
                    return;
                }

                int sheet_x = sheetBean.getPointBytes()[6] & 0xFF;
                int sheet_y = sheetBean.getPointBytes()[7] & 0xFF;

                // 射击抖动模拟
                float sheet_xF = sheet_x + ((random.nextInt(10) - 5) / 10f);
                float sheet_yF = sheet_y + ((random.nextInt(10) - 5) / 10f);
                // 超出靶面范围时使用原始坐标
                if (sheet_xF > 48.0F || sheet_xF < 0.0F) sheet_xF = sheet_x;
                if (sheet_yF > 27.6D || sheet_yF < 0.0F) sheet_yF = sheet_y;
                // 射击抖动模拟 end

                int fangXiang = ShootingDirectionArrow.fangXiang(sheet_xF, sheet_yF);
                // Direction 0 scores 10 without calling the ring calculation. The score is then
                // floored, so 8.7 becomes 8.
                float huanShuTmp = fangXiang != 0 ? huanShu(sheet_xF, sheet_yF) : 10f;
                huanShuTmp = (float) Math.floor(huanShuTmp);
                shoot(sheet_xF, sheet_yF, getCurrentTimeMillis, serial_current, bullet_no, huanShuTmp, fangXiang, getCurrentTimeMillis - miaoZhunTimeStart);
            } else {
                shootTakeoff(serial_current, bullet_no, getCurrentTimeMillis - miaoZhunTimeStart, getCurrentTimeMillis);
            }

            // 第8位为0x05时表示射击结束
            int command_type1 = packet[8] & 0xFF;
            if (command_type1 == 0x05) {
                shootEnd();
            }
        }
    }

    private float huanShu(float data2Float0, float data2Float1) {
        return (float) ShootingTargetArrow.calculateRingNumber(data2Float0, data2Float1);
    }

    /**
     * Walks the newest-first deque and returns the first sample whose bytes 6 and 7 both differ
     * from the "FF" value, which is the newest sample with valid coordinates. It returns null if
     * every sample carries the marker.
     */
    private ShootPathBean sheetData(ArrayDeque<ShootPathBean> deque) {
        ShootPathBean temp = null;
        for (ShootPathBean item : deque) {
            int data2Int0 = item.getPointBytes()[6] & 0xFF;
            int data2Int1 = item.getPointBytes()[7] & 0xFF;
            if (data2Int0 != FormatNumUtil.HexToDecimal("FF") && data2Int1 != FormatNumUtil.HexToDecimal("FF")) {
                if (temp == null)
                    temp = item;
            }
        }
        return temp;
    }

    public abstract void changeBaNoSuccess(int baNo);

    public abstract void findBaNo(int baNo);

    public abstract void reStart();


    public abstract void trajectory(float fangXiang, float xiangDuifangXiang);


    public abstract void shoot(float xF, float yF, long getCurrentTimeMillis, int serial_current, int bullet_no, float huanShu, int fangXiang, long elapsedRealtime);


    public abstract void shootTakeoff(int serial_current, int bullet_no, long elapsedRealtime, long getCurrentTimeMillis);

    // 射击结束
    public abstract void shootEnd();

    public abstract void systemChangeSuccess();

    public abstract void versionBattery(int versionByte0,
                                        int versionByte1,
                                        int versionByte2,
                                        int versionByte3,
                                        int versionByte4,
                                        int batteryByte0);

    @Override
    public void startMy() {
        start();
    }

    /**
     * Interrupts this thread and, if an executor exists, stops it and waits up to five seconds. An
     * interrupt while waiting is restored on the calling thread's flag.
     */
    public void release() {
        LogManager.e(TAG, "--------------" + TAG + " release-----------------");
        interrupt();
        if (dataProcessingExecutor != null) {
            dataProcessingExecutor.shutdownNow(); // 强制向所有正在执行和等待队列的任务发出关闭信号

            // 如果需要等待线程池终止，可以加入以下代码
            try {
                if (!dataProcessingExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                    Log.w(TAG, "Executor did not terminate in the specified time.");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt(); // 恢复中断状态
            }
        }

    }
}
