package com.obtetec.gettaxi.menu;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.UpdateProfileTask;

/**
 * Waits on a latch while the profile update runs, then dismisses the progress dialog.
 */
public final class MemberLoadThread extends Thread {
    public final MenuMember member;

    public MemberLoadThread(MenuMember member) {
        this.member = member;
    }

    @Override
    public void run() {
        super.run();

        // The count is 1 and the callback counts down once, so await returns when the profile
        // update completes.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new UpdateProfileTask(this.member.app, this.member.memberInfo,
                new MemberLoadCallback(this, countDownLatch)).executeOnExecutor(Executors.newSingleThreadExecutor());

        try {
            countDownLatch.await();
        } catch (Exception e) {
        }

        DialogHelper.dismissProgressDialog();
    }
}
