package app.ui

/**
 * A city (placeholder until the city model is in the build; app.ads.EventReporter only names the type).
 */
class CityInfo
