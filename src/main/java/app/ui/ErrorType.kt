/*
 * Four categories a failed request can fall into, with no detail attached.
 */
package app.ui

/**
 * Kind of a failed request (see app.util2.ThrowableMapper).
 */
enum class ErrorType {
    NETWORK_ERROR, HTTP_UNKNOWN_ERROR, DATA_PARSE_ERROR, UNKNOWN_ERROR
}
