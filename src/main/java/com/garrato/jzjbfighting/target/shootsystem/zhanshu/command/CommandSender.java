/*
 * Sends a rule-reset command to each target in turn and waits for an outside result before moving
 * on. For the current command a worker thread transmits zhanShuRuleReset over Bluetooth or serial
 * port, chosen by SettingUtils.getTongXunType, while the scheduler arms a one-second timeout.
 * Either reportCommandResult, which must name the current baNo, or the timeout advances
 * currentCommandIndex under responseLock and triggers the next send on the main looper. After the
 * last command, shutdown stops both executors and tells CompletionCallback whether any command
 * failed; cancel ends the run early.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.command;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garrato.jzjbfighting.blue.BluetoothSendUtil;
import com.garrato.jzjbfighting.target.serialport.util.SerialportCommandSendUtil;
import com.garrato.jzjbfighting.target.util.SettingUtils;
import com.garrato.jzjbfighting.type.ConnectionModes;
import com.garrato.jzjbfighting.util.LogManager;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommandSender {
    private static final String TAG = "CommandSender";
    /**
     * Sent in array order; currentCommandIndex points at the one awaiting a result.
     */
    private final Command[] commands;
    private final long timeoutSeconds;
    private final CommandCallback commandCallback;
    private final CompletionCallback completionCallback;
    /**
     * Single thread running the per-command timeouts; replaced by resetExecutors after a shutdown,
     * since a shut-down executor rejects new tasks.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    /**
     * Only launches the response thread, so each submitted task returns almost at once.
     */
    private ExecutorService commandExecutor = Executors.newFixedThreadPool(1);
    private int currentCommandIndex = 0;
    /**
     * Cleared by any timeout or failed report and passed to CompletionCallback.
     */
    private boolean allCommandsSuccessful = true;
    /**
     * Serialises the timeout task and reportCommandResult, which run on different threads, so one
     * command cannot be advanced twice.
     */
    private final Object responseLock = new Object();
    private boolean responseReceived = false;
    /**
     * Volatile because worker, timeout and main-looper code read it without holding a lock.
     */
    private volatile boolean isCancelled = false;

    private ScheduledFuture<?> timeoutFuture;
    /**
     * Thread sending the current command's frames; reportCommandResult interrupts it on success.
     */
    private volatile Thread currentResponseThread;
    /**
     * Set on success to stop further resends; reset to false when the next command's thread is
     * made.
     */
    private final AtomicBoolean shouldStopSending = new AtomicBoolean(false);

    public CommandSender(Command[] commands, CommandCallback commandCallback, CompletionCallback completionCallback) {
        this.commands = commands;
        this.timeoutSeconds = 1; // 超时时间设置为1秒
        this.commandCallback = commandCallback;
        this.completionCallback = completionCallback;
    }

    public synchronized void start() {
        // A run in progress (index past zero and not cancelled) is left alone; a fresh or
        // cancelled sender restarts from the first command.
        if (!isCancelled && currentCommandIndex > 0) {
            System.out.println("CommandSender is already running.");
            return;
        }
        if (scheduler.isShutdown() || commandExecutor.isShutdown()) {
            resetExecutors();
        }
        resetState();
        sendNextCommand();
    }

    public synchronized void cancel() {
        isCancelled = true;
        if (!scheduler.isShutdown()) {
            shutdown();
        }
        System.out.println("Command sending cancelled.");
    }

    private void resetState() {
        isCancelled = false;
        currentCommandIndex = 0;
        allCommandsSuccessful = true;
        responseReceived = false;
    }

    /**
     * With an empty array the first call goes straight to shutdown, which reports completion true
     * and no failure, since 0 < 0 is false.
     */
    private void sendNextCommand() {
        if (isCancelled) return;

        if (currentCommandIndex >= commands.length) {
            System.out.println("All commands sent.");
            shutdown(); // 调用 shutdown 方法
            return;
        }

        final Command command = commands[currentCommandIndex];
        System.out.println("Sending command: " + command.getBaNo());
        sendCommand(command);

        // The captured index lets a late timeout see that reportCommandResult already advanced,
        // since cancel(false) does not stop a task already running, and then do nothing.
        final int index = currentCommandIndex;
        // 开始超时计时
        timeoutFuture = scheduler.schedule(() -> {
            synchronized (responseLock) {
                if (isCancelled || currentCommandIndex != index) return;
                Log.e(TAG, "创建超时任务：已经超时");
                System.out.println("Timeout reached for command: " + command.getBaNo());

                // 超时发生，认为该命令失败
                allCommandsSuccessful = false;

                // 移动到下一个命令
                currentCommandIndex++;

                // 通知回调：当前命令失败
                commandCallback.onCommandFailure(command);

                // 发送下一个命令
                new Handler(Looper.getMainLooper()).post(this::sendNextCommand);
            }
        }, timeoutSeconds, TimeUnit.SECONDS);
    }

    private void sendCommand(Command command) {
        if (isCancelled) return;

        commandExecutor.submit(() -> {
            if (isCancelled) return;
            simulateExternalResponse(command);
        });
    }

    private void simulateExternalResponse(Command command) {
        if (isCancelled) return;
        shouldStopSending.set(false);

        // A new thread per command leaves the executor's single thread free at once; its sleeps
        // space the resends and can be cut short by interrupt.
        currentResponseThread = new Thread(() -> {
            try {
                // 通知加载状态
                commandCallback.onCommandLoading(command);

                // 延迟发送第一个命令
                Thread.sleep(200);

                // Checked after the first delay so a cancel or early success sends nothing.
                if (isCancelled || shouldStopSending.get()) return;

                if (SettingUtils.getTongXunType() == ConnectionModes.BLUE.getCode()) {
                    BluetoothSendUtil.zhanShuRuleReset(command.baNo);

                    // 延迟发送第二个命令
                    if (!shouldStopSending.get() && !Thread.currentThread().isInterrupted()) {
                        Thread.sleep(300);
                        BluetoothSendUtil.zhanShuRuleReset(command.baNo);
                    }

                    // 延迟发送第三个命令
                    if (!shouldStopSending.get() && !Thread.currentThread().isInterrupted()) {
                        Thread.sleep(300);
                        BluetoothSendUtil.zhanShuRuleReset(command.baNo);
                    }
                } else {
                    SerialportCommandSendUtil.zhanShuRuleReset(command.baNo);

                    // 延迟发送第二个命令
                    if (!shouldStopSending.get() && !Thread.currentThread().isInterrupted()) {
                        Thread.sleep(300);
                        SerialportCommandSendUtil.zhanShuRuleReset(command.baNo);
                    }

                    // 延迟发送第三个命令
                    if (!shouldStopSending.get() && !Thread.currentThread().isInterrupted()) {
                        Thread.sleep(300);
                        SerialportCommandSendUtil.zhanShuRuleReset(command.baNo);
                    }
                }

                // 等待外部响应
                Thread.sleep(500);

                if (isCancelled || shouldStopSending.get()) return;

                System.out.println("External response for command: " + command.getBaNo());
            } catch (InterruptedException e) {
                Log.e(TAG, "已经收到结果，主动打断" +
                        "Thread interrupted: " + e.getMessage());
                // Restores the interrupt flag that the exception cleared.
                Thread.currentThread().interrupt();
            } finally {
                // Cleared only if no newer command's thread has replaced it.
                if (currentResponseThread == Thread.currentThread()) {
                    currentResponseThread = null;
                }
            }
        });

        currentResponseThread.start();
    }

    /**
     * Called from outside with a command's outcome; results for any baNo but the current one, or
     * after the last command, are ignored. Success stops resends and interrupts the sender,
     * failure marks the run unsuccessful, and either way the timeout is cancelled and the index
     * advanced, e.g. from 2 to 3, with the next command sent 350 ms later on the main looper.
     */
    public void reportCommandResult(Command command, boolean success) {
        synchronized (responseLock) {
            if (isCancelled) return;
            // Objects.equals compares the Integer values and tolerates null.
            if (currentCommandIndex < commands.length && Objects.equals(commands[currentCommandIndex].getBaNo(), command.getBaNo())) {

                if (success) {
                    shouldStopSending.set(true);
                    if (currentResponseThread != null) {
                        currentResponseThread.interrupt();
                    }
                    commandCallback.onCommandSuccess(command);
                } else {
                    allCommandsSuccessful = false;
                    commandCallback.onCommandFailure(command);
                }
                Log.e(TAG, command.baNo + ": reportCommandResult shouldStopSending：" + shouldStopSending);

                responseReceived = true;

                if (timeoutFuture != null) {
                    timeoutFuture.cancel(false);
                }

                currentCommandIndex++;
                Log.e(TAG, command.baNo + ":sendNextCommand()");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendNextCommand();
                    }
                }, 350); // 延迟350毫秒发送下一条命令
            }
        }
    }

    private void resetExecutors() {
        scheduler = Executors.newScheduledThreadPool(1);
        commandExecutor = Executors.newFixedThreadPool(1);
    }

    /**
     * Waits up to 5 s for each executor before forcing shutdownNow, then reports completion; if
     * the index is still short of the end, as after an early cancel, the current command is also
     * reported failed. An interrupt during the wait reports completion as false.
     */
    private void shutdown() {
        if (!scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        if (!commandExecutor.isShutdown()) {
            commandExecutor.shutdown();
        }
        try {
            if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
            if (!commandExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                commandExecutor.shutdownNow();
            }
            completionCallback.onCompletion(allCommandsSuccessful);

            if (currentCommandIndex < commands.length) {
                commandCallback.onCommandFailure(commands[currentCommandIndex]);
            }
        } catch (InterruptedException e) {
            LogManager.e(TAG, "InterruptedException:" + e.getMessage());
            scheduler.shutdown();
            commandExecutor.shutdown();
            Thread.currentThread().interrupt();
            completionCallback.onCompletion(false);
        } catch (Exception e) {
            LogManager.e(TAG, "shutdown() Exception:" + e.getMessage());
        }
    }

    public synchronized boolean isFinished() {
        // 命令已全部发送或已取消，且commandExecutor已终止，即认为已完成
        boolean isFinished = (currentCommandIndex >= commands.length || isCancelled) && commandExecutor.isTerminated();
        Log.e(TAG, "isFinished:" + isFinished + "/ currentCommandIndex>= commands.length:" + currentCommandIndex + "," + commands.length + "/" + isCancelled + ";commandExecutor.isTerminated()：" + commandExecutor.isTerminated());
        return isFinished;
    }

    // 定义 Command 类
    public static class Command {
        private final Integer baNo;

        public Command(Integer baNo) {
            this.baNo = baNo;
        }

        public Integer getBaNo() {
            return baNo;
        }
    }


}
