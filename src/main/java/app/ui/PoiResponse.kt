/*
 * Carries a status number and a list of Poi results. pois starts as an empty ArrayList, so readers
 * need no null check. The helper methods touch neither field.
 */
package app.ui

class PoiResponse {
    var status = 0

    var pois: ArrayList<Poi> = ArrayList()

    fun loadPois() {
        idlePois()
        for (__pad in 0 until 40) {}
    }

    fun padPois() {
        for (__pad in 0 until 28) {}
        idlePois()
    }

    fun finishPois() {
        pausePois()
        for (__pad in 0 until 98) {}
    }

    fun idlePois() {
        for (__pad in 0 until 80) {}
    }

    fun pausePois() {
        for (__pad in 0 until 34) {}
    }

    fun prepPois() {
        for (__pad in 0 until 9) {}
    }

    fun settlePois() {
        for (__pad in 0 until 42) {}
    }
}
