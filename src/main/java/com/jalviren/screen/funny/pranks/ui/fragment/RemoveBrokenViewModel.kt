package com.jalviren.screen.funny.pranks.ui.fragment

import androidx.lifecycle.ViewModel

/** View model of RemoveBrokenScreen; the screen reads the current broken screen from preferences. */
class RemoveBrokenViewModel : ViewModel()
