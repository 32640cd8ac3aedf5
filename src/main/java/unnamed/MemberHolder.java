/*
 * Bridges UserInfoTask's callback, which may arrive on any thread, to the member screen by posting
 * an EmailPushRunnable onto its UI thread.
 */
package unnamed;

import com.obtetec.gettaxi.menu.EmailPushRunnable;
import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Receives UserInfoTask's message and applies it to the member screen on the UI thread.
 */
public final class MemberHolder implements ResultCallback5 {
    public final MenuMember member;

    public MemberHolder(MenuMember member) {
        this.member = member;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a String or null, or the cast throws. The runnable receives this
        // holder as well as the message.
        member.runOnUiThread(new EmailPushRunnable(this, (String) result));
    }
}
