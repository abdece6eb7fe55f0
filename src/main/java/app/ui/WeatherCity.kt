/*
 * Per-city state for the home pages, exposed as LiveData: weather, refresh outcome, videos and
 * speech state. load goes through WeatherRepository with a cache policy, and a loading flag blocks
 * overlapping requests. A successful load then fetches videos and, for the GPS city, loads
 * WeatherTarget. playTts creates one TextToSpeech engine lazily and reuses it afterwards.
 */
package app.ui

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.MutableLiveData
import app.util2.ServerClock
import app.weather.api.ApiManager
import core.app.data.model.state.RefreshResult
import net.http.call.RequestTask
import net.http.call.callback.RequestCallback

/**
 * One saved city of the main screen: its weather (from the repository), the refresh outcome, its videos and the
 * state of its spoken weather.
 */
class WeatherCity(val cityInfo: CityInfo) {

    enum class CityType { GPS, SAVED }

    enum class TtsPlayState { PLAY, PAUSE, STOP }

    @JvmField val weather = MutableLiveData<WeatherResponse>()
    @JvmField val refreshState = MutableLiveData<RefreshResult>()
    @JvmField val videos = MutableLiveData<List<VideoItem>>()
    @JvmField val ttsState = MutableLiveData<TtsPlayState>()

    /** Where the page's scroll leaves the top bar */
    var barState: BarState = BarState.TOP

    private var loading = false
    private var lastAttempt = 0L
    private var tts: TextToSpeech? = null

    fun getType(): CityType = if (cityInfo.isGpsLocal()) CityType.GPS else CityType.SAVED

    fun cityName(): String = cityInfo.homeWeatherTitle

    fun isLocated(): Boolean = cityInfo.isShowGpsIco

    /** Today's sky over the 15 days */
    fun getDailyDesc(): String = weather.value?.getToDayDaily()?.get15SkyconAllDay() ?: ""

    /**
     * True only when no load is running and more than ten minutes of server time have passed since
     * the last attempt. lastAttempt also counts failed attempts, so a failure is not retried any
     * sooner.
     */
    fun needRefresh(): Boolean = !loading && ServerClock.getServerTime() - lastAttempt > REFRESH_INTERVAL

    /** The stored copy first (the server when there is none), the server on later refreshes */
    fun refresh() = load(if (weather.value == null) CachePolicy.CACHE_ONLY else CachePolicy.ONLINE_ONLY)

    fun reload() = load(CachePolicy.ONLINE_ONLY)

    private fun load(policy: CachePolicy) {
        // A call made while a load is in flight is dropped, not queued, so a reload during a
        // refresh does nothing.
        if (loading) return
        loading = true
        // Stamped when the attempt starts, not when it succeeds.
        lastAttempt = ServerClock.getServerTime()
        WeatherRepository.getInstance().requestWeather(cityInfo, null, policy, object : WeatherRepository.WeatherRequestListener() {
            override fun onSuccess(response: WeatherResponse) {
                loading = false
                // Assigning value is only allowed on the main thread, so this callback must arrive
                // there.
                weather.value = response
                refreshState.value = RefreshResult(RefreshState.REFRESH_SUCCESS)
                // Videos are requested only after a successful weather load; a failed load leaves
                // the old list.
                loadVideos()
                // Only the GPS city passes its location on to WeatherTarget.
                if (getType() == CityType.GPS) WeatherTarget.getInstance().load(cityInfo)
            }

            override fun onError(throwable: Throwable) {
                loading = false
                refreshState.value = RefreshResult(RefreshState.REFRESH_FAILURE, throwable)
            }
        })
    }

    private fun loadVideos() {
        // Bound to no lifecycle; an unsuccessful response leaves videos unchanged.
        RequestTask(ApiManager.getWeatherDataService().getVideoList(cityInfo.adcode), null)
            .onResult(RequestCallback { _, response -> if (response.isSucceed()) videos.value = response.data })
            .start()
    }

    /** Speaks the city's weather through the system's text to speech; a second tap stops it. */
    fun playTts() {
        val speech = tts
        // A tap while speech is playing stops it and reports STOP instead of starting again.
        if (speech != null && speech.isSpeaking) {
            speech.stop()
            ttsState.value = TtsPlayState.STOP
            return
        }
        // Nothing is spoken before weather has loaded.
        val realtime = weather.value?.realtime ?: return
        // Joins the city name, sky text, temperature with a degree sign and today's description
        // with spaces; an empty description leaves a trailing space.
        val text = listOf(cityName(), realtime.getSkycon().getText(), realtime.getTemperatureStr() + "°",
            getDailyDesc()).joinToString(" ")
        // An existing engine is reused and speaks at once.
        if (speech != null) {
            speak(speech, text)
            return
        }
        var created: TextToSpeech? = null
        // The engine is ready only after its init callback, so the first speak happens there. The
        // lambda reads created after the assignment has finished, hence the var and !!. If init
        // does not succeed, nothing is spoken.
        created = TextToSpeech(WeatherApp.get()) { status ->
            if (status == TextToSpeech.SUCCESS) speak(created!!, text)
        }
        // These callbacks may arrive off the main thread, hence postValue rather than assigning
        // value.
        created.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) = ttsState.postValue(TtsPlayState.PLAY)

            override fun onDone(utteranceId: String?) = ttsState.postValue(TtsPlayState.STOP)

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) = ttsState.postValue(TtsPlayState.STOP)
        })
        // Stored right away, so later taps reuse this engine instead of creating another.
        tts = created
    }

    private fun speak(speech: TextToSpeech, text: String) {
        // QUEUE_FLUSH drops anything still queued, and the city's adcode is the utterance id. PLAY
        // is set at once, before onStart confirms it.
        speech.speak(text, TextToSpeech.QUEUE_FLUSH, null, cityInfo.adcode)
        ttsState.value = TtsPlayState.PLAY
    }

    companion object {
        /**
         * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
         */
        private const val REFRESH_INTERVAL = 10 * 60 * 1000L
    }
}
