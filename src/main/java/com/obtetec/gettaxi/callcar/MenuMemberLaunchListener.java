/*
 * Starts the MenuMember activity from the call-car activity held by its CallCarClickListener
 * owner; it does not dismiss the dialog itself.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Launches the member screen.
 */
public final class MenuMemberLaunchListener implements DialogInterface.OnClickListener {
    public final CallCarClickListener owner;

    public MenuMemberLaunchListener(CallCarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, MenuMember.class);
        owner.activity.startActivity(intent);
    }
}
