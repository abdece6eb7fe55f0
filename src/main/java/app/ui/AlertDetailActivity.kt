package app.ui

class AlertDetailActivity : android.app.Activity()
