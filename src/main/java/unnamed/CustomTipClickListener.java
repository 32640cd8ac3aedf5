package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.Rating;

/**
 * "Other amount" button of the rating screen: asks for a tip amount; a positive amount replaces
 * the preset choice and shows the pay method row.
 */
public final class CustomTipClickListener implements View.OnClickListener {
    public final Rating rating;

    public CustomTipClickListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onClick(View view) {
        final EditText amountEdit = new EditText(rating);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(rating)
                .setTitle(rating.app.getString(R.string.rating_give_tips_custom))
                .setView(amountEdit)
                .setPositiveButton(rating.app.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int amount;
                        try {
                            amount = Integer.parseInt(amountEdit.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            amount = 0;
                        }
                        dialog.dismiss();
                        if (amount <= 0) {
                            return;
                        }
                        rating.spareValue = amount;
                        if (rating.tipAdapter != null) {
                            rating.tipAdapter.selectedIndex = -1;
                            rating.tipAdapter.notifyDataSetChanged();
                        }
                        rating.payMethodLayout.setVisibility(View.VISIBLE);
                        rating.tipsCustomButton.setText(rating.app.getString(R.string.rating_give_tips_dialog_msg)
                                .replace("@price", String.valueOf(amount)));
                    }
                })
                .setNegativeButton(rating.app.getString(R.string.cancel), null)
                .show();
    }
}
