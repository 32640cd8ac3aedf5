/*
 * Click listener that starts the MenuHistory activity from the main menu page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuHistory;
import com.obtetec.gettaxi.menu.MenuMainPage;

public final class MainMenuHistoryClickListener implements View.OnClickListener {
    public final MenuMainPage menu;

    public MainMenuHistoryClickListener(MenuMainPage menu) {
        this.menu = menu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The menu must be a Context, because it is cast to one both to build the intent and to
        // start it; any other type makes the cast throw.
        Context context = (Context) this.menu;
        Intent intent = new Intent(context, MenuHistory.class);
        context.startActivity(intent);
    }
}
