/*
 * Shows the recent-history screen by finding the back button and the HistorySimplify fragment in
 * its layout and giving each a listener built with this activity.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.HistorySimplify;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.HistoryClickListener;
import unnamed.HistoryCloseListener;

public class HistoryRecent extends BaseActivity2
{
    public static final int FLAG_NONE = 0x00;

    public MtaxiButton btnBack;
    public HistorySimplify historyView;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_history_recent);

        this.btnBack = this.<MtaxiButton>findViewById(R.id.btn_back);
        // The history view is a fragment, so it is found through the support fragment manager, and
        // the cast fails if another fragment type sits at that id.
        this.historyView = (HistorySimplify) getSupportFragmentManager().findFragmentById(R.id.view_history);
        this.btnBack.setOnClickListener(new HistoryCloseListener(this));
        this.historyView.setOnHistoryClickListener(new HistoryClickListener(this));
    }
}
