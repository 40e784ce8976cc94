// Stand-in for AppsFlyer's AppsFlyerConversionListener (com.appsflyer:af-android-sdk): the conversion callbacks the app's listener implements.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
