package tech.velreto.tpdirect.model;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

/**
 * Receives the outcome of one SDK network task.
 */
public interface TPDTaskListener {
    void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI tpdApi);

    void onTaskFailed(int status, String message, TPDAPIHelper.TPDAPI tpdApi);
}
