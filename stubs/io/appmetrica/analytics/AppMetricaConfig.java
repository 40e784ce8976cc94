// Stand-in for AppMetrica AppMetricaConfig (io.appmetrica.analytics:analytics): only the members this app calls.
package io.appmetrica.analytics;

public class AppMetricaConfig {
    public final String apiKey;

    private AppMetricaConfig(String apiKey) { this.apiKey = apiKey; }

    public static Builder newConfigBuilder(String apiKey) { return new Builder(apiKey); }

    public static class Builder {
        private final String apiKey;

        Builder(String apiKey) { this.apiKey = apiKey; }

        public AppMetricaConfig build() { return new AppMetricaConfig(apiKey); }
    }
}
