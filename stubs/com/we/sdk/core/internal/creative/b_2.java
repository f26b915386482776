// Stand-in for the core ad SDK: the orientation of a creative.
package com.we.sdk.core.internal.creative;

public enum b_2 {
    PORTRAIT, LANDSCAPE, UNDEFINED
}
