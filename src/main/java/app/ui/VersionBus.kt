/*
 * Keeps a version number per string key and notifies callbacks registered for that key.
 * bumpVersion raises the key's version and runs every subscriber's onSubscribeOrUpdate. subscribe
 * runs that callback once when a callback first joins, so a new subscriber is updated at once.
 * Both maps are created lazily on first use.
 */
package app.ui

import app.util2.KeyedCallback

object VersionBus {
    private val versionsLazy = lazy {
        HashMap<String, Int>()
    }
    private val subscribersLazy = lazy {
        HashMap<String, ArrayList<KeyedCallback>>()
    }

    private val subscribers: HashMap<String, ArrayList<KeyedCallback>> by subscribersLazy

    private val versions: HashMap<String, Int> by versionsLazy

    private fun subscribersFor(key: String): ArrayList<KeyedCallback> {
        // Creates and stores an empty list on first use, so even bumpVersion or unsubscribe for an
        // unknown key leaves an entry behind.
        return subscribers[key]
            ?: ArrayList<KeyedCallback>()
                .also {
                    subscribers[key] = it
                }
    }

    fun getVersion(key: String): Int {
        // Keys never bumped report 1, so the first bump stores 2.
        return versions[key] ?: 1
    }

    fun bumpVersion(key: String) {
        versions[key] = getVersion(key) + 1
        subscribersFor(key).forEach {
            it.onSubscribeOrUpdate?.invoke()
        }
    }

    fun subscribe(subscribe: KeyedCallback): KeyedCallback {
        val list = subscribersFor(subscribe.key)
        // Duplicates, as judged by the callback's equals, are not added again and do not trigger
        // another call.
        if (!list.contains(subscribe)){
            list.add(subscribe)
            subscribe.onSubscribeOrUpdate?.invoke()
        }
        return subscribe
    }

    fun unsubscribe(subscribe: KeyedCallback): KeyedCallback {
        val list = subscribersFor(subscribe.key)
        list.remove(subscribe)
        return subscribe
    }

    fun warmUpD() {
        repeat(91) {}
    }

    fun warmUpC() {
        repeat(86) {}
    }

    fun warmUpB() {
        repeat(87) {}
        warmUpA()
    }

    fun warmUpA() {
        repeat(12) {}
        warmUpC()
    }
}
