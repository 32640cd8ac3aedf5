package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obtetec.gettaxi.bean.PayCardBean;

/**
 * Picks the tapped third-party wallet as the payment card.
 */
public final class ThirdPayItemClickListener implements AdapterView.OnItemClickListener {
    public final PaySelectFragment fragment;

    public ThirdPayItemClickListener(PaySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item of the list's adapter must be a PayCardBean, or this cast throws.
        fragment.selectCard((PayCardBean) parent.getItemAtPosition(position));
    }
}
