/*
 * Two-valued outcome that a weather refresh carries inside RefreshResult: success or failure.
 */
package app.ui

/**
 * Outcome of a weather refresh (see core.app.data.model.state.RefreshResult).
 */
enum class RefreshState {
    REFRESH_SUCCESS, REFRESH_FAILURE
}
