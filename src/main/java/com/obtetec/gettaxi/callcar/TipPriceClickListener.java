/*
 * Validates and applies a tip choice. The price at the selected position is parsed, and a
 * non-prefare condition whose price is below its autotip is refused with an alert. Otherwise the
 * selected tip value is stored in one of four activity fields, chosen by prefare and group, and
 * used to look up the tip in the login info's tip list. The tip is then applied, the price cache
 * is cleared and the price is refreshed; tips above 60 need confirmation first.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Condition;

import java.util.ArrayList;

import unnamed.DialogHelper;

public final class TipPriceClickListener implements View.OnClickListener {
	/**
	 * Only element 0 is read, at click time, as the position into priceTexts and tipValues.
	 */
	public final int[] indexes;
	public final ArrayList priceTexts;
	public final Condition conditionItem;
	public final ArrayList tipValues;
	public final boolean secondGroup;
	public final CallCarActivity activity;

	public TipPriceClickListener(CallCarActivity activity, int[] indexes, ArrayList priceTexts,
						  Condition conditionItem, ArrayList tipValues, boolean secondGroup) {
		this.activity = activity;
		this.indexes = indexes;
		this.priceTexts = priceTexts;
		this.conditionItem = conditionItem;
		this.tipValues = tipValues;
		this.secondGroup = secondGroup;
	}

	@Override
	public final void onClick(View view) {
		int price;
		try {
			// An out-of-range position, or text that is not a number after removing "元", gives 0;
			// for example, "50元" parses to 50.
			price = indexes[0] < priceTexts.size() ? Integer.parseInt(((String) priceTexts.get(indexes[0])).replace("元", "")) : 0;
		} catch (NumberFormatException e) {
			price = 0;
		}
		final Condition condition = conditionItem;
		// Example: price 50 with autotip 100 shows the alert with "@add" replaced by 100 and
		// applies nothing.
		if (condition != null && !condition.isPreFare() && price < condition.getAutotip()) {
			DialogHelper.showAlert(activity, activity.app.getString(R.string.note), activity.getString(R.string.call_car_add_disable).replace("@add", String.valueOf(condition.getAutotip())), activity.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			return;
		}
		int tipValueTemp = indexes[0] < tipValues.size() ? (int) tipValues.get(indexes[0]) : 0;
		boolean isPreFareTemp = condition != null && condition.isPreFare();
		if (isPreFareTemp) {
			if (secondGroup) activity.preFareSecondTipIndex = tipValueTemp;
			else activity.preFareTipIndex = tipValueTemp;
		} else {
			if (secondGroup) activity.secondTipIndex = tipValueTemp;
			else activity.tipIndex = tipValueTemp;
		}
		final String tip = isPreFareTemp ? (secondGroup ? activity.app.loginInfo.tipList2.get(activity.preFareSecondTipIndex) : activity.app.loginInfo.tipList.get(activity.preFareTipIndex)) : (secondGroup ? activity.app.loginInfo.tipList2.get(activity.secondTipIndex) : activity.app.loginInfo.tipList.get(activity.tipIndex));
		int tipPrice = Integer.parseInt(tip);
		// For example, tip "80" asks for confirmation, while "60" is applied at once.
		if (tipPrice > 60) {
			DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_tip_price_msg).replace("@tip", tip), activity.app.getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}, activity.app.getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.applyTip(secondGroup);
					activity.priceCache.clear();
					activity.refreshPrice();
				}
			});
		} else {
			activity.applyTip(secondGroup);
			activity.priceCache.clear();
			activity.refreshPrice();
		}
		// Runs right after the confirmation is shown, so the tip dialog closes before the user
		// answers it.
		activity.tipDialog.dismiss();
	}
}
