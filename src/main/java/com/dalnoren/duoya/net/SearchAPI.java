/*
 * Runs a place search through NetRequest1Manager.load, with the EventBus post method as the
 * callback, so the filled event reaches subscribers.
 */
package com.dalnoren.duoya.net;

import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchAPI {

    /**
     * Places matching the keyword, at home or abroad, posted on EventBus with the event.
     */
    public static void searchBaiduWorldApi(boolean international, String keyword, String region,
                                           StreetMessageEvent.SearchDomesticListMessageEvent event) {
        // The answer is parsed as a list of PoiModel; international is sent as true or false and
        // region as given.
        NetRequest1Manager.load(event, "place/search", new TypeToken<List<PoiModel>>() {
                }.getType(), EventBus.getDefault()::post,
                "keyword", keyword, "international", international, "region", region);
    }
}
