/*
 * Lets the user edit an ordered list of trip points and returns the edited list to the caller as
 * an activity result. The origin comes first, the destination last, and optional stops sit between
 * them. onCreate reads the points, locks, stop limit and pre-fare from the launching intent and
 * pads the list to at least two entries. rebuildPoints then inflates one row per point into
 * pointsContainer, and refreshPointViews wires touch handling and disabling. Addresses are picked
 * in other activities; their results arrive in onActivityResult and are written back through
 * setPointAddress, which keeps the points list and the row text in step. Because the list and the
 * container's children are indexed in parallel, every insert or removal must change both before
 * the rows are refreshed.
 */
package com.obtetec.gettaxi.callcar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.DriverCannedMsg;
import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.MtaxiConstraintLayoutButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;

import unnamed.AddressAdapter;
import unnamed.AddressLookupCallback;
import unnamed.AddDestinationClickListener;
import unnamed.CloseClickListener;
import unnamed.CompanyClickListener;
import unnamed.CompanyFetchCallback;
import unnamed.DialogHelper;
import unnamed.DistanceComparator3;
import unnamed.FavoriteClickListener;
import unnamed.FavoriteClickListener5;
import unnamed.FavoriteFetchTask;
import unnamed.GeocodeTask;
import unnamed.HistoryItemClickListener;
import unnamed.HomeFetchCallback;
import unnamed.MapClickListener;
import unnamed.MemberGroup;
import unnamed.NearbyClickListener;
import unnamed.OpenFavoritesListener;
import unnamed.OriginCancelClickListener;
import unnamed.PlaceAutocompleteAdapter;
import unnamed.PlaceItem;
import unnamed.PlaceSearchWatcher;
import unnamed.RemovePointClickListener;
import unnamed.ReverseGeocodeCallback;
import unnamed.AddressFieldClickListener;
import unnamed.AutocompleteItemClickListener;
import unnamed.AutocompleteTouchListener;
import unnamed.BaseActivity2;

public class PlaceActivity extends BaseActivity2
{
    /**
     * Tag object stored on every row view, so code can cast any row's tag to this type to reach
     * its address text whatever kind of row it is.
     */
    public class AddressHolder
    {
        public final TextView addressText;

        public AddressHolder(final TextView addressText)
        {
            this.addressText = addressText;
        }
    }


    /**
     * Used only for the origin row; rebuildPoints sets editText to the same view as addressText.
     */
    public final class EditableHolder extends AddressHolder
    {
        public EditText editText;

        public EditableHolder(final TextView addressText)
        {
            super(addressText);
        }
    }


    /**
     * Marks the last row; refreshPointViews checks for this type to give the destination its own
     * touch handling.
     */
    public final class DestinationHolder extends AddressHolder
    {
        public DestinationHolder(final TextView addressText)
        {
            super(addressText);
        }
    }


    /**
     * Row holder for an intermediate stop; it carries the minus button that removes the stop or
     * that locking code disables.
     */
    public final class PointHolder extends AddressHolder
    {
        public final MtaxiButton removeButton;

        public PointHolder(final TextView addressText, final MtaxiButton removeButton)
        {
            super(addressText);
            this.removeButton = removeButton;
        }
    }

    /**
     * Static, so it is shared by every instance; onCreate overwrites it from the "midWaysCount"
     * extra. The row cap elsewhere is midPointLimit + hiddenPointCount + 2. For example, with 4
     * stops and no hidden points the cap is 6 rows: the stops plus origin and destination.
     */
    public static int midPointLimit = 4;

    /**
     * Entries may be null for an empty slot; index 0 is the origin and the last index is the
     * destination, and each index must match the child at the same index in pointsContainer.
     */
    public ArrayList<Address> points;
    /**
     * Copy of the incoming list taken only when pointsDisabled is set, before invisible empty
     * entries are stripped.
     */
    public ArrayList<Address> originalPoints;
    public HashMap<String, DriverCannedMsg> dispatchMessages;
    public String addressDescription;
    public String fleetId;
    public String callCarMessage;
    public boolean originLocked;
    public boolean destinationLocked;
    /**
     * Index of the row being edited; it starts from the "target" extra, defaulting to -1, which
     * matches no row.
     */
    public int targetIndex;
    /**
     * Taken from the "disable_point" extra, default 0; refreshPointViews disables rows up to this
     * index during dispatch state 5.
     */
    public int disabledPointIndex;
    public LinearLayout pointsContainer;
    /**
     * Number of rows hidden because their address is not visible; it is added to the cap so hidden
     * points do not use up stop slots.
     */
    public int hiddenPointCount;
    public MtaxiButton companyChangeButton;
    public MtaxiConstraintLayoutButton mapButton;
    public MtaxiButton addPointForwardButton;
    public MtaxiButton addPointBackwardButton;
    public MtaxiConstraintLayoutButton companyButton;
    public TextView companyAddressText;
    public TextView companyTitleText;
    public MtaxiButton homeChangeButton;
    public MtaxiConstraintLayoutButton homeButton;
    public TextView homeAddressText;
    public TextView homeTitleText;
    public MtaxiConstraintLayoutButton nearbyButton;
    public MtaxiConstraintLayoutButton favoriteButton;
    public LinearLayout pointsCommentView;
    public TextView pointsCommentMsg;
    public MtaxiButton completeButton;
    public MtaxiButton closeButton;

    /**
     * True whenever the launching intent carried a "disable_point" extra at all, whatever its
     * value; it routes results through confirmAndReturn.
     */
    public boolean pointsDisabled;
    /**
     * Read to choose the confirmation message and, when pointsDisabled is set, sent back as
     * "isUpdatePoint".
     */
    public boolean updatingPoints;
    public TextView destinationText;
    public EditText originEdit;
    public MtaxiButton originCancelButton;
    public ClickableRecyclerView autocompleteList;
    public PlaceAutocompleteAdapter autocompleteAdapter;
    public ClickableRecyclerView historyList;
    public AddressAdapter historyAdapter;
    /**
     * When set, onCreate opens map editing for the origin at once, and request 15 then returns
     * straight to the caller.
     */
    public Address keywordAddress;
    public PreFare preFare;
    /**
     * The exact Address instance found with isDispatchDest; isLockedPoint compares by reference,
     * so the lock follows this object rather than an index.
     */
    public Address preFareDestination;
    /**
     * Selects which comment message highlightPoint shows for non-origin rows.
     */
    public boolean fixedFare = false;
    public MtaxiButton addPointButton;
    public MtaxiButton addDestinationButton;
    public LinearLayout favoriteView;
    public boolean midLocked = false;
    public boolean midPointDisabled = false;
    public boolean fromBooking = false;
    public androidx.appcompat.app.AlertDialog loadingDialog;


    /**
     * Throws away all rows and inflates one per entry in points, choosing the layout by position.
     * With two points there is an origin and a destination row and no stop rows; a one-entry list
     * yields only the origin row, because index 0 is checked first.
     */
    public final void rebuildPoints()
    {
        this.pointsContainer.removeAllViews();
        // Reset because the loop below recounts hidden rows from scratch.
        this.hiddenPointCount = 0;

        for (int i = 0; i < this.points.size(); ++i)
        {
            final Address address = this.points.get(i);
            View view;
            if (i == 0)
            {
                view = getLayoutInflater().inflate(R.layout.item_edit_origin_address, this.pointsContainer, false);
                final EditText text = (EditText) view.findViewById(R.id.text_address);
                final MtaxiButton cancelBtn = (MtaxiButton) view.findViewById(R.id.btn_cancel);
                final EditableHolder holder = new EditableHolder(text);
                holder.editText = text;
                view.setTag(holder);
                // These fields are re-pointed to the new views on every rebuild; applyLocks and
                // refreshPointViews reach the origin and destination through them.
                this.originEdit = text;
                this.originCancelButton = cancelBtn;
                cancelBtn.setOnClickListener(new OriginCancelClickListener(this));
            }
            else if (i == this.points.size() - 1)
            {
                view = getLayoutInflater().inflate(R.layout.item_edit_destination_address, this.pointsContainer, false);
                final TextView text = (TextView) view.findViewById(R.id.text_address);
                final MtaxiButton addPointBtnForwards = (MtaxiButton) view.findViewById(R.id.btn_add);
                final DestinationHolder holder = new DestinationHolder(text);
                view.setTag(holder);
                // applyLocks and the onCreate locking code reach the destination row through this
                // field.
                this.destinationText = text;
                this.addDestinationButton = addPointBtnForwards;
                addPointBtnForwards.setOnClickListener(new AddDestinationClickListener(this, view));
            }
            else
            {
                view = getLayoutInflater().inflate(R.layout.item_edit_point, this.pointsContainer, false);
                final TextView text = (TextView) view.findViewById(R.id.text_address);
                final MtaxiButton removeBtn = (MtaxiButton) view.findViewById(R.id.btn_minus);
                final PointHolder holder = new PointHolder(text, removeBtn);
                view.setTag(holder);
                removeBtn.setOnClickListener(new RemovePointClickListener(this, view));
            }


            // A null entry leaves the row empty; otherwise the locale display text is preferred
            // whenever it is non-empty.
            if (address != null)
            {
                ((AddressHolder) view.getTag()).addressText
                        .setText((address.getLocaleDisplay().length() > 0) ? address
                                .getLocaleDisplay() : address.getDisplay());
                // An invisible address keeps its row so indices stay aligned with points; the row
                // is only collapsed and counted.
                if (!address.isVisible())
                {
                    view.setVisibility(View.GONE);
                    ++this.hiddenPointCount;
                }
            }
            this.pointsContainer.addView(view);
        }
        // refreshPointViews runs before focusing, since it rewrites every row and re-attaches
        // listeners.
        this.refreshPointViews();
        // getChildAt returns null for an out-of-range index such as the default -1, so nothing is
        // focused or highlighted in that case.
        final View view2 = this.pointsContainer.getChildAt(this.targetIndex);
        if (view2 != null)
        {
            view2.requestFocus();
            this.highlightPoint(this.targetIndex);
        }
    }


    /**
     * Records the target row, shows or hides the comment panel, and recolours every row. Text
     * turns white only on the selected row when that row is unlocked; the hint turns white on the
     * selected row even when it is locked. A selected locked row therefore shows gray text with a
     * white hint.
     */
    public final void highlightPoint(final int i)
    {
        this.targetIndex = i;
        this.pointsCommentView.setVisibility(View.VISIBLE);

        // Only the origin hides the panel; any other index, including -1, shows it with the
        // fixed-fare or meter message.
        if (i == 0) {
            this.pointsCommentView.setVisibility(View.GONE);
        } else {
            final TextView pointsCommentMsg = this.pointsCommentMsg;
            pointsCommentMsg.setText(app.getString(fixedFare ? R.string.address_comment_msg_edit_address : R.string.address_comment_msg_edit_address_meter));
            // Takes focus off the origin field while another row is the target.
            if (this.pointsContainer.getChildAt(0) != null) {
                this.pointsContainer.getChildAt(0).clearFocus();
            }
        }


        for (int j = 0; j < this.points.size(); ++j) {
            // The loop runs to points.size(), but the container can hold fewer children during a
            // rebuild, so missing rows are skipped.
            if (this.pointsContainer.getChildAt(j) != null) {
                final TextView textView = ((AddressHolder) this.pointsContainer.getChildAt(j).getTag()).addressText;
                int color;
                if (i == j && !this.isLockedPoint(j)) {
                    color = this.getResources().getColor(R.color.White);
                } else {
                    color = this.getResources().getColor(R.color.gray);
                }
                textView.setTextColor(color);
                int color2;
                if (i == j) {
                    color2 = this.getResources().getColor(R.color.White);
                } else {
                    color2 = this.getResources().getColor(R.color.gray);
                }
                textView.setHintTextColor(color2);
            }
        }
    }


    /**
     * Rewrites every row from points, adds a search watcher to the origin text, then walks the
     * rows to apply dispatch-state disabling and to attach the per-kind touch handlers. It ends by
     * setting the add-destination button's visibility and reapplying locks.
     */
    public final void refreshPointViews() {
        for (int i = 0; i < this.points.size(); ++i) {
            // setPointAddress also writes each entry back into points and may start the origin
            // lookup, so a refresh can trigger that lookup for index 0.
            setPointAddress(i, this.points.get(i));
        }

        if (this.pointsContainer.getChildAt(0) != null) {
            ((AddressHolder) this.pointsContainer.getChildAt(0).getTag()).addressText.addTextChangedListener(new PlaceSearchWatcher(this));
        }

        for (int j = 0; j < this.pointsContainer.getChildCount(); ++j) {
            final View childView = this.pointsContainer.getChildAt(j);
            // While the current trip is in dispatch state 5, points up to the disabled index cannot be edited
            if (j == this.disabledPointIndex && app.currentWork != null && app.currentWork.getDispatchState() != null && 5 == app.currentWork.getDispatchState().getState()) {
                for (int k = 0; k <= this.disabledPointIndex; ++k) {
                    // Each row up to disabledPointIndex is disabled when that index holds a point.
                    // The last row is included only when the list is at the full cap. Example:
                    // limit 4, none hidden, index 2 and 4 points: rows 0 to 2 are disabled. With
                    // index 3 and 4 points, row 3 is the last row and the cap is 6, so it stays
                    // editable.
                    if ((this.points.get(this.disabledPointIndex) != null && this.points.size() - 1 != k) || (this.points.get(this.disabledPointIndex) != null && this.points.size() - 1 == k && this.points.size() == PlaceActivity.midPointLimit + hiddenPointCount + 2)) {
                        final View view2 = this.pointsContainer.getChildAt(k);
                        if (view2.getTag() instanceof AddressHolder) {
                            final TextView textView = ((AddressHolder) view2.getTag()).addressText;
                            textView.setEnabled(false);
                            // Rows before j received their touch listeners in earlier iterations,
                            // so clearing them here keeps them inert; row j itself is given a new
                            // touch listener further down in this same iteration.
                            textView.setOnClickListener(null);
                            textView.setOnTouchListener(null);
                        }
                        if (view2.getTag() instanceof PointHolder) {
                            final MtaxiButton button = ((PointHolder) view2.getTag()).removeButton;
                            button.setEnabled(false);
                            button.setOnClickListener(null);
                            // Removing the compound drawables hides the minus icon as well as
                            // disabling the button.
                            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                }
            }
            if (childView.getTag() instanceof EditableHolder) {
                this.showAutocomplete(false);
                final EditText editText = ((EditableHolder) childView.getTag()).editText;
                final int n3 = j;
                // Returning false lets the EditText still handle the touch itself, for the cursor
                // and keyboard.
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View view, final MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            PlaceActivity.this.targetIndex = n3;
                            PlaceActivity.this.highlightPoint(n3);
                            // A tap on the right drawable clears the origin
                            if (PlaceActivity.this.points.get(n3) != null && ((PlaceActivity.EditableHolder)childView.getTag()).editText.getCompoundDrawables()[2] != null && motionEvent.getAction() == MotionEvent.ACTION_UP && motionEvent.getRawX() >= ((PlaceActivity.EditableHolder)childView.getTag()).editText.getRight() - ((PlaceActivity.EditableHolder)childView.getTag()).editText.getCompoundDrawables()[2].getBounds().width()) {
                                // Index 2 of getCompoundDrawables is the right-hand drawable.
                                // Example: a field with right edge 1000 and a 48-wide icon clears
                                // the origin for raw x of 952 or more, emptying both the list slot
                                // and the field.
                                PlaceActivity.this.points.set(n3, null);
                                ((PlaceActivity.EditableHolder)childView.getTag()).editText.setText((CharSequence)"");
                            }
                        }
                        return false;
                    }
                });
            }
            else if (childView.getTag() instanceof DestinationHolder) {
                // Despite the variable name, this is the add-destination button. Its left icon is
                // the favorite icon while under the row cap and the history icon once the cap is
                // reached.
                final TextView destinationText = this.addDestinationButton;
                Drawable drawable = null;
                // Example: limit 4 with one hidden point gives a cap of 7, so 6 points still show
                // the favorite icon.
                if (this.points.size() < PlaceActivity.midPointLimit + this.hiddenPointCount + 2) {
                    drawable = this.getResources().getDrawable(R.drawable.ic_place_favorite);
                }
                else {
                    drawable = this.getResources().getDrawable(R.drawable.ic_place_history);
                }
                destinationText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                final int n3 = j;
                ((DestinationHolder) childView.getTag()).addressText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View view, final MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            // The keyboard is hidden first, because the autocomplete screen may
                            // open next.
                            PlaceActivity.this.hideKeyboard();
                            if (PlaceActivity.this.isLockedPoint(n3)) {
                                PlaceActivity.this.showDestinationLockedDialog();
                                return false;
                            }
                            // The target index is recorded even when the destination flag blocks
                            // opening autocomplete.
                            PlaceActivity.this.targetIndex = n3;
                            if (!PlaceActivity.this.destinationLocked) {
                                PlaceActivity.this.highlightPoint(n3);
                                PlaceActivity.this.openAutocomplete(PlaceActivity.this.targetIndex);
                            }
                        }
                        return false;
                    }
                });
            }
            else if (childView.getTag() instanceof PointHolder) {
                // A locked stop keeps its touch handler, which shows the lock dialog, but loses
                // its minus button.
                if (this.isLockedPoint(j)) {
                    final MtaxiButton minusButton = ((PointHolder) childView.getTag()).removeButton;
                    minusButton.setEnabled(false);
                    minusButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                final int n3 = j;
                ((PointHolder) childView.getTag()).addressText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View view, final MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            if (PlaceActivity.this.isLockedPoint(n3)) {
                                PlaceActivity.this.showDestinationLockedDialog();
                                return false;
                            }
                            PlaceActivity.this.targetIndex = n3;
                            PlaceActivity.this.highlightPoint(n3);
                            PlaceActivity.this.openAutocomplete(PlaceActivity.this.targetIndex);
                        }
                        return false;
                    }
                });
            }
        }

        boolean b;
        // INVISIBLE, not GONE, keeps the button's space in the layout. The button is hidden when
        // stops are disabled, or when the list is at the cap and the destination is locked by flag
        // or by pre-fare. Example: limit 4, none hidden, 6 points with destinationLocked hides it.
        if (this.midPointDisabled)
        {
            b = true;
        }
        else if (this.points.size() >= PlaceActivity.midPointLimit + this.hiddenPointCount + 2 && (this.destinationLocked || this.isLockedPoint(this.points.size() - 1))) {
            b = true;
        }
        else {
            b = false;
        }
        this.addDestinationButton.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
        this.showAutocomplete(false);
        // Must run after the loop, so a locked origin loses the touch listener attached to it
        // above.
        this.applyLocks();
    }


    /**
     * Finds the row by identity and refuses locked points. It removes the view and the list entry
     * together so indices stay aligned, then refreshes and highlights. Any exception is swallowed,
     * leaving the screen as it was at the point of failure.
     */
    public final void removePoint(final View view) {
        try {
            for (int i = 0; i < this.pointsContainer.getChildCount(); ++i) {
                if (this.pointsContainer.getChildAt(i).equals(view)) {
                    if (this.isLockedPoint(i)) {
                        this.showDestinationLockedDialog();
                        return;
                    }

                    this.pointsContainer.removeView(view);
                    this.points.remove(i);
                    // If the removed entry was the last one, the new last row is still a stop-row
                    // view rather than a DestinationHolder, so the whole container is rebuilt;
                    // otherwise a refresh is enough.
                    if (i == this.points.size()) {
                        this.rebuildPoints();
                    }
                    else {
                        this.refreshPointViews();
                    }
                    int l;
                    // With a locked destination, focus moves to the first stop when any stop
                    // remains; with only origin and destination left it goes to -1, which
                    // highlights no row.
                    if (this.destinationLocked) {
                        if (this.points.size() > 2) {
                            l = 1;
                        }
                        else {
                            l = -1;
                        }
                    }
                    else {
                        l = this.targetIndex;
                    }
                    this.highlightPoint(l);
                }
            }
        }
        catch (final Exception ex) {
            // ignored
        }
    }


    /**
     * Writes an address into row index and into points, then re-highlights targetIndex (not
     * index), hides the list and hides the keyboard. An index of -1 is ignored. Any other index
     * needs an existing row, because the row's tag is read directly.
     */
    public final void setPointAddress(final int index, final Address address) {
        if (index != -1) {
            final TextView addressText = ((AddressHolder) this.pointsContainer.getChildAt(index).getTag()).addressText;
            String localeDisplay;
            if (address != null) {
                if (address.getLocaleDisplay().length() > 0) {
                    localeDisplay = address.getLocaleDisplay();
                }
                else {
                    localeDisplay = address.getDisplay();
                }
            }
            else {
                localeDisplay = "";
            }
            addressText.setText((CharSequence)localeDisplay);
            this.highlightPoint(this.targetIndex);
            this.showAutocomplete(false);
            this.hideKeyboard();
            Address e;

            e = ((address != null) ? address : null);

            // The list is updated after the view, so a null address empties both the text and the
            // slot.
            this.points.set(index, e);
            // Origin details still missing are looked up by location
            if (index == 0 && address != null && address.getDisplay() != null && ((address.getDisplay().contains(this.app.getString(R.string.booking_title_airport)) && address.getDph() == null) || address.getDanger() == null)) {
                // The progress dialog stays up while the location lookup runs on a new
                // single-thread executor. ReverseGeocodeCallback receives the address and its
                // index.
                DialogHelper.showProgressDialog(this, this.getString(R.string.waiting));
                final com.obtetec.gettaxi.data.AddressLookupTask addressLookupTask = new com.obtetec.gettaxi.data.AddressLookupTask(this.app, new ReverseGeocodeCallback(this, address, index), this.app.networkState.mapApi);
                addressLookupTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[] { address.getLocation() });
            }
        }
    }


    /**
     * Opens address search for one slot and passes the current address, its index and whether it
     * is the destination. The result comes back as request code 0. Callers pass a non-negative
     * index; the size check only guards the upper end.
     */
    public final void openAutocomplete(final int index)
    {
        if (index < this.points.size())
        {
            hideKeyboard();
            final Intent intent = new Intent(this, AutocompleteAddress.class);
            final Bundle bundle = new Bundle();
            bundle.putSerializable("address", this.points.get(index));
            bundle.putInt("target", index);
            bundle.putBoolean("isDest", index == this.points.size() - 1);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }
    }


    public final void showAutocomplete(final Boolean show)
    {
        // In the callcar app, only primary members get the autocomplete or favorites lists; other
        // members have both hidden whatever show says.
        if ((!TaxiApp.isCallcarApp() || app.loginInfo.callcarInfo.primary)) {
            if (show) {
                this.autocompleteList.setVisibility(View.VISIBLE);
                this.favoriteView.setVisibility(View.GONE);
            } else {
                this.autocompleteList.setVisibility(View.GONE);
                this.favoriteView.setVisibility(View.VISIBLE);
            }
        } else {
            autocompleteList.setVisibility(View.GONE);
            favoriteView.setVisibility(View.GONE);
        }
    }


    /**
     * Disables the origin field and hides its cancel button when the origin is locked. A locked
     * destination only loses its click listener and turns gray. Its touch handler stays, and that
     * handler checks destinationLocked itself before opening autocomplete.
     */
    public final void applyLocks()
    {
        if (this.originLocked)
        {
            this.originEdit.setTextColor(this.getResources().getColor(R.color.gray));
            this.originEdit.setOnClickListener(null);
            this.originEdit.setOnTouchListener((View.OnTouchListener)null);
            this.originEdit.setEnabled(false);
            this.originCancelButton.setVisibility(View.INVISIBLE);
        }
        if (this.destinationLocked)
        {
            this.destinationText.setTextColor(this.getResources().getColor(R.color.gray));
            this.destinationText.setOnClickListener((View.OnClickListener)null);
        }
    }


    /**
     * Packs the points and pre-fare, plus the optional extras when non-null, into a RESULT_OK
     * intent. It does not finish the activity; callers do that.
     */
    public final void returnResult(final ArrayList<Address> list, final PreFare property)
    {
        final Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (this.pointsDisabled) {
            // The update flag is returned only in the restricted-points mode.
            bundle.putBoolean("isUpdatePoint", this.updatingPoints);
        }
        bundle.putSerializable("point", list);
        bundle.putSerializable("pre_fare", property);
        if (this.dispatchMessages != null) {
            bundle.putSerializable("disp_msg", this.dispatchMessages);
        }
        if (this.addressDescription != null) {
            bundle.putString("addr_desc", this.addressDescription);
        }
        if (this.callCarMessage != null) {
            bundle.putString("msg_callcar", this.callCarMessage);
        }
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
    }


    /**
     * Shows a note before leaving. The note says nothing changed, or that the update finished with
     * or without a pre-fare. The result is set only when updatingPoints is true. The activity
     * finishes either way, so otherwise the caller receives the default cancelled result.
     */
    public final void confirmAndReturn(final ArrayList<Address> list, final PreFare property)
    {
        String s;
        if (!this.updatingPoints) {
            s = this.app.getString(R.string.address_update_not_changing);
        }
        else if (property == null) {
            s = this.app.getString(R.string.address_update_meter_finish);
        }
        else {
            s = this.app.getString(R.string.address_update_finish);
        }
        DialogHelper.showDialogForResult(this, this.app.getString(R.string.note), s, this.app.getString(R.string.iknow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                dialogInterface.dismiss();
                if (PlaceActivity.this.updatingPoints) {
                    PlaceActivity.this.returnResult(list, property);
                }
                PlaceActivity.this.finish();
            }
        });
    }


    public final void showDestinationLockedDialog()
    {
        // The same note is used for every locked point, stop or destination.
        DialogHelper.showDialogForResult(this, this.app.getString(R.string.note), this.app.getString(R.string.place_pre_fare_dest_lock), this.app.getString(R.string.understand), new DismissClickListener());
    }


    public final void showFavoriteHome(final FavoriteBean favoriteBean)
    {
        // Guests and a missing favorite leave the home entry untouched. Otherwise tapping the
        // entry picks the saved address and the change button opens the favorites screen.
        if (!app.regionInfo.isGuest() && favoriteBean != null)
        {
            this.homeTitleText.setText((CharSequence)this.app.getString(R.string.favorite_home));
            this.homeAddressText.setText((CharSequence)favoriteBean.getAddress().getDisplay());
            this.homeAddressText.setVisibility(View.VISIBLE);
            this.homeChangeButton.setVisibility(View.VISIBLE);
            this.homeButton.setOnClickListener(new FavoriteClickListener5(this, favoriteBean));
            this.homeChangeButton.setOnClickListener(new OpenFavoritesListener(this));
        }
    }


    public final void showFavoriteCompany(final FavoriteBean favoriteBean)
    {
        // Mirrors the home entry for the company favorite, with the change button going to the
        // company listener.
        if (!app.regionInfo.isGuest() && favoriteBean != null)
        {
            this.companyTitleText.setText((CharSequence)this.app.getString(R.string.favorite_company));
            this.companyAddressText.setText((CharSequence)favoriteBean.getAddress().getDisplay());
            this.companyAddressText.setVisibility(View.VISIBLE);
            this.companyChangeButton.setVisibility(View.VISIBLE);
            this.companyButton.setOnClickListener(new FavoriteClickListener5(this, favoriteBean));
            this.companyChangeButton.setOnClickListener(new CompanyClickListener(this));
        }
    }


    public static void searchPlace(final PlaceActivity placeActivity, final PlaceItem placeItem)
    {
        // Geocodes the chosen place by its place id off the main thread; the last argument tells
        // the task whether the origin is the row being edited.
        final GeocodeTask geocodeTask = new GeocodeTask(placeActivity.app, new AddressLookupCallback(placeActivity, 0), placeActivity.app.networkState.mapApi, placeActivity.targetIndex == 0);
        geocodeTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new String[] { placeItem.placeId });
    }


    public final void showNoResultDialog(final int index)
    {
        DialogHelper.showDialogForResult(this, this.app.getString(R.string.note), this.app.getString(R.string.address_no_result_msg), app.getString(R.string.understand), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                // The row may no longer exist by the time the dialog is dismissed, so focus is
                // restored only when the index is still in range.
                if (PlaceActivity.this.pointsContainer.getChildCount() > index) {
                    PlaceActivity.this.pointsContainer.getChildAt(index).requestFocus();
                }
                dialogInterface.dismiss();
            }
        });
    }


    public final void addPoint(final int n) {
        // The cap is checked against the child count, which includes hidden rows, so
        // hiddenPointCount is added to it.
        if (this.pointsContainer.getChildCount() < PlaceActivity.midPointLimit + this.hiddenPointCount + 2) {
            // A value of -1 appends to the list; otherwise the empty slot is inserted at n. The
            // new row always goes just before the destination row. Example: 3 points and n=2 give
            // the list [origin, stop, null, dest], with the new row at child index 2.
            if (n == -1) {
                this.points.add((Address)null);
            }
            else {
                this.points.add(n, (Address)null);
            }
            final View inflate = this.getLayoutInflater().inflate(R.layout.item_edit_point, (ViewGroup)this.pointsContainer, false);
            final TextView view = (TextView)inflate.findViewById(R.id.text_address);
            final MtaxiButton button = (MtaxiButton)inflate.findViewById(R.id.btn_minus);
            inflate.setTag(new PointHolder(view, button));
            button.setOnClickListener(new RemovePointClickListener(this, inflate));
            this.pointsContainer.addView(inflate, this.pointsContainer.getChildCount() - 1);
            // refreshPointViews then rewrites every row's text from points, so the rows reflect
            // the list order.
            this.refreshPointViews();
            this.highlightPoint(n);
            // Any pending loading dialog is closed once the slot exists.
            final androidx.appcompat.app.AlertDialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }


    // Only the pre-fare destination point is locked
    public final boolean isLockedPoint(int index)
    {
        // Compares by reference and is false for out-of-range indexes. Replacing the object stored
        // in that slot therefore removes the lock; case 0 of onActivityResult refuses such
        // replacements for locked slots.
        return this.preFareDestination != null && index >= 0 && index < this.points.size() && this.points.get(index) == this.preFareDestination;
    }


    @Override
    public final void onActivityResult(final int i, final int j, final Intent intent) {
        super.onActivityResult(i, j, intent);

        switch (i) {
            default: {
                return;
            }
            case 16: {
                // A non-OK result also finishes the screen, without setting a result.
                if (j == Activity.RESULT_OK) {
                    final PreFare preFare = (PreFare)intent.getSerializableExtra("pre_fare");
                    final ArrayList<Address> list = (ArrayList)intent.getSerializableExtra("point");
                    if (this.pointsDisabled) {
                        this.confirmAndReturn(list, preFare);
                        return;
                    }
                    this.returnResult(list, preFare);
                    this.finish();
                }
                else {
                    this.finish();
                }
                return;
            } case 15: {
                if (j == Activity.RESULT_OK && intent != null) {
                    Address address = (Address)intent.getSerializableExtra("address");

                    // Dispatch messages and the address description are replaced only when the map
                    // screen sent them, so earlier values survive otherwise.
                    if (intent.hasExtra("disp_msg")) {
                        this.dispatchMessages = (HashMap<String, DriverCannedMsg>)intent.getSerializableExtra("disp_msg");
                    }
                    if (intent.hasExtra("addr_desc")) {
                        this.addressDescription = intent.getStringExtra("addr_desc");
                    }

                    setPointAddress(0, address);
                    this.applyLocks();
                    // In the keyword flow, the screen returns straight away with the updated
                    // points and the pre-fare from the launching intent.
                    if (this.keywordAddress != null) {
                        final PreFare preFare = (PreFare)this.getIntent().getSerializableExtra("pre_fare");
                        final ArrayList<Address> list = this.points;
                        if (this.pointsDisabled) {
                            this.confirmAndReturn(list, preFare);
                            return;
                        }
                        this.returnResult(list, preFare);
                        this.finish();
                    }
                }
                return;
            } case 14: {
                if (j == -1 && intent.hasExtra("address")) {
                    final Address address2 = (Address)intent.getSerializableExtra("address");
                    // Only an address with a non-empty number replaces the origin.
                    if (address2 != null && address2.getNumber().length() > 0) {
                        this.setPointAddress(0, address2);
                    }
                }
                return;
            } case 3: {
                if (j == -1) {
                    final FavoriteBean favoriteCompany = FavoriteBean.getFavoriteCompany(this);
                    this.showFavoriteCompany(favoriteCompany);
                }
                return;
            } case 2: {
                if (j == -1) {
                    final FavoriteBean favoriteHome = FavoriteBean.getFavoriteHome(this);
                    this.showFavoriteHome(favoriteHome);
                }
                return;
            } case 1: {
                if (j == -1 && intent != null) {
                    final Address address3 = ((FavoriteBean)intent.getSerializableExtra("favorite")).getAddress();
                    if (address3 != null) {
                        setPointAddress(this.targetIndex, address3);
                    }
                }
                return;
            }
            case 0: {
                // A locked target slot keeps its pre-fare address, because its reference identity
                // is what keeps it locked.
                if (j != -1 || intent == null || this.isLockedPoint(this.targetIndex)) {
                    return;
                }
                final Address address4 = (Address)intent.getSerializableExtra("address");
                // Receiver details on the old point are copied onto the new address so that
                // choosing a new place does not drop them.
                if (this.points.get(this.targetIndex) != null && this.points.get(this.targetIndex).getReceiverInfo() != null) {
                    address4.setReceiverInfo(this.points.get(this.targetIndex).getReceiverInfo());
                }
                this.setPointAddress(this.targetIndex, address4);
                this.applyLocks();
            }
        }
    }


    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_place);
        this.closeButton = (MtaxiButton)this.findViewById(R.id.btn_close);
        this.completeButton = (MtaxiButton)this.findViewById(R.id.btn_complete);
        this.pointsContainer = (LinearLayout)this.findViewById(R.id.view_points);
        this.pointsCommentView = (LinearLayout)this.findViewById(R.id.view_points_comment);
        this.mapButton = (MtaxiConstraintLayoutButton)this.findViewById(R.id.btn_map);
        this.favoriteButton = (MtaxiConstraintLayoutButton)this.findViewById(R.id.btn_favorite);
        this.nearbyButton = (MtaxiConstraintLayoutButton)this.findViewById(R.id.btn_nearby);
        this.homeButton = (MtaxiConstraintLayoutButton)this.findViewById(R.id.btn_home);
        this.homeTitleText = (TextView)this.findViewById(R.id.text_home_title);
        this.homeAddressText = (TextView)this.findViewById(R.id.text_home_address);
        this.homeChangeButton = (MtaxiButton)this.findViewById(R.id.btn_home_change);
        this.companyButton = (MtaxiConstraintLayoutButton)this.findViewById(R.id.btn_company);
        this.companyTitleText = (TextView)this.findViewById(R.id.text_company_title);
        this.companyAddressText = (TextView)this.findViewById(R.id.text_company_address);
        final TextView pointsCommentTitleText = (TextView)this.findViewById(R.id.text_points_comment_title);
        this.pointsCommentMsg = (TextView)this.findViewById(R.id.text_points_comment_msg);
        this.companyChangeButton = (MtaxiButton)this.findViewById(R.id.btn_company_change);
        this.historyList = (ClickableRecyclerView)this.findViewById(R.id.list_history);
        this.autocompleteList = (ClickableRecyclerView)this.findViewById(R.id.list_autocomplete);
        this.favoriteView = (LinearLayout)findViewById(R.id.view_favorite);
        this.addPointForwardButton = (MtaxiButton)findViewById(R.id.btn_add_point_forward);
        this.addPointBackwardButton = (MtaxiButton)findViewById(R.id.btn_add_point_backward);
        this.closeButton.setOnClickListener(new CloseClickListener(this));
        this.completeButton.setOnClickListener(new PlaceConfirmClickListener(this));
        this.autocompleteList.setOnTouchListener(new AutocompleteTouchListener(this));
        this.autocompleteList.setOnItemClickListener(new AutocompleteItemClickListener(this));
        this.mapButton.setOnClickListener(new MapClickListener(this));
        this.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        this.nearbyButton.setOnClickListener(new NearbyClickListener(this));
        this.homeButton.setOnClickListener(new OpenFavoritesListener(this));
        this.companyButton.setOnClickListener(new CompanyClickListener(this));
        this.historyList.setOnItemClickListener(new HistoryItemClickListener(this));
        final Intent intent = this.getIntent();
        // The default of -1 means no row is targeted.
        this.targetIndex = intent.getIntExtra("target", -1);
        this.disabledPointIndex = intent.getIntExtra("disable_point", 0);
        this.dispatchMessages = (HashMap<String, DriverCannedMsg>)intent.getSerializableExtra("disp_msg");
        this.addressDescription = intent.getStringExtra("addr_desc");
        // Falls back to a fixed built-in fleet id when the caller gave none.
        fleetId = intent.hasExtra("bfleetId") ? intent.getStringExtra("bfleetId") : "pack-fix0";
        this.callCarMessage = intent.getStringExtra("msg_callcar");
        Address keywordAddress;
        if (intent.hasExtra("keyword")) {
            keywordAddress = (Address)intent.getSerializableExtra("keyword");
        }
        else {
            keywordAddress = null;
        }
        this.keywordAddress = keywordAddress;
        this.points = (ArrayList<Address>)intent.getSerializableExtra("point");
        this.pointsDisabled = intent.hasExtra("disable_point");

        this.fromBooking = intent.getBooleanExtra("isFromBooking", false);

        // A saved bundle younger than ten minutes can lock the origin or destination
        if (!intent.getBooleanExtra("isOriginLock", false)) {
            // 600000 ms is ten minutes, compared with the "time" stored in the saved bundle.
            if (app.savedBundle != null && System.currentTimeMillis() - app.savedBundle.getLong("time", 0L) <= 600000L) {
                if (app.savedBundle.getSerializable("origin_address_only") != null) {
                    this.originLocked = true;
                }
                else {
                    this.originLocked = false;
                }
            }
            else {
                this.originLocked = false;
            }
        }
        else {
            this.originLocked = true;
        }

        if (!intent.getBooleanExtra("isMidLock", false)){
            this.midLocked = false;
        } else {
            this.midLocked = true;
        }

        if (!intent.getBooleanExtra("isMidPointDisabled", false)){
            this.midPointDisabled = false;
        } else {
            this.midPointDisabled = true;
        }

        // There is no branch that clears the flag, so destinationLocked keeps its default false
        // unless one of these conditions sets it.
        if (intent.getBooleanExtra("isDestLock", false)) {
            this.destinationLocked = true;
        }
        else if (app.savedBundle != null && System.currentTimeMillis() - app.savedBundle.getLong("time", 0L) <= 600000L) {
            if (app.savedBundle.getSerializable("destination_address_only") != null) {
                this.destinationLocked = true;
            }
        }

        // This overwrites the shared static limit for all later uses.
        midPointLimit = intent.getIntExtra("midWaysCount", 4);

        PreFare preFare;
        if (intent.hasExtra("pre_fare")) {
            preFare = (PreFare)intent.getSerializableExtra("pre_fare");
        }
        else {
            preFare = null;
        }
        this.preFare = preFare;
        // An explicit "isFixfare" extra wins; without it, any pre-fare means fixed fare.
        this.fixedFare = intent.getBooleanExtra("isFixfare", this.preFare != null);


        if (this.pointsDisabled) {
            // Taken before filtering, so the copy still holds any invisible empty entries removed
            // below.
            this.originalPoints = (this.points != null) ? new ArrayList<Address>(this.points) : new ArrayList<Address>();
        }


        if (this.points != null) {
            final Iterator<Address> iterator = this.points.iterator();
            while (iterator.hasNext()) {
                Address address = iterator.next();
                // Only non-null entries with empty address text that are also invisible are
                // dropped; null slots are kept.
                if (address != null && address.getAddress().length() == 0 && !address.isVisible()) {
                    iterator.remove();
                }
            }
        }
        else {
            this.points = new ArrayList<Address>();
        }


        // Guarantees an origin and a destination slot. An empty list becomes [null, null]; one
        // point becomes [point, null].
        for (int i = this.points.size(); i < 2; ++i) {
            this.points.add(null);
        }
        final boolean booleanExtra = intent.getBooleanExtra("isPreFareDestLock", false);
        // Locking the pre-fare destination needs both the flag and a pre-fare, and takes the first
        // point marked as the dispatch destination.
        if (booleanExtra && this.preFare != null) {
            final Iterator<Address> iterator2 = this.points.iterator();
            while (iterator2.hasNext()) {
                final Address waypoint = iterator2.next();
                if (waypoint != null && waypoint.isDispatchDest()) {
                    this.preFareDestination = waypoint;
                    break;
                }
            }
        }
        // Opens search for the destination immediately; this only reads points, so it can run
        // before the rows are built.
        if (this.targetIndex == this.points.size() - 1 && !this.destinationLocked && !this.pointsDisabled) {
            this.openAutocomplete(this.targetIndex);
        }

        this.showAutocomplete(false);
        this.autocompleteAdapter = new PlaceAutocompleteAdapter(this, this.app);
        this.autocompleteList.setAdapter(this.autocompleteAdapter);
        // A stored favorite is shown at once; otherwise it is fetched off the main thread, and the
        // callback handles the result.
        final FavoriteBean favoriteHome = FavoriteBean.getFavoriteHome(this);
        if (favoriteHome != null) {
            this.showFavoriteHome(favoriteHome);
        }
        else {
            final FavoriteFetchTask favoriteFetchTask = new FavoriteFetchTask(this.app, new HomeFetchCallback(this));
            favoriteFetchTask.executeOnExecutor(Executors.newSingleThreadExecutor(), "home");
        }
        final FavoriteBean favoriteCompany = FavoriteBean.getFavoriteCompany(this);
        if (favoriteCompany != null) {
            this.showFavoriteCompany(favoriteCompany);
        }
        else {
            final CompanyFetchCallback companyFetchCallback = new CompanyFetchCallback();
            companyFetchCallback.activity = this;
            final FavoriteFetchTask favoriteFetchTask2 = new FavoriteFetchTask(this.app, companyFetchCallback);
            favoriteFetchTask2.executeOnExecutor(Executors.newSingleThreadExecutor(), "company");
        }

        new ArrayList<Address>();
        ArrayList historyList;
        // The GPS-ordered history is used when non-empty; otherwise the plain filtered address
        // history is used.
        if (History.filterHistoryLocationOrderByGPSList(this, app) != null && History.filterHistoryLocationOrderByGPSList(this, app).size() > 0) {
            historyList = History.filterHistoryLocationOrderByGPSList(this, app);
        } else {
            historyList = History.filterHistoryAddr(this, app);
        }

        // With a known origin location, history is re-sorted by DistanceComparator3 against that
        // point before it is handed to the adapter.
        if (this.points != null && this.points.get(0) != null && this.points.get(0).getLocation() != null) {
            final LatLng point = this.points.get(0).getLocation();
            this.historyAdapter = new AddressAdapter(this);
            Collections.sort(historyList, new DistanceComparator3(point));
            this.historyAdapter.items = historyList;
            this.historyAdapter.app = this.app;
        }
        else {
            this.historyAdapter = new AddressAdapter(this, historyList, this.app);
        }
        this.historyList.setAdapter(this.historyAdapter);
        this.rebuildPoints();
        // Shown gray from the start so a locked destination looks inactive even before applyLocks
        // runs.
        if (this.destinationLocked && this.points.size() > 1 && this.pointsContainer.getChildAt(this.points.size() - 1) != null) {
            ((AddressHolder) this.pointsContainer.getChildAt(this.points.size() - 1).getTag()).addressText.setTextColor(this.getResources().getColor(R.color.gray));
        }


        // Opens the map editor on the keyword address for the origin with reverse geocoding; the
        // result arrives as request 15.
        if (this.keywordAddress != null) {
            final Intent intent2 = new Intent(this, MapEditActivity.class);
            final Bundle bundle2 = new Bundle();
            bundle2.putSerializable("address", this.keywordAddress);
            bundle2.putBoolean("doReverseGeo", true);
            bundle2.putInt("target", 0);
            intent2.putExtras(bundle2);
            this.startActivityForResult(intent2, 15);
        }
        if (TaxiApp.isCallcarApp()) {
            final MemberGroup memberGroup = app.loginInfo.callcarInfo;
            // In the callcar app the origin cannot be typed into; tapping it goes to
            // AddressFieldClickListener with the member group.
            this.originEdit.setFocusable(false);
            this.originEdit.setCursorVisible(false);
            this.originCancelButton.setVisibility(View.INVISIBLE);
            this.originEdit.setOnClickListener(new AddressFieldClickListener(this, memberGroup));
            // Non-primary members see neither history nor favorites.
            if (!memberGroup.primary) {
                this.historyList.setVisibility(View.GONE);
                this.favoriteView.setVisibility(View.GONE);
            }
        }


    }
}
