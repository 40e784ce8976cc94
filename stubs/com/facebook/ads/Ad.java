// Stand-in for Facebook Audience Network Ad (audience-network-sdk).
package com.facebook.ads;

public interface Ad {
}
