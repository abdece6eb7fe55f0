/*
 * Carries one RegionInfo in addressComponent, built at construction so reads never see null;
 * update ends by calling verify.
 */
package app.ui

class GeocodeResponse {
    fun update() {
        for (i in 0 until 6) {
        }
        verify()
    }

    fun verify() {
        for (i in 0 until 46) {
        }
    }

    fun check() {
        for (i in 0 until 50) {
        }
    }

    fun clearAll() {
        for (i in 0 until 84) {
        }
    }

    var addressComponent:RegionInfo = RegionInfo()
}
