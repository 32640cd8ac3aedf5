/*
 * Validates the form in SigningEditFragment when the attached view is clicked and, if every check
 * passes, hands the entered values back to the caller. A click first starts the rider and work
 * update tasks where they apply, then runs the checks in a fixed order; the first failing check
 * shows a notice dialog and ends the click. On success it saves the form into the fragment's
 * signing object, builds a result Bundle, sets it as the activity result and leaves the fragment.
 * Everything is read from and written to the fragment's fields; this class keeps no state of its
 * own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.SigningFareCode;
import com.obtetec.gettaxi.bean.SigningTask;
import com.obtetec.gettaxi.data.Work;

import java.util.concurrent.Executors;

public final class SigningSubmitListener implements View.OnClickListener {
    /**
     * Form whose fields are read and whose signing object is filled in; the dialog callbacks below
     * also read it after this click has returned.
     */
    public final SigningEditFragment fragment;

    public SigningSubmitListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SigningEditFragment fragment = this.fragment;
        // A pending error message blocks the whole submit, including the background tasks started
        // further down.
        if (!fragment.pendingErrorMsg.isEmpty()) {
            DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.pendingErrorMsg, fragment.app.getString(R.string.understand), new EmptyListDialogListener());
            return;
        }
        // AddRiderTask runs on a fresh single-thread executor when the signing returns rider info,
        // is a carpool, has quotas or is in task mode; its result is not awaited, so the checks
        // below run whether or not it succeeds.
        if (fragment.signing.isReturnRiderInfo() || fragment.signing.isCarpool() || (fragment.signing.getQuota() != null && fragment.signing.getQuota().size() > 0) || fragment.signing.isTaskMode()) {
            // The array is positional: company ID, signing number, quota ("-1" in task mode or
            // when negoFlag is not 0, else selectedQuota), a null, task ID (only in task mode with
            // a current task), negoFlag and the new-version flag.
            new AddRiderTask(fragment.app, null).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{fragment.signing.getCompanyId(), fragment.signing.getSigningNo(), (fragment.signing.isTaskMode() || fragment.negoFlag != 0) ? "-1" : String.valueOf(fragment.selectedQuota), null, (!fragment.signing.isTaskMode() || fragment.currentTask == null) ? null : String.valueOf(fragment.currentTask.getTaskId()), String.valueOf(fragment.negoFlag), String.valueOf(fragment.signing.isNewVersion())});
        }
        // A locked form opened with a "work" argument updates the work record only when
        // department, fare code, reason or memo differs from the value in signing; this update
        // also runs before validation and is not awaited.
        if (fragment.isLocked && fragment.getArguments().containsKey("work") && (!fragment.editDepartment.getText().toString().equals(fragment.signing.getDepartment()) || !fragment.editFareCode.getText().toString().equals(fragment.signing.getProjectId()) || !fragment.editReason.getText().toString().equals(fragment.signing.getReason()) || !fragment.editComment.getText().toString().equals(fragment.signing.getMemo()))) {
            Work work = (Work) fragment.getArguments().getSerializable("work");
            new WorkUpdateTask().executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{work.getWorkId(), work.getPayState().getSigningString(), fragment.editDepartment.getText().toString(), fragment.editFareCode.getText().toString(), fragment.editReason.getText().toString(), fragment.editComment.getText().toString()});
        }
        // Mode "3" may go on only with a selected card; otherwise the last dialog below offers to
        // open the pay screen.
        if (!fragment.signing.getMode().equals("3") || fragment.selectedCard != null) {
            // A memo is required for new-version signings with the memo flag set, and for
            // old-version signings of one fixed company ID.
            if ((fragment.signing.isNewVersion() && fragment.signing.isMemoFlag()) || (!fragment.signing.isNewVersion() && fragment.signing.getCompanyId().equals("16446274"))) {
                if (fragment.editComment.getText().toString().length() == 0) {
                    DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_need_memo_msg), fragment.app.getString(R.string.understand), new MemoRequiredDialogListener());
                    return;
                }
            }
            // With a required address, addresses must hold at least one element since get(0) is
            // read; a null origin gets a notice whose button calls updateNegoAddresses before
            // dismissing.
            if (fragment.signing.isAddrMust() && fragment.addresses.get(0) == null) {
                DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_bill_origin_call_car_hint), fragment.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        SigningSubmitListener.this.fragment.updateNegoAddresses();
                        dialog.dismiss();
                    }
                });
            } else if (!fragment.signing.isAddrMust() || (fragment.addresses.size() >= 2 && ListUtil.getElementFromEnd(1, fragment.addresses) != null)) {
                // Reaching here needs no address requirement, or at least two addresses whose
                // element from ListUtil.getElementFromEnd(1) is set; id becomes the fare code
                // given to setSigning, and flag marks that it came from the list button.
                String id = "";
                boolean flag = false;
                SigningTask task = fragment.currentTask;
                if (task != null) {
                    String fareCodeMode = task.getFareCodeMode();
                    // The switch turns the mode into c: 0 for "list", 1 for "none", and 65535 for
                    // anything else; the hash cases only pick which equals check is made.
                    char c = 65535;
                    switch (fareCodeMode.hashCode()) {
                        case 3322014:
                            if (fareCodeMode.equals("list")) {
                                c = 0;
                                break;
                            }
                            break;
                        case 3387192:
                            if (fareCodeMode.equals("none")) {
                                c = 1;
                                break;
                            }
                            break;
                    }
                    // Example: mode "none" gives c = 1, so id stays "" and flag stays false; an
                    // unknown mode such as "free" reads the typed fare code.
                    if (c != 0) {
                        if (c != 1) {
                            id = fragment.editFareCode.getText().toString();
                        }
                    } else if (fragment.btnProjectMode.getText().toString().equals(fragment.app.getString(R.string.esigning_bill_fare_code_key))) {
                        // In list mode with the fare-code key selected, the button text is used
                        // unless it shows the not-found label, and flag is set either way.
                        if (!fragment.btnFareCode.getText().toString().equals(fragment.app.getString(R.string.data_not_found))) {
                            id = fragment.btnFareCode.getText().toString();
                        }
                        flag = true;
                    } else {
                        // Typed project in list mode: the typed text is used and the fare code
                        // stored on the signing's own task is cleared.
                        id = fragment.editFareCode.getText().toString();
                        fragment.signing.getSigningTask().setSigningFareCode((SigningFareCode) null);
                    }
                } else if (fragment.editFareCode.getText().length() > 0) {
                    // Without a current task an empty text field leaves id as "".
                    id = fragment.editFareCode.getText().toString();
                }
                // Companies in requiredProjectCompanyIds cannot submit with an empty id; they get
                // the project-required notice near the end.
                if (!SigningEditFragment.requiredProjectCompanyIds.contains(fragment.signing.getCompanyId()) || id.length() != 0) {
                    // The remaining checks form one chain, so only the first failing one shows its
                    // notice.
                    if (fragment.signing.isMemNameRequired() && fragment.editName.getText().toString().length() == 0) {
                        DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_need_name_msg), fragment.app.getString(R.string.understand), new NameRequiredDialogListener());
                        return;
                    } else if (fragment.signing.isEmCodeRequired() && fragment.editEmCode.getText().toString().length() == 0) {
                        DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_need_em_code_msg), fragment.app.getString(R.string.understand), new EmCodeRequiredDialogListener());
                        return;
                    } else if (fragment.signing.isAppCostidRequired() && (task = fragment.currentTask) != null && !task.getFareCodeMode().equals("none") && ((fragment.editFareCode.isShown() && fragment.editFareCode.getText().toString().length() == 0) || (fragment.btnFareCode.isShown() && fragment.btnFareCode.getText().toString().length() == 0))) {
                        String message = fragment.app.getString(R.string.esigning_need_project_msg);
                        String fieldName = fragment.app.getString(R.string.esigning_bill_project_id);
                        // New-version signings put their own cost-ID label in place of the default
                        // project ID label inside the message.
                        if (fragment.signing.isNewVersion()) {
                            fieldName = fragment.signing.getAppCostid();
                        }
                        DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), message.replace(fragment.app.getString(R.string.esigning_bill_project_id), fieldName), fragment.app.getString(R.string.understand), new ProjectIdHintDialogListener());
                    } else if (fragment.btnMethodFixed.isChecked() && fragment.nego != null && fragment.nego.isOnAddressDisable() && fragment.isOriginLock) {
                        DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_bill_select_nego_msg_lock), fragment.app.getString(R.string.understand), new NegoOnLockDialogListener());
                    } else if (fragment.btnMethodFixed.isChecked() && fragment.nego != null && fragment.nego.isOffAddressDisable() && fragment.isDestLock) {
                        DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_bill_select_nego_msg_lock), fragment.app.getString(R.string.understand), new NegoOffLockDialogListener());
                    } else if (!fragment.btnMethodFixed.isChecked() || fragment.nego == null || (!fragment.nego.isOnAddressDisable() && !fragment.nego.isOffAddressDisable())) {
                        // A changed name or em code on a QR-paper signing starts QrPaperCheckTask
                        // in the background; submission does not wait for its result.
                        if (fragment.signing.isQRPaper() && (!fragment.editName.getText().toString().equals(fragment.signing.getMemName()) || !fragment.editEmCode.getText().toString().equals(fragment.signing.getEmCode()))) {
                            QrPaperCheckTask qrTask = new QrPaperCheckTask();
                            qrTask.app = fragment.app;
                            QrPaperCheckTask.QrPaperParams params = new QrPaperCheckTask.QrPaperParams();
                            params.companyId = fragment.signing.getCompanyId();
                            params.memName = fragment.editName.getText().toString();
                            params.emCode = fragment.editEmCode.getText().toString();
                            qrTask.executeOnExecutor(Executors.newSingleThreadExecutor(), params);
                        }
                        // The no-meter checkbox state is kept in the "PickTeam" preferences; apply
                        // writes it asynchronously.
                        SharedPreferences.Editor edit = fragment.activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit();
                        edit.putBoolean("enableNoneMeter", fragment.checkboxNoneMeter.isChecked());
                        edit.apply();
                        // Copies the form into signing in the order department, fare code id,
                        // memo, reason, list flag, name and em code; the bundles below serialize
                        // this updated object.
                        fragment.signing.setSigning(fragment.editDepartment.getText().toString(), id, fragment.editComment.getText().toString(), fragment.editReason.getText().toString(), flag, fragment.editName.getText().toString(), fragment.editEmCode.getText().toString());
                        if (fragment.selectedCondition != null) {
                            // The scan looks for a pay method whose payUi equals payMethodType; a
                            // match breaks to the shared result path below, so the loop returns
                            // early only when none matches.
                            int payMethodType = fragment.payMethodType;
                            int i = 0;
                            // A pay method the selected condition does not offer is returned through the activity's own intent
                            while (true) {
                                if (i >= fragment.selectedCondition.getPayMethod().size()) {
                                    // Reuses the activity's launch intent, so its existing extras
                                    // stay unless overwritten; unlike the path below this one also
                                    // nulls the offset and welfare, sets paySwitch and never calls
                                    // resultCallback.
                                    Intent intent = fragment.activity.getIntent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("selectedOffset", null);
                                    bundle.putSerializable("selectedWelfare", null);
                                    bundle.putInt("paymethod", fragment.payMethodType);
                                    bundle.putSerializable("signing", fragment.signing);
                                    // nego is returned only when negoFlag is 1.
                                    bundle.putSerializable("nego", fragment.negoFlag == 1 ? fragment.nego : null);
                                    bundle.putSerializable("card_bean", fragment.selectedCard);
                                    // "point" is always set for a required address with a
                                    // non-empty list; otherwise only when nego has both pickup and
                                    // drop-off addresses. Example: addrMust false with such a nego
                                    // puts the list, with nego null nothing is put.
                                    if (!fragment.signing.isAddrMust() || fragment.addresses == null || fragment.addresses.size() <= 0) {
                                        if (fragment.nego != null && fragment.nego.getOnAddress() != null && fragment.nego.getOfAddress() != null) {
                                            bundle.putSerializable("point", fragment.addresses);
                                        }
                                    } else {
                                        bundle.putSerializable("point", fragment.addresses);
                                    }
                                    bundle.putBoolean("paySwitch", true);
                                    intent.putExtras(bundle);
                                    fragment.activity.setResult(Activity.RESULT_OK, intent);
                                    fragment.popBackStackOrFinish();
                                    // The company ID is stored in bankSettingPrefs under
                                    // "signing_company_id" after the fragment is left.
                                    fragment.bankSettingPrefs.edit().putString("signing_company_id", fragment.signing.getCompanyId()).apply();
                                    return;
                                } else if (fragment.selectedCondition.getPayMethod(i).getPayUi() == payMethodType) {
                                    break;
                                } else {
                                    i++;
                                }
                            }
                        }
                        // Taken with no selected condition, or when the condition offers the
                        // chosen pay method; a new intent carries the result.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("paymethod", fragment.payMethodType);
                        bundle.putSerializable("signing", fragment.signing);
                        bundle.putSerializable("nego", fragment.negoFlag == 1 ? fragment.nego : null);
                        bundle.putSerializable("card_bean", fragment.selectedCard);
                        if (!fragment.signing.isAddrMust() || fragment.addresses == null || fragment.addresses.size() <= 0) {
                            if (fragment.nego != null && fragment.nego.getOnAddress() != null && fragment.nego.getOfAddress() != null) {
                                bundle.putSerializable("point", fragment.addresses);
                            }
                        } else {
                            bundle.putSerializable("point", fragment.addresses);
                        }
                        intent.putExtras(bundle);
                        fragment.activity.setResult(Activity.RESULT_OK, intent);
                        // The callback gets the same bundle set on the intent, before the fragment
                        // is left.
                        if (fragment.resultCallback != null) {
                            fragment.resultCallback.onResult(bundle);
                        }
                        fragment.popBackStackOrFinish();
                        fragment.bankSettingPrefs.edit().putString("signing_company_id", fragment.signing.getCompanyId()).apply();
                    } else {
                        // Route dialog: @start and @end in the path text become the nego's pickup
                        // and drop-off addresses; DismissClickListener15, given this listener,
                        // handles the change button and DismissClickListener17 the cancel button.
                        String message = fragment.app.getString(R.string.esigning_bill_select_nego_msg);
                        StringBuilder sb = new StringBuilder(message);
                        sb.append('\n');
                        sb.append(fragment.app.getString(R.string.esigning_bill_select_nego_path).replace("@start", fragment.nego.getOn_addr()).replace("@end", fragment.nego.getOf_addr()));
                        DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), sb.toString(), fragment.app.getString(R.string.esigning_bill_select_nego_change), new DismissClickListener15(this), fragment.app.getString(R.string.cancel), new DismissClickListener17());
                    }
                } else {
                    DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_need_project_msg), fragment.app.getString(R.string.understand), new ProjectRequiredDialogListener());
                }
            } else {
                // Missing destination for a required address: like the origin notice, the button
                // refreshes nego addresses before dismissing.
                DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_bill_destination_call_car_hint), fragment.app.getString(R.string.understand), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        SigningSubmitListener.this.fragment.updateNegoAddresses();
                        dialog.dismiss();
                    }
                });
            }
        } else {
            // Mode "3" without a card: the first button only dismisses, the second passes the
            // fragment to SigningEditFragment.startPayActivity.
            DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note), fragment.app.getString(R.string.esigning_creditpay_not_selected), fragment.app.getString(R.string.iknow), new CreditPayDialogListener(), fragment.app.getString(R.string.esigning_creditpay_selected_title), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    SigningEditFragment.startPayActivity(SigningSubmitListener.this.fragment);
                }
            });
        }
    }
}
