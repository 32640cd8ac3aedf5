/*
 * View binding for the autocomplete place item layout. The three-argument inflate inflates the
 * layout, checks that five required children exist, and wraps the root LinearLayout with its two
 * text views. The one-argument form calls it with no parent and no attachment. The address layout,
 * no-result layout and no-result text are only checked for presence and are not kept as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

public final class AutocompletePlaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textSecondary;

  public AutocompletePlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView textPrimary,
      @NonNull TextView textSecondary) {
    this.rootView = rootView;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompletePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompletePlaceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the inflated root comes back rather than the
    // parent. When asked, the root is attached by hand just below.
    View root = inflater.inflate(R.layout.item_autocomplete_place, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    // Each required child is checked in turn; id is left on the first one that is missing.
    int id;
    missingId: {
      id = R.id.layout_address;
      if (ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      if (ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.text_no_result;
      if (ViewBindings.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = R.id.text_primary;
      TextView textPrimary = ViewBindings.findChildViewById(root, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = R.id.text_secondary;
      TextView textSecondary = ViewBindings.findChildViewById(root, id);
      if (textSecondary == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or a ClassCastException is thrown.
      return new AutocompletePlaceBinding((LinearLayout) root, textPrimary, textSecondary);
    }
    // Reached only through a break. For example, if text_no_result is absent, the message names
    // that resource and text_primary is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
