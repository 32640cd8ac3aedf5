/*
 * Bridges two view callbacks to one stored view. commitContent takes content sent from the
 * keyboard, wraps it as ClipData with any link URI and extras, and hands it to
 * ReceiveContentHelper.performReceiveContent on the AppCompatEditText. onApplyWindowInsets passes
 * insets to SearchView.e and returns them unchanged. Each method casts view to its own type, so an
 * instance is only usable for the callback that matches the view it was built with.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.search.SearchView;

public final class ContentCommitListener implements ContentListener {
    public final View view;

    public ContentCommitListener(View view) {
        this.view = view;
    }

    public boolean commitContent(InputContentHolder inputContentHolder, int i, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.view;
        int sdkInt = Build.VERSION.SDK_INT;
        // bit 1 asks for read permission on the content
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                inputContentHolder.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            Parcelable parcelable = (Parcelable) inputContentHolder.impl.getRawInfo();
            // The caller's bundle is copied rather than changed, and a null bundle is replaced by
            // an empty one before the raw content info is stored under the androidx extra key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentHolder.InputContent inputContent = inputContentHolder.impl;
        ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        ContentInfoBuilder builder;
        // From API 31 the platform-backed builder is used; below that the legacy builder's clip
        // and source fields are set directly, with the same values.
        if (sdkInt >= 31) {
            builder = new ContentInfoApi31Builder(clipData, 2);
        } else {
            ContentInfoLegacyBuilder legacyBuilder = new ContentInfoLegacyBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // A null result from performReceiveContent yields true; any returned content yields false.
        if (ReceiveContentHelper.performReceiveContent(appCompatEditText, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper windowInsets) {
        SearchView.e((SearchView) this.view, windowInsets);
        return windowInsets;
    }
}
