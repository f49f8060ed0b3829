package com.dalnoren.duoya.net.constants;

/**
 * Server configs read by name.
 */
public enum SysConfigEnum {
    MAPVR_CHINA_ID
}
