/*
 * Shows the rating screen for one trip, named by the "work_id" intent extra, where the rider can
 * give stars, a comment, a question type, a reply method, a driver block flag, tips and a pay
 * method. onCreate finds the trip from the app's current work and the local History table, decides
 * whether the rating can still be edited within seven days, and fills the lists and the pay
 * method. submitRating sends the rating through CommentSubmitTask and copies it into History. For
 * five stars it then calls fetchWorkHistory, whose result reaches historyListener, which opens an
 * in-app review, the store page or a link dialog, or closes the screen. Fields such as rating,
 * ratingTypeId, recallId and readOnly are shared state that these steps and the attached listeners
 * read.
 */
package com.obtetec.gettaxi.callcar;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.PayMethodView;
import com.obtetec.util.ClickableRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.AdviceTextWatcher;
import unnamed.BackClickListener;
import unnamed.BaseWorkActivity;
import unnamed.BlackDriverSyncTask;
import unnamed.CommentSubmitTask;
import unnamed.ControlCharFilter;
import unnamed.CreditCardActionHandler;
import unnamed.DialogHelper;
import unnamed.DialogOption;
import unnamed.FeedbackCloseAction;
import unnamed.FeedbackLinkAction;
import unnamed.HistoryDao;
import unnamed.LabeledValue;
import unnamed.OpenMemberMenuClickListener;
import unnamed.NoResponseDialogListener;
import unnamed.PayMethodClickListener;
import unnamed.QuestionTypeClickListener;
import unnamed.RatingChangeListener;
import unnamed.RatingFeedbackResult;
import unnamed.RatingFeedbackTask;
import unnamed.RatingRecordClickListener;
import unnamed.RatingSentAction;
import unnamed.RecallClickListener;
import unnamed.ResultCallback5;
import unnamed.ReviewCompleteListener;
import unnamed.ReviewSourceTask;
import unnamed.SelectListAdapter;
import unnamed.SpecifyDriverDialogListener;
import unnamed.TaxiHelper;
import unnamed.TipAdapter;
import unnamed.TipTouchListener;
import unnamed.WorkDetailTask;

/**
 * Activity that keeps the rating screen state in public fields; each listener object built in
 * onCreate receives this activity.
 */
public class Rating extends BaseWorkActivity {
    /**
     * Star count used as the starting rating when the trip has no History row.
     */
    public static final int defaultValue = 0;
    /**
     * Card tied to the payment; setupPayMethod clears it when the chosen method code is "mpoint".
     */
    public PayCardBean payCard;
    /**
     * Set only in onCreate, when the app's current work has this workId and state 6 or -1.
     * Otherwise it stays null, and then History must exist or the screen closes.
     */
    public Work dispatchWork;
    /**
     * Local History row for workId, loaded in onCreate. It may be null when only dispatchWork is
     * known, and submitRating looks it up again after a successful send.
     */
    public History history;
    public MtaxiButton backButton;
    public TextView travelText;
    public RatingBar ratingBar;
    public EditText adviceEdit;
    public LinearLayout adviceLayout, tipLayout, payMethodLayout, recallLayout, questionTypeLayout;
    public MtaxiButton commentButton, tipsCustomButton, emailSettingButton, recordButton;
    public String workId;
    public ClickableRecyclerView questionRecycler, recallRecycler, tipRecycler;
    public SelectListAdapter questionAdapter, recallAdapter;
    public TipAdapter tipAdapter;
    public PayMethodView payMethodView;
    public CheckBox blackDriverCheck;
    public ArrayList<LabeledValue> questionTypes, responseMethods;
    public AlertDialog tipDialog;
    public SharedPreferences busPrefs;
    /**
     * ratingTypeId and recallId start empty and are sent as they are with the rating;
     * showExistingRating copies the stored values into them. historyListener fills message and the
     * two button labels from the feedback result.
     */
    public String ratingTypeId = "", recallId = "", extraText = "", message, secondButtonLabel, firstButtonLabel;
    /**
     * Current star count. A value of 0 means no stars were chosen, and submitRating then closes
     * the screen without sending.
     */
    public int rating;
    public String storeName;
    /**
     * setupPayMethod derives payCode from the pay method code: for example "discount" gives 3, and
     * any code not listed gives 0.
     */
    public int spareValue, payCode;
    /**
     * showExistingRating sets readOnly, and it must do so before onCreate builds the adapters,
     * which take it as an argument. fetchStarted is set on the first real send, so a second tap on
     * submit only closes the screen.
     */
    public boolean readOnly, fetchStarted = false;
    /**
     * Chosen in setupPayMethod from the saved "MPayUi" value, with the first available item as the
     * fallback.
     */
    public MPayMethodItem payMethod;
    /**
     * Receives the RatingFeedbackTask result that fetchWorkHistory starts after a five-star rating
     * has been stored.
     */
    public final ResultCallback5 historyListener = new ResultCallback5() {

        @Override
        public final void onResult(Object o) {
            RatingFeedbackResult result = (RatingFeedbackResult) o;
            // Every path first closes the progress dialog shown by fetchWorkHistory, including a
            // null result, which just finishes.
            DialogHelper.dismissProgressDialog();
            if (result != null) {
                String info = result.link;
                String playReview = result.reviewSource;
                message = result.message;
                secondButtonLabel = result.cancelLabel;
                firstButtonLabel = result.confirmLabel;
                // A non-empty review source from the server replaces storeName; an empty one keeps
                // the earlier value.
                if (playReview != null && playReview.length() > 0) {
                    storeName = playReview;
                }
                // The outcomes are checked in this order: in-app review, then store page, then a
                // link dialog when the link is non-empty, otherwise close.
                if (result.showInAppReview) {
                    Context context;
                    Context applicationContext = getApplicationContext();
                    // The review manager prefers the application context and falls back to the
                    // activity when that context is null.
                    context = applicationContext == null ? Rating.this : applicationContext;
                    // Without the Play Store the request fails, and the completion listener still
                    // runs for that failure.
                    ReviewManager reviewManager = ReviewManagerFactory.create(context);
                    Task<ReviewInfo> task = reviewManager.requestReviewFlow();
                    task.addOnCompleteListener(new ReviewCompleteListener(Rating.this, reviewManager));
                } else if (result.openStore) {
                    // Reports which store source is used, "store" when storeName is empty, then
                    // opens the Play Store page for this package and closes the rating screen.
                    new ReviewSourceTask(app).executeOnExecutor(Executors.newSingleThreadExecutor(), new ReviewSourceTask.Params(storeName != null && storeName.length() > 0 ? storeName : "store"));
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()).buildUpon().build();
                    Intent intent = new Intent("android.intent.action.VIEW", uri);

                    startActivity(intent);
                    finish();
                } else if (info.length() > 0) {
                    ArrayList options = new ArrayList();
                    // The confirm button runs FeedbackLinkAction with the link, and the cancel
                    // button runs FeedbackCloseAction; both texts come from the same result.
                    options.add(new DialogOption(firstButtonLabel, new FeedbackLinkAction(Rating.this, info)));
                    options.add(new DialogOption(secondButtonLabel, new FeedbackCloseAction(Rating.this)));
                    DialogHelper.showDialogNoReturn(Rating.this, app.getString(R.string.note), message, options.toArray());
                } else {
                    finish();
                }
            } else {

                finish();
            }
        }
    };

    /** Whether the member has an email address to be answered at. */
    private boolean hasEmail() {
        // True only when the region email is non-null and non-empty, so an empty string counts as
        // no email.
        return app.regionInfo.email != null && app.regionInfo.email.length() > 0;
    }

    /**
     * Whole days since the trip's History creation time, rounded down: 47 hours gives 1. Without
     * History it returns 0, so a trip known only from dispatchWork counts as same-day.
     */
    public final long daysSinceCreate() {

        if (history != null) {
            Date createDate = new Date(history.getCreateTime());
            Calendar createCalendar = Calendar.getInstance();
            createCalendar.setTime(createDate);
            // Passing through the calendar leaves the creation instant unchanged, so this is the
            // plain number of milliseconds since creation.
            long elapsedTimeLong = Calendar.getInstance().getTimeInMillis() - createCalendar.getTimeInMillis();
            return TimeUnit.MILLISECONDS.toDays(elapsedTimeLong);
        }
        return 0;
    }

    /**
     * Sends the rating once and records it locally. If the driver block box is visible and ticked,
     * the stored flag is updated first, even when the rating is then not sent.
     */
    public final void submitRating() {


        if (blackDriverCheck.isShown() && blackDriverCheck.isChecked() && history != null) {
            HistoryDao historyDao = new HistoryDao(this);
            historyDao.open();
            String drvid = history.getDriver();
            // Writes the inverse of the current flag for every History row of this driver: a
            // driver not yet blocked gets 1, and a blocked one gets 0.
            historyDao.updateBlackDriver(!history.isBlackDriver() ? 1 : 0, drvid);
            // The rows are read again after the update, so each sync task carries the new flag as
            // "1" or "0", together with that row's work id and point.
            ArrayList<History> histories = historyDao.findByDriver(history.getDriver());
            historyDao.close();
            for (History h : histories) {
                new BlackDriverSyncTask(app, null).executeOnExecutor(Executors.newSingleThreadExecutor(), new BlackDriverSyncTask.Params(h.getWorkId(), h.getDriver(), h.isBlackDriver() ? "1" : "0", h.getPoint()));
            }
        }


        // With rating 0, or a send already started, the screen simply closes. Otherwise
        // fetchStarted is raised before the task starts, so repeated taps cannot send twice.
        if (rating == 0 || fetchStarted) {
            finish();
        } else {
            fetchStarted = true;
            DialogHelper.showProgressDialog(this, app.getString(R.string.waiting));

            // The task arguments are, in order: workId, the rating twice, the comment text, the
            // region email, ratingTypeId, recallId, and the History mid or "" when there is no
            // History.
            new CommentSubmitTask(app, new ResultCallback5() {
                @Override
                public void onResult(Object object) {
                    Boolean found = (Boolean) object;
                    DialogHelper.dismissProgressDialog();
                    // On success the local History row is updated before any dialog appears, so
                    // the stored rating matches what was sent.
                    if (found) { // server responded

                        HistoryDao historyDao = new HistoryDao(Rating.this);
                        historyDao.open();
                        if (history == null)
                            history = historyDao.findByWorkId(workId);

                        // An unrated row gets the full rating update. Otherwise, including when no
                        // row was found, only the comment, emailAgree, ratingTypeId and
                        // ratingRecallId columns are written directly for workId.
                        if (history != null && history.getRating() == 0)
                            historyDao.updateRating(rating, workId, adviceEdit.getText().toString(), ratingTypeId, recallId, false);
                        else {
                            String[] args = new String[]{workId};
                            String comment = adviceEdit.getText().toString();
                            String typeId = ratingTypeId;
                            String recallType = recallId;
                            try {
                                ContentValues cv = new ContentValues();
                                cv.put("comment", comment);
                                cv.put("emailAgree", false);
                                cv.put("ratingTypeId", typeId);
                                cv.put("ratingRecallId", recallType);
                                historyDao.db.update("History", cv, "workId=?", args);

                            } catch (Exception ex) {

                            }


                        }

                        // When the current work is known, its data is also copied into the History
                        // row.
                        if (dispatchWork != null)
                            historyDao.updateFromWork(dispatchWork);


                        historyDao.close();

                        // The comment box is locked after a successful send.
                        adviceEdit.setAlpha(0.5f);
                        adviceEdit.setEnabled(false);

                        // Below five stars the user sees a thank-you dialog whose OK button runs
                        // RatingSentAction; five stars go on to the feedback request instead.
                        if (rating != 5) {
                            ArrayList<DialogOption> arrList = new ArrayList<>();
                            arrList.add(new DialogOption(app.getString(R.string.ok), new RatingSentAction(Rating.this)));
                            String title, msg;

                            // Recall ids "1" and "2" choose the reply message. Any other value,
                            // including "", chooses the general improvement message.
                            if (recallId.equals("2") || recallId.equals("1")) {
                                title = app.getString(R.string.rating_send_recall_title);
                                msg = app.getString(R.string.rating_send_recall_msg);
                            } else {

                                title = app.getString(R.string.rating_send_title);
                                msg = app.getString(R.string.rating_send_improve);
                            }

                            DialogHelper.showDialogNoReturn(Rating.this, title, msg, arrList.toArray());
                        } else { // rating == 5
                            fetchWorkHistory();
                        }


                    } else { // server response error
                        // On failure fetchStarted stays true, so a later tap on submit closes the
                        // screen instead of sending again.
                        DialogHelper.showDialogForResult(Rating.this, app.getString(R.string.note), app.getString(R.string.no_resp), app.getString(R.string.ok), new NoResponseDialogListener());
                    }
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor(), workId, String.valueOf(rating), String.valueOf(rating), adviceEdit.getText().toString(), app.regionInfo.email, ratingTypeId, recallId, history != null ? history.getMid() : "");
        }
    }

    /**
     * Requests the follow-up feedback for a five-star rating. It does nothing, not even show a
     * progress dialog, when History, its work id or its mid is missing.
     */
    public final void fetchWorkHistory() {

        if (history == null || history.getWorkId() == null || history.getMid() == null) return;

        DialogHelper.showProgressDialog(this, app.getString(R.string.waiting));
        RatingFeedbackTask feedbackTask = new RatingFeedbackTask();
        feedbackTask.app = app;
        // historyListener closes the progress dialog shown here and decides what happens next.
        feedbackTask.callback = historyListener;
        RatingFeedbackTask.Params params = new RatingFeedbackTask.Params();
        params.rating = String.valueOf(rating);
        params.workId = history.getWorkId();
        params.mid = history.getMid();
        feedbackTask.executeOnExecutor(Executors.newSingleThreadExecutor(), params);
    }


    /**
     * Fills travelText with the trip time, formatted as "yyyy/MM/dd HH:mm", plus a destination or
     * origin message. It fetches the work detail when no address is given but the current work is
     * known.
     */
    public final void showDispatchAddress(String addr, long travelTime) {


        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);

        StringBuilder stringBuilder = new StringBuilder(dateFormat.format(new Date(travelTime)));
        if (addr != null && addr.length() > 0) {

            String travelMsg = app.getString(R.string.rating_dispatch_msg);
            // The "@dest" placeholder is filled with History's destination when History exists,
            // otherwise with the dispatch work's destination, not with addr itself.
            String destAddr = history != null ? history.getDestAddr() : dispatchWork.getDispatchState().getDestAddr();
            travelText.setText(stringBuilder.append(" ").append(travelMsg.replace("@dest", destAddr)));


        } else if (dispatchWork != null) {

            // The fetch is asynchronous, and its arguments are the work id, null, and the
            // read-only flag, "0" when missing. The time prefix is kept only when the fetched work
            // has a destination; otherwise the origin message alone replaces the text.
            new WorkDetailTask(app, new ResultCallback5() {


                @Override
                public void onResult(Object object) {
                    String dest = "";
                    Work w = (Work) object;
                    if (w != null && w.getDispatchState() != null) {
                        dest = w.getDispatchState().getDestAddr();
                    }

                    if (dest != null && dest.length() > 0) {
                        stringBuilder.append(" ").append(app.getString(R.string.rating_dispatch_msg).replace("@dest", dest));
                        travelText.setText(stringBuilder);
                    } else {


                        // The origin comes from History first, then from the dispatch state, else
                        // it is "".
                        travelText.setText(app.getString(R.string.rating_dispatch_origin_msg).replace("@origin", history != null ? history.getOrigAddr() : dispatchWork.getDispatchState() != null ? dispatchWork.getDispatchState().getOrigAddr() : ""));
                    }
                }
            }).executeOnExecutor(Executors.newSingleThreadExecutor(),
                    new String[]{dispatchWork.getWorkId(), null, dispatchWork.getDispatchState() != null && dispatchWork.getDispatchState().getReadOnly() != null ? dispatchWork.getDispatchState().getReadOnly() : "0"});


        } else {
            // With neither an address nor a current work, only the origin message is shown,
            // without the time.
            travelText.setText(app.getString(R.string.rating_dispatch_origin_msg).replace("@origin", history != null ? history.getOrigAddr() : ""));
        }


    }

    /**
     * Locks the tip list, the pay method and the custom tip button, and shows the tip amount on
     * that button. It needs a non-null history.
     */
    public final void showTipsGiven() {


        tipRecycler.setAlpha(0.6f);
        tipRecycler.setEnabled(false);


        payMethodView.setEnabled(false);
        tipsCustomButton.setAlpha(0.6f);
        tipsCustomButton.setEnabled(false);
        tipsCustomButton.setText(app.getString(R.string.rating_give_tips_dialog_msg).replace("@price", String.valueOf(history.getTips())));
        commentButton.setText(app.getString(R.string.rating_do_comment));
    }

    /**
     * Shows the stored rating as read-only and needs a non-null history. Its readOnly flag takes
     * effect on the lists only when it runs before onCreate builds the adapters.
     */
    public final void showExistingRating() { // only call when rating > 0
        readOnly = true;
        ratingBar.setRating(history.getRating());
        ratingBar.setIsIndicator(true);
        ratingBar.setEnabled(false);

        // show the previously entered comment, read only
        adviceEdit.setAlpha(0.55f);
        adviceEdit.setEnabled(false);
        adviceEdit.setText(history.getComment());

        commentButton.setText(app.getString(R.string.rating_give_tips));
        // The record button appears only when both a comment and a recall id are stored.
        if (history.getComment().length() > 0 && history.getRatingRecallId().length() > 0)
            recordButton.setVisibility(View.VISIBLE);

        // The stored ids are copied so the adapters built later preselect them; the lists are only
        // dimmed here, not disabled.
        if (history.getRatingTypeId() != null && history.getRatingTypeId().length() > 0) {
            ratingTypeId = history.getRatingTypeId();

        }
        questionRecycler.setAlpha(0.55f);

        if (history.getRatingRecallId() != null && history.getRatingRecallId().length() > 0) {
            recallId = history.getRatingRecallId();

        }
        recallRecycler.setAlpha(0.55f);
        // The block box shows the stored flag and is made unchangeable.
        blackDriverCheck.setChecked(history.isBlackDriver());
        blackDriverCheck.setEnabled(false);
    }

    /**
     * Pay methods of the current selection except item types 3 and 6; setupPayMethod refills this
     * list.
     */
    public final ArrayList<MPayMethodItem> payMethods = new ArrayList<>();

    /**
     * Rebuilds payMethods and picks payMethod, payCard and payCode from the saved "MPayUi" value.
     * When no pay methods are loaded it returns early, with the list emptied and the rest
     * unchanged.
     */
    public final void setupPayMethod() {

        if (app.selectedPayMethod == null) {
            TaxiHelper.loadPayMethod(this);
        }


        payMethods.clear();
        if (app.selectedPayMethod == null || app.selectedPayMethod.mMPayMethodItem == null)
            return;


        for (MPayMethodItem item : app.selectedPayMethod.mMPayMethodItem) {
            if (item.getmType() != 3 && item.getmType() != 6) payMethods.add(item);

        }


        // The saved UI value defaults to the first item's; 0, 2, 3, 4, 7 and 8 are all mapped to
        // 1.
        int selectedUi = busPrefs.getInt("MPayUi", app.selectedPayMethod.mMPayMethodItem.get(0).getPayUi());

        if (selectedUi == 0) selectedUi = 1;

        if (selectedUi == 2 || selectedUi == 3 || selectedUi == 4) selectedUi = 1;

        if (selectedUi == 7 || selectedUi == 8) selectedUi = 1;

        // For example, a saved 3 becomes 1, so the first item with payUi 1 is chosen, and without
        // a match the first item stays. The search covers all items, including types 3 and 6.
        payMethod = app.selectedPayMethod.mMPayMethodItem.get(0);

        for (MPayMethodItem item : app.selectedPayMethod.mMPayMethodItem) {

            if (item.getPayUi() == selectedUi) {
                payMethod = item;

                break;
            }
        }


        // mpoint only: clear payCard for the following actions
        if (payMethod.getmCode().equals("mpoint"))
            payCard = null;

        payMethodView.bindPayMethodItem(payMethod, true, null, app);

        // payCode depends only on the method code string.
        switch (payMethod.getmCode()) {
            case "reimburse":
                payCode = 5;
                break;
            case "discount":
                payCode = 3;
                break;
            case "signing":
                payCode = 4;
                break;
            default:
                payCode = 0;
                break;
        }


    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {

                    // Saves the returned "paymethod" extra, defaulting to the first item's payUi,
                    // and then setupPayMethod chooses again from it.
                    busPrefs.edit().putInt("MPayUi", data.getIntExtra("paymethod", this.app.selectedPayMethod.mMPayMethodItem.get(0).getPayUi())).apply();
                    setupPayMethod();

                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // For example, an unrated trip created 3 days ago is sent. A rated trip, one
                    // without History, or one 7 or more days old just closes.
                    if (history == null || history.getRating() != 0 || daysSinceCreate() >= 7) {
                        finish();
                    } else {
                        submitRating();
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // Refreshes the email button text and the third reply option, at index 2, to
                    // show whether an email now exists.
                    emailSettingButton.setText(app.getString(hasEmail() ? R.string.rating_email_setting : R.string.rating_none_email_setting));
                    recallAdapter.notifyItemChanged(2, new LabeledValue(app.getString(R.string.rating_response_method_email), hasEmail()));
                }

                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!app.isStarted) return;
        setContentView(R.layout.activity_rating);
        backButton = findViewById(R.id.btn_back);
        travelText = findViewById(R.id.text_travel);
        ratingBar = findViewById(R.id.ratingBar);
        recordButton = findViewById(R.id.btn_rating_record);
        adviceEdit = findViewById(R.id.edit_advice);
        adviceLayout = findViewById(R.id.layout_advice);
        questionTypeLayout = findViewById(R.id.layout_question_type);
        recallLayout = findViewById(R.id.layout_recall);
        questionRecycler = findViewById(R.id.recycler_question_type);
        recallRecycler = findViewById(R.id.recycler_recall);
        emailSettingButton = findViewById(R.id.btn_email_setting);
        tipLayout = findViewById(R.id.layout_tip);
        tipRecycler = findViewById(R.id.recyclerView_tip);
        tipsCustomButton = findViewById(R.id.btn_give_tips_custom);
        payMethodLayout = findViewById(R.id.layout_paymethod);
        payMethodView = findViewById(R.id.view_paymethod);
        payMethodView.setCreditCardAction(new CreditCardActionHandler(this));
        blackDriverCheck = findViewById(R.id.checkbox_black_driver);
        commentButton = findViewById(R.id.btnComment);


        backButton.setOnClickListener(new BackClickListener(this));

        {
            // Each listener receives this activity and is attached before any state is set; the
            // rating listener is fired by hand further down.
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
            adviceEdit.addTextChangedListener(new AdviceTextWatcher(this));
            commentButton.setOnClickListener(new RatingSubmitClickListener(this));
            questionRecycler.setOnItemClickListener(new QuestionTypeClickListener(this));
            recallRecycler.setOnItemClickListener(new RecallClickListener(this));
            tipRecycler.addOnItemTouchListener(new TipTouchListener(this));
            emailSettingButton.setOnClickListener(new OpenMemberMenuClickListener(this));
            tipsCustomButton.setOnClickListener(new RatingTipsClickListener(this));
            payMethodView.setOnClickListener(new PayMethodClickListener(this));
            recordButton.setOnClickListener(new RatingRecordClickListener(this));
        }

        workId = getIntent().getStringExtra("work_id");

        busPrefs = getSharedPreferences("BusSetting", MODE_PRIVATE);

        // Any saved "MPayUi" value is reset to 1 each time the screen opens, so setupPayMethod
        // starts from payUi 1.
        if (busPrefs.contains("MPayUi")) busPrefs.edit().putInt("MPayUi", 1).apply();

        Work current = app.currentWork;
        // Only the app's current work with this id and state 6 or -1 becomes dispatchWork, and its
        // process state is set to 6.
        if (current != null && this.workId.equals(app.currentWork.getWorkId()) && (app.currentWork.getState() == 6 || app.currentWork.getState() == -1)) {
            current.setProcessState(6);
            dispatchWork = current;
        }


        HistoryDao historyDao = new HistoryDao(this);
        historyDao.open();
        history = historyDao.findByWorkId(workId);
        historyDao.close();
        // Without either source the trip cannot be shown. From here on at least one of them is
        // non-null, which the later conditional expressions rely on.
        if (dispatchWork == null && history == null) {
            //just finish due to data gone

            finish();
            return;
        }

        // A trip that is still the current work and already rated reports RESULT_OK to the caller.
        // Otherwise a specified-driver trip first shows a notice.
        if (dispatchWork != null && history != null && history.getRating() > 0) {
            setResult(RESULT_OK);

        } else if (history != null && history.isSpecifyDrv()) {

            DialogHelper.showDialogForResult(Rating.this, app.getString(R.string.note), app.getString(R.string.rating_specify_drv), app.getString(R.string.ok), new SpecifyDriverDialogListener(this));


        }
        // The colour of the custom tip text depends on the app type string: teal for one value,
        // red for any other.
        tipsCustomButton.setTextColor(app.getString(R.string.appTypeNew).equals("173") ? getResources().getColor(R.color.teal) : getResources().getColor(R.color.red));


        adviceEdit.setFilters(new InputFilter[]{new ControlCharFilter()});

        // Firing the listener by hand with fromUser false lets it lay out the sections for the
        // starting rating.
        rating = history == null ? defaultValue : history.getRating();
        ratingBar.getOnRatingBarChangeListener().onRatingChanged(ratingBar, rating, false); // to trigger for layout popup


        // When History is missing, dispatchWork is non-null here, because both being null already
        // finished the screen above.
        long travelTime = history == null ? dispatchWork.getCreateTime() : history.getCreateTime();
        String addr = history == null ? dispatchWork.getDispatchState() != null ? dispatchWork.getDispatchState().getDestAddr() : "" : history.getDestAddr();

        showDispatchAddress(addr, travelTime);
        emailSettingButton.setText(app.getString(hasEmail() ? R.string.rating_email_setting : R.string.rating_none_email_setting));


        // ratings can be edited for seven days
        if ((daysSinceCreate() + 1) <= 7 && (history == null || history.getRating() == 0 || history.getRating() == 5 && (history.getRating() == 5 || history.getTips() == 0))) {

            if (history != null && history.getRating() != 0) {
                showExistingRating();
            }

            if (history != null && history.getTips() != 0) {
                showTipsGiven();
            }
        } else {
            /*
             * disable functions, except link to complaint_url.
             */
            showExistingRating();
            // Reached only with History present: without it daysSinceCreate returns 0, so the edit
            // branch runs. The comment button is then re-enabled for the complaint link.
            showTipsGiven();
            commentButton.setText(app.getString(R.string.rating_complain_url_title));
            commentButton.setAlpha(1f);
            commentButton.setEnabled(true);
            adviceEdit.setAlpha(0.5f);
            adviceEdit.setEnabled(false);
        }


        questionTypes = new ArrayList<>();
        questionTypes.add(new LabeledValue("44", app.getString(R.string.rating_type_question_fare)));
        questionTypes.add(new LabeledValue("48", app.getString(R.string.rating_type_question_driver)));
        questionTypes.add(new LabeledValue("69", app.getString(R.string.rating_type_question_advice)));
        // The question type ids "44", "48" and "69" are the values the user can select. The
        // adapter preselects ratingTypeId, which showExistingRating has already filled.
        questionAdapter = new SelectListAdapter(this, "type", questionTypes, ratingTypeId.length() > 0 ? ratingTypeId : "", readOnly);
        questionRecycler.setAdapter(questionAdapter);


        responseMethods = new ArrayList<>();

        responseMethods.add(new LabeledValue("0", app.getString(R.string.rating_response_method_none)));
        responseMethods.add(new LabeledValue("1", app.getString(R.string.rating_response_method_phone)));
        // The email option is built from its label and hasEmail rather than from an id. It sits at
        // index 2, which onActivityResult refreshes.
        responseMethods.add(new LabeledValue(app.getString(R.string.rating_response_method_email), hasEmail()));


        recallAdapter = new SelectListAdapter(this, "recall", responseMethods, recallId.length() > 0 ? recallId : "", readOnly);
        recallRecycler.setAdapter(recallAdapter);
        // The fixed tip amounts offered in the tip list.
        List<Integer> tipArr = Arrays.asList(40, 80, 120, 160);

        ArrayList<Integer> tips = new ArrayList<>(tipArr);

        if (history != null) {
            history.getTips();
        }
        tipAdapter = new TipAdapter(this, tips);
        tipRecycler.setAdapter(tipAdapter);


        // Runs after busPrefs is set, because it reads "MPayUi".
        setupPayMethod();

        // Clears the stored coupon timestamp in the "PickTeam" preferences each time the screen
        // opens.
        app.getSharedPreferences("PickTeam", MODE_PRIVATE).edit().putString("couponTimeStamp", "").apply();

        // For unrated trips the bar shows five stars; this is set after the sections were laid out
        // for the starting rating.
        if (history == null || history.getRating() <= 0) {
            ratingBar.setRating(5);
        }


    }

    @Override
    public final void onWorkUpdated(Work w) {
        super.onWorkUpdated(w);

        if (w.getWorkId().equals(workId) && dispatchWork != null) {

            long travelTime = w.getCreateTime();


            showDispatchAddress(w.getDispatchState().getDestAddr(), travelTime);


        }

    }


}
