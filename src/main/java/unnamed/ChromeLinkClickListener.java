/*
 * On click, builds a view intent aimed at the Chrome package and starts it only if some activity
 * resolves it, so a device without Chrome does nothing instead of failing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ChromeLinkClickListener implements View.OnClickListener {
   public final Context context;

   public ChromeLinkClickListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.context;
      try {
         Intent intent = new Intent("android.intent.action.VIEW");
         intent.setData(Uri.parse(""));
         // The new-task flag is required because the held context may not be an activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.setPackage("com.android.chrome");
         if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
         }
      } catch (Exception unused) {
      }
   }
}
