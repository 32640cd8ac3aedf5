/*
 * List adapter that shows pay methods as text rows, each with a selected or unselected mark at its
 * end. Each row's text view and pay method are passed to TaxiHelper.bindPayMethodView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

public final class PayMethodAdapter extends ArrayAdapterBase<PayMethod> {
    /**
     * app and context must be set before the first getView. Inflation uses context, not the
     * Context given to the constructor, and app is passed to the binder.
     */
    public TaxiApp app;
    public BaseActivity2 context;
    /**
     * Compared with each PayMethod's getPayUi() value to choose the selected mark.
     */
    public int selectedPayMethodId;

    public final class ViewHolder {
        public TextView textView;
    }

    public PayMethodAdapter(Context context, ArrayList arrayList) {
        super(context, arrayList);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_paymethod, viewGroup, false);
            ConstraintLayout layout = (ConstraintLayout) view.findViewById(R.id.layout_paymethod);
            TextView textView = (TextView) view.findViewById(R.id.text_paymethod);
            ViewHolder viewHolder2 = new ViewHolder();
            viewHolder2.textView = textView;
            view.setTag(viewHolder2);
            viewHolder = viewHolder2;
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The mark is set on every bind, so a recycled row never keeps an earlier row's selection.
        // It goes in the end (right) drawable slot of the text view.
        PayMethod payMethod = this.items.get(i);
        // Selected and unselected pay method icons
        viewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.selectedPayMethodId == payMethod.getPayUi() ? view.getResources().getDrawable(R.drawable.ic_mark_selected) : view.getResources().getDrawable(R.drawable.ic_mark_unselected), null);
        TaxiHelper.bindPayMethodView(this.app, viewHolder.textView, payMethod, null, false, null);
        return view;
    }
}
