package overlay

/** What a shake runs: BrokenOverlayService.createShakeDetector passes its shakeBrokenScreen. */
typealias ShakeTrigger = () -> Unit
