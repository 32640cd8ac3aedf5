/*
 * Shows the chosen payment method as an icon, a title and a change link. Callers fill it from an
 * MPayMethodItem through bindPayMethodItem or from a PayMethod through setPaymethod, and both
 * switch on a numeric type. The card case goes through setCreditCardView, which looks up the
 * stored card in shared preferences and PayDbManager. The electronic-sign branch reports through
 * eSigningListener, a rendered card through creditCardListener, and touches dim the whole row.
 */
package com.obtetec.gettaxi.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.bean.PayCardBean;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PayDbManager;
import unnamed.TaxiHelper;

public class PayMethodView extends LinearLayout {

    public interface CreditCardActionListener {
        void onCreditCardSelected(PayCardBean payCardBean);
    }

    public interface ESigningListener {
        void onESigningSelected();
    }

    public PayMethodView(Context context) {
        super(context);
        initViews();
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PayMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates into this layout and caches the three child views; every constructor runs it, and
     * the other methods rely on the cached views.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.view_paymethod, this);
        iconView = findViewById(R.id.img_paymethod);
        titleView = findViewById(R.id.text_pay_method);
        changeView = findViewById(R.id.text_change_paymethod);
    }

    public final void bindPayMethodItem(MPayMethodItem item, boolean clickable, PayCardBean selectedCard, TaxiApp appContext) {
        // The change link is shown only for clickable rows; it is set before the null check, so it
        // covers the null case too.
        changeView.setVisibility(clickable ? VISIBLE : GONE);
        // A null item stands for adding a new card and shows a transparent icon with the new-card
        // label.
        if (item == null) {
            iconView.setImageResource(R.color.transparent);
            titleView.setText(appContext.getString(R.string.mpay_new_credit_card));
            return;
        }
        switch (item.getmType()) {
            case 0:
                iconView.setImageResource(R.drawable.ic_pay_method_default);
                titleView.setText(item.getmTitle());
                return;
            case 1:
                // The card shown comes from stored settings, not from the item; appContext is used
                // only to scale a ThirdPay icon.
                setCreditCardView(appContext);
                return;
            case 2:
                String pointCode = item.getmCode();
                // Any other code of this type returns without touching the icon or title, so
                // whatever was shown before stays.
                if (pointCode.equals("mpoint")) {
                    iconView.setImageResource(R.drawable.ic_mpoint_payment);
                    titleView.setText(item.getmTitle());
                }
                return;
            case 3:
            case 6:
                String code = item.getmCode();
                if (code.equals("discount")) {
                    iconView.setImageResource(R.drawable.ic_discount_payment);
                    titleView.setText(item.getmTitle());
                } else if (code.equals("reimburse")) {
                    iconView.setImageResource(R.drawable.ic_pay_method_wallet);
                    titleView.setText(TaxiHelper.buildReimburseTitle(item.getmTitle(), selectedCard, appContext));
                } else {
                    // Every code other than discount and reimburse falls to electronic signing,
                    // and the listener is told before the title is set.
                    iconView.setImageResource(R.drawable.ic_electronic_sign_payment);
                    if (eSigningListener != null) {
                        eSigningListener.onESigningSelected();
                    }
                    titleView.setText(item.getmTitle());
                }
                return;
            default:
                return;
        }
    }

    /**
     * Works like bindPayMethodItem but is keyed on getPayUi() and always shows the change link;
     * unknown values leave the views unchanged.
     */
    public void setPaymethod(PayMethod payMethod) {
        changeView.setVisibility(View.VISIBLE);
        switch (payMethod.getPayUi()) {
            case 0:
                iconView.setImageResource(R.drawable.ic_pay_method_default);
                titleView.setText(payMethod.getTitle());
                return;
            case 1:
                setCreditCardView(null);
                return;
            case 2:
                iconView.setImageResource(R.drawable.ic_pay_method_signing);
                titleView.setText(payMethod.getTitle());
                return;
            case 3:
                iconView.setImageResource(R.drawable.ic_paper_sign_payment);
                titleView.setText(payMethod.getTitle());
                return;
            case 4:
                iconView.setImageResource(R.drawable.ic_electronic_sign_payment);
                titleView.setText(payMethod.getTitle());
                // In this branch the listener is told after the title is set.
                if (eSigningListener != null) {
                    eSigningListener.onESigningSelected();
                    return;
                }
                return;
            case 5:
                iconView.setImageResource(R.drawable.ic_mpoint_payment);
                titleView.setText(payMethod.getTitle());
                return;
            case 100:
                iconView.setImageResource(R.drawable.ic_pay_method_default);
                titleView.setText(payMethod.getTitle());
                return;
            default:
                return;
        }
    }

    /**
     * Returns the card to display, or null. It searches by bank id with subtype creditcard, then
     * falls back to TaxiHelper.pickDefaultCard; the ThirdPay flag check comes last.
     */
    public PayCardBean getSelectedCreditCard() {
        String[] ccSubType;
        SharedPreferences preferences = getContext().getSharedPreferences("BankSetting", Context.MODE_PRIVATE);
        String currentBankID = preferences.getString("id", "");

        SharedPreferences preferences2 = getContext().getSharedPreferences("ThirdPaySetting", Context.MODE_PRIVATE);

        // If user does not have any bank, return; else, get instance of db and open it
        if (currentBankID.equals("")) {
            return null;
        }
        PayDbManager payDbManager = new PayDbManager(getContext());
        // Opened here and closed right after both lookups.
        payDbManager.open();

        ccSubType = new String[]{"creditcard"};
        // Reads the bank id from BankSetting again, which gives the same value as currentBankID.
        PayCardBean cardBean = payDbManager.findCardByFilter(
                getContext().getSharedPreferences("BankSetting", Context.MODE_PRIVATE).getString("id", ""),
                new ArrayList<>(Arrays.asList(ccSubType)));

        // The fallback passes pickDefaultCard a one-element list holding an empty string.
        if (cardBean == null) {
            // If card bean is gluck-02 make it androidpay.
            cardBean = TaxiHelper.pickDefaultCard(getContext(), new ArrayList<>(Arrays.asList("")));
            if (cardBean != null && "gluck-02".equals(cardBean.getCardNum())) {
                // Whatever this lookup returns becomes the result, subject to the ThirdPay check
                // below.
                cardBean = payDbManager.findCardByCardNum("androidpay");
            }
        }
        payDbManager.close();

        // need to consider ThirdPay
        if (cardBean != null && "ThirdPay".equals(cardBean.getCardType())) {
            // A missing key reads as false, so a ThirdPay card that was never flagged is reported
            // as no card.
            if (!preferences2.getBoolean(cardBean.getCardNum(), false)) {
                return null;
            }
        }

        return cardBean;

    }

    /**
     * Renders the stored card and then hands that card, null included, to creditCardListener.
     */
    public void setCreditCardView(TaxiApp appContext) {
        PayCardBean card = getSelectedCreditCard();
        int i = 0;
        if (card != null) {
            String cardType = card.getCardType();
            // Card types map to branch indices 0 to 5; an unknown type becomes -1, matches no
            // branch and leaves the icon and title unchanged.
            switch (cardType) {
                case "MASTER":
                    break;
                case "AE":
                    i = 1;
                    break;
                case "JCB":
                    i = 2;
                    break;
                case "VISA":
                    i = 3;
                    break;
                case "ANDROIDPAY":
                    i = 4;
                    break;
                case "ThirdPay":
                    i = 5;
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    iconView.setImageResource(R.drawable.ic_pay_method_card);
                    // The title is the memo, or the bank name when the memo is null or empty, then
                    // a dash and the last four characters: memo "Work" with number
                    // 4111222233334444 gives Work-4444. The number needs at least four characters.
                    titleView.setText(((card.getMemoInfo() == null || card.getMemoInfo().length() == 0) ? card.getBankName() : card.getMemoInfo()) + "-" + card.getCardNum().substring(card.getCardNum().length() - 4));
                    break;
                case 1:
                    iconView.setImageResource(R.drawable.ic_pay_method_point);
                    // AE cards show the last five characters instead, so the number needs at least
                    // five.
                    titleView.setText(((card.getMemoInfo() == null || card.getMemoInfo().length() == 0) ? card.getBankName() : card.getMemoInfo()) + "-" + card.getCardNum().substring(card.getCardNum().length() - 5));
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.ic_pay_method_prepaid);
                    titleView.setText(((card.getMemoInfo() == null || card.getMemoInfo().length() == 0) ? card.getBankName() : card.getMemoInfo()) + "-" + card.getCardNum().substring(card.getCardNum().length() - 4));
                    break;
                case 3:
                    iconView.setImageResource(R.drawable.ic_pay_method_card_default);
                    titleView.setText(((card.getMemoInfo() == null || card.getMemoInfo().length() == 0) ? card.getBankName() : card.getMemoInfo()) + "-" + card.getCardNum().substring(card.getCardNum().length() - 4));
                    break;
                case 4:
                    iconView.setImageResource(R.drawable.ic_google_pay_mark_800_gray);
                    // The title is the card number itself, with no masking.
                    titleView.setText(card.getCardNum());
                    break;
                case 5:
                    if ("androidpay".equals(card.getCardNum())) {
                        iconView.setImageResource(R.drawable.ic_google_pay_mark_800_gray);
                    } else {
                        // For ThirdPay the bank name holds an image path, and the text after its
                        // last slash names the cached file: a/b/logo.png gives logo.png, and a
                        // name without a slash is used whole.
                        String imgResName = card.getBankName().substring(card.getBankName().lastIndexOf('/') + 1);
                        if (!TaxiHelper.isFileCached(getContext(), imgResName)) {
                            TaxiHelper.downloadImage(getContext(), card.getBankName(), imgResName);
                        }

                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes the cached file from the app's files directory, preferring
                            // an alpha-only bitmap; any exception is swallowed and the previous
                            // icon remains.
                            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
                            iconView.setImageDrawable(
                                    TaxiHelper.scaleIcon(
                                            appContext,
                                            new BitmapDrawable(
                                                    getContext().getResources(),
                                                    BitmapFactory.decodeFile(
                                                            getContext().getFilesDir()
                                                                    + "/"
                                                                    + imgResName,
                                                            options))));
                        } catch (Exception ignored) {
                        }
                    }
                    // ThirdPay rows always use the memo as the title, whichever icon branch ran.
                    titleView.setText(card.getMemoInfo());
                    break;
            }
        } else {
            // Resource 0 clears the icon when there is no card.
            iconView.setImageResource(0);
            titleView.setText(getContext().getString(R.string.mpay_confirm_paymethod_credit_card_none));
        }
        if (creditCardListener != null) {
            creditCardListener.onCreditCardSelected(card);
        }
    }

    public void setCreditCardAction(CreditCardActionListener listener) {
        creditCardListener = listener;
    }

    public void seteSigningAction(ESigningListener listener) {
        eSigningListener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Dims to a fixed 0.3 and returns to full opacity, whatever the clickability or the alpha
        // before the press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.3f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Called from both bind methods when the electronic-sign branch is chosen; null means no
     * callback.
     */
    public ESigningListener eSigningListener;
    /**
     * Receives whatever card setCreditCardView rendered, possibly null.
     */
    public CreditCardActionListener creditCardListener;

    public ImageView iconView;
    public TextView titleView;
    public TextView changeView;
}
