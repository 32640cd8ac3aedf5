/*
 * Checks connectivity and queues measurement batch uploads. uploadBatch must run on the worker
 * thread after initialization. It parses the request URL, gets the batch bytes from zzcc and posts
 * an UploadTask to the executor queue. The task carries those bytes, the headers (an empty map
 * when none) and the callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.internal.measurement.zzib;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;

public final class MeasurementUploader extends MeasurementComponent
{

    public MeasurementUploader(com.google.android.gms.measurement.internal.d d)
    {
        super(d);
    }

    @Override
    public final void onStart() {}

    /**
     * Returns false when there is no ConnectivityManager, when reading the active network is
     * refused with a SecurityException, or when there is no connected active network.
     */
    public final boolean isNetworkAvailable()
    {
        checkInitialized();
        ConnectivityManager connectivitymanager = (ConnectivityManager)checks.context.getSystemService("connectivity");
        Object obj = null;
        if(connectivitymanager != null)
            try
            {
                obj = connectivitymanager.getActiveNetworkInfo();
            }
            catch(SecurityException securityexception)
            {
                obj = null;
            }
        return obj != null && ((NetworkInfo) (obj)).isConnected();
    }

    public final void uploadBatch(String s, UploadRequest request, zzib batch, UploadCallback callback)
    {
        String getUrl = request.url;
        Checks checks = this.checks;
        checkOnWorkerThread();
        checkInitialized();
        try {
            // new URI rejects bad syntax, and toURL rejects relative addresses or unknown schemes.
            // Any of these is logged with the app id and the URL, and the batch is dropped without
            // calling the callback.
            URL url = new URI(getUrl).toURL();
            manager.h0();
            byte abyte0[] = batch.zzcc();
            ExecutorQueue executorqueue = checks.executorQueue;
            Checks.requireInitialized(executorqueue);
            executorqueue.post(new UploadTask(this, s, url, abyte0, (request.headers == null ? Collections.EMPTY_MAP : request.headers), callback));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException e) {
            AnalyticsService analyticsservice = checks.analytics;
            Checks.requireInitialized(analyticsservice);
            analyticsservice.error.log("Failed to parse URL. Not uploading MeasurementBatch. appId", AnalyticsService.formatAppId(s), getUrl);
        }
    }

}
