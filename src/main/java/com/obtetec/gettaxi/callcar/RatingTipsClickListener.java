/*
 * Opens a custom tip dialog on the rating screen and applies the typed amount when its OK button
 * is pressed. The dialog is built from a layout plus a numeric field of at most four characters.
 * On OK, the preset tip selection is cleared and the amount is stored in spareValue. The pay
 * method section and the custom tip label then follow whether that amount is above zero, and the
 * submit button may be enabled. The dialog is kept in rating.tipDialog so the OK handler can
 * dismiss it.
 */
package com.obtetec.gettaxi.callcar;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.TipAdapter;

public final class RatingTipsClickListener implements View.OnClickListener {

    public final Rating rating;
    public RatingTipsClickListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(rating, R.style.picker_dialog);
        View dialogView = rating.getLayoutInflater().inflate(R.layout.item_booking_dialog, null);
        builder.setView(dialogView);
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_dialog);
        MtaxiButton enter = (MtaxiButton) dialogView.findViewById(R.id.btn_dialog_ok);

        dialogTitle.setText(rating.app.getString(R.string.rating_give_tips_dialog_title));
        final EditText input = new EditText(rating);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] FilterArray = new InputFilter[1];
        // At most four characters, so 9999 is the largest number that can be typed.
        FilterArray[0] = new InputFilter.LengthFilter(4);
        input.setFilters(FilterArray);
        // Gives the field a fixed width of 250 pixels, with the height wrapping its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(250, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(input, params);

        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TipAdapter adapter = rating.tipAdapter;
                // Index -1 selects no preset, so the typed amount becomes the only chosen tip.
                adapter.selectedIndex = -1;
                adapter.notifyDataSetChanged();
                int value;
                // An empty field counts as 0; e.g. "120" gives 120, which shows the pay section,
                // while "" or "0" hides it.
                if (input.getText().length() > 0) {
                    value = Integer.valueOf(input.getText().toString());
                } else {
                    value = 0;
                }
                if (value > 0) {
                    rating.payMethodLayout.setVisibility(View.VISIBLE);
                    rating.tipsCustomButton.setText(rating.app.getString(R.string.rating_give_tips_dialog_msg)
                            .replace("@price", String.valueOf(value)));
                    rating.spareValue = value;
                    rating.payMethodLayout.setVisibility(View.VISIBLE);
                } else {
                    // Zero or no input resets the label and spareValue and hides the pay section.
                    rating.payMethodLayout.setVisibility(View.GONE);
                    rating.tipsCustomButton.setText(rating.app.getString(R.string.rating_give_tips_custom));
                    rating.spareValue = 0;
                    rating.payMethodLayout.setVisibility(View.GONE);
                }
                // Enable submit when there is no comment, or when comment and reason are both filled
                if (rating.adviceEdit.getText().length() > 0 && rating.ratingTypeId.length() > 0
                        || rating.adviceEdit.getText().length() == 0) {
                    rating.commentButton.setAlpha(1.0F);
                    rating.commentButton.setEnabled(true);
                }
                // tipDialog is assigned before the dialog is shown, so it is set by the time OK
                // can be pressed.
                rating.tipDialog.dismiss();
            }
        });
        rating.tipDialog = builder.create();
        rating.tipDialog.show();
        // Sizes the window to its content after it is shown.
        rating.tipDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
