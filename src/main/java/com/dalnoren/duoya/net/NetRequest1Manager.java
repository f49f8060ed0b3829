/*
 * Builds spot and country requests and runs them through InterfaceManager.request inside
 * AppExecutors.runNetworkIO, storing the response, success flag and message in the caller's event
 * before handing it to a NetManagerInteface. The search calls funnel into getStreetListNew, which
 * turns a SearchScenicSpotDto into name/value pairs for spot/search. searchDto fills a DTO from
 * loose arguments and is shared with StreetViewListAPI. load is also called with
 * EventBus.getDefault()::post as the callback, so the filled event reaches EventBus subscribers.
 */
package com.dalnoren.duoya.net;

import com.dalnoren.duoya.bean.event.StreetMessageEvent;
import com.dalnoren.duoya.net.common.dto.SearchScenicSpotDto;
import com.dalnoren.duoya.net.common.vo.CountryVO;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Spot and country requests that answer only through the callback, on the network thread.
 */
public class NetRequest1Manager {
    /**
     * Type of a spot search answer, a PagedList of ScenicSpotVO, built once and reused by each
     * search.
     */
    static final Type SPOT_PAGE = new TypeToken<PagedList<ScenicSpotVO>>() {
    }.getType();

    public static void getStreetListNew(SearchScenicSpotDto dto, StreetMessageEvent.SpotPageEvent event, NetManagerInteface callback) {
        // E.g. keyword "park", empty tag, domestic, country 0, page 1 and the default size give
        // spot/search?keyword=park&tag=&international=false&userUpload=false&countryId=0&pageIndex=1&pageSize=20.
        load(event, "spot/search", SPOT_PAGE, callback,
                "keyword", dto.getKeyword(), "tag", dto.getTag(), "international", dto.isInternational(),
                "userUpload", dto.isUserUpload(), "countryId", dto.getCountryId(),
                "pageIndex", dto.getPageIndex(), "pageSize", dto.getPageSize());
    }

    public static void getInternalListNew(String keyword, String tag, boolean international, int pageIndex,
                                          StreetMessageEvent.SpotPageEvent event, NetManagerInteface callback) {
        // Passes country 0; userUpload stays false and pageSize 20, the DTO's defaults.
        getStreetListNew(searchDto(keyword, tag, 0, international, pageIndex), event, callback);
    }

    public static void getCouListNet(StreetMessageEvent.CountryListMessageEvent event, NetManagerInteface callback) {
        load(event, "country/list", new TypeToken<List<CountryVO>>() {
        }.getType(), callback);
    }

    /**
     * Sets five fields only; userUpload and pageSize keep their defaults.
     */
    static SearchScenicSpotDto searchDto(String keyword, String tag, long countryId, boolean international, int pageIndex) {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setKeyword(keyword);
        dto.setTag(tag);
        dto.setCountryId(countryId);
        dto.setInternational(international);
        dto.setPageIndex(pageIndex);
        return dto;
    }

    /**
     * Fills the event with the answer (success, the message in result) and hands it to the
     * callback, on the network thread.
     */
    static <T> void load(StreetMessageEvent.ResponseEvent<T> event, String path, Type dataType,
                         NetManagerInteface callback, Object... params) {
        AppExecutors.runNetworkIO(() -> {
            // The event object passed in is the one filled and handed back, so whoever created it
            // receives the answer inside it.
            event.response = InterfaceManager.request(path, dataType, params);
            event.success = event.response.isSuccess();
            event.result = event.response.getMsg();
            callback.netBack(event);
        });
    }
}
