/*
 * Shows the app's current version and lets the user update it. onCreate finds the views and
 * attaches the listeners, then starts an asynchronous version check behind a progress dialog. The
 * update button takes one of two routes. Non-Google builds download the update in a background
 * task, but on Android 8+ they first send the user to grant install permission. Other builds open
 * the Play Store listing. Coming back from that permission screen with success clicks the button
 * again, so the download starts.
 */
package com.obtetec.gettaxi;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.BackButtonClickListener;
import unnamed.BaseWorkActivity;
import unnamed.DialogHelper;
import unnamed.MenuUpdateRefresher;
import unnamed.ProgressTextTask;
import unnamed.TaskCallback;
import unnamed.VersionCheckCallback;
import unnamed.VersionCheckTask;

public class MenuUpdateActivity extends BaseWorkActivity {

	public static final int DEFAULT_CODE = 0;

	/**
	 * Compared with the hard-coded current version to decide whether the update button is shown.
	 */
	public String latestVersion = "";

	public VersionCheckTask versionTask;

	public SwipeRefreshLayout refreshLayout;
	public TextView versionNowText;
	public TextView versionLeastText;
	public Button updateButton;
	public Button closeButton;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_update);

		// find views
		refreshLayout = findViewById(R.id.refresh_layout);
		versionNowText = findViewById(R.id.text_version_now);
		versionLeastText = findViewById(R.id.text_version_least);
		updateButton = findViewById(R.id.btn_update);
		closeButton = findViewById(R.id.btn_close);

		// set listener
		refreshLayout.setOnRefreshListener(new MenuUpdateRefresher(this));

		closeButton.setOnClickListener(new BackButtonClickListener(this));
		updateButton.setOnClickListener(view -> startUpdate(this));

		// The displayed current version is a fixed string, not read from the package.
		versionNowText.setText("9.69");

		// With latestVersion still at its initial empty value, the comparison fails and the button
		// starts visible.
		updateButton.setVisibility(
				"9.69".equals(latestVersion) ? View.GONE : View.VISIBLE
		);

		// 進行版本檢查，檢查有無新版本
		startVersionCheck();
	}

	public final void startVersionCheck(){

		// Only a task that is still RUNNING is cancelled; a pending or finished one is simply
		// replaced by the new task.
		if(versionTask != null && versionTask.getStatus()== AsyncTask.Status.RUNNING)
		{
			// cancel the previous check that is still running
			versionTask.cancel(true);
		}

		// 進行版本判斷 asynctask
		versionTask = new VersionCheckTask(new VersionCheckCallback(this));

		// 顯示 Loading
		DialogHelper.showProgressDialog(MenuUpdateActivity.this, getString(R.string.waiting));

		// Each check runs on its own new single-thread executor, off the main thread.
		versionTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
	}

	public static void startUpdate(final MenuUpdateActivity activity) {

		if(TaxiApp.isNonGoogleCallcar())
		{
			// non-google 直接開始下載訊號
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls())
			{
				// Android 8+ 先進入設定給予允許安裝未知來源應用程式
				Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
				intent.setData(Uri.parse("package:" + activity.getPackageName()));
				// Request code 17 is matched in onActivityResult to resume the update.
				activity.startActivityForResult(intent, 17);
			}
			else
			{
				// show progress dialog
				DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));

				// 開始進行版本下載
				new ProgressTextTask(activity, new TaskCallback(activity, 1)).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
			}
		}
		else
		{
			// Google 版本直接開啟 Market
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The store page is addressed by this app's package name.
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

			activity.startActivity(intent);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful return with the same request code retries; if the user backs out,
		// nothing happens.
		if (requestCode == 17 && resultCode == RESULT_OK) {
			// click update button to use update method
			updateButton.performClick();
		}
	}
}
