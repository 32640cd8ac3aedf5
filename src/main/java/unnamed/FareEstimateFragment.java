/*
 * Shows a fare estimate read from the "dataJson" argument. Values under "trail" fill the total,
 * start and extra fee texts plus the distance and duration texts. Each "extra_prices" entry
 * becomes a row built in code. One click listener serves both the close and complete buttons. A
 * parse error is only printed, and whatever was filled before it stays on screen.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FareEstimateFragment extends BaseTaxiFragment {
    public MtaxiButton closeButton;
    public MtaxiButton completeButton;
    public View rootView;
    public TextView totalFeeText;
    public TextView distanceText;
    public TextView durationText;
    public TextView startFeeText;
    public TextView extraFeeText;
    public LinearLayout extraPricesLayout;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_twdd_fare, container, false);

        closeButton = rootView.findViewById(R.id.btn_close);
        totalFeeText = rootView.findViewById(R.id.text_total_fee);
        distanceText = rootView.findViewById(R.id.text_distance);
        durationText = rootView.findViewById(R.id.text_duration);
        startFeeText = rootView.findViewById(R.id.text_start_fee);
        extraFeeText = rootView.findViewById(R.id.text_extra_fee);
        extraPricesLayout = rootView.findViewById(R.id.layout_extra_prices);
        completeButton = rootView.findViewById(R.id.btn_complete);

        FareClickListener clickListener = new FareClickListener(this);
        closeButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);

        // With no arguments or an empty dataJson, every text keeps its layout default and the
        // extra-price area stays as inflated.
        if (getArguments() != null) {
            String dataJson = getArguments().getString("dataJson");
            if (!TextUtils.isEmpty(dataJson)) {
                try {
                    JSONObject root = new JSONObject(dataJson);
                    JSONObject trail = root.optJSONObject("trail");
                    // Without "trail" the fee, distance and duration texts keep their layout
                    // values, but extra prices are still processed.
                    if (trail != null) {
                        // The value is shown as given, with "0" when missing: a stored 120 shows
                        // "$120" and a missing key shows "$0".
                        String totalFee = trail.optString("total_fee", "0");
                        totalFeeText.setText("$" + totalFee);

                        String startFee = trail.optString("start_fee", "0");
                        startFeeText.setText("$" + startFee);

                        String extraFee = trail.optString("extra_fee", "0");
                        extraFeeText.setText("$" + extraFee);

                        double distance = trail.optDouble("distance", 0);
                        // The "@km" placeholder takes String.valueOf of a double, so a distance of
                        // 3 shows as "3.0" and 12.345 stays "12.345".
                        String distanceStr = getString(R.string.twdd_estimate_distance_km).replace("@km", String.valueOf(distance));
                        distanceText.setText(String.format(Locale.getDefault(), distanceStr));

                        long durationSeconds = trail.optLong("duration", 0);
                        // Rounds to the nearest minute: 90 s gives 1.5 and rounds to 2, 89 s gives
                        // 1, and 29 s gives 0.
                        long minutes = Math.round(durationSeconds / 60.0);
                        String durationStr = getString(R.string.twdd_estimate_duration_minute).replace("@minute", String.valueOf(minutes));
                        durationText.setText(durationStr);
                    }

                    JSONArray extraPrices = root.optJSONArray("extra_prices");
                    // Clears any rows the layout came with before adding rows from the data.
                    extraPricesLayout.removeAllViews();
                    // A missing or empty array hides the whole section.
                    if (extraPrices != null && extraPrices.length() > 0) {
                        extraPricesLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < extraPrices.length(); i++) {
                            // An element that is not an object throws here. Control jumps to the
                            // catch, leaving the earlier rows in place and the section visible.
                            JSONObject item = extraPrices.getJSONObject(i);
                            String title = item.optString("title", "");
                            String price = item.optString("price", "0");

                            LinearLayout row = new LinearLayout(getContext());
                            row.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            // setMargins takes pixels, so rows are 15 px apart regardless of
                            // screen density.
                            rowParams.setMargins(0, 0, 0, 15);
                            row.setLayoutParams(rowParams);

                            TextView titleView = new TextView(getContext());
                            titleView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            ));
                            titleView.setText(" * " + title);
                            titleView.setTextColor(getResources().getColor(R.color.text_comment));
                            // setTextSize with one argument is in sp.
                            titleView.setTextSize(14);
                            row.addView(titleView);

                            // Zero width with weight 1 makes the spacer take the leftover width,
                            // pushing the price to the row's right end.
                            View spacer = new View(getContext());
                            spacer.setLayoutParams(new LinearLayout.LayoutParams(
                                    0,
                                    1,
                                    1.0f
                            ));
                            row.addView(spacer);

                            TextView priceView = new TextView(getContext());
                            priceView.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            ));
                            priceView.setText("$" + price);
                            priceView.setTextColor(getResources().getColor(R.color.Light_Red));
                            priceView.setTextSize(14);
                            row.addView(priceView);

                            extraPricesLayout.addView(row);
                        }
                    } else {
                        extraPricesLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return rootView;
    }
}
