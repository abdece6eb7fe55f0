/*
 * Holds two mutable flags, both false at start, with no logic of their own.
 */
package app.ui

import androidx.lifecycle.ViewModel

/**
 * The settings screen's state kept for the app's life: whether the feedback app was opened (and not yet back).
 */
class SettingsViewModel : ViewModel() {
    var externalLaunched = false
    var externalPending = false
}
