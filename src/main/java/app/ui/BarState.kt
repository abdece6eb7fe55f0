package app.ui

/** The main screen's top bar: over the page's top, or shown once the page scrolls. */
enum class BarState { TOP, BAR_SHOW }
