/*
 * Task continuation that fetches settings JSON on a worker executor and blocks until it arrives.
 * If JSON came back, it parses, caches and publishes it: the JSON, stamped with its expiry, is
 * written to the cache file, and the instance identifier is saved to shared preferences. The
 * parsed settings then go into controller.h and complete the task held by controller.i. The
 * returned task is always already completed with null.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.FileWriter;

import org.json.JSONObject;

public final class SettingsSuccessContinuation implements SuccessContinuation {
    public final com.google.firebase.crashlytics.internal.concurrency.a dependencies;
    public final com.google.firebase.crashlytics.internal.settings.a settingsController;

    public SettingsSuccessContinuation(com.google.firebase.crashlytics.internal.settings.a controller,
            com.google.firebase.crashlytics.internal.concurrency.a workers) {
        this.settingsController = controller;
        this.dependencies = workers;
    }

    @Override
    @NonNull
    public Task then(Object obj) throws Exception {
        JSONObject jSONObject;
        // get blocks this thread until SettingsFetchTask ends. If that task throws, get rethrows
        // it wrapped in ExecutionException, which fails this continuation.
        jSONObject = (JSONObject) this.dependencies.c.a.submit(new SettingsFetchTask(this)).get();
        FileWriter writer = null;
        // A null result skips everything below, so nothing is cached or published.
        if (jSONObject != null) {
            com.google.firebase.crashlytics.internal.settings.a controller = this.settingsController;
            ConfigHolder4 settingsJsonParser = controller.c;
            // settings_version 3 selects the V3 parser and any other version the default one. A
            // missing key makes getInt throw JSONException.
            ArticleViewerState settings = (jSONObject.getInt("settings_version") != 3
                    ? new DefaultSettingsTransform()
                    : new SettingsV3Transform()).parse(settingsJsonParser.timeProvider, jSONObject);
            CachedSettingsIo cachedSettingsIo = controller.e;
            long expiresAt = settings.expiresAt;
            try {
                // The expiry is added before writing, so the cached copy carries expires_at.
                jSONObject.put("expires_at", expiresAt);
                writer = new FileWriter(cachedSettingsIo.file);
                writer.write(jSONObject.toString());
                writer.flush();
            } catch (Exception e) {
            } finally {
                CommonUtils.b(writer);
            }
            jSONObject.toString();
            String str = controller.b.f;
            SharedPreferences.Editor edit = controller.a.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            edit.putString("existing_instance_identifier", str);
            edit.apply();
            // h is set before the task from i is completed, so anything waiting on that task sees
            // the new value in h. trySetResult leaves an already completed task unchanged, so only
            // the first settings delivered complete it.
            controller.h.set(settings);
            controller.i.get().trySetResult(settings);
        }
        return Tasks.forResult(null);
    }
}
