package com.unity3d.ads.adplayer

// Failures while evaluating the script are ignored
private suspend fun evaluateSafeAreaInsets(
    webViewContainer: AndroidWebViewContainer,
    js: String,
) {
    // Any exception thrown by evaluateJavascript is swallowed, so insets are simply not applied.
    runCatching {
        webViewContainer.webView.evaluateJavascript(js, null)
    }
}
