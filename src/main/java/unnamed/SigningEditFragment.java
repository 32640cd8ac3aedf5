/*
 * Shows the form in which a rider picks a company signing bill and fills in its fields. It loads
 * the data for that form through background tasks. onCreateView reads the arguments, finds the
 * widgets, binds the click listeners and then does one of two things. It either fetches the
 * signing list (SigningListTask → signingListListener → filterSigningByMode → selectSigning) or
 * binds a locked signing directly. bindSigning fans out to applyTask or applyQuota, carpool rider
 * and QR queries, negotiated-price loading and memo options. The callbacks write into shared
 * fields such as currentTask, negoFlag, carpoolRiderTels and addresses, and onActivityResult feeds
 * child-activity results back into the same fields. onStop cancels every task held in a field that
 * is still running.
 */
package unnamed;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.zxing.BarcodeFormat;
import com.obtetec.gettaxi.Signing.SigningCarpoolScanQrcode;
import com.obtetec.gettaxi.asynctask.GetPpeMemoOption;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.bean.PaySigningBean;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;
import com.obtetec.gettaxi.bean.PrePayBalanceP2;
import com.obtetec.gettaxi.bean.SigningFareCode;
import com.obtetec.gettaxi.bean.SigningTask;
import com.obtetec.gettaxi.callcar.PlaceActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.AddressLookupTask;
import com.obtetec.gettaxi.data.Condition;
import com.obtetec.gettaxi.data.PayMethod;
import com.obtetec.gettaxi.data.Work;
import com.obtetec.gettaxi.pay.ReimburseActivity;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SigningEditFragment extends BaseTaxiFragment {
    /**
     * Company ids for which bindSigning shows the project-code required marker even when the
     * signing does not flag its cost id as required.
     */
    public static final ArrayList<String> requiredProjectCompanyIds = new ArrayList<>(Arrays.asList("27571045"));
    /**
     * Static, so it outlives a single fragment instance. bindSigning adds a signing number after
     * auto-opening its help, so the help pops up by itself at most once per signing for the life
     * of the process.
     */
    public static final ArrayList<String> shownHelpSigningNos = new ArrayList<>(); //已自動顯示過說明的簽單
    public View rootView; //頁面
    public PaySigningBean signing; //當前簽單
    public ArrayList<PaySigningBean> signingList; //簽單列表
    public ArrayList<PpeNegoMsgBean> negoMsgs; //協商金訊息列表
    public ArrayList<PpeNegoMsgBean> allNegoMsgs;
    public ArrayList<SigningFareCode> fareCodes;
    public final ArrayList<PpeNegoMsgBean> enabledNegoMsgs = new ArrayList<>(); // 可用的協商金
    public final ArrayList<PpeNegoMsgBean> disabledNegoMsgs = new ArrayList<>(); // 不可用的協商金
    public final ArrayList<PayMethod> payMethods = new ArrayList<>(); //付款方式選單
    public Dialog dialog; //對話窗物件
    /**
     * Read from the "carpool_mode" argument, default 0. Most listeners and bindSigning branch on
     * it to hide the carpool, help and negotiated-price parts in mode 1.
     */
    public int carpoolMode; //共乘模式 0:一般 1:加入共乘單
    public boolean isQrSigning; //是否為QR簽單
    public boolean isBooking; //是否為預約進入
    public boolean isOriginLock; //出發地是否鎖定
    public boolean isDestLock; //目的地是否鎖定
    public boolean isShowTitleBar; //是否顯示標題列
    public int payMethodType; //叫車頁指定的付款方式
    public boolean isLocked; //簽單是否鎖定
    public boolean isDispatchCallCar; //是否為專送叫車
    public PpeNegoMsgBean nego; //當前協商金訊息
    /**
     * Also sent as a string to AddRiderTask. When it is 0 in quota mode, selectedQuota is sent as
     * well; otherwise "-1" is sent.
     */
    public int negoFlag; //計價方式 0:表定計價 1:協商金
    /**
     * -1 means no quota is chosen. applyTask and the task-mode path of bindSigning always reset it
     * to -1, and only applyQuota sets a real key.
     */
    public int selectedQuota; //目前所選定的用量
    public SigningTask currentTask;//目前所選定的簽單任務
    public Condition selectedCondition; //目前所選定的條件
    public boolean isPreFare; //是否為預估車資
    public int selectedFareIndex; //目前所選定的專案代號
    public PayMethod selectedPayMethod; //目前所選定的付款方式
    public String selectedQuotaText; //目前所選定的用量代號
    /**
     * bindSigning and a successful carpool fare check set it to "". A failed check stores the
     * server message here, next to disabling btnComplete.
     */
    public String pendingErrorMsg; //判斷後續是否需要出現訊息，並擋掉下一步按鈕
    public SharedPreferences bankSettingPrefs;
    public PayCardBean selectedCard; //目前所選的信用卡
    public String selectedMemo;
    public ArrayList<String> carpoolRiderTels; //共享人電話
    public ArrayList<String> memoValues;

    public CarpoolQueryTask carpoolQueryTask;
    public SigningDataTask signingDataTask;
    public SigningInfoTask signingInfoTask;
    public QrCodeTask qrCodeTask; //共乘QR碼
    public RiderInfoQueryTask riderInfoTask; //共享人資訊查詢
    public RiderDeleteTask carpoolRemoveTask; //共乘人刪除
    public AddRiderTask carpoolSubmitTask; //共乘人新增
    public PpeNegoMsgTask negoTask; //協商金訊息
    public SigningListTask signingListTask; //簽單列表
    public PrepayBalanceTask prepayBalanceTask; //儲值餘額

    public ResultCallback resultCallback;

    /**
     * Origin is at index 0 and the destination in the last slot. refreshAddressFields pads the
     * list with nulls until it holds at least two entries, so index-based writes such as
     * updateNegoAddresses can rely on both slots existing.
     */
    public ArrayList<Address> addresses; // 去向
    /**
     * Cached by classifyNegoMsg from addresses, and only when the entry has a location. Used as
     * the reference point for the pick-up radius check in isOutOfRadius.
     */
    public Address originAddress;
    /**
     * The drop-off counterpart of originAddress. It is also kept from earlier calls when the
     * current destination has no location.
     */
    public Address destAddress;

    //widget
    public ClickableRecyclerView recyclerFareCode, recyclerCarpool;
    public ConstraintLayout titleBar; //標題列
    public LinearLayout layoutMethod; // 計價方式
    public LinearLayout layoutMethodFix; // 計價方式
    public LinearLayout layoutCarpool; // 共乘人
    public LinearLayout layoutAmountLimit; // 用量
    public LinearLayout layoutEdit; // 編輯功能
    public LinearLayout layoutPrepayBalance; //儲值餘額功能
    public LinearLayout layoutReason; //原因 簽單選定時根據 isShowRemark 來判定是否顯示
    public LinearLayout layoutName; //姓名 根據 isMemNameRequired 來判定是否顯示
    public LinearLayout layoutEmCode; //員工代號 根據 isEmCodeRequired 來判定是否顯示
    public LinearLayout layoutProject; //專案代號/成本分攤ID
    public LinearLayout layoutPaymethod; //付款方式
    public LinearLayout layoutNoneMeter; //enable none meter
    public LinearLayout layoutAddress; //去向(出發地、目的地)
    public TextView btnOrigin; //出發地
    public TextView btnDestination; //目的地
    public TextView textTitle; //頁面標題
    public TextView textPrepayBalance; //預付式餘額
    public TextView textMsg; //提示訊息
    public TextView textStep; //步驟
    public TextView textSigningTitle; //簽單標題
    public TextView textLine; //分隔線
    public TextView textCarpoolRiders; //共乘人
    public TextView textQuota; //用量 (額度)
    public TextView textTaskTitle; //用量標題
    public TextView textProject; //專案代號/成本分攤ID
    public TextView textProjectRequired; //專案代號/成本分攤ID 必填標示
    public TextView textEmCodeTitle; //員工代號標題
    public TextView textCommentRequired; //備註是否為必填
    public CheckBox btnMethodMeter; //計價方式-表定按鈕
    public CheckBox btnMethodFixed; //計價方式-協商金按鈕
    public CheckBox checkboxNoneMeter; //是否啟用 "表定計價啟用無跳表計價"

    public ImageView imgQrcode; //QR碼區域

    public MtaxiButton dropTaskLimit; //用量選單
    public MtaxiButton btnRefresh; //重新整理
    public MtaxiButton btnQrRefresh; //重新整理 QR碼按鈕
    public MtaxiButton btnPaymethod; //付款方式按鈕
    public MtaxiButton btnPrepayAdd; //儲值新增按鈕
    public MtaxiButton btnClose; //關閉
    public MtaxiButton btnFareCode; //專案代號/成本分攤ID 選單
    public MtaxiButton btnFareCodeClose; //清空按鈕
    public MtaxiButton btnProjectMode;
    public MtaxiButton btnMemoMode;
    public MtaxiButton btnComplete; //完成簽單
    public MtaxiButton btnNego; //協商金按鈕
    public MtaxiButton btnSigning; //選擇簽單按鈕
    public MtaxiButton btnHelp; //說明按鈕 根據 getHelpMsg().length()>0 來判斷是否顯示
    public MtaxiButton btnScan; //共乘頁面 掃描按鈕
    public MtaxiButton btnCarpoolHelp; //共乘頁面 說明按鈕
    public MtaxiButton btnCarpoolDelete; //共乘頁面 刪除按鈕

    public AutoCompleteTextView editFareCode;
    public EditText editDepartment; //部門
    public EditText editComment; //備註
    public EditText editName; //姓名
    public EditText editEmCode; //員工代號
    public EditText editReason; //原因
    public PopupWindow popupFareCode, popupCarpool;
    /** List of the amount-limit popup, showing either the tasks or the quotas of the signing. */
    public ClickableRecyclerView recyclerA;
    public SigningTaskAdapter negoFareHolder;
    public SigningAmountLimitAdapter carpoolTaskHolder;

    //listener
    public final ResultCallback5 riderInfoListener; //共乘人與用量
    public final ResultCallback5 carpoolAddListener; //新增共乘人
    public final ResultCallback5 carpoolFareListener; //共乘任務用量
    public final TaskResultCallback carpoolRemoveListener; //刪除共乘人
    public final ResultCallback5 signingListListener; //簽單列表
    public final ResultCallback5 negoListListener; //協商金訊息列表
    public final ResultCallback5 qrCodeListener; //共乘QR碼
    public final View.OnClickListener rideTimeClickListener; //點擊顯示可用時段訊息
    public final ResultCallback5 fareCodeListener; //專案代號列表

    /**
     * Builds every listener once, so each task started later gets the same callback instance. The
     * callbacks touch widgets, so results must arrive after onCreateView has assigned them.
     */
    public SigningEditFragment() {
        addresses = new ArrayList<>();
        // Handles the rider-info query started by loadCarpoolRiders. On success it replaces the
        // rider phones and redraws the list. In task mode it then picks the task whose id matches
        // mainTaskId, or the first task when the id is negative. In quota mode it applies the
        // quota keyed by mainQuota. Finally it passes quotaAdded to showQuotaText.
        riderInfoListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                RiderInfoQueryTask.RiderInfoResult riderInfo = (RiderInfoQueryTask.RiderInfoResult) result;
                if (riderInfo != null) {
                    int taskId = riderInfo.mainTaskId;
                    Integer quotaKey = riderInfo.mainQuota;
                    if (riderInfo.success) {
                        carpoolRiderTels = riderInfo.riderTels;
                        refreshCarpoolList();
                        if (signing.isTaskMode()) {
                            if (taskId >= 0) {
                                for (SigningTask task : signing.getTask()) {
                                    // The currentTask == null guard stops the server's main task
                                    // from overwriting a task already chosen by the user or fixed
                                    // by a locked signing.
                                    if (taskId == task.getTaskId() && currentTask == null) {
                                        applyTask(task, false);
                                        break;
                                    }
                                }
                            } else if (signing.getTask().size() > 0 && currentTask == null) {
                                applyTask(signing.getTask(0), false);
                            }
                        } else if (quotaKey != null && signing.getQuota() != null
                                && signing.getQuota().get(quotaKey.intValue()) != null) {
                            applyQuota(new Pair<>((String) signing.getQuota().get(quotaKey.intValue()), quotaKey));
                        }
                        showQuotaText(riderInfo.quotaAdded);
                    }
                }
            }
        };
        // Result of adding a rider from a scanned QR code (request 201). Success replaces the
        // rider list with the returned riders and confirms. Failure shows the error text followed
        // by the server message, and a null result shows the no-response dialog. Every path
        // dismisses the waiting dialog that was opened before the task started.
        carpoolAddListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                AddRiderTask.RiderListResult addResult = (AddRiderTask.RiderListResult) result;
                if (addResult != null) {
                    if (addResult.success) {
                        carpoolRiderTels = addResult.riders;
                        refreshCarpoolList();
                        showQuotaText(addResult.currentQuotaAdded);
                        DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                                app.getString(R.string.esigning_bill_carpool_add_success),
                                app.getString(R.string.iknow));
                    } else {
                        DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                                StringUtils.concat(app.getString(R.string.esigning_bill_carpool_add_error), addResult.message),
                                app.getString(R.string.iknow));
                    }
                } else {
                    DialogHelper.showNoResponseDialog(activity);
                }
                DialogHelper.dismissProgressDialog();
            }
        };
        // Result of the fare and quota check that applyTask starts for coride tasks. Success
        // re-enables btnComplete and clears pendingErrorMsg. The quota text stays visible only
        // when the task accumulates quota and meter pricing (negoFlag 0) is in use.
        carpoolFareListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                AddRiderTask.RiderListResult fareResult = (AddRiderTask.RiderListResult) result;
                if (fareResult != null) {
                    String message = fareResult.message;
                    if (fareResult.success) {
                        if (signing.isTaskMode() && currentTask != null && currentTask.isAccumQuotaFlag() && negoFlag == 0) {
                            showQuotaText(fareResult.currentQuotaAdded);
                            textQuota.setVisibility(VISIBLE);
                            btnComplete.setEnabled(true);
                            btnComplete.setAlpha(1.0F);
                        } else {
                            textQuota.setVisibility(GONE);
                            btnComplete.setEnabled(true);
                            btnComplete.setAlpha(1.0F);
                        }
                        pendingErrorMsg = "";
                        return;
                    }
                    // A new dialog is opened only when none is showing, so repeated failing checks
                    // do not stack dialogs. The button is then dimmed to 0.3 and the message kept
                    // in pendingErrorMsg.
                    if (dialog == null || !dialog.isShowing()) {
                        dialog = DialogHelper.showDialogForResult(activity, null, message, app.getString(R.string.iknow));
                    }
                    btnComplete.setEnabled(false);
                    btnComplete.setAlpha(0.3F);
                    textQuota.setVisibility(GONE);
                    pendingErrorMsg = message;
                    return;
                }
                // No response: the button is disabled the same way, but pendingErrorMsg keeps its
                // previous value.
                DialogHelper.showNoResponseDialog(activity);
                btnComplete.setEnabled(false);
                btnComplete.setAlpha(0.3F);
                textQuota.setVisibility(GONE);
            }
        };
        // Result of removing a rider. Success refreshes the list and the quota text. A failure
        // message is shown only in mode 0, and a null result shows the no-response dialog.
        carpoolRemoveListener = new TaskResultCallback() {
            @Override
            public final void onResult(Object result) {
                RiderDeleteTask.RiderDeleteResponse removeResult = (RiderDeleteTask.RiderDeleteResponse) result;
                if (removeResult != null) {
                    if (removeResult.success) {
                        carpoolRiderTels = removeResult.riderTels;
                        refreshCarpoolList();
                        showQuotaText(removeResult.quotaAdded);
                    } else if (carpoolMode == 0) {
                        DialogHelper.showDialogForResult(activity, app.getString(R.string.note), removeResult.message,
                                app.getString(R.string.ok), new RiderRemoveErrorListener());
                    }
                } else {
                    DialogHelper.showNoResponseDialog(activity);
                }
                DialogHelper.dismissProgressDialog();
            }
        };
        // Receives the signing list. In mode 1 it adds the signings of works cached in
        // app.workCache whose pay method is 4. It then keeps only signings that are carpool or
        // have at least one coride task. The list is then narrowed with filterSigningByMode to
        // mode "4" only when the current signing is mode "4", otherwise to everything except "4"
        // and "5". A null list shows the unavailable dialog.
        signingListListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                ArrayList list = (ArrayList) result;
                if (list != null) {
                    if (carpoolMode == 1) {
                        // 加入進行中訂單的簽單
                        for (Map.Entry<String, Work> entry : app.workCache.entrySet()) {
                            Work work = entry.getValue();
                            if (work.getPayState().getPaymethod() == 4 && work.getPayState().getSigning() != null) {
                                list.add(work.getPayState().getSigning());
                            }
                        }
                        // 只保留可共乘的簽單
                        Iterator iterator = list.iterator();
                        // The labelled continue moves on to the next signing as soon as one coride
                        // task is found, so iterator.remove runs only for signings with no such
                        // task.
                        outer:
                        while (iterator.hasNext()) {
                            PaySigningBean bean = (PaySigningBean) iterator.next();
                            if (!bean.isCarpool()) {
                                for (SigningTask task : bean.getTask()) {
                                    if (task.isCorideFlag()) {
                                        continue outer;
                                    }
                                }
                                iterator.remove();
                            }
                        }
                    }
                    selectSigning(signing != null && signing.getMode().equals("4")
                            ? filterSigningByMode(list, true) : filterSigningByMode(list, false));
                } else {
                    DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                            app.getString(R.string.esigning_unavailable),
                            app.getString(R.string.ok), new SigningUnavailableListener(SigningEditFragment.this));
                }
                DialogHelper.dismissProgressDialog();
            }
        };
        // Receives the negotiated-price messages. classifyNegoMsg splits each one into
        // enabledNegoMsgs or disabledNegoMsgs by distance. The same list object is then refilled
        // with the usable ones first. allNegoMsgs refers to that object, so it also ends up
        // reordered.
        negoListListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                ArrayList list = (ArrayList) result;
                if (list != null) {
                    allNegoMsgs = list;
                    enabledNegoMsgs.clear();
                    disabledNegoMsgs.clear();
                    negoMsgs = list;
                    for (int index = 0; index < negoMsgs.size(); index++) {
                        classifyNegoMsg(negoMsgs.get(index));
                    }
                    // 可用的協商金排在前面
                    negoMsgs.clear();
                    negoMsgs.addAll(enabledNegoMsgs);
                    negoMsgs.addAll(disabledNegoMsgs);
                    // A non-empty list enables the fixed-price option and re-applies the nego
                    // passed in the arguments. A null nego there falls back to meter pricing. An
                    // empty list disables the option, which also resets the form to meter pricing.
                    if (negoMsgs != null && negoMsgs.size() > 0) {
                        // A QR paper bill is checked through NegoCheckTask before the
                        // fixed-price option is enabled.
                        if (signing.isQRPaper()) {
                            new NegoCheckTask(new QrPaperResultListener(SigningEditFragment.this))
                                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                            new NegoCheckTask.NegoRequest[]{new NegoCheckTask.NegoRequest(signing.getSigningNo())});
                        } else {
                            setFixedMethodEnabled(true);
                            applyNegoSelection(nego, true);
                        }
                    } else {
                        setFixedMethodEnabled(false);
                    }
                    DialogHelper.dismissProgressDialog();
                    return;
                }
                DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                        app.getString(R.string.no_resp),
                        app.getString(R.string.ok), new NegoLoadFailListener());
            }
        };
        // Renders the carpool QR code as a 250 by 250 bitmap loaded into imgQrcode through Glide.
        // The refresh button is hidden first and shown again only once a result arrives. The help
        // text is shown unless it is null, empty or the literal string "null".
        qrCodeListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                QrCodeTask.QrResult qrResult = (QrCodeTask.QrResult) result;
                btnQrRefresh.setVisibility(GONE);
                if (qrResult != null) {
                    String message = qrResult.helpMessage;
                    try {
                        imgQrcode.setVisibility(VISIBLE);
                        btnQrRefresh.setVisibility(VISIBLE);
                        Bitmap bitmap = QrCodeUtil.generateQrCode(qrResult.qrData, BarcodeFormat.QR_CODE, 250, 250);
                        Glide.with(activity).load(bitmap).into(imgQrcode);
                        if (message != null && message.length() > 0 && !"null".equals(message)) {
                            textMsg.setVisibility(VISIBLE);
                            textMsg.setText(message);
                            return;
                        }
                        textMsg.setVisibility(GONE);
                        textMsg.setText(null);
                    } catch (Exception e) {
                    }
                    return;
                }
                DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                        app.getString(R.string.no_resp),
                        app.getString(R.string.ok), new QrCodeLoadFailListener());
            }
        };
        rideTimeClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DialogHelper.showDialogForResult(activity, app.getString(R.string.note), signing.getRideTimeMsg());
            }
        };
        // Result of FareCodeTask started by applyTask in "list" mode; it dismisses the waiting
        // dialog opened there. A signing that is not list-selected but has a project id switches
        // to the text field; otherwise the drop-down button is shown. A null or empty list clears
        // fareCodes and writes the not-found text on the button.
        fareCodeListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                ArrayList list = (ArrayList) result;
                DialogHelper.dismissProgressDialog();
                if (!signing.isListSelected() && signing.getProjectId().length() > 0) {
                    btnFareCode.setVisibility(GONE);
                    editFareCode.setVisibility(VISIBLE);
                } else {
                    btnFareCode.setVisibility(VISIBLE);
                    editFareCode.setVisibility(GONE);
                }
                if (list != null && list.size() > 0) {
                    fareCodes = list;
                    return;
                }
                fareCodes = null;
                btnFareCode.setText(app.getString(R.string.data_not_found));
            }
        };
    }

    public interface ResultCallback {
        void onResult(Bundle bundle);
    }

    /**
     * Static helper that starts payment selection for the given fragment. A mode "4" signing opens
     * ReimburseActivity with request 200. Other signings open PaySelectActivity in "signing" mode
     * with the payMethods list, the first method and tab selected and the other tabs locked, using
     * request 2. The card id is added only when the selected method's pay UI is 1, and as an empty
     * string when no card is chosen.
     */
    public static void startPayActivity(SigningEditFragment signingEditFragment) {
        PaySigningBean signing = signingEditFragment.signing;
        String emptyId = "";
        if (signing != null && signing.getMode().equals("4")) {// 代墊
            Intent intent = new Intent(signingEditFragment.activity, ReimburseActivity.class);
            Bundle b = new Bundle();
            if (signingEditFragment.selectedPayMethod.getPayUi() == 1) {
                PayCardBean card = signingEditFragment.selectedCard;
                b.putString("selected_card_id", card != null ? card.getId() : emptyId);
            }
            intent.putExtras(b);
            signingEditFragment.startActivityForResult(intent, 200);
            return;
        }
        Intent intent = new Intent(signingEditFragment.activity, PaySelectActivity.class);
        Bundle b = BundleFactory2.withString("mode", "signing");
        b.putSerializable("paymethod", signingEditFragment.payMethods);
        b.putInt("selected_paymethod", 0);
        b.putInt("selectedPayTabPosition", 0);
        if (signingEditFragment.selectedPayMethod.getPayUi() == 1) {
            PayCardBean card = signingEditFragment.selectedCard;
            b.putString("selected_card_id", card != null ? card.getId() : emptyId);
        }
        b.putBoolean("isLockUnSelectedTab", true);
        intent.putExtras(b);
        signingEditFragment.startActivityForResult(intent, 2);
    }

    /**
     * target tells PlaceActivity which slot is being edited. The current points are sent only when
     * the list is non-empty. The result comes back to onActivityResult as request 4.
     */
    public static void openPlacePicker(SigningEditFragment signingEditFragment, int target) {
        //  addresses[0]: 出發地;
        //  addresses[1]: 目的地
        Intent place = new Intent(signingEditFragment.activity, PlaceActivity.class);
        Bundle b = new Bundle();
        if (signingEditFragment.addresses != null && signingEditFragment.addresses.size() > 0) {
            b.putSerializable("point", signingEditFragment.addresses);
        }
        b.putBoolean("isOriginLock", signingEditFragment.isOriginLock);
        b.putBoolean("isDestLock", signingEditFragment.isDestLock);
        b.putInt("target", target);
        place.putExtras(b);
        signingEditFragment.startActivityForResult(place, 4);
    }

    /**
     * For example, modes "1", "4", "5" and "2" give just "4" when onlyBusiness is true, and "1"
     * and "2" when it is false. A null or empty input yields a new empty list, never null, so
     * selectSigning can call size() safely.
     */
    public static ArrayList<PaySigningBean> filterSigningByMode(ArrayList<PaySigningBean> signingList, boolean onlyBusiness) {
        ArrayList<PaySigningBean> filteredList = new ArrayList<>();
        if (signingList != null && signingList.size() > 0) {
            for (PaySigningBean s : signingList) {
                if (onlyBusiness) {
                    if (s.getMode().equals("4")) {
                        filteredList.add(s);
                    }
                } else {
                    if (!s.getMode().equals("5")
                            && !s.getMode().equals("4")) {
                        filteredList.add(s);
                    }
                }
            }
        }
        return filteredList;
    }

    // 確保 addresses 至少有出發地與目的地兩個位置
    public final void refreshAddressFields() {
        // The padding runs before the signing check, so the list has at least two slots even when
        // the address row stays hidden.
        if (addresses.size() == 0) {
            addresses.add(null);
            addresses.add(null);
        } else if (addresses.size() == 1) {
            addresses.add(null);
        }

        // Texts and backgrounds are filled only when the signing requires an address and the
        // fragment is in mode 0. Missing display text becomes "".
        if (signing != null && signing.isAddrMust() && carpoolMode == 0) {
            String[] originText = {addresses != null && addresses.size() >= 1 && addresses.get(0) != null
                    && addresses.get(0).getDisplay() != null ? addresses.get(0).getDisplay() : ""};
            String[] destText = {addresses != null && addresses.size() >= 2
                    && ListUtil.getElementFromEnd(1, addresses) != null
                    && ((Address) ListUtil.getElementFromEnd(1, addresses)).getDisplay() != null
                    ? ((Address) ListUtil.getElementFromEnd(1, addresses)).getDisplay() : ""};
            // 沒有出發地時以上次記錄的座標查詢地址
            if (originText[0].length() == 0) {
                // The coordinates come from the "PickTeam" preferences written in onActivityResult
                // case 4. They are stored as strings and parsed back to doubles. Nothing is looked
                // up unless both values are present.
                String latitude = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("ebill_on_addr_latitude", "");
                String longitude = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("ebill_on_addr_longitude", "");
                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    // Each lookup runs on its own single-thread executor and hands its result to
                    // OriginAddressCallback.
                    new AddressLookupTask(app, new OriginAddressCallback(this), app.networkState.mapApi)
                            .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                    new LatLng[]{new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))});
                }
            }
            // 沒有目的地時以上次記錄的座標查詢地址
            if (destText[0].length() == 0) {
                String latitude = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("ebill_off_addr_latitude", "");
                String longitude = activity.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).getString("ebill_off_addr_longitude", "");
                if (!latitude.isEmpty() && !longitude.isEmpty()) {
                    // The same reverse lookup for the drop-off point, with the result going to
                    // DestinationAddressCallback.
                    new AddressLookupTask(app, new DestinationAddressCallback(this), app.networkState.mapApi)
                            .executeOnExecutor(Executors.newSingleThreadExecutor(),
                                    new LatLng[]{new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))});
                }
            }
            btnOrigin.setText(originText[0]);
            // A filled style is used when the slot has display text, and a stroke-only style marks
            // an empty field.
            btnOrigin.setBackground(addresses != null && addresses.size() >= 1 && addresses.get(0) != null
                    && addresses.get(0).getDisplay() != null
                    ? getResources().getDrawable(R.drawable.edit_text_dialog)
                    : getResources().getDrawable(R.drawable.edit_text_dialog_stroke));
            btnDestination.setText(destText[0]);
            btnDestination.setBackground(addresses != null && addresses.size() >= 2
                    && ListUtil.getElementFromEnd(1, addresses) != null
                    && ((Address) ListUtil.getElementFromEnd(1, addresses)).getDisplay() != null
                    ? getResources().getDrawable(R.drawable.edit_text_dialog)
                    : getResources().getDrawable(R.drawable.edit_text_dialog_stroke));
        }
    }

    /**
     * Mode 1 hides the step, submit, pricing, edit, scan, help and separator views and shows the
     * join title. Any other mode makes the title bar and btnComplete follow isShowTitleBar. The
     * step label is shown only for a non-reimburse signing without a title bar.
     */
    public final void updateStepVisibility() {
        switch (carpoolMode) {
            case 1://共乘單
                titleBar.setVisibility(VISIBLE);
                textStep.setVisibility(GONE);
                btnComplete.setVisibility(GONE);
                layoutMethod.setVisibility(GONE);
                layoutEdit.setVisibility(GONE);
                btnScan.setVisibility(GONE);
                textTitle.setText(app.getString(R.string.esigning_bill_carpool_join));
                textMsg.setVisibility(VISIBLE);
                btnQrRefresh.setVisibility(GONE);
                btnHelp.setVisibility(GONE);
                textLine.setVisibility(GONE);
                break;
            default://一般叫車頁面
                titleBar.setVisibility(isShowTitleBar ? VISIBLE : GONE);
                btnComplete.setVisibility(isShowTitleBar ? VISIBLE : GONE);
                textStep.setVisibility((signing != null && !signing.getMode().equals("4") && !isShowTitleBar) ? VISIBLE : GONE);
                // isShown also requires every ancestor to be visible, so a hidden parent hides the
                // separator line too.
                textLine.setVisibility(btnHelp.isShown() ? VISIBLE : GONE);
                break;
        }
    }

    //bind clickListener
    public final void bindClickListeners() {
        btnClose.setOnClickListener(new CloseClickListener(this));
        btnSigning.setOnClickListener(new SigningClickListener(this));
        btnNego.setOnClickListener(new NegoButtonClickListener(this));
        btnMethodMeter.setOnClickListener(new MeterMethodClickListener(this));
        btnMethodMeter.setOnCheckedChangeListener(new MeterMethodCheckListener(this));
        btnMethodFixed.setOnClickListener(new NegoClickListener(this));
        btnComplete.setOnClickListener(new SigningSubmitListener(this));
        btnScan.setOnClickListener(new CarpoolScanClickListener(this));
        // 共乘說明按鈕
        btnCarpoolHelp.setOnClickListener(new CarpoolHelpClickListener(this));
        // dropTaskLimit 用量選單
        dropTaskLimit.setOnClickListener(new AmountLimitClickListener(this));
        //專案代號選單
        btnFareCode.setOnClickListener(new FareCodeClickListener(this));
        //專案代號切換模式
        btnProjectMode.setOnClickListener(new FareCodeToggleListener(this));
        //點選 說明
        btnHelp.setOnClickListener(new HelpClickListener(this));
        //signing paymethod
        btnPaymethod.setOnClickListener(new PaymethodClickListener(this));
        // 共乘人刪除
        btnCarpoolDelete.setOnClickListener(new CarpoolDeleteClickListener(this));
        // 儲值餘額新增
        btnPrepayAdd.setOnClickListener(new PrepayAddClickListener(this));
        // 共乘人QR Code 更新按鈕
        btnQrRefresh.setOnClickListener(new QrRefreshClickListener(this));
        //重新整理
        btnRefresh.setOnClickListener(new RefreshClickListener(this));
        //專案代號清空按鈕
        btnFareCodeClose.setOnClickListener(new ClearSigningFareListener(this));
        //備註 memoOption
        btnMemoMode.setOnClickListener(new MemoModeClickListener(this));
        //備註
        editComment.setOnClickListener(new SigningCommentClickListener(this));
        //去向 出發地
        btnOrigin.setOnClickListener(new OriginClickListener(this));
        // The watchers see text set by refreshAddressFields and by the address lookups, not only
        // what the user types, because setText fires TextWatcher callbacks.
        btnOrigin.addTextChangedListener(new OriginTextWatcher(this));
        //去向 目的地
        btnDestination.setOnClickListener(new DestinationClickListener(this));
        btnDestination.addTextChangedListener(new DestinationTextWatcher(this));
    }

    /**
     * Dimming to 0.3 alpha is the form's usual way of showing a disabled control.
     */
    public final void setMeterMethodEnabled(boolean meterEnabled) {
        if (meterEnabled) {
            btnMethodMeter.setEnabled(true);
            btnMethodMeter.setAlpha(1F);
        } else {
            btnMethodMeter.setEnabled(false);
            btnMethodMeter.setAlpha(0.3F);
        }
    }

    /**
     * A nego counts as valid only when it is non-null and its sn is above -1. A valid nego
     * switches to fixed pricing (negoFlag 1) and puts its start, end and price into the btnNego
     * template. In task mode the current task is re-applied, which can restart the carpool fare
     * check. In quota mode the quota row is hidden. Anything else returns to meter pricing and
     * shows the quota row when quotas exist.
     */
    public final void applyNegoSelection(PpeNegoMsgBean selectedNego, boolean keepFareCode) {
        if (selectedNego != null && selectedNego.getSn() > -1) {
            setFixedMethodEnabled(true);
            btnMethodMeter.setChecked(false);
            btnMethodFixed.setChecked(true);
            negoFlag = 1;
            btnNego.setVisibility(VISIBLE);
            nego = selectedNego;
            String negoText = app.getString(R.string.esigning_bill_pricing_method_fixed_text)
                    .replace("@start", selectedNego.getOn_addr())
                    .replace("@end", selectedNego.getOf_addr());
            String price = selectedNego.getPrice();
            // 每三位數加上千分位逗號
            StringBuilder priceBuilder = new StringBuilder(price.replace("\\s+", ""));
            // Commas go in from the right every three digits, counted on the original length. For
            // "1234567", index 4 gives "1234,567" and index 1 gives "1,234,567".
            for (int index = price.length() - 3; index > 0; index -= 3) {
                priceBuilder.insert(index, ",");
            }
            btnNego.setText(negoText.replace("@price", priceBuilder.toString()));
            if (signing.isTaskMode()) {
                if (currentTask != null) {// 金額限制
                    applyTask(currentTask, keepFareCode);
                }
            } else {
                layoutAmountLimit.setVisibility(View.GONE);
            }
            classifyNegoMsg(selectedNego);
            // Nego pick-up and drop-off points replace the form's addresses and are then redrawn.
            updateNegoAddresses();
        } else {
            btnMethodMeter.setChecked(true);
            btnMethodFixed.setChecked(false);
            negoFlag = 0;
            btnNego.setVisibility(View.GONE);
            if (signing.isTaskMode()) {
                if (currentTask != null) {// 金額限制
                    applyTask(currentTask, keepFareCode);
                }
            } else {
                layoutAmountLimit.setVisibility((signing.getQuota() != null && signing.getQuota().size() > 0) ? VISIBLE : View.GONE);
            }
        }
        // The override runs after either branch. An estimated fare, or a signing that forbids
        // changing negotiated pricing while the current work has an id, forces meter pricing. It
        // also greys the fixed layout to 0.4 and relabels the fixed button.
        if (isPreFare || (signing.isNegoChgInhibit() && app.currentWork != null && app.currentWork.getWorkId() != null && app.currentWork.getWorkId().length() > 0)) {
            layoutMethodFix.setAlpha(0.4F);
            btnMethodMeter.setChecked(true);
            btnMethodFixed.setChecked(false);
            negoFlag = 0;
            btnNego.setVisibility(View.GONE);
            btnMethodFixed.setText(app.getString(R.string.call_car_esigning_bill_nego_pre_fare));
            if (!signing.isTaskMode()) {
                layoutAmountLimit.setVisibility((signing.getQuota() != null && signing.getQuota().size() > 0) ? VISIBLE : View.GONE);
            } else if (currentTask != null) {// 金額限制
                applyTask(currentTask, keepFareCode);
            }
        }
    }

    /**
     * Disabling first goes through applyNegoSelection(null, true) so that meter pricing is
     * selected before the fixed option is greyed out. Enabling leaves the current selection
     * unchanged.
     */
    public final void setFixedMethodEnabled(boolean fixedEnabled) {
        if (fixedEnabled) {
            btnMethodFixed.setEnabled(true);
            btnMethodFixed.setAlpha(1F);
        } else {
            applyNegoSelection(null, true);
            btnMethodFixed.setEnabled(false);
            btnMethodFixed.setAlpha(0.3F);
        }
    }

    /**
     * The card database is read only when no card is chosen. Filter mode 8 is used for reimburse
     * signings and 0 otherwise, with the selected method's credit lock list. selectedPayMethod
     * must already be set, as onCreateView does before calling. When no card exists, btnPaymethod
     * is left as it was.
     */
    public final void loadDefaultCard() {
        if (selectedCard == null) {

            //set default card for display
            PayDbManager manager = new PayDbManager(activity);
            manager.open();
            ArrayList<String> creditLock = selectedPayMethod.getCreditLock();
            ArrayList cards = manager.listCardsByFilterMode((signing != null && signing.getMode().equals("4")) ? 8 : 0, creditLock);
            manager.close();
            if (cards.size() > 0) {
                selectedCard = (PayCardBean) cards.get(0);
                SharedPreferences.Editor editor = bankSettingPrefs.edit();
                // The saved card is the last one in the list, not the first one that was chosen.
                BankCardPrefs.putCard((PayCardBean) ListUtil.getElementFromEnd(1, cards), editor, "id");
                TaxiHelper.bindPayMethodView(app, btnPaymethod, selectedPayMethod, selectedCard, true, null);
            }
        } else {
            TaxiHelper.bindPayMethodView(app, btnPaymethod, selectedPayMethod, selectedCard, true, null);
        }
    }

    /**
     * The pair's first value is the label and its second the quota key. currentTask is cleared
     * because quota mode and task mode are exclusive. In mode 1 the carpool QR code is reissued
     * for the new quota.
     */
    public final void applyQuota(Pair<String, Integer> quotaItem) {
        selectedQuota = quotaItem.second;
        selectedQuotaText = String.valueOf(quotaItem.second);
        currentTask = null;
        dropTaskLimit.setText(quotaItem.first);
        if (carpoolMode == 1) {
            loadCarpoolQrCode(signing.getCompanyId(), String.valueOf(quotaItem.second));
        }
    }

    /**
     * -2 means keep the current text, and -1 means no upper limit. For example, 500 gives "額度:
     * 500" and -1 gives "額度: 無上限".
     */
    public final void showQuotaText(int quotaValue) {
        if (quotaValue == -2) {
            return;
        }
        String quotaLabel = "額度: ";
        String quotaValueText = quotaValue == -1 ? "無上限" : String.valueOf(quotaValue);
        textQuota.setText(quotaLabel + quotaValueText);
    }

    /**
     * Fills the whole form from one signing and starts the queries that depend on it. memoValues
     * and pendingErrorMsg are reset first so nothing from the previous signing remains. Later
     * sections read this.signing, which is now the same object as signingBean.
     */
    public final void bindSigning(PaySigningBean signingBean) {
        pendingErrorMsg = "";
        signing = signingBean;
        memoValues = null;
        // 顯示說明按鈕
        if (signingBean.getHelpMsg().length() > 0 && carpoolMode == 0) {
            btnHelp.setVisibility(VISIBLE);
            textLine.setVisibility(VISIBLE);
            String signingNo = signingBean.getSigningNo();
            ArrayList<String> shownHelpSigningNos = SigningEditFragment.shownHelpSigningNos;
            // The help is auto-opened only for signings that are within ride time, in mode 0 and
            // not mode "4". The number is recorded only when that happens, so a signing outside
            // ride time can still auto-open later.
            if (!shownHelpSigningNos.contains(signingNo)) {
                if (signingBean.isRideTime() && carpoolMode == 0 && !this.signing.getMode().equals("4")) {
                    // 每張簽單只自動顯示一次說明
                    btnHelp.performClick();
                    shownHelpSigningNos.add(signingBean.getSigningNo());
                }
            }
        } else {
            btnHelp.setVisibility(GONE);
            textLine.setVisibility(GONE);
        }
        btnSigning.setText(app.getString(R.string.esigning_bill_select_signing_bill_text)
                .replace("@cname", signingBean.getCompanyName())
                .replace("@ppe_id", signingBean.getSigningNo()));
        editDepartment.setText(signingBean.getDepartment());
        textProject.setText(signingBean.isNewVersion() ?
                (signingBean.getAppCostid()) :
                (app.getString(R.string.esigning_bill_project_id)));
        // 請輸入專案代碼or成本分攤ID
        editFareCode.setHint(signingBean.isNewVersion() ?
                (getString(R.string.esigning_bill_fare_code_key_hint)).replace("@appCostid", (signingBean.getAppCostid())) :
                (getString(R.string.esigning_bill_fare_code_key_hint)).replace("@appCostid", (app.getString(R.string.esigning_bill_project_id))));
        btnFareCode.setHint(signingBean.isNewVersion() ?
                (getString(R.string.esigning_bill_fare_code_key_hint)).replace("@appCostid", (signingBean.getAppCostid())) :
                (getString(R.string.esigning_bill_fare_code_key_hint)).replace("@appCostid", (app.getString(R.string.esigning_bill_project_id))));
        textEmCodeTitle.setText(signingBean.getEmCodeTitle().length() > 0 ? signingBean.getEmCodeTitle() : app.getString(R.string.esigning_bill_em_code));
        layoutReason.setVisibility(signingBean.isShowRemark() ? VISIBLE : GONE);
        layoutName.setVisibility(signingBean.isMemNameRequired() ? VISIBLE : GONE);
        layoutEmCode.setVisibility(signingBean.isEmCodeRequired() ? VISIBLE : GONE);
        editFareCode.setVisibility(signingBean.isAppCostidRequired() ? VISIBLE : GONE);
        layoutAddress.setVisibility(signingBean.isAddrMust() && carpoolMode == 0 ? VISIBLE : View.GONE);
        // New-version signings mark the comment as required through memoFlag. Old-version ones do
        // so only for one fixed company id.
        textCommentRequired.setVisibility(
                (signing.isNewVersion() && signing.isMemoFlag() || (!signing.isNewVersion() && signing.getCompanyId().equals("16446274")))
                        ? View.VISIBLE
                        : View.GONE
        );
        editName.setText(signingBean.getMemName());
        editEmCode.setText(signingBean.getEmCode());
        String signingCID = signing.getCompanyId();
        // The required marker becomes INVISIBLE rather than GONE, so the row keeps its layout.
        if (!requiredProjectCompanyIds.contains(signingCID) && !this.signing.isAppCostidRequired()) {
            textProjectRequired.setVisibility(INVISIBLE);
        } else {
            textProjectRequired.setVisibility(VISIBLE);
        }
        // In list mode, an existing project id shows the clear button and drops the arrow icon. An
        // empty one shows the arrow so the button reads as a drop-down.
        if (signingBean.isListSelected()) {//專案代碼是否需要為下拉式選單
            if (signingBean.getProjectId().length() > 0) {
                btnFareCode.setText(signingBean.getProjectId());
                btnFareCodeClose.setVisibility(VISIBLE);
                btnFareCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                btnFareCodeClose.setVisibility(GONE);
                btnFareCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle, 0);
            }
        } else {
            editFareCode.setText(signingBean.getProjectId());
        }
        editComment.setText(signingBean.getMemo());
        editReason.setText(signingBean.getReason());
        layoutPaymethod.setVisibility(GONE);
        //專案Id
        ProjectIdAdapter adapter = new ProjectIdAdapter(activity, signingBean.getCompanyId());
        editFareCode.setAdapter(adapter);
        setMeterMethodEnabled(true);
        // -1 means no project code is picked from the list yet.
        selectedFareIndex = -1;
        // Mode "1" shows pricing choices, "2" loads and shows the prepaid balance, "3" shows the
        // pay method row and "4" switches the titles to reimbursement. Leaving mode "2" cancels a
        // running balance query, so a late result cannot fill the cleared balance text.
        switch (signingBean.getMode()) {
            case "1":
                layoutMethod.setVisibility(VISIBLE);
                layoutPrepayBalance.setVisibility(GONE);
                textPrepayBalance.setText(null);
                if (prepayBalanceTask != null && prepayBalanceTask.getStatus() == AsyncTask.Status.RUNNING) {// 取消儲值型取得餘額查詢
                    prepayBalanceTask.cancel(true);
                }
                break;
            case "2":
                layoutMethod.setVisibility(GONE);
                loadPrepayBalance(signingBean.getCompanyId());
                layoutPrepayBalance.setVisibility(VISIBLE);
                break;
            case "3":
                layoutMethod.setVisibility(GONE);
                layoutPrepayBalance.setVisibility(GONE);
                layoutPaymethod.setVisibility(VISIBLE);
                textPrepayBalance.setText(null);
                if (prepayBalanceTask != null && prepayBalanceTask.getStatus() == AsyncTask.Status.RUNNING) {// 取消儲值型取得餘額查詢
                    prepayBalanceTask.cancel(true);
                }
                break;
            case "4"://代墊
                layoutMethod.setVisibility(GONE);
                textTitle.setText(app.getString(R.string.reimburse_edit_title));
                textSigningTitle.setText(app.getString(R.string.reimburse_edit_signing_title));
                layoutPrepayBalance.setVisibility(GONE);
                layoutPaymethod.setVisibility(GONE);
                textPrepayBalance.setText(null);
                if (prepayBalanceTask != null && prepayBalanceTask.getStatus() == AsyncTask.Status.RUNNING) {// 取消儲值型取得餘額查詢
                    prepayBalanceTask.cancel(true);
                }
                break;
            default:
                break;
        }
        // 共乘
        if (carpoolMode == 1) {
            imgQrcode.setVisibility(GONE);
            btnQrRefresh.setVisibility(GONE);
            Glide.with(activity).load("").into(imgQrcode);
            imgQrcode.setVisibility(GONE);
            if (signingBean.isTaskMode()) {
                boolean isCarpool = false;
                for (SigningTask task : signingBean.getTask()) {
                    if (task.isCorideFlag()) {
                        isCarpool = true;
                        break;
                    }
                }
                if (!isCarpool) {
                    textMsg.setText(signingBean.getNoCorideMsg2());
                } else {
                    selectedQuotaText = null;
                    loadCarpoolQrCode(this.signing.getCompanyId(), null);
                }
            }
        }
        // 金額限制
        if (signingBean.isTaskMode()) {
            textTaskTitle.setText(signingBean.isNewVersion() ?
                    (signingBean.getAppTask()) :
                    (app.getString(R.string.esigning_bill_task)));
            // In mode 0 an empty task list hides the amount section and clears currentTask.
            // Otherwise the task stored on the signing, or else the first task, is applied with
            // its fare code kept.
            if (carpoolMode == 0) {// 簽單的用量
                selectedQuota = -1;
                textQuota.setVisibility(View.GONE);
                if (signingBean.getTask() != null && signingBean.getTask().size() == 0) {
                    layoutAmountLimit.setVisibility(View.GONE);
                    currentTask = null;
                } else {
                    layoutAmountLimit.setVisibility(View.VISIBLE);
                    applyTask(signing != null && signing.getSigningTask() != null
                            ? this.signing.getSigningTask()
                            : signingBean.getTask().get(0), true);
                }
                // In task mode the carpool section depends on the tasks, not on the signing's
                // flag. Any coride or quota-accumulating task turns it on, starts an empty rider
                // list and queries the server for the real one.
                boolean isCarpool = signingBean.isCarpool();
                if (signingBean.isTaskMode() && signingBean.getTask() != null) {
                    isCarpool = false;
                    for (SigningTask task : signingBean.getTask()) {
                        if (task.isCorideFlag() || task.isAccumQuotaFlag()) {
                            isCarpool = true;
                            break;
                        }
                    }
                }
                if (isCarpool) {
                    carpoolRiderTels = new ArrayList<>();
                    refreshCarpoolList();
                    loadCarpoolRiders();
                } else {
                    textCarpoolRiders.setVisibility(View.GONE);
                    layoutCarpool.setVisibility(View.GONE);
                }
            } else {
                layoutAmountLimit.setVisibility(View.GONE);
            }
        } else {
            // New-version signings without task mode still apply their first task. When there is
            // none, an error dialog appears. A later applyQuota clears currentTask again whenever
            // the signing has quotas.
            if (this.signing.isNewVersion()) {
                if (this.signing.getTask() != null && this.signing.getTask().size() > 0) {
                    layoutAmountLimit.setVisibility(View.VISIBLE);
                    applyTask(this.signing.getTask(0), false);
                } else {
                    DialogHelper.showDialogForResult(activity,
                            app.getString(R.string.note),
                            app.getString(R.string.esigning_bill_select_signing_task_error));
                }
                if (currentTask != null) {
                    applyTask(this.currentTask, false);
                }
            }
            textTaskTitle.setText(app.getString(R.string.esigning_bill_amount_limit));
            if (!isLocked && currentTask == null) {
                currentTask = null;
            }
            // The first quota entry is applied by default. Without quotas, the amount and
            // project-mode controls are hidden and selectedQuota goes back to -1.
            if (signingBean.getQuota() != null && signingBean.getQuota().size() > 0) {
                layoutAmountLimit.setVisibility(View.VISIBLE);
                applyQuota(new Pair<>((String) signingBean.getQuota().valueAt(0), signingBean.getQuota().keyAt(0)));
            } else {
                layoutAmountLimit.setVisibility(View.GONE);
                btnProjectMode.setVisibility(View.GONE);
                selectedQuota = -1;
                textQuota.setVisibility(View.GONE);
            }
            if (signingBean.isCarpool() && carpoolMode == 0) {
                carpoolRiderTels = new ArrayList<>();
                refreshCarpoolList();
                textCarpoolRiders.setVisibility(VISIBLE);
                layoutCarpool.setVisibility(VISIBLE);
                loadCarpoolRiders();
            } else {
                textCarpoolRiders.setVisibility(View.GONE);
                layoutCarpool.setVisibility(View.GONE);
            }
        }
        // 協商金
        if (isLocked) {
            applyNegoSelection(nego, true);
        } else if (signingBean.isNego() && signingBean.isRideTime() && carpoolMode == 0) {
            String[] signingNos = {signingBean.getSigningNo()};
            negoTask = new PpeNegoMsgTask(app, negoListListener);
            negoTask.executeOnExecutor(Executors.newSingleThreadExecutor(), signingNos);
        } else {
            setFixedMethodEnabled(false);
            nego = null;
            negoMsgs = null;
            DialogHelper.dismissProgressDialog();
        }

        // Outside the allowed ride time the signing's own time message is shown in mode 0.
        if (!signingBean.isRideTime() && carpoolMode == 0) {
            DialogHelper.showDialogForResult(activity,
                    app.getString(R.string.note),
                    signingBean.getRideTimeMsg());
        }
        // Memo options are fetched per company, and MemoOptionCallback is given the bound signing.
        if (carpoolMode == 0) {//memoOption
            new GetPpeMemoOption(app, new MemoOptionCallback(this, signingBean))
                    .executeOnExecutor(Executors.newSingleThreadExecutor(),
                            new String[]{this.signing.getCompanyId()});
        }
    }

    /**
     * Picks which signing to bind from the filtered list. When the current signing's number is in
     * the list, the fragment's own object is kept rather than the list copy, so state set on it
     * earlier stays. A QR signing is kept even when absent. An empty list shows a dialog that
     * leaves the screen.
     */
    public final void selectSigning(ArrayList<PaySigningBean> availableList) {
        signingList = availableList;
        if (availableList.size() > 0) {
            PaySigningBean selectedBean = signingList.get(0);
            if (signing != null) {
                if (!isQrSigning) {
                    // 目前的簽單仍在列表中時沿用
                    for (PaySigningBean s : signingList) {
                        if (signing.getSigningNo().equals(s.getSigningNo())) {
                            selectedBean = signing;
                            break;
                        }
                    }
                } else {
                    selectedBean = signing;
                }
            }
            bindSigning(selectedBean);
            return;
        }
        DialogHelper.showDialogForResult(activity,
                app.getString(R.string.note),
                app.getString(R.string.esigning_unavailable),
                app.getString(R.string.iknow), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        popBackStackOrFinish();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Makes taskData the current task and stores it on the signing. The quota text is taken from
     * its maximum amount, with -1 shown as no limit (3000 gives "額度: 3000"). The carpool rows
     * appear only for coride tasks in mode 0.
     */
    public final void applyTask(SigningTask taskData, boolean keepFareCode) {//金額限制
        signing.setSigningTask(taskData);
        selectedQuota = -1;
        currentTask = taskData; // 記住最後一次的選擇
        dropTaskLimit.setText(taskData.getName());
        layoutProject.setVisibility(VISIBLE);
        textQuota.setVisibility(VISIBLE);
        textQuota.setText(String.format(Locale.TAIWAN, "額度: %s",
                taskData.getAidMaxAmt() == -1 ? "無上限" : Integer.valueOf(taskData.getAidMaxAmt())));
        if (taskData.isCorideFlag() && carpoolMode == 0) {
            textCarpoolRiders.setVisibility(VISIBLE);
            layoutCarpool.setVisibility(VISIBLE);
        } else {
            textCarpoolRiders.setVisibility(GONE);
            layoutCarpool.setVisibility(GONE);
        }
        // For coride tasks an AddRiderTask with a null QR payload checks the fare and quota, and
        // the result goes to carpoolFareListener. selectedQuota was just reset, so the third value
        // is "-1" or "-1" as text. The task id comes from currentTask, which now equals taskData.
        if (taskData.isCorideFlag()) {
            //查詢共乘任務的用量
            AsyncTask<String, Void, AddRiderTask.RiderListResult> carpoolFareTask = new AddRiderTask(app, carpoolFareListener);
            carpoolFareTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                    new String[]{signing.getCompanyId(),
                            signing.getSigningNo(),
                            (!signing.isTaskMode() && negoFlag == 0) ? String.valueOf(selectedQuota) : "-1",
                            null,
                            (signing.isTaskMode() && currentTask != null) ? String.valueOf(currentTask.getTaskId()) : null,
                            String.valueOf(negoFlag),
                            String.valueOf(signing.isNewVersion())});
        }
        // Without keepFareCode, the project code is cleared on the button, the text field, the
        // task and the signing. The key-mode prefill below can then only restore a project id when
        // keepFareCode is true.
        if (!keepFareCode) {
            btnFareCode.setText("");
            btnFareCodeClose.setVisibility(GONE);
            btnFareCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle, 0);
            signing.getSigningTask().setSigningFareCode(null);
            signing.setProjectId("");
            editFareCode.setText("");
        }
        // "list" fetches codes through FareCodeTask and shows the mode toggle. "none" hides every
        // project control. Any other value is treated as free-text entry.
        switch (taskData.getFareCodeMode()) {
            case "list":// list (下拉選單)
                DialogHelper.showWaitingDialog(activity);
                new FareCodeTask(fareCodeListener).executeOnExecutor(Executors.newSingleThreadExecutor(),
                        new FareCodeTask.Params[]{new FareCodeTask.Params(String.valueOf(taskData.getTaskId()), "")});
                btnProjectMode.setVisibility(View.VISIBLE);
                btnProjectMode.setText(editFareCode.getText().toString().length() > 0 ? app.getString(R.string.esigning_bill_fare_code_list) : app.getString(R.string.esigning_bill_fare_code_key));
                break;
            case "none"://none(不顯示)
                layoutProject.setVisibility(GONE);
                btnFareCode.setVisibility(GONE);
                btnFareCodeClose.setVisibility(GONE);
                editFareCode.setVisibility(GONE);
                btnProjectMode.setVisibility(GONE);
                break;
            default:// key (文字框)
                if (signing.getProjectId() != null && signing.getProjectId().length() > 0) {
                    editFareCode.setText(signing.getProjectId());
                }
                btnProjectMode.setVisibility(GONE);
                btnFareCode.setVisibility(GONE);
                btnFareCodeClose.setVisibility(GONE);
                editFareCode.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Builds the rider line from the label plus the last four characters of each phone, separated
     * by ", ". Phones ending 1234 and 5678 give the label followed by "1234, 5678". Each entry
     * needs at least four characters, or substring throws, and carpoolRiderTels must not be null.
     */
    public final void refreshCarpoolList() {
        StringBuilder carpoolListBuilder = new StringBuilder(app.getString(R.string.esigning_bill_carpool_list));
        for (int index = 0; index < carpoolRiderTels.size(); index++) {
            String riderTel = carpoolRiderTels.get(index);
            if (index != 0) {
                carpoolListBuilder.append(", ");
            }
            carpoolListBuilder.append(riderTel.substring(riderTel.length() - 4));
        }
        textCarpoolRiders.setText(carpoolListBuilder);
    }

    /**
     * The task is kept in riderInfoTask so that onStop can cancel it, and its result goes to
     * riderInfoListener.
     */
    public final void loadCarpoolRiders() {
        RiderInfoQueryTask task = new RiderInfoQueryTask();
        task.app = app;
        task.callback = riderInfoListener;
        riderInfoTask = task;
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                new String[]{signing.getCompanyId(),
                        signing.getSigningNo(),
                        String.valueOf(signing.isNewVersion())});
    }

    /**
     * Needs a non-null nego and an addresses list already padded by refreshAddressFields. Only
     * nego points with display text replace slot 0 or the last slot. The fields are then redrawn,
     * and the nego is classified against the new points.
     */
    public final void updateNegoAddresses() {
        if (nego.getOnAddress() != null && nego.getOnAddress().getDisplay().length() > 0) {
            addresses.set(0, nego.getOnAddress());
        }
        if (nego.getOfAddress() != null && nego.getOfAddress().getDisplay().length() > 0) {
            addresses.set(addresses.size() - 1, nego.getOfAddress());
        }
        refreshAddressFields();
        classifyNegoMsg(nego);
    }

    /**
     * Request codes: 0 rider list, 1 prepay edit, 2 card choice, 3 fare code, 4 places, 5 company
     * account, 201 QR scan.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0://共乘人列表
                if (resultCode == Activity.RESULT_OK) {
                    carpoolRiderTels = (ArrayList<String>) data.getSerializableExtra("list");
                    refreshCarpoolList();
                    // The fallback reads currentTask. Without a current task it is -2, which
                    // keeps the current text.
                    showQuotaText(data.getIntExtra("quota",
                            currentTask == null ? -2 : signing.isNewVersion() ?
                                    (currentTask.getShPaxQuote()) :
                                    currentTask.getTaskQuota()));
                }
                break;
            case 1://編輯預儲值
                // The balance is reloaded after the prepay editor closes, whatever the result
                // code.
                loadPrepayBalance(signing.getCompanyId());
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    selectedCard = (PayCardBean) data.getSerializableExtra("selectedCreditCard");
                    loadDefaultCard();
                }
                break;
            case 3://專案代號選擇
                activity.hideKeyboard();
                if (resultCode == Activity.RESULT_OK) {
                    SigningFareCode selectFareCode = (SigningFareCode) data.getSerializableExtra("selectFareCode");
                    // A null selection clears the task's fare code and the button text, and the
                    // arrow icon comes back.
                    signing.getSigningTask().setSigningFareCode(selectFareCode);
                    btnFareCode.setText(selectFareCode != null ? selectFareCode.getName() : "");
                    if (btnFareCode.getText().length() > 0) {//有專案代碼 顯示清空按鈕
                        btnFareCodeClose.setVisibility(View.VISIBLE);
                        btnFareCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {//沒有專案代碼 顯示下拉圖示
                        btnFareCodeClose.setVisibility(View.GONE);
                        btnFareCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.triangle, 0);
                    }
                }
                break;
            case 4://去向
                if (data != null) {
                    ArrayList points = (ArrayList) data.getSerializableExtra("point");
                    // The picker result is padded to two points so that slot 0 and the last slot
                    // are distinct.
                    if (points.size() < 2) {
                        points.add(null);
                    }
                    this.addresses = points;
                    // 記錄座標供下次查詢地址
                    if (points.get(0) != null && ((Address) points.get(0)).getLocation() != null && ((Address) points.get(0)).getLocation().latitude > 0.0) {
                        app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_on_addr_latitude", String.valueOf(((Address) points.get(0)).getLocation().latitude)).apply();
                        app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_on_addr_longitude", String.valueOf(((Address) points.get(0)).getLocation().longitude)).apply();
                    }
                    if (ListUtil.getElementFromEnd(1, points) != null && ((Address) ListUtil.getElementFromEnd(1, points)).getLocation() != null && ((Address) ListUtil.getElementFromEnd(1, points)).getLocation().latitude > 0.0) {
                        app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_off_addr_latitude", String.valueOf(((Address) ListUtil.getElementFromEnd(1, points)).getLocation().latitude)).apply();
                        app.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("ebill_off_addr_longitude", String.valueOf(((Address) ListUtil.getElementFromEnd(1, points)).getLocation().longitude)).apply();
                    }
                    refreshAddressFields();
                }
                break;
            case 5://簽單選擇
                if (resultCode == Activity.RESULT_OK) {
                    bindSigning((PaySigningBean) data.getSerializableExtra("signing"));
                }
                break;
            case 201:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        String paxTel;
                        String qrcode = data.getStringExtra("qrcode");
                        // The scanned text must be JSON with a "RiderTel" field. Malformed input
                        // or a missing key lands in the catch and is only logged.
                        JSONObject jsonObject = new JSONObject(qrcode);
                        paxTel = jsonObject.getString("RiderTel");
                        // A phone already in the list offers removal through RiderDeleteTask
                        // instead of adding it twice.
                        if (carpoolRiderTels.contains(paxTel)) {
                            DialogHelper.showDialogForResult(activity,
                                    null,
                                    app.getString(R.string.esigning_bill_carpool_in_list),
                                    app.getString(R.string.esigning_bill_carpool_in_list_remove),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface dialog, int which) {
                                            DialogHelper.showWaitingDialog(activity);
                                            carpoolRemoveTask = new RiderDeleteTask(app, carpoolRemoveListener);
                                            carpoolRemoveTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                                                    new String[]{signing.getCompanyId(),
                                                            signing.getSigningNo(),
                                                            paxTel,
                                                            String.valueOf(signing.isNewVersion())});
                                        }
                                    },
                                    app.getString(R.string.iknow), new DismissClickListener());
                            return;
                        }
                        DialogHelper.showWaitingDialog(activity);
                        carpoolSubmitTask = new AddRiderTask(app, carpoolAddListener);
                        // The raw QR string is sent as the fourth value, where applyTask's fare
                        // check sends null. The result arrives in carpoolAddListener.
                        carpoolSubmitTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                                new String[]{signing.getCompanyId(),
                                        signing.getSigningNo(),
                                        (!signing.isTaskMode() && negoFlag == 0) ? String.valueOf(selectedQuota) : "-1",
                                        qrcode,
                                        (signing.isTaskMode() && currentTask != null) ? String.valueOf(currentTask.getTaskId()) : null,
                                        String.valueOf(negoFlag),
                                        String.valueOf(signing.isNewVersion())});
                    } catch (Exception e) {
                        CrashlyticsLogger.logDefault();
                    }
                }
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every widget must be found before bindClickListeners and before any bind call, because
        // those write to the widgets directly. getArguments() must be non-null, since its values
        // are read without a check.
        rootView = inflater.inflate(R.layout.view_edit_signing, container, false); //頁面
        //widget
        btnClose = rootView.findViewById(R.id.btn_close);
        btnComplete = rootView.findViewById(R.id.btn_complete);
        textStep = (TextView) rootView.findViewById(R.id.text_step);
        textSigningTitle = (TextView) rootView.findViewById(R.id.text_signing_title);
        btnHelp = rootView.findViewById(R.id.btn_help);
        btnSigning = rootView.findViewById(R.id.btn_signing);
        btnNego = rootView.findViewById(R.id.btn_nego);
        btnMethodMeter = (CheckBox) rootView.findViewById(R.id.btn_method_meter);
        btnMethodFixed = (CheckBox) rootView.findViewById(R.id.btn_method_fixed);
        textCarpoolRiders = (TextView) rootView.findViewById(R.id.text_rider);
        btnScan = rootView.findViewById(R.id.btn_scan);
        btnCarpoolDelete = rootView.findViewById(R.id.btn_carpool_delete);
        btnCarpoolHelp = rootView.findViewById(R.id.btn_carpool_help);
        editDepartment = (EditText) rootView.findViewById(R.id.edit_department);
        editFareCode = (AutoCompleteTextView) rootView.findViewById(R.id.edit_fare_code);
        editComment = (EditText) rootView.findViewById(R.id.edit_comment);
        layoutReason = (LinearLayout) rootView.findViewById(R.id.layout_reason);
        editReason = (EditText) rootView.findViewById(R.id.edit_reason);
        dropTaskLimit = rootView.findViewById(R.id.drop_task_limit);
        layoutAmountLimit = (LinearLayout) rootView.findViewById(R.id.view_amount_limit);
        layoutCarpool = (LinearLayout) rootView.findViewById(R.id.view_carpool);
        layoutEdit = (LinearLayout) rootView.findViewById(R.id.view_edit);
        layoutMethod = (LinearLayout) rootView.findViewById(R.id.view_method);
        textTitle = (TextView) rootView.findViewById(com.appsflyer.R.id.title);
        textPrepayBalance = (TextView) rootView.findViewById(R.id.text_prepay_balance);
        layoutPrepayBalance = (LinearLayout) rootView.findViewById(R.id.view_prepay_balance);
        btnPrepayAdd = rootView.findViewById(R.id.btn_prepay_add);
        textMsg = (TextView) rootView.findViewById(R.id.text_msg);
        imgQrcode = (ImageView) rootView.findViewById(R.id.img_qrcode);
        btnQrRefresh = rootView.findViewById(R.id.btn_qr_refresh);
        textQuota = (TextView) rootView.findViewById(R.id.text_quota);
        textTaskTitle = (TextView) rootView.findViewById(R.id.text_task_title);
        layoutPaymethod = (LinearLayout) rootView.findViewById(R.id.layout_paymethod);
        btnPaymethod = rootView.findViewById(R.id.btn_paymethod);
        layoutMethodFix = (LinearLayout) rootView.findViewById(R.id.view_method_fix);
        textProject = (TextView) rootView.findViewById(R.id.text_project);
        textProjectRequired = (TextView) rootView.findViewById(R.id.text_project_required);
        btnRefresh = rootView.findViewById(R.id.btn_refresh);
        btnFareCode = rootView.findViewById(R.id.btn_fare_code);
        layoutProject = (LinearLayout) rootView.findViewById(R.id.layout_project);
        btnProjectMode = rootView.findViewById(R.id.btn_project_mode);
        btnFareCodeClose = rootView.findViewById(R.id.btn_fare_code_close);
        //name
        layoutName = (LinearLayout) rootView.findViewById(R.id.layout_name);
        //em_code
        layoutEmCode = (LinearLayout) rootView.findViewById(R.id.layout_em_code);
        textEmCodeTitle = (TextView) rootView.findViewById(R.id.text_em_code_title);
        editName = (EditText) rootView.findViewById(R.id.edit_name);
        editEmCode = (EditText) rootView.findViewById(R.id.edit_em_code);// 員工代號
        layoutNoneMeter = (LinearLayout) rootView.findViewById(R.id.layout_enable_none_meter);
        checkboxNoneMeter = (CheckBox) rootView.findViewById(R.id.checkbox_enable_none_meter);

        //去向
        titleBar = (ConstraintLayout) rootView.findViewById(R.id.title_bar);
        layoutAddress = (LinearLayout) rootView.findViewById(R.id.layout_address);
        btnOrigin = rootView.findViewById(R.id.btn_origin);
        btnDestination = rootView.findViewById(R.id.btn_destination);
        textLine = (TextView) rootView.findViewById(R.id.text_line);
        textCommentRequired = (TextView) rootView.findViewById(R.id.text_comment_required);
        //btnMemoMode
        btnMemoMode = rootView.findViewById(R.id.btn_memo_mode);
        bindClickListeners();

        Bundle arguments = getArguments();
        signing = (PaySigningBean) arguments.getSerializable("signing");
        nego = (PpeNegoMsgBean) arguments.getSerializable("nego");
        isLocked = arguments.getBoolean("lock", false);
        // A locked signing with a valid task id is reduced to that single task, so later task
        // lists and bindSigning offer only it.
        if (isLocked && signing != null && signing.getSigningTask() != null && signing.getSigningTask().getTaskId() > -1) {
            currentTask = signing.getSigningTask();
            ArrayList<SigningTask> sts = new ArrayList<>();
            sts.add(currentTask);
            signing.setTask(sts);
        }
        carpoolMode = arguments.getInt("carpool_mode", 0);
        if (arguments.containsKey("isPreFare")) {
            isPreFare = arguments.getBoolean("isPreFare", false);
        }
        signingList = (ArrayList<PaySigningBean>) arguments.getSerializable("signing_list");
        isBooking = arguments.getBoolean("isBooking", false);
        isQrSigning = arguments.getBoolean("isQRSigning", false);
        isOriginLock = arguments.getBoolean("isOriginLock", false);
        isDestLock = arguments.getBoolean("isDestLock", false);
        isDispatchCallCar = arguments.getBoolean("isDispatchCallCar", false);
        payMethodType = arguments.getInt("paymethod", -1);
        isShowTitleBar = arguments.getBoolean("isShowTitleBar", false);
        if (arguments.containsKey("point") && arguments.getSerializable("point") != null) {
            addresses = (ArrayList<Address>) arguments.getSerializable("point");
        }
        if (arguments.containsKey("selectedCondition")) {
            selectedCondition = (Condition) arguments.getSerializable("selectedCondition");
        }
        bankSettingPrefs = activity.getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        // 表定計價啟用無跳表計價
        checkboxNoneMeter.setChecked(activity.getSharedPreferences("PickTeam",
                Context.MODE_PRIVATE).getBoolean("enableNoneMeter", true));

        // The only pay method offered is a temporary credit card entry. It must be selected before
        // loadDefaultCard reads its credit lock.
        PayMethod tempCard = PayMethod.tmpCreditCard();
        payMethods.add(tempCard);
        selectedPayMethod = payMethods.get(0);
        loadDefaultCard();
        updateStepVisibility();
        refreshAddressFields();
        // Without a passed list the server list is loaded. With one, it is filtered the same way
        // signingListListener filters. A locked signing is bound directly, and its choice,
        // pricing, department and pay method controls are then disabled.
        if (!isLocked) {
            if (signingList == null) {
                loadSigningList();
            } else {
                ArrayList<PaySigningBean> filtered;
                if (signing != null && signing.getMode().equals("4")) {
                    filtered = filterSigningByMode(signingList, true);
                    selectSigning(filtered);
                } else {
                    filtered = filterSigningByMode(signingList, false);
                    selectSigning(filtered);
                }
            }
        } else {
            bindSigning(signing);
            btnSigning.setEnabled(false);
            btnSigning.setAlpha(0.3f);
            btnMethodFixed.setEnabled(false);
            btnMethodFixed.setAlpha(0.3f);
            btnMethodMeter.setEnabled(false);
            btnMethodMeter.setAlpha(0.3f);
            btnNego.setEnabled(false);
            btnNego.setAlpha(0.3f);
            editDepartment.setEnabled(false);
            editDepartment.setAlpha(0.3f);
            btnPaymethod.setAlpha(0.3f);
            btnPaymethod.setEnabled(false);
        }
        return rootView;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When permission request 101 is granted, the QR scanner opens with request code 201,
        // which onActivityResult handles.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(activity, SigningCarpoolScanQrcode.class);
            startActivityForResult(intent, 201);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (signingListTask != null && signingListTask.getStatus() == AsyncTask.Status.RUNNING) {
            signingListTask.cancel(true);
        }
        if (negoTask != null && negoTask.getStatus() == AsyncTask.Status.RUNNING) {
            negoTask.cancel(true);
        }
        if (qrCodeTask != null && qrCodeTask.getStatus() == AsyncTask.Status.RUNNING) {
            qrCodeTask.cancel(true);
        }
        if (riderInfoTask != null && riderInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
            riderInfoTask.cancel(true);
        }
        if (carpoolSubmitTask != null && carpoolSubmitTask.getStatus() == AsyncTask.Status.RUNNING) {
            carpoolSubmitTask.cancel(true);
        }
        if (carpoolRemoveTask != null && carpoolRemoveTask.getStatus() == AsyncTask.Status.RUNNING) {
            carpoolRemoveTask.cancel(true);
        }
        if (prepayBalanceTask != null && prepayBalanceTask.getStatus() == AsyncTask.Status.RUNNING) {
            prepayBalanceTask.cancel(true);
        }
    }

    /**
     * Compares the straight-line distance in metres from Location.distanceTo with the radius. For
     * example, 800 m against a 500 m radius gives true. The matching originAddress or destAddress
     * and both locations must be non-null.
     */
    public final boolean isOutOfRadius(Address targetAddress, boolean isOrigin, int radius) {
        Location targetLocation = new Location("");
        targetLocation.setLatitude(targetAddress.getLocation().latitude);
        targetLocation.setLongitude(targetAddress.getLocation().longitude);
        Location compareLocation = new Location("");
        compareLocation.setLatitude((isOrigin ? originAddress : destAddress).getLocation().latitude);
        compareLocation.setLongitude((isOrigin ? originAddress : destAddress).getLocation().longitude);
        return targetLocation.distanceTo(compareLocation) > radius;
    }

    /**
     * Refreshes the cached origin and destination from addresses when those entries have a
     * location, and keeps the earlier values otherwise. A disable flag is recomputed only when a
     * reference point, a nego address with display text and a positive radius all exist; otherwise
     * the item keeps its previous flag.
     */
    public final void classifyNegoMsg(PpeNegoMsgBean item) {
        if (addresses != null && addresses.size() > 0 && addresses.get(0) != null && addresses.get(0).getLocation() != null)
            originAddress = addresses.get(0);
        if (addresses != null && addresses.size() > 1 && ListUtil.getElementFromEnd(1, addresses) != null && ((Address) ListUtil.getElementFromEnd(1, addresses)).getLocation() != null)
            destAddress = (Address) ListUtil.getElementFromEnd(1, addresses);
        if (originAddress != null && item.getOnAddress() != null && !item.getOnAddress().getDisplay().isEmpty() && item.getOn_radius() > 0) {
            item.setOnAddressDisable(isOutOfRadius(item.getOnAddress(), true, item.getOn_radius()));
        }
        if (destAddress != null && item.getOfAddress() != null && !item.getOfAddress().getDisplay().isEmpty() && item.getOf_radius() > 0) {
            item.setOffAddressDisable(isOutOfRadius(item.getOfAddress(), false, item.getOf_radius()));
        }
        // Items outside either radius go to disabledNegoMsgs and the rest to enabledNegoMsgs. Both
        // lists are only appended to here.
        if (item.isOnAddressDisable() || item.isOffAddressDisable()) {
            disabledNegoMsgs.add(item);
        } else {
            enabledNegoMsgs.add(item);
        }
    }

    public final void loadPrepayBalance(String cp_idtNo) {
        // A null result shows a balance of 0 plus the no-response dialog; otherwise the balance is
        // printed as an integer.
        ResultCallback5 prepayBalanceListener = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                PrePayBalanceP2 prePayBalance = (PrePayBalanceP2) result;
                if (prePayBalance == null) {
                    textPrepayBalance.setText("餘額：0");
                    DialogHelper.showNoResponseDialog(activity);
                } else {
                    textPrepayBalance.setText(String.format(Locale.TAIWAN, "餘額：%d", Integer.valueOf(prePayBalance.getBalance())));
                }
            }
        };
        prepayBalanceTask = new PrepayBalanceTask(prepayBalanceListener);
        prepayBalanceTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                new PrepayBalanceTask.SigningInfoParams[]{new PrepayBalanceTask.SigningInfoParams(cp_idtNo)});
    }

    public final void loadCarpoolQrCode(String companyId, String quota) {
        // Any running QR request is cancelled so that only the latest quota's code can reach
        // qrCodeListener. A null quota asks for a code without one.
        if (qrCodeTask != null && qrCodeTask.getStatus() == AsyncTask.Status.RUNNING) {
            qrCodeTask.cancel(true);
        }
        QrCodeTask task = new QrCodeTask();
        task.context = app;
        task.callback = qrCodeListener;
        qrCodeTask = task;
        QrCodeTask.QrRequest request = qrCodeTask.new QrRequest();
        request.comId = companyId;
        request.quota = quota;
        request.useV1Endpoint = signing.isNewVersion();
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                new QrCodeTask.QrRequest[]{request});
    }

    public final void loadSigningList() {
        // The waiting dialog is opened only while the activity is alive. signingListListener
        // dismisses it when the list arrives.
        if (!activity.isActivityDestroyed() && !activity.isFinishing()) {
            DialogHelper.showWaitingDialog(activity);
        }
        signingListTask = new SigningListTask(app, signingListListener);
        signingListTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
                new SigningListTask.PayInfoParams[]{new SigningListTask.PayInfoParams("")});
    }
}
