package com.dalnoren.duoya.bean.event;

import com.dalnoren.duoya.bean.PoiModel;
import com.dalnoren.duoya.net.BaseResponse;
import com.dalnoren.duoya.net.PagedList;
import com.dalnoren.duoya.net.common.vo.CountryVO;
import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * The events of the spot, country and place requests. Each screen's event is its own class, beside
 * the others under a common base, so that a screen receives only the answers it asked for.
 */
public class StreetMessageEvent {

    public static class ResponseEvent<T> extends BaseMessageEvent {
        public BaseResponse<T> response;
    }

    public static class SpotPageEvent extends ResponseEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchHometownListMessageEvent extends SpotPageEvent {
    }

    public static class StreetViewListSearchRecommendMessageEvent extends SpotPageEvent {
    }

    public static class SearchStreetViewListMessageEvent extends SpotPageEvent {
    }

    public static class StreetViewListMessageEvent extends SpotPageEvent {
    }

    public static class StreetViewListMessageEvent2 extends SpotPageEvent {
    }

    public static class StreetViewListMessageEvent3 extends SpotPageEvent {
    }

    public static class CountrySubListMessageEvent extends SpotPageEvent {
    }

    public static class CountryListMessageEvent extends ResponseEvent<List<CountryVO>> {
    }

    public static class SearchDomesticListMessageEvent extends ResponseEvent<List<PoiModel>> {
    }

    /**
     * The street-view server's raw answer in result.
     */
    public static class BaiduLocationMessageEvent extends BaseMessageEvent {
    }
}
