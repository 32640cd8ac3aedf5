package com.obtetec.gettaxi.callcar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.Page;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityMainBinding;
import unnamed.AddressCallback;
import unnamed.AppSession;
import unnamed.BaseActivity2;
import unnamed.BookingRedirectListener;
import unnamed.ClearInputClickListener;
import unnamed.ClickHandler;
import unnamed.ClickHandler3;
import unnamed.FocusLogger;
import unnamed.FormAdapter;
import unnamed.GeocodeTask;
import unnamed.MainActivityClickListener;
import unnamed.MainActivityClickListener2;
import unnamed.PlaceAutocompleteAdapter;
import unnamed.PlaceItem;
import unnamed.TouchListener;
import unnamed.TwddConfigTask;

/**
 * The home screen that Controller opens when there is no work in progress: the list of trip
 * points (origin, stops, destination) with its search lists, the form and service rows, and the
 * ad pager. The points themselves are the shared AppSession.dispatchInfo.
 */
public class MainActivity extends BaseActivity2 {
    /** Background executor shared by the home screen's listeners and tasks. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Both names refer to the one single-thread executor, so tasks queued through either run one
     * at a time, in order.
     */
    public static final ExecutorService executorService = executor;

    public ActivityMainBinding binding;
    public LinearLayout pointsLayout;
    public View overlayView;
    public ImageView arrowDownImage;
    public ViewPager2 adPager;
    public FormAdapter formAdapter;
    /** The place suggestions for the text typed into the row being edited. */
    public PlaceAutocompleteAdapter autocompleteAdapter;
    /** Index in the points of the row being edited: 0 is the origin, the last one the destination. */
    public int targetPosition;
    public boolean isLayoutDone;
    public boolean showAutoCompleteList;
    public boolean isSmallScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        pointsLayout = binding.pointsLayout;
        overlayView = findViewById(R.id.view_overlay);
        overlayView.setOnClickListener(new ClickHandler(this, 0));
        arrowDownImage = findViewById(R.id.img_arrow_down);
        adPager = findViewById(R.id.viewpager_ad);
        // Only the size bits of screenLayout are compared, so only SMALL counts; NORMAL and larger
        // screens do not.
        isSmallScreen = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_SMALL;
        binding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener(new FocusLogger(this));
        // getPoints reads this shared object, so it must exist before the rows are built and
        // before any listener fires.
        if (AppSession.dispatchInfo == null) {
            AppSession.dispatchInfo = new com.obtetec.gettaxi.data.DispatchInfo();
        }
        autocompleteAdapter = new PlaceAutocompleteAdapter(this, app);
        binding.autocompleteList.setAdapter(autocompleteAdapter);
        binding.autocompleteList.setOnItemClickListener((view, position) -> {
            // Out-of-range positions and the "no result" row are ignored, since the latter has no
            // place to geocode.
            if (position >= 0 && position < autocompleteAdapter.items.size() && !((PlaceItem) autocompleteAdapter.items.get(position)).noResult) {
                // The last argument is true only while the origin row is the one being edited;
                // each pick gets its own new executor.
                new GeocodeTask(app, new AddressCallback(this), app.networkState.mapApi, targetPosition == 0)
                        .executeOnExecutor(Executors.newSingleThreadExecutor(), ((PlaceItem) autocompleteAdapter.items.get(position)).placeId);
            }
        });
        findViewById(R.id.btn_map).setOnClickListener(new ClickHandler3(this, 0));
        findViewById(R.id.btn_call_car).setOnClickListener(new MainActivityClickListener(this));
        buildPointRows();
        // The origin from the extras is applied after the rows exist, because setPointAddress
        // rewrites them.
        handleOriginAddress(getIntent().getExtras());
        // The map opens only on a fresh start, not when the activity is recreated from saved
        // state; a missing preference counts as text mode.
        if (savedInstanceState == null && "map".equals(getSharedPreferences("PickTeam", MODE_PRIVATE).getString("home_page_mode", ""))) {
            openMapHome();
        }
    }

    /**
     * The map mode of the home (the mode a first login gets): the full map screen opens over this
     * text home, as its map button (ClickHandler3) opens it; the map's text-mode button closes it.
     */
    public final void openMapHome() {
        Intent intent = new Intent(this, GmapMainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("isShowGpsAlert", true);
        // Request 10; its answer is read in onActivityResult.
        startActivityForResult(intent, 10);
    }

    /**
     * One row a point, at least the origin and the destination: a touch makes the row the one
     * being edited, its cancel button clears it, a stop's minus button drops it, and its text
     * searches places.
     */
    public final void buildPointRows() {
        pointsLayout.removeAllViews();
        // There are always at least two rows. With 0 points there are 2 rows; with 4 points there
        // is the origin, 2 stops and the destination.
        int count = Math.max(getPoints().size(), 2);
        for (int i = 0; i < count; i++) {
            // The first row takes the origin layout and the last the destination layout; any rows
            // between are stops.
            View row = getLayoutInflater().inflate(i == 0 ? R.layout.item_edit_origin_address
                    : i == count - 1 ? R.layout.item_edit_destination_address : R.layout.item_edit_point, pointsLayout, false);
            final int index = i;
            final EditText field = row.findViewById(R.id.text_address);
            field.setOnTouchListener(new TouchListener(this, i));
            View cancel = row.findViewById(R.id.btn_cancel);
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new ClearInputClickListener(this, i, field));
            View minus = row.findViewById(R.id.btn_minus);
            // A row whose layout has no minus button gets null here, so it cannot be dropped.
            if (minus != null) {
                minus.setOnClickListener(new MainActivityClickListener2(this, i));
            }
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString().trim();
                    // A search runs only for the row being edited, and only when its text differs
                    // from the stored address's display text. refreshPoints writing that stored
                    // text therefore starts no search.
                    if (index == targetPosition && text.length() > 0 && !text.equals(displayOf(index < getPoints().size() ? getPoints().get(index) : null))) {
                        showAutoCompleteList = true;
                        autocompleteAdapter.search(index, text);
                    }
                }
            });
            pointsLayout.addView(row);
        }
        // New rows come in empty; this fills them and marks the edited row again.
        refreshPoints(targetPosition, false, false);
    }

    /**
     * The map home's answer (request 10): the points of its call page with the row to edit
     * ("target"), or the pick-up it was left with ("address"); the pin editor's (request 15): the
     * address of the row being edited.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 15 is handled first and returns, so the request-10 branches below never see it.
        if (requestCode == 15 && resultCode == RESULT_OK && data != null && data.hasExtra("address")) {
            setPointAddress(targetPosition, (Address) data.getSerializableExtra("address"));
            return;
        }
        if (requestCode != 10 || resultCode != RESULT_OK || data == null) {
            return;
        }
        if (data.hasExtra("dispatchInfo")) {
            // The map home's points replace the shared ones wholesale. The rows are rebuilt
            // because the count of points may have changed.
            AppSession.dispatchInfo = (com.obtetec.gettaxi.data.DispatchInfo) data.getSerializableExtra("dispatchInfo");
            buildPointRows();
            refreshPoints(data.getIntExtra("target", 0), true, false);
        } else if (data.hasExtra("address")) {
            setPointAddress(0, (Address) data.getSerializableExtra("address"));
            // With the origin set, the last row, the destination, becomes the one to edit. With 2
            // points that is index 1.
            refreshPoints(Math.max(getPoints().size(), 2) - 1, true, false);
        }
    }

    public final ArrayList<Address> getPoints() {
        return AppSession.dispatchInfo.getPoint();
    }

    /**
     * Makes position the row being edited and rewrites every row from the points. With focus the
     * row's field takes the focus and the keyboard opens; with clear its text is emptied.
     */
    public final void refreshPoints(int position, boolean focus, boolean clear) {
        targetPosition = position;
        ArrayList<Address> points = getPoints();
        // Bounded by both the rows and the points: rows with no point yet (2 rows, 0 points) keep
        // their text.
        for (int i = 0; i < pointsLayout.getChildCount() && i < points.size(); i++) {
            View row = pointsLayout.getChildAt(i);
            row.setSelected(i == position);
            TextView field = findAddressField(row);
            if (field != null) {
                field.setText(displayOf(points.get(i)));
            }
        }
        // getChildAt gives null for a position outside the rows, and then the clear and focus
        // steps are skipped.
        View row = pointsLayout.getChildAt(position);
        TextView field = row == null ? null : findAddressField(row);
        if (field != null) {
            if (clear) {
                // Emptying the field calls its text watcher, but empty text starts no search.
                field.setText("");
            }
            if (focus) {
                field.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
        updateHintText();
    }

    /** Drops the stop at index, its row with it; the origin and the destination stay. */
    public final void removePoint(int index) {
        ArrayList<Address> points = getPoints();
        // The origin (0) and the destination (last) are never removed; with only 2 points nothing
        // is dropped.
        if (index <= 0 || index >= points.size() - 1) {
            return;
        }
        points.remove(index);
        // Keeps the edited row inside the shorter list. With 4 points and target 3, removing index
        // 1 leaves 3 points and target 2.
        if (targetPosition >= points.size()) {
            targetPosition = points.size() - 1;
        }
        buildPointRows();
    }

    /** Stores address as point position and shows it in that row; the keyboard closes. */
    public final void setPointAddress(int position, Address address) {
        ArrayList<Address> points = getPoints();
        // Pads with nulls so set() has a slot. An empty list with position 1 becomes [null, null]
        // before index 1 is set.
        while (points.size() <= position) {
            points.add(null);
        }
        points.set(position, address);
        AppSession.pointChanged = true;
        hideKeyboard();
        // The edited row stays targetPosition, not position.
        refreshPoints(targetPosition, false, false);
    }

    /** Shows the hint while the row being edited has no address yet. */
    public final void updateHintText() {
        ArrayList<Address> points = getPoints();
        // A target outside the points counts as having no address.
        boolean empty = targetPosition < 0 || targetPosition >= points.size() || points.get(targetPosition) == null;
        binding.hintText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * The ad pager is 23% of the screen height when expanded, and half that otherwise.
     */
    public final void setAdHeight(boolean expanded) {
        if (adPager == null) {
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // With heightPixels 2000 this gives 460 px expanded and 230 px otherwise.
        int fullHeight = (int) (displayMetrics.heightPixels * 0.23);
        int adHeight = expanded ? fullHeight : fullHeight / 2;
        ViewGroup.LayoutParams layoutParams = adPager.getLayoutParams();
        // The layout params are set only on a change, so an unchanged height asks for no new
        // layout.
        if (layoutParams.height != adHeight) {
            layoutParams.height = adHeight;
            adPager.setLayoutParams(layoutParams);
        }
    }

    /** Lays the lists out again once the next layout pass has measured the ad pager. */
    public final void scheduleBottomSheetHeight() {
        final View root = binding.getRoot();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so this runs once. adjustLayoutHeights sets layout params, which
                // would start yet another layout pass and call it again.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustLayoutHeights();
            }
        });
    }

    /** Gives the main area the height left under the title bar and above the service row. */
    public final void adjustLayoutHeights() {
        // These heights are 0 until a layout pass has run, hence scheduleBottomSheetHeight.
        int used = binding.serviceRecycler.getVisibility() == View.VISIBLE ? binding.serviceRecycler.getHeight() : 0;
        if (binding.titleBar.getVisibility() == View.VISIBLE) {
            used += binding.titleBar.getHeight();
        }
        // Root 1800, title bar 150 and service row 300 leave 1350; a result of 0 or less leaves
        // the height as it was.
        int height = binding.rootLayout.getHeight() - used;
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = binding.mainLayout.getLayoutParams();
            layoutParams.height = height;
            binding.mainLayout.setLayoutParams(layoutParams);
        }
    }

    /** The main action: with an origin it goes on to the call-car page, without one it edits the origin. */
    public final void handleActionClick() {
        ArrayList<Address> points = getPoints();
        // A null origin counts as no origin, the same as an empty list.
        if (points.size() > 0 && points.get(0) != null) {
            requestCar(0, false, false);
        } else {
            refreshPoints(0, true, false);
        }
    }

    public final void runPendingUpdate() {
        refreshPoints(targetPosition, false, false);
        adjustLayoutHeights();
    }

    /**
     * Starts the call-car page for the origin with payUi as the pay UI; isCallCar picks the
     * call-car business over the taxi one. Without an origin the user is asked for one.
     */
    public final void requestCar(int payUi, boolean isCallCar, boolean withExtras) {
        ArrayList<Address> points = getPoints();
        Address origin = points.size() > 0 ? points.get(0) : null;
        // The activity's extras are passed on only when withExtras is set.
        navigateToAddress(this, origin, isCallCar, payUi, withExtras ? getIntent().getExtras() : null);
    }

    public final void openPage(Page page, Bundle bundle, Integer openFlag) {
        goToPage(page, bundle, openFlag);
    }

    /** Shows or hides the overlay view that covers the lists while a search is typed. */
    public final void updateFabVisibility(boolean visible) {
        if (overlayView != null) {
            overlayView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void onOverlayHidden() {
        showAutoCompleteList = false;
        hideKeyboard();
        refreshPoints(targetPosition, false, false);
    }

    /** Takes an "origin_address" passed in bundle as the origin. */
    public final void handleOriginAddress(Bundle bundle) {
        if (bundle == null || !bundle.containsKey("origin_address")) {
            return;
        }
        Address origin = (Address) bundle.getSerializable("origin_address");
        if (origin != null) {
            setPointAddress(0, origin);
        }
    }

    /** Opens the screen for the app's current work; Controller routes by its state. */
    public final void openCurrentWork() {
        openController(null);
    }

    /** Redraws the other-works row from the app's work cache. */
    public final void loadOtherWorks() {
        onWorkListChanged();
    }

    /** Loads the booking settings and opens the booking page on the tab for type. */
    public final void checkLoginAndBook(String type) {
        TwddConfigTask task = new TwddConfigTask(app, new BookingRedirectListener(this, type));
        TwddConfigTask.Query query = new TwddConfigTask.Query(app.getString(R.string.appTypeNew), app.regionInfo.phone);
        // Each call starts a new single-thread executor rather than the shared one.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new TwddConfigTask.Query[]{query});
    }

    private static String displayOf(Address address) {
        if (address == null) {
            return "";
        }
        // The locale display text is used when it is not empty, otherwise the plain display text.
        return address.getLocaleDisplay().length() > 0 ? address.getLocaleDisplay() : address.getDisplay();
    }

    /** The row's address field: its first EditText, or else its first TextView. */
    private static TextView findAddressField(View row) {
        // EditText is searched for first: an EditText is also a TextView, and a plain TextView
        // search could stop at a label ahead of the field.
        TextView found = findView(row, EditText.class);
        return found != null ? found : findView(row, TextView.class);
    }

    /**
     * Depth-first search in child order; the first match wins, and the view itself is checked
     * before its children.
     */
    private static TextView findView(View view, Class<? extends TextView> type) {
        if (type.isInstance(view)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
