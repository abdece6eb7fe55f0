package app.ui

class SettingsActivity2 : android.app.Activity()
