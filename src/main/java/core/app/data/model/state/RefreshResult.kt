package core.app.data.model.state

import app.ui.RefreshState

/**
 * Outcome of a weather refresh, with the error when it failed.
 */
class RefreshResult(val state: RefreshState, val error: Throwable? = null)
