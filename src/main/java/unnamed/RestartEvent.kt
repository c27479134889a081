package unnamed

/** Asks MainActivity to start again from the splash screen, as after a language change. */
class RestartEvent(private val restart: Boolean) {
    fun shouldRestart() = restart
}
