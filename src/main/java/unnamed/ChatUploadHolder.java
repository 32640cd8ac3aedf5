/*
 * Holds a request body that streams a file's bytes into an OkHttp sink for a multipart upload. The
 * body reports the file length as its size and copies the file in buffer-sized chunks. Any
 * throwable is routed through rethrow, so checked exceptions can leave writeTo, which declares
 * none.
 */
package unnamed;

import com.obtetec.gettaxi.chatting.activity.ChatActivity;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ChatUploadHolder {
    public ChatActivity.ChatMessageCallback chatHolder;

    /**
     * Inner rather than static, so each instance keeps a reference to its enclosing
     * ChatUploadHolder; file must be set before the body is written.
     */
    public final class FileRequestBody extends RequestBody {
        public File file;

        @Override  // okhttp3.RequestBody
        public long contentLength() {
            return this.file.length();
        }

        @Override  // okhttp3.RequestBody
        public MediaType contentType() {
            return MediaType.parse("multipart/form-data");
        }

        @Override  // okhttp3.RequestBody
        public void writeTo(BufferedSink sink) {
            try {
                File source = this.file;
                source.length();
                byte[] buffer = new byte[20000048];
                FileInputStream stream = new FileInputStream(source);
                try {
                    int read;
                    // Loops until read returns -1 at end of file, writing only the bytes filled on
                    // each pass.
                    while((read = stream.read(buffer)) != -1) {
                        sink.write(buffer, 0, read);
                    }
                }
                catch(Exception e) {
                    // A failed read or write ends the upload silently
                    stream.close();
                    return;
                }
                catch(Throwable e) {
                    stream.close();
                    throw e;
                }

                stream.close();
            }
            catch(Throwable thrown) {
                // A FileNotFoundException from opening the file lands here and leaves unchanged
                // through rethrow.
                throw rethrow(thrown);
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so the original throwable is thrown without
        // wrapping.
        throw (T) thrown;
    }
}
