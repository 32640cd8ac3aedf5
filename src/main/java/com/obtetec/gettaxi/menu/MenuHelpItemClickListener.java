/*
 * Opens the help item at a fixed list position when its row is clicked. An item with a non-empty
 * alert body first shows that alert and opens the item when OK is pressed. An item with an empty
 * body opens directly. A null item or an empty name does nothing, and any exception is swallowed.
 */
package com.obtetec.gettaxi.menu;

import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;

import java.util.ArrayList;

import unnamed.DialogHelper;
import unnamed.MenuItemInfo;

public final class MenuHelpItemClickListener implements View.OnClickListener {
    public final int position;
    public final MenuHelp menuHelp;
    public final ArrayList items;

    public MenuHelpItemClickListener(MenuHelp menuHelp, ArrayList items, int position) {
        this.menuHelp = menuHelp;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // A position outside the list throws, and the empty catch absorbs it, so the click
            // does nothing.
            MenuItemInfo item = (MenuItemInfo) this.items.get(this.position);
            if (item == null) return;
            String alertBody = item.alertBody;
            // The second test holds for every non-null body, so an empty name is what returns
            // early here.
            if (!(item.name.length() > 0 && alertBody.length() >= 0)) return;
            MenuHelp val = this.menuHelp;
            if (alertBody.length() > 0) {
                DialogHelper.showDialogForResult(this.menuHelp, item.alertTitle, alertBody, this.menuHelp.app.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MenuHelp.openMenuItem(menuHelp, item);
                    }
                });
            } else {
                MenuHelp.openMenuItem(val, item);
            }
        } catch (Exception e) {}
    }
}
