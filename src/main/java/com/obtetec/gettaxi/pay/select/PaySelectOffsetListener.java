/*
 * Records the chosen consumption detail on the host's activity. A null choice means removal: the
 * payment method goes back with welfare and offset cleared, and the screen closes.
 */
package com.obtetec.gettaxi.pay.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtetec.gettaxi.bean.Offset;

/**
 * 消費明細選擇的回呼.
 */
public final class PaySelectOffsetListener {
  public final PaySelectActivity.PaySelectActivityHost host;

  public PaySelectOffsetListener(@NonNull PaySelectActivity.PaySelectActivityHost host) {
    this.host = host;
  }

  /**
   * 消費的明細選擇後產生的動作.
   *
   * @param offset 被選擇的明細, null 表示移除.
   */
  public final void onOffsetSelected(@Nullable Offset offset) {
    PaySelectActivity activity = host.getActivity();
    activity.selectedOffset = offset;
    if (offset == null) {
      // 移除消費明細
      Intent intent = activity.getIntent();
      Bundle b = new Bundle();
      b.putInt("paymethod", activity.selectedPayUi);
      // Both keys are present with null values, so they overwrite any same-named extras already in
      // the reused launch intent.
      b.putSerializable("selectedWelfare", null);
      b.putSerializable("selectedOffset", null);
      // modeSwitch is added only for a non-null, non-empty group key.
      if (activity.selectedPayGroupKey != null && activity.selectedPayGroupKey.length() > 0) {
        b.putString("modeSwitch", activity.selectedPayGroupKey);
      }
      intent.putExtras(b);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    }
  }
}
