/*
 * Binds the views of the fragment_rental_webview layout to typed fields. inflate builds the tree,
 * optionally attaches it, then checks five children in order and fails on the first one missing.
 * title_bar must be present but is not kept, and the root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

public final class RentalWebviewBinding implements ViewBinding {
    @NonNull
    public final Button btnClose;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final WebView webView;

    public RentalWebviewBinding(@NonNull LinearLayout rootView,
                                @NonNull Button btnClose,
                                @NonNull ProgressBar progressBar,
                                @NonNull TextView textTitle,
                                @NonNull WebView webView) {
        this.rootLayout = rootView;
        this.btnClose = btnClose;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static RentalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return RentalWebviewBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RentalWebviewBinding inflate(@NonNull LayoutInflater inflater,
                                               ViewGroup parent,
                                               boolean attachToParent) {
        // attachToParent true needs a non-null parent; either way, the binding wraps the inflated
        // root.
        View root = inflater.inflate(R.layout.fragment_rental_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Set before each lookup, so the exception below names the first missing view. Example:
        // with no progress_bar, the message names progress_bar's resource.
        int id = R.id.btn_close;
        Button btnClose = (Button) ViewBindings.findChildViewById(root, R.id.btn_close);
        if (btnClose != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.progress_bar);
            if (progressBar != null) {
                id = R.id.text_title;
                TextView textTitle = (TextView) ViewBindings.findChildViewById(root, R.id.text_title);
                if (textTitle != null) {
                    id = R.id.title_bar;
                    // The title bar only has to exist; no field keeps it.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.title_bar) != null) {
                        id = R.id.webView;
                        WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
                        if (webView != null) {
                            // The cast requires the layout's root to be a LinearLayout, otherwise
                            // a ClassCastException is thrown here.
                            return new RentalWebviewBinding((LinearLayout) root, btnClose, progressBar, textTitle, webView);
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing id for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
