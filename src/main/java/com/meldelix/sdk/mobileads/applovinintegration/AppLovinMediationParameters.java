/*
 * Copies every entry of the adapter's slot parameter map into setExtraParameter, in the map's
 * iteration order. The map must not be null, and an empty map adds nothing.
 */
package com.meldelix.sdk.mobileads.applovinintegration;

import java.util.Map;

/**
 * Passes the slot's mediation parameters to MAX as extra parameters.
 */
final class AppLovinMediationParameters {
    private AppLovinMediationParameters() {
    }

    static void setExtraParameters(BaseAppLovinCreativeAdapter adapter) {
        for (Map.Entry<String, String> parameter : adapter.mAdConfiguration.getMediationParameters().entrySet()) {
            adapter.setExtraParameter(parameter.getKey(), parameter.getValue());
        }
    }
}
