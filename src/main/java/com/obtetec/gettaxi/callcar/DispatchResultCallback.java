/*
 * Handles the dispatch task's result: it clears the activity's dispatching and calling flags, then
 * branches. On success with at least one work id and a business set, it saves the pay UI, resets
 * four alert flags and shows the call dialog. It also prompts to enable notifications if they are
 * off, starts the work loop after one second, and starts a 180-second search timeout for the first
 * work id. A failure flagged as a duplicate work id offers two choices; any other failure, or a
 * null result, shows an alert and calls onDispatchFailed. Every path dismisses the progress
 * dialog.
 */
package com.obtetec.gettaxi.callcar;

import android.os.Handler;
import android.os.SystemClock;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.asynctask.DispatchTask;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.CallCarDialog;
import unnamed.DialogHelper;
import unnamed.NoticeDismissListener;
import unnamed.NotificationHelper;
import unnamed.NotificationPromptCancelListener;
import unnamed.NotificationSettingsClickListener;
import unnamed.ResultCallback5;

public final class DispatchResultCallback implements ResultCallback5 {
	public final CallCarActivity activity;

	public DispatchResultCallback(CallCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(Object data) {
		final DispatchTask.DispatchResult result = (DispatchTask.DispatchResult) data;
		// These flags are cleared before the result is examined, so they are false on every
		// branch.
		activity.isDispatching = false;
		activity.isCallingCar = false;
		if (result != null) {
			boolean success = result.success;
			final ArrayList<String> workIds = result.workIds;
			final String message = result.message;

			if (success && workIds != null && workIds.size() > 0 && AppSession.dispatchInfo.getBusiness() != null) {

				activity.businessPrefs.edit().putInt("dispatchPayUi", AppSession.dispatchInfo.getSelectedPayMethod().getPayUi()).apply();   //dispatch成功的paymethod


				activity.alertPrefs.edit()
						.putBoolean("isShowOffCarAudio", false)
						.putBoolean("isShowFindCarAlert", false)
						.putBoolean("isShowExternalCarAlert", false)
						.putBoolean("isShowDoubleCarAlert", false)
						.apply();

				activity.dispatchSucceeded = true;        //  dispatch成功改為true

				// The call dialog is shown only while the activity is alive, since showing a
				// dialog on a finishing window fails.
				if (!activity.isActivityDestroyed() && !activity.isFinishing()) {
					CallCarDialog dialog = new CallCarDialog(activity, activity, activity.app, AppSession.dispatchInfo);
					activity.dispatchDialog = dialog;
					dialog.show();
					// The extra notice is created only when the origin's country contains the
					// fixed place string and the login info carries a non-empty alert text.
					if(AppSession.dispatchInfo.getOrigin().getCountry().contains("桃園")){ //桃園客人溝通方式
						String notice_taoyuan=activity.app.loginInfo.taoyuanPregnantAlert;
						if(notice_taoyuan !=null && notice_taoyuan.length()>0) {
							activity.noticeDialog = DialogHelper.createDialog(activity, activity.app.getString(R.string.note), activity.app.loginInfo.taoyuanPregnantAlert, null, true, 15, 0, 80, false, null, new Object[]{activity.app.getString(R.string.understand), new NoticeDismissListener()});
						}


					}
				}

				// 檢查推播權限，要通知
				NotificationHelper nh = new NotificationHelper(activity);
				if (!nh.notificationManager.areNotificationsEnabled()) {
					DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
							activity.app.getString(R.string.dispatch_push_msg),
							activity.app.getString(R.string.dispatch_push_msg_setting),
							new NotificationSettingsClickListener(activity),
							activity.app.getString(R.string.dispatch_push_msg_cancel),
							new NotificationPromptCancelListener());
				}

				// A Handler built with no arguments posts to the calling thread's looper.
				new Handler().postDelayed(new WorkLoopRunnable(this, result), 1000);

				// 搜尋中逾時機制且確保上一次的resp已取消
				if(activity.searchTimeoutHandler != null)
					activity.searchTimeoutHandler.removeCallbacksAndMessages(null);
				final String callNum = workIds.get(0);
				activity.searchStartTime = SystemClock.elapsedRealtime();
				activity.searchTimeoutHandler = new Handler();
				// 180000 ms is 3 minutes after searchStartTime, which uses elapsedRealtime so that
				// clock changes do not shift it.
				activity.searchTimeoutHandler.postDelayed(activity.searchTimeoutRunnable = new SearchTimeoutRunnable(this, callNum),180000);
				DialogHelper.dismissProgressDialog();
				return;
			} else if (result != null && !result.success && result.dualWorkId) {
				DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
						activity.app.getString(R.string.call_car_redo_call_car),
						activity.app.getString(R.string.call_case_to_record),
						new LoadDriversClickListener(this),
						activity.app.getString(R.string.car_coming_more_car), new MoreCarClickListener(this));
			} else {
				// A server message takes precedence over the generic dispatch failure text.
				if (result != null && !result.success && message.length() > 0) {

					DialogHelper.showAlert(activity, activity.app.getString(R.string.note), message,
							activity.app.getString(R.string.iknow), new DispatchMessageClickListener(this));
					activity.onDispatchFailed();
					DialogHelper.dismissProgressDialog();
					return;
				}

				DialogHelper.showAlert(activity, activity.app.getString(R.string.note),
						activity.app.getString(R.string.call_car_dispatch_api_fail),
						activity.app.getString(R.string.iknow), new DispatchFailClickListener(this));
				activity.onDispatchFailed();
			}
		} else {
			DialogHelper.showAlert(activity, activity.app.getString(R.string.note),
					activity.app.getString(R.string.call_car_dispatch_api_fail),
					activity.app.getString(R.string.iknow), new DispatchFailClickListener(this));
			activity.onDispatchFailed();
		}
		DialogHelper.dismissProgressDialog();
	}
}
