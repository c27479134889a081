package unnamed

import org.greenrobot.eventbus.EventBus

/** The one event bus the screens post to and register with. */
object EventBusHolder {
    @JvmStatic
    fun get(): EventBus = EventBus.getDefault()
}
