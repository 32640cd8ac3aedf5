/*
 * Logs a member in against the server and then starts a logged-in session. A LoginHelper is run as
 * a background task with a phone and password: it posts the login JSON, accepts only certain
 * statuses and otherwise falls back to a login JSON kept in preferences, then hands the result to
 * its callback. handleLoginResult turns that result into the app's member, call-car, map and
 * config state and saves credentials. initSession comes after it: for call-car builds it narrows
 * services and businesses to what the server allowed, then launches the many startup fetch tasks
 * and re-binds stored credit card tokens.
 */
package unnamed;

import java.util.Arrays;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.energyworldlmited.save.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.Form;
import com.obtetec.gettaxi.bean.PayBasicBean;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.Business;
import com.obtetec.gettaxi.data.Condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginHelper extends BaseAsyncTask {

	/**
	 * Application object that supplies the member data, preferences and request fields read in
	 * doInBackground.
	 */
	public final TaxiApp app;
	/**
	 * Receives the parsed login result, or null when neither the server nor the saved copy gave
	 * usable JSON.
	 */
	public final ResultCallback5<JSONObject> callback;

	public LoginHelper(TaxiApp app, ResultCallback5<JSONObject> callback) {
		super();
		this.app = app;
		this.callback = callback;
	}

	/**
	 * Assumes app.loginInfo already holds the full service and business lists from the login
	 * result, because the call-car branch filters those lists in place and replaces them.
	 */
	public static void initSession(final TaxiApp app, final BaseActivity2 activity, CallCarLoader.CallCarResult result) {
		if (TaxiApp.isCallcarApp()) {
			app.loginInfo.callcarInfo = result.info;
			// The full business list is held in this local before the field is cleared, so the
			// filter below reads from the original list while the field is rebuilt.
			final List<Business> sourceBusinesses = app.loginInfo.businesses;
			app.loginInfo.businesses = null;
			((TaxiApp)TaxiApp.appContext).regionInfo.phone = result.info.memberId;
			
			// Stays null when the result has no "form" array, so the original services are kept
			// unchanged.
			ArrayList<ServiceItem> filteredServices = null;
			final JSONObject jForm = result.service;
			if (jForm != null) {
				final JSONArray jForms = jForm.optJSONArray("form");
				if (jForms != null && jForms.length() > 0) {
					// Blank entries are skipped, so a form must match a non-empty name to survive.
					final List<String> formNames = new ArrayList<>(jForms.length());
					for (int i = 0; i < jForms.length(); i++) {
						final String name = jForms.optString(i);
						if (name != null && name.length() > 0) {
							formNames.add(name);
						}
					}
					filteredServices = new ArrayList<>(formNames.size());
					final List<ServiceItem> originalServices = app.loginInfo.services;
					// Each service keeps only the forms whose names are listed. With listed names
					// A and B, a service with forms A and C keeps A, and a service with only C is
					// dropped.
					for (final ServiceItem item : originalServices) {
						final ServiceItem filteredItem = new ServiceItem(0);
						filteredItem.id = item.id;
						filteredItem.name = item.name;
						filteredItem.code = item.code;
						filteredItem.icon = item.icon;
						filteredItem.url = item.url;
						filteredItem.title = item.title;
						filteredItem.forms = item.forms;
						filteredItem.desc = item.desc;
						filteredItem.sortOrder = item.sortOrder;
						final Iterator<Form> formIterator = filteredItem.forms.iterator();
						while (formIterator.hasNext()) {
							if (!formNames.contains(formIterator.next().getName())) {
								formIterator.remove();
							}
						}
						if (!filteredItem.forms.isEmpty()) {
							filteredServices.add(filteredItem);
						}
					}
				}
			}
			// If no service keeps any form, the original service list stays in place rather than
			// being emptied.
			if (filteredServices != null && !filteredServices.isEmpty()) {
				app.loginInfo.services = filteredServices;
			}
			
			ArrayList<Business> filteredBusinesses = null;
			final JSONArray jBuss = result.business;
			if (jBuss != null) {
				final List<Business> originalBusinesses = sourceBusinesses;
				filteredBusinesses = new ArrayList<>(jBuss.length());
				// Each entry names a bfleet_id and a condition code. It is matched to the first
				// business with that id, and only if that business has a condition with that code.
				for (int i = 0; i < jBuss.length(); i++) {
					try {
						final JSONObject jBus = jBuss.getJSONObject(i);
						final String bId = jBus.getString("bfleet_id");
						final String cCode = jBus.getString("condition");
						boolean hasCond = false;
						Business matchedBus = null;
						for (final Business bus : originalBusinesses) {
							if (bId.equals(bus.getBfleetId())) {
								Condition matchedCond = null;
								for (final Condition condItem : bus.getCondition()) {
									if (cCode.equals(condItem.getCode())) {
										hasCond = true;
										matchedCond = condItem;
										break;
									}
								}
								if (hasCond) {
									// A new Condition is built from the matched one plus the
									// entry's override fields. Missing fields become empty
									// strings.
									matchedCond = new Condition(matchedCond,
										jBus.optString("new_name", ""),
										jBus.optString("fleet_id", ""),
										jBus.optString("data_fleet", ""),
										jBus.optString("dynamic_flag", ""),
										jBus.optString("dispatch_cond", ""),
										jBus.optString("driver_text", ""),
										jBus.optString("destination", ""));
									// Entries that share a bfleet_id are merged into one copied
									// business. Two entries for id 7 with codes X and Y give a
									// single business holding both conditions.
									for (final Business bus2 : filteredBusinesses) {
										if (bId.equals(bus2.getBfleetId())) {
											matchedBus = bus2;
											break;
										}
									}
									if (matchedBus == null) {
										// The copy starts without conditions, so it holds only the
										// conditions the server listed.
										matchedBus = Business.copyWithoutCondition(bus);
										filteredBusinesses.add(matchedBus);
									}
									matchedBus.getCondition().add(matchedCond);
								}
								// only the first business with this fleet id is considered
								break;
							}
						}
					} catch (Exception e) {
						CrashlyticsLogger.logDefault();
					}
				}
			}
			// With no business array, or no entry that matched, the list ends up with one default
			// Business instead of being empty.
			if (filteredBusinesses == null) {
				filteredBusinesses = new ArrayList<>(1);
			}
			if (filteredBusinesses.size() == 0) {
				filteredBusinesses.add(new Business());
			}
			app.loginInfo.businesses = filteredBusinesses.isEmpty()
					? new ArrayList<>(Collections.singletonList(new Business())) : filteredBusinesses;
		}

		FirebaseCrashlytics.getInstance().setCustomKey("phone", app.regionInfo.phone);

		// Five threads are shared by the pay-method, recommend-code, banner and help-page tasks.
		// The other tasks below each get their own single-thread executor.
		final ExecutorService execService = Executors.newFixedThreadPool(5);
		app.loadCouponList();
		// The referral message task starts only after the profile task reports back, and only when
		// refChk is set then.
		new ProfileTask(app, activity, isDataUsed -> {
			if (app.sessionState.refChk) {
				new ReferMessageTask(app).executeOnExecutor(Executors.newSingleThreadExecutor());
			}
		}).executeOnExecutor(Executors.newSingleThreadExecutor());

		FetchPayMethodTask fetchPayMethodTask = new FetchPayMethodTask();
		fetchPayMethodTask.app = app;
		// Preset pay-method JSON is assigned before execution so the task already has it when it
		// runs.
		fetchPayMethodTask.cachedJson = "{\"dataList\":[{\"code\":\"credit\",\"title\":\"信用卡支付\",\"type\":\"1\",\"urlFirst\":\"0\",\"url\":\"\",\"desc\":\"請選一張卡，按『掃司機QR碼』或『輸入司機代碼』。用紅利點抵車資請按『用紅利』。\",\"couponAllowed\":\"0\",\"ccReward\":\"0\",\"currency\":\"0\",\"adType\":\"\",\"noDiscount\":\"0\",\"osDrive\":\"0\"},{\"code\":\"signing\",\"title\":\"企業電子簽單\",\"type\":\"3\",\"urlFirst\":\"0\",\"url\":\"\",\"desc\":\"請下方選一張電子簽單，再掃司機QR碼或輸入5碼司機代碼。注意簽單不可與其他優惠同時使用\",\"couponAllowed\":\"0\",\"ccReward\":\"0\",\"currency\":\"0\",\"adType\":\"\",\"noDiscount\":\"1\",\"osDrive\":\"0\"}],\"normalTranc\":\"付款授權中，請稍後\",\"pollAmountDesc\":\"請提醒司機輸入金額\",\"needAcmountTransactDesc\":\"先請司機輸入金額後，再等待付款授權完\",\"status\":\"OK\",\"mainDescript\":\"178 Pay是路邊招車或現金叫車上車後，要更改成電子付款時使用。如您叫車時，已指定信用卡或電子簽單，就能直接電子付款，不必用178 Pay更改。\\r\\n\\r\\n如需用178 Pay 改電子付款方式，請您\\r\\n(1) 選定信用卡或電子簽單，\\r\\n(2) 掃司機QR碼或輸入司機代碼。\\r\\n\\r\\n如有疑問，請手機直撥12345由客服專員協助。\",\"needAmountDesc\":\"按下一步後，由司機輸入\"}";
		fetchPayMethodTask.executeOnExecutor(execService);

		RecommendCodeTask recommendCodeTask = new RecommendCodeTask();
		recommendCodeTask.app = app;
		recommendCodeTask.executeOnExecutor(execService);

		FirstPageBannerTask bannerTask = new FirstPageBannerTask();
		bannerTask.app = app;
		bannerTask.executeOnExecutor(execService);

		HelpPagesFetchTask menuDataTask = new HelpPagesFetchTask();
		menuDataTask.app = app;
		menuDataTask.executeOnExecutor(execService);

		DriverCannedMsgLoader msgTask = new DriverCannedMsgLoader();
		msgTask.app = app;
		msgTask.executeOnExecutor(Executors.newSingleThreadExecutor());

		new MemberInfoTask(app).executeOnExecutor(Executors.newSingleThreadExecutor());

		new EmailVerifyTask(app, null).executeOnExecutor(Executors.newSingleThreadExecutor());

		UpdateCheckTask updateCheckTask = new UpdateCheckTask();
		updateCheckTask.app = app;
		updateCheckTask.executeOnExecutor(Executors.newSingleThreadExecutor());

		new ShareTask(app).executeOnExecutor(Executors.newSingleThreadExecutor());

		new FavoriteTask(app).executeOnExecutor(Executors.newSingleThreadExecutor());

		// Terms agreement is fetched only while the member has not agreed. The flag defaults to
		// false when it is absent.
		if (!app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE)
				.getBoolean("isTermAgree", false)) {
			new TermsAgreementTask(app).executeOnExecutor(Executors.newSingleThreadExecutor());
		}

		// Each tracking task runs only if its track id was stored earlier, so a fresh install
		// starts neither.
		if (app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).contains("appLinkTrackId")) {
			new AppLinkTrackTask(app).executeOnExecutor(Executors.newSingleThreadExecutor());
		}
		if (app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).contains("referRegisterTrackId")) {
			new ReferralTrackTask(app).executeOnExecutor(Executors.newSingleThreadExecutor());
		}

		// The card list is read and the database closed before any bind task starts. Each callback
		// opens its own manager later.
		PayDbManager dbMgr = new PayDbManager(activity);
		dbMgr.open();
		ArrayList<String> typeFilter = new ArrayList<>();
		typeFilter.add("creditcard");
		final ArrayList<PayCardBean> entityList = dbMgr.listCardsByFilter(typeFilter);
		dbMgr.close();
		if (entityList.size() > 0) {
			for (final PayCardBean entity : entityList) {
				// Only stored credit cards whose token is longer than ten characters are sent for
				// binding.
				if (entity != null && entity.getCardToken().length() > 10) {
					new CardTokenBindTask(app, new ResultCallback5<String>() {
						@Override
						public void onResult(String result) {
							DialogHelper.dismissProgressDialog();
							PayDbManager dbMgr = new PayDbManager(activity);
							dbMgr.open();
							final PayBasicBean card = entity;
							// A non-empty reply is saved as the card's lock message. A null or
							// empty reply clears it to "".
							if (result != null && result.length() > 0) {
								dbMgr.updateCardLockMsg(card.getId(), result);
							} else {
								dbMgr.updateCardLockMsg(card.getId(), "");
							}
							dbMgr.close();
						}
					}).executeOnExecutor(Executors.newSingleThreadExecutor(), new CardTokenBindTask.CardTokenParams(
							entity.getCardToken(),
							entity.getAppCardToken(app.regionInfo.phone)));
				}
			}
		}

		StartupTasks.getInstance();
		ChatMqttManager.getInstance();
		// The started flag is set only after every startup task has been launched.
		app.isStarted = true;
	}

	@Override
	public Object doInBackground(Object... params) {
		// The parameters must be Strings, phone first and password second. A non-String element
		// makes this copy throw before the try block.
		String[] args = Arrays.copyOf(params, params.length, String[].class);
		HttpRequest request = new HttpRequest();
		String paramPhone = "";
		String pack = "packV2";
		try {
			// A missing uuid is only logged. The login request still goes ahead.
			if (app.uuid == null || app.uuid.length() == 0) {
				RuntimeException exc = new RuntimeException("uuid_empty");
				CrashlyticsLogger.logDefault();
			}
		} catch (Exception e) {
		}
		try {
			paramPhone = args[0];
			String password = args[1];
			String vers = "";
			// The stored login_version is sent only when logging in again with the phone already
			// on record. A different phone sends "".
			if (paramPhone.length() > 0 && paramPhone.equals(app.regionInfo.phone)) {
				vers = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("login_version", "");
			}
			JSONObject jParams = new JSONObject();
			jParams.put("lang", "");
			jParams.put("group", app.regionInfo.group);
			jParams.put("uuid", app.uuid);
			jParams.put("source", app.getString(R.string.appTypeNew));
			// packid defaults to packV2. A stored empty string also falls back to packV2 through
			// pack.
			String custPack = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("login_packid", "packV2");
			jParams.put("packid", custPack.length() > 0 ? custPack : pack);
			// The phone is sent only after TaxiApp.shiftChars has transformed it.
			jParams.put("encode_phone", TaxiApp.shiftChars(paramPhone));
			jParams.put("enterprise_id", app.regionInfo.enterpriseId);
			jParams.put("password", password);
			jParams.put("os_type", "android");
			jParams.put("deviceToken", app.fcmToken);
			jParams.put("tokenFcm", app.fcmToken);
			jParams.put("version", String.valueOf(app.versionCode));
			jParams.put("login_version", vers);
			jParams.put("login_name", app.versionName);
			String verInfo = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("version_info", "{}");
			// A malformed stored version_info makes this parse throw, which sends the method to
			// the saved-login fallback.
			jParams.put("version_info", new JSONObject(verInfo));
			jParams.put("device_uuid", app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("uuid", ""));
			String traceId = app.pendingLabel;
			jParams.put("idtrace", traceId != null ? traceId : "");

			// first_register stays true until handleLoginResult clears it after a successful
			// login. Referral data is therefore attached to every attempt up to the first success,
			// and only for non-customer roles.
			boolean pushed = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("first_register", true);
			if (pushed && !app.regionInfo.isCustomerRole()) {
				JSONObject jRef = new JSONObject();
				jRef.put("memid", paramPhone);
				jRef.put("OS", "android");
				jRef.put("appType", app.getString(R.string.appTypeNew));
				jRef.put("fcmToken", app.fcmToken);
				jRef.put("appver", String.valueOf(app.versionCode));
				jRef.put("activityId", app.sessionState.firstLoginActivityId);
				jRef.put("pushTitle", app.sessionState.firstLoginPushTitle);
				jRef.put("pushMsg", app.sessionState.firstLoginPushMsg);
				jRef.put("recommandCode", app.sessionState.firstLoginRecommendCode);
				jParams.put("refer_json", jRef);
				app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("home_page_mode", "map").apply();
			}

			// Member profile updates are attached only when a member name is on record.
			if (app.regionInfo.memberName.length() > 0) {
				JSONObject jUpdInfo = new JSONObject();
				jUpdInfo.put("name", "");
				jUpdInfo.put("fm_name", app.regionInfo.memberName);
				jUpdInfo.put("sex", "");
				jUpdInfo.put("month_of_birth", app.regionInfo.monthOfBirth);
				jUpdInfo.put("year_of_birth", app.regionInfo.yearOfBirth);
				jUpdInfo.put("addrs", null);
				jParams.put("upd_mem_info", jUpdInfo);
			}

			// The whole request travels as one form field named "json".
			HashMap<String, String> dataMap = new HashMap<>(1);
			dataMap.put("json", jParams.toString());
			request.url = "https://api.taxi.example/ccapp/cgi/get.do/packLoginV5";
			request.postForm(dataMap);
			request.timeoutMillis = 20000;
			// An empty or missing response skips both branches and returns null.
			if (request.response != null && !request.response.isEmpty()) {
				JSONObject jResult = new JSONObject(request.response);
				// OK, STOP and ERR with code 198, 199 or 299 go back to the caller. Any other
				// status is replaced by the saved login JSON. An ERR reply without a code throws
				// inside getString and reaches the same fallback through the catch.
				if ("OK".equals(jResult.getString("status"))
						|| ("ERR".equals(jResult.getString("status")) &&
							("198".equals(jResult.getString("code"))
							|| "199".equals(jResult.getString("code"))
							|| "299".equals(jResult.getString("code"))))
						|| "STOP".equals(jResult.getString("status"))) {
					return jResult;
				}
				return new JSONObject(app.getSharedPreferences("loginJson", Context.MODE_PRIVATE).getString("loginJson", ""));
			}
		} catch (Exception e) {
			try {
				// If no saved login exists, parsing "" throws, that error is swallowed, and null
				// is returned.
				return new JSONObject(app.getSharedPreferences("loginJson", Context.MODE_PRIVATE).getString("loginJson", ""));
			} catch (Exception e2) {
			}
		}
		return null;
	}

	@Override
	public void onPostExecute(Object result) {
		// The result may be null, and the callback must handle that.
		JSONObject jResult = (JSONObject)result;
		super.onPostExecute(jResult);
		callback.onResult(jResult);
	}

	/**
	 * Returns "success", "stop", the server's error code, or "unknow" when any step throws,
	 * including an ERR reply without a code.
	 */
	public static String handleLoginResult(final Activity activity, JSONObject result) {
		TaxiApp app = (TaxiApp)activity.getApplicationContext();
		try {
			// Session state is rebuilt from every result, before its status is checked.
			app.sessionState = new ReferralConfig(result, app.sessionState);
			if ("OK".equals(result.getString("status"))) {
				final SharedPreferences prefs = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
				// Each state object is built from the result and the previous instance of the same
				// type.
				app.regionInfo = new MemberProfile(app.getResources(), result, app.regionInfo);
				try {
					result.getString("svc_phone1");
				} catch (Exception e) {
				}
				try {
					result.getString("svc_phone2");
				} catch (Exception e) {
				}
				app.loginInfo = new CallCarConfig(result, app.loginInfo);
				// The member's Zendesk token starts the online customer service.
				new ZendeskInitializer(app).onResult(app.loginInfo.androidZendeskToken);
				app.networkState = new MapSettings(result, app.networkState);
				app.locationProvider = new AppConfig(result, app.locationProvider);
				ThirdPayItem.refreshPayCards(activity);
				final MemberProfile profile = app.regionInfo;
				final String phone = profile.phone;
				final String password = profile.password;
				final String group = profile.group;
				// Credentials and the login JSON are stored only for non-customer roles. A result
				// without login_version or version_info throws here, so the method returns
				// "unknow" after the in-memory state above has already been replaced.
				if (!profile.isCustomerRole()) {
					prefs.edit()
						.putString("phone", phone)
						.putString("password", password)
						.putString("group", group)
						.putString("login_json", result.toString())
						.putString("login_version", result.getString("login_version"))
						.putString("version_info", result.getJSONObject("version_info").toString())
						.putString("login_packid", result.optString("login_packid", "packV2"))
						.apply();
				}
				// Clearing this flag stops doInBackground from attaching referral data to later
				// logins.
				boolean first = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("first_register", true);
				if (first) {
					app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("first_register", false).apply();
				}
				// The SMS check runs only when the flag was explicitly stored as false. Any
				// non-null reply marks it true again.
				boolean smsChecked = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getBoolean("isSmsLoginSuccess", true);
				if (!smsChecked) {
					new SmsLoginCheckTask(app, new ResultCallback5<String>() {
						@Override
						public void onResult(String resp) {
							if (resp != null) {
								app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putBoolean("isSmsLoginSuccess", true).apply();
							}
						}
					}).executeOnExecutor(Executors.newSingleThreadExecutor(), new SmsLoginCheckTask.SmsLoginParams(true, ""));
				}
				return "success";
			} else {
				if ("STOP".equals(result.getString("status"))) {
					return "stop";
				} else {
					// On an error status the result is kept as login settings before its code is
					// returned.
					app.settings = new LoginSettings(result);
					String errCode = result.getString("code");
					return errCode;
				}
			}
		} catch (Exception e) {
			CrashlyticsLogger.logDefault();
			return "unknow";
		}
	}
}
