/*
 * Immutable description of one line item, supplied by the host and read by the adapters for
 * reports, the network ad unit and the bid floor. Every field is taken as given, null included.
 * Nothing is checked or parsed here, so a floor such as "1.5" stays text.
 */
package com.meldelix.sdk.mobileads.model;

/**
 * A line item of the host's waterfall. The vic is the network's ad unit ID; the bid floor is a
 * CPM in USD as text, or null.
 */
public class LineItem {
    private final String mId;
    private final String mName;
    private final String mCreativeId;
    private final String mVic;
    private final String mAdGroupId;
    private final String mBidFloor;

    public LineItem(String id, String name, String creativeId, String vic, String adGroupId, String bidFloor) {
        mId = id;
        mName = name;
        mCreativeId = creativeId;
        mVic = vic;
        mAdGroupId = adGroupId;
        mBidFloor = bidFloor;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getCreativeId() {
        return mCreativeId;
    }

    public String getVic() {
        return mVic;
    }

    public String getAdGroupId() {
        return mAdGroupId;
    }

    public String getBidFloor() {
        return mBidFloor;
    }
}
