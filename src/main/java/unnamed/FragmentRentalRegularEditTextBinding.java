/*
 * View binding for the rental regular edit-text layout, built the same way as the other bindings.
 * inflate looks up the back and store buttons, the edit text, two title texts and the title bar in
 * turn, and returns a binding with the LinearLayout root. The title bar is only checked for
 * presence and is not stored. When any lookup returns null, the labeled block is left with that
 * view's id, and a NullPointerException names its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.util.PressButton;

public final class FragmentRentalRegularEditTextBinding implements ViewBinding {
    @NonNull public final PressButton backButton;
    @NonNull public final PressButton storeButton;
    @NonNull public final EditText editText;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    public FragmentRentalRegularEditTextBinding(@NonNull LinearLayout rootLayout, @NonNull PressButton backButton,
            @NonNull PressButton storeButton, @NonNull EditText editText,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.storeButton = storeButton;
        this.editText = editText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    @NonNull public static FragmentRentalRegularEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and no layout params come from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentRentalRegularEditTextBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_rental_regular_edit_text, parent,
                false);
        // The root is added by hand only when asked; attachToParent true with a null parent fails
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        missingId: {
            id = R.id.btn_back;
            PressButton backButton = (PressButton) ViewBindings.findChildViewById(root, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_store;
            PressButton storeButton = (PressButton) ViewBindings.findChildViewById(root, id);
            if (storeButton == null) {
                break missingId;
            }

            id = R.id.edittext;
            EditText editText = (EditText) ViewBindings.findChildViewById(root, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_title_small;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // This view must exist in the layout, though no field of the binding keeps it.
            ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout.
            return new FragmentRentalRegularEditTextBinding((LinearLayout) root, backButton,
                    storeButton, editText, titleText, subtitleText);
        }
        // Reached only through break. This local shares its name with the label, but it holds the
        // resource name string for the missing id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
