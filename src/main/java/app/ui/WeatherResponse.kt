/*
 * Holds a weather payload split into alert, daily, hourly, location and realtime sections and
 * turns raw stored values into display values. Raw strings and doubles stay mostly in private
 * fields, while getters parse timestamps with TimestampParser, map codes through Skycon, AqiLevel
 * and CompassDirection, scale and truncate numbers, and fill MessageFormat patterns fetched from
 * StringLookup. Matching one day to another, as in getToDayDaily, isOverdue and the hourly
 * grouping, works by formatting two millisecond timestamps with the same looked-up
 * SimpleDateFormat pattern and comparing the resulting strings. The hourly section groups its
 * items by day on first use and keeps those groups for later calls.
 */
package app.ui

import app.util2.ServerClock
import app.strings.StringLookup
import app.weather.util.CompassDirection
import app.weather.util.TimestampParser
import app.support.DateUtils
import lib.android.common.Logger
import java.io.Serializable
import java.text.MessageFormat
import java.text.SimpleDateFormat

/**
 * Top-level response object; each of its five sections is nullable, so callers must handle a
 * section that is absent from the payload.
 */
class WeatherResponse:Serializable {
    var alert: BeanAlert? = null
    var daily: BeanDaily? = null
    var hourly: BeanHourly? = null
    var location: Location? = null
    var realtime: BeanRealtime? = null
    /**
     * Finds the daily entry for the given instant, defaulting to the current server time. It
     * formats the timestamp with the looked-up pattern, then returns the first item whose parsed
     * date formats to the same string. It returns null when daily or its item list is null or when
     * no entry matches.
     */
    fun getToDayDaily(timestamp:Long = ServerClock.getServerTime()):BeanDaily.BeanItem?{
        val format = DateUtils.formatTime(
            timestamp,
            SimpleDateFormat(StringLookup.lookup("")))
        // A new SimpleDateFormat is built for every item checked, so the comparison uses the same
        // pattern on both sides.
        return daily?.item?.find {
            val formatTime =
                DateUtils.formatTime(TimestampParser.parseTimestamp(it.date), SimpleDateFormat(StringLookup.lookup(""))
                )
            formatTime == format
        }
    }

    fun warmUp() {
        for (i in 0 until 97) {
        }
        idleShort()
    }

    fun idleShort() {
        for (i in 0 until 45) {
        }
    }

    fun idleLong() {
        for (i in 0 until 58) {
        }
    }

    fun idleBrief() {
        for (i in 0 until 20) {
        }
    }
    class Location:Serializable {
        var adcode: String = ""
        var city: String = ""
    }
    /**
     * Holds the per-day forecast list plus a keypoint text; entries are read through BeanItem
     * getters rather than their raw fields.
     */
    class BeanDaily:Serializable {
        var item: List<BeanItem>? = null

        /**
         * One day's forecast. Numeric and skycon fields are private and reach callers only through
         * getters that convert or format them.
         */
        class BeanItem:Serializable {
            var aqi: BeanAqi? = null
            var astro: BeanAstro? = null
            var car_washing: BeanCarWashing? = null
            var cloudrate: BeanCloudrate? = null
            var cold_risk: BeanColdRisk? = null
            var direction_avg: BeanDirectionAvg? = null
            var dressing: BeanDressing? = null
            private var humidity_avg: Double = 0.0
            private var pressure_avg: Double = 0.0
            var speed_avg: BeanSpeedAvg? = null
            var speed_max: BeanSpeedMax? = null
            var speed_min: BeanSpeedMin? = null
            private var temperature_avg: Double = 0.0
            private var temperature_max: Double = 0.0
            private var temperature_min: Double = 0.0
            var ultraviolet: BeanUltraviolet? = null
            private var visibility_avg: Double = 0.0
            var date: String = ""
            private var skycon: String = ""
            private var skycon_08h_20h: String = ""
            private var skycon_20h_32h: String = ""

            /**
             * Returns one sky text when the daytime and night condition texts are equal; otherwise
             * it joins the two texts directly with nothing between them. The comparison is on the
             * display text, not the raw codes, so two codes with the same text count as equal.
             */
            fun get15SkyconAllDay():String {
                val skycon_08h_20h = getSkycon_08h_20h()
                val skycon_20h_32h = getSkycon_20h_32h()
                if(skycon_08h_20h.getText() ==
                    skycon_20h_32h.getText()){
                    return skycon_08h_20h.getText()
                }
                return skycon_08h_20h.getText()+""+skycon_20h_32h.getText()
            }
            /**
             * Passes a null value to AqiLevel.fromValue when no aqi block is present, leaving that
             * case to the enum.
             */
            fun getAqiEnum():AqiLevel = AqiLevel.fromValue(aqi?.value)

            /**
             * The stored average humidity is multiplied by 100 before formatting, so 0.65 is
             * passed in as 65.0.
             */
            fun getHumidityAvgFormat():String =
                MessageFormat.format(StringLookup.lookup(""),
                    humidity_avg*100)

            /**
             * Divides by 100 and truncates toward zero, so 101325.0 gives 1013 and 101399.0 also
             * gives 1013.
             */
            fun getPressureAvg():Int = ((pressure_avg/100).toInt())

            fun getPressureAvgFormat():String = MessageFormat.format(
                StringLookup.lookup(""),
                getPressureAvg())

            fun getSkycon():Skycon = Skycon.fromValue(skycon)

            fun getSkycon_08h_20h():Skycon = Skycon.fromValue(skycon_08h_20h)

            fun getSkycon_20h_32h():Skycon = Skycon.fromValue(skycon_20h_32h)

            /**
             * toInt truncates toward zero, so -2.7 gives -2 and 23.9 gives 23; the max and min
             * getters below behave the same way.
             */
            fun getTemperatureAvg():Int = temperature_avg.toInt()

            fun getTemperatureAvgFormat():String = MessageFormat.format(
                StringLookup.lookup(""), temperature_avg)

            fun getTemperatureMax():Int = temperature_max.toInt()

            fun getTemperatureMin():Int = temperature_min.toInt()

            /**
             * Converts the raw date string to epoch milliseconds with TimestampParser; isOverdue
             * depends on this.
             */
            fun getTime():Long = TimestampParser.parseTimestamp(date)

            fun getVisibilityAvgFormat():String =
                MessageFormat.format(
                    StringLookup.lookup(""),
                    visibility_avg)

            /**
             * Formats this entry's date and the current server time with the same looked-up
             * pattern and compares them as integers. For example, strings "5" and "6" give 5 < 6,
             * so the entry counts as overdue. If either string is not a valid Int, the exception
             * is logged and the entry is treated as overdue.
             */
            fun isOverdue():Boolean {
                val format = SimpleDateFormat(StringLookup.lookup(""))
                val today = DateUtils.formatTime(getTime(), format)
                val t = DateUtils.formatTime(ServerClock.getServerTime(), format)
                return try {
                    today.toInt() < t.toInt()
                } catch (e: Exception) {
                    Logger.logException(e)
                    true
                }
            }

            class BeanAstro:Serializable {
                var sunrise: String = ""
                var sunset: String = ""
            }

            class BeanAqi:Serializable {
                var value: Double = 0.0
                    set(value) {
                        field = value
                    }
                var desc: String = ""
            }

            class BeanCarWashing:Serializable {
                var index: Int = 0
                    set(value) {
                        field = value
                    }
                var desc: String = ""
                var sub_desc: String = ""
            }

            class BeanCloudrate:Serializable {
                var value: Double = 0.0
                    set(value) {
                        field = value
                    }
                var desc: String = ""

                /**
                 * Scales the cloud fraction by 100 before formatting, so 0.4 is passed to the
                 * pattern as 40.0.
                 */
                fun getValueStr():String =
                    MessageFormat.format(
                        StringLookup.lookup(""),
                        value * 100)
            }

            class BeanColdRisk:Serializable {
                var index: Int = 0
                    set(value) {
                        field = value
                    }
                var desc: String = ""
                var sub_desc: String = ""
            }

            class BeanDirectionAvg:Serializable {
                var value: Double = 0.0
                    set(value) {
                        field = value
                    }
                private var desc: String = ""

                /**
                 * The text comes from CompassDirection applied to the numeric value; the stored
                 * desc field is never read.
                 */
                fun getDesc(): String = CompassDirection.toCompassPoint(value)
            }

            class BeanDressing:Serializable {
                var index: Int = 0
                    set(value) {
                        field = value
                    }
                var desc: String = ""
                var sub_desc: String = ""
            }

            class BeanSpeedAvg:Serializable {
                var desc: String = ""
                private var value: String = ""

                /**
                 * The value arrives as a string; anything that cannot be parsed as a Float,
                 * including the empty default, yields 0f instead of throwing.
                 */
                fun getValue():Float {
                    try {
                        return value.toFloat()
                    }catch(e:Exception){
                        return 0f
                    }
                }
            }

            class BeanSpeedMax:Serializable {
                var desc: String = ""
                var value: String = ""
            }

            class BeanSpeedMin:Serializable {
                var desc: String = ""
                var value: String = ""
            }

            class BeanUltraviolet:Serializable {
                var index: Int = 0
                    set(value) {
                        field = value
                    }
                var desc: String = ""
                var sub_desc: String = ""
            }

        }

        var forecast_keypoint: String = ""
    }

    /**
     * Hourly forecast whose items are grouped by day lazily in mCache, keyed by the item timestamp
     * formatted with format_day.
     */
    class BeanHourly:Serializable {
        companion object{
            /**
             * Both formatters are created on first use and shared by every BeanHourly instance
             * through the companion object.
             */
            private val format_hour by lazy {
                SimpleDateFormat(StringLookup.lookup(""))
            }
            private val format_day by lazy {
                SimpleDateFormat(StringLookup.lookup(""))
            }
        }
        private var item: List<BeanItem>? = null
        /**
         * A missing item list is treated as empty, so grouping simply produces no days.
         */
        fun getItem():List<BeanItem> = item ?: listOf()
        val description: String = ""

        /**
         * Insertion-ordered map from formatted day string to that day's items; getHourlyOfDay
         * fills it and then reads from it.
         */
        private val mCache = LinkedHashMap<String,MutableList<BeanItem>>()

        /**
         * Returns the cached list for the key, creating and storing an empty list first when the
         * key is absent. The caller therefore always gets the live cached list, and a lookup for
         * an unknown day leaves an empty entry behind.
         */
        private fun getNotNull(key:String):MutableList<BeanItem> {
            if(mCache[key] != null) return mCache[key]!!
            mCache[key] = mutableListOf()
            return mCache[key]!!
        }

        /**
         * Returns the items for the day containing the given time. Grouping happens only while the
         * cache is empty; after that, every call reads the cached lists.
         */
        fun getHourlyOfDay(time:Long):List<BeanItem> {
            // If there are no items, nothing is grouped here, but the final getNotNull call still
            // stores an empty list for the requested day. Later calls then see a non-empty cache
            // and skip grouping.
            if(mCache.isEmpty()){
                getItem().forEach {
                    val formatTime = DateUtils.formatTime(
                        it.getDate(), format_day
                    )
                    getNotNull(formatTime).add(it)
                }

                // Days with fewer than 24 entries are padded with the following day's entries
                val toList = mCache.keys.toList()
                for(key:String in toList)
                {
                    val vList = mCache[key]!!
                    if(vList.size < 24){
                        // The day key is parsed back to milliseconds and 86400000 ms (24 hours) is
                        // added to get the next day's key. For example, a day with 20 entries
                        // followed by a day with 24 gains that next day's first 4 entries. The
                        // next day keeps its own entries as well.
                        val nextDay: String = DateUtils.formatTime(
                            DateUtils.parseTime(key, format_day) + 86400000,
                            format_day)
                        val nextDayData = mCache[nextDay]
                        if (nextDayData != null) {
                            for(i in 0 until (24-vList.size)){
                                // Guards against a following day that is shorter than the
                                // shortfall. A day with 10 entries and a next day with only 5
                                // gains just those 5.
                                if(nextDayData.size > i) {
                                    vList += nextDayData[i]
                                }
                            }
                        }
                    }
                }
            }
            // Uses the same format_day key as the grouping, so any timestamp within a day returns
            // that day's list.
            return getNotNull(
                DateUtils.formatTime(
                time, format_day)
            )
        }
        /**
         * One hour's forecast. Its wind fields reuse the realtime BeanDirection and BeanSpeed
         * types, so their getDesc and getWindLevel conversions apply here too.
         */
        class BeanItem:Serializable {
            val aqi: WeatherResponse.BeanDaily.BeanItem.BeanAqi? = null
            val cloudrate: WeatherResponse.BeanHourly.BeanItem.BeanCloudrate? = null
            private var temperature: Double = 0.0
            private val wind_direction: WeatherResponse.BeanRealtime.BeanDirection? = null
            private val wind_speed: WeatherResponse.BeanRealtime.BeanSpeed? = null
            private var date: String = ""
            val description: String = ""
            private var skycon: String = ""
            fun getAqiEnum():AqiLevel = AqiLevel.fromValue(aqi?.value)
            /**
             * Parsed epoch milliseconds; getHourlyOfDay groups items by formatting this value.
             */
            fun getDate():Long = TimestampParser.parseTimestamp(date)
            fun getSkycon():Skycon = Skycon.fromValue(skycon)
            fun getTemperature():Int = temperature.toInt()
            fun getWindDirection():WeatherResponse.BeanRealtime.BeanDirection? = wind_direction
            fun getWindSpeed():WeatherResponse.BeanRealtime.BeanSpeed? = wind_speed
            class BeanCloudrate:Serializable {
                var value: Double = 0.0
                    set(value) {
                        field = value
                    }
                var desc: String = ""
            }
        }
    }

    /**
     * Current conditions. Several sub-objects reuse the daily item's nested types, and getters
     * derive display strings from private raw fields.
     */
    class BeanRealtime: Serializable {
        val aqi: WeatherResponse.BeanDaily.BeanItem.BeanAqi? = null
        var astro: WeatherResponse.BeanDaily.BeanItem.BeanAstro? = null
        private var bg_resource: WeatherBackground? = null
        var car_washing: WeatherResponse.BeanDaily.BeanItem.BeanCarWashing? = null
        var cloudrate: WeatherResponse.BeanRealtime.BeanCloudrate? = null
        val co: Double = 0.0
        var cold_risk: WeatherResponse.BeanDaily.BeanItem.BeanColdRisk? = null
        var comfort: WeatherResponse.BeanRealtime.BeanComfort? = null
        var direction: WeatherResponse.BeanRealtime.BeanDirection? = null
        var dressing: WeatherResponse.BeanDaily.BeanItem.BeanDressing? = null
        private var humidity: Double = 0.0
        val no2: Double = 0.0
        val o3: Double = 0.0
        val pm10: Double = 0.0
        val pm25: Double = 0.0
        private var pressure: Double = 0.0
        val so2: Double = 0.0
        var speed: WeatherResponse.BeanRealtime.BeanSpeed? = null
        private var temperature: Double = 0.0
        private var temperature_max: Double = 0.0
        private var temperature_min: Double = 0.0
        var ultraviolet: WeatherResponse.BeanRealtime.BeanUltraviolet? = null
        val visibility: Double = 0.0
        private var date: String = ""
        private var skycon:String = ""
        private var skycon_08h_20h:String = ""
        private var skycon_20h_32h:String = ""

        /**
         * Stores the code taken from the given Skycon, so getSkycon returns the matching value
         * through Skycon.fromValue.
         */
        fun setSkycon(style: Skycon) {
            skycon = style.value
        }

        fun getAqiEnum():AqiLevel = AqiLevel.fromValue(aqi?.value)


        /**
         * Returns the daytime text alone when both halves of the day show the same text; otherwise
         * it joins the daytime and night texts with nothing between them.
         */
        fun getSkyconAllDay():String {
            return if (isSkyconSameAllDay()){
                Skycon.fromValue(skycon_08h_20h).getText()
            }else{
                Skycon.fromValue(skycon_08h_20h).getText()+""+Skycon.fromValue(
                    skycon_20h_32h).getText()
            }
        }

        /**
         * Compares the display texts of the two periods, not their raw codes.
         */
        fun isSkyconSameAllDay():Boolean =
            Skycon.fromValue(skycon_08h_20h).getText() ==
                    Skycon.fromValue(skycon_20h_32h).getText()

        fun getDate():Long = TimestampParser.parseTimestamp(date)

        fun getHumidityFormat():String{
            // Multiplying by 100F scales the stored fraction to a percentage, so 0.8 is formatted
            // as 80.0.
            return MessageFormat.format(StringLookup.lookup(""),
                humidity*100F)
        }

        /**
         * Divides by 100 and truncates, so 100850.0 gives 1008.
         */
        fun getPressure():Int  = ((pressure/100F).toInt())

        fun getPressureFormat():String{
            return MessageFormat.format(StringLookup.lookup(""),
                getPressure())
        }

        fun getSkycon():Skycon = Skycon.fromValue(skycon)

        fun getSkycon_08h_20h():Skycon = Skycon.fromValue(skycon_08h_20h)

        fun getSkycon_20h_32h():Skycon = Skycon.fromValue(skycon_20h_32h)

        fun getTemperature():Int = temperature.toInt()

        /**
         * Reads apparent_temperature, which is declared at the end of the class, and truncates it
         * toward zero.
         */
        fun getTemperatureApparent():Int = apparent_temperature.toInt()

        fun getTemperatureApparentFormat():String{
            return MessageFormat.format(StringLookup.lookup(""),
                getTemperatureApparent())
        }

        fun getTemperatureFormat():String{
            return MessageFormat.format(StringLookup.lookup(""), getTemperature())
        }

        fun getTemperatureMax():Int = temperature_max.toInt()

        fun getTemperatureMin():Int = temperature_min.toInt()

        /**
         * Returns the truncated temperature as a plain decimal string with no unit, for example
         * "-3" for -3.4.
         */
        fun getTemperatureStr():String = "" + getTemperature()

        fun getVisibilityFormat():String{
            return MessageFormat.format(StringLookup.lookup(""),
                visibility)
        }

        /**
         * Without a background from the payload, a new default WeatherBackground is returned on
         * each call; it is not stored back into bg_resource.
         */
        fun getWeatherBackground():WeatherBackground{
            return bg_resource ?: WeatherBackground()
        }

        class BeanDirection:Serializable {
            private var value: Double = 0.0

            private var desc: String = ""

            /**
             * Derived from the numeric value through CompassDirection; the private desc field is
             * not used.
             */
            fun getDesc():String = CompassDirection.toCompassPoint(value)
        }

        class BeanComfort:Serializable {
            private var index = 0

            private var desc = ""
        }

        class BeanCloudrate:Serializable {
            private var value = 0.0
            private var desc = ""

            fun getValueStr():String{
                return MessageFormat.format(StringLookup.lookup("")
                    , value * 100)
            }
        }

        class BeanSpeed:Serializable {
            private var value: Double = 0.0
            val desc: String = ""

            /**
             * Truncates the stored speed toward zero, so 3.9 gives level 3; getWindLevel uses this
             * level.
             */
            fun getLevel():Int = value.toInt()
            /**
             * Levels 0 through 8 each map to their own looked-up text. Any other level, such as 9
             * from a value of 9.6 or -1 from -1.5, becomes the number followed by a looked-up
             * suffix.
             */
            fun getWindLevel():String{
                when (getLevel()) {
                    0 -> {
                        return StringLookup.lookup("")
                    }
                    1 -> {
                        return StringLookup.lookup("")
                    }
                    2 -> {
                        return StringLookup.lookup("")
                    }
                    3 -> {
                        return StringLookup.lookup("")
                    }
                    4 -> {
                        return StringLookup.lookup("")
                    }
                    5 -> {
                        return StringLookup.lookup("")
                    }
                    6 -> {
                        return StringLookup.lookup("")
                    }
                    7 -> {
                        return StringLookup.lookup("")
                    }
                    8 -> {
                        return StringLookup.lookup("")
                    }
                    else -> {
                        return getLevel().toString()+ StringLookup.lookup("")
                    }
                }
            }
        }

        class BeanUltraviolet:Serializable {
            private var index = 0
            val desc: String = ""

            var sub_desc: String = ""
        }
        class WeatherBackground:Serializable {
            var url: String = ""
            private var type:Int = 0
            /**
             * Maps the stored integer: 0 gives IMAGE, 1 gives MP4, 2 gives JSON_ANIM, and any
             * other value gives UNKNOWN.
             */
            fun getType():WeatherBackgroundType {
                return when(type) {
                    0 -> WeatherBackgroundType.IMAGE
                    1 -> WeatherBackgroundType.MP4
                    2 -> WeatherBackgroundType.JSON_ANIM
                    else -> WeatherBackgroundType.UNKNOWN
                }
            }
        }
        private var apparent_temperature: Double = 0.0
    }

    /**
     * Alert section. A missing list reads as empty through getItem, and debugItem can replace the
     * list.
     */
    class BeanAlert:Serializable {
        private var item: List<BeanItem>? = null

        /**
         * One alert. Its code string carries the type in characters 0 to 1 and the level in
         * characters 2 to 3.
         */
        class BeanItem:Serializable {
            var publish_time: String = ""
            var code: String = ""
            var status: String = ""
            var location: String = ""
            var source: String = ""
            var title: String = ""
            var description: String = ""

            /**
             * Overwrites every field with a looked-up string and returns the same instance, so it
             * can be chained right after construction.
             */
            fun debug1():BeanItem {
                publish_time = StringLookup.lookup("")
                code = StringLookup.lookup("")
                status = StringLookup.lookup("")
                location = StringLookup.lookup("")
                source = StringLookup.lookup("")
                title = StringLookup.lookup("")
                description = StringLookup.lookup("")
                return this
            }

            /**
             * Like debug1, fills every field with looked-up strings and returns this instance.
             */
            fun debug2():BeanItem {
                publish_time = StringLookup.lookup("")
                code = StringLookup.lookup("")
                status = StringLookup.lookup("")
                location = StringLookup.lookup("")
                source = StringLookup.lookup("")
                title = StringLookup.lookup("")
                description = StringLookup.lookup("")
                return this
            }
            /**
             * Reads characters at indices 2 and 3 of code. A code shorter than 4 characters,
             * including the empty default, throws StringIndexOutOfBoundsException.
             */
            fun getCodeLevel():CodeLevel {
                return CodeLevel.fromCode(code.substring(2, 4))
            }

            /**
             * Reads the first two characters of code. A code shorter than 2 characters throws
             * StringIndexOutOfBoundsException.
             */
            fun getCodeType():CodeType {
                return CodeType.fromCode(code.substring(0, 2))
            }
        }

        fun getItem():List<BeanItem> = item ?: listOf()
        val description: String = ""

        /**
         * Replaces any existing alert list with two freshly built items from debug1 and debug2, in
         * that order.
         */
        fun debugItem() {
            val list = ArrayList<BeanItem>()
            list.add(BeanItem().debug1())
            list.add(BeanItem().debug2())
            item = list
        }

    }
}
