/*
 * Binds a RecyclerView list of Condition items, where some items are section headers and the rest
 * are condition rows showing an icon, a name, a description, a tip button, a stop button, an info
 * button and fare text. Before binding, the caller must fill the public fields: context2, app,
 * activity, the fare maps, descMap, dynamicFlagMap, busyBfleetIds and the tip state.
 * onBindViewHolder reads those fields for every row, and findFare supplies the estimate for rows
 * that are not pre-fare. selectCondition and setTipText change the shared selection or tip state,
 * then call notifyDataSetChanged so that every visible row is rebound with the new values. A
 * selection is always the pair of condition code and bfleet id, and both must match for a row to
 * count as selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.EstimateFare;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.PreFare;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.StrikeThroughSpanTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * Keeps the selection, the tip amounts and the measured row height in public fields, which
 * onBindViewHolder, selectCondition, setTipText and findFare all read or write.
 */
public final class CallCarConditionAdapter extends BaseListAdapter<Condition, RecyclerView.ViewHolder> {
    public CallCarActivity activity;
    public String selectedName;   //已選擇的條件選項
    public String selectedCode;   //已選擇的條件選項
    public String selectedBfleetId;   //已選擇的品牌service id
    public String selectedType;   //已選擇的媒合條件
    /**
     * Overwritten on every bind of a condition row, so it refers to the most recently bound row,
     * which is not necessarily the selected one.
     */
    public ConditionViewHolder holder;
    /**
     * Used for resources, Glide, SharedPreferences and the tip strings, so it must be set before
     * any bind or any setTipText call.
     */
    public Context context2;
    public TaxiApp app;
    /**
     * Keyed by "bfleetId_dynamicFlag", the key that findFare builds, for example "B1_0_".
     */
    public HashMap<String, EstimateFare> fareMap;        //試算費用
    /**
     * Outer key is the bfleet id and inner key is the condition code; it is read only for
     * conditions where isPreFare() is true.
     */
    public HashMap<String, HashMap<String, PreFare>> preFareMap;        //試算費用
    public String tipText;
    public String preFareTipText;
    /**
     * Tip amount parsed in setTipText for conditions that are not pre-fare; 0 means no tip has
     * been chosen.
     */
    public int tipFare;
    /**
     * Same as tipFare, but used for pre-fare conditions; setTipText keeps the two apart.
     */
    public int preFareTipFare;
    /**
     * Prepended to every row's description text, including rows whose description lookup is empty.
     */
    public String descPrefix;
    /**
     * Maps a condition's descId to its description text.
     */
    public HashMap<String, String> descMap;
    /**
     * Maps a bfleet id to a dynamic fare flag, which findFare may use in place of the condition's
     * own flag.
     */
    public HashMap<String, String> dynamicFlagMap;
    public ArrayList<String> busyBfleetIds;          // 可顯示「暫時繁忙」欄位的 BfleetId
    public boolean hideActions;          //隱藏費用等資訊
    /**
     * Index of the selected row; onBindViewHolder and selectCondition set it when code and bfleet
     * id both match, and nothing resets it when the selection later matches no row.
     */
    public int selectedPosition;
    /**
     * Height of the selected row, measured during binding; 0 means it has not been measured yet.
     */
    public int measuredHeight;
    /**
     * When true, the selected row's description may show up to 15 lines instead of 2;
     * selectCondition resets it to false.
     */
    public boolean expanded;

    public CallCarConditionAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final Context context = context2;
        TaxiApp app = this.app;

        // The cast is safe because getItemViewType returns 4 for section items, and
        // onCreateViewHolder creates a SectionViewHolder for that type.
        if (items.get(position).isSection()) {
            ((SectionViewHolder) viewHolder).textSectionTitle.setText(items.get(position).getSectionTitle());
        } else {
            Condition condition = items.get(position);
            // Records the position only when both the code and the bfleet id match; a row whose
            // bfleet id is null is never recorded, even if its code matches.
            if (condition.getCode().equals(selectedCode)) {
                if (condition.getBfleetId() != null && condition.getBfleetId().equals(selectedBfleetId)) {
                    selectedPosition = position;
                }
            }

            holder = (ConditionViewHolder) viewHolder;
            //選條件 tip按鈕
            if (isSelectable(condition)) {
                holder.btnTip.setOnClickListener(new TipClickListener(this));
                holder.btnInfo.setOnClickListener(new InfoClickListener(this, condition));
            }

            // Outside Chinese locales, the display name of certain coupon codes is replaced with a
            // localized string. setName changes the Condition itself, so selectCondition and later
            // binds read the replaced name. One value of the appTypeNew resource chooses the
            // string variants ending in _173.
            if (!app.getLocale().contains("zh")) {
                if ("173".equals(app.getString(R.string.appTypeNew))) {
                    switch (condition.getCode()) {
                        case "coupon_F70_drvPay_Super":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_F70_drvPay_Super_173));
                            break;
                        case "coupon_I80_drvPay_Diamond":
                        case "coupon_I80_drvPay_Diamond_taichung":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_I80_drvPay_Diamond_173));
                            break;
                        case "coupon_AG_drvPay_vip":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_AG_drvPay_vip_173));
                            break;
                        case "coupon_B_compPay_Mtaxi":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_B_compPay_Mtaxi));
                            break;
                    }
                } else {
                    // This branch also renames voucher_mtaxi, which the branch above leaves
                    // unchanged.
                    switch (condition.getCode()) {
                        case "coupon_F70_drvPay_Super":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_F70_drvPay_Super));
                            break;
                        case "coupon_I80_drvPay_Diamond":
                        case "coupon_I80_drvPay_Diamond_taichung":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_I80_drvPay_Diamond));
                            break;
                        case "voucher_mtaxi":
                            condition.setName(app.getString(R.string.call_car_condition_voucher_mtaxi));
                            break;
                        case "coupon_AG_drvPay_vip":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_AG_drvPay_vip));
                            break;
                        case "coupon_B_compPay_Mtaxi":
                            condition.setName(app.getString(R.string.call_car_condition_coupon_B_compPay_Mtaxi));
                            break;
                    }
                }
            }
            //選定的條件變框特別顯示
                Drawable CodeDrawable =null;
                // The highlighted frame needs both the selected code and the selected bfleet id to
                // match; every other row gets the gray frame.
                if (selectedCode != null && selectedCode.equals(condition.getCode())&& selectedBfleetId != null && selectedBfleetId.equals(condition.getBfleetId())) {
                    CodeDrawable = context.getResources().getDrawable(R.drawable.background_main_stroke_white_bg_round_corner_50);
                } else {
                    CodeDrawable = context.getResources().getDrawable(R.drawable.background_gray_canvas_stroke_round_corner);
                }
            holder.layoutCondition.setBackground(CodeDrawable);

            // Conditions that cannot be called are dimmed to 30% opacity on both the icon and the
            // name.
            holder.imgCondition.setAlpha(isSelectable(condition) ? 1.0f : 0.3f);
            holder.textCondition.setAlpha(isSelectable(condition) ? 1.0f : 0.3f);
            Glide.with(context).load(condition.getIconUrl()).into(holder.imgCondition);
            holder.textCondition.setText(condition.getName());
            // The effective tip is the user tip when it is above the condition's autotip, and the
            // autotip otherwise. For example, a user tip of 0 with autotip 20 gives 20, 10 with 20
            // gives 20, and 30 with 20 gives 30. selectCondition repeats this rule, so the two
            // must stay in step.
            int tipFare = condition.isPreFare() ? preFareTipFare : this.tipFare;
            if (tipFare <= 0 || tipFare <= condition.getAutotip()) {
                tipFare = condition.getAutotip();
            }
            String conditionName =condition.getName();
            // "@tip" in the name is replaced with the formatted tip string, or removed entirely
            // when the effective tip is 0.
            if(conditionName.contains("@tip")){
                    conditionName = conditionName.replace("@tip", tipFare > 0 ? activity.getString(R.string.call_car_condition_name_tip).replace("@tip", String.valueOf(tipFare)) : "");
                holder.textCondition.setText(conditionName);
            }

            //後端有回傳才顯示
            String rewardMsg ="";
            // A reward message is taken only from a pre-fare entry whose isReward is true and
            // whose message is not null.
            if(condition.isPreFare() && preFareMap != null && condition.getBfleetId() != null
                    && preFareMap.get(condition.getBfleetId())!=null
                    && preFareMap.get(condition.getBfleetId()).get(condition.getCode())!=null){
                PreFare preFare = preFareMap.get(condition.getBfleetId()).get(condition.getCode());
                if(preFare != null && preFare.isReward() && preFare.getRewardMsg() !=null){
                    rewardMsg = preFare.getRewardMsg();
                }
            }

            // The reward replaces the text between the first '(' and the last ')'. For example,
            // "Name(old)" with reward "R" gives l1=4 and l2=8, so the result is "Name(" + "R" +
            // ")" = "Name(R)". A name without brackets becomes "Name(R)" as well.
            if(rewardMsg.length()>0){
                int l1 = conditionName.indexOf('(');
                int l2 = conditionName.lastIndexOf(')');

                if(l1 >= 0 && l2 > l1 ){
                    conditionName = conditionName.substring(0, l1+1) + rewardMsg + conditionName.substring(l2);
                }else{
                    conditionName =conditionName + "(" + rewardMsg + ")";
                }
                holder.textCondition.setText(conditionName);
            }            //括號內文字縮小

            // Shrinks everything from the first '(' to the end of the name to 75% size, but only
            // if some text follows that '('. For "Name(R)", strs[0] is "Name", so the span covers
            // indices 4 to 7.
            if(conditionName.contains("(")){
                String [] strs = conditionName.split("\\(");
                SpannableString spannableString = new SpannableString(conditionName);
                RelativeSizeSpan smallTextSize=new RelativeSizeSpan(0.75f);
                if (strs.length > 1 && strs[1].length()>0) {
                    spannableString.setSpan(smallTextSize, strs[0].length(),conditionName.length(),0);
                }
                holder.textCondition.setText(spannableString);
            }




            // 選車條件說明欄位
            holder.textDesc.setText((descMap != null && descMap.containsKey(condition.getDescId()) && descMap.get(condition.getDescId()).length() > 0) ? descMap.get(condition.getDescId()) : "");
            // The prefix is added before the length check on the next line, so a non-empty prefix
            // keeps the description visible on selectable rows even when descMap has no entry.
            holder.textDesc.setText(descPrefix + holder.textDesc.getText());
            holder.textDesc.setVisibility(holder.textDesc.getText().toString().length() == 0 || !isSelectable(condition) ? View.GONE : View.VISIBLE);
            // Up to 15 lines only when the row is expanded and selected; every other row is
            // clamped to 2 lines.
            holder.textDesc.setMaxLines(expanded && selectedCode != null && selectedCode.equals(condition.getCode()) && selectedBfleetId != null && selectedBfleetId.equals(condition.getBfleetId()) ? 15 : 2);

            //小費按鈕
            holder.btnTip.setVisibility(isSelectable(condition) && selectedCode != null && selectedCode.equals(condition.getCode()) && selectedBfleetId != null && selectedBfleetId.equals(condition.getBfleetId()) && ("Y".equals(condition.getTipKey())||("B".equals(condition.getTipKey())&&(condition.isShowBusy(busyBfleetIds)||(System.currentTimeMillis() - context.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getLong("last_no_car", 0) < 1800000L)))) ? View.VISIBLE : View.GONE);
            // Text is chosen in this order: the stored tip text from setTipText, then the autotip
            // string filled with the effective tipFare, then the plain tip title.
            String currentTipText = condition.isPreFare() ? preFareTipText : tipText;
            if (currentTipText != null && !currentTipText.isEmpty()) {
                holder.btnTip.setText(currentTipText);
            } else if (condition.getAutotip() > 0) {
                holder.btnTip.setText(context.getString(condition.isPreFare() ? R.string.call_car_confirm_tip_pre_fare : R.string.call_car_confirm_tip).replace("@tips", String.valueOf(tipFare)));
            } else {
                holder.btnTip.setText(app.getString(R.string.call_car_tip_title_new));
            }

            //不可叫車
            holder.btnStop.setVisibility(isSelectable(condition) ? View.GONE : View.VISIBLE);
            holder.btnStop.setOnClickListener(new StopClickListener(this, condition));

            //詳細說明
            holder.btnInfo.setVisibility(isSelectable(condition) && condition.getDescriptionUrl().length() > 0 ? View.VISIBLE : View.GONE);
            //即時費用
            holder.textEstimate.setVisibility(isSelectable(condition) && !hideActions ? View.VISIBLE : View.INVISIBLE);
            //原價
            holder.textOldFare.setVisibility(isSelectable(condition) && !hideActions ? View.VISIBLE : View.GONE);
            //里程
            holder.textDuration.setVisibility(isSelectable(condition) && !hideActions ? View.VISIBLE : View.GONE);

            EstimateFare fare = findFare(condition);

            // This branch handles conditions that are not pre-fare and have a fare found by
            // findFare; pre-fare conditions go to the preFareMap branch below.
            if (!condition.isPreFare() && fare != null) {
                holder.textEstimate.setTextColor(app.getResources().getColor(R.color.text_normal));


                // A reward applies only if the condition is flagged as a reward and the fare has a
                // non-empty reward message. Otherwise the newFareMsg is used, which may be null or
                // empty and then falls through to the min/max display.
                boolean isReward = condition.isReward() && !fare.getRewardFareMsg().isEmpty();
                String rewardFareMsg = "";
                if (isReward) {
                    rewardFareMsg = fare.getRewardFareMsg().replace("\\n", "\n");//\n 可能會是字串
                }else{
                    rewardFareMsg = fare.getNewFareMsg();
                }
                boolean showAmtMsg = isSelectable(condition) && !hideActions;

                // For a reward message with a line break, the first line becomes the estimate and
                // the remainder becomes the old-fare line, drawn with a transparent paint color.
                if (isReward && rewardFareMsg.contains("\n")) {
                    int sep = rewardFareMsg.indexOf('\n');
                    holder.textEstimate.setText(rewardFareMsg.substring(0, sep));
                    holder.textOldFare.setText(rewardFareMsg.substring(sep + 1));
                    holder.textOldFare.setPaintColor(context.getColor(R.color.transparent));
                    holder.textOldFare.setVisibility(showAmtMsg ? View.VISIBLE : View.GONE);
                } else if (rewardFareMsg != null && !rewardFareMsg.isEmpty()) {
                    // Expected form is "amount&promo\ndescription". For "200&250\ncar", the
                    // estimate shows "200" and the old-fare line shows "250" in orange. Without a
                    // promo, a description containing '&' is shown in orange with the '&' removed,
                    // and any other description is shown with a transparent paint.
                    int l1 = rewardFareMsg.indexOf('\n');
                    String myCarDesc = (l1 >= 0) ? rewardFareMsg.substring(l1 + 1) : "";
                    String _amtMsg = (l1 >= 0) ? rewardFareMsg.substring(0, l1) : rewardFareMsg;
                    String tmpAmt[] = _amtMsg.split("&");

                    // textEstimate: always show fare part (before &)
                    holder.textEstimate.setText(tmpAmt.length > 0 ? tmpAmt[0] : "");

                    // textOldFare: check price[1] (after &) for promotion, then description part
                    if (tmpAmt.length > 1 && tmpAmt[1].length() > 0) {
                        holder.textOldFare.setText(tmpAmt[1]);
                        holder.textOldFare.setPaintColor(context.getColor(R.color.Orange));
                        holder.textOldFare.setVisibility(showAmtMsg ? View.VISIBLE : View.GONE);
                    } else if (myCarDesc.contains("&")) {
                        holder.textOldFare.setText(myCarDesc.replace("&", ""));
                        holder.textOldFare.setPaintColor(context.getColor(R.color.Orange));
                        holder.textOldFare.setVisibility(showAmtMsg ? View.VISIBLE : View.GONE);
                    } else if (myCarDesc.length() > 0) {
                        holder.textOldFare.setText(myCarDesc);
                        holder.textOldFare.setPaintColor(context.getColor(R.color.transparent));
                        holder.textOldFare.setVisibility(showAmtMsg ? View.VISIBLE : View.GONE);
                    } else {
                        holder.textOldFare.setVisibility(View.GONE);
                    }
                } else {
                    // When there is no message, shows the min-max range, or the single min value
                    // when min and max are equal, with the meter note on the old-fare line.
                    String minFareStr = app.getString(R.string.call_car_estimate_fare_range_0_).replace("@price", String.valueOf(fare.getMinFare()));
                    String fareMsg = fare.getMinFare() != fare.getMaxFare() ? app.getString(R.string.call_car_estimate_fare_range).replace("@min_fare", String.valueOf(fare.getMinFare())).replace("@max_fare", String.valueOf(fare.getMaxFare())) : minFareStr;
                    holder.textEstimate.setText(fareMsg);
                    holder.textOldFare.setText(app.getString(R.string.call_car_estimate_fare_meter_msg));
                    holder.textOldFare.setPaintColor(context.getColor(R.color.transparent));
                }

                // 跑馬燈(字串捲動)
                holder.textEstimate.setSelected(true);

                // 分隔
                fare.getFareMsg().split("\\),");
                // The duration line comes straight from the fare's offMsg.
                holder.textDuration.setText(fare.getOffMsg());

            } else if (condition.isPreFare() && preFareMap != null && condition.getBfleetId() != null && preFareMap.containsKey(condition.getBfleetId()) && preFareMap.get(condition.getBfleetId()) != null && preFareMap.get(condition.getBfleetId()).get(condition.getCode()) != null) {
                PreFare preFare = preFareMap.get(condition.getBfleetId()).get(condition.getCode());

                holder.textEstimate.setTextColor(app.getResources().getColor(R.color.text_normal));
                // Logs the raw pre-fare values and whether fare and old_fare differ, for this one
                // code only.
                if ("fix0_auto_cond".equals(condition.getCode())) {
                    Log.i("GachaPreFareTrace", "[ADAPTER_RENDER]"
                        + " bfleetId=" + condition.getBfleetId()
                        + " preFare.fare=" + preFare.getFare()
                        + " preFare.old_fare=" + preFare.getOldFare()
                        + " preFare.fareMsg=" + preFare.getFareMsg()
                        + " preFare.dynamic_flag=" + preFare.getDynamicFlag()
                        + " willShowDiscount=" + (preFare.getFareMsg() != null && preFare.getFare() != preFare.getOldFare()));
                }
                // The duration is taken from the last ')'-separated piece of fareMsg. For "A(B)C",
                // the pieces are "A(B" and "C", giving "C". For "A(B)", split drops the trailing
                // empty piece and leaves one piece, so the "元" split below is tried instead.
                if (preFare.getFareMsg() != null) {
                    if (preFare.getFareMsg().contains(")")) {
                        String conStrs[] = preFare.getFareMsg().split("\\)");
                        holder.textDuration.setText(conStrs[conStrs.length - 1].replace(")", ""));
                        if (conStrs.length == 1) {
                            String conStrs2[] = preFare.getFareMsg().split("元");
                            // Applies only when splitting on "元" gives exactly 4 pieces and the
                            // third contains "下車". That third piece is then split on '('. For
                            // "X下車(Y", both setText calls end up showing "X下車".
                            if (conStrs2.length == 4 && conStrs2[2].contains("下車")) {
                                conStrs2 = conStrs2[2].split("\\(");
                                holder.textDuration.setText(conStrs2[0]);
                                if (conStrs2.length > 1) {
                                    holder.textDuration.setText(conStrs2[conStrs2.length - 2].replace(")", ""));
                                }
                            }
                        }
                    } else {
                        // Without ')', the duration is the last piece after splitting on "元". For
                        // "100元30分", that is "30分".
                        String conStrs[] = preFare.getFareMsg().split("元");
                        holder.textDuration.setText(conStrs[conStrs.length - 1].replace(")", ""));
                    }
                    // The first line of amtMsg becomes the estimate. The promotion is the text
                    // between the first two '&' after the line break, so "Plan\nx&Promo&y" gives
                    // "Promo". With no line break or fewer than two '&', the old-fare line is
                    // hidden.
                    if (preFare.getAmtMsg() != null && preFare.getAmtMsg().length() > 0) {
                        String amtMsg = preFare.getAmtMsg();
                        int l1 = amtMsg.indexOf('\n');
                        String planDesc = (l1 >= 0) ? amtMsg.substring(0, l1) : amtMsg;
                        holder.textEstimate.setText(planDesc);
                        String promotionText = null;
                        if (l1 >= 0) {
                            String remaining = amtMsg.substring(l1 + 1);
                            int a1 = remaining.indexOf('&');
                            int a2 = (a1 >= 0) ? remaining.indexOf('&', a1 + 1) : -1;
                            if (a2 > a1) {
                                promotionText = remaining.substring(a1 + 1, a2);
                            }
                        }
                        if (promotionText != null && promotionText.length() > 0) {
                            holder.textOldFare.setText(promotionText);
                            holder.textOldFare.setPaintColor(context.getColor(R.color.Orange));
                            holder.textOldFare.setVisibility(isSelectable(condition) && !hideActions ? View.VISIBLE : View.GONE);
                        } else {
                            holder.textOldFare.setVisibility(View.GONE);
                        }
                    } else {
                        // Without amtMsg, a discount is shown when fare and old fare differ: the
                        // old fare goes in orange and the new fare becomes the estimate. When they
                        // are equal, only the fare is shown.
                        if (preFare.getFare() != preFare.getOldFare()) {
                            holder.textOldFare.setText(app.getString(R.string.booking_detail_bottom_fee).replace("@price", String.valueOf(preFare.getOldFare())));
                            holder.textOldFare.setPaintColor(context.getColor(R.color.Orange));
                            holder.textEstimate.setText(app.getString(R.string.booking_detail_bottom_fee).replace("@price", String.valueOf(preFare.getFare())));
                        } else {
                            holder.textEstimate.setText(app.getString(R.string.booking_detail_bottom_fee).replace("@price", String.valueOf(preFare.getFare())));
                            holder.textOldFare.setVisibility(View.GONE);
                        }
                    }
                }
                holder.textEstimate.setClickable(false);
            }
            else if ("fix0_auto_cond".equals(condition.getCode()) && condition.isPreFare()) {
                holder.textEstimate.setText("");
                holder.textEstimate.setVisibility(View.INVISIBLE);
                holder.textOldFare.setVisibility(View.GONE);
                holder.textDuration.setText("");
                holder.textDuration.setVisibility(View.GONE);
                Log.i("GachaPreFareTrace", "[ADAPTER_RENDER_MISS]"
                    + " bfleetId=" + condition.getBfleetId()
                    + " preFareMap==null=" + (preFareMap == null)
                    + " containsBfleetId=" + (preFareMap != null && preFareMap.containsKey(condition.getBfleetId()))
                    + " innerMapNull=" + (preFareMap != null && preFareMap.get(condition.getBfleetId()) == null)
                    + " codeEntryNull=" + (preFareMap != null && preFareMap.get(condition.getBfleetId()) != null && preFareMap.get(condition.getBfleetId()).get(condition.getCode()) == null));
            }

            // Measures only the selected row, and only when no height is stored yet or the row is
            // expanded, so the stored height follows the longer description. measure(0, 0) passes
            // UNSPECIFIED specs, so the row takes its natural height.
            if (selectedPosition == position && (measuredHeight == 0 || expanded)) {
                viewHolder.itemView.measure(0, 0);
                measuredHeight = viewHolder.itemView.getMeasuredHeight();
            }
        }
    }

    /**
     * Stores the new selection, finds the first row matching both code and bfleet id, and builds
     * its display name with the tip. It then schedules a scroll, updates the activity's call text,
     * may start an activity fare query, and rebinds all rows. With no items, only the fields are
     * set and the list is notified.
     */
    public final void selectCondition(String bfleetId, String code) {
        final CallCarActivity _activity = activity;
        expanded = false;
        selectedBfleetId = bfleetId;
        selectedCode = code;

        if (getItemCount() > 0) {
            for (int i = 0; i < getItemCount(); i++) {
                // The first row matching both code and bfleet id wins; rows with a null bfleet id
                // are skipped.
                if (items.get(i).getCode().equals(code) && items.get(i).getBfleetId() != null && items.get(i).getBfleetId().equals(bfleetId)) {
                    selectedPosition = i;
                    Condition condition = items.get(i);
                    String conditionName = condition.getName();
                    if(conditionName.contains("@tip")){
                        // Same effective-tip rule as in onBindViewHolder. For example, a user tip
                        // of 10 with autotip 20 puts 20 into the name.
                        int tipFare = condition.isPreFare() ? preFareTipFare : this.tipFare;
                        if (tipFare <= 0 || tipFare <= condition.getAutotip()) {
                            tipFare = condition.getAutotip();
                        }
                        conditionName = conditionName.replace("@tip", tipFare > 0 ? activity.getString(R.string.call_car_condition_name_tip).replace("@tip", String.valueOf(tipFare)) : "");
                    }
                    selectedName = conditionName;
                    // For index 1, the scroll task gets 0 as its first argument instead of the
                    // position.
                    if (selectedPosition == 1) {
                        // new Handler() binds to the calling thread's Looper, so this must run on
                        // a thread that has one. The scroll runs 400 ms later.
                        new Handler().postDelayed(new ScrollToPositionTask(_activity, 0, selectedPosition), 400);
                    } else {
                        new Handler().postDelayed(new ScrollToPositionTask(_activity, selectedPosition, selectedPosition), 400);
                    }
                    break;
                }
            }

            // Falls back to the name of the session's selected condition, and then to an empty
            // string, when no name was built.
            String selectedConditionName = selectedName != null && selectedName.length() > 0 ? selectedName : (
                    null != AppSession.dispatchInfo.getSelectedCondition() ? AppSession.dispatchInfo.getSelectedCondition().getName() : ""
            );
            _activity.textCallTaxi.setText(selectedConditionName + " " + _activity.appContext.getString(R.string.call_car_call_taxi));
            CallCarActivity.onConditionSelected();
            _activity.refreshConditionState();
            // Runs only when the session has an origin with a location and a selected condition
            // with a non-empty actId.
            if (null != AppSession.dispatchInfo.getOrigin() && null != AppSession.dispatchInfo.getOrigin().getLocation() && null != AppSession.dispatchInfo.getSelectedCondition() && null != AppSession.dispatchInfo.getSelectedCondition().getActId() && AppSession.dispatchInfo.getSelectedCondition().getActId().length() > 0) {
                String actId = AppSession.dispatchInfo.getSelectedCondition().getActId();
                // Cache key of the form "actId|country|lat|lng". A new query starts only when none
                // has started yet or the key differs from the last one, so reselecting at the same
                // place does not query again.
                String cacheActItem = actId + "|"
                + AppSession.dispatchInfo.getOrigin().getCountry() + "|"
                + AppSession.dispatchInfo.getOrigin().getLocation().latitude + "|"
                + AppSession.dispatchInfo.getOrigin().getLocation().longitude;

                if (!_activity.actQueryStarted || !cacheActItem.equals(_activity.lastActQueryKey)) {
                    _activity.actQueryStarted = true;
                    _activity.lastActQueryKey = cacheActItem;
                    FareQueryTask task = new FareQueryTask();
                    task.callback = new ServiceFeeCallback(_activity);
                    FareQueryTask.FareQueryParams params = new FareQueryTask.FareQueryParams();
                    params.actId = actId;
                    params.country = AppSession.dispatchInfo.getOrigin().getCountry();
                    params.latitude = AppSession.dispatchInfo.getOrigin().getLocation().latitude;
                    params.longitude = AppSession.dispatchInfo.getOrigin().getLocation().longitude;
                    // Each query runs on a newly created single-thread executor, and
                    // ServiceFeeCallback receives the result for the activity.
                    task.executeOnExecutor(Executors.newSingleThreadExecutor(), params);
                }
            }

            _activity.refreshCallButton();
        }

        notifyDataSetChanged();
    }

    /**
     * Non-empty text is formatted into the confirm-tip string and parsed as the tip amount.
     * Integer.valueOf throws NumberFormatException for text that is not a number. Null or empty
     * text clears the pre-fare or regular tip to "" and 0. Pre-fare and regular tips are stored
     * separately because rows choose between them by isPreFare.
     */
    public final void setTipText(String text, boolean isPreFare) {
        final boolean _isPreFare = isPreFare;
        final Context context = context2;

        if (null != text && text.length() > 0) {
            SpannableStringBuilder tipText = new SpannableStringBuilder();
            String str = _isPreFare ? context.getString(R.string.call_car_confirm_tip_pre_fare).replace("@tips", text) : context.getString(R.string.call_car_confirm_tip).replace("@tips", text);
            tipText.append((CharSequence) str);
            if (_isPreFare) {
                preFareTipText = tipText.toString();
                preFareTipFare = Integer.valueOf(text);
            } else {
                this.tipText = tipText.toString();
                tipFare = Integer.valueOf(text);
            }
        } else if (_isPreFare) {
            preFareTipText = "";
            preFareTipFare = 0;
        } else {
            // Here tipText refers to the field, because the local builder of the same name exists
            // only inside the first branch.
            tipText = "";
            tipFare = 0;
        }

        notifyDataSetChanged();
    }

    /**
     * Looks up the fare under "bfleetId_flag", with a fallback to the "_0_" key. For example,
     * bfleet "B1" with its own flag "0_" gives "B1_0_". With dynamic flag "D_" it gives "B1_D_",
     * and if that key is missing it retries "B1_0_". Pre-fare conditions get no fallback.
     */
    public final EstimateFare findFare(Condition condition) {
        // An empty dynamic flag on a condition that is not pre-fare is rewritten on the Condition
        // itself to "0_", so the key matches the base key.
        if (!condition.isPreFare() && condition.getDynamicFlag() != null && condition.getDynamicFlag().equals("")) {
            condition.setDynamicFlag("0_");
        }

        String dynamicFlag = dynamicFlagMap != null ? dynamicFlagMap.get(condition.getBfleetId()) : null;
        // The bfleet only counts as selected when selectedType is set and is not "VVIP"; a
        // selected bfleet never uses the dynamic flag.
        boolean isSelected = null != selectedBfleetId && selectedBfleetId.equals(condition.getBfleetId()) && null != selectedType && !selectedType.equals("VVIP");
        // The dynamic flag from dynamicFlagMap is used only for auto conditions that are not
        // pre-fare, whose bfleet has a non-empty mapped flag, that are not selected, and whose own
        // flag is not "P_".
        boolean isDynamic = !condition.isPreFare() && condition.isAutoCond() && null != dynamicFlag && dynamicFlag.length() > 0 && !isSelected
            && !"P_".equals(condition.getDynamicFlag());

        // 費用 key: (bfleet_id)_(dynamic flag)
        String fareKey = condition.getBfleetId() + "_" + (isDynamic ? dynamicFlag : condition.getDynamicFlag());
        EstimateFare fare = fareMap != null ? fareMap.get(fareKey) : null;
        String baseKey = condition.getBfleetId() + "_0_";
        // 找不到時改用預設 key
        if (!condition.isPreFare() && fare == null && fareMap != null && !fareKey.equals(baseKey)) {
            fare = fareMap.get(baseKey);
        }

        return fare;
    }

    @Override
    public final int getItemCount() {
        // Null items count as an empty list, which selectCondition relies on before it touches
        // items.
        return items != null ? items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder checks only for 4, so any other type value would get a condition row.
        if (items.get(position).isSection()) {
            return 4;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 4) {
            View v = LayoutUtils.inflateLayout(viewGroup, R.layout.item_callcar_condition, viewGroup, false);
            return new ConditionViewHolder(v);
        } else {
            View v = LayoutUtils.inflateLayout(viewGroup, R.layout.item_condition_section_header, viewGroup, false);
            SectionViewHolder sectionViewHolder = new SectionViewHolder(v);
            // The section title view is looked up here rather than in the SectionViewHolder
            // constructor.
            sectionViewHolder.textSectionTitle = v.findViewById(R.id.text_section_title);
            return sectionViewHolder;
        }
    }

    /**
     * Looks up every view of a condition row once, so binding does not search the layout again.
     */
    public final class ConditionViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout layoutCondition;
        public final ImageView imgCondition;
        public final TextView textCondition, textEstimate, textDuration;
        public final MtaxiButton btnTip;
        /**
         * Its setPaintColor is called with orange for promotions and transparent for plain text.
         */
        public final StrikeThroughSpanTextView textOldFare;
        public final TextView textDesc;
        public final MtaxiButton btnInfo, btnStop;

        public ConditionViewHolder(View v) {
            super(v);
            layoutCondition = v.findViewById(R.id.layout_condition);
            imgCondition = v.findViewById(R.id.img_condition);
            textCondition = v.findViewById(R.id.text_condition);
            textEstimate = v.findViewById(R.id.text_estimate);
            textDuration = v.findViewById(R.id.text_duration);
            btnTip = v.findViewById(R.id.btn_tip);
            textOldFare = v.findViewById(R.id.text_old_fare);
            textDesc = v.findViewById(R.id.text_desc);
            btnInfo = v.findViewById(R.id.btn_info);
            btnStop = v.findViewById(R.id.btn_stop);
        }
    }

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView textSectionTitle;

        public SectionViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A condition can be called unless it is flagged as a stop area or as stop-busy; this one
     * check drives the dimming, the buttons and the fare visibility.
     */
    public static boolean isSelectable(Condition c) {
        return !c.isStopArea() && !c.isStopBusy();
    }

}
