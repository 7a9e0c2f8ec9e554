// Stand-in for Amazon's APS SDK, which no registry here serves: a bid request for one slot.
package com.amazon.device.ads;

public class DTBAdRequest {
    private final String slotUUID;

    public DTBAdRequest(String slotUUID) {
        this.slotUUID = slotUUID;
    }

    /** An empty slot fails; any other gets a bid. */
    public void loadAd(DTBAdCallback callback) {
        // Calls back at once here, whereas APS answers asynchronously after a network request.
        if (slotUUID == null || slotUUID.isEmpty()) {
            callback.onFailure(new AdError("No slot"));
        } else {
            callback.onSuccess(new DTBAdResponse(slotUUID));
        }
    }
}
