/*
 * Captures the generic list-of-Adcode type so Gson can deserialize it at runtime.
 */
package app.ui

import app.ui.RegionList as AdcodeData
import com.google.gson.reflect.TypeToken

class AdcodeTypeToken : TypeToken<List<AdcodeData.Adcode>>(){}
