/*
 * Holds a fixed Status and returns it as the failed result, whatever status createFailedResult is
 * given; no API client is attached.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class FailedPendingResult<R extends ApiResult>
  extends BasePendingResult<R>
{
  public final Status status;
  
  public FailedPendingResult(Status paramStatus)
  {
    super((ApiClient)null);
    this.status = paramStatus;
  }
  
  public final R createFailedResult(Status paramStatus)
  {
    return (R)this.status;
  }
}
