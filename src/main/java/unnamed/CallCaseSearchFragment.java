/*
 * Fragment screen for searching receipts. It inflates a layout holding a receipt text field, a
 * list and a complete button, and binds a ReceiptAdapter over items to the list. The complete
 * button's clicks go to a SearchCompleteClickListener that is handed this fragment. When a result
 * reaches callback, it dismisses the shared progress dialog and then refills the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

public class CallCaseSearchFragment extends BaseTaxiFragment {

    public View rootView;
    public EditText receiptEdit;
    public ClickableRecyclerView recyclerView;
    public ReceiptAdapter adapter;
    /**
     * Backing list that is handed to the adapter when the adapter is built in onCreateView.
     */
    public final ArrayList<StringPair2> items = new ArrayList<>();

    /**
     * Receives the search result as an untyped object and casts it to ArrayList, so a value of any
     * other type throws ClassCastException. The progress dialog is dismissed before the list
     * changes.
     */
    public final ResultCallback5 callback = new ResultCallback5() {
        @Override
        public final void onResult(Object input) {
            ArrayList result = (ArrayList) input;
            DialogHelper.dismissProgressDialog();
            // A null or empty result leaves the list empty.
            adapter.clear();
            if(result != null && result.size() > 0){
                adapter.setItems(result);
            }
        }
    };


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_call_case_search_bill, container, false);
        receiptEdit = rootView.findViewById(R.id.edit_receipt);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        MtaxiButton completeButton = rootView.findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(new SearchCompleteClickListener(this));


        adapter = new ReceiptAdapter(activity, items);
        adapter.activity = activity;
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        rootView.requestLayout();
    }


}
