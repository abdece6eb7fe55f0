// Stand-in for the tracking SDK's ConfigStore: no channel is configured.
package app.tracking.sdk.core.config;

public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return "";
    }
}
