/*
 * Starts two named handler threads and keeps a main-thread handler, with zero-delay posting to
 * each of the three. In init each thread is started before createHandler(), because
 * Handler(looper) needs the looper that exists only after start().
 */
package com.ironsource.environment.thread

import android.os.Handler
import android.os.Looper

object AdPlayerThreads {

  private val backgroundThread: NamedHandlerThread
  private val callbackThread: NamedHandlerThread
  private val mainHandler: Handler = Handler(Looper.getMainLooper())

  @JvmStatic
  val backgroundLooper: Looper
    get() = backgroundThread.looper

  init {
    backgroundThread = NamedHandlerThread("isadplayer-background")
    backgroundThread.start()
    backgroundThread.createHandler()
    callbackThread = NamedHandlerThread("isadplayer-publisher-callbacks")
    callbackThread.start()
    callbackThread.createHandler()
  }

  fun postToMain(action: Runnable) {
    // A zero delay queues the action behind anything already pending instead of running it inline.
    mainHandler.postDelayed(action, 0)
  }

  fun postToBackground(action: Runnable) {
    backgroundThread.postDelayed(action, 0)
  }

  fun postToCallbacks(action: Runnable) {
    callbackThread.postDelayed(action, 0)
  }
}
