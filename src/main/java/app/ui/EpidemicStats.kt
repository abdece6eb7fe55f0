/*
 * Holds Long counters, most paired with a matching _relative field, plus relative_time; all start
 * at 0. The helper methods change no fields. refreshCounters calls warmUpCounters twice, once
 * directly and once through warmUpThenPad, with settleCounters in between.
 */
package app.ui

class EpidemicStats {
    var asymptomatic = 0L

    var asymptomatic_relative = 0L

    var confirmed = 0L

    var confirmed_relative = 0L

    var cur_confirm = 0L

    var cur_confirm_relative = 0L

    var cured = 0L

    var cured_relative = 0L

    var died = 0L

    var died_relative = 0L

    var icu = 0L

    var icu_relative = 0L

    var overseas_input = 0L

    var overseas_input_relative = 0L

    var relative_time = 0L

    var unconfirmed = 0L

    var unconfirmed_relative = 0L

    fun warmUpThenPad() {
        warmUpCounters()
        for (__pad in 0 until 67) {}
    }

    fun refreshCounters() {
        warmUpCounters()
        for (__pad in 0 until 76) {}
        settleCounters()
        warmUpThenPad()
    }

    fun warmUpCounters() {
        for (__pad in 0 until 66) {}
    }

    fun settleCounters() {
        for (__pad in 0 until 94) {}
    }
}
