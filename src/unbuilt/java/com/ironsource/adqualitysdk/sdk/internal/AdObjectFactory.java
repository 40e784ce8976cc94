/*
 * Builds an AdObject from the nested JSON object stored under a given key, through the factory
 * interface JsonHelper calls.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import org.json.JSONObject;

final class AdObjectFactory implements JsonHelper.ObjectFactory {
    @Override
    public final Object create(JSONObject json, String key) {
        // optJSONObject gives null when the key is missing or not an object, so AdObject then
        // receives null.
        return new AdObject(json.optJSONObject(key));
    }

    public AdObjectFactory() {}
}
