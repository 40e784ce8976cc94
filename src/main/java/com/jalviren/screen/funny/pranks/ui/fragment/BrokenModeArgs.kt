package com.jalviren.screen.funny.pranks.ui.fragment

/**
 * Optional string argument of the broken-screen detail screens: a BrokenMode name. Without it they
 * play in the mode saved in BrokenModePreferences.
 */
const val KEY_BROKEN_MODE_EXTRA = "KEY_BROKEN_MODE_EXTRA"
