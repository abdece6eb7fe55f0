/*
 * Holds region fields as mutable strings that default to empty. The spinIdle methods only
 * increment a local counter; spinIdle36 also runs spinIdle94b afterwards.
 */
package app.ui

class RegionInfo {

    /**
     * The four fields start as empty strings, so a fresh instance never yields null for any of
     * them.
     */
    var province = ""
    var district = ""
    var citycode = ""
    var adcode: String = ""

    /**
     * Counts to 36 and then runs spinIdle94b, for 36 + 94 = 130 increments.
     */
    fun spinIdle36() {
        var c = 0
        while (c < 36) {
            c++
        }
        spinIdle94b()
    }

    fun spinIdle97() {
        var b = 0
        while (b < 97) {
            b++
        }
    }

    fun spinIdle43() {
        var e = 0
        while (e < 43) {
            e++
        }
    }

    fun spinIdle94() {
        var f = 0
        while (f < 94) {
            f++
        }
    }

    fun spinIdle94b() {
        var d = 0
        while (d < 94) {
            d++
        }
    }

    fun spinIdle20() {
        var j = 0
        while (j < 20) {
            j++
        }
    }

    fun spinIdle58() {
        var n = 0
        while (n < 58) {
            n++
        }
    }

    fun spinIdle56() {
        var i = 0
        while (i < 56) {
            i++
        }
    }

}
