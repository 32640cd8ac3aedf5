package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obtetec.gettaxi.bean.PayCardBean;

/**
 * Picks the tapped Google Pay card as the payment card.
 */
public final class GooglePayItemClickListener implements AdapterView.OnItemClickListener {
    public final PaySelectFragment fragment;

    public GooglePayItemClickListener(PaySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item of the Google Pay list must be a PayCardBean, or this cast fails.
        fragment.selectCard((PayCardBean) parent.getItemAtPosition(position));
    }
}
