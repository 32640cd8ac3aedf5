/*
 * Activity that, when created, shows a NotificationLogFragment through the base class's
 * replaceFragment, with the arguments "push" and false.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;

import unnamed.BaseWorkActivity;
import unnamed.NotificationLogFragment;

public class TmpNotificationActivity extends BaseWorkActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(new NotificationLogFragment(), "push", false);
    }
}
