/*
 * Holds the entries grouped into seven named categories as mutable lists of CeSuan records, each
 * list starting empty. The spinIdle methods only count a local variable up to a fixed bound and
 * touch no field; spinIdle54 chains into spinIdle86, which chains into spinIdle98.
 */
package app.ui

class HomeData {
    /**
     * Every list starts as an empty ArrayList rather than null, so callers can iterate or add
     * without a null check.
     */
    var boutique: ArrayList<CeSuan> = arrayListOf()
    var tools: ArrayList<CeSuan> = arrayListOf()
    var bottom_tools: ArrayList<CeSuan> = arrayListOf()
    var homepage_tools: ArrayList<CeSuan> = arrayListOf()
    var tools_hot: ArrayList<CeSuan> = arrayListOf()
    var boutique_hot: ArrayList<CeSuan> = arrayListOf()
    var ad_space: ArrayList<CeSuan> = arrayListOf()

    /**
     * One call runs all three chained loops: 54 + 86 + 98 = 238 increments in total.
     */
    fun spinIdle54() {
        var e = 0
        while (e < 54) {
            e++
        }
        spinIdle86()
    }

    fun spinIdle86() {
        var d = 0
        while (d < 86) {
            d++
        }
        spinIdle98()
    }

    fun spinIdle98() {
        var b = 0
        while (b < 98) {
            b++
        }
    }

    fun spinIdle56() {
        var f = 0
        while (f < 56) {
            f++
        }
    }

    fun spinIdle62() {
        var j = 0
        while (j < 62) {
            j++
        }
    }

    fun spinIdle11() {
        var i = 0
        while (i < 11) {
            i++
        }
    }

    /**
     * All seven fields are required Strings with no defaults; as a data class, its equality,
     * hashCode and copy use all seven.
     */
    data class CeSuan(
        var desc: String,
        var icon: String,
        var sub_desc: String,
        var title: String,
        var url: String,
        var act_num: String,
        var position: String
    )
}
