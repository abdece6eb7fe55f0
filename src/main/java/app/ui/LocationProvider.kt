/*
 * Supplies the current location to LocationCallback listeners through the AMap location SDK and
 * keeps the last accepted fix in KeyValueStore as a cache. addListener answers from that cache
 * when it can and otherwise starts a one-shot request, while addStickyListener always starts one
 * in device-sensor mode; both run on the main thread through startLocating. init starts a separate
 * continuous client whose fixes only refresh the cache. isValid is the shared gate that rejects
 * fixes, and it is the only place that writes the cache.
 */
package app.ui

import app.ui.LocationAddress as LocationInfo
import android.graphics.PointF
import androidx.lifecycle.Lifecycle
import framework.feature.access.model.FeatureGate
import app.shared.AmapLocationCallback
import app.strings.StringLookup
import app.storage.KeyValueStore
import app.weather.net.LocationCallback
import app.weather.net.LifecycleBinder
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import app.core.AppContext
import lib.core.util.Checks
import lib.android.common.Logger
import lib.base.util.MainThreadPoster

class LocationProvider : LifecycleBinder {
    companion object {
        /**
         * init uses this as the continuous client's update interval, in milliseconds.
         */
        private var timeoutMs = 15_000L
        /**
         * This is compared with distanceBetween's result for latitude/longitude points; a fix
         * closer than this to the cached one counts as unchanged.
         */
        private var distanceThreshold = 0.001 // 坐标变化阈值
        private var cacheKey = StringLookup.lookup("")
    }

    /**
     * Assigned only in init, where it holds the continuous client; startLocating builds its own
     * local client instead.
     */
    private lateinit var client: AMapLocationClient

    /**
     * 设置定位监听
     */
    private fun startLocating(listener: LocationCallback, lifecycle: Lifecycle?, locationMode: AMapLocationClientOption.AMapLocationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy) {
        // 每一次每一个流程，都生成一个 id
        val logId = StringLookup.lookup("") + (100 * Math.random()).toInt()
        // The log id gets a random suffix from 0 to 99, so concurrent requests can usually be told
        // apart in the log.
        Logger.debug(logId, StringLookup.lookup(""))
        // With the feature gate off, no client is created and the listener gets NETWORK_EXCEPTION
        // at once.
        if (!FeatureGate.isEnabled()) {
            Logger.info(logId, StringLookup.lookup(""))
            listener.onError(ErrorInfo.NETWORK_EXCEPTION)
            return
        }
        Logger.debug(logId, StringLookup.lookup(""))

        // 记录最后更新的位置
        var lastLocation: AMapLocation? = null

        // 开始计时
        val startMs = System.currentTimeMillis()

        // 生命周期监听
        val lifecycleTransfer = LifecycleBoundCallback(listener, lifecycle)


        // Each request gets a new client that shadows the field, so one-shot requests never touch
        // init's continuous client.
        val client = AMapLocationClient(AppContext.getApplication().applicationContext)

        val option = createOption()
        // These lines override createOption's defaults, giving one fix per request in the mode the
        // caller chose.
        option.isOnceLocation = true
        option.locationMode = locationMode
        client.setLocationOption(option)

        // isValid also caches an accepted fix. A rejected fix falls back to the cache: if it was
        // rejected only for lying within the threshold, the nearly identical cached point is
        // delivered. If no cache exists, GPS_NULL is reported.
        val onSuccess: (AMapLocation) -> Unit = { location ->
            // 记录最后获取到的位置
            lastLocation = location

            // 过滤无效的定位结果
            if (isValid(location)) {
                Logger.debug(logId, StringLookup.lookup("") + location)
                lifecycleTransfer.onDetail(toLocationInfo(location))
            } else {
                val loc = getCachedLocation()
                Logger.debug(logId, StringLookup.lookup("") + loc)
                if (loc != null) {
                    lifecycleTransfer.onDetail(toLocationInfo(loc))
                } else {
                    lifecycleTransfer.onError(ErrorInfo.GPS_NULL)
                }
            }
        }
        // Logs the elapsed time, then stops and destroys this request's client, so each one-shot
        // client is released when AmapLocationCallback signals completion. The last fix is passed
        // through isValid once more, and its result is ignored.
        val onComplete: () -> Unit = {
            val elapsed = System.currentTimeMillis() - startMs
            Logger.debug(logId, StringLookup.lookup("") + elapsed + StringLookup.lookup(""))
            client.stopLocation()
            client.onDestroy()

            lastLocation?.let { loc ->
                isValid(loc)
            }
        }
        val onFailure: (ErrorInfo) -> Unit = { errorKey ->
            Logger.info(logId, StringLookup.lookup("") + errorKey)
            lifecycleTransfer.onError(errorKey)
        }

        client.setLocationListener(AmapLocationCallback(logId, onSuccess, onFailure, onComplete))
        client.startLocation()
    }

    // 空循环，无实际作用
    fun idleLoopA() {
        idleLoopD()
        for (__i in 0..39) {
        }
    }

    fun idleLoopB() {
        for (__i in 0..66) {
        }
        idleLoopC()
    }

    fun idleLoopC() {
        for (__i in 0..57) {
        }
    }

    fun idleLoopD() {
        for (__i in 0..74) {
        }
    }
    /**
     * For example, a fix with an adCode and no cache is accepted and stored. The same fix checked
     * again gives distance 0, which is below 0.001, so it is rejected and nothing is written.
     */
    private fun isValid(location: AMapLocation): Boolean {
        var result = true
        // adCode 为空的定位结果视为无效
        if (location.adCode.isNullOrEmpty()) {
            result = false
        }

        // 与缓存位置的距离小于阈值时视为没有变化
        if (result) {
            getCachedLocation()?.apply {
                val distance = distanceBetween(this, location)
                if (distance < distanceThreshold) {
                    result = false
                    Logger.debug(StringLookup.lookup(""), StringLookup.lookup("") + distance.toFloat() + StringLookup.lookup("") + distanceThreshold + " ")
                }
            }
        }

        // 更新缓存
        if (result) {
            KeyValueStore.putParcelable(cacheKey, location)
            Logger.info(StringLookup.lookup(""), StringLookup.lookup("") + location.longitude + "," + location.latitude + "}")
        }
        return result
    }


    private fun createOption() = AMapLocationClientOption().apply {
        locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy // 高精度定位模式
        isGpsFirst = false //可选，设置是否gps优先
        httpTimeOut = 15_000 // 可选，设置网络请求超时时间
        interval = 2000 // 可选，设置定位间隔
        isNeedAddress = true // 可选，设置是否返回逆地理地址信息
        isOnceLocation = false // 可选，设置是否单次定位
        isOnceLocationLatest = false //可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP) // 可选，设置网络协议
        isSensorEnable = false // 可选，设置是否使用传感器
        isWifiScan = true //可选，设置是否开启wifi扫描
        isLocationCacheEnable = true //可选，设置是否使用缓存定位
        geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT//可选，设置逆地理信息的语言
    }

    private fun distanceBetween(l1: AMapLocation, location: AMapLocation): Double {
        // Latitude goes into x and longitude into y, and both are narrowed to Float. Near a
        // longitude of 100 this still keeps about five decimal places, well finer than the 0.001
        // threshold.
        val f1 = PointF(l1.latitude.toFloat(), l1.longitude.toFloat())
        val f2 = PointF(location.latitude.toFloat(), location.longitude.toFloat())
        return BezierPaths.distance(f1, f2)
    }

    private fun toLocationInfo(location: AMapLocation): LocationInfo {
        return LocationInfo(
                location.latitude, location.longitude, location.coordType,
                location.country, location.province, location.city, location.district,
                "", location.street, location.address, StringLookup.lookup(""),
                location.cityCode, location.adCode
        )
    }

    private fun getCachedLocation(): AMapLocation? {
        return KeyValueStore.getParcelable(cacheKey, AMapLocation::class.java)
    }

    override fun addListener(listener: LocationCallback, lifecycle: Lifecycle?) {
        Logger.warn(StringLookup.lookup(""))
        val cachedLocation = getCachedLocation()
        // When a cache is present no fresh request is made here, so the cache then changes only
        // through init's client or sticky requests.
        if (cachedLocation != null) {
            listener.onDetail(toLocationInfo(cachedLocation))
        } else {
            // 缓存为空，需要更新位置
            Logger.warn(StringLookup.lookup(""))
            locate(listener, lifecycle)
        }
    }

    // 每次定位只有一次回调，没有要移除的监听
    override fun removeListener(listener: LocationCallback, lifecycle: Lifecycle?) {
    }

    private fun locate(listener: LocationCallback, lifecycle: Lifecycle?) {
        // The AMap client is always created and started on the main thread; from any other thread
        // the request is posted and runs later.
        if (Checks.isMainThread()) {
            startLocating(listener, lifecycle)
        } else {
            MainThreadPoster.post { startLocating(listener, lifecycle) }
        }
    }

    override fun addStickyListener(listener: LocationCallback, lifecycle: Lifecycle?) {
        // 单次定位
        if (Checks.isMainThread()) {
            // Unlike addListener, this ignores the cache and always asks for a fresh fix.
            startLocating(listener, lifecycle, AMapLocationClientOption.AMapLocationMode.Device_Sensors)
        } else {
            MainThreadPoster.post { startLocating(listener, lifecycle, AMapLocationClientOption.AMapLocationMode.Device_Sensors) }
        }
    }

    override fun removeStickyListener(listener: LocationCallback, lifecycle: Lifecycle?) {
    }

    fun init() {
        MainThreadPoster.execute {
            Logger.warn(StringLookup.lookup(""))
            client = AMapLocationClient(AppContext.getApplication().applicationContext)
            val option = createOption().apply {
                // This replaces the 2000 ms default with 15000 ms; the other settings below repeat
                // createOption's values.
                interval = timeoutMs
                isNeedAddress = true
                isLocationCacheEnable = true
                isGpsFirst = false
                isLocationCacheEnable = true
                isOnceLocation = false
                isOnceLocationLatest = false
                isSensorEnable = false
            }

            client.setLocationOption(option)
            // The listener only calls isValid, so this client never notifies any LocationCallback.
            // Its fixes only refresh the cache, and fixes without an adCode or within the
            // threshold are dropped.
            client.setLocationListener(AmapLocationCallback(StringLookup.lookup(""), { location ->
                isValid(location)
            }))
            client.startLocation()
        }
    }
}
