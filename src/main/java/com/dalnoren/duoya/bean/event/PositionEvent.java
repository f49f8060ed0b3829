package com.dalnoren.duoya.bean.event;

/**
 * Posted on each valid location fix; the position itself is in MyBaseApplication's PoiModel.
 */
public class PositionEvent {
}
