package com.obtetec.gettaxi.twdd;

import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;
import unnamed.HabitsData;

public final class TWDDHabitsClickListener implements View.OnClickListener{
  public final TWDDActivity activity;

  public TWDDHabitsClickListener(TWDDActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // With no habits loaded, a progress dialog is shown and a fetch is started instead; the fetch
    // opens the screen once the list arrives (see TWDDActivity.loadHabits).
    if (activity.habits == null) {
      DialogHelper.showProgressDialog(activity, activity.getString(R.string.waiting));        // Habits are not loaded yet, fetch them from the server
      activity.launchLoadHabits();
      return;
    }
    Intent intent = new Intent(activity, HabitsActivity.class);
    HabitsData data = activity.habits;
    String habitsJson = data == null ? null : TWDDActivity.habitsToJson(data);
    // A null result becomes an empty JSON array, so the next screen always receives a parseable
    // list.
    if (habitsJson == null) {
      habitsJson = "[]";
    }
    intent.putExtra("habitsJson", habitsJson);
    HabitsData data2 = activity.selectedHabits;
    String selectedJson = data2 == null ? null : TWDDActivity.habitsToJson(data2);
    // Nothing selected is sent as "[]" rather than omitted.
    if (selectedJson == null) {
      selectedJson = "[]";
    }
    intent.putExtra("selectedHabits", selectedJson);
    intent.putExtra("memberRemark", activity.memberRemark);
    // Request code 3 must match the one the activity checks in its result handling.
    activity.startActivityForResult(intent, 3);

  }
}
