/*
 * Saves a queue backed by shared preferences by joining its items into one string under its key.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsFlushTask
  implements Runnable
{
  public final SharedPrefsQueue store;
  
  public PrefsFlushTask(SharedPrefsQueue paramSharedPrefsQueue)
  {
    this.store = paramSharedPrefsQueue;
  }
  
  public final void run()
  {
    SharedPrefsQueue localQueue = this.store;
    // Each item is followed by the separator, so [a, b] with "," becomes "a,b," and an empty queue
    // stores an empty string; commit writes synchronously while the items lock is held.
    synchronized (localQueue.items)
    {
      SharedPreferences.Editor localEditor = localQueue.prefs.edit();
      String localKey = localQueue.key;
      StringBuilder localStringBuilder = new StringBuilder();
      for (String localItem : localQueue.items)
      {
        localStringBuilder.append(localItem);
        localStringBuilder.append(localQueue.separator);
      }
      localEditor.putString(localKey, localStringBuilder.toString()).commit();
      return;
    }
  }
}
