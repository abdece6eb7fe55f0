/*
 * Supplies a string-to-string parameter map on demand. DeviceInfoProvider builds a fresh one on
 * every get() call.
 */
package app.device;

import java.util.Map;

public interface ParamSource {
	Map<String, String> get();
}
