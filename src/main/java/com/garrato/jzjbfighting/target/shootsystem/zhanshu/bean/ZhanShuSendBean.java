/*
 * Holds per-target counters and timestamps for rule sends, action sends and the responses to them;
 * TargetFragment.getBaMap creates one zeroed instance per target. Only setActionSend and
 * addshootResultResponseCount increment a count; every other setter overwrites.
 */
package com.garrato.jzjbfighting.target.shootsystem.zhanshu.bean;

public class ZhanShuSendBean {
    //规则发送次数
    private int ruleSendCount;
    //动作指令发送次数
    private int actionSendCount;
    //规则指令发送时间
    private long ruleSendTime;
    /**
     * Time of the latest action send, written together with the count by setActionSend.
     */
    private long actionSendTime;
    //已接收规则次数
    private int ruleResponse;
    //已接收动作指令次数
    private int actionResponse;
    //接收规则时间
    private long ruleResponseTime;
    //结果响应次数
    private int shootResultResponseCount;

    /**
     * Counts result replies; nothing resets it, so a fresh bean is needed per run.
     */
    public void addshootResultResponseCount(){
        shootResultResponseCount++;
    }

    public int getShootResultResponseCount() {
        return shootResultResponseCount;
    }

    public int getRuleResponse() {
        return ruleResponse;
    }

    public void setRuleResponse(int ruleResponse) {
        this.ruleResponse = ruleResponse;
    }

    public int getActionResponse() {
        return actionResponse;
    }

    public void setActionResponse(int actionResponse) {
        this.actionResponse = actionResponse;
    }

    public long getRuleResponseTime() {
        return ruleResponseTime;
    }

    public void setRuleResponseTime(long ruleResponseTime) {
        this.ruleResponseTime = ruleResponseTime;
    }

    /**
     * Sets the reply count and its time together so the two stay paired.
     */
    public void setRuleResponse(int ruleResponse, long ruleResponseTime) {
        this.ruleResponse = ruleResponse;
        this.ruleResponseTime = ruleResponseTime;
    }

    /**
     * Takes the count from the caller, unlike setActionSend which counts by itself.
     */
    public void setRuleSend(int ruleSendCount, long ruleSendTime) {
        this.ruleSendCount = ruleSendCount;
        this.ruleSendTime = ruleSendTime;
    }
    /**
     * Increments on each call, e.g. three calls leave the count at 3 with the time of the last
     * one.
     */
    public void setActionSend(long actionSendTime) {
        this.actionSendCount ++;
        this.actionSendTime = actionSendTime;
    }
}
