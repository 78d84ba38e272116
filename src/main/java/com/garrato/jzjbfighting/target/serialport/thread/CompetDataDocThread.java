/*
 * Decodes competition serial packets into start/stop status and hit callbacks for a subclass.
 * ByteArrayExtractor cuts each framed packet into segments; each segment is put into a bounded
 * queue and then decoded directly. A status command is suppressed when it matches the last
 * accepted command. Hits are deduplicated per player against a history of target positions, which
 * persists until a clearShootHistory method empties it.
 */
package com.garrato.jzjbfighting.target.serialport.thread;

import android.util.Log;

import com.garrato.jzjbfighting.target.serialport.imp.DataDoc;
import com.garrato.jzjbfighting.target.serialport.util.ByteArrayExtractor;
import com.garrato.jzjbfighting.util.FormatNumUtil;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class CompetDataDocThread extends DataDoc {

    private static final String TAG = "CompetDataDocThread";

    /**
     * Holds the last accepted command of either kind, but only status commands are compared
     * against it. A hit in between therefore lets an identical status command through again.
     */
    private CommandCache lastCommandCache = null;
    private static class CommandCache {
        final int type;
        final int param1;
        final int param2;
        CommandCache(int type, int param1, int param2) {
            this.type = type;
            this.param1 = param1;
            this.param2 = param2;
        }
    }

    private static final int COMMAND_TYPE_SHOOT_STATUS = 0;
    private static final int COMMAND_TYPE_SHOOTING = 1;

    // 任务队列，传送数据
    private final BlockingQueue<byte[]> dataQueue = new ArrayBlockingQueue<byte[]>(500);

    // 设置为静态，保证模拟较随机
    private static final Random random = new Random(11);

    /**
     * Created when the object is constructed; release shuts it down.
     */
    private ExecutorService dataProcessingExecutor = Executors.newFixedThreadPool(2);

    private synchronized void ensureExecutorRunning() {
        if (dataProcessingExecutor == null || dataProcessingExecutor.isShutdown()) {
            dataProcessingExecutor = Executors.newFixedThreadPool(2);
        }
    }

    @Override
    public void run() {
        super.run();
    }

    // 存储每个用户的射击历史（key为用户id，value为靶位集合）
    private final Map<Integer, Set<Integer>> userShootHistory = new HashMap<>();

    @Override
    public void handlePacket(byte[] packet, boolean isJqJr) {
        LogManager.i(TAG, "onDataReceived  [ String ]handlePacket: " + FormatNumUtil.byteArrayToHexString(packet) + ";");

        if (packet.length == 0) return;

        // 返回提取的每只步枪条数据包
        List<byte[]> result = ByteArrayExtractor.extractSegmentsCompet(packet);
        for (byte[] packetItem : result) {
            handlePacketDoc(packetItem);
        }
    }

    private void handlePacketDoc(byte[] packet) {
        Log.i(TAG, "onDataReceived [ String ]: "
                + FormatNumUtil.byteArrayToHexString(packet) + "；队列长度：" + dataQueue.size());

        // 数据包长度校验
        if (packet.length < 2) return;

        // 队列容量管理
        if (dataQueue.size() >= 490) {
            Log.w(TAG, "----------队列已满 清除队列: " + dataQueue.size());
            dataQueue.clear();
        }

        try {
            if (!dataQueue.offer(packet, 50, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "队列已满，丢弃数据: "
                        + FormatNumUtil.byteArrayToHexString(packet) + "; 长度：" + dataQueue.size());
                return;
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "队列操作被中断", e);
            Thread.currentThread().interrupt();
        }

        dataDoc(packet);
    }

    private void dataDoc(byte[] packet) {
        try {
            int commandType = packet[1] & 0xFF;

            // 处理开始/结束命令
            if (commandType == FormatNumUtil.HexToDecimal("05") && packet.length == 7) {
                int userId = packet[4] & 0xFF;
                int currentStatus = packet[5] & 0xFF;

                // 重复命令过滤
                if (lastCommandCache != null
                        && lastCommandCache.type == COMMAND_TYPE_SHOOT_STATUS
                        && lastCommandCache.param1 == userId
                        && lastCommandCache.param2 == currentStatus) {
                    Log.i(TAG, "过滤重复启停命令: 选手" + userId + " 状态" + currentStatus);
                    return;
                }

                lastCommandCache = new CommandCache(
                        COMMAND_TYPE_SHOOT_STATUS,
                        userId,
                        currentStatus);
                shootStatusChange(userId, currentStatus);
            }
            // 处理射击命令
            else if (commandType == FormatNumUtil.HexToDecimal("04") && packet.length == 12) {
                int hitPosition = packet[4] & 0xFF;
                int userId = packet[5] & 0xFF;

                // 用户有效性校验
                if (userId < 1 || userId > 4) {
                    Log.e(TAG, "无效的选手编号: " + userId);
                    return;
                }

                // 重复命中检测
                Set<Integer> currentUserHits = userShootHistory.get(userId);
                // Example: player 2 hitting position 3 is reported once. A later packet for player
                // 2 at position 3 is filtered until the history is cleared, while player 1 at
                // position 3 still passes.
                if (currentUserHits != null && currentUserHits.contains(hitPosition)) {
                    Log.i(TAG, "过滤重复射击: 选手" + userId + " 已经射击过靶位" + hitPosition);
                    return;
                }

                if (currentUserHits == null) {
                    currentUserHits = new HashSet<>();
                    userShootHistory.put(userId, currentUserHits);
                }
                currentUserHits.add(hitPosition);

                // Caching the hit means a following status command is compared against a hit, so
                // it never matches and is not filtered.
                lastCommandCache = new CommandCache(
                        COMMAND_TYPE_SHOOTING,
                        hitPosition,
                        userId);
                shootting(hitPosition, userId);
            }
        } catch (Exception e) {
            Log.e(TAG, "处理数据包异常", e);
        }
    }

    /**
     * 清除指定用户的射击历史
     * @param userId 用户ID
     */
    public void clearShootHistory(int userId) {
        // Empties the player's set but keeps the key, so that player's old positions count as new
        // hits again.
        if (userShootHistory.containsKey(userId)) {
            userShootHistory.get(userId).clear();
            Log.i(TAG, "选手" + userId + "的射击历史已清空");
        } else {
            Log.w(TAG, "选手" + userId + "没有射击记录");
        }
    }

    /**
     * 清除所有用户的射击历史
     */
    public void clearShootHistory() {
        userShootHistory.clear();
        Log.i(TAG, "射击历史已清空");
    }

    public abstract void shootStatusChange(int userId, int currentStatus);

    public abstract void shootting(int hitPosition, int userId);

    @Override
    public void startMy() {
        start();
    }

    /**
     * Interrupts this thread, stops the executor and waits up to five seconds. An interrupt while
     * waiting restores the caller's interrupt flag.
     */
    public void release() {
        LogManager.e(TAG, "--------------SerialPortDataDocThread release-----------------");
        interrupt();
        dataProcessingExecutor.shutdownNow();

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
