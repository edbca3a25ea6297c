package sqip.internal.verification.models

/**
 * The body of an HTTP error answer.
 */
internal data class ConnectErrorResponse(val errors: List<ConnectError>?)
