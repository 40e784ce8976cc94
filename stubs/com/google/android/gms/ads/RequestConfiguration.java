// Stand-in for Google Mobile Ads RequestConfiguration (play-services-ads): only the members this app calls.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;

    private final int tagForChildDirectedTreatment;
    private final List<String> testDeviceIds;

    private RequestConfiguration(int tag, List<String> ids) {
        this.tagForChildDirectedTreatment = tag;
        this.testDeviceIds = ids;
    }

    public static class Builder {
        private int tag = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        private final List<String> ids = new ArrayList<>();

        public Builder setTagForChildDirectedTreatment(int tag) { this.tag = tag; return this; }

        public Builder setTestDeviceIds(List<String> ids) {
            this.ids.clear();
            if (ids != null) this.ids.addAll(ids);
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(tag, ids); }
    }
}
