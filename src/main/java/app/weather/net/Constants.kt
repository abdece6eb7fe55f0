/*
 * Each of the three values can be read anywhere but reassigned only from inside the companion
 * object.
 */
package app.weather.net

/**
 * Holds the integer values 1, 2 and 3
 *
 */
internal class Constants {
    companion object {
        var valueOne: Int = 1
            private set
        var valueTwo: Int = 2
            private set
        var valueThree: Int = 3
            private set
    }
}
