/*
 * Keeps a result code and two pending intents and picks one of them for an update request
 * according to the request's type.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.HashMap;

public final class PendingIntentHolder {
   public final int code;
   public final PendingIntent primaryIntent;
   public final PendingIntent secondaryIntent;
   public boolean flag = false;

   /**
    * Only code, defaultIntent and speakOnceIntent are stored; the other arguments are not kept.
    */
   public PendingIntentHolder(int code, long activityRef, long responseRef, PendingIntent defaultIntent, PendingIntent speakOnceIntent, PendingIntent interimIntent, PendingIntent alllResultsIntent, HashMap relays) {
      this.code = code;
      this.primaryIntent = defaultIntent;
      this.secondaryIntent = speakOnceIntent;
   }

   public final PendingIntent pick(AppUpdateOptions2 options) {
      int type = options.appUpdateType;
      // Type 0 takes the secondary intent and type 1 the primary. Any other type, or a null intent
      // for the chosen type, returns null rather than falling back to the other intent.
      if (type == 0) {
         PendingIntent secondary = this.secondaryIntent;
         if (secondary != null) {
            return secondary;
         }
      } else if (type == 1) {
         PendingIntent primary = this.primaryIntent;
         if (primary != null) {
            return primary;
         }
      }

      return null;
   }
}
