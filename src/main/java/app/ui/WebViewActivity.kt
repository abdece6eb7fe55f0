package app.ui

class WebViewActivity : android.app.Activity()
