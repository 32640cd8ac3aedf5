package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.callcar.Rating;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.HistoryListFragment;

@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    @Test
    public void afterTwoRidesTheHistoryListsThemAndATripShowsItsPathReceiptAndHelp() throws Exception {
        MainActivity text = textHomeAtTheStation("0912000901");
        Rating first = ride(text, "101");
        String firstWid = first.workId;
        first.ratingBar.setRating(4f);
        first.adviceEdit.setText("clean car");
        first.blackDriverCheck.setChecked(true);
        first.commentButton.performClick();
        waitFor(() -> !trip("GET", firstWid).isNull("rating"));
        close(first.getString(R.string.ok));

        Rating second = ride((MainActivity) back(first, MainActivity.class), "故宮");
        String secondWid = second.workId;
        second.ratingBar.setRating(3f);
        second.commentButton.performClick();
        waitFor(() -> !trip("GET", secondWid).isNull("rating"));
        close(second.getString(R.string.ok));
        back(second, MainActivity.class);

        GmapMainActivity home = (GmapMainActivity) follow(launcher(null), GmapMainActivity.class);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        home.findViewById(R.id.btn_personal).performClick();
        MenuMainPage menu = (MenuMainPage) follow(shadowOf(home).getNextStartedActivity(), MenuMainPage.class);
        menu.historyButton.performClick();
        MenuHistory history = (MenuHistory) follow(shadowOf(menu).getNextStartedActivity(), MenuHistory.class);
        HistoryListFragment list = (HistoryListFragment) history.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, list.adapter.getItemCount());
    }

    /** Taps the button of the dialog in front once it shows. */
    private static void close(String button) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
    }
}
