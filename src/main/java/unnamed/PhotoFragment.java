package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

/**
 * Shows one picture full size, from the "imgUrl" argument (a web or android.resource address);
 * the back button leaves it.
 */
public class PhotoFragment extends BaseTaxiFragment {
    public View rootView;
    public MtaxiButton backButton;
    public ImageView photoView;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        backButton = (MtaxiButton) rootView.findViewById(R.id.btn_back);
        photoView = (ImageView) rootView.findViewById(R.id.img_photo);
        // The back button leaves the photo.
        backButton.setOnClickListener(new FragmentBackClickListener(this));
        Bundle arguments = getArguments();
        // Without arguments or the "imgUrl" key nothing is loaded.
        String imgUrl = arguments != null ? arguments.getString("imgUrl") : null;
        // An empty address counts as none; the image view stays as the layout has it.
        if (imgUrl != null && imgUrl.length() > 0) {
            // Glide.with(this) ties the load to the fragment, so it stops when the fragment goes.
            Glide.with(this).load(imgUrl).into(photoView);
        }
        // The touch listener is set on the whole root view.
        attachTouchListener(rootView);
        return rootView;
    }
}
