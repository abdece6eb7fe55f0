/*
 * Holds the user's saved city list and the selected city, loading the list from KeyValueStore on
 * first use and writing every replacement back through setCities. Each list replacement bumps the
 * version for cacheKey on VersionBus, and a selection change bumps it only when the caller asks.
 * getCurrentCity falls back to the first saved city when nothing is selected. addCity removes
 * every GPS-located entry and puts the given city at the front. City search goes through a lazily
 * built CityQuery.
 */
package app.ui

import h.j0.cache.WeakMemoryCache
import app.storage.KeyValueStore
import app.strings.StringLookup

class CityManager{

    companion object{
        @JvmStatic
        val cacheKey = StringLookup.lookup("")
    }

    private var cities: MutableList<CityInfo>? = null
    private var currentCity: CityInfo? = null

    /**
     * The refresh window is 6 * 60 * 60 * 1000 = 21,600,000 ms, so the downloaded region file
     * counts as stale after six hours.
     */
    private val query by lazy { CityQuery(StringLookup.lookup("IAYZVwUjABAR"), 6 * 60 * 60 * 1000) }

    fun getCityQuery(): WeakMemoryCache<String, List<CityInfo>> = query

    /**
     * 读取保存的城市列表，没有保存过时先初始化
     */
    fun getCities(): MutableList<CityInfo>{
        // The in-memory list is read from the store only on the first call, and later calls reuse
        // it.
        if(cities == null){
            val list: MutableList<CityInfo>? = KeyValueStore.getObject(StringLookup.lookup(""))
            //没有保存过的数据，就进行一次初始化
            if(list == null){
                //只把一个空白城市信息添加到列表里
                val newList = mutableListOf<CityInfo>().apply {
                    // On first run the list gets one blank city, so it is not empty and
                    // getCurrentCity has something to select.
                    add(CityInfo())
                }
                KeyValueStore.putObject(StringLookup.lookup(""), newList)
                cities = newList
            }else{
                cities = list
            }
        }
        return cities!!
    }

    fun setCities(list: MutableList<CityInfo>){
        cities = list
        KeyValueStore.putObject(StringLookup.lookup(""), cities!!)
        VersionBus.bumpVersion(cacheKey)
    }

    /**
     * The selection is not checked against the list, so a selected city stays selected after it is
     * removed unless the list becomes empty. For example, a list of [A, B] with no selection
     * returns A.
     */
    fun getCurrentCity(): CityInfo? {
        val city = getCities()
        if(city.isNotEmpty()){
            if(currentCity == null){
                currentCity = city.get(0)
            }
        }else{
            currentCity = null
        }
        return currentCity
    }

    /**
     * By default only the field changes, and no version bump is sent.
     */
    fun setCurrentCity(cityInfo: CityInfo?, notify: Boolean = false) {
        currentCity = cityInfo
        if(notify) {
            VersionBus.bumpVersion(cacheKey)
        }
    }

    fun addCity(cityInfo: CityInfo?) {
        //将原本的本地定位城市清除
        val list = getCities().filter {
            !it.isGpsLocal()
        }.toMutableList()
        //再把最新的本地定位城市放在首位去
        if(cityInfo != null){
            list.add(0, cityInfo)
        }
        // This persists the filtered list and bumps the version.
        setCities(list)

        //如果目前的选中的城市是定位城市，则要将选中城市也设置为定位城市
        if(currentCity?.isGpsLocal() == true && cityInfo?.isGpsLocal() == true){
            setCurrentCity(cityInfo)
        }
    }

    fun findGpsCity() = getCities().firstOrNull { it.isGpsLocal() }

    /**
     * After this, the in-memory list is empty, so getCurrentCity returns null.
     */
    fun clearCities(){
        setCities(mutableListOf<CityInfo>())
    }

    fun spin85() {
        for (i in 0 until 85) {}
        spin65()
    }

    fun spin61() {
        for (i in 0 until 61) {}
        spin66()
    }

    fun spin8() {
        for (i in 0 until 8) {}
        spin66()
    }

    fun spin10() {
        spin86()
        for (i in 0 until 10) {}
        spin66()
    }

    fun spin86() {
        for (i in 0 until 86) {}
    }

    fun spin66() {
        for (i in 0 until 66) {}
    }

    fun spin65() {
        for (i in 0 until 65) {}
    }
}
