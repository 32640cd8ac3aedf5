/*
 * Drives a travel-help form for one trip. The page title chosen by the caller decides which
 * sections show, which complaint type id is sent and which submit path runs. onCreateView binds
 * the views, loads the trip record by the workId argument, locks answers already stored and builds
 * the tip, question-type and recall lists. refreshPayMethod fills the payment row from the methods
 * the app has loaded. submitFeedback reads the adapters' selections and the advice text, then
 * sends either a complaint or a rated comment on a single-thread executor. onActivityResult
 * refreshes, submits or leaves the page depending on the request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.menu.TravelHelpActivity;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.gettaxi.view.PayMethodView;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TravelHelpFragment extends BaseTaxiFragment {
    public PayMethodView payMethodView;
    /**
     * Payment methods offered for choice: every loaded method except those of type 3. Each
     * refreshPayMethod call rebuilds this list, and the stored MPayIndex is a position in it.
     */
    public final ArrayList<MPayMethodItem> payMethodItems = new ArrayList();
    /**
     * True when the trip record already holds a driver comment and the page is not the
     * lost-contact one. It picks the complete-button label, and in onActivityResult it makes the
     * page close instead of submitting.
     */
    public boolean hasExistingComment = false;
    public int selectedTipIndex;
    public String title;
    public EditText adviceInput;
    public TextView titleText;
    public ClickableRecyclerView tipList;
    public TipAdapter tipAdapter;
    public ClickableRecyclerView questionTypeList;
    public ArrayList<LabeledValue> questionTypes;
    public ClickableRecyclerView recallList;
    public ArrayList<LabeledValue> recallMethods;
    public SelectListAdapter typeAdapter;
    public SelectListAdapter recallAdapter;
    public MtaxiButton emailSettingButton;
    public MtaxiButton cancelButton;
    public MtaxiButton completeButton;
    public History history;
    public TextView tipText;
    /**
     * Complaint type id sent by the complaint path of submitFeedback; onCreateView sets it from
     * the title.
     */
    public String complaintTypeId;
    public LinearLayout layoutTip;
    public LinearLayout layoutType;
    public LinearLayout layoutRecall;
    public LinearLayout layoutPayMethod;
    /**
     * The BusSetting preferences, where MPayIndex stores the chosen position in payMethodItems.
     */
    public SharedPreferences prefs;
    public PayCardBean payCard;
    /**
     * Payment type code that refreshPayMethod sets from the selected method's code.
     */
    public int payType;
    public MPayMethodItem selectedPayMethod;
    public View rootView;

    /**
     * Shows a note dialog with the send message and a single OK option, whose handler is
     * DialogDismissListener3 bound to the given fragment.
     */
    public static void showSendConfirm(TravelHelpFragment travelHelpfragment) {
        ArrayList<DialogOption> options = new ArrayList<DialogOption>();
        options.add(new DialogOption(travelHelpfragment.app.getString(R.string.ok), new DialogDismissListener3(travelHelpfragment)));
        DialogHelper.showDialogForResult(travelHelpfragment.activity, travelHelpfragment.app.getString(R.string.note), travelHelpfragment.app.getString(R.string.travel_help_send_msg), options.toArray());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 brings the picked payment position in the paymethod extra, defaulting to 0
        // when absent. It is saved as MPayIndex so that refreshPayMethod selects it. A cancelled
        // result or missing data changes nothing.
        if (requestCode == 1) {
            if (resultCode != Activity.RESULT_OK || data == null) return;

            this.activity.getSharedPreferences("BusSetting", Context.MODE_PRIVATE).edit().putInt("MPayIndex", data.getIntExtra("paymethod", 0)).apply();
            this.refreshPayMethod();
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                if (this.history != null && !this.hasExistingComment) {
                    this.submitFeedback();
                } else {
                    this.finishPage();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; every later findViewById searches rootView.
        View view = inflater.inflate(R.layout.fragment_travel_help, container, false);
        rootView = view;
        view = view.findViewById(R.id.text_title);
        titleText = (TextView) view;
        view = rootView.findViewById(R.id.edit_advice);
        adviceInput = (EditText) view;
        view = rootView.findViewById(R.id.recycler_question_type);
        questionTypeList = (ClickableRecyclerView) view;
        view = rootView.findViewById(R.id.recycler_recall);
        recallList = (ClickableRecyclerView) view;
        view = rootView.findViewById(R.id.recyclerView_tip);
        tipList = (ClickableRecyclerView) view;
        view = rootView.findViewById(R.id.btn_email_setting);
        emailSettingButton = (MtaxiButton) view;
        view = rootView.findViewById(R.id.btn_cancel);
        cancelButton = (MtaxiButton) view;
        view = rootView.findViewById(R.id.btn_complete);
        completeButton = (MtaxiButton) view;
        view = rootView.findViewById(R.id.layout_tip);
        layoutTip = (LinearLayout) view;
        view = rootView.findViewById(R.id.text_tip);
        tipText = (TextView) view;
        view = rootView.findViewById(R.id.layout_type);
        layoutType = (LinearLayout) view;
        view = rootView.findViewById(R.id.layout_recall);
        layoutRecall = (LinearLayout) view;
        view = rootView.findViewById(R.id.layout_paymethod);
        layoutPayMethod = (LinearLayout) view;
        // Each listener is built with this fragment so it can reach the fragment's views, adapters
        // and methods.
        cancelButton.setOnClickListener(new TravelHelpClearListener(this));
        completeButton.setOnClickListener(new TravelHelpCompleteClickListener(this));
        emailSettingButton.setOnClickListener(new EmailSettingClickListener(this));
        tipList.addOnItemTouchListener(new TipItemTouchListener(this));
        adviceInput.addTextChangedListener(new FragmentTextWatcher(this, 2));
        payMethodView = (PayMethodView) (rootView.findViewById(R.id.view_paymethod));
        payMethodView.setCreditCardAction(new TravelHelpCreditCardAction(this));
        payMethodView.setOnClickListener(new PaySelectClickListener(this));
        // Assigned before the refreshPayMethod call at the end of this method, which reads
        // MPayIndex from it.
        prefs = this.activity.getSharedPreferences("BusSetting", Context.MODE_PRIVATE);
        BaseBundle bundle = this.getArguments();
        String workId = bundle.getString("workId");
        BaseActivity2 context = this.activity;
        // The DAO is opened only for this lookup and closed right after; history holds the record
        // matched by the workId argument.
        HistoryDao dao = new HistoryDao(context);
        dao.open();
        this.history = dao.findByWorkId(workId);
        dao.close();
        String str = bundle.getString("title");
        this.title = str;
        titleText.setText(str);
        // Only the complaint title shows the question-type section, and only the commend title
        // shows the tip section; any other title hides both.
        int tipVisibility = View.GONE;
        int typeVisibility;
        if (this.title.equals(this.app.getString(R.string.travel_help_rating_complain))) {
            typeVisibility = View.VISIBLE;
        } else {
            typeVisibility = View.GONE;
        }
        layoutType.setVisibility(typeVisibility);
        if (this.title.equals(this.app.getString(R.string.travel_help_rating_commend))) {
            tipVisibility = View.VISIBLE;
        }
        layoutTip.setVisibility(tipVisibility);
        // The lost-contact page never counts as having an existing comment, even when the record
        // holds one.
        boolean isLostContact = this.title.equals(this.app.getString(R.string.travel_help_find_lost_contact_cs));
        // A null getNewComplaintDriverComment() counts as no existing comment.
        this.hasExistingComment = !isLostContact && this.history.getNewComplaintDriverComment() != null && this.history.getNewComplaintDriverComment().length() > 0;

        // Complete starts disabled and dimmed to 0.6; updateCompleteState can enable it once
        // advice text exists.
        completeButton.setAlpha(0.6F);
        completeButton.setEnabled(false);
        TextView completeView = completeButton;
        String label;
        // Example: a commend page whose record already has a comment and 0 tips gets the give-tips
        // label; every other case shows the complete label.
        if (this.hasExistingComment && this.title.equals(this.app.getString(R.string.travel_help_rating_commend)) && this.history.getTips() == 0) {
            label = this.app.getString(R.string.rating_give_tips);
        } else {
            label = this.app.getString(R.string.call_case_open_complete);
        }

        completeView.setText(label);
        // A recorded tip replaces the list: with a tip of 40, @price in the cost-record text
        // becomes 40. The tip list is hidden so no second tip can be picked.
        if (this.history.getTips() > 0) {
            TextView tipView = tipText;
            label = this.app.getString(R.string.rating_give_tips_cost_record).replace("@price", String.valueOf(this.history.getTips()));
            tipView.setText(label);
            tipText.setVisibility(View.VISIBLE);
            tipList.setVisibility(View.GONE);
        }

        // Title to complaint type id: lost contact 65, complaint 48, other advice 69, any other
        // title 59.
        if (this.title.equals(this.app.getString(R.string.travel_help_find_lost_contact_cs))) {
            this.complaintTypeId = "65";
        } else if (this.title.equals(this.app.getString(R.string.travel_help_rating_complain))) {
            this.complaintTypeId = "48";
        } else if (this.title.equals(this.app.getString(R.string.travel_help_other_advice))) {
            this.complaintTypeId = "69";
        } else {
            this.complaintTypeId = "59";
        }

        // Outside the lost-contact page, each answer already stored on the record is shown and
        // locked, disabled and dimmed to 0.6. A null or empty stored value leaves that field
        // editable at full opacity.
        if (!this.title.equals(this.app.getString(R.string.travel_help_find_lost_contact_cs))) {
            String comment;
            if (this.history.getNewComplaintDriverComment() != null && this.history.getNewComplaintDriverComment().length() > 0) {
                comment = this.history.getNewComplaintDriverComment();
            } else {
                comment = "";
            }

            this.adviceInput.setText(comment);
            EditText adviceView = adviceInput;
            float adviceAlpha;
            if (this.history.getNewComplaintDriverComment() != null && this.history.getNewComplaintDriverComment().length() > 0) {
                adviceAlpha = 0.6F;
            } else {
                adviceAlpha = 1.0F;
            }

            adviceView.setAlpha(adviceAlpha);
            adviceInput.setEnabled(this.history.getNewComplaintDriverComment() == null || this.history.getNewComplaintDriverComment().length() <= 0);
            questionTypeList.setAlpha(this.history.getNewComplaintDriverTypeId() != null && this.history.getNewComplaintDriverTypeId().length() > 0 ? 0.6F : 1.0F);
            questionTypeList.setEnabled(this.history.getNewComplaintDriverTypeId() == null || this.history.getNewComplaintDriverTypeId().length() <= 0);
            ClickableRecyclerView recallView = recallList;
            float recallAlpha;
            if (this.history.getNewComplaintDriverRecallId() != null && this.history.getNewComplaintDriverRecallId().length() > 0) {
                recallAlpha = 0.6F;
            } else {
                recallAlpha = 1.0F;
            }

            recallView.setAlpha(recallAlpha);
            recallList.setEnabled(this.history.getNewComplaintDriverRecallId() == null || this.history.getNewComplaintDriverRecallId().length() <= 0);
        }

        // Fixed tip amounts offered in the tip list.
        ArrayList<Integer> tips = new ArrayList<Integer>(Arrays.asList(new Integer[]{20, 40, 60, 80}));
        BaseActivity2 owner = this.activity;
        if (this.history != null) {
            this.history.getTips();
        }
        tipAdapter = new TipAdapter(owner, tips);
        tipList.setAdapter(tipAdapter);
        // Each question type pairs an id with a label; the driver entry uses 48, the same id the
        // complaint page sends as its type.
        this.questionTypes = new ArrayList<LabeledValue>();
        ArrayList<LabeledValue> types = this.questionTypes;
        label = this.app.getString(R.string.rating_type_question_fare);
        LabeledValue entry = new LabeledValue("44", label);
        types.add(entry);
        types = this.questionTypes;
        label = this.app.getString(R.string.rating_type_question_driver);
        entry = new LabeledValue("48", label);
        types.add(entry);
        types = this.questionTypes;
        label = this.app.getString(R.string.rating_type_question_advice);
        entry = new LabeledValue("69", label);
        types.add(entry);
        String selectedValue;
        // In TravelHelpActivity the record's rating type id is preselected first. If there is
        // none, a selection kept from an earlier adapter survives a rebuilt view. Otherwise, and
        // outside that activity, nothing is preselected.
        if (this.activity instanceof TravelHelpActivity) {
            if (this.history != null && this.history.getRatingTypeId() != null && this.history.getRatingTypeId().length() > 0) {
                selectedValue = this.history.getRatingTypeId();
            } else if (this.typeAdapter != null) {
                selectedValue = this.typeAdapter.selectedValue;
            } else {
                selectedValue = "";
            }
        } else {
            selectedValue = "";
        }

        owner = this.activity;
        ArrayList<LabeledValue> items = this.questionTypes;
        boolean typeLocked;
        // The type list is locked once the record holds a rating type id.
        if (this.history != null && this.history.getRatingTypeId() != null && this.history.getRatingTypeId().length() > 0) {
            typeLocked = true;
        } else {
            typeLocked = false;
        }

        this.typeAdapter = new SelectListAdapter(owner, "type", items, selectedValue, typeLocked);
        questionTypeList.setAdapter(typeAdapter);
        // Recall options are none with id 0, phone with id 1, and an email entry built from its
        // label and the region's emailConfirmed flag.
        this.recallMethods = new ArrayList<LabeledValue>();
        recallMethods.add(new LabeledValue("0", this.app.getString(R.string.rating_response_method_none)));
        ArrayList<LabeledValue> recall = this.recallMethods;
        label = this.app.getString(R.string.rating_response_method_phone);
        entry = new LabeledValue("1", label);
        recall.add(entry);
        items = this.recallMethods;
        label = this.app.getString(R.string.rating_response_method_email);
        boolean emailEnabled = this.app.regionInfo.emailConfirmed;
        LabeledValue emailEntry = new LabeledValue(label, emailEnabled);
        items.add(emailEntry);

        // A lost-item recall that was already chosen hides the recall choice
        selectedValue = "";
        // Because && binds tighter than ||, a trip in state 7 or 100 takes this branch from any
        // activity and with any title. The lost-contact page in TravelHelpActivity is the other
        // way in. Every case needs a non-empty lost recall id, which becomes the selection and
        // hides the recall section.
        if ((this.activity instanceof TravelHelpActivity && this.title.equals(this.app.getString(R.string.travel_help_find_lost_contact_cs))
                || this.history.getState() == 7 || this.history.getState() == 100)
                && this.history.getNewComplaintLostRecallId() != null && this.history.getNewComplaintLostRecallId().length() > 0) {
            selectedValue = this.history.getNewComplaintLostRecallId();
            this.layoutRecall.setVisibility(View.GONE);
        } else if (this.activity instanceof TravelHelpActivity && !this.title.equals(this.app.getString(R.string.travel_help_find_lost_contact_cs))) {
            if (this.history.getRatingRecallId() != null && this.history.getRatingRecallId().length() > 0) {
                selectedValue = this.history.getRatingRecallId();
            } else if (this.recallAdapter != null) {
                selectedValue = this.recallAdapter.selectedValue;
            }
        }

        owner = this.activity;
        items = this.recallMethods;
        // Recall is locked only outside the lost-contact page, and only when the record already
        // has a rating recall id.
        boolean recallLocked = !this.title.equals(this.app.getString(R.string.travel_help_find_lost_contact_cs)) && this.history.getRatingRecallId() != null && this.history.getRatingRecallId().length() > 0;

        this.recallAdapter = new SelectListAdapter(owner, "recall", items, selectedValue, recallLocked);
        recallList.setAdapter(recallAdapter);
        // The payment row is filled last, after prefs and payMethodView are bound.
        this.refreshPayMethod();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MtaxiButton btnEmailSetting = emailSettingButton;
        // Re-read on each resume, so the label follows emailConfirmed when the user returns to
        // this screen.
        String emailSettingTitle = this.app.regionInfo.emailConfirmed ? this.app.getString(R.string.rating_email_setting) : this.app.getString(R.string.rating_none_email_setting);
        btnEmailSetting.setText(emailSettingTitle);
    }

    /**
     * If the recall list is on screen with nothing chosen, a hint dialog shows and nothing is
     * sent. Lost-contact and other-advice pages send a complaint; every other page sends a rated
     * comment. Both paths first show a waiting progress dialog, then run their task on a new
     * single-thread executor and leave the reply to the callback.
     */
    public final void submitFeedback() {
        String defaultContact;
        // isShown is false when the recall section or any ancestor is hidden, as after a recorded
        // lost recall, so that case skips the check.
        if (recallList.isShown() && this.recallAdapter.selectedValue.equals("")) {
            DialogHelper.showDialogForResult(this.activity, this.app.getString(R.string.note), this.app.getString(R.string.travel_help_recall_hint), this.app.getString(R.string.understand), new DismissListener());
        } else {
            if (this.title.equals(this.app.getString(R.string.travel_help_find_lost_contact_cs)) || this.title.equals(this.app.getString(R.string.travel_help_other_advice))) {
                defaultContact = "";
                // The contact is the region's email, or empty when none is set.
                StringBuilder sb = new StringBuilder(this.app.regionInfo.email.length() > 0 ? this.app.regionInfo.email : defaultContact);
                DialogHelper.showProgressDialog(this.activity, this.app.getString(R.string.waiting));
                TaxiApp app = this.app;
                ComplaintResultCallback callback = new ComplaintResultCallback(this, 3);
                ComplaintSubmitTask submitTask = new ComplaintSubmitTask();
                submitTask.app = app;
                submitTask.callback = callback;
                ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
                String contact = sb.toString();
                String content = this.adviceInput.getText().toString();
                String workId = this.history.getWorkId();
                String typeId = this.complaintTypeId;
                String recallId = recallAdapter.selectedValue;
                ComplaintSubmitTask.Params params = new ComplaintSubmitTask.Params();
                params.contact = contact;
                params.content = content;
                params.workId = workId;
                params.typeId = typeId;
                params.recallId = recallId;
                ComplaintSubmitTask.Params[] paramsArray = new ComplaintSubmitTask.Params[]{params};
                submitTask.executeOnExecutor(threadExecutor, paramsArray);
            } else {
                String rating;
                // The complaint page sends rating 1 and every other page 5. The same value goes
                // out as the text rating, as its parsed int turned back into text, and to
                // NoteSubmitCallback; for a complaint these are "1", "1" and 1.
                if (this.title.equals(this.app.getString(R.string.travel_help_rating_complain))) {
                    rating = "1";
                } else {
                    rating = "5";
                }

                int ratingValue = Integer.parseInt(rating);
                DialogHelper.showProgressDialog(this.activity, this.app.getString(R.string.waiting));
                TaxiApp taxiApp = this.app;
                NoteSubmitCallback submitCallback = new NoteSubmitCallback(this, ratingValue);
                CommentSubmitTask task = new CommentSubmitTask(taxiApp, submitCallback);
                String[] taskParams = new String[]{
                        this.history.getWorkId(), rating, String.valueOf(ratingValue), this.adviceInput.getText().toString(), this.app.regionInfo.memberId, this.typeAdapter.selectedValue, this.recallAdapter.selectedValue, this.history.getMid()
                };
                task.executeOnExecutor(Executors.newSingleThreadExecutor(), taskParams);
            }
        }
    }

    /**
     * Leaves the form: back to the previous page, or closes the screen when the form is the last
     * one.
     */
    public final void finishPage() {
        popBackStackOrFinish();
    }

    /**
     * Passing true always disables and dims the complete button. False enables it at full opacity
     * only when advice text is present, and leaves it as it was when the text is empty.
     */
    public final void updateCompleteState(boolean boolean1){
        if(boolean1){
            this.completeButton.setEnabled(false);
            this.completeButton.setAlpha(0.6F);
        }
        else {
            if (this.adviceInput.getText().length() > 0){
                this.completeButton.setEnabled(true);
                this.completeButton.setAlpha(1.0F);
            }
        }
    }

    public final void refreshPayMethod() {
        // With no methods loaded, loadPayMethod is asked to load them; the second null check
        // covers the case where that load still leaves none.
        if(this.app.selectedPayMethod == null){
            TaxiHelper.loadPayMethod(activity);
        }
        this.payMethodItems.clear();
        if(this.app.selectedPayMethod != null){
            if(this.app.selectedPayMethod.mMPayMethodItem != null){
                this.selectedPayMethod = (MPayMethodItem)this.app.selectedPayMethod.mMPayMethodItem.get(0);
                Iterator<MPayMethodItem> iter = this.app.selectedPayMethod.mMPayMethodItem.iterator();
                while (iter.hasNext()){
                    MPayMethodItem item = iter.next();
                    if(item.getmType() != 3){
                        this.payMethodItems.add(item);
                    }
                }
                // MPayIndex is used only when it falls inside the filtered list, else position 0.
                // With 3 entries, a stored 2 selects the third entry and a stored 5 falls back to
                // the first.
                int payMIndex = 0;
                if (this.payMethodItems.size() > this.prefs.getInt("MPayIndex", 0)) {
                    payMIndex = this.prefs.getInt("MPayIndex", 0);
                }

                this.selectedPayMethod = this.payMethodItems.get(payMIndex);
                // Choosing mpoint drops any pay card held before.
                if (this.selectedPayMethod.getmCode().equals("mpoint")) {
                    this.payCard = null;
                }

                this.payMethodView.bindPayMethodItem(
                        this.selectedPayMethod,
                        true,
                        null,
                        this.app
                );
                // The method code maps to payType: discount 3, signing 4, reimburse 5, anything
                // else 0.
                switch (this.selectedPayMethod.getmCode()) {
                    case "discount":
                        this.payType = 3;
                        break;
                    case "signing":
                        this.payType = 4;
                        break;
                    case "reimburse":
                        this.payType = 5;
                        break;
                    default:
                        this.payType = 0;
                        break;
                }
            }
        }

    }
}
