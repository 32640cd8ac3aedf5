/*
 * Holds the signed-in member's profile and session values, filled from the PickTeam shared
 * preferences and from server JSON. The Resources constructor restores the saved credentials and
 * the cached profile JSON; applyProfile parses that JSON and writes it back. The three-argument
 * constructor starts from that restored state, copies an older profile over it, then lets the keys
 * of a login response override both. The two-argument constructor copies only identity and
 * personal fields. The role checks compare the role string, and getCustId prefers the custid found
 * inside custInfo.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MemberProfile {
	/**
	 * Compared with "44" and "99" by the role checks. It stays null until a login response or an
	 * old profile sets it.
	 */
	public String role;
	/**
	 * Taken only from the user_role key inside a response's version_info object.
	 */
	public String userRole;
	public String phone;
	public String shortPhone;
	/** The member id that requests send as "memid": the short phone, kept equal to shortPhone. */
	public String memberId;
	public String custId;
	public String password;
	/**
	 * Falls back to "B002" when no group is saved or sent.
	 */
	public String group;
	public String enterpriseId;
	public String memberName;
	/** The server's reason for the last refused booking order, for the screen to show. */
	public String errorMessage;
	public String sex;
	public String yearOfBirth;
	public String monthOfBirth;
	public String email;
	public boolean emailConfirmed;


	public String country;

	public String locale;

	public boolean groupHunting;

	/**
	 * Replaced by applyProfile only when the JSON has an "addrs" array.
	 */
	public ArrayList<FavoriteBean> favorites;

	public String complain;

	public String alertTitle;

	public String alertText;

	/**
	 * Stays null until a login response carries a "sidebar" array.
	 */
	public ArrayList<PageConfig> sidebarItems;
	public boolean showAgreeTerm;

	public String recharge;

	public String serviceNote;
	/** The rider's standing remark, sent with each trip rating. */
	public String remark = "";

	/**
	 * Kept as a string of seconds; the default is "3600".
	 */
	public String chatTimeout;

	public String testApi;

	public String chatTimeoutAlert;

	/**
	 * Set from cached or server JSON; the Resources constructor leaves it null.
	 */
	public JSONObject custInfo;

	/**
	 * When null or empty, useGeneralBooking returns true.
	 */
	public String region;

	/** Kept by the payment screens for the session: the reimburse signing bill and its page. */
	public String signingBill;
	public String dispatchState;
	public String reimburseSigningUrl;
	public String reimburseNo;
	public String reimburseSigningResult;
	public String balanceKey;
	public String accountId;
	public String companyId;
	/** The page where a company applies for company accounts (the company account picker's apply button). */
	public String defaultCompanyCode;
	/** The point statement's paging cursor: the last serial the server returned; "" asks for the first page. */
	public String slipKey = "";

	/**
	 * The Resources argument is not read. Each preference read opens the same private file, with
	 * an empty string as the default.
	 */
	public MemberProfile(Resources Resource) {

		phone = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("phone", "");
		shortPhone = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("short_phone", "");
		memberId = shortPhone;
		custId = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("cust_id", "");
		// Every "_-_" is stripped from the stored password; for example, "ab_-_cd" becomes "abcd".
		password = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("password", "").replace("_-_", "");
		group = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("group", "B002");
		enterpriseId = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("enterprise_id", "");
		memberName = "";
		sex = "M";
		yearOfBirth = "";
		monthOfBirth = "";
		email = "";
		groupHunting = true;
		emailConfirmed = false;
		favorites = new ArrayList<FavoriteBean>();

		try {
			// With no cached profile, "{}" is parsed; that empty object makes applyProfile change
			// nothing.
			JSONObject obj = new JSONObject(
					TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("member_profile", "{}"));
			applyProfile(obj);

			// Runs only if parsing succeeded. A JSONException skips it and leaves the defaults set
			// above.
			FirebaseCrashlytics.getInstance().setCustomKey("phone", phone);
		}
		catch (JSONException jsonEx) {
		}
		// These are reset after applyProfile, so the cached JSON never supplies them.
		complain = "";
		alertTitle = "";
		alertText = "";
		sidebarItems = null;

		showAgreeTerm = false;

		recharge = "";
		serviceNote = "";

		chatTimeout = "3600";
		// This discards the custInfo that applyProfile just read, but the custId taken from it
		// stays.
		custInfo = null;
	}

	public void updateEmail(JSONObject input) {
		email = input.optString("Email", "");
		// Only "1" counts as confirmed; a missing key reads as "0", which gives false.
		emailConfirmed = "1".equals(input.optString("EmailConfirmed", "0"));

		if (input.has("LastName") && input.optString("LastName").length() > 0) {
			String encName = input.optString("LastName");
		}
	}

	public void applyProfile(JSONObject obj) {
		// An empty object changes nothing and is not saved back.
		if (obj.length() > 0) {

			String encName = obj.optString("fm_name", "");
			// A saved member_name takes priority over the JSON's fm_name; an empty fm_name leaves
			// the name unchanged.
			if(TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("member_name", "").length() > 0) {
				memberName = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("member_name", "");
			} else if(obj.has("fm_name") && obj.optString("fm_name", "").length() > 0) {
				memberName = obj.optString("fm_name");
			}

			yearOfBirth = obj.optString("year_of_birth", "");
			monthOfBirth = obj.optString("month_of_birth", "");
			sex = obj.optString("sex", "M");
			// A missing group_hunting key counts as "1", which gives true.
			groupHunting = "1".equals(obj.optString("group_hunting", "1"));

			// optJSONObject gives null when the key is absent or not an object, and that null
			// replaces any earlier custInfo.
			custInfo = obj.optJSONObject("cust_info");
			if(custInfo != null) {
				// custId is replaced only by a non-empty custid.
				if(custInfo.has("custid") && custInfo.optString("custid").length() > 0) {
					custId = custInfo.optString("custid");
				}
			}

			// A saved member_mail takes priority over the JSON's "mail".
			if(TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("member_mail", "").length() > 0) {
				email = TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("member_mail", "");
			} else if(obj.has("mail") && obj.optString("mail", "").length() > 0) {
				email = obj.optString("mail", "");
			}

			JSONArray addrs = obj.optJSONArray("addrs");
			if (addrs != null) {

				favorites = new ArrayList<>(addrs.length());
				for (int i = 0; i < addrs.length(); i++) {
					try {
						JSONObject tmp = addrs.getJSONObject(i);
						JSONArray arr = tmp.getJSONArray("coor");
						// coor is ordered longitude first: index 1 is the latitude and index 0 the
						// longitude. For example, ["121.5","25.0"] gives LatLng(25.0, 121.5).
						favorites.add(new FavoriteBean("", "", new Address(tmp.getString("addr"), new LatLng(
								Double.parseDouble(arr.getString(1)), Double.parseDouble(arr.getString(0))))));
					}
					catch (Exception e) {
						// A malformed entry is skipped and the remaining entries are still read.
						CrashlyticsLogger.logDefault();
					}
				}
			}

			// The whole object is saved as member_profile, so the next Resources constructor
			// restores it.
			TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("member_profile", obj.toString()).apply();
		}
	}

	public MemberProfile(Resources Resource, JSONObject obj, MemberProfile oldProfile) {
		// Values are layered in order: restored preferences first, then the optional oldProfile,
		// then the keys present in obj.
		this(Resource);

		try {
			if (oldProfile != null) {
				role = oldProfile.role;
				userRole = oldProfile.userRole;
				phone = oldProfile.phone;
				shortPhone = oldProfile.shortPhone;
				custId = oldProfile.custId;
				password = oldProfile.password;
				group = oldProfile.group;
				enterpriseId = oldProfile.enterpriseId;
				memberName = oldProfile.memberName;
				sex = oldProfile.sex;
				yearOfBirth = oldProfile.yearOfBirth;
				monthOfBirth = oldProfile.monthOfBirth;
				email = oldProfile.email;
				emailConfirmed = oldProfile.emailConfirmed;
				groupHunting = oldProfile.groupHunting;
				favorites = oldProfile.favorites;
				alertTitle = oldProfile.alertTitle;
				alertText = oldProfile.alertText;
				sidebarItems = oldProfile.sidebarItems;
				showAgreeTerm = oldProfile.showAgreeTerm;
				recharge = oldProfile.recharge;
				serviceNote = oldProfile.serviceNote;
				chatTimeout = oldProfile.chatTimeout;
				custInfo = oldProfile.custInfo;
				region = oldProfile.region;
				country = oldProfile.country;
				locale = oldProfile.locale;
				testApi = oldProfile.testApi;

				complain = oldProfile.complain;
				chatTimeout = oldProfile.chatTimeout;
				chatTimeoutAlert = oldProfile.chatTimeoutAlert;
			}

			// The phone before the server's value is kept so a mismatch can be reported.
			String originPhone = phone;
			if (obj.has("phone")) {
				phone = obj.getString("phone");
			}
			try {
				// A "diffPhone" event is logged only when the prior phone was non-empty and
				// differs from the server's. Logging failures are caught and reported, not
				// propagated.
				if(originPhone.length() > 0 && !originPhone.equals(phone)) {
					Bundle b = new Bundle();
					b.putString("originPhone", originPhone);
					b.putString("serverPhone", phone);

					FirebaseAnalytics.getInstance(TaxiApp.appContext).logEvent("diffPhone", b);
				}
			} catch (Exception e) {
				CrashlyticsLogger.logDefault();
			}

			if (obj.has("short_phone"))
				shortPhone = obj.getString("short_phone");
			// memberId is synced again after short_phone may have changed.
			memberId = shortPhone;
			if (obj.has("custid"))
				custId = obj.optString("custid");
			if (obj.has("password"))
				password = obj.getString("password");
			if(obj.has("version_info")) {
				JSONObject copy_obj = obj.optJSONObject("version_info");
				if(copy_obj.has("user_role"))
					userRole = copy_obj.optString("user_role");
			}
			if (obj.has("role"))
				role = obj.getString("role");
			if (obj.has("group"))
				group = obj.optString("group", "B002");
			if (obj.has("enterprise_id"))
				enterpriseId = obj.optString("enterprise_id", "");
			if (obj.has("test_api"))
				testApi = obj.optString("test_api", "");

			if (obj.has("alert_title")) {
				alertTitle = obj.optString("alert_title", "");
			}
			if (obj.has("alert_text")) {
				alertText = obj.optString("alert_text", "");
			}

			// The Crashlytics key is updated only when the server sent a phone.
			if (obj.has("phone"))
				FirebaseCrashlytics.getInstance().setCustomKey("phone", phone);

            if(obj.has("complain"))
                complain = obj.optString("complain", "");

            if(obj.has("chat_timeout"))
            	chatTimeout = obj.optString("chat_timeout", "3600");

            if(obj.has("chat_timeout_alert"))
            	chatTimeoutAlert = obj.optString("chat_timeout_alert", "");

			if (obj.has("sidebar")) {
				JSONArray sidebarArr = obj.optJSONArray("sidebar");
				if (sidebarArr != null) {
					sidebarItems = new ArrayList<>(sidebarArr.length());
					for (int i = 0; i < sidebarArr.length(); i++) {
						try {
							// Entries that PageConfig cannot build are dropped without notice.
							PageConfig pc = new PageConfig(sidebarArr.getJSONObject(i));
							sidebarItems.add(pc);
						}
						catch (Exception e) {}
					}
				}
			}

			if (obj.has("recharge")) {
				recharge = obj.optString("recharge", "");
			}

			if(obj.has("showAgreeTerm")) {
                showAgreeTerm = obj.optBoolean("showAgreeTerm", false);
			}

            if(obj.has("cust_info")) {
                custInfo = obj.optJSONObject("cust_info");
			}
		} catch(Throwable err) {
			// rethrow lets checked exceptions such as JSONException leave the constructor without
			// being declared. Writing it as a throw marks the path as ending here.
			throw rethrow(err);
		}
	}

	/**
	 * Reads no preferences. The favorites list is shared with oldProfile rather than copied, and
	 * fields not assigned here keep their Java defaults or initializers.
	 */
	public MemberProfile(Resources Resource, MemberProfile oldProfile) {
		phone = oldProfile.phone;
		password = oldProfile.password;
		shortPhone = oldProfile.shortPhone;
		memberId = shortPhone;
		group = oldProfile.group;
		enterpriseId = oldProfile.enterpriseId;
		memberName = oldProfile.memberName;
		sex = oldProfile.sex;
		yearOfBirth = oldProfile.yearOfBirth;
		monthOfBirth = oldProfile.monthOfBirth;
		email = oldProfile.email;
		emailConfirmed = oldProfile.emailConfirmed;
		groupHunting = oldProfile.groupHunting;
		role = oldProfile.role;
		userRole = oldProfile.userRole;
		favorites = oldProfile.favorites;
	}

	public String getTestApi() {
		return testApi;
	}

	public String getCustId() {
		// The cached custId is refreshed from custInfo on each call when custInfo carries a
		// non-empty custid.
		if(custInfo != null) {
			if(custInfo.has("custid") && custInfo.optString("custid").length() > 0) {
				custId = custInfo.optString("custid");
			}
		}
		return custId;
	}

	public boolean isCustomerRole() {
		return "44".equals(role);
	}

	public boolean isStaffRole() {
		return "99".equals(role);
	}

	/**
	 * A guest is signed in with the customer role ("44"), for which the app keeps no credentials;
	 * features for members ask a guest to register first.
	 */
	public boolean isGuest() {
		return isCustomerRole();
	}

	/**
	 * Has the same result as isGuest.
	 */
	public boolean requiresLogin() {
		return isGuest();
	}

	public boolean isNotLoggedIn() {
		return isGuest();
	}

	/** Whether the member has given an e-mail address (confirmed or not). */
	public boolean hasEmail() {
		return email != null && email.length() > 0;
	}

	/** Staff members see every nearby car on the map, not only the closest ones. */
	public boolean showAllCars() {
		return isStaffRole();
	}

	/** Without a region of its own, an airport pick-up opens the general booking page. */
	public boolean useGeneralBooking() {
		return region == null || region.length() == 0;
	}

	/** True once a login has given this profile a member's phone and password. */
	public boolean isValid() {
		return phone != null && phone.length() > 0 && password != null && password.length() > 0;
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Because of erasure, the cast is unchecked at runtime, so the throwable is thrown
		// unchanged.
		throw (T) thrown;
	}

}
