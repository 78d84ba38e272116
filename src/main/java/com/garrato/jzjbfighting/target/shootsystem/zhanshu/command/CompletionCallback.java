/*
 * Receives from CommandSender's shutdown true only when no command failed or timed out.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.command;

public interface CompletionCallback {
    // 当所有命令执行完毕时的回调
    void onCompletion(boolean allSuccessful);
}
