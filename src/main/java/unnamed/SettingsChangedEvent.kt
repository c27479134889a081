package unnamed

/** A setting changed elsewhere; the settings page reads its rows again. */
class SettingsChangedEvent(val isRefresh: Boolean)
