// Stand-in for Mintegral RewardInfo (com.mbridge.msdk.oversea): only the members this app calls.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completed;
    private final String rewardName;
    private final String rewardAmount;

    public RewardInfo(boolean completed, String rewardName, String rewardAmount) {
        this.completed = completed;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }
}
