package unnamed;

import android.app.Activity;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.Toast;

import com.energyworldlmited.save.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the receipt that the fragment's WebView shows to a PDF of one page, as large as the
 * page's content, named after the work id in the app's download folder; then shares it, or says
 * that it was saved. Runs on the UI thread, as drawing the WebView must.
 */
public final class ReceiptExportTask implements Runnable {
    public final ReceiptFragment fragment;
    public final String workId;
    public final boolean share;

    public ReceiptExportTask(ReceiptFragment fragment, String workId, boolean share) {
        this.fragment = fragment;
        this.workId = workId;
        this.share = share;
    }

    @Override
    public final void run() {
        // Closed first, so the progress dialog goes away even when the fragment has already left
        // its activity.
        DialogHelper.dismissProgressDialog();
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        WebView webView = fragment.webView;
        // Content height is in CSS pixels; times density gives screen pixels, e.g. 1200 at density
        // 2.0 is 2400.
        int content = Math.round(webView.getContentHeight() * activity.getResources().getDisplayMetrics().density);
        // PageInfo.Builder rejects a size of zero or less, hence the floor of 1.
        int width = Math.max(webView.getWidth(), 1);
        int height = Math.max(Math.max(webView.getHeight(), content), 1);
        // Null when shared storage is unavailable, and internal storage is used then; the same
        // work id overwrites its earlier file.
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(folder != null ? folder : activity.getFilesDir(), "receipt_" + workId + ".pdf");
        PdfDocument document = new PdfDocument();
        try (FileOutputStream out = new FileOutputStream(file)) {
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, 1).create());
            webView.draw(page.getCanvas());
            document.finishPage(page);
            document.writeTo(out);
        } catch (IOException e) {
            CrashlyticsLogger.logDefault();
            DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), activity.getString(R.string.no_resp));
            return;
        } finally {
            // Runs on the failure return too, so the document is always closed.
            document.close();
        }
        if (share) {
            ReceiptFragment.shareReceipt(fragment, file);
        } else {
            Toast.makeText(activity, activity.getString(R.string.travel_help_receipt_saved), Toast.LENGTH_SHORT).show();
        }
    }
}
