/*
 * Wraps content that an input method commits (a content URI, its clip description and an optional
 * link URI) behind the InputContent interface, so callers use one API on every platform level. The
 * holder's constructor picks the implementation once, at runtime: on API 25 and later
 * Api25InputContent delegates every call to a platform InputContentInfo, and below that
 * LegacyInputContent just keeps the three values. Callers read everything through impl. getRawInfo
 * yields the platform object or null, and requestPermission has an effect only on the API 25 path.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentHolder {

    public final InputContent impl;

    public InputContentHolder(Uri contentUri, ClipDescription description,
                            Uri linkUri) {
        // N_MR1 is API 25, the level where InputContentInfo was added; keeping its construction
        // inside this branch means older devices never load that class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.impl = new Api25InputContent(contentUri, description, linkUri);
        } else {
            this.impl = new LegacyInputContent(contentUri, description, linkUri);
        }
    }

    /**
     * Wraps an already built platform-backed instance without checking the SDK level.
     */
    public InputContentHolder(Api25InputContent input) {
        this.impl = input;
    }

    public interface InputContent {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object getRawInfo();
    }

    public static final class Api25InputContent implements InputContent {
        public final InputContentInfo inputContentInfo;

        /**
         * Accepts an Object and casts it, so anything other than an InputContentInfo fails here
         * with ClassCastException.
         */
        public Api25InputContent(Object inputContentInfo) {
            this.inputContentInfo = (InputContentInfo) inputContentInfo;
        }

        public Api25InputContent(Uri contentUri, ClipDescription description,
                          Uri linkUri) {
            this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public Uri getContentUri() {
            return inputContentInfo.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return inputContentInfo.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return inputContentInfo.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Asks the platform for temporary read access to the content URI.
            inputContentInfo.requestPermission();
        }

        @Override
        public Object getRawInfo() {
            return inputContentInfo;
        }
    }

    /**
     * Fallback for API levels below 25, holding the values directly.
     */
    public static final class LegacyInputContent implements InputContent {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() {
            // No operation below API level 25
        }

        @Override
        public Object getRawInfo() {
            return null;
        }
    }

}
