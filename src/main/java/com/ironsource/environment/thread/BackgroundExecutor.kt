package com.ironsource.environment.thread

import android.os.Handler
import android.os.Looper

/**
 * This util objects responsible for run Runnable action on background thread waiting for FIFO order runnable done
 */
object BackgroundExecutor {

  private val backgroundThread: NamedHandlerThread
  private val mainHandler: Handler

  /**
   * The thread is started before createHandler so its looper exists. Its tasks then run one at a
   * time in FIFO order.
   */
  init {
    mainHandler = Handler(Looper.getMainLooper())
    backgroundThread = NamedHandlerThread("background")
    backgroundThread.start()
    backgroundThread.createHandler()
  }

  /**
   * Removes pending posts of the action from the main thread
   *
   * @param action the runnable to remove
   */
  @JvmStatic
  fun cancel(action: Runnable) {
    // Only the main-thread queue is touched, so actions posted with postBackgroundDelayed are not
    // removed here.
    mainHandler.removeCallbacks(action)
  }

  /**
   * Wait specific given delay then run the action Runnable on main thread
   *
   * @param action the runnable that the method will execute
   * @param delay the delay value in millis
   */
  @JvmStatic
  fun postDelayed(action: Runnable, delay: Long) {
    mainHandler.postDelayed(action, delay)
  }

  /**
   * Wait specific given delay then run the action Runnable on background thread
   *
   * @param action the runnable that the method will execute
   * @param delay the delay value in millis
   */
  @JvmStatic
  fun postBackgroundDelayed(action: Runnable, delay: Long) {
    backgroundThread.postDelayed(action, delay)
  }

  /**
   * Run the action Runnable on main thread
   *
   * @param action the runnable that the method will execute
   */
  fun postToMain(action: Runnable) {
    // A zero delay still goes through the main queue, so the action runs after messages already
    // queued.
    postDelayed(action, 0)
  }


  /**
   * Run the action Runnable on background thread
   *
   * @param action the runnable that the method will execute
   */
  fun postBackground(action: Runnable){
    postBackgroundDelayed(action, 0)
  }

}
