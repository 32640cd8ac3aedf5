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

/** The user's own message in a rental chat room (item_message_right_msg): its text and time. */
public final class RightMessageBinding implements ViewBinding {
   /**
    * A built binding always has all three views. inflate throws rather than return one with views
    * missing.
    */
   @NonNull
   public final FrameLayout root;
   @NonNull
   public final TextView rightText;
   @NonNull
   public final TextView time;

   public RightMessageBinding(@NonNull FrameLayout root, @NonNull TextView rightText, @NonNull TextView time) {
      this.root = root;
      this.rightText = rightText;
      this.time = time;
   }

   @NonNull
   public static RightMessageBinding inflate(@NonNull LayoutInflater inflater) {
      // The root is not attached to any parent. The caller adds it where needed.
      return inflate(inflater, null, false);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.root;
   }

   /**
    * Throws when a required child is missing. By then the root may already have been added to
    * parent.
    */
   @NonNull
   public static RightMessageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached so the parent's layout params still apply; it is added by
      // hand only when attachToParent is set, and parent must then be non-null.
      View root = inflater.inflate(R.layout.item_message_right_msg, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // id of the view being looked up, reported if it is missing
      int id = R.id.rightText;
      TextView rightText = (TextView)ViewBindings.findChildViewById(root, R.id.rightText);
      if (rightText != null) {
         id = R.id.time;
         TextView time = (TextView)ViewBindings.findChildViewById(root, R.id.time);
         if (time != null) {
            // The cast requires the layout's top view to be a FrameLayout. Otherwise it throws
            // ClassCastException.
            return new RightMessageBinding((FrameLayout)root, rightText, time);
         }
      }

      // Reached only when a required child is absent; the resource name of the missing id goes
      // into the message.
      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
