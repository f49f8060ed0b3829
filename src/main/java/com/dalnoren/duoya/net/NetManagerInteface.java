package com.dalnoren.duoya.net;

import com.dalnoren.duoya.bean.event.BaseMessageEvent;

/**
 * Answer of a NetRequest1Manager request, called on the network thread.
 */
public interface NetManagerInteface {
    void netBack(BaseMessageEvent event);
}
