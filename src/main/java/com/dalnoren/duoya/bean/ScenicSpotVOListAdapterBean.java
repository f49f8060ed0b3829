package com.dalnoren.duoya.bean;

import com.dalnoren.duoya.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * One row of the right-hand list: the whole page of spots, shown by ScenicSpotBinder.
 */
public class ScenicSpotVOListAdapterBean {
    public List<ScenicSpotVO> list;

    public ScenicSpotVOListAdapterBean(List<ScenicSpotVO> list) {
        this.list = list;
    }
}
