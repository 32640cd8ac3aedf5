package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.Signing.SelectSigningCompany;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;
import com.obtetec.gettaxi.pay.PayMpayMainPage;
import com.obtetec.gettaxi.pay.PayMpaySigning;

import java.util.ArrayList;

/**
 * On the signing screen it calls a prepaid taxi from the address screen; on the payment hub it
 * opens the signing screen; on the add-points screen it lets the user pick the payer company; on
 * the tour reserve page it opens pay selection.
 */
public final class SigningClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;
    public final PayMpayMainPage page;
    public final ActivityPointAdd pointAdd;
    public final SigningEditFragment editFragment;
    public final BookingTourReserveFragment tourFragment;

    public SigningClickListener(PayMpaySigning payMpaySigning) {
        this.activity = payMpaySigning;
        this.page = null;
        this.pointAdd = null;
        this.editFragment = null;
        this.tourFragment = null;
    }

    public SigningClickListener(PayMpayMainPage page) {
        this.activity = null;
        this.page = page;
        this.pointAdd = null;
        this.editFragment = null;
        this.tourFragment = null;
    }

    public SigningClickListener(ActivityPointAdd pointAdd) {
        this.activity = null;
        this.page = null;
        this.pointAdd = pointAdd;
        this.editFragment = null;
        this.tourFragment = null;
    }

    public SigningClickListener(SigningEditFragment fragment) {
        this.activity = null;
        this.page = null;
        this.pointAdd = null;
        this.editFragment = fragment;
        this.tourFragment = null;
    }

    public SigningClickListener(BookingTourReserveFragment fragment) {
        this.activity = null;
        this.page = null;
        this.pointAdd = null;
        this.editFragment = null;
        this.tourFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.tourFragment != null) {
            // The tour reserve page opens pay selection on its signing tab, as the booking form does.
            BookingTourReserveFragment fragment = this.tourFragment;
            fragment.activity.openPaySelect(fragment.activity, fragment.addressList, fragment.payMethodList, fragment.payMethod,
                    fragment.payTabType, true, false, true, true, false, false, false, false);
            return;
        }
        if (this.editFragment != null) {
            pickSigning(this.editFragment);
            return;
        }
        if (this.pointAdd != null) {
            pickPayer(this.pointAdd);
            return;
        }
        if (this.page != null) {
            this.page.startActivity(new Intent(this.page, PayMpaySigning.class));
            return;
        }
        BaseActivity2 baseActivity2;
        baseActivity2 = this.activity;
        // Opens the address screen from this activity with true and 4; the remaining arguments are
        // null.
        baseActivity2.navigateToAddress(baseActivity2, null, true, 4, null);
    }

    /**
     * Opens the company account picker on the loaded signings of the signing form, the form's own
     * marked; the account picked comes back under request code 5. Without any loaded yet, the list
     * is loaded and the form picks one itself.
     */
    public static void pickSigning(final SigningEditFragment fragment) {
        final ArrayList<PaySigningBean> signings = fragment.signingList;
        if (signings == null || signings.isEmpty()) {
            fragment.loadSigningList();
            return;
        }
        Intent intent = new Intent(fragment.activity, SelectSigningCompany.class);
        intent.putExtra("company_list", signings);
        intent.putExtra("selected_company", fragment.signing != null ? fragment.signing.getSigningNo() : null);
        fragment.startActivityForResult(intent, 5);
    }

    /**
     * Lists the loaded payer companies to choose from; without any loaded yet, the list is loaded
     * first and its first company is taken.
     */
    public static void pickPayer(final ActivityPointAdd pointAdd) {
        final ArrayList<PaySigningBean> payers = pointAdd.signingList;
        if (payers == null || payers.isEmpty()) {
            pointAdd.loadSigningList();
            return;
        }
        String[] names = new String[payers.size()];
        for (int i = 0; i < payers.size(); i++) {
            names[i] = payers.get(i).getCompanyName() + " - " + payers.get(i).getCompanyId();
        }
        new AlertDialog.Builder(pointAdd).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pointAdd.setSigning(payers.get(which));
            }
        }).show();
    }
}
