/*
 * Keeps one shared instance, made either by initInstance with an explicit server type, app ID and
 * key, or by getInstance from values already saved. Making or re-initialising it saves the server
 * config and then sets up VelretoDeviceManager with credentials chosen by server type, generating
 * a device ID when the manager has none. Every getter reads through the static appContext, so
 * getServerType needs getInstance or initInstance to have run first. The save methods write single
 * keys that other classes read back, such as the launch URI and cs_key.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import unnamed.DeviceConfig.DataSourceHandler;

import unnamed.RequestHelper;
import unnamed.IndexCallback;
import unnamed.VelretoDeviceManager;
import unnamed.StringCallback3;

/**
 * Process-wide SDK configuration, persisted in the "tech.velreto.tpdirect" preferences. The getters
 * read preferences each time, so they reflect the latest save.
 */
public final class TPDSetup {
    private static TPDSetup instance;
    /**
     * Overwritten on every getInstance call, so it holds whichever context was passed last.
     */
    private static Context appContext;
    private SharedPreferences preferences;
    /**
     * Rebuilt by each save method and reached through getEditor by the device ID callback.
     */
    private SharedPreferences.Editor preferencesEditor;

    private TPDSetup(Context context, TPDServerType serverType, int appId, String appKey) {
        if (context == null) {
            return;
        }

        appContext = context;
        saveServerConfig(serverType, appId, appKey);
        initRbaSdk(serverType);
    }

    public static SharedPreferences.Editor getEditor(TPDSetup tpdSetup) {
        return tpdSetup.preferencesEditor;
    }

    /**
     * Production picks the production credentials and data source; any other server type picks the
     * sandbox set.
     */
    private void initRbaSdk(TPDServerType serverType) {
        boolean isProduction = serverType == TPDServerType.Production;

        String rbaAppId = isProduction ? RbaCredentials.getProductionAppId() : RbaCredentials.getSandboxAppId();
        String rbaAppKey = isProduction ? RbaCredentials.getProductionAppKey() : RbaCredentials.getSandboxAppKey();

        DataSourceHandler dataSourceHandler = isProduction ? DataSourceHandler.Production : DataSourceHandler.Sandbox;

        preferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // These two puts are only written by the apply at the end of this method.
        preferencesEditor.putString("TPD_RBA_APP_ID", rbaAppId)
                .putString("TPD_RBA_APP_KEY", rbaAppKey);

        if (appContext != null) {
            // The device manager is created on first use; afterwards only its credentials are
            // updated.
            if (VelretoDeviceManager.instance == null) {
                VelretoDeviceManager.instance = new VelretoDeviceManager(appContext, rbaAppId, rbaAppKey, dataSourceHandler);
            } else {
                VelretoDeviceManager.instance.saveCredentials(rbaAppId, rbaAppKey, dataSourceHandler);
            }

            // A device ID is generated only when the manager has none; it is written under
            // DDCA_DEVICE_ID in a separate preferences file when the manager has a context, and
            // sendRequest(6) runs either way.
            if (VelretoDeviceManager.isBlank(VelretoDeviceManager.instance.getDeviceId())) {
                String deviceId = VelretoDeviceManager.generateDeviceId();

                SharedPreferences sharedPreferences;
                if (VelretoDeviceManager.instance.context == null) {
                    sharedPreferences = null;
                } else {
                    sharedPreferences = VelretoDeviceManager.instance.context.getSharedPreferences("tech.velreto.CDMerchantRBA", Context.MODE_PRIVATE);
                }

                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("DDCA_DEVICE_ID", deviceId).apply();

                }

                VelretoDeviceManager.instance.sendRequest(6);
            }
        }

        preferencesEditor.apply();
    }

    /**
     * The context is stored even when the instance already exists. On first creation, server type,
     * app ID and key come from preferences, defaulting to Sandbox, 0 and "NA", and are then saved
     * back.
     */
    public static TPDSetup getInstance(Context context) {
        appContext = context;

        if (instance == null) {

            // DCL - Dobule Checking Locking
            synchronized (TPDSetup.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    SharedPreferences preferences = context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
                    instance = new TPDSetup(context, getServerType(), preferences.getInt("TPD_APP_ID", 0), preferences.getString("TPD_APP_KEY", "NA"));

                }
            }
        }

        return instance;
    }

    public static TPDServerType getServerType() {
        SharedPreferences preferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);

        // Only a stored true means Production; a missing key reads as Sandbox.
        return preferences.getBoolean("TPD_SERVER_TYPE", false) ? TPDServerType.Production : TPDServerType.Sandbox;
    }

    public static String getVersion() {
        return "3.9.3";
    }

    /**
     * Unlike getInstance, an existing instance is updated: the new config is saved and the device
     * manager is set up again.
     */
    public static void initInstance(Context context, int appId, String appKey, TPDServerType serverType) {
        if (instance == null) {

            instance = new TPDSetup(context, serverType, appId, appKey);
        } else {
            instance.saveServerConfig(serverType, appId, appKey);
            instance.initRbaSdk(serverType);
        }
    }

    public int getAppID() {
        return appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getInt("TPD_APP_ID", 0);
    }

    public String getAppKey() {
        return appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getString("TPD_APP_KEY", "NA");
    }

    public String getCsKey() {
        return appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getString("TPD_CS_KEY", "");
    }

    public String getMerchantAppLaunchUri() {
        return appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getString("TPD_MERCHANT_APP_LAUNCH_URI", "");
    }

    /**
     * Takes the ID from the device manager after sendRequest(4) and saves it under
     * TPD_RBA_DEVICE_ID. If the manager has none, nothing is saved and an earlier stored value, or
     * null, is returned. If anything throws, the error is reported and a fixed ID is saved and
     * returned.
     */
    public String getRbaDeviceId() {
        preferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        StringCallback3 responseCallback = new StringCallback3() {
            @Override
            public void onSuccess(String deviceId) {
                Log.i("TPDSetup", "CDMRequestDIDSuccessCallback deviceId = " + deviceId);
                // Writes through getEditor, which returns the editor this method has just created.
                getEditor(TPDSetup.this).putString("TPD_RBA_DEVICE_ID", deviceId).apply();
            }
        };

        IndexCallback errorCallback = new IndexCallback() {
            @Override
            public void onIndexSelected(int status) {
                Log.i("TPDSetup", "CDMRequestDIDFailureCallback status = " + status);
            }
        };

        Context context = appContext;
        try {
            if (context != null) {
                VelretoDeviceManager privateInstance = VelretoDeviceManager.getInstance(context);
                privateInstance.sendRequest(4);

                String deviceId = privateInstance.getDeviceId();
                if (!TextUtils.isEmpty(deviceId)) {
                    responseCallback.onSuccess(deviceId);
                } else {
                    errorCallback.onIndexSelected(-1);
                }
            } else {
                errorCallback.onIndexSelected(-1);
            }
        } catch (Exception e) {
            RequestHelper.reportError(context, e);
            responseCallback.onSuccess("VE00000000000000000000000000000000000000000000000000000000000000");
        }

        // apply updates the in-memory preferences at once, so this read sees the value saved
        // above.
        String deviceId = preferences.getString("TPD_RBA_DEVICE_ID", null);

        return deviceId;
    }


    /**
     * Each save method rebuilds the editor and uses apply, which writes to disk in the background.
     */
    public void saveCsKey(String csKey) {
        preferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        preferencesEditor.putString("TPD_CS_KEY", csKey).apply();
    }

    public void saveMerchantAppLaunchUri(String uri) {
        preferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        preferencesEditor.putString("TPD_MERCHANT_APP_LAUNCH_URI", uri).apply();
    }

    /**
     * The server type is stored as a boolean, true only for Production, matching how getServerType
     * reads it back.
     */
    private void saveServerConfig(TPDServerType serverType, int appId, String appKey) {
        preferences = appContext.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        preferencesEditor.putBoolean("TPD_SERVER_TYPE", isProduction(serverType))
                .putInt("TPD_APP_ID", appId)
                .putString("TPD_APP_KEY", appKey)
                .apply();
    }

    private boolean isProduction(TPDServerType serverType) {
        return serverType == TPDServerType.Production;
    }
}
