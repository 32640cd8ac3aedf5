/*
 * Lets the user pick phone contacts to invite, shown as checkable rows and as removable chips.
 * Once READ_CONTACTS is granted, loadContacts takes the contact list from the "PickTeam"
 * preferences cache or reads and caches it from the contacts provider, then starts
 * InviteFriendLoadTask on a new thread. parseContacts fills the parallel names and phones lists,
 * and refreshList turns them into displayList rows with a fresh CheckableNumberAdapter. Row taps
 * and chip taps keep the static checkedStates map, selectedList and the chip view in step; the
 * complete button is enabled only while a chip exists, and filterTask narrows displayList to rows
 * matching the typed text.
 */
package com.obtetec.gettaxi.menu;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.object.ChipView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseActivity2;
import unnamed.CheckableNumberAdapter;
import unnamed.ChipAdapter;
import unnamed.ChipClickListener;
import unnamed.ChipModel;
import unnamed.InviteBackClickListener;
import unnamed.InviteCompleteClickListener;
import unnamed.PermissionUtils;
import unnamed.ReferralConfig;
import unnamed.StringFormatter2;
import unnamed.TaxiHelper;
import unnamed.TextItem2;
import unnamed.TextSource2;

public class MenuInviteFriend extends BaseActivity2 implements ChipClickListener {
    public MtaxiButton completeButton;

    public static final int INITIAL_STATE = 0;
    /**
     * Rows shown by the list, each a map with "title" (name) and "text" (phone); refreshList
     * replaces it and filterTask clears and refills it in place.
     */
    public ArrayList<HashMap<String, String>> displayList;
    public MtaxiButton backButton;
    /**
     * names and phones are parallel: index i of each belongs to the same contact, and filterTask
     * and refreshList read both by the same index.
     */
    public final ArrayList<String> names;

    public CheckableNumberAdapter contactAdapter;
    public final ArrayList<String> phones;
    public String appTypeName;
    public ListView numberList;
    public ReferralConfig shareConfig;
    public String shareUrl;
    /**
     * Selected TextSource2 items; this same list object is handed to the chip view on each row
     * check.
     */
    public final ArrayList selectedList;
    public ChipView chipView;

    public ChipAdapter chipAdapter;

    public String selectedPhone;

    public String selectedName;

    public MultiAutoCompleteTextView contactInput;

    public JSONArray contactsJson;

    public final InviteHandler uiHandler;

    /**
     * Rebuilds displayList from the typed text; it reads a view and notifies the adapter, so it
     * has to run on the main thread.
     */
    public final Runnable filterTask;

    public final void updateCompleteButton() {
        // At least one chip enables the button at full opacity; none disables it and dims it to
        // 0.3.
        if (this.chipView.chipModel.chips.size() > 0) {
            this.completeButton.setClickable(true);
            this.completeButton.setAlpha(1.0f);
        } else {
            this.completeButton.setClickable(false);
            this.completeButton.setAlpha(0.3f);
        }
    }

    public final void loadContacts() {
        TaxiApp taxiApp = app;
        // Referral settings come from the app's session state; appTypeName and shareUrl are built
        // from them before any contacts are read.
        this.shareConfig = taxiApp.sessionState;
        this.appTypeName = this.shareConfig.fillCouponUrl(taxiApp.getString(R.string.appTypeNew));
        this.shareUrl = StringFormatter2.join(this.shareConfig.activityId, "/", this.shareConfig.referCode);
        try {
            // A missing cache key (null text) or unparsable text makes the JSONArray constructor
            // throw, which sends control to the provider read below.
            this.contactsJson = new JSONArray(getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("FeatchContact", null));
        } catch (Exception e) {
            // No cached list: read the phone's contacts and cache them
            Context context = app;
            String[] projection = TaxiHelper.contactProjection;
            JSONArray contacts = null;
            Cursor cursor = null;
            try {
                contacts = new JSONArray();
                ContentResolver contentResolver = context.getContentResolver();
                // A null projection returns all contact columns; for each contact two further
                // queries, filtered by contact_id, collect its phone numbers and email addresses.
                cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                contacts = new JSONArray();
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String name = cursor.getString(cursor.getColumnIndex("display_name"));
                    JSONObject contact = new JSONObject();
                    contact.put("key", id);
                    contact.put("friend_name", name);
                    Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            projection, "contact_id=" + id, null, null);
                    JSONArray phoneNumbers = new JSONArray();
                    while (phoneCursor.moveToNext()) {
                        // For both phone and email rows the value comes from the "data1" column.
                        phoneNumbers.put(phoneCursor.getString(phoneCursor.getColumnIndex("data1")));
                    }
                    phoneCursor.close();
                    // Numbers are stored as a JSON array under "friend_memid", so a contact
                    // without any gets an empty array.
                    contact.put("friend_memid", phoneNumbers);
                    Cursor emailCursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            projection, "contact_id=" + id, null, null);
                    JSONArray emails = new JSONArray();
                    while (emailCursor.moveToNext()) {
                        emails.put(emailCursor.getString(emailCursor.getColumnIndex("data1")));
                    }
                    emailCursor.close();
                    contact.put("friend_mail", emails);
                    contacts.put(contact);
                }
                cursor.close();
                context.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("FeatchContact", contacts.toString()).commit();
            } catch (Exception e1) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            this.contactsJson = contacts;
        }
        // Rewrites the cache with apply, also when the list was just read from it.
        if (this.contactsJson != null) {
            app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("FeatchContact", this.contactsJson.toString()).apply();
        }
        // contactsJson is already set when InviteFriendLoadTask starts on its own thread.
        new Thread(new InviteFriendLoadTask(MenuInviteFriend.this)).start();
    }

    public final void refreshList() {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        HashMap map = new HashMap<>();
        for (int i = 0; i < this.names.size(); i++) {
            HashMap<String, String> h = new HashMap<>();
            h.put("title", this.names.get(i));
            h.put("text", this.phones.get(i));
            arrayList.add(h);
        }
        this.displayList = arrayList;
        this.contactAdapter = new CheckableNumberAdapter(this, R.layout.numlist, this.displayList);
        this.contactAdapter.inflater = (LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        this.contactAdapter.items = this.displayList;
        // checkedStates is static and keyed by row position; every rebuild resets all rows to
        // unchecked, while selectedList and the chips keep their entries.
        CheckableNumberAdapter.checkedStates = new HashMap<>();
        int i = 0;
        while (true) {
            if (i >= this.contactAdapter.items.size()) {
                break;
            }
            CheckableNumberAdapter.checkedStates.put(i, false);
            i++;
        }
        this.numberList.setAdapter(this.contactAdapter);
        this.numberList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                        MenuInviteFriend composePage2 = MenuInviteFriend.this;
                        ArrayList arrayList = composePage2.selectedList;
                        // Position i indexes the current displayList, which filterTask may have
                        // narrowed, so one contact can sit at different positions over time.
                        composePage2.selectedName = displayList.get(i).get("title");
                        composePage2.selectedPhone = displayList.get(i).get("text");
                        TextItem2 textItem2 = new TextItem2();
                        textItem2.text = composePage2.selectedName;
                        textItem2.subtitle = composePage2.selectedPhone;
                        // A second tap on a checked row unchecks it and removes every selected
                        // chip whose subtitle equals that phone.
                        if (CheckableNumberAdapter.checkedStates.get(i)) {
                            CheckableNumberAdapter.checkedStates.put(i, false);
                            CheckableNumberAdapter.checkedStates = CheckableNumberAdapter.checkedStates;
                            // Stepping i2 back after a removal keeps the next item from being
                            // skipped; e.g. with two chips for 0912 at indexes 0 and 1, removing
                            // index 0 shifts the second to 0, and i2-- makes the loop check it.
                            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                                if (composePage2.selectedPhone.equals(((TextSource2) arrayList.get(i2)).getSubtitle())) {
                                    TextSource2 chip = (TextSource2) arrayList.get(i2);
                                    ChipModel chipModel = composePage2.chipView.chipModel;
                                    chipModel.chips.remove(chip);
                                    chipModel.notifyChanged();
                                    arrayList.remove(i2);
                                    i2--;
                                }
                            }
                        } else {
                            CheckableNumberAdapter.checkedStates.put(i, true);
                            CheckableNumberAdapter.checkedStates = CheckableNumberAdapter.checkedStates;
                            // A check appends a chip even when one with the same number is already
                            // listed.
                            arrayList.add(textItem2);
                            composePage2.chipView.setChipList(arrayList);
                        }
                        // Both branches end by redrawing the rows and re-evaluating the complete
                        // button.
                        composePage2.contactAdapter.notifyDataSetChanged();
                        composePage2.updateCompleteButton();
                    }
                }
        );
    }

    /**
     * Does nothing for a null or empty array; for each entry, name and phone are appended to the
     * parallel lists and refreshList rebuilds the rows.
     */
    public static void parseContacts(MenuInviteFriend inviteFriendActivity, JSONArray jSONArray) {
        if (jSONArray != null && jSONArray.length() > 0) {
            try {
                ArrayList arrayList = new ArrayList<>();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    String name = jSONObject.getString("friend_name");
                    // loadContacts stores "friend_memid" as a JSON array, and getString returns
                    // such a value as its JSON text, e.g. ["0912"], which becomes the row's phone
                    // text.
                    String pid = jSONObject.getString("friend_memid");
                    HashMap<String, Object> h = new HashMap<>();
                    h.put("name", name);
                    h.put("phone", pid);
                    h.put("boolean", false);
                    inviteFriendActivity.names.add(name);
                    inviteFriendActivity.phones.add(pid);
                    arrayList.add(h);
                    // Called once per entry, so n contacts rebuild the adapter n times and only
                    // the last call shows all of them.
                    inviteFriendActivity.refreshList();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * A tapped chip is taken off the invite list, and the contact rows with its number are
     * unchecked.
     */
    @Override
    public final void onChipClick(TextSource2 chip) {
        ChipModel chipModel = this.chipView.chipModel;
        chipModel.chips.remove(chip);
        this.selectedList.remove(chip);
        chipModel.notifyChanged();
        // Rows are matched by phone text, so every row with the chip's number is unchecked, not
        // only the one that added it.
        if (CheckableNumberAdapter.checkedStates != null && chip.getSubtitle() != null) {
            for (int i = 0; i < this.displayList.size(); i++) {
                if (chip.getSubtitle().equals(this.displayList.get(i).get("text"))) {
                    CheckableNumberAdapter.checkedStates.put(i, false);
                }
            }
            if (this.contactAdapter != null) {
                this.contactAdapter.notifyDataSetChanged();
            }
        }
        updateCompleteButton();
    }

    //region Overrides

    @Override
    public final void onRequestPermissionsResult(int i, @NonNull String[] permissions, @NonNull int[] iArr) {
        super.onRequestPermissionsResult(i, permissions, iArr);
        // 913 is the code onCreate uses for READ_CONTACTS; loadContacts runs once per granted
        // entry.
        if (i == 913) {
            for (int i2 = 0; i2 < permissions.length && i2 < iArr.length; i2++) {
                if (iArr[i2] == PackageManager.PERMISSION_GRANTED) {
                    loadContacts();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_invite_friend);
        this.backButton = (MtaxiButton) findViewById(R.id.btn_back);
        this.completeButton = (MtaxiButton) findViewById(R.id.btn_complete);
        this.numberList = (ListView) findViewById(R.id.numberlis);
        this.contactInput = (MultiAutoCompleteTextView) findViewById(R.id.MultitextView_sample);
        this.chipAdapter = new ChipAdapter(this, null);
        this.chipView = (ChipView) findViewById(R.id.numName2);
        this.chipView.setAdapter(this.chipAdapter);
        this.chipView.setChipLayoutRes(R.layout.chip_close);
        this.chipView.setChipBackgroundColor(getResources().getColor(R.color.background_light_gray));
        this.chipView.setChipBackgroundColorSelected(getResources().getColor(R.color.background_light_gray));
        this.backButton.setOnClickListener(new InviteBackClickListener(this));
        this.chipView.setOnChipClickListener(this);
        this.completeButton.setOnClickListener(new InviteCompleteClickListener(this));
        // With READ_CONTACTS already granted contacts load at once; otherwise the answer arrives
        // in onRequestPermissionsResult with code 913.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
        } else {
            PermissionUtils.requestPermissions(this, new String[]{"android.permission.READ_CONTACTS"}, 913);
        }
    }

    //endregion

    {
        // Instance initializer: runs during construction, before onCreate, so these lists and
        // filterTask exist before any view or callback uses them.
        this.names = new ArrayList();
        this.phones = new ArrayList();
        this.displayList = new ArrayList<>();
        this.selectedList = new ArrayList<>();
        this.contactsJson = null;
        this.uiHandler = new InviteHandler();
        this.filterTask = new Runnable() {
            @Override
            public final void run() {
                // Does nothing until refreshList has created the adapter.
                if (contactAdapter != null) {
                    ArrayList<HashMap<String, String>> displayList = MenuInviteFriend.this.displayList;
                    String filter = MenuInviteFriend.this.contactInput.getText().toString();

                    // displayList is the adapter's items list, so clearing and refilling it in
                    // place is what the adapter shows after the notify below.
                    displayList.clear();
                    ArrayList<String> phones = MenuInviteFriend.this.phones;
                    ArrayList<String> names = MenuInviteFriend.this.names;
                    for (int i = 0; i < names.size(); i++) {
                        // Matching is contains on the text as typed, upper-cased or lower-cased,
                        // not a case-insensitive match: filter "ann" finds "ann" or "ANN" inside a
                        // name but not "Ann". An empty filter matches every contact.
                        if (names.get(i).contains(filter)
                                || phones.get(i).contains(filter)
                                || names.get(i).contains(filter.toUpperCase())
                                || phones.get(i).contains(filter.toUpperCase())
                                || names.get(i).contains(filter.toLowerCase())
                                || phones.get(i).contains(filter.toLowerCase())
                        ) {
                            HashMap<String, String> h = new HashMap<>();
                            h.put("title", names.get(i));
                            h.put("text", phones.get(i));
                            displayList.add(h);
                        }
                    }
                    CheckableNumberAdapter checkableNumberAdapter = MenuInviteFriend.this.contactAdapter;
                    checkableNumberAdapter.notifyDataSetChanged();
                }
            }
        };
    }
}
