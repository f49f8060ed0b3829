/*
 * Mutable pay result whose setters return the event itself, so one can be built in a chain such as
 * new PayEvent().setSucceed(true).setOrderNo(no).setMsg(text).
 */
package com.dalnoren.duoya.net.event;

/**
 * WeChat Pay's answer, posted by WXPayEntryActivity.
 */
public class PayEvent {
    private boolean succeed;
    private String orderNo;
    private String msg;

    public boolean isSucceed() {
        return succeed;
    }

    public PayEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public PayEvent setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public PayEvent setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
