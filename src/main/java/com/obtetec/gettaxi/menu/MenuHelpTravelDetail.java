/*
 * Lists ride history for the help flow. onCreate reads csid and csd from the intent and loads all
 * histories through HistoryDao. It marks them read when there are any, drops entries whose
 * read-only flag is 1, and shows the rest in a HistoryListAdapter given a one-thread executor.
 * Rows, the back button and the help button each get a listener built with this activity.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.ComplaintLinkClickListener;
import unnamed.HelpTravelDetailCloseListener;
import unnamed.HistoryDao;
import unnamed.HistoryItemClickListener2;
import unnamed.HistoryListAdapter;

public class MenuHelpTravelDetail extends BaseActivity2
{
    public MtaxiButton btnBack, btnHelp;
    public ListView listView;
    public HistoryListAdapter adapter;
    public String csId, csName;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_travel_detail);

        this.btnBack = this.<MtaxiButton>findViewById(R.id.btn_back);
        this.btnHelp = this.<MtaxiButton>findViewById(R.id.btn_help);
        this.listView = (ListView) findViewById(R.id.listView);

        this.btnBack.setOnClickListener(new HelpTravelDetailCloseListener(this));
        this.btnHelp.setOnClickListener(new ComplaintLinkClickListener(this));
        this.listView.setOnItemClickListener(new HistoryItemClickListener2(this));

        Intent intent = getIntent();

        // getStringExtra returns null for a missing key, so csId and csName can stay null.
        try
        {
            this.csId = intent.getStringExtra("csid");
            this.csName = intent.getStringExtra("csd");
        } catch (Exception ignored)
        {
        }

        HistoryDao historyDao = new HistoryDao(this);
        // The DAO is opened before any load or update.
        historyDao.open();

        ArrayList<History> histories = historyDao.loadHistories(this.app);

        if (histories.size() > 0)
        {
            // Marking happens before filtering, so read-only entries are marked read as well.
            historyDao.markAllRead();
        }

        Iterator<History> iterator = histories.iterator();

        // Entries are removed through the Iterator, because removing from the list inside a
        // for-each loop would throw ConcurrentModificationException.
        while (iterator.hasNext())
        {
            if (iterator.next().getReadOnly() == 1)
            {
                iterator.remove();
            }
        }

        this.adapter = new HistoryListAdapter(this, histories);
        this.adapter.executor = Executors.newFixedThreadPool(1);
        this.listView.setAdapter(this.adapter);
    }
}
