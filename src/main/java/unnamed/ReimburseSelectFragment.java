package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.pay.ReimburseActivity;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

import java.util.ArrayList;

/**
 * The reimburse page of the pay-select screen: the company and personal credit cards a
 * reimbursed trip can be paid with. A tapped card is remembered as the last reimbursement card and
 * returned as "selectReimbursedCard" with the reimburse pay method. The screen itself checks for
 * the reimburse signing bill when this tab is chosen.
 */
public class ReimburseSelectFragment extends BaseTaxiFragment implements AdapterView.OnItemClickListener {
    public View rootView;
    public ListView companyCardList;
    public ListView personCardList;
    public PayCardAdapter companyCardAdapter;
    public PayCardAdapter personCardAdapter;
    public PayCardBean selectedCard;
    public int selectedPayUi = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pay_select_reimburse, container, false);
        companyCardList = (ListView) rootView.findViewById(R.id.list_company_card);
        personCardList = (ListView) rootView.findViewById(R.id.list_person_card);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays -1 without arguments, and that -1 is then returned as the pay method.
            selectedPayUi = arguments.getInt("selectedPaymethodUi", -1);
        }
        companyCardList.setOnItemClickListener(this);
        personCardList.setOnItemClickListener(this);
        // Both lists share this fragment as click listener; the parent passed to onItemClick tells
        // them apart.
        companyCardAdapter = loadCards(companyCardList, true);
        personCardAdapter = loadCards(personCardList, false);
        return rootView;
    }

    /** Credit cards only: filter mode 8 lists company cards, 0 personal ones. */
    public final PayCardAdapter loadCards(ListView list, boolean isCompany) {
        ArrayList<String> validity = new ArrayList<>();
        validity.add("creditcard");
        PayDbManager db = new PayDbManager(activity);
        db.open();
        ArrayList<PayCardBean> cards = db.listCardsByFilterMode(isCompany ? 8 : 0, validity);
        db.close();
        // selectedCard changes only on a match, so a card found in the company list stays selected
        // when the personal list has none.
        String lastSelectedId = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE)
                .getString("selected_reimburse_card_Id", "");
        for (PayCardBean card : cards) {
            if (card.getId().equals(lastSelectedId)) {
                selectedCard = card;
                break;
            }
        }
        PayCardAdapter adapter = new PayCardAdapter(app, activity, cards, lastSelectedId);
        ReimburseActivity.setListViewHeight(list, adapter);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PayCardBean card = (PayCardBean) parent.getItemAtPosition(position);
        selectedCard = card;
        SharedPreferences bankPrefs = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        BankCardPrefs.putCard(card, bankPrefs.edit(), "selected_reimburse_card_Id");
        // The starting intent is reused as the result, so its extras come back too, with these
        // keys replaced.
        Intent intent = activity.getIntent();
        Bundle bundle = new Bundle();
        bundle.putInt("paymethod", selectedPayUi);
        bundle.putSerializable("selectReimbursedCard", card);
        // Null values overwrite any welfare or offset the starting intent carried.
        bundle.putSerializable("selectedWelfare", null);
        bundle.putSerializable("selectedOffset", null);
        if (activity instanceof PaySelectActivity) {
            String groupKey = ((PaySelectActivity) activity).selectedPayGroupKey;
            // Sent only for a non-empty group key; otherwise any "modeSwitch" from the starting
            // intent stays.
            if (groupKey != null && groupKey.length() > 0) {
                bundle.putString("modeSwitch", groupKey);
            }
        }
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
