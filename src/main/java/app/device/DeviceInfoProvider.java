/*
 * Assembles a parameter map that describes the device, signs it, encrypts it, and returns a
 * smaller envelope to ParamSource callers. get() passes the fixed seed and key into buildParams.
 * buildParams gathers server time, the identifiers from the read helpers, app version, SDK level,
 * model and network type into one map. CryptoUtil.sign runs over that map and its result is stored
 * in the map itself. The whole map is then serialized with Gson and encrypted under a key derived
 * from seed and key. Each call rebuilds everything, so identifiers and time are read fresh.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import app.storage.KeyValueStore;
import app.strings.StringLookup;
import app.core.util2.NetworkUtils;
import app.util2.ServerClock;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.core.AppContext;
import lib.android.common.DeviceInfo;

import client.system.telephony.identity.DeviceIds;
import app.ui.CryptoUtil;

public class DeviceInfoProvider implements ParamSource {

	/**
	 * Fixed seed, copied in plain form into the returned envelope and mixed into the encryption
	 * key through CryptoUtil.deriveKey.
	 */
	private int seed = 1801235159;
	private String key = StringLookup.decode("");

	private String readAndroidId() {
		// Settings.Secure.getString can return null, so null is turned into an empty string to
		// keep later concatenation and hashing uniform.
		String result = Settings.Secure.getString(AppContext.getContext().getContentResolver(), StringLookup.decode(""));
		if (result == null) {
			result = "";
		}
		return result;
	}

	private String readStoredId() {
		return KeyValueStore.getStringOrDefault(StringLookup.decode(""), "");
	}

	@SuppressLint("MissingPermission")
	private String readDeviceId() {
		String deviceId = "";
		try {
			// The identifier is read only when the permission is granted. Any exception yields an
			// empty string instead of failing the whole map.
			int permission = ContextCompat.checkSelfPermission(AppContext.getContext(), StringLookup.decode(""));
			boolean granted = (permission == PackageManager.PERMISSION_GRANTED);
			if (granted) {
				deviceId = DeviceIds.getDeviceId();
			}
		} catch (Exception e) {
			deviceId = "";
		}
		return deviceId;
	}

	private Map<String, String> buildParams(int seed, String key) {
		HashMap<String, String> params = new HashMap<>();
		params.put(StringLookup.decode(""), "" + ServerClock.INSTANCE.getServerTime());
		params.put(StringLookup.decode(""), "" + seed);
		params.put(StringLookup.decode(""), readDeviceId());
		params.put(StringLookup.decode(""), readStoredId());
		params.put(StringLookup.decode(""), readUniqueId());
		params.put(StringLookup.decode(""), readAndroidId());
		params.put(StringLookup.decode(""), AppContext.getVersionName());
		params.put(StringLookup.decode(""), "" + AppContext.getVersionCode());
		params.put(StringLookup.decode(""), "" + DeviceInfo.getSdkVersion());
		params.put(StringLookup.decode(""), DeviceInfo.getModel());
		params.put(StringLookup.decode(""), NetworkUtils.getNetworkType(AppContext.getContext()));
		// The signature covers only the entries put above it, because it is computed before being
		// added and before encryption.
		params.put(StringLookup.decode(""), CryptoUtil.sign(params, key));
		// The entire signed map, including the signature entry, becomes JSON and is encrypted with
		// the key derived from the same seed and key.
		String signature = CryptoUtil.encrypt(CryptoUtil.deriveKey(seed, key), new Gson().toJson(params));

		HashMap<String, String> result = new HashMap<>();
		result.put(StringLookup.decode(""), "" + seed);
		result.put(StringLookup.decode(""), signature);
		// Copies one value out of the unencrypted map so it travels alongside the encrypted
		// payload.
		result.put(StringLookup.decode(""), params.get(StringLookup.decode("")));
		return result;
	}

	@SuppressLint("MissingPermission")
	private String readUniqueId() {
		String uuid = "";
		try {
			int readPhonePermission = ContextCompat.checkSelfPermission(AppContext.getContext(), StringLookup.decode(""));
			// Without the permission, a random UUID is created once and persisted. Later calls
			// reuse the stored value.
			if (readPhonePermission != PackageManager.PERMISSION_GRANTED) {
				String storedUid = KeyValueStore.getStringOrDefault(StringLookup.decode(""), "");
				if (TextUtils.isEmpty(storedUid)) {
					uuid = "" + UUID.randomUUID();
					KeyValueStore.putString(StringLookup.decode(""), uuid);
				} else {
					uuid = storedUid;
				}
				return uuid;
			}
			TelephonyManager telephony = (TelephonyManager) AppContext.getContext().getSystemService(StringLookup.decode(""));
			// String concatenation turns a null result into the text "null" rather than throwing.
			String deviceId = "" + telephony.getDeviceId();
			String simSerialNumber = "" + telephony.getSimSerialNumber();
			String androidId = "" + readAndroidId();
			// The UUID is deterministic. Its high 64 bits come from the Android ID hash. Its low
			// 64 bits hold the device-ID hash in the upper 32 bits and the SIM serial hash in the
			// lower 32. The mask stops sign extension: a SIM hash of -1 becomes 0x00000000FFFFFFFF
			// rather than all ones, so the device-ID half survives the OR.
			uuid = new UUID(androidId.hashCode(),
					(long) deviceId.hashCode() << 32 | (simSerialNumber.hashCode() & 0xffffffffL))
					.toString();
			return uuid;
		} catch (Exception e) {
		}
		// Reached only when an exception is thrown above, because both paths return early
		// otherwise.
		return "";
	}

	@Override
	public Map<String, String> get() {
		return buildParams(seed, key);
	}
}
