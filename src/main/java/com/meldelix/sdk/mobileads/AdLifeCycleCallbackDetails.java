/*
 * Immutable value that goes with load and display callbacks to the delegate. The AppLovin adapters
 * build it from a MaxAd and a MaxError, and they read each of the two only when it is present.
 */
package com.meldelix.sdk.mobileads;

/**
 * What the network told about a load or display: the ad's network and ad unit, and the error's
 * code and message. Either side is null when it is absent.
 */
public class AdLifeCycleCallbackDetails {
    private final String mNetworkName;
    private final String mAdUnitId;
    /**
     * Boxed so that a missing error can be null. Codes pass through as MAX gives them, for example
     * 204 with No fill.
     */
    private final Integer mErrorCode;
    private final String mErrorMessage;

    public AdLifeCycleCallbackDetails(String networkName, String adUnitId, Integer errorCode, String errorMessage) {
        mNetworkName = networkName;
        mAdUnitId = adUnitId;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public Integer getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
