package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.DriverCannedMsg;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.MPayMethod;
import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.login.ActivityLaunch;
import com.obtetec.gettaxi.login.ActivityRegister;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers shared by the screens: location state, default pay card, pay method rows, address rows,
 * login prompts, logout and small caches.
 */
public final class TaxiHelper {

    /** Columns read from the contacts provider: name and phone number. */
    public static final String[] CONTACT_PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };
    /**
     * The same array object as CONTACT_PROJECTION, not a copy, so writing an element through
     * either name changes both.
     */
    public static final String[] contactProjection = CONTACT_PROJECTION;

    /** PickTeam keys that belong to the signed-in member. */
    private static final String[] MEMBER_KEYS = {
            "password", "short_phone", "cust_id", "group", "enterprise_id", "member_name", "member_mail",
            "member_profile", "login_settings", "MPayMethod", "isSmsLoginSuccess", "last_coupon", "couponTimeStamp"
    };

    /**
     * SparseArray is not thread-safe on its own; every access goes through the lock in
     * getCachedIcon.
     */
    private static final SparseArray<BitmapDescriptor> ICONS = new SparseArray<>();
    /**
     * One thread runs the downloads one at a time, in the order they were asked for. A repeat
     * request for a file therefore runs only after the first has finished, and finds the file
     * already there.
     */
    private static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();

    private TaxiHelper() {
    }

    // region Location

    public static boolean isGpsEnabled(Context context) {
        return LocationUtils.isGpsEnabled(context);
    }

    /** True when either the GPS or the network location provider is on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service, location counts as off.
        if (manager == null) {
            return false;
        }
        // Either provider is enough. Network-only location still counts as enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** The newest last-known fix of any enabled provider, or null. */
    public static Location getBestLocation(Context context) {
        return LocationUtils.getLastLocation(context);
    }

    /** A map marker icon from a drawable, made once per resource. */
    public static BitmapDescriptor getCachedIcon(Context context, int resId) {
        // The lock makes the lookup and the put one step, so two threads cannot both build the
        // same icon.
        synchronized (ICONS) {
            BitmapDescriptor icon = ICONS.get(resId);
            if (icon == null) {
                icon = BitmapDescriptorFactory.fromResource(resId);
                ICONS.put(resId, icon);
            }
            return icon;
        }
    }

    // endregion

    // region Pay cards and pay methods

    /**
     * The default card among the cards allowed by payMethods: the one saved as default ("id" in
     * BankSetting) when it is allowed, else the first allowed card; null when there is none.
     */
    public static PayCardBean pickDefaultCard(Context context, ArrayList<String> payMethods) {
        // The "" default means no saved default card, and the lookup goes straight to the first
        // allowed card.
        String defaultId = context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("id", "");
        PayDbManager db = new PayDbManager(context);
        // The database is opened before any lookup and closed in finally, even when a lookup
        // throws.
        db.open();
        try {
            PayCardBean card = null;
            if (defaultId != null && defaultId.length() > 0) {
                card = db.findCardByFilter(defaultId, payMethods);
            }
            // A saved id that is not among the allowed cards also falls back to the first card in
            // the order listCardsByFilter returns.
            if (card == null) {
                ArrayList<PayCardBean> cards = db.listCardsByFilter(payMethods);
                if (cards != null && cards.size() > 0) {
                    card = cards.get(0);
                }
            }
            return card;
        } finally {
            db.close();
        }
    }

    /**
     * Same as pickDefaultCard.
     */
    public static PayCardBean getDefaultCard(Context context, ArrayList<String> payMethods) {
        return pickDefaultCard(context, payMethods);
    }

    /**
     * Same as pickDefaultCard.
     */
    public static PayCardBean findPayCard(Context context, ArrayList<String> payMethods) {
        return pickDefaultCard(context, payMethods);
    }

    /**
     * Fills app.selectedPayMethod from the copy saved by the last fetch, at once, then fetches the
     * current list in the background.
     */
    public static void loadPayMethod(Context context) {
        // The application context must be the TaxiApp, or this cast throws.
        TaxiApp app = (TaxiApp) context.getApplicationContext();
        String saved = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("MPayMethod", "");
        // The saved copy only fills an empty selection, so a pay method already chosen in this
        // session is kept.
        if (app.selectedPayMethod == null && saved != null && saved.length() > 0) {
            try {
                app.selectedPayMethod = new MPayMethod(new JSONObject(saved));
            } catch (Exception e) {
                // A damaged saved copy is left to the fetch below.
            }
        }
        // The fetch runs even when the saved copy was used, so the saved copy only bridges the
        // time until the fetch answers.
        FetchPayMethodTask task = new FetchPayMethodTask();
        task.app = app;
        task.cachedJson = saved;
        // Each call gets its own new executor, so this fetch does not wait behind other AsyncTasks
        // on the default serial executor.
        task.executeOnExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * Shows a pay method on a button or text row: its title, and for a card payment the card's
     * name and number (or that no card is chosen). extraText, when given, is added on a new line.
     */
    public static void bindPayMethodView(TaxiApp app, TextView view, PayMethod payMethod, PayCardBean card,
                                         boolean showCard, String extraText) {
        // A null view or pay method leaves the view unchanged.
        if (view == null || payMethod == null) {
            return;
        }
        StringBuilder text = new StringBuilder(payMethod.getTitle() != null ? payMethod.getTitle() : "");
        // Pay UI 1 always shows its card part. Other pay UIs show a card only when showCard is
        // set.
        if (showCard || payMethod.getPayUi() == 1) {
            // Only with showCard does pay UI 8 put the card in brackets after the title.
            if (payMethod.getPayUi() == 8) {
                text = new StringBuilder(buildReimburseTitle(text.toString(), card, app));
            } else if (payMethod.getPayUi() == 1) {
                // Example: title "Card", memo "Bank", number "4111222233334444" gives "Card Bank
                // 4444".
                if (card != null) {
                    appendCard(text, card);
                } else if (showCard) {
                    text.append(" ").append(app.getString(R.string.mpay_confirm_paymethod_credit_card_none));
                }
            }
        }
        // extraText goes on its own line below the pay method.
        if (extraText != null && extraText.length() > 0) {
            text.append("\n").append(extraText);
        }
        view.setText(text.toString());
    }

    public static void updatePayMethodButton(TaxiApp app, TextView view, PayMethod payMethod, PayCardBean card,
                                             boolean showCard, String extraText) {
        bindPayMethodView(app, view, payMethod, card, showCard, extraText);
    }

    public static void showPayMethod(TaxiApp app, TextView view, PayMethod payMethod, PayCardBean card,
                                     boolean showCard, String extraText) {
        bindPayMethodView(app, view, payMethod, card, showCard, extraText);
    }

    /** The reimbursement pay method title followed by the chosen card, e.g. "Title (Bank ●●1234)". */
    public static String buildReimburseTitle(String title, PayCardBean card, Context context) {
        StringBuilder text = new StringBuilder(title != null ? title : "");
        if (card != null) {
            text.append(" (");
            int start = text.length();
            // Example: "Title", memo "Bank", number "12345678" gives "Title (Bank 5678)".
            appendCard(text, card);
            // appendCard starts with a space. It is removed so the text hugs the bracket. A card
            // with neither memo nor number gives "Title ()".
            if (text.length() > start && text.charAt(start) == ' ') {
                text.deleteCharAt(start);
            }
            text.append(")");
        }
        return text.toString();
    }

    private static void appendCard(StringBuilder text, PayCardBean card) {
        // Each part is led by a space, so the parts read as separate words after the title.
        if (!TextUtils.isEmpty(card.getMemoInfo())) {
            text.append(" ").append(card.getMemoInfo());
        }
        String number = card.getCardNum();
        if (!TextUtils.isEmpty(number)) {
            // Only the last four characters are shown, e.g. "4111222233334444" gives "4444". A
            // number of four or fewer characters is shown whole.
            text.append(" ").append(number.length() > 4 ? number.substring(number.length() - 4) : number);
        }
    }

    /** True when the bank icon file is already in the app's files folder. */
    public static boolean isFileCached(Context context, String fileName) {
        // A null or empty name gives false. Without this check, an empty name would point at the
        // files folder itself, which always exists.
        return fileName != null && fileName.length() > 0 && new File(context.getFilesDir(), fileName).exists();
    }

    /** Downloads a bank icon into the app's files folder in the background; failures leave no file. */
    public static void downloadImage(Context context, String url, String fileName) {
        // Nothing is queued without a url or a file name.
        if (url == null || fileName == null || fileName.length() == 0) {
            return;
        }
        // The path is resolved now, so the queued task keeps no reference to the context.
        final File target = new File(context.getApplicationContext().getFilesDir(), fileName);
        DOWNLOADS.execute(() -> {
            // This check runs on the download thread. A repeat request queued behind a finished
            // download stops here.
            if (target.exists()) {
                return;
            }
            // Bytes go to "<name>.part" and are renamed only once complete. isFileCached therefore
            // never sees a half-written icon.
            File part = new File(target.getPath() + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // 10 s to connect, and 10 s for each read.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // A non-200 answer returns before the part file is created, so there is nothing to
                // delete.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                // Both streams are closed before the rename below.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                // If the rename fails, the part file is removed, leaving no file at all.
                if (!part.renameTo(target)) {
                    part.delete();
                }
            } catch (Exception e) {
                // Any failure, including a timeout, removes the partial file.
                part.delete();
            } finally {
                // Disconnects in every case, the early return included.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /** Scales a bank icon to 24dp high, keeping its aspect ratio. */
    public static Drawable scaleIcon(Context context, BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        // With no bitmap or a zero height the drawable is returned unchanged, which avoids
        // dividing by zero.
        if (bitmap == null || bitmap.getHeight() == 0) {
            return drawable;
        }
        // 24dp in pixels, e.g. 72 px at density 3.
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics()));
        // Width keeps the ratio: a 120×60 bitmap at 72 px high becomes 144×72. The floor of 1
        // keeps createScaledBitmap from getting a zero width, which it rejects.
        int width = Math.max(1, Math.round(bitmap.getWidth() * (height / (float) bitmap.getHeight())));
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
    }

    // endregion

    // region Addresses and texts

    /**
     * Adds one text row per address to the container: with showAll every point, otherwise only the
     * origin and the destination. singleLine rows end with an ellipsis.
     */
    public static void buildAddressViews(ViewGroup container, ArrayList<Address> points, boolean clickable,
                                         View.OnClickListener listener, boolean singleLine, boolean showAll) {
        if (container == null || points == null) {
            return;
        }
        Context context = container.getContext();
        for (int i = 0; i < points.size(); i++) {
            // Without showAll only index 0 and the last index pass. For 4 points that is rows 0
            // and 3; a single point gives one row.
            if (!showAll && i != 0 && i != points.size() - 1) {
                continue;
            }
            Address address = points.get(i);
            // Null entries are skipped, but the other rows keep their index in points.
            if (address == null) {
                continue;
            }
            TextView row = new TextView(context);
            String name = address.getName();
            String line = address.getAddress();
            // Two lines only when name and address both exist and differ. Otherwise the name wins,
            // and a row is still added when both are empty.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(line) && !name.equals(line)) {
                row.setText(name + "\n" + line);
            } else {
                row.setText(!TextUtils.isEmpty(name) ? name : line);
            }
            if (singleLine) {
                row.setSingleLine(true);
                row.setEllipsize(TextUtils.TruncateAt.END);
            }
            // The tag is the index in points, not the row's place in the container, so a listener
            // can call points.get(tag) even when middle points are skipped.
            row.setTag(i);
            if (clickable && listener != null) {
                row.setOnClickListener(listener);
            }
            container.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static void addAddressViews(ViewGroup container, ArrayList<Address> points, boolean clickable,
                                       View.OnClickListener listener) {
        // Every point, on as many lines as needed.
        buildAddressViews(container, points, clickable, listener, false, true);
    }

    /**
     * SHA-256 of the phone number as lower-case hex, so the phone of the last sign-out can be
     * recognised without storing it; null or "" gives "".
     */
    public static String hashPhoneNumber(String phone) {
        if (phone == null || phone.length() == 0) {
            return "";
        }
        try {
            // UTF-8 bytes make the same phone give the same hash on every device.
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(phone.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so each byte gives exactly two
                // digits, e.g. -1 gives "ff". Locale.US keeps the digits ASCII. The result is 64
                // characters.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256. Should it be missing anyway, the result
            // matches empty input.
            return "";
        }
    }

    /** The names of the chosen canned driver messages, joined with "、". */
    public static String joinCannedNames(Map<String, DriverCannedMsg> messages) {
        StringBuilder sb = new StringBuilder();
        if (messages == null) {
            return "";
        }
        // Names come in the map's iteration order. Null messages and empty names are skipped, and
        // "、" goes only between names.
        for (DriverCannedMsg msg : messages.values()) {
            if (msg == null || TextUtils.isEmpty(msg.getCannedName())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(msg.getCannedName());
        }
        return sb.toString();
    }

    /**
     * True while now is before the given time ("yyyy-MM-dd HH:mm:ss", or "HH:mm" for today).
     * An empty or unreadable time counts as already passed.
     */
    public static boolean isBeforeTime(String time) {
        if (time == null || time.length() == 0) {
            return false;
        }
        Date now = new Date();
        try {
            // Five characters or fewer are read as "HH:mm" on today's date. Example: "08:30"
            // checked at 09:00 gives false.
            if (time.length() <= 5) {
                // New formatters on each call, because SimpleDateFormat is not thread-safe. Both
                // use the device's time zone.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
                return now.before(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(today + " " + time));
            }
            // Parsing is lenient by default, so an out-of-range field such as hour 25 rolls into
            // the next day rather than failing.
            return now.before(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
        } catch (ParseException e) {
            return false;
        }
    }

    /** Logs a select_content analytics event. */
    public static void logItemEvent(Context context, String itemName, String itemId, String contentType) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    // endregion

    // region Navigation and dialogs

    /** Asks to call the number; the type names the call's purpose and goes with the dial intent. */
    public static void showCallDialog(Activity activity, String phone, String type) {
        TaxiApp app = (TaxiApp) activity.getApplicationContext();
        CallPhoneHelper helper = new CallPhoneHelper();
        // Readiness is checked before the number, so the error dialog shows even when the number
        // is empty.
        if (!helper.checkPhoneReady(app)) {
            DialogHelper.showOkDialog(activity, app.getString(R.string.note), (String) helper.errorMessage);
            return;
        }
        if (phone == null || phone.length() == 0) {
            return;
        }
        // The dialog's text is read from helper.errorMessage after buildCallMessage has run.
        helper.buildCallMessage(activity, phone);
        DialogHelper.showDialogForResult(activity, app.getString(R.string.note), (String) helper.errorMessage,
                app.getString(R.string.contact_phone_user),
                (android.content.DialogInterface.OnClickListener) (dialog, which) -> {
                    // Only the part before the first "p" or "P" is dialled, e.g. "0212345678p123"
                    // dials "0212345678". ACTION_DIAL opens the dialer without placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.split("[pP]")[0]));
                    intent.putExtra("call_type", type);
                    activity.startActivity(intent);
                    dialog.dismiss();
                },
                app.getString(R.string.cancel),
                (android.content.DialogInterface.OnClickListener) (dialog, which) -> dialog.dismiss());
    }

    /** Tells a guest that the feature needs a member, offering registration. */
    public static void showLoginDialog(Activity activity) {
        // A finishing activity gets no dialog, because a dialog cannot be shown on a window that
        // is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogHelper.showDialogForResult(activity, activity.getString(R.string.note),
                activity.getString(R.string.login_register_hint),
                activity.getString(R.string.login_register_booking_to_register),
                (android.content.DialogInterface.OnClickListener) (dialog, which) -> {
                    dialog.dismiss();
                    // Registering signs the guest out fully (the phone is not kept) and restarts
                    // from the launch screen.
                    clearUserData(activity, true, false);
                },
                activity.getString(R.string.cancel),
                (android.content.DialogInterface.OnClickListener) (dialog, which) -> dialog.dismiss());
    }

    /** Opens the registration (login hub) screen. */
    public static void showRegister(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityRegister.class));
    }

    /** Opens the login hub; with finish set the calling screen closes behind it. */
    public static void openLogin(Activity activity, boolean finish) {
        showRegister(activity);
        if (finish) {
            activity.finish();
        }
    }

    /** The id the app keeps for this installation ("uuid" in the PickTeam preferences). */
    public static String getDeviceId(Context context) {
        // "" when no id has been stored.
        return context.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("uuid", "");
    }

    /** Opens the booking page on the tab of the given type, e.g. "bookinggeneral". */
    public static void openBookingPage(BaseActivity2 activity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        Page.PAGE_BOOKING.goTo(activity, bundle, null);
    }

    /** Opens the share-coupon (refer a friend) page. */
    public static void openShareCoupon(TaxiApp app, BaseActivity2 activity, Bundle extras) {
        // A null extras still opens the page, with an empty bundle.
        Page.PAGE_SHARE.goTo(activity, extras != null ? extras : new Bundle(), null);
    }

    /**
     * Signs the member out on this device: clears the member's saved data and the session state
     * in TaxiApp (keepPhone keeps the phone number for the next login), then with restart starts
     * the app over from the launch screen.
     */
    public static void clearUserData(Activity activity, boolean restart, boolean keepPhone) {
        TaxiApp app = (TaxiApp) activity.getApplicationContext();
        // LoginSuccessActivity refills the profile form when the same phone signs in again.
        app.getSharedPreferences("LogoutState", Context.MODE_PRIVATE).edit()
                .putString("logout_phone_hash", hashPhoneNumber(app.regionInfo != null ? app.regionInfo.phone : null))
                .apply();
        // Only the member keys go. Other PickTeam keys, such as "uuid" and "isTermAgree", survive
        // sign-out.
        SharedPreferences.Editor editor = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit();
        for (String key : MEMBER_KEYS) {
            editor.remove(key);
        }
        if (!keepPhone) {
            editor.remove("phone");
        }
        // commit() writes synchronously, so the member data is gone before the restart below
        // starts a new screen.
        editor.commit();
        app.getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().clear().commit();

        // A fresh MemberProfile rather than null.
        app.regionInfo = new MemberProfile(app.getResources());
        app.currentWork = null;
        app.workCache = null;
        app.couponState = null;
        app.selectedPayMethod = null;
        app.couponList = new ArrayList<>();
        app.selectedTicketId = "";
        app.savedBundle = null;
        app.schemeData = null;
        app.rentAuthToken = "";
        app.lastState = "";
        app.isStarted = false;

        if (restart) {
            Intent intent = new Intent(activity, ActivityLaunch.class);
            // CLEAR_TASK with NEW_TASK removes every screen of the task, so Back cannot return to
            // a signed-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    // endregion
}
