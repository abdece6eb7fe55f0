// Stand-in for the platform SDK's AppRegistry: its base-info provider has no common request params to add.
package platform.base.app.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {

    private static final AppRegistry INSTANCE = new AppRegistry();

    private final BaseInfoProvider baseInfoProvider = new BaseInfoProvider();

    private AppRegistry() {
    }

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public BaseInfoProvider getBaseInfoProvider() {
        return baseInfoProvider;
    }

    public static final class BaseInfoProvider {

        private BaseInfoProvider() {
        }

        public Map<String, String> getCommonParams(Context context, long serverTime) {
            return new HashMap<>();
        }
    }
}
