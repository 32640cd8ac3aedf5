/*
 * Holds every setting HttpPostTask needs for one POST: the URL, headers, request body, accepted
 * statuses, timeouts, listener, logging flag and a weakly held context. It is built once through
 * the nested Builder and read only through getters. The DTO keeps the builder's references
 * directly, so later changes to the passed list, map or JSON object show through. Builder fields
 * that are never set stay null, except isCanLog, which defaults to true.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class HttpPostTaskDto {

    private String tag;
    /**
     * Held weakly so a pending request does not keep the context alive; HttpPostTask stops when
     * the reference has been cleared.
     */
    private WeakReference<Context> weakContext;
    private TPDAPIHelper.TPDAPI tpdApi;
    private String url;
    private JSONObject requestJO;
    /**
     * Server status values that count as success, checked both in doInBackground and in
     * onPostExecute.
     */
    private List<Integer> successStatus;
    private Map<String, String> headers;
    /**
     * These boxed values are passed to setConnectTimeout and setReadTimeout, so they need to be
     * set before the task runs.
     */
    private Integer connectTimeout;
    private Integer readTimeout;
    private TPDTaskListener tpdTaskListener;
    /**
     * Read only by logRequest, to decide whether the request body is printed.
     */
    private Boolean isCanLog;

    private HttpPostTaskDto(Builder builder) {
        tag = builder.tag;
        weakContext = builder.weakContext;
        tpdApi = builder.tpdApi;
        url = builder.url;
        requestJO = builder.requestJO;
        successStatus = builder.successStatus;
        headers = builder.headers;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        tpdTaskListener = builder.tpdTaskListener;
        isCanLog = builder.isCanLog;
    }

    public String getTag() {
        return tag;
    }

    public WeakReference<Context> getWeakContext() {
        return weakContext;
    }

    public TPDAPIHelper.TPDAPI getTpdApi() {
        return tpdApi;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getRequestJO() {
        return requestJO;
    }

    public List<Integer> getSuccessStatus() {
        return successStatus;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public TPDTaskListener getTpdTaskListener() {
        return tpdTaskListener;
    }

    public Boolean getIsCanLog() {
        return isCanLog;
    }



    /**
     * Each setter returns the builder for chaining, and build reads the current values, so one
     * builder can produce several DTOs.
     */
    public static class Builder {

        private String tag;
        private WeakReference<Context> weakContext;
        private TPDAPIHelper.TPDAPI tpdApi;
        private String url;
        private JSONObject requestJO;
        private List<Integer> successStatus;
        private Map<String, String> headers;
        private Integer connectTimeout;
        private Integer readTimeout;
        private TPDTaskListener tpdTaskListener;
        /**
         * Defaults to true, so request bodies are logged unless a caller turns this off.
         */
        private Boolean isCanLog = true;

        public Builder tag(String val) {
            this.tag = val;
            return this;
        }

        public Builder weakContext(WeakReference<Context> val) {
            this.weakContext = val;
            return this;
        }

        public Builder tpdApi(TPDAPIHelper.TPDAPI val) {
            this.tpdApi = val;
            return this;
        }

        public Builder url(String val) {
            this.url = val;
            return this;
        }

        public Builder requestJO(JSONObject val) {
            this.requestJO = val;
            return this;
        }

        public Builder successStatus(List<Integer> val) {
            this.successStatus = val;
            return this;
        }

        public Builder headers(Map<String, String> val) {
            this.headers = val;
            return this;
        }

        public Builder connectTimeout(Integer val) {
            this.connectTimeout = val;
            return this;
        }

        public Builder readTimeout(Integer val) {
            this.readTimeout = val;
            return this;
        }

        public Builder tpdTaskListener(TPDTaskListener val) {
            this.tpdTaskListener = val;
            return this;
        }

        public Builder isCanLog(Boolean val) {
            this.isCanLog = val;
            return this;
        }

        public HttpPostTaskDto build() {
            return new HttpPostTaskDto(
                    this
            );
        }
    }
}
