package app.ui

/** The analytics tracker that AnalyticsProvider holds; its callers call nothing on it. */
class Tracker
