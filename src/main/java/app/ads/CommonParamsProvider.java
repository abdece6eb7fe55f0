/*
 * Supplies ParamSource's common parameters, built on each get call by the registry's base-info
 * provider from the application context and the current server time.
 */
package app.ads;

import app.device.ParamSource;
import app.util2.ServerClock;

import java.util.Map;

import app.core.AppContext;
import platform.base.app.registry.AppRegistry;

/**
 * 提供公共参数
 */
public class CommonParamsProvider implements ParamSource {


    @Override
    public Map<String, String> get() {
        return AppRegistry.getInstance().getBaseInfoProvider()
                .getCommonParams(AppContext.get(), ServerClock.INSTANCE.getServerTime());
    }
}
