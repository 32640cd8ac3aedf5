/*
 * Runs one JSON POST as an AsyncTask. startTask passes the DTO's request object to doInBackground,
 * which opens an HTTPS connection using the DTO's URL, timeouts and headers, checks pinning and
 * writes the body. doInBackground turns every outcome into a JSONObject with result_code and
 * message, and adds the whole server response under content on success. onPostExecute maps that
 * object to one listener call: onTaskSuccess with the content, or onTaskFailed with a code and
 * message. The DTO is released after delivery, and an AsyncTask runs only once, so each instance
 * serves one request.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.constant.TPDResponseStatus;
import tech.velreto.tpdirect.dto.TPDResultDto;
import tech.velreto.tpdirect.utils.SDKLog;

public class HttpPostTask extends AsyncTask<JSONObject, Void, JSONObject> {
    /**
     * Set by the constructor and cleared in onPostExecute; doInBackground and the helper methods
     * all read it.
     */
    protected HttpPostTaskDto dto;

    public HttpPostTask(HttpPostTaskDto dto) {
        this.dto = dto;
    }

    /**
     * onPostExecute.
     */
    @Override
    public void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        TPDTaskListener listener = this.dto.getTpdTaskListener();

        try {
            // doInBackground returns null when the context is gone; report it as an unknown error.
            if (null == result) {
                TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
                listener.onTaskFailed(responseStatus.getStatus(), responseStatus.getMsg(), dto.getTpdApi());
                return;
            }
            int resultCode = result.getInt("result_code");
            String message = result.getString("message");

            // A null success list accepts every result code; otherwise the code must be in the
            // list, so with [0], code 0 succeeds and code 1 fails.
            if (null == this.dto.getSuccessStatus()
                    || this.dto.getSuccessStatus().contains(resultCode)) {
                // content exists only when doInBackground matched the status; if it is missing,
                // getJSONObject throws and the catch reports UNKNOWN_ERROR.
                listener.onTaskSuccess(result.getJSONObject("content"), dto.getTpdApi());
            } else {
                //Fail
                listener.onTaskFailed(resultCode, message, dto.getTpdApi());
            }
        } catch (JSONException e) {
            TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
            listener.onTaskFailed(responseStatus.getStatus(), responseStatus.getMsg(), dto.getTpdApi());
        } finally {
            // Drops the DTO, along with its listener and context reference, after the single
            // delivery.
            dto = null;
        }
    }

    /**
     * Run in background.
     */
    @Override
    public JSONObject doInBackground(JSONObject... arg0) {
        JSONObject result = new JSONObject();

        BufferedReader in = null;
        try {
            // The context is held weakly; if it has been cleared, the task returns null, and
            // onPostExecute reports that as UNKNOWN_ERROR.
            Context context = this.dto.getWeakContext().get();
            //Context is destroyed before task work done
            if (null == context) {
                return null;
            }

            String response;
            int responseCode;
            try {
                HttpsURLConnection conn = this.openConnection2();
                TPNetworkHelper.updateSecurityProvider(context, conn);
                // Pinning is checked before the body is written, and a failed check's result code
                // and message are passed on unchanged.
                TPDResultDto validatePinningResult = TPNetworkHelper.validatePinning(context, conn);
                if (!validatePinningResult.isSuccess()) {
                    result.put("result_code", validatePinningResult.getResultCode());
                    result.put("message", validatePinningResult.getMessage());
                    return result;
                }

                // The body is written without an explicit charset, so OutputStreamWriter uses the
                // platform default.
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                logRequest(context, arg0);
                os.write(arg0[0].toString());

                os.flush();
                os.close();

                // The response code is read first; the body is then decoded as UTF-8.
                responseCode = conn.getResponseCode();

                in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), "utf-8"));

                response = this.readBody(in);
            } catch (Exception e) {
                // Any failure while connecting, writing or reading, including timeouts, becomes
                // POST_SERVER_LOCAL_EXCEPTION, with the exception message put into the text.
                SDKLog.e(this.dto.getTag(), "connection ,exception :" + Log
                        .getStackTraceString(e));
                TPDResponseStatus responseStatus = TPDResponseStatus.POST_SERVER_LOCAL_EXCEPTION;
                result.put("result_code", responseStatus.getStatus());
                result.put("message", responseStatus.getMsg(e.getMessage()));

                return result;
            } finally {
                if (in != null) {
                    // This close runs on both the success path and the failure path; an
                    // IOException from close goes to the outer catch as UNKNOWN_ERROR.
                    in.close();
                }
            }

            //Check responseCode
            if (responseCode != HttpURLConnection.HTTP_OK) {
                //Post server failed
                TPDResponseStatus responseStatus = TPDResponseStatus.POST_SERVER_FAILED;
                // For example, HTTP 500 becomes POST_SERVER_FAILED with "500" passed into the
                // message.
                result.put("result_code", responseStatus.getStatus());
                result.put("message", responseStatus.getMsg(String.valueOf(responseCode)));

                return result;
            }

            //Parse JSON
            try {
                JSONObject jsonObj = new JSONObject(response);

                int status = jsonObj.getInt("status");
                String msg = jsonObj.getString("msg");

                // The server's status and msg are passed through as they are, and content holds
                // the whole response object.
                result.put("result_code", status);
                result.put("message", msg);

                // content is added only for a listed status, and onPostExecute looks for it under
                // that key.
                if (this.dto.getSuccessStatus().contains(status)) {
                    //Success
                    result.put("content", jsonObj);
                }
                return result;
            } catch (Exception e) {
                SDKLog.e(this.dto.getTag(), "parse data ,exception :" + Log
                        .getStackTraceString(e));
                // A non-JSON body, or a body without status or msg, maps to
                // SERVER_GET_WRONG_CONTENT.
                TPDResponseStatus responseStatus = TPDResponseStatus.SERVER_GET_WRONG_CONTENT;
                result.put("result_code", responseStatus.getStatus());
                result.put("message", responseStatus.getMsg());

                return result;
            }
        } catch (Exception e) {
            // Handles failures outside the inner blocks; if even writing UNKNOWN_ERROR fails, the
            // method returns null, which onPostExecute also reports as UNKNOWN_ERROR.
            SDKLog.e(this.dto.getTag(), "doInBackground ,exception :" + Log
                    .getStackTraceString(e));

            try {
                TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
                result.put("result_code", responseStatus.getStatus());
                result.put("message", responseStatus.getMsg());

                return result;
            } catch (JSONException e2) {
                SDKLog.e(this.dto.getTag(), "doInBackground ,exception :" + Log
                        .getStackTraceString(e2));
            }
        }
        return null;
    }

    @NonNull
    private String readBody(BufferedReader in) throws IOException {
        String responseString;
        StringBuilder sb = new StringBuilder();
        String inputLine;
        while ((inputLine = in.readLine()) != null) {
            sb.append(inputLine);
        }

        // Set final response
        responseString = sb.toString();

        SDKLog.d(this.dto.getTag(), "response=" + responseString);
        return responseString;
    }

    private void logRequest(Context context, JSONObject... arg0) {
        // The app key and URL are always logged; the request body is logged only when the DTO's
        // isCanLog is true.
        SDKLog.d(this.dto.getTag(), "x-api-key=" + TPDSetup.getInstance(context).getAppKey());
        SDKLog.d(this.dto.getTag(), "request url=" + dto.getUrl());
        if (this.dto.getIsCanLog()) {
            SDKLog.d(this.dto.getTag(), "request=" + arg0[0].toString());
        } else {
            SDKLog.d(this.dto.getTag(), "request=[ Not showing request params here for avoiding toString method.]");
        }
    }

    /**
     * AsyncTask requires execute to be called once, on the main thread; the DTO's request object
     * becomes arg0[0] in doInBackground.
     */
    public void startTask() {
        this.execute(this.dto.getRequestJO());
    }

    @NonNull
    private HttpsURLConnection openConnection2() throws IOException {
        HttpsURLConnection conn;
        URL url = new URL(this.dto.getUrl());
        conn = (HttpsURLConnection) url.openConnection();
        conn.setConnectTimeout(dto.getConnectTimeout());
        conn.setReadTimeout(dto.getReadTimeout());
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Content-Language", Locale.getDefault().getLanguage());
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        conn.setDoOutput(true);

        for (Map.Entry<String, String> entry : dto.getHeaders().entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return conn;
    }
}
