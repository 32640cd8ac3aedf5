/*
 * Abstract callback base that passes its client to ResultCallbackBase2 and, on failure, returns
 * the given Status as the result, since Status itself implements Result.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class ResultCallbackBase extends ResultCallbackBase2 {
    public ResultCallbackBase(r34 client) {
        super(client);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }
}
