// Stand-in for Amazon's APS SDK, which no registry here serves: a failed bid request.
package com.amazon.device.ads;

/**
 * Only toString here, whereas the APS AdError exposes getCode and getMessage.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(" + message + ")";
    }
}
