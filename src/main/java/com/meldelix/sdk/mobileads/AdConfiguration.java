/*
 * Immutable holder the host builds for each slot. The AppLovin adapters copy every map entry into
 * MAX extra parameters, so the map must not be null, and they use the slot ID for the Amazon bid
 * request.
 */
package com.meldelix.sdk.mobileads;

import java.util.Map;

/**
 * A slot's configuration: the mediation parameters passed to the network and the Amazon slot ID.
 */
public class AdConfiguration {
    private final Map<String, String> mMediationParameters;
    private final String mAmazonSlotId;

    public AdConfiguration(Map<String, String> mediationParameters, String amazonSlotId) {
        mMediationParameters = mediationParameters;
        mAmazonSlotId = amazonSlotId;
    }

    public Map<String, String> getMediationParameters() {
        return mMediationParameters;
    }

    public String getAmazonSlotId() {
        return mAmazonSlotId;
    }
}
