package sc

/**
 * The sign-in host: called once the user is signed in.
 */
interface CallVerificationHost {
    fun onAuthorized()
}
