/*
 * Searches regions by keyword in a locally cached JSON file of adcodes, and downloads that file
 * again from the weather API when it is missing or older than cacheMillis. load judges freshness
 * from whether the file exists and from a timestamp kept in KeyValueStore under the same path. If
 * the file is stale, a network request runs, and its success handler rewrites the file and then
 * runs the local query. Otherwise the query runs directly between the start and complete
 * callbacks. Matching uses Adcode.like on the request params, and a null keyword or a missing file
 * gives an empty result.
 */
package app.ui

import app.ui.ApiResponse as BaseResponse
import app.ui.RegionList as AdcodeData
import h.j0.cache.RequestCallbacks
import h.j0.cache.WeakMemoryCache
import app.weather.api.ApiManager
import app.storage.KeyValueStore
import app.util2.FileUtils
import app.util2.ServerClock
import lib.task.chain.CompleteListener
import lib.task.chain.ErrorListener
import base.request.listener.StartListener
import net.http.call.RequestTask
import net.http.call.callback.RequestCallback
import net.http.call.handle.RequestHandle

class CityQuery(val path: String, private val cacheMillis: Int) : WeakMemoryCache<String, List<CityInfo>>(){

    override fun load(params: RequestBuilder<String, List<CityInfo>>, listener: RequestCallbacks<in List<CityInfo>>){
        // Each call reads and parses the whole cache file again, and nothing is kept in memory
        // between calls.
        fun query(){
            //从缓存中取出所有城市，再按查询条件进行匹配
            val cachePath = FileUtils.getCacheFile(path)
            if(cachePath.exists()){
                if(params.params == null){
                    listener.succeedCallback.invoke(mutableListOf<CityInfo>())
                }else{
                    // The TypeToken subclass keeps the List<Adcode> element type, which plain
                    // class literals would lose.
                    val adCodes: List<AdcodeData.Adcode> = JsonUtils.gson.fromJson(FileUtils.readText(cachePath), AdcodeTypeToken().type)
                    val targetAdCodes = adCodes.filter{
                        it.like(params.params as String)
                    }
                    listener.succeedCallback.invoke(targetAdCodes.map{ CityInfo(it) })
                }
            }else{
                listener.succeedCallback.invoke(mutableListOf<CityInfo>())
            }
        }
        //缓存文件不存在或已过期时需要重新拉取
        var changed: Boolean
        val cachePath = FileUtils.getCacheFile(path)
        if(!cachePath.exists()){
            changed = true
        }else{
            // If the file exists but no timestamp was stored, the default of 0 makes the age equal
            // to the full server time, which forces a refetch.
            val lastModifyDate = KeyValueStore.getLong(path, 0L)
            // For example, a file saved at T and checked at T plus seven hours has an age of
            // 25,200,000 ms, which is more than 21,600,000, so it is fetched again.
            if(ServerClock.getServerTime() - lastModifyDate > cacheMillis){
                changed = true
            }else{
                changed = false
            }
        }

        if(changed){
            //每隔一段时间重新拉取一次数据
            RequestTask(ApiManager.getWeatherDataService().getAdcodeList(), null)
                .onResult(object : RequestCallback<BaseResponse<AdcodeData>> {
                    override fun onSuccess(handle: RequestHandle, response: BaseResponse<AdcodeData>) {
                        val citys = response.data?.adcode
                        // A null or empty response leaves the old file and timestamp as they are.
                        // The query still runs, so a missing file then gives an empty list.
                        if(citys?.isNotEmpty() == true){
                            val json = JsonUtils.gson.toJson(citys)
                            FileUtils.writeText(json, FileUtils.getCacheFile(path))
                            KeyValueStore.putLong(path, ServerClock.getServerTime())
                        }
                        // The local query runs only from the success handler, so a failed request
                        // reports only through the error listener.
                        query()
                    }
                })
                .addListener(object : StartListener {
                    override fun onStart() {
                        listener.startCallback.invoke()
                    }
                })
                .addListener(object : ErrorListener {
                    override fun onError(e: Throwable) {
                        listener.errorCallback.invoke(e)
                    }
                })
                .addListener(object : CompleteListener {
                    override fun onComplete() {
                        listener.completeCallback.invoke()
                    }
                })
                .start()
        }else{
            // This follows the same callback order as the network path: start, then success, then
            // complete.
            listener.startCallback.invoke()
            query()
            listener.completeCallback.invoke()
        }
    }
}
