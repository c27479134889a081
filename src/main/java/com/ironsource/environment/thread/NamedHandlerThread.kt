/*
 * A HandlerThread whose handler is built by createHandler(), which must follow start() so the
 * looper exists.
 */
package com.ironsource.environment.thread

import android.os.Handler
import android.os.HandlerThread

class NamedHandlerThread(threadName: String) : HandlerThread(threadName) {

  private var handler: Handler? = null

  fun createHandler() {
    handler = Handler(looper)
  }

  /**
   * Does nothing before createHandler() was called
   */
  fun postDelayed(task: Runnable, delayMillis: Long) {
    handler?.postDelayed(task, delayMillis)
  }
}
