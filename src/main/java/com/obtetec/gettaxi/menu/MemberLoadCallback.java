/*
 * Receives the profile-update result for the member screen and releases the latch that
 * MemberLoadThread waits on. Failure posts NoResponseRunnable to the UI thread. Success points
 * app.regionInfo at memberInfo and starts a UserInfoTask.
 */
package com.obtetec.gettaxi.menu;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.MemberHolder;
import unnamed.ResultCallback5;
import unnamed.UserInfoTask;

public final class MemberLoadCallback implements ResultCallback5 {
    public final MemberLoadThread thread;
    public final CountDownLatch latch;

    public MemberLoadCallback(MemberLoadThread thread, CountDownLatch latch) {
        this.thread = thread;
        this.latch = latch;
    }

    @Override
    public void onResult(Object result) {
        Boolean success = (Boolean) result;
        MenuMember member = this.thread.member;
        DialogHelper.dismissProgressDialog();
        // A null result counts as failure.
        if (success == null || !success) {
            this.thread.member.runOnUiThread(new NoResponseRunnable(this));
        } else {
            // Assigns the same object, not a copy, so later edits to memberInfo also show in
            // regionInfo.
            this.thread.member.app.regionInfo = this.thread.member.memberInfo;
            new UserInfoTask(member.app, member.memberInfo, new MemberHolder(member)).executeOnExecutor(Executors.newSingleThreadExecutor());
        }

        // Counts down on both paths; the latch count is 1, so this one call releases the waiting
        // thread.
        this.latch.countDown();
    }
}
