/*
 * Starts contact loading for the invite screen after a fixed delay. run sleeps two seconds on its
 * calling thread. It then moves to the UI thread to show a waiting dialog, start a
 * ContactsLoadTask on a new single-thread executor with the activity's stored contactsJson, attach
 * the contact-input watcher and refresh the complete button. When loading ends, the callback
 * closes the dialog and parses the loaded array, or falls back to contactsJson when the result is
 * null or empty.
 */
package com.obtetec.gettaxi.menu;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import org.json.JSONArray;

import unnamed.ContactInputWatcher;
import unnamed.ContactsLoadTask;
import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class InviteFriendLoadTask implements Runnable {
    public final MenuInviteFriend activity;

    public InviteFriendLoadTask(MenuInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Blocks the calling thread for 2000 ms, so this runnable must not run on the UI
            // thread; an interrupt only cuts the wait short.
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A dialog can only be made on the UI thread.
                DialogHelper.showProgressDialog(activity, activity.app.getString(R.string.waiting));
                ContactsLoadTask task = new ContactsLoadTask();
                task.app = activity.app;
                task.callback = new ResultCallback5() {
                    @Override
                    public void onResult(Object obj) {
                        JSONArray array = (JSONArray) obj;
                        DialogHelper.dismissProgressDialog();
                        // Falling back keeps the list filled from the stored contactsJson when the
                        // load returns nothing.
                        if (array == null || array.length() <= 0) {
                            MenuInviteFriend.parseContacts(InviteFriendLoadTask.this.activity, InviteFriendLoadTask.this.activity.contactsJson);
                        } else {
                            MenuInviteFriend.parseContacts(InviteFriendLoadTask.this.activity, array);
                        }
                    }
                };
                // The watcher and button refresh below run right after the task starts, before its
                // callback fires.
                task.executeOnExecutor(Executors.newSingleThreadExecutor(), InviteFriendLoadTask.this.activity.contactsJson);

                InviteFriendLoadTask.this.activity.contactInput.addTextChangedListener(new ContactInputWatcher(InviteFriendLoadTask.this.activity));

                InviteFriendLoadTask.this.activity.updateCompleteButton();
            }
        });
    }
}
