/*
 * Builds a UID and PID text with ListHashing.format when the class loads.
 */
package unnamed;

import android.os.Process;

public final class ProcessInfoLogger {

    static {
        int myUid = Process.myUid();
        ListHashing.format(myUid, Process.myPid(), "UID: [", "]  PID: [", "] ").concat("SplitInstallInfoProvider");
    }
}
