package app.ui

import com.google.gson.reflect.TypeToken

class AdcodeTypeToken : TypeToken<List<AdcodeData.Adcode>>(){}
