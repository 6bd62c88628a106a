/*
 * Names ad formats as plain enum constants, with no behaviour attached to any of them.
 */
package com.zalvivik.renyong.logic;

public enum  AdsType {
    Banner,
    Inter,
    RewardVideo,
    All,
    Native,
    InterVideo,
    NativeExpress,
    NativeExpressBanner, FIcon;
}
