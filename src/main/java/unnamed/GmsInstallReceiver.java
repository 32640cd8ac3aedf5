/*
 * Waits for a broadcast about the Google Play services package and then clears the owner's failed
 * result, sends message 3 to the API handler, closes the dialog and unregisters itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class GmsInstallReceiver
  extends BroadcastReceiver
{
  public Context registeredContext;
  public final AlertDialogHolder owner;
  
  public GmsInstallReceiver(AlertDialogHolder paramAlertDialogHolder)
  {
    this.owner = paramAlertDialogHolder;
  }
  
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    Uri localUri = paramIntent.getData();
    // The scheme-specific part of the intent's data URI carries the package name; broadcasts for
    // other packages, or with no data, are ignored.
    if ("com.google.android.gms".equals(localUri != null ? localUri.getSchemeSpecificPart() : null))
    {
      AlertDialogHolder localAlertDialogHolder = this.owner;
      ErrorResolver localResolver = localAlertDialogHolder.callback.presenter;
      localResolver.failedResult.set(null);
      Handler localHandler = ((ApiErrorResolver)localResolver).apiManager.handler;
      localHandler.sendMessage(localHandler.obtainMessage(3));
      if (localAlertDialogHolder.dialog.isShowing()) {
        localAlertDialogHolder.dialog.dismiss();
      }
      // Because registeredContext is cleared under this lock after unregistering, a second
      // matching broadcast does not unregister again.
      synchronized (this)
      {
        if (this.registeredContext != null) {
          this.registeredContext.unregisterReceiver(this);
        }
        this.registeredContext = null;
      }
    }
  }
}
