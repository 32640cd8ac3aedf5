/*
 * Wraps an HttpURLConnection to turn a non-2xx response into a readable message. describeFailure
 * returns null for success, or otherwise the URL, status code and error body. close disconnects
 * the connection.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpResponseReader implements Closeable {
    @NonNull
    public final HttpURLConnection connection;

    public HttpResponseReader(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        this.connection.disconnect();
    }

    public String describeFailure() {
        boolean successful = false;
        HttpURLConnection connection = this.connection;

        String msg;
        try {
            // Integer division maps 200–299 to 2; for example 204/100 is 2 but 304/100 is 3.
            if (connection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException ex) {
            // an unreadable status counts as a failure
        } catch (NullPointerException ex) {
            // Only this early return hands back the exception's message, which may be null.
            DebugLog.error("get error failed ", ex);

            msg = ex.getMessage();
            return msg;
        }

        if (successful) {
            return null;
        } else {
            try {
                // The status is read again here; if it throws IOException, that exception's
                // message is returned instead.
                String errorMessage = "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
                return errorMessage;
            } catch (IOException ex) {
                DebugLog.error("get error failed ", ex);

                msg = ex.getMessage();
                return msg;
            } catch (NullPointerException ex) {
                DebugLog.error("get error failed ", ex);

                msg = ex.getMessage();
                return msg;
            }
        }
    }

    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));

        StringBuilder result;

        try {
            String line;
            // Every line, including the last, is followed by '\n'; an empty body yields "".
            for(result = new StringBuilder(); (line = reader.readLine()) != null; result.append('\n')) {
                result.append(line);
            }
        } finally {
            try {
                // A failure while closing is dropped so it cannot hide the read result.
                reader.close();
            } catch (Exception ex) {
            }

        }

        return result.toString();
    }
}
