/*
 * Receives job parameters, an integer result code answered with a boolean, and an intent.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    public void onJobParameters(JobParameters params);
    
    public boolean onResultCode(int resultCode);
    

    public void onIntent(Intent postNotification);
}
