/*
 * Lazily creates one background HandlerThread named "CameraThread" and posts Runnables to its
 * Handler. Both the creation check and the post happen under the lock, so concurrent callers share
 * a single thread and handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

public final class CameraThreadManager {
  public final Object lock = new Object();
  /**
   * Must be positive before the first ensureHandler or post call, otherwise ensureHandler throws
   * IllegalStateException.
   */
  public int openCount = 0;
  public static CameraThreadManager instance;

  public Handler handler;
  public HandlerThread thread;

  public final void ensureHandler() {
    synchronized (lock) {
      // Once the handler exists it is reused, and openCount is no longer checked on later calls.
      if (handler == null) {
        if (openCount <= 0) {
          throw new IllegalStateException("CameraThread is not open");
        }
        thread = new HandlerThread("CameraThread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
      }
    }
  }

  public final void post(Runnable r) {
    synchronized (lock) {
      // Calling ensureHandler while already holding lock is fine, because Java monitors are
      // reentrant.
      ensureHandler();
      handler.post(r);
    }
  }
}
