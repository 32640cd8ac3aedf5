/*
 * Fetches the server's list of PKCS#8 certificate strings with a blocking HTTPS GET and wraps the
 * outcome in GetTapPayCertificateResult. getTapPayCertificate chooses the production or sandbox
 * URL from TPDSetup's server type, opens the connection and lets TPNetworkHelper update the
 * security provider. It then reads and parses the body. Exceptions are caught and turned into a
 * result with a status and message. The call blocks for up to the 2-second connect and 3-second
 * read timeouts, so it belongs off the main thread.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.api.TPDUrls;
import tech.velreto.tpdirect.constant.TPDResponseStatus;

public class GetTapPayCertificateTask {


    @NonNull
    private static StringBuilder readResponse(@NonNull HttpsURLConnection connection) throws IOException {
        StringBuilder sb = new StringBuilder("");
        // Reads the body as UTF-8 and joins the lines with no separator, which leaves JSON content
        // unchanged in meaning.
        BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
        String inputLine;
        while ((inputLine = in.readLine()) != null) {
            sb.append(inputLine);
        }
        in.close();
        return sb;
    }

    @NonNull
    private static HttpsURLConnection createConnection(@NonNull Context context) throws IOException {
        URL url = getCertificateUrl(context);
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(3000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        return connection;
    }

    @NonNull
    private static URL getCertificateUrl(@NonNull Context context) throws MalformedURLException {
        String url;
        // getInstance is called first, with its result unused, so that TPDSetup has an instance
        // before the static server type is read.
        TPDSetup.getInstance(context);
        // Any server type other than Production selects the sandbox URL.
        if (TPDSetup.getServerType().equals(TPDServerType.Production)) {
            url = TPDUrls.CERTIFICATE_PRODUCTION_URL;
        } else {
            url = TPDUrls.CERTIFICATE_SANDBOX_URL;
        }
        return new URL(url);
    }

    public static GetTapPayCertificateResult getTapPayCertificate(Context context) {
        try {
            // A null context gives an UNKNOWN_ERROR result instead of an exception.
            if (context == null) {
                TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
                return GetTapPayCertificateResult.create(responseStatus.getStatus(), responseStatus.getMsg());
            }
            HttpsURLConnection conn = createConnection(context);
            TPNetworkHelper.updateSecurityProvider(context, conn);
            // getResponseCode completes the request; the body is read before the status code is
            // checked.
            int responseCode = conn.getResponseCode();
            StringBuilder responseString = readResponse(conn);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return GetTapPayCertificateResult.parseResponse(responseString.toString());
            } else {
                TPDResponseStatus responseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_FAILED;
                // The HTTP code is passed into the message; for example, 503 becomes
                // getMsg("503").
                return GetTapPayCertificateResult.create(responseStatus.getStatus(), responseStatus.getMsg(String.valueOf(responseCode)));
            }
        } catch (Exception e) {
            // Any exception during connecting or reading, including timeouts, becomes a
            // local-exception result that carries the exception's message.
            TPDResponseStatus responseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION;
            return GetTapPayCertificateResult.create(responseStatus.getStatus(), responseStatus.getMsg(e.getMessage()));
        }
    }

    /**
     * Holds the outcome as status, message and certificate set, all fixed at construction; only
     * results made by createSuccess carry a certificate set, and all others have null.
     */
    public static class GetTapPayCertificateResult {
        private int status;
        private String msg;
        private Set<String> pkcs8Certificates;
        private GetTapPayCertificateResult(int status, String msg, Set<String> pkcs8Certificates) {
            this.status = status;
            this.msg = msg;
            this.pkcs8Certificates = pkcs8Certificates;
        }

        /**
         * Public factory for failure results; the certificate set stays null.
         */
        public static GetTapPayCertificateResult create(int status, String msg){
            GetTapPayCertificateResult createResult = createWithoutCertificates(status, msg);
            return createResult;
        }
        private static GetTapPayCertificateResult createWithoutCertificates(int status, String msg){
            GetTapPayCertificateResult createResult = new GetTapPayCertificateResult(status, msg, null);
            return createResult;
        }

        public String getMsg() {
            return msg;
        }

        public Set<String> getPkcs8Certificates() {
            return pkcs8Certificates;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSuccess(){
            return status == 0;
        }

        public static GetTapPayCertificateResult parseResponse(String responseString) {
            return parseJson(responseString);
        }

        private static GetTapPayCertificateResult parseJson(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                String msg = jsonObject.getString("msg");
                // A nonzero server status drops the server's own msg and reports
                // CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT.
                if (status != 0){
                    TPDResponseStatus responseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                    return GetTapPayCertificateResult.createWithoutCertificates(responseStatus.getStatus(), responseStatus.getMsg());
                }
                JSONArray certificateArray = jsonObject.getJSONObject("certificate").getJSONArray("pkcs8");
                // A HashSet drops duplicate certificate strings, and an empty pkcs8 array still
                // produces a success result with an empty set.
                Set<String> pkcs8Certificates = new HashSet<>();
                for (int i=0;i<certificateArray.length();i++){
                    String certificate = certificateArray.getString(i);
                    pkcs8Certificates.add(certificate);
                }
                return GetTapPayCertificateResult.createSuccess(pkcs8Certificates);
            } catch (Exception e) {
                // Invalid JSON or missing status, msg, certificate or pkcs8 keys fall back to the
                // wrong-content result, with a null set.
                TPDResponseStatus responseStatus = TPDResponseStatus.CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT;
                return GetTapPayCertificateResult.createWithoutCertificates(responseStatus.getStatus(), responseStatus.getMsg());
            }
        }

        private static GetTapPayCertificateResult createSuccess(Set<String> pkcs8Certificates) {
            TPDResponseStatus responseStatus = TPDResponseStatus.SUCCESS;
            GetTapPayCertificateResult result = new GetTapPayCertificateResult(responseStatus.getStatus(), responseStatus.getMsg(), pkcs8Certificates);
            return result;
        }
    }
}
