/*
 * Shows a lamp colour together with the car number and brand passed in the intent. The "color"
 * extra sets the background of the lamp layout, and "carNo" and "carBrand" fill the two text
 * views. The close button is handled by LampCloseClickListener.
 */
package com.obtetec.gettaxi.callcar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.LampCloseClickListener;

public class ActivityLampColor extends BaseActivity2 {

    public String color;
    public String carNumber;
    public String carBrand;
    public MtaxiButton closeButton;
    public TextView carNumberView;
    public TextView carBrandView;
    public ConstraintLayout lampColorLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lamp_color);
        closeButton = findViewById(R.id.btn_close);
        lampColorLayout = findViewById(R.id.layout_lamp_color);
        carNumberView = findViewById(R.id.text_car_no);
        carBrandView = findViewById(R.id.text_car_brand);

        closeButton.setOnClickListener(new LampCloseClickListener(this));

        Intent intent = getIntent();
        color = intent.getStringExtra("color");
        carNumber = intent.getStringExtra("carNo");
        carBrand = intent.getStringExtra("carBrand");
        // The intent must carry a "color" extra, because its length is read without a null check.
        // Only "blue", "red", "yellow" and "green" change the background, and "blue" maps to the
        // sky_blue resource. An empty string or any other value keeps the layout's own background.
        if (color.length() > 0) {
            switch (color) {
                case "blue":
                    lampColorLayout.setBackgroundColor(getResources().getColor(R.color.sky_blue));
                    break;
                case "red":
                    lampColorLayout.setBackgroundColor(getResources().getColor(R.color.red));
                    break;
                case "yellow":
                    lampColorLayout.setBackgroundColor(getResources().getColor(R.color.yellow));
                    break;
                case "green":
                    lampColorLayout.setBackgroundColor(getResources().getColor(R.color.green));
                    break;
            }
        }
        // The number and brand are shown exactly as received, whatever the colour value was.
        carNumberView.setText(carNumber);
        carBrandView.setText(carBrand);
    }
}
