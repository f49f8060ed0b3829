package com.dalnoren.duoya.net.constants;

/**
 * Paid features; the server lists a user's by these names.
 */
public enum FeatureEnum {
    MAP_VR
}
