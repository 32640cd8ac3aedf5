/*
 * Shows the rating record of a past trip, passed in as a History extra, and lists its question
 * items fetched from the server. The advice box and complete button are set in onCreate and
 * updated again when RatingRecordTask returns. The callback then replaces the rating type and
 * recall ids with those of the first item, fills the list through setupRatingRecord, and disables
 * submission once three items of a type other than "65" are present. Text changes, touches and the
 * complete button are handled by separate listener classes that each receive this activity.
 */
package com.obtetec.gettaxi.callcar;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity2;
import unnamed.CloseActivityClickListener;
import unnamed.QuestionRecord;
import unnamed.RatingRecordAdapter;
import unnamed.RatingRecordTask;
import unnamed.RatingSubmitTextListener;
import unnamed.ResultCallback5;

public class RatingRecordActivity extends BaseActivity2 {

    /**
     * The trip record from the "history" intent extra; onCreate dereferences it, so the extra must
     * be present.
     */
    public History history;
    public NestedScrollView scrollView;
    public MtaxiButton backButton;
    public EditText adviceEdit;
    public LinearLayout adviceLayout;
    public MtaxiButton completeButton;
    public ClickableRecyclerView ratingRecordList;
    /**
     * Items from the last fetch; null until RatingRecordTask returns a non-empty list.
     */
    public ArrayList<QuestionRecord> ratingItems;
    /**
     * Both ids start out from the history and are overwritten by the first fetched item's type and
     * recall.
     */
    public String ratingTypeId; //評分類型
    public String ratingRecallId;
    public String remark;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_record);
        backButton = (MtaxiButton) findViewById(R.id.btn_back);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        completeButton = (MtaxiButton) findViewById(R.id.btn_complete);
        adviceEdit = (EditText) findViewById(R.id.edit_advice);
        adviceLayout = (LinearLayout) findViewById(R.id.layout_advice);
        ratingRecordList = (ClickableRecyclerView) findViewById(R.id.recycler_rating_record);

        adviceEdit.addTextChangedListener(new RatingSubmitTextListener(this));
        adviceEdit.setOnTouchListener(new RatingScrollListener(this));

        backButton.setOnClickListener(new CloseActivityClickListener(this));
        completeButton.setOnClickListener(new RatingSubmitClickListener2(this));

        //initial button
        history = (History) getIntent().getSerializableExtra("history");
        // The button starts dimmed to 0.6 and disabled; the fetch callback may later dim it to 0.7
        // while keeping it disabled.
        completeButton.setAlpha(0.6F);
        completeButton.setEnabled(false);

        // 未評分或建立超過七天時隱藏建議欄
        if (history.getRating() == DEFAULT_VALUE || getDaysSinceCreated() + 1L > 7L) {
            // Days are truncated, so a record 6 days 23 hours old gives 6 + 1 = 7 and keeps the
            // box, while one 7 full days old gives 8 and hides it.
            adviceLayout.setVisibility(View.GONE);
        } else {
            adviceLayout.setVisibility(View.VISIBLE);
        }

        ratingTypeId = history.getRatingTypeId();
        ratingRecallId = history.getRatingRecallId();

        // remark holds the region's remark text, or an empty string when that text is empty.
        StringBuilder stringBuilder = new StringBuilder(app.regionInfo.remark.length() > 0?app.regionInfo.remark:"");
        remark = stringBuilder.toString();
        // The request is sent right after setup and carries whatever text the advice box holds at
        // this moment.
        fetchRatingItems();
    }

    /**
     * Returns the whole days between the record's creation time and now, truncated toward zero by
     * TimeUnit. For example, 36 hours gives 1. It is 0 when history is null, and negative once the
     * creation time is at least a day in the future.
     */
    public final long getDaysSinceCreated() {
        long diff;
        long days = 0L;
        if(history != null) {
            // The Date constructor treats getCreateTime as epoch milliseconds.
            Date createTime = new Date(history.getCreateTime());
            Calendar createCalendar = Calendar.getInstance();
            createCalendar.setTime(createTime);
            Date currentDate = new Date();
            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.setTime(currentDate);
            diff = todayCalendar.getTimeInMillis() - createCalendar.getTimeInMillis();
            days = TimeUnit.MILLISECONDS.toDays(diff);
        }
        return days;
    }

    private void setupRatingRecord() {
        // A null or empty item list leaves the list view unchanged.
        if (ratingItems != null && ratingItems.size() > 0) {
            history.getRatingRecallId();
            RatingRecordAdapter ratingRecordAdapter = new RatingRecordAdapter(this, ratingItems);
            ratingRecordList.setAdapter(ratingRecordAdapter);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.grow_from_top);
            // Resetting and clearing first lets the grow animation replay each time the list is
            // set up.
            anim.reset();
            ratingRecordList.clearAnimation();
            ratingRecordList.startAnimation(anim);
        }
    }

    public final void fetchRatingItems() {
        TaxiApp app = this.app;
        // Runs with the task's result; the cast expects a list of QuestionRecord.
        ResultCallback5 callback = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                ArrayList<QuestionRecord> ratingItems = (ArrayList<QuestionRecord>) result;
                if (ratingItems != null && ratingItems.size() > 0) {
                    RatingRecordActivity.this.ratingItems = ratingItems;
                    // The first item's type and recall ids replace the ones read from the history.
                    RatingRecordActivity.this.ratingTypeId = ratingItems.get(0).type;
                    RatingRecordActivity.this.ratingRecallId = ratingItems.get(0).recall;
                    setupRatingRecord();

                    int countRating = 0;

                    // Items of type "65" are not counted. When the third other item is reached,
                    // the button is dimmed to 0.7 and disabled and the advice box is hidden; later
                    // items change nothing more.
                    for (QuestionRecord obj : ratingItems) {
                        if (!obj.type.equals("65")) {
                            countRating++;

                            // 已有三個非 65 類型的項目時停用送出並隱藏建議欄
                            if (countRating == 3) {
                                completeButton.setAlpha(0.7F);
                                completeButton.setEnabled(false);
                                adviceLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        };
        RatingRecordTask connect = new RatingRecordTask();
        connect.app = app;
        connect.callback = callback;
        // Each call creates a new single-thread executor for its one task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        RatingRecordTask.Params[] params = new RatingRecordTask.Params[1];
        String remark = this.remark;
        String advice = this.adviceEdit.getText().toString();
        String orderId = this.history.getWorkId();
        // The request takes the type and recall ids from the history, not from the fields, which
        // an earlier fetch may have replaced.
        String ratingTypeId = this.history.getRatingTypeId();
        String ratingRecallId = this.history.getRatingRecallId();
        RatingRecordTask.Params param = new RatingRecordTask.Params();
        param.remark = remark;
        param.advice = advice;
        param.workId = orderId;
        param.ratingTypeId = ratingTypeId;
        param.ratingRecallId = ratingRecallId;
        params[0] = param;
        connect.executeOnExecutor(executor, params);
    }

}
