package app.core.base.model;

import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * One country section of the foreign list: the country and its spots.
 */
public class CountryGroup {
    public List<ScenicSpotVO> streets;
    public String countryName;
    public long countryId;
}
