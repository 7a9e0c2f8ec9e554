// Stand-in for Amazon's APS SDK, which no registry here serves: a bid for a slot.
package com.amazon.device.ads;

/**
 * Holds only the slot here, whereas APS responses carry bid parameters.
 */
public class DTBAdResponse {
    private final String slotUUID;

    public DTBAdResponse(String slotUUID) {
        this.slotUUID = slotUUID;
    }

    @Override
    public String toString() {
        return "DTBAdResponse(" + slotUUID + ")";
    }
}
