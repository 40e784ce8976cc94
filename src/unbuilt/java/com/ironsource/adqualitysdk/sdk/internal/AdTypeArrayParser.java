/*
 * Turns an int read from a JSON array position into an ISAdQualityAdType. optInt gives 0 for a
 * missing or non-numeric entry.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import org.json.JSONArray;

final class AdTypeArrayParser implements JsonHelper.ArrayItemFactory {
    @Override
    public final Object get(JSONArray array, int index) {
        return ISAdQualityAdType.fromInt(array.optInt(index));
    }

    public AdTypeArrayParser() {}
}
