/*
 * Keeps the wait messages in a static list seeded with one default entry. The first getInstance
 * call starts a CannedMessageTask whose WaitMessageCallback later replaces that list, so readers
 * see the default until the task reports back.
 */
package unnamed;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

public final class WaitMessageHolder {
    public static WaitMessageHolder instance;
    public static ArrayList<String> waitMessages = new ArrayList<>(Arrays.asList("等我3分鐘"));

    public static WaitMessageHolder getInstance() {

        // Later calls return the stored instance and start no further task.
        if (instance == null) {
            WaitMessageHolder waitMessageHolder = new WaitMessageHolder();
            WaitMessageCallback waitMessagesTask = new WaitMessageCallback();
            try {
                if (false) {
                    throw (JSONException) null;
                }
                CannedMessageTask task = new CannedMessageTask();
                task.callback = waitMessagesTask;
                task.execute(new String[0]);
            } catch (JSONException e){
                int logLevel = CannedMessageTask.logLevel;
                FirebaseCrashlytics.getInstance().log(CannedMessageTask.class.getSimpleName() + "build Json Error");

            }
            instance = waitMessageHolder;
        }
        return instance;
    }
}
