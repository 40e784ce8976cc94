package com.veltelix.ads.ads.utility

/**
 * Event bus message: the onboarding pager moved to a page of this type ("advertisement" is the
 * full-screen native page).
 */
class OnOnboardingItemChange(val itemType: String?)
