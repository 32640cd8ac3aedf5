/*
 * Empty Handler subclass; MenuInviteFriend creates one as its uiHandler field.
 */
package com.obtetec.gettaxi.menu;

import android.os.Handler;

public final class InviteHandler extends Handler {
}
