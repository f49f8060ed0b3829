/*
 * Base for bus events: a success flag plus a string result.
 */
package com.dalnoren.duoya.bean.event;

public class BaseMessageEvent {
    public boolean success;
    public String result;
}
