/*
 * Full-screen dialog that shows a receipt, or a cancellation receipt, in a WebView and offers
 * close, download and share buttons. newInstance packs the work id, title and cancel flag into the
 * arguments, and onCreate reads them back. onViewCreated binds the views, configures the WebView,
 * loads the page built from the work id and wires the buttons. Download and share both show a
 * waiting dialog and post a ReceiptExportTask on the WebView after 500 ms, differing only in its
 * last flag. shareReceipt sends a PDF file through the system share chooser.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.io.File;

public class ReceiptFragment extends DialogFragment {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleView;
    public MtaxiButton closeButton;
    public Button downloadButton;
    public Button shareButton;
    public String workId;
    public boolean cancelReceipt;
    public String title;

    /**
     * Does nothing without an attached activity. Any exception from building the URI or starting
     * the chooser is swallowed, so a failed share gives no feedback.
     */
    public static void shareReceipt(ReceiptFragment receiptFragment, File file) {
        if (receiptFragment.getActivity() != null) {
            try {
                // The authority is the package name plus ".fileprovider". It must match a
                // FileProvider declared with that authority, and the file must lie in one of that
                // provider's configured paths, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(receiptFragment.getActivity(),
                        receiptFragment.getActivity().getApplicationContext().getPackageName() + ".fileprovider", file);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("application/pdf");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                // read the content URI.
                intent.addFlags(1);
                receiptFragment.startActivity(Intent.createChooser(intent, receiptFragment.getString(R.string.travel_help_receipt_share)));
            } catch (Exception e) {}
        }
    }

    public static ReceiptFragment newInstance(String workId, String title, boolean cancelReceipt) {
        ReceiptFragment receiptFragment = new ReceiptFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate.
        bundle.putString("workId", workId);
        bundle.putBoolean("isCancelReceipt", cancelReceipt);
        bundle.putString("title", title);
        receiptFragment.setArguments(bundle);
        return receiptFragment;
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialogOnCreateDialog = super.onCreateDialog(bundle);
        dialogOnCreateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialogOnCreateDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, 0);
        // Without arguments the fields keep their defaults: null work id and title and a false
        // cancel flag, so no page is loaded.
        if (getArguments() != null) {
            this.workId = getArguments().getString("workId");
            this.cancelReceipt = getArguments().getBoolean("isCancelReceipt", false);
            this.title = getArguments().getString("title");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A transparent window background and MATCH_PARENT size make the dialog fill the
            // screen with only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return layoutInflater.inflate(R.layout.fragment_receipt, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // onStart runs each time the dialog is shown, after onCreateView, so the full-screen size
        // is applied again here.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.webView = (WebView) view.findViewById(R.id.webview);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.titleView = (TextView) view.findViewById(R.id.text_title);
        this.closeButton = (MtaxiButton) view.findViewById(R.id.btn_close);
        this.downloadButton = (Button) view.findViewById(R.id.btn_download);
        this.shareButton = (Button) view.findViewById(R.id.btn_share);
        String title = this.title;
        // Without a title argument, the text view keeps whatever the layout sets.
        if (title != null) {
            this.titleView.setText(title);
        }
        WebSettings settings = this.webView.getSettings();
        // JavaScript and DOM storage are on for the receipt page. Overview mode with a wide
        // viewport fits the page to the screen width, and pinch zoom works with the on-screen zoom
        // buttons hidden.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        this.webView.setWebChromeClient(new ReceiptChromeClient(this));
        this.webView.setWebViewClient(new WebLoadingClient(this));
        String workId = this.workId;
        if (workId != null) {
            // cancelReceipt chooses the template and its placeholder together. For example, with
            // cancelReceipt false and workId "W1", every "@wid" in the receipt template becomes
            // "W1". A null work id leaves the WebView empty.
            String urlTemplate = this.cancelReceipt ? "https://ec-receipt.example/wids/@order_id/cancel-receipt" : "https://ec-receipt.example/wids/@wid/receipt";
            String placeholder = this.cancelReceipt ? "@order_id" : "@wid";
            Log.i("ReceiptFragment", urlTemplate.replace(placeholder, workId));
            this.webView.loadUrl(urlTemplate.replace(placeholder, this.workId));
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReceiptFragment.this.dismiss();
            }
        });
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReceiptFragment receiptFragment = ReceiptFragment.this;
                String workId = receiptFragment.workId;
                // No work id or no attached activity means the click is ignored.
                if (workId == null || receiptFragment.getActivity() == null) {
                    return;
                }
                // The export task runs 500 ms later on the WebView's thread. Its last argument is
                // false here and true in the share handler.
                DialogHelper.showWaitingDialog(receiptFragment.getActivity());
                receiptFragment.webView.postDelayed(new ReceiptExportTask(receiptFragment, workId, false), 500L);
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ReceiptFragment receiptFragment = ReceiptFragment.this;
                String workId = receiptFragment.workId;
                if (workId == null || receiptFragment.getActivity() == null) {
                    return;
                }
                DialogHelper.showWaitingDialog(receiptFragment.getActivity());
                receiptFragment.webView.postDelayed(new ReceiptExportTask(receiptFragment, workId, true), 500L);
            }
        });
    }
}
