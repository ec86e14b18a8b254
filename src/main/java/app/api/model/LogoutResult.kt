package app.api.model

/** The outcome of a logout: Status alone. */
class LogoutResult : BaseResponse()
