/*
 * Shows the details of one tour passed in the fragment arguments: name, group, hours, price,
 * original price, note tags, description content and a swipeable image gallery. onCreateView
 * inflates the layout and binds every view to a field. It then wires the back and complete buttons
 * to leave the screen. Next it reads the serialized tour and booking setting from the arguments
 * and fills the views from them. All of that filling needs both the tour and its detail object;
 * without them the fragment leaves at once.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.PagerSnapHelper;

import com.energyworldlmited.save.R;
import com.google.android.flexbox.FlexboxLayout;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.BookingTour;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;
import com.obtetec.util.StrikeThroughSpanTextView;

import java.util.ArrayList;

public class BookingTourDetailFragment extends BaseTaxiFragment {
    public TaxiApp taxiApp;
    public View rootView;
    public MtaxiButton backButton,shareButton,completeButton;
    public ClickableRecyclerView tourImageView,descContentView;
    public TextView tourImageText,tourNameText,tourGroupText,tourHourText,priceText;
    public FlexboxLayout descNoteLayout;
    public StrikeThroughSpanTextView originalPriceText;
    /**
     * Read from the arguments under the key "tourTravel"; the description content and image list
     * come from its tour detail, which must also be non-null for anything to be shown.
     */
    public BookingTour.TourTravel tourTravel;
    public BookingSetting bookingSetting;
    public BookingTourDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Views are bound before any listener or fill-in step so those steps can reach them; the
     * inflated root is returned even when the fragment has already asked to leave.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_booking_tour_detail, container, false);
        backButton = (MtaxiButton) rootView.findViewById(R.id.btn_back);
        shareButton = (MtaxiButton)rootView.findViewById(R.id.btn_share);
        tourImageView = (ClickableRecyclerView)rootView.findViewById(R.id.recycler_tour_img);
        tourImageText = (TextView)rootView.findViewById(R.id.text_img_tour_detail);
        tourNameText = (TextView)rootView.findViewById(R.id.text_tour);
        tourGroupText = (TextView)rootView.findViewById(R.id.text_tour_group);
        tourHourText = (TextView)rootView.findViewById(R.id.text_tour_hour);
        priceText = (TextView)rootView.findViewById(R.id.text_price);
        completeButton = (MtaxiButton)rootView.findViewById(R.id.btn_complete);
        descContentView = (ClickableRecyclerView)rootView.findViewById(R.id.recycler_desc_content);
        descNoteLayout = (FlexboxLayout)rootView.findViewById(R.id.layout_desc_note);
        originalPriceText = (StrikeThroughSpanTextView)rootView.findViewById(R.id.text_original_price);

        // Back and complete leave the screen in the same way.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStackOrFinish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStackOrFinish();
            }
        });
        // The application instance is used for string lookups and as the image adapter's context.
        taxiApp = (TaxiApp)TaxiApp.appContext;
        Bundle bundle = getArguments();
        tourTravel = (BookingTour.TourTravel) bundle.getSerializable("tourTravel");
        bookingSetting = (BookingSetting) bundle.getSerializable("bookingSetting");
        if(tourTravel != null && tourTravel.getTourDetail() != null) {
            tourImageText.setText(tourTravel.getTourGroup());
            // setBackgroundColor installs a colour drawable whose alpha is then set to 50 of 255,
            // about 20 percent opaque, giving the group label a faint band.
            tourImageText.setBackgroundColor(activity.getResources().getColor(R.color.dark_gray));
            Drawable bg = tourImageText.getBackground();
            bg.setAlpha(50);
            tourImageText.setBackground(bg);
            tourNameText.setText(tourTravel.getName());
            // A bare number passed to setTextSize is in scaled-pixel units, so the name size
            // follows the user's font scale.
            tourNameText.setTextSize(tourTravel.getNameSize());
            tourGroupText.setText(tourTravel.getTourGroup());
            tourHourText.setText(tourTravel.getTourHour()+taxiApp.getString(R.string.hour));
            // A price containing "&" is split into parts; with three or more parts the second is
            // struck through and followed by the third, e.g. "a&900&700" shows "900 700" with only
            // "900" crossed out.
            if(tourTravel.getPrice().contains("&")) {
                String[] priceList = tourTravel.getPrice().split("&");
                if (priceList.length > 2) {
                    String strikeThroughSpanPrice = priceList[1] + " " + priceList[2];
                    SpannableString spannableString = new SpannableString(strikeThroughSpanPrice);
                    // The span covers exactly the length of the second part, so the space and the
                    // third part keep normal styling.
                    spannableString.setSpan(new StrikethroughSpan(), 0, priceList[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceText.setText(spannableString);
                }
            }
            else
                priceText.setText(tourTravel.getPrice());
            // The price is green when the app-type string resource equals "173" and light red
            // otherwise.
            priceText.setTextColor("173".equals(taxiApp.getString(R.string.appTypeNew)) ? activity.getResources().getColor(R.color.green) : activity.getResources().getColor(R.color.Light_Red));
            // The original price becomes visible only when it differs from the current price, and
            // the warning colour is passed to setPaintColor for it.
            if(!tourTravel.getOriginalPrice().equals(tourTravel.getPrice())) {
                originalPriceText.setPaintColor(getResources().getColor(R.color.text_warning));
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.setText(tourTravel.getOriginalPrice());
            }
            // Builds one single-line tag per note; the colour strings must parse with
            // Color.parseColor or it throws. A tour without notes has no list.
            if (tourTravel.getDescNoteList() != null) for(BookingTour.DescNote descNote : tourTravel.getDescNoteList()) {
                TextView descTag = new TextView(activity);
                descTag.setText(descNote.getContent());
                descTag.setTextColor(Color.parseColor(descNote.getContentTextColor()));
                descTag.setTextSize(descNote.getContentSize());
                // View alpha applies to the whole tag, so this 0 to 1 value also fades the
                // background on top of its own background alpha.
                descTag.setAlpha((float) descNote.getContentTextAlpha());
                // The note's background alpha is a 0 to 1 fraction scaled to 0 to 255 further
                // down, e.g. 0.5 gives 127 after the int cast truncates 127.5.
                descTag.setBackgroundColor(Color.parseColor(descNote.getContentBackGroundColor()));
                // paddings here define the spacing around text
                descTag.setPadding(10,0,10,0);
                // One line per tag keeps every tag the same height; longer note text is cut rather
                // than wrapped.
                descTag.setMaxLines(1);
                // This is the backing Drawable assigned to the TextView background
                Drawable backgroundDrawable = descTag.getBackground();
                // Set the alpha ie transparency of the Drawable
                backgroundDrawable.setAlpha((int) (255 * descNote.getContentBackGroundAlpha()));
                // assign the background Drawable
                descTag.setBackground(backgroundDrawable);
                // This is the LayoutParams of the TextView
                LinearLayout.LayoutParams layoutParamsTextView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                // Set the layout parameters that will be applied to the TextView when it is placed on the FlexboxLayout
                layoutParamsTextView.setMargins(0, 0, 30, 30);
                // Assign the layout parameters to the TextView
                descTag.setLayoutParams(layoutParamsTextView);
                // Add the TextView to the viewgroup
                descNoteLayout.addView(descTag);
            }

            // Without a content list the description recycler gets no adapter and shows nothing.
            if(tourTravel.getTourDetail().getDescContentList() != null) {
                DescContentAdapter descContentAdapter = new DescContentAdapter(activity,tourTravel.getTourDetail().getDescContentList());
                descContentView.setAdapter(descContentAdapter);
            }
            if(tourTravel.getTourDetail().getImageList() !=null){
                ArrayList<String> imageUrlList = tourTravel.getTourDetail().getImageList();
                // The adapter is built with the application but also needs the activity, which is
                // set on its field right after construction.
                TourImageAdapter adapter = new TourImageAdapter(taxiApp,imageUrlList);
                adapter.activity = activity;
                tourImageView.setAdapter(adapter);
                // PagerSnapHelper makes each swipe settle on a single image; the item decoration
                // is added alongside it.
                tourImageView.addItemDecoration(new PageIndicatorDecoration());
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(tourImageView);

            }
        } else {
            // Missing tour data leaves the screen at once instead of showing empty views.
            popBackStackOrFinish();
        }


        return rootView;
    }
}
