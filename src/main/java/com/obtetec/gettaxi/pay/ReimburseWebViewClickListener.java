/*
 * Opens the reimburse signing page. A URL already stored in the region info is opened directly.
 * Otherwise ReimburseSigningTask fetches one with parameter 8, and a non-empty result is stored in
 * regionInfo.reimburseSigningUrl and opened. Storing it lets later clicks skip the request.
 */
package com.obtetec.gettaxi.pay;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.ReimburseSigningTask;
import unnamed.ResultCallback5;

public final class ReimburseWebViewClickListener implements View.OnClickListener {

	public final ReimburseActivity activity;
	
	public ReimburseWebViewClickListener(ReimburseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		
		DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));
		
		// A null URL and an empty URL both count as absent.
		if (activity.app.regionInfo.reimburseSigningUrl != null && activity.app.regionInfo.reimburseSigningUrl.length() > 0) {
			// The progress dialog shown above is closed before this return.
			DialogHelper.dismissProgressDialog();
			MWebView.openUrl(activity, "", activity.app.regionInfo.reimburseSigningUrl);
			return;
		}
		
		new ReimburseSigningTask(activity.app, new ResultCallback5() {

			@Override
			public void onResult(Object obj) {
				String html = (String) obj;
				DialogHelper.dismissProgressDialog();
				// On a null or empty result only the progress dialog closes, and nothing is
				// opened.
				if (html != null && html.length() > 0) {
					activity.app.regionInfo.reimburseSigningUrl = html;
					MWebView.openUrl(activity, "", html);
				}
			}
			
		}).executeOnExecutor(Executors.newSingleThreadExecutor(), new ReimburseSigningTask.ReimburseSigningParams[]{new ReimburseSigningTask.ReimburseSigningParams(8)});
	}

}
