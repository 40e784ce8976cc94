package com.veltelix.ads.ads

import android.app.Activity

/** The ad library's debug screen: DispatchProvider type 0 opens its "VeltelixAdsLocalConfig" preferences holder. */
class VeltelixConfigDebuggerActivity : Activity()
