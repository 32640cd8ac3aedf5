package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

/**
 * View binding for the shop map (ShopMapFragment, layout shop_map): the map's overlay, the
 * address and title, the confirm and call rows and the back and locate buttons.
 */
public final class ShopMapBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * A view whose type does not match its field throws ClassCastException during construction.
     */
    public final View mapOverlay;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final TextView addressText;
    public final LinearLayout normalLayout;
    public final MtaxiButton btnConfirm;
    public final LinearLayout agentLayout;
    public final TextView contactPhoneText;
    public final MtaxiButton btnCall;
    public final MtaxiButton btnBack;
    public final MtaxiButton btnLocate;

    /**
     * findViewById returns null for an id the layout lacks, leaving that field null.
     */
    public ShopMapBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.mapOverlay = rootView.findViewById(R.id.map_overlay);
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.titleText = rootView.findViewById(R.id.title_text);
        this.addressText = rootView.findViewById(R.id.address_text);
        this.normalLayout = rootView.findViewById(R.id.normal_layout);
        this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
        this.agentLayout = rootView.findViewById(R.id.agent_layout);
        this.contactPhoneText = rootView.findViewById(R.id.contact_phone_text);
        this.btnCall = rootView.findViewById(R.id.btn_call);
        this.btnBack = rootView.findViewById(R.id.btn_back);
        this.btnLocate = rootView.findViewById(R.id.btn_locate);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and false, the root is not attached and its own layout params from the
        // XML are not applied.
        return new ShopMapBinding((FrameLayout) inflater.inflate(R.layout.shop_map, null, false));
    }
}
