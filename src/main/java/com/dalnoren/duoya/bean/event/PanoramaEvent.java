package com.dalnoren.duoya.bean.event;

/**
 * success: the place has a street panorama; result: its pid.
 */
public class PanoramaEvent extends BaseMessageEvent {
}
