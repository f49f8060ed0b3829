/*
 * Spot search entry points for EventBus subscribers: the two overloads taking loose arguments
 * build a DTO with NetRequest1Manager.searchDto, and all three reach
 * NetRequest1Manager.getStreetListNew with EventBus.getDefault()::post as the callback, so the
 * filled SpotPageEvent is posted to subscribers.
 */
package com.dalnoren.duoya.net;

import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.net.common.dto.SearchScenicSpotDto;

import org.greenrobot.eventbus.EventBus;

/**
 * Spot searches that answer on EventBus with the given event.
 */
public class StreetViewListAPI {

    public static void getStreetListNew(SearchScenicSpotDto dto, StreetMessageEvent.SpotPageEvent event) {
        NetRequest1Manager.getStreetListNew(dto, event, EventBus.getDefault()::post);
    }

    public static void getStreetListNew(String keyword, String tag, boolean international, int pageIndex,
                                        StreetMessageEvent.SpotPageEvent event) {
        // Same as the next overload with country 0.
        getStreetListNew(NetRequest1Manager.searchDto(keyword, tag, 0, international, pageIndex), event);
    }

    public static void getStreetListNew(String keyword, String tag, long countryId, boolean international, int pageIndex,
                                        StreetMessageEvent.SpotPageEvent event) {
        getStreetListNew(NetRequest1Manager.searchDto(keyword, tag, countryId, international, pageIndex), event);
    }
}
