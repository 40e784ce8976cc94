// Stand-in for Facebook Audience Network AdError (audience-network-sdk): only the members this app calls.
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() { return errorMessage; }
}
