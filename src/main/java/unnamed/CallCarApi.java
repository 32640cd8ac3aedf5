/*
 * Declares order operations: clearing orders, setting drivers, submitting and querying orders as
 * Play services Tasks, updating orders, and reporting status and errors.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.List;

public interface CallCarApi {

    void clearOrders();

    void setDrivers(List drivers);

    Task submitOrder(HashMap order);

    Task queryOrder(String workId, int type, int status, String pickupTime);

    void updateOrder(String workId, int type, int status, String lastChatTime);

    void notifyStatus(int driving);

    void notifyError(int error, String workId);
}
