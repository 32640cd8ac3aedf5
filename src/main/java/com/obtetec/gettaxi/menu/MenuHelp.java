/*
 * Help menu that shows its items as a grid of icon buttons, three per row. On each resume it reads
 * the Zendesk unread count when Zendesk is enabled. It then either redraws from menuItems already
 * loaded, or starts a HelpPagesFetchTask whose result goes to MenuListCallback. renderButtons
 * clears the layout and asks createFunctionButton for each cell. openMenuItem either opens
 * MenuHelpTravelDetail or hands the item to openFunction.
 */
package com.obtetec.gettaxi.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import unnamed.BaseActivity2;
import unnamed.ChatMqttManager;
import unnamed.HelpCloseClickListener;
import unnamed.HelpPagesFetchTask;
import unnamed.MenuItemInfo;
import unnamed.MenuListCallback;

import zendesk.android.Zendesk;

public class MenuHelp extends BaseActivity2
{
    public static final int FLAG_NONE = 0x00;
    /**
     * Filled in onResume and shown on the badge of the zendesk button.
     */
    public int zendeskUnreadCount;
    public ArrayList<MenuItemInfo> menuItems;
    public LinearLayout functionLayout;
    public MtaxiButton btnBack;

    /**
     * Action "5" with a non-empty target and a non-empty csd in loginInfo opens the travel detail
     * screen. Any other case goes to openFunction with the action parsed by Integer.valueOf, which
     * throws NumberFormatException for a non-numeric action.
     */
    public static void openMenuItem( MenuHelp help, MenuItemInfo menuItem )
    {
        String type = menuItem.action;
        String target = menuItem.target;
        // Type 5 with a target opens the travel detail list for the help centre
        if (type.equals(String.valueOf(5)) && target.length() > 0 && help.app.loginInfo.csd.length() > 0)
        {
            Intent intent = new Intent(help, MenuHelpTravelDetail.class);
            Bundle bundle = new Bundle();
            // MenuHelpTravelDetail reads these two keys back into csName and csId.
            bundle.putString("csd", help.app.loginInfo.csd);
            bundle.putString("csid", target);
            intent.putExtras(bundle);
            help.startActivity(intent);

            return;
        }
        help.openFunction(help, Integer.valueOf(type), target, menuItem.name);
    }

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_help);

        this.btnBack = this.<MtaxiButton>findViewById(R.id.btn_back);
        this.functionLayout = (LinearLayout) this.findViewById(R.id.layout_function);
        this.btnBack.setOnClickListener(new HelpCloseClickListener(this));
    }

    /**
     * Builds the cell for item i. For an item whose target is zendesk, it returns null when
     * Zendesk is disabled, and renderButtons then skips that cell.
     */
    public final View createFunctionButton( int i, ArrayList menuItems )
    {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // One third of the width minus 5% of the width. For example, 1080 pixels gives 1080 / 3 -
        // 54 = 306 pixels per button.
        final int width = (int) (displayMetrics.widthPixels / 3 - displayMetrics.widthPixels * 0.05);

        LayoutInflater inflater = this.getLayoutInflater();
        View item = inflater.inflate(R.layout.item_function_button, null);
        ConstraintLayout layoutFunctionButton = (ConstraintLayout) item.findViewById(R.id.layout_function_btn);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The first button in each row of three gets no left margin. The others get 15dp,
        // converted with the screen density, so 45 pixels at density 3.0. Every button gets 15dp
        // on top.
        if (i % 3 == 0)
        {
            layoutParams.setMargins(0, (int) (15f * getResources().getDisplayMetrics().density), 0, 0);
        } else
        {
            layoutParams.setMargins((int) (15f * getResources().getDisplayMetrics().density), (int) (15f * getResources().getDisplayMetrics().density), 0, 0);
        }
        layoutFunctionButton.setLayoutParams(layoutParams);
        layoutFunctionButton.setOnClickListener(new MenuHelpItemClickListener(this, menuItems, i));
        TextView functionBtnText = (TextView) item.findViewById(R.id.text_function_btn);
        functionBtnText.setText(((MenuItemInfo) menuItems.get(i)).name);
        ImageView functionBtnImg = (ImageView) item.findViewById(R.id.img_function_btn);
        // Glide refuses to start a load for a destroyed activity, so the icon is requested only
        // while this one is alive.
        if (!isActivityDestroyed())
        {
            String icon = ((MenuItemInfo) menuItems.get(i)).icon;
            LazyHeaders.Builder requestConfigBuilder = new LazyHeaders.Builder();
            // The icon request carries the app's user agent as a header.
            requestConfigBuilder.addHeader("User-Agent", TaxiApp.userAgent);
            LazyHeaders httpClient = requestConfigBuilder.build();
            GlideUrl headerUrl = new GlideUrl(icon, httpClient);
            com.bumptech.glide.Glide.with(this)
                    .load(headerUrl)
                    .into(functionBtnImg);
        }

        // The null check comes first so that items without a target skip the zendesk badge and are
        // always returned.
        if ((((MenuItemInfo) menuItems.get(i)).target != null) &&
            (((MenuItemInfo) menuItems.get(i)).target.equals("zendesk")))
        {
            if (this.app.loginInfo.zendeskEnabled)
            {
                TextView zendeskUnreadCount =
                        (TextView)item.findViewById(R.id.text_zendesk_unread_count);

                ConstraintLayout constraintLayout = (ConstraintLayout)
                        item.findViewById(R.id.layout_zendesk_unread_count);

                // The badge shows only for a positive count, and the text falls back to 0
                // otherwise.
                constraintLayout.setVisibility
                        (this.zendeskUnreadCount > 0 ? View.VISIBLE : View.GONE);

                zendeskUnreadCount.setText
                        (String.valueOf(this.zendeskUnreadCount > 0 ? this.zendeskUnreadCount : 0));
            } else
            {
                return null;
            }
        }

        return item;
    }

    public final void renderButtons(ArrayList<MenuItemInfo> menuItems)
    {
        // Clearing first keeps repeated onResume calls from stacking duplicate rows.
        this.functionLayout.removeAllViews();
        TableRow row = null;
        for (int i = 0; i < menuItems.size(); i++)
        {
            // Indexes 0, 3, 6 and so on start a new row. Since index 0 always does this, row is
            // set before its first use.
            if (i % 3 == 0)
            {
                row = new TableRow(this);
                row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setWeightSum(3);
                this.functionLayout.addView(row);
            }
            if (createFunctionButton(i, menuItems) != null)
            {
                row.addView(createFunctionButton(i, menuItems));
            }

        }

    }

    @Override
    public final void onResume()
    {
        super.onResume();

        ChatMqttManager.getInstance();

        if (this.app.loginInfo.zendeskEnabled)
        {
            this.zendeskUnreadCount = Zendesk.getInstance().getMessaging().getUnreadMessageCount();
        }

        if (this.app.loginInfo.zendeskEnabled)
        {
            this.zendeskUnreadCount = Zendesk.getInstance().getMessaging().getUnreadMessageCount();
        }
        // Loaded items are redrawn without a new fetch, so the fetch runs only while menuItems is
        // null or empty.
        if (this.menuItems != null && this.menuItems.size() > 0)
        {
            renderButtons(this.menuItems);

            return;
        }
        TaxiApp app = this.app;
        MenuListCallback callback = new MenuListCallback(this);
        // The app and callback are set on the task before it runs on a new single-thread executor.
        HelpPagesFetchTask task = new HelpPagesFetchTask();
        task.app = app;
        task.callback = callback;
        task.executeOnExecutor(Executors.newSingleThreadExecutor
                (), new Void[0]);
    }
}
