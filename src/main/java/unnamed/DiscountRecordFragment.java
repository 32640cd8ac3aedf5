/*
 * Shows two expandable record lists, one for discounts and one for tickets, each with its balance,
 * in a layout chosen by the "tab" argument: 0, 1, or any other value. newInstance packs the
 * arguments into a Bundle. onCreateView binds the views, reads those arguments, builds one
 * DiscountRecordAdapter per list, starts background tasks for balances and records, and registers
 * one-shot layout listeners that size both lists. Each task reports through a TaskResultCallback
 * field that fills an adapter, resets lastId and expands or collapses the lists according to
 * targetId. onResume repeats the tab setup and reloads, and both list-visibility methods keep the
 * expanded flags in step with what is shown.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.obtetec.gettaxi.bean.PointRecord;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class DiscountRecordFragment extends BaseTaxiFragment {

    /**
     * Comes from the "tab" argument and defaults to 0. Tab 0 shows selection marks, the add button
     * and the call-taxi area; other values show balance-record views. The value is also passed to
     * both adapters and to every record query.
     */
    public int tab;
    /**
     * Set only when the arguments contain the key, and a null value there becomes "". An empty id
     * marks the discount as selected in updateSelectedButtons. A non-empty id is pushed to the
     * ticket adapter and used to scroll to the matching ticket.
     */
    public String selectedTicketId;
    /**
     * Is one of the four "..._expand" strings, or "" when the argument is missing. The record
     * callbacks switch on it to decide which list to expand, and "" falls to the default case,
     * which leaves both lists as they are.
     */
    public String targetId;
    public boolean isClickToFinish;
    public boolean isSelectedDiscount;
    /**
     * When true, onCreateView hides both sections and shows discountDisableText, and skips the
     * tab-specific setup that follows.
     */
    public boolean isLockDiscount;
    /**
     * Set and cleared only by setDiscountListVisible, so it matches the arrow shown on
     * discountSelectedButton.
     */
    public boolean isDiscountListExpanded;
    /**
     * Set and cleared only by setTicketListVisible.
     */
    public boolean isTicketListExpanded;
    public DiscountRecordAdapter discountAdapter;
    public DiscountRecordAdapter ticketAdapter;
    public FusedLocationProviderClient locationClient;
    public Address address;
    public LinearLayout callTaxiButton;
    public LinearLayout callPrepayTaxiButton;
    public LinearLayout discountLayout;
    public LinearLayout ticketLayout;
    public LinearLayout discountUsablePointLayout;
    public LinearLayout ticketUsablePointLayout;
    public LinearLayout discountPendingLayout;
    public LinearLayout ticketPendingPointLayout;
    public ConstraintLayout callTaxiLayout;
    public ConstraintLayout recordLayout;
    public ConstraintLayout discountBalanceLayout;
    public ConstraintLayout ticketBalanceLayout;
    public ConstraintLayout toUsableLayout;
    public ClickableRecyclerView discountRecyclerView;
    /**
     * Private "BankSetting" preferences, opened in onCreateView.
     */
    public SharedPreferences bankSettingPrefs;
    public ClickableRecyclerView ticketRecyclerView;
    public MtaxiButton addButton;
    public MtaxiButton discountSelectedButton;
    public MtaxiButton ticketSelectedButton;
    public TextView discountBalanceText;
    public TextView discountBalanceRecordText;
    public TextView discountPendingBalanceText;
    public TextView ticketBalanceText;
    public TextView ticketPendingBalanceText;
    public TextView discountLineText;
    public TextView ticketLineText;
    public TextView ticketBalanceRecordText;
    public TextView discountDisableText;
    public View rootView;
    /**
     * Updated from setUserVisibleHint and cleared in onDestroyView; while true, onCreateView
     * inflates a new root but skips binding views and starting loads.
     */
    public boolean isViewCreated = false;
    // Empty means the next load replaces the list instead of appending to it.
    public String lastId = "";
    /**
     * Backing list handed to discountAdapter when it is built.
     */
    public final ArrayList<PointRecord> discountRecords = new ArrayList<>();
    /**
     * Backing list handed to ticketAdapter. ticketRecordCallback scans it for selectedTicketId to
     * choose a scroll position.
     */
    public final ArrayList<PointRecord> ticketRecords = new ArrayList<>();

    /**
     * Receives a PrePayBalanceP2 or null, and null shows "0" for both texts. A zero balance hides
     * the discount select button on every tab except 0. For example, balance 0 on tab 2 sets it to
     * GONE, while on tab 0 its visibility is left untouched.
     */
    public final TaskResultCallback discountBalanceCallback = discountBalance -> {
        PrePayBalanceP2 balance = (PrePayBalanceP2)discountBalance;
        this.discountBalanceText.setText(balance != null ? String.valueOf(balance.getBalance()) : "0");
        this.discountPendingBalanceText.setText(balance != null ? String.valueOf(balance.getPendingBalance()) : "0");

        if (balance != null && balance.getBalance() == 0) {
            int currentTab = this.tab;
            int defaultType = DiscountMainRecordActivity.defaultType;
            if (currentTab != 0) {
                this.discountSelectedButton.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Null leaves the button's visibility unchanged. Otherwise the button is GONE only when the
     * balance is 0 on tab 0, and VISIBLE in every other case. For example, balance 0 on tab 1
     * gives VISIBLE, and balance 5 on tab 0 gives VISIBLE.
     */
    public final TaskResultCallback ticketBalanceCallback = discountTicketBalanceCallback -> {
        PrePayBalanceP2 balance = (PrePayBalanceP2)discountTicketBalanceCallback;
        this.ticketBalanceText.setText(balance != null ? String.valueOf(balance.getBalance()) : "0");
        this.ticketPendingBalanceText.setText(balance != null ? String.valueOf(balance.getPendingBalance()) : "0");
        if (balance != null) {
            MtaxiButton button = this.ticketSelectedButton;
            int visibility;
            if (balance.getBalance() == 0) {
                int currentTab = this.tab;
                int defaultType = DiscountMainRecordActivity.defaultType;
                    if (currentTab == 0) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
            } else {
                visibility = View.VISIBLE;
            }
            button.setVisibility(visibility);
        }
    };

    /**
     * Handles HistoryTask results started by loadTicketRecords, and ignores a null or unsuccessful
     * result.
     */
    public final TaskResultCallback ticketHistoryCallback = ticketRecordTask -> {
        HistoryTask.Result result = (HistoryTask.Result)ticketRecordTask;
        if (result != null) {
            ArrayList<PointRecord> records = result.records;
            if (result.success) {
                // An empty lastId means a fresh load, so old rows are cleared before the new ones
                // are added. Because lastId is reset to "" right after, every later load also
                // replaces the list. Two overlapping loads therefore leave the later result rather
                // than duplicates.
                if (DiscountRecordFragment.this.lastId.length() == 0) {
                    DiscountRecordFragment.this.ticketAdapter.clear();
                }

                for(int i = 0; i < records.size(); ++i) {
                    DiscountRecordFragment.this.ticketAdapter.add(records.get(i));
                }

                DiscountRecordFragment.this.lastId = "";
                // targetId is never null here, because onCreateView turns a missing value into "".
                // A null would make the string switch throw.
                String targetId = DiscountRecordFragment.this.targetId;
                switch (targetId) {
                    case "record_discount_expand":
                    case "pending_discount_expand":
                        DiscountRecordFragment.this.setDiscountListVisible(true);
                        DiscountRecordFragment.this.setTicketListVisible(false);
                        break;
                    case "pending_ticket_expand":
                    case "record_ticket_expand":
                        DiscountRecordFragment.this.setDiscountListVisible(false);
                        DiscountRecordFragment.this.setTicketListVisible(true);
                        break;
                    default:
                        break;
                }

                // An empty ticket list hides its button and returns early, which skips the
                // fallback below.
                if (DiscountRecordFragment.this.ticketAdapter.getItemCount() == 0) {
                    DiscountRecordFragment.this.ticketSelectedButton.setVisibility(View.GONE);
                    return;
                }
                // With tickets present but no discounts, the ticket list is expanded so the screen
                // is not left empty. The discount list may still be empty if the discount records
                // have not arrived yet, since the two loads run independently.
                if (DiscountRecordFragment.this.discountAdapter.getItemCount() == 0) {
                    DiscountRecordFragment.this.setTicketListVisible(true);
                }
            }
        }
    };

    /**
     * Handles PointRecordFetchTask results started by loadDiscountRecords. The clear, add and
     * targetId handling mirror ticketHistoryCallback.
     */
    public final TaskResultCallback discountRecordCallback = discountRecordTask -> {
        PointRecordFetchTask.StatementResult result = (PointRecordFetchTask.StatementResult)discountRecordTask;
        if (result != null) {
            ArrayList<PointRecord> records = result.records;
            if (result.success) {
                if (DiscountRecordFragment.this.lastId.length() == 0) {
                    DiscountRecordFragment.this.discountAdapter.clear();
                }

                for(int i = 0; i < records.size(); ++i) {
                    DiscountRecordFragment.this.discountAdapter.add(records.get(i));
                }

                DiscountRecordFragment.this.lastId = "";
                String targetId = DiscountRecordFragment.this.targetId;
                switch (targetId) {
                    case "record_discount_expand":
                    case "pending_discount_expand":
                        DiscountRecordFragment.this.setDiscountListVisible(true);
                        DiscountRecordFragment.this.setTicketListVisible(false);
                        break;
                    case "pending_ticket_expand":
                    case "record_ticket_expand":
                        DiscountRecordFragment.this.setDiscountListVisible(false);
                        DiscountRecordFragment.this.setTicketListVisible(true);
                        break;
                    default:
                        break;
                }

                // On tabs other than 0, no discount records collapses the discount section and
                // hides its button, then expands the ticket list if it already holds rows.
                if (DiscountRecordFragment.this.discountAdapter.getItemCount() == 0) {
                    int currentTab = DiscountRecordFragment.this.tab;
                    int defaultType = DiscountMainRecordActivity.defaultType;
                    if (currentTab != 0) {
                        DiscountRecordFragment.this.discountSelectedButton.setVisibility(View.GONE);
                        DiscountRecordFragment.this.setDiscountListVisible(false);
                        if (DiscountRecordFragment.this.ticketAdapter.getItemCount() > 0) {
                            DiscountRecordFragment.this.setTicketListVisible(true);
                        }
                    }
                }
            }
        }
    };

    /**
     * Handles the single record from TicketRecordTask, which is started only on tab 0. It is added
     * through addRecord rather than one by one.
     */
    public final TaskResultCallback ticketRecordCallback = ticketBalance -> {
        TicketRecordTask.Result result = (TicketRecordTask.Result)ticketBalance;
        if (result != null && result.success) {
            if (DiscountRecordFragment.this.lastId.length() == 0) {
                DiscountRecordFragment.this.ticketAdapter.clear();
            }

            DiscountRecordFragment.this.ticketAdapter.addRecord(result.record);
            DiscountRecordFragment.this.lastId = "";
            ArrayList<PointRecord> ticketRecords = DiscountRecordFragment.this.ticketRecords;
            // The scroll search runs only when a ticket is preselected. One runnable is posted for
            // each matching index, so duplicate ids post several scrolls.
            if (ticketRecords != null && ticketRecords.size() > 0 && DiscountRecordFragment.this.selectedTicketId.length() > 0) {
                for(int i = 0; i < ticketRecords.size(); ++i) {
                    if (ticketRecords.get(i).getTicketId().equals(DiscountRecordFragment.this.selectedTicketId)) {
                        (new Handler()).postDelayed(new ScrollToTicketRunnable(this, i), 50L);
                    }
                }
            }

            // No ticket rows hides the ticket select button. Unlike the history callback, this
            // does not change which list is expanded.
            if (DiscountRecordFragment.this.ticketAdapter.getItemCount() == 0) {
                DiscountRecordFragment.this.ticketSelectedButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Sizes both lists after the first layout pass, when view heights are known, using
     * callTaxiLayout as the bottom view. It then unregisters itself, so it runs only once.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener recordLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            DiscountRecordFragment.adjustDiscountListHeight(DiscountRecordFragment.this, DiscountRecordFragment.this.callTaxiLayout);
            DiscountRecordFragment.adjustTicketListHeight(DiscountRecordFragment.this, DiscountRecordFragment.this.callTaxiLayout);
            DiscountRecordFragment.this.recordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Same as recordLayoutListener, but measured against toUsableLayout. Both listeners write the
     * same layout params, so whichever runs last sets the final heights.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener toUsableLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            DiscountRecordFragment.adjustDiscountListHeight(DiscountRecordFragment.this, DiscountRecordFragment.this.toUsableLayout);
            DiscountRecordFragment.adjustTicketListHeight(DiscountRecordFragment.this, DiscountRecordFragment.this.toUsableLayout);
            DiscountRecordFragment.this.toUsableLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };

    /**
     * Gives the discount list whatever space remains once the other sections are subtracted. The
     * cast applies to density before multiplying, so a density of 2.625 yields 2 × 40 = 80 px. For
     * example, record 1600, balance 200, ticket 300, bottom 150, density 3 (120) and call-taxi 150
     * give 1600 − 200 − 300 − 150 − 120 − 150 = 680. A result of −1 or −2 would be read as
     * MATCH_PARENT or WRAP_CONTENT.
     */
    public static void adjustDiscountListHeight(DiscountRecordFragment fragment, View bottomView) {
        ViewGroup.LayoutParams layoutParams = fragment.discountRecyclerView.getLayoutParams();
        layoutParams.height = fragment.recordLayout.getHeight() - fragment.discountBalanceLayout.getHeight() - fragment.ticketLayout.getHeight() - bottomView.getHeight() - (int)Resources.getSystem().getDisplayMetrics().density * 40 - fragment.callTaxiLayout.getHeight();
        fragment.discountRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Mirrors adjustDiscountListHeight for the ticket list. It subtracts the discount section and
     * the ticket balance row instead, and uses 20 dp: density 3, for example, removes 60 px.
     */
    public static void adjustTicketListHeight(DiscountRecordFragment fragment, View bottomView) {
        ViewGroup.LayoutParams layoutParams = fragment.ticketRecyclerView.getLayoutParams();
        layoutParams.height = fragment.recordLayout.getHeight() - fragment.discountLayout.getHeight() - fragment.ticketBalanceLayout.getHeight() - bottomView.getHeight() - (int)Resources.getSystem().getDisplayMetrics().density * 20 - fragment.callTaxiLayout.getHeight();
        fragment.ticketRecyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Parameter names differ from the keys they fill. type becomes "tab", isFinishToHistory
     * becomes "isClickToFinish", and ticketID becomes "selectedTicketId". The keys must match the
     * strings onCreateView reads. This method never writes "type" or "showList".
     */
    public static DiscountRecordFragment newInstance(String ticketID, String targetID, boolean isFinishToHistory, int type, boolean isLockDiscount, boolean isSelectedDiscount) {
        Bundle args = new Bundle();
        args.putInt("tab", type);
        args.putBoolean("isClickToFinish", isFinishToHistory);
        args.putString("selectedTicketId", ticketID);
        args.putBoolean("isLockDiscount", isLockDiscount);
        args.putBoolean("isSelectedDiscount", isSelectedDiscount);
        args.putString("targetID", targetID);
        DiscountRecordFragment fragment = new DiscountRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new root is inflated on every call. When isViewCreated is true, the root is returned
        // unbound and the view fields still point at the earlier view's widgets.
        this.rootView = inflater.inflate(R.layout.fragment_discount_record, container, false);
        if (!this.isViewCreated) {
            this.discountRecyclerView = (ClickableRecyclerView)this.rootView.findViewById(R.id.recyclerView_discount);
            this.ticketRecyclerView = (ClickableRecyclerView)this.rootView.findViewById(R.id.recyclerView_discount_ticket);
            this.addButton = (MtaxiButton)this.rootView.findViewById(R.id.btn_add);
            this.discountDisableText = (TextView)this.rootView.findViewById(R.id.text_discount_disable);
            this.discountBalanceLayout = (ConstraintLayout)this.rootView.findViewById(R.id.layout_discount_balance);
            this.discountUsablePointLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_discount_usable_point);
            this.discountBalanceText = (TextView)this.rootView.findViewById(R.id.text_discount_balance);
            this.discountLineText = (TextView)this.rootView.findViewById(R.id.text_discount_line);
            this.discountPendingLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_discount_pending);
            this.discountPendingBalanceText = (TextView)this.rootView.findViewById(R.id.text_discount_pending_balance);
            this.discountBalanceRecordText = (TextView)this.rootView.findViewById(R.id.text_discount_balance_record);
            this.discountSelectedButton = (MtaxiButton)this.rootView.findViewById(R.id.btn_discount_selected);
            this.ticketLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_discount_ticket);
            this.ticketUsablePointLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_discount_ticket_usable_point);
            this.ticketBalanceLayout = (ConstraintLayout)this.rootView.findViewById(R.id.layout_discount_ticket_balance);
            this.ticketBalanceText = (TextView)this.rootView.findViewById(R.id.text_discount_ticket_balance);
            this.ticketBalanceRecordText = (TextView)this.rootView.findViewById(R.id.text_discount_ticket_balance_record);
            this.ticketLineText = (TextView)this.rootView.findViewById(R.id.text_discount_ticket_line);
            this.ticketPendingPointLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_discount_ticket_pending_point);
            this.ticketPendingBalanceText = (TextView)this.rootView.findViewById(R.id.text_discount_ticket_pending_balance);
            this.ticketSelectedButton = (MtaxiButton)this.rootView.findViewById(R.id.btn_ticket_selected);
            this.callTaxiLayout = (ConstraintLayout)this.rootView.findViewById(R.id.layout_call_taxi);
            this.callTaxiButton = (LinearLayout)this.rootView.findViewById(R.id.btn_call_taxi);
            this.callPrepayTaxiButton = (LinearLayout)this.rootView.findViewById(R.id.btn_call_prepay_taxi);
            this.recordLayout = (ConstraintLayout)this.rootView.findViewById(R.id.layout_record);
            this.discountLayout = (LinearLayout)this.rootView.findViewById(R.id.layout_discount);
            this.toUsableLayout = (ConstraintLayout)this.rootView.findViewById(R.id.layout_to_usable);
            this.discountRecyclerView.addOnScrollListener(new DiscountListScrollListener());
            this.ticketRecyclerView.setOnItemClickListener(new TicketRecordClickListener(this));
            this.addButton.setOnClickListener(new AddDiscountClickListener(this));
            this.callTaxiButton.setOnClickListener(new CallTaxiClickListener(this));
            this.callPrepayTaxiButton.setOnClickListener(new CallPrepayTaxiClickListener(this));
            this.discountBalanceLayout.setOnClickListener(new TicketSelectListener(this));
            this.ticketBalanceLayout.setOnClickListener(new TicketBalanceClickListener(this));
            this.toUsableLayout.setOnClickListener(new ToUsableClickListener(this));
            this.locationClient = LocationServices.getFusedLocationProviderClient(this.activity);
            this.bankSettingPrefs = this.activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
            Bundle bundle = this.getArguments();

            // A missing "tab" key falls back to 0, and a missing "isClickToFinish" falls back to
            // false.
            if (bundle != null && bundle.containsKey("tab")) {
                this.tab = bundle.getInt("tab");
            } else {
                this.tab = 0;
            }

            if (bundle != null && bundle.containsKey("type")) {
                bundle.getString("type");
            }

            if (bundle != null && bundle.containsKey("isClickToFinish")) {
                this.isClickToFinish = bundle.getBoolean("isClickToFinish");
            } else {
                this.isClickToFinish = false;
            }

            this.targetId = bundle.get("targetID") != null ? bundle.getString("targetID") : "";
            if (bundle.containsKey("selectedTicketId")) {
                this.selectedTicketId = bundle.getString("selectedTicketId") != null ? bundle.getString("selectedTicketId") : "";
            }

            if (bundle.containsKey("isLockDiscount")) {
                this.isLockDiscount = bundle.getBoolean("isLockDiscount");
            }

            if (bundle.containsKey("isSelectedDiscount")) {
                this.isSelectedDiscount = bundle.getBoolean("isSelectedDiscount");
            }

            // false selects INVISIBLE, which keeps the list's space in the layout, rather than
            // GONE.
            if (bundle.containsKey("showList")) {
                int showListVisibility = bundle.getBoolean("showList") ? View.VISIBLE : View.INVISIBLE;
                this.discountRecyclerView.setVisibility(showListVisibility);
            }

            // Hidden inside DiscountMainRecordActivity, but the final tab branch below makes it
            // VISIBLE again for tab values other than 0 and 1.
            if (this.activity instanceof DiscountMainRecordActivity) {
                this.toUsableLayout.setVisibility(View.GONE);
            }

            // The last-location lookup starts only if fine or coarse location is granted. Default
            // coordinates come from the "PickTeam" preferences, falling back to LocationUtils'
            // default location, and are handed to DiscountLocationListener with this fragment.
            if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                final String defaultLatitude = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_latitude", String.valueOf(LocationUtils.getDefaultLocation().latitude));
                final String defaultLongitude = app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("default_longitude", String.valueOf(LocationUtils.getDefaultLocation().longitude));
                this.locationClient.getLastLocation().addOnSuccessListener(this.activity, new DiscountLocationListener(this, defaultLatitude, defaultLongitude));
            }

            int defaultType = DiscountMainRecordActivity.defaultType;
            // The adapters must exist before any task starts, because every callback dereferences
            // discountAdapter and ticketAdapter.
            this.discountAdapter = new DiscountRecordAdapter(this.activity, this.discountRecords, this.tab, "DISCOUNT_TYPE_DISCOUNT", this.selectedTicketId);
            this.discountRecyclerView.setAdapter(this.discountAdapter);
            this.ticketAdapter = new DiscountRecordAdapter(this.activity, this.ticketRecords, this.tab, "DISCOUNT_TYPE_TICKET", this.selectedTicketId);
            this.ticketRecyclerView.setAdapter(this.ticketAdapter);
            (new DiscountBalanceTask(app, this.discountBalanceCallback)).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
            TicketBalanceTask ticketBalanceTask = new TicketBalanceTask();
            ticketBalanceTask.app = app;
            ticketBalanceTask.callback = ticketBalanceCallback;
            ticketBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[0]);
            this.loadDiscountRecords();
            // Registered only after the views are bound, because the listeners read their heights.
            this.recordLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.recordLayoutListener);
            this.toUsableLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.toUsableLayoutListener);
            this.isDiscountListExpanded = true;
            // A locked discount hides both sections and starts no tab-specific ticket load here.
            // The discount records were already requested above.
            if (this.isLockDiscount) {
                this.discountLayout.setVisibility(View.INVISIBLE);
                this.ticketLayout.setVisibility(View.INVISIBLE);
                this.discountDisableText.setVisibility(View.VISIBLE);
            } else if (this.tab == 0) {
                this.addButton.setVisibility(View.VISIBLE);
                this.discountRecyclerView.setVisibility(View.GONE);
                this.discountSelectedButton.setVisibility(View.VISIBLE);
                this.ticketSelectedButton.setVisibility(View.VISIBLE);
                this.callTaxiLayout.setVisibility(View.VISIBLE);
                this.updateSelectedButtons();
                TicketRecordTask ticketRecordTask = new TicketRecordTask();
                ticketRecordTask.app = app;
                ticketRecordTask.callback = ticketRecordCallback;
                ticketRecordTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
            } else if (this.tab == 1) {
                this.discountUsablePointLayout.setVisibility(View.INVISIBLE);
                this.discountLineText.setVisibility(View.INVISIBLE);
                this.ticketUsablePointLayout.setVisibility(View.INVISIBLE);
                this.ticketLineText.setVisibility(View.INVISIBLE);
                this.callTaxiLayout.setVisibility(View.GONE);
                this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_top_small_light_gray));
                this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_bottom_dark_gray));
                this.loadTicketRecords();
                this.setTicketListVisible(false);
            } else {
                this.discountUsablePointLayout.setVisibility(View.INVISIBLE);
                this.discountPendingLayout.setVisibility(View.INVISIBLE);
                this.discountLineText.setVisibility(View.INVISIBLE);
                this.discountBalanceRecordText.setVisibility(View.VISIBLE);
                this.callTaxiLayout.setVisibility(View.GONE);
                this.ticketUsablePointLayout.setVisibility(View.INVISIBLE);
                this.ticketPendingPointLayout.setVisibility(View.INVISIBLE);
                this.ticketLineText.setVisibility(View.INVISIBLE);
                this.ticketBalanceRecordText.setVisibility(View.VISIBLE);
                this.toUsableLayout.setVisibility(View.VISIBLE);
                this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_top_small_light_gray));
                this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_bottom_dark_gray));
                this.loadTicketRecords();
                this.setTicketListVisible(false);
            }
        }

        return this.rootView;
    }

    /**
     * Runs after onCreateView on first display as well, so the tab-specific loads are started a
     * second time then. The shared empty lastId makes the later result replace the earlier one. It
     * does not check isLockDiscount.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The discount list becomes visible only if it already has rows, and tab 0 then forces it
        // to GONE.
        this.setDiscountListVisible(true);
        int defaultType = DiscountMainRecordActivity.defaultType;
        if (this.tab == 0) {
            this.addButton.setVisibility(View.VISIBLE);
            this.discountRecyclerView.setVisibility(View.GONE);
            this.discountSelectedButton.setVisibility(View.VISIBLE);
            this.ticketSelectedButton.setVisibility(View.VISIBLE);
            this.callTaxiLayout.setVisibility(View.VISIBLE);
            this.updateSelectedButtons();
            TicketRecordTask ticketRecordTask = new TicketRecordTask();
            ticketRecordTask.app = app;
            ticketRecordTask.callback = ticketRecordCallback;
            ticketRecordTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
        } else if (this.tab == 1) {
            this.discountUsablePointLayout.setVisibility(View.INVISIBLE);
            this.discountLineText.setVisibility(View.INVISIBLE);
            this.ticketUsablePointLayout.setVisibility(View.INVISIBLE);
            this.ticketLineText.setVisibility(View.INVISIBLE);
            this.callTaxiLayout.setVisibility(View.GONE);
            this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_top_small_light_gray));
            this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_bottom_dark_gray));
            this.loadTicketRecords();
            this.setTicketListVisible(false);
        } else {
            this.discountUsablePointLayout.setVisibility(View.INVISIBLE);
            this.discountPendingLayout.setVisibility(View.INVISIBLE);
            this.discountLineText.setVisibility(View.INVISIBLE);
            this.discountBalanceRecordText.setVisibility(View.VISIBLE);
            this.callTaxiLayout.setVisibility(View.GONE);
            this.ticketUsablePointLayout.setVisibility(View.INVISIBLE);
            this.ticketPendingPointLayout.setVisibility(View.INVISIBLE);
            this.ticketLineText.setVisibility(View.INVISIBLE);
            this.ticketBalanceRecordText.setVisibility(View.VISIBLE);
            this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_top_small_light_gray));
            this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_bottom_dark_gray));
            // Only this branch reloads the discount records on resume.
            this.loadTicketRecords();
            this.loadDiscountRecords();
            this.setTicketListVisible(false);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records whether a view existed when the hint arrived. onCreateView reads this flag to
        // decide whether to bind.
        if (this.getView() != null) {
            this.isViewCreated = true;
        } else {
            this.isViewCreated = false;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isViewCreated = false;
    }

    /**
     * lastId and tab go into the query, and the result arrives in discountRecordCallback. lastId
     * is shared with loadTicketRecords.
     */
    public final void loadDiscountRecords() {
        PointRecordFetchTask task = new PointRecordFetchTask();
        task.app = app;
        task.callback = discountRecordCallback;
        PointRecordFetchTask.StatementQuery query = new PointRecordFetchTask.StatementQuery();
        query.lastId = String.valueOf(this.lastId);
        query.tab = this.tab;
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new PointRecordFetchTask.StatementQuery[]{query});
    }

    /**
     * Same pattern as loadDiscountRecords, but the HistoryTask result arrives in
     * ticketHistoryCallback.
     */
    public final void loadTicketRecords() {
        HistoryTask task = new HistoryTask();
        task.app = app;
        task.callback = ticketHistoryCallback;
        HistoryTask.HistoryQuery query = new HistoryTask.HistoryQuery();
        query.lastId = String.valueOf(this.lastId);
        query.tab = this.tab;
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new HistoryTask.HistoryQuery[]{query});
    }

    /**
     * With isSelectedDiscount true, an empty selectedTicketId marks the discount selected;
     * otherwise the ticket is marked. For example, id "" marks the discount, and any other id
     * marks the ticket and pushes that id into ticketAdapter so its rows redraw. With
     * isSelectedDiscount false, both are unmarked.
     */
    public final void updateSelectedButtons() {
        if (this.isSelectedDiscount) {
            if (this.selectedTicketId.equals("")) {
                this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_mark_selected));
                this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_mark_unselected));
            } else {
                this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_mark_unselected));
                this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_mark_selected));
            }

            this.ticketAdapter.selectedId = this.selectedTicketId;
            this.ticketAdapter.notifyDataSetChanged();
        } else {
            this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_mark_unselected));
            this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_mark_unselected));
        }

    }

    /**
     * Expanding shows the list only when the adapter has items, so an empty list stays GONE even
     * though the flag is true. The arrow backgrounds set here replace any selection marks from
     * updateSelectedButtons.
     */
    public final void setDiscountListVisible(boolean isVisible) {
        Animation fadeInAnim = AnimationUtils.loadAnimation(this.activity, R.anim.grow_from_top);
        fadeInAnim.reset();
        if (isVisible) {
            this.isDiscountListExpanded = true;
            this.discountRecyclerView.setVisibility(this.discountAdapter.items.size() > 0 ? View.VISIBLE : View.GONE);
            this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_top_small_light_gray));
        } else {
            this.isDiscountListExpanded = false;
            this.discountRecyclerView.setVisibility(View.GONE);
            this.discountSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_bottom_dark_gray));
        }

    }

    /**
     * Unlike the discount list, expanding shows the ticket list even when it has no rows.
     */
    public final void setTicketListVisible(boolean isVisible) {
        Animation growAnim = AnimationUtils.loadAnimation(this.activity, R.anim.grow_from_top);
        growAnim.reset();
        if (isVisible) {
            this.isTicketListExpanded = true;
            this.ticketRecyclerView.setVisibility(View.VISIBLE);
            this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_top_small_light_gray));
        } else {
            this.isTicketListExpanded = false;
            this.ticketRecyclerView.setVisibility(View.GONE);
            this.ticketSelectedButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_arrow_bottom_dark_gray));
        }

    }

}
