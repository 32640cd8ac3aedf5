/*
 * Click handler whose action is chosen by kind. Kind 0 treats the target as a booking action
 * panel: it closes the panel and may finish the owning activity. Any other kind treats the target
 * as the main activity and opens the chat room list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.chatting.activity.ChatRoomListActivity;

import java.util.concurrent.ExecutorService;

public final class ChatOrFinishClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and so fixes the runtime type target must have; a mismatch
     * fails with ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    public ChatOrFinishClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BookingActionPanel panel = (BookingActionPanel) this.target;
                panel.close();
                FinishHandler finishHandler = panel.finishHandler;
                // The activity is finished only when all of these hold: a finish handler is set,
                // the current dispatch has book info, its origin has fleet id B330, and the
                // selected condition's code is airport_b330. Otherwise the click only closes the
                // panel.
                if (finishHandler != null && AppSession.dispatchInfo.getJsonBookInfo() != null
                        && AppSession.dispatchInfo.getOrigin() != null
                        && AppSession.dispatchInfo.getOrigin().getDph() != null
                        && AppSession.dispatchInfo.getOrigin().getDph().getFleetId().equals("B330")
                        && AppSession.dispatchInfo.getSelectedCondition() != null
                        && AppSession.dispatchInfo.getSelectedCondition().getCode().equals("airport_b330")) {
                    finishHandler.owner.activity.finish();
                }
                return;
            }
            default: {
                Context context = (MainActivity) this.target;
                ExecutorService executorService = MainActivity.executorService;
                // The chat room list is opened with fromChatRoom set to false in its extras.
                Intent intent = new Intent(context, ChatRoomListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromChatRoom", false);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return;
            }
        }
    }
}
