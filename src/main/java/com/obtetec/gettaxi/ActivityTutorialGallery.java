/*
 * Shows a pager of tutorial pages passed in the intent under "help_gallery", with a close button
 * and a page indicator. When the list is missing or empty, the screen finishes before building
 * anything. The adapter gets the list and this activity as context before it is attached to the
 * pager. Page changes and item clicks go to listeners that receive this activity.
 */
package com.obtetec.gettaxi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.TutorialGallery;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.ArrayList;

import unnamed.ActivityFinishListener;
import unnamed.BaseCompatActivity;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryPageChangeListener;
import unnamed.TutorialGalleryAdapter;

public class ActivityTutorialGallery extends BaseCompatActivity {
    public MtaxiButton closeButton;
    public ViewPager viewPager;
    public TutorialGalleryAdapter galleryAdapter;
    public ArrayList<TutorialGallery> galleryItems;
    public TextView indicatorText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_gallery);
        closeButton = findViewById(R.id.btn_close);
        viewPager = findViewById(R.id.view_pager_help);
        indicatorText = findViewById(R.id.text_indicator);

        closeButton.setOnClickListener(new ActivityFinishListener(this));

        // This is an unchecked cast, so the extra must be an ArrayList of TutorialGallery.
        galleryItems = (ArrayList<TutorialGallery>) getIntent().getSerializableExtra("help_gallery");
        if (galleryItems == null || galleryItems.size() == 0) {
            finish();
            return;
        }

        // The indicator starts on page one. With 4 items, the template's @num becomes "1" and
        // @total becomes "4".
        indicatorText.setText(getString(R.string.help_gallery_indicator)
                                            .replace("@num", "1")
                                            .replace("@total", String.valueOf(galleryItems.size())));

        galleryAdapter = new TutorialGalleryAdapter();
        galleryAdapter.galleryList = galleryItems;
        galleryAdapter.context = this;
        viewPager.setAdapter(galleryAdapter);

        viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this));

        galleryAdapter.setItemClickListener(new GalleryItemClickListener(this));

    }
}
