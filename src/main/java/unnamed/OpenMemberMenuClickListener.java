/*
 * Click handler that opens the member menu screen from the rating activity it was built with,
 * starting it for a result under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.callcar.Rating;
import com.obtetec.gettaxi.menu.MenuMember;

/**
 * 評價頁面點擊會員選單
 */
public final class OpenMemberMenuClickListener implements View.OnClickListener {
    public final Rating activity;

    public OpenMemberMenuClickListener(Rating a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Rating a = activity;
        a.startActivityForResult(new Intent(a, MenuMember.class), 3);
    }
}
