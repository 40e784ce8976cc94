// Stand-in for Mintegral MBridgeIds (com.mbridge.msdk.oversea): only the members this app calls.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getUnitId() { return unitId; }
}
