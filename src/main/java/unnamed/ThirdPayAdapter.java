/*
 * Lists third-party payment methods. Each row has an icon, a name and a switch whose on/off state
 * is kept per payId in the ThirdPaySetting preferences. Rows reuse views through a holder stored
 * in the view's tag. Turning a switch on syncs the card. Turning it off either disables the method
 * at once or, for the three ids in the check, asks first; cancelling the dialog turns the switch
 * back on.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;

public final class ThirdPayAdapter extends ArrayAdapterBase<ThirdPayItem> {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The list is raw; its elements must be ThirdPayItem, since getView reads them as such.
     */
    public ThirdPayAdapter(Context context, ArrayList arrayListOfThirdPayItem) {
        super(context, arrayListOfThirdPayItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	final Context context = this.context;
        ThirdPayViewHolder holder;
        // A view is inflated only when no recycled one is supplied, and its holder is stored in
        // the tag for later reuse.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_third_pay, parent, false);

            ImageView img_third_pay = (ImageView)convertView.findViewById(R.id.img_third_pay);
            TextView text_third_pay = (TextView)convertView.findViewById(R.id.text_third_pay);
            Switch sw = (Switch)convertView.findViewById(R.id.switch_third_pay);

            holder = new ThirdPayViewHolder();
            holder.icon = img_third_pay;
            holder.title = text_third_pay;
            holder.toggle = sw;

            convertView.setTag(holder);
        } else {
            holder = (ThirdPayViewHolder)convertView.getTag();
        }

        final ThirdPayItem item = items.get(position);

        // Load Icon
        String urlStr = item.endpointUrl;
        // The icon's file name is the last path segment of endpointUrl; for example,
        // ".../icons/pay.png" gives "pay.png". A URL with no '/' gives the whole string.
        String fileName = urlStr.substring(urlStr.lastIndexOf('/') + 1);
        if(!TaxiHelper.isFileCached(context, fileName)) {
        	// The download runs in the background. This pass decodes whatever file already exists,
        	// so the icon may be blank until a later redraw.
        	new ImageLoadTask((TaxiApp)context.getApplicationContext(), null).executeOnExecutor(ImageLoadTask.EXECUTOR, new String[]{fileName, item.endpointUrl});
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ALPHA_8 decodes only the alpha channel.
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;

		    Resources res = context.getResources();
		    // decodeFile returns null for a missing file, which yields an empty drawable rather
		    // than an exception.
		    Bitmap bitmap = BitmapFactory.decodeFile(context.getFilesDir() + "/" + fileName, options);
		    BitmapDrawable drawable = new BitmapDrawable(res, bitmap);

            holder.icon.setImageDrawable(drawable);
        } catch(Exception e) {}
        final TextView title = holder.title;

        final Switch toggle = holder.toggle;

        title.setText(item.displayName);

        // Each switch's state is stored under its payId and defaults to off.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE);
        // A recycled view's old listener is cleared before the state is set, so it cannot
        // fire with this item's value.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(sharedPreferences.getBoolean(item.payId, false));

        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // The new state is saved before any sync or dialog, so the preference already
                // reads false while the dialog is shown.
                sharedPreferences.edit().putBoolean(item.payId, isChecked).apply();

                try {
                    if(isChecked) {
                        ThirdPayItem.syncThirdPayCard(context, item);
                    } else {
                    	// Only these three ids get a confirmation dialog; any other id is disabled
                    	// directly below.
                    	if("ezpay".equals(item.payId) || "icashpay".equals(item.payId) || context.getString(R.string.mpay_px_pay).equals(item.payId)) {
                        	// 跳出視窗提示解除綁定帳號將會取消此支付方式綁定
                        	String payMessage = null;
                            // The message is chosen by payId; an id with no matching case leaves
                            // it null.
                            switch (item.payId) {
		            			case "ezpay":
		            				payMessage = context.getString(R.string.mpay_ez_pay_binding_cancel_msg);
		            				break;
		            			case "pxpay2":
		            				payMessage = context.getString(R.string.mpay_px_pay_binding_cancel_msg);
		            				break;
		            			case "icashpay":
		            				payMessage = context.getString(R.string.mpay_icash_pay_binding_cancel_msg);
		            				break;
		            			default:
        				}
                        	DialogHelper.showDialogForResult(context,
									context.getString(R.string.note),
									payMessage,
									context.getString(R.string.cancel), new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int i) {
								// Turning the switch back on fires this listener again with
								// isChecked true, which also calls syncThirdPayCard.
								toggle.setChecked(true);
								sharedPreferences.edit().putBoolean(item.payId, true).apply();
								dialog.dismiss();
							}},
									context.getString(R.string.ok), new DialogInterface.OnClickListener() { public final void onClick(DialogInterface dialog, int i) {
								// On confirm, the method is disabled and its stored card is
								// cleared.
								ThirdPayItem.disableThirdPay(context, item);
								ThirdPayItem.clearPayCard(context, item.payId);
							dialog.dismiss();
						}});
							}
                        else {
                        	// Without a dialog, the method is disabled but its card is not
                        	// cleared.
                        	ThirdPayItem.disableThirdPay(context, item);
                    	}
                    }
                } catch (Exception e) {
                    // Any failure while syncing or disabling is logged and the switch stays as the
                    // user left it.
                    CrashlyticsLogger.logDefault();
                }
        	}
        });

        return convertView;
    }

    /**
     * Caches a row's three child views so recycled rows skip the findViewById calls.
     */
    public final class ThirdPayViewHolder {
        public ImageView icon;
        public TextView title;
        public Switch toggle;
    }
}
