package app.user

/**
 * The signed-in user as the repositories key their data: by login.
 */
interface UserSession {
    val login: String

    fun userId(): String = login
}
