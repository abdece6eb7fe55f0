// Stand-in for the remote-config SDK's FeatureSwitch: no config is fetched, so each switch keeps its default (on).
package app.lib.config.remote;

public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean isEnabled(String key) {
        return true;
    }
}
