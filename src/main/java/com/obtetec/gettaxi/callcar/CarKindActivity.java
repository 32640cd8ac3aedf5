/*
 * Shows the business entries passed in the "business" extra as tiles, two per row, with a check
 * mark on the one whose fleet id equals "selectedBusiness". Tapping a tile returns its index as
 * "selectedIndex" with RESULT_OK, and the close button finishes without setting a result.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Business;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

import unnamed.BaseActivity2;

public class CarKindActivity extends BaseActivity2{

    public MtaxiButton closeButton;
    public LinearLayout cartKindLayout;
    public LinearLayout currentRowLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_kind_backup);

        closeButton = (MtaxiButton)findViewById(R.id.btn_close);
        cartKindLayout = (LinearLayout)findViewById(R.id.cart_kind);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<Business> businesses = (ArrayList<Business>)getIntent().getSerializableExtra("business");
        String selectedBusiness = getIntent().getStringExtra("selectedBusiness");

        // A missing or empty list leaves the screen with only the close button.
        if (businesses != null && businesses.size() > 0){
            for (int i = 0; i < businesses.size(); i++){
                Business business = businesses.get(i);
                // Inflated without a parent, so the layout params must be set by hand: width 0
                // with weight 1 splits each row evenly between its tiles.
                final View cartReference = getLayoutInflater().inflate(R.layout.cartype, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1.0f
                );
                cartReference.setLayoutParams(params);

                TextView cartname = (TextView) cartReference.findViewById(R.id.carname);
                TextView cartitle = (TextView) cartReference.findViewById(R.id.cartitle);
                ImageView ImOk = (ImageView) cartReference.findViewById(R.id.ImOk);


cartname.setText(business.getTitle());
cartitle.setText(business.getTitle());
                // selectedBusiness is only the argument of equals, so a missing extra just hides
                // every check mark; INVISIBLE keeps the mark's space so tiles stay aligned.
                if( business.getBfleetId().equals(selectedBusiness)){
                    ImOk.setVisibility(View.VISIBLE);
                }else{
                    ImOk.setVisibility(View.INVISIBLE);
                }
                // Final copy of the loop index for the listener; the returned index refers to the
                // original list order.
                final int position = i;
            cartReference.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("selectedIndex", position);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });



                //每兩個item為一行, 每一row為單獨1個LinearLayout
                if (i % 2 == 0) {
                    currentRowLayout = new LinearLayout(this);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    currentRowLayout.setLayoutParams(layoutParams);
                    currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    cartKindLayout.addView(currentRowLayout);

                }

                // Odd indices join the row created by the preceding even index.
                currentRowLayout.addView(cartReference);
            }
        }
    }
}
