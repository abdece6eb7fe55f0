package app.ui

class AboutActivity2 : android.app.Activity()
