/*
 * Hosts a single WebView screen launched with a title, a URL or HTML data, and a title-bar flag
 * passed as Intent extras. The static openUrl/launch pair builds that Intent, first replacing an
 * "ss=%%" placeholder with a value fetched by SsLinkResolveTask when one is present. onCreate
 * binds the views and starts loading, then configureWebView installs clients that drive the
 * progress bar, hand non-web and payment links to other apps, and answer geolocation prompts and
 * file-chooser requests. Pending geolocation and file-chooser callbacks wait in fields until
 * onRequestPermissionsResult or onActivityResult completes them, and page scripts call back
 * through the JsBridge registered as "param".
 */
package com.obtetec.gettaxi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.BaseActivity2;
import unnamed.CloseClickListener;
import unnamed.CrashlyticsLogger;
import unnamed.NextClickListener;
import unnamed.ResultCallback5;
import unnamed.SsLinkResolveTask;
import unnamed.TopInsetPadding;
import unnamed.WebBackClickListener;

public class MWebView extends BaseActivity2 {

	public TaxiApp taxiApp;
	public WebView webView;
	public MtaxiButton closeButton;
	public TextView titleText;
	public View titleBar;
	public ProgressBar progressBar;
	public Uri currentUri;
	/**
	 * Set in onShowFileChooser and consumed once in onActivityResult, then nulled so a later
	 * result cannot reach a request that was already answered.
	 */
	public ValueCallback<Uri[]> fileChooserCallback;
	public MtaxiButton nextButton;
	public MtaxiButton previousButton;

	/**
	 * Kept with pendingOrigin while the system permission dialog is open, so
	 * onRequestPermissionsResult can answer the page that asked.
	 */
	public GeolocationPermissions.Callback geolocationCallback;
	public String pendingOrigin;

	public static final int DEFAULT_CODE = 0;
	/**
	 * Separates the file-chooser activity result from other results in onActivityResult.
	 */
	private static final int FILE_CHOOSER_CODE = 915;
	private static final int PERMISSION_REQUEST_GEOLOCATION = 911;

	public static void openUrl(Activity activity, Integer requestCode, String title, String url, boolean showTitleBar) {
		// A null or empty URL does nothing at all; no activity is started.
		if (url != null && url.length() != 0) {
			// Only the literal placeholder "ss=%%" triggers the asynchronous lookup; any other URL
			// is launched straight away.
			if (url.contains("ss=%%")) {
				// 先取得 ss 值，再替換網址中的 ss=%%
				TaxiApp app = (TaxiApp) activity.getApplicationContext();
				new SsLinkResolveTask(app, new ResultCallback5() {
					@Override
					public final void onResult(Object result) {
						SsLinkResolveTask.Result resolved = (SsLinkResolveTask.Result) result;
						if (resolved != null) {
							String ss = "ss=" + resolved.ss;
							String resolvedUrl = url.replace("ss=%%", ss);
							MWebView.launch(activity, requestCode, title, resolvedUrl, showTitleBar);
						}
					}
				}).executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
				// Returning here keeps the unresolved URL from also being launched by the line
				// below.
				return;
			}
			launch(activity, requestCode, title, url, showTitleBar);
		}
	}

	public static void openUrl(Activity activity, String title, String url) {
		openUrl(activity, null, title, url, true);
	}

	/**
	 * The extras "title", "url" and "showTitleBar" are the keys bindViews reads. A null
	 * requestCode starts the screen without expecting a result; otherwise the caller receives
	 * onActivityResult, for example with the 3D check extras set by JsBridge.
	 */
	public static void launch(Activity activity, Integer requestCode, String title, String url, boolean showTitleBar) {
		Intent intent = new Intent(activity, MWebView.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("url", url);
		bundle.putBoolean("showTitleBar", showTitleBar);
		intent.putExtras(bundle);
		if (requestCode != null) {
			activity.startActivityForResult(intent, requestCode.intValue());
			return;
		}
		activity.startActivity(intent);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception during setup is logged and the activity closes, instead of staying open
		// with a partly built screen.
		try {
			setContentView(R.layout.activity_web_view);

			View content = findViewById(android.R.id.content);
			content.setBackgroundColor(getColor(R.color.title_bar));
			// The content view's background takes the title bar colour, and TopInsetPadding
			// receives the window insets.
			ViewCompat.setOnApplyWindowInsetsListener(content, new TopInsetPadding());
			//取得 Context
			taxiApp = (TaxiApp) getApplicationContext();

			// find views
			bindViews();

			// set listener
			closeButton.setOnClickListener(new CloseClickListener(MWebView.this));

			nextButton.setOnClickListener(new NextClickListener(MWebView.this));

			previousButton.setOnClickListener(new WebBackClickListener(MWebView.this));

			//初始化WebView
			configureWebView();
		} catch (Exception e) {
			CrashlyticsLogger.logDefault();
			finish();
		}

	}

	/**
	 * Must run after setContentView, because it both finds the views and reads the launch extras
	 * to start loading. A URL takes priority over "htmlData", and if both are null or empty the
	 * activity finishes.
	 */
	public final void bindViews() {
		titleBar = findViewById(R.id.title_bar);
		closeButton = (MtaxiButton) findViewById(R.id.btn_close);
		titleText = (TextView) findViewById(R.id.text_title);
		webView = (WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		nextButton = (MtaxiButton) findViewById(R.id.btn_next_page);
		previousButton = (MtaxiButton) findViewById(R.id.btn_previous_page);

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String url = intent.getStringExtra("url");
		String htmlData = intent.getStringExtra("htmlData");
		// Defaults to true when the extra is absent, for example when the Intent was not built by
		// launch.
		boolean isShowTitleBar = intent.getBooleanExtra("showTitleBar", true);

		if (isShowTitleBar) {
			// show title bar
			titleBar.setVisibility(View.VISIBLE);
			// set title
			titleText.setText(title);
		} else {
			// hide title bar
			titleBar.setVisibility(View.GONE);
		}

		// load url or load data
		if (url != null && !"".equals(url)) {
			Uri uri = Uri.parse(url);
			// buildUpon().build() yields an equivalent Uri, which is then logged and loaded.
			currentUri = uri.buildUpon().build();

			String str = currentUri.toString();
			Log.i("web view", "url: " + str);

			webView.loadUrl(currentUri.toString());
		} else if (htmlData != null && !"".equals(htmlData)) {
			// Base and history URLs are null, so relative links in the HTML have no page address
			// to resolve against.
			webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
		} else {
			finish();
		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	public final void configureWebView() {
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				consoleMessage.messageLevel();
				return false;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// WebView reports progress from 0 to 100, which matches the default ProgressBar
				// maximum.
				progressBar.setProgress(newProgress);
			}

			//解決JS執行要開啟權限詢問
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// The runtime prompt appears only when both fine and coarse location are denied;
				// if either is granted, the origin is allowed at once. The final false means
				// WebView does not remember the grant.
				if (ContextCompat.checkSelfPermission(MWebView.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(MWebView.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
				{
					pendingOrigin = origin;
					geolocationCallback = callback;

					ActivityCompat.requestPermissions(MWebView.this, new String[]{
							Manifest.permission.ACCESS_FINE_LOCATION,
							Manifest.permission.ACCESS_COARSE_LOCATION
					}, PERMISSION_REQUEST_GEOLOCATION);
				}
				else
				{
					callback.invoke(origin, true, false);
				}
			}

			//圖片上傳
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Returning true below tells WebView the app owns this callback and will call it
				// from onActivityResult.
				fileChooserCallback = filePathCallback;

				// prepare intent and mime types
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// Only images are offered, through the system chooser titled in the app's
				// language.
				intent.setType("image/*");

				// launch intent
				startActivityForResult(Intent.createChooser(intent, "請選擇照片"), FILE_CHOOSER_CODE);

				return true;
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				//判斷是否為行動支付並導向行動支付程式

				if ((url.startsWith("intent://") || url.contains("jkopay.com")) ||
						(url.contains(taxiApp.getString(R.string.scheme_host_v2)))){

					// Intent-scheme URLs, URLs with the payment host string, and URLs containing
					// the app's scheme_host_v2 string are parsed as intent URIs and passed to
					// another app.
					try {
						Context context = view.getContext();
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						if (intent != null) {
							// Adding BROWSABLE and clearing the component and selector means any
							// explicit target named inside the URL is dropped, so only activities
							// that accept browsable links can match.
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);

							try {
								// A missing handler is swallowed, and the method still returns
								// true so the WebView does not try to load the intent URL itself.
								context.startActivity(intent);

							} catch (ActivityNotFoundException e) {

							}
							return true;
						}
					} catch (Exception e) {

						// Parse failures are logged and fall through to the default handling at
						// the end of the method.
						CrashlyticsLogger.logDefault();

					}
				}
				else if (url.contains("redirect-duplicate")){
					// URLs containing "redirect-duplicate" are consumed and never loaded.
					return true;
				}
				//判斷是否為一般URL
				else if (url.startsWith("http://") || url.startsWith("https://")) {
					// Plain http and https links stay in this WebView, because the default
					// implementation does not override the load.
					return super.shouldOverrideUrlLoading(view, url);
				}
				else{
					try {
						// Other schemes, such as tel: or mailto:, go to the system. If starting
						// the activity fails, the WebView is left to handle the URL.
						Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(openIntent);
						return true;
					} catch (Exception e) {
						return super.shouldOverrideUrlLoading(view, url);
					}
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);
				// Resets the WebView to fill its parent after every finished page.
				LinearLayout.LayoutParams layParam= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				webView.setLayoutParams(layParam);

				// Pages whose URL contains "regbyid" have the page's own imgLoaded() function
				// called once loading finishes.
				if (url.contains("regbyid")) {
					webView.loadUrl("javascript:imgLoaded()");
				}
			}
		});

		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// JavaScript and DOM storage are on for the pages and the bridge, while file access and
		// cross-file URL access are off.
		WebSettings webSettings = webView.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);

		// set user agent
		String userAgent = webSettings.getUserAgentString();
		// The app tag is appended to the default agent. If appTypeNew were "Taxi" and versionName
		// "5.1", the suffix would be " Taxi/5.1".
		webSettings.setUserAgentString(userAgent + " " + taxiApp.getString(R.string.appTypeNew) + "/" + taxiApp.versionName);
		JsBridge uAgJsBridger = new JsBridge();
		// Pages reach JsBridge methods as window.param, for example param.closeWebView().
		webView.addJavascriptInterface(uAgJsBridger, "param");
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only file-chooser results that still have a pending callback are handled here.
		if (requestCode == FILE_CHOOSER_CODE && fileChooserCallback != null && requestCode == FILE_CHOOSER_CODE) {
			// If the user cancels or the result is not RESULT_OK, null is delivered, and WebView
			// treats that as no file chosen.
			Uri[] results = null;

			if (resultCode == RESULT_OK) {
				if (intent != null) {
					String dataString = intent.getDataString();
					ClipData clipData = intent.getClipData();

					if (clipData != null) {
						results = new Uri[clipData.getItemCount()];

						for (int i = 0; i < clipData.getItemCount(); i++) {
							ClipData.Item item = clipData.getItemAt(i);
							results[i] = item.getUri();
						}
					}

					// When a data URI is present it replaces any clip-data list, so the page
					// receives that single URI.
					if (dataString != null) {
						results = new Uri[]{Uri.parse(dataString)};
					}
				}
			}

			fileChooserCallback.onReceiveValue(results);
			fileChooserCallback = null;
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// The null check covers the case where setup failed before the view was found, and destroy
		// releases the WebView's resources.
		if (webView != null) {
			webView.clearHistory();

			webView.destroy();

			webView = null;
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case PERMISSION_REQUEST_GEOLOCATION: {
				// If request is cancelled, the result arrays are empty.

				for (int i = 0; i < permissions.length && i < grantResults.length; i++){
					// A grant for any entry allows pendingOrigin. When the dialog is cancelled the
					// arrays are empty, the loop does nothing, and the page gets no answer.
					if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
						// permission was granted
						geolocationCallback.invoke(pendingOrigin, true, false);
					}
				}


			}
		}
	}

	/**
	 * Page scripts call these methods on a WebView background thread, which is why view changes
	 * are posted with runOnUiThread.
	 */
	public final class JsBridge{
		/*
		* 關閉頁面與標題列處理
		* */
		@JavascriptInterface
		public void closeWebView() {
			// Delegates to the close button, so closing from script behaves exactly like a tap.
			runOnUiThread(() -> closeButton.performClick());
		}

		@JavascriptInterface
		public void setTitleBarTitle(String title) {
			runOnUiThread(() -> titleText.setText(title));
		}

		@JavascriptInterface
		public void showTitleBar(boolean showTitleBar) {
			// Lets the page hide or show the bar after launch, overriding the showTitleBar extra.
			runOnUiThread(() -> titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE));
		}

		@JavascriptInterface
		public void getData(String message) {

		}
		/*
		* 3D check 交易返回參數
		* */
		@JavascriptInterface
		public void card3dCheckReturn(String message) {
			// Expects JSON with the keys svc, api_ret, status, errcode, msg and Ec_id, copies them
			// into camelCase extras on the launch Intent and returns RESULT_OK. Malformed JSON or
			// a missing key sets no result, yet the activity still finishes.
			Activity activity = MWebView.this;
			Intent intent = activity.getIntent();
			Bundle bundle = new Bundle();
			try{
				JSONObject json = new JSONObject(message);
				bundle.putString("svc", json.getString("svc"));
				bundle.putString("apiRet", json.getString("api_ret"));
				bundle.putString("status", json.getString("status"));
				bundle.putString("errCode", json.getString("errcode"));
				bundle.putString("msg", json.getString("msg"));
				bundle.putString("ecId", json.getString("Ec_id"));
				intent.putExtras(bundle);
				activity.setResult(RESULT_OK, intent);
			}catch(Exception e){}
			activity.finish();
		}

		/*
		 * 3D check 交易返回參數
		 * */
		@JavascriptInterface
		public void mpay3dCheckReturn(String message) {
			// Uses the same JSON-to-extras mapping and always finishes, exactly as
			// card3dCheckReturn does.
			Activity activity = MWebView.this;
			Intent intent = activity.getIntent();
			Bundle bundle = new Bundle();
			try{
				JSONObject json = new JSONObject(message);
				bundle.putString("svc", json.getString("svc"));
				bundle.putString("apiRet", json.getString("api_ret"));
				bundle.putString("status", json.getString("status"));
				bundle.putString("errCode", json.getString("errcode"));
				bundle.putString("msg", json.getString("msg"));
				bundle.putString("ecId", json.getString("Ec_id"));
				intent.putExtras(bundle);
				activity.setResult(RESULT_OK, intent);
			}catch(Exception e){}
			activity.finish();
		}

	}
}
