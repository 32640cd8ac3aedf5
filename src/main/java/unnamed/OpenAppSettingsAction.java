/*
 * Kotlin no-argument function that, when invoked, opens the system app-details settings screen for
 * this app's package, started from the held fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.messaging.android.internal.conversationscreen.ConversationFragment;

public final class OpenAppSettingsAction implements Function0<Unit> {
    public final ConversationFragment fragment;

    public OpenAppSettingsAction(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final Unit invoke() {
        openSettings();
        return Unit.INSTANCE;
    }

    // Opens this app's page in the system settings.
    private void openSettings() {
        ConversationFragment conversationFragment = this.fragment;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package:name URI selects this app's page; requireActivity throws
        // IllegalStateException if the fragment is not attached.
        intent.setData(Uri.fromParts("package", conversationFragment.requireActivity().getPackageName(), null));
        // Launched through the fragment, so the settings screen opens on top of its activity.
        conversationFragment.startActivity(intent);
    }
}
