/*
 * Holds typed references to a message row layout: a FrameLayout root, a text view for the message
 * and one for the time. The inflate methods build the row and look up both children, failing at
 * once if either is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

public final class LeftMessageBinding implements ViewBinding {
   @NonNull
   public final FrameLayout root;
   @NonNull
   public final TextView leftText;
   @NonNull
   public final TextView time;

   public LeftMessageBinding(@NonNull FrameLayout root, @NonNull TextView leftText, @NonNull TextView time) {
      this.root = root;
      this.leftText = leftText;
      this.time = time;
   }

   @NonNull
   public static LeftMessageBinding inflate(@NonNull LayoutInflater inflater) {
      // This form inflates without a parent and never attaches the row.
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.root;
   }

   @NonNull
   public static LeftMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation always passes false and the view is added by hand afterward, so parent must be
      // non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.item_message_left_msg, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // id of the view being looked up, reported if it is missing
      int id = R.id.leftText;
      TextView leftText = (TextView)ViewBindings.findChildViewById(root, R.id.leftText);
      if (leftText != null) {
         // The time id comes from com.appsflyer.R rather than the app's own R. id is moved forward
         // before each lookup, so the exception names the view that was not found.
         id = com.appsflyer.R.id.time;
         TextView time = (TextView)ViewBindings.findChildViewById(root, com.appsflyer.R.id.time);
         if (time != null) {
            return new LeftMessageBinding((FrameLayout)root, leftText, time);
         }
      }

      // This line runs only when a lookup returned null. For example, a layout lacking the time
      // view gives a message ending in that view's resource name.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
