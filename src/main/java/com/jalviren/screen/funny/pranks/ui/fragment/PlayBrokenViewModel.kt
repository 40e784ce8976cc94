package com.jalviren.screen.funny.pranks.ui.fragment

import androidx.lifecycle.ViewModel

/** View model of PlayBrokenFragment; the screen keeps its state in its arguments and preferences. */
class PlayBrokenViewModel : ViewModel()
