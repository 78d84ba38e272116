/*
 * Receives per-command status from CommandSender: loading when its sending starts, then success or
 * failure.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.command;

// 定义一个回调接口来报告命令的各种状态
public interface CommandCallback {
    void onCommandSuccess(CommandSender.Command command);
    void onCommandFailure(CommandSender.Command command);
    void onCommandLoading(CommandSender.Command command);
}
