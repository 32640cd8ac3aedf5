/*
 * Inflates a single numeric CCV field, re-evaluates it on every text change, and shows the result
 * by recoloring the text and notifying an optional listener. Edits flow from the text watcher
 * through refresh and updateStatus to calculateStatus. calculateStatus picks EMPTY, TYPING, OK or
 * ERROR from the digit count and the card type given to setCardType. The card type also sets the
 * input length limit: 4 for AMEX and 3 otherwise.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import tech.velreto.tpdirect.R;
import tech.velreto.tpdirect.callback.TPDCcvFormUpdateListener;
import tech.velreto.tpdirect.constant.TPDConstants;
import tech.velreto.tpdirect.model.TPDCcvStatus;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;

public final class TPDCcvForm extends LinearLayout {
    private TPDNumberEditText ccvEditText;
    private LayoutInflater inflater;
    /**
     * Captured from the inflated field before any recoloring, so it is the color restored once an
     * error clears.
     */
    private int defaultTextColor;
    private int errorTextColor = Color.RED;
    private TPDConstants.CardType cardType;
    private TPDCcvStatus ccvStatus;
    private TPDCcvFormUpdateListener updateListener;

    public TPDCcvForm(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public TPDCcvForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        initView();
    }

    public TPDCcvForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        initView();
    }

    private void bindViews(LinearLayout view) {
        ccvEditText = view.findViewById(R.id.tpdCCVEditText);
        defaultTextColor = ccvEditText.getTextColors().getDefaultColor();
    }

    private void updateTextColor() {
        if (ccvStatus.getCcvStatus() == TPDCcvStatus.Status.ERROR) {
            ccvEditText.setTextColor(errorTextColor);
        } else {
            ccvEditText.setTextColor(defaultTextColor);
        }
    }

    private void initView() {
        LinearLayout view = (LinearLayout) inflater.inflate(
                R.layout.tpd_ccv_form,
                this,
                true);
        bindViews(view);
        // Starts at 4 so any CCV fits before a card type is known; setCardType adjusts it later.
        setCcvMaxLength(4);

        ccvEditText.addTPDTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so status, color and listener all update with each
                // keystroke.
                refresh(TPDCcvForm.this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateStatus() {
        // The status object is fetched on the first update and reused for every later one.
        if (ccvStatus == null) {
            ccvStatus = TPDCcvStatus.getInstance();
        }
        SDKLog.d("TPDCcvForm", "cardType = " + cardType);
        ccvStatus.setCcvStatus(calculateStatus());
        updateTextColor();
        if (updateListener != null) {
            updateListener.onFormUpdated(ccvStatus);
        }
    }

    private TPDCcvStatus.Status calculateStatus() {
        StringBuffer number = ccvEditText.getNumber();

        if (number.length() == 0) {
            return TPDCcvStatus.Status.EMPTY;
        }


        // AMEX needs 4 digits before validation, while any other or a null type needs 3. For
        // example, '123' is TYPING for AMEX but goes on to Validation.isCCVValid for other types.
        if (cardType == TPDConstants.CardType.AMEX) {
            if (number.length() < 4) {
                return TPDCcvStatus.Status.TYPING;
            }
        } else if (number.length() < 3) {
            return TPDCcvStatus.Status.TYPING;
        }

        // Only full-length input reaches this check, so ERROR means a complete CCV that failed
        // validation, not one still being typed.
        if (Validation.isCCVValid(number)) {
            return TPDCcvStatus.Status.OK;
        } else {
            return TPDCcvStatus.Status.ERROR;
        }
    }

    private void setCcvMaxLength(int length) {
        ccvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    private static void refresh(TPDCcvForm tpdCcvForm) {
        tpdCcvForm.updateStatus();
    }

    public void clearAll() {
        ccvEditText.setText("");
    }

    public TPDConstants.CardType getCardType() {
        return cardType;
    }

    public StringBuffer getCcv() {
        return ccvEditText.getNumber();
    }

    public void setCardType(TPDConstants.CardType cardType) {
        // Only the length limit changes here; the status is recalculated on the next text change.
        this.cardType = cardType;
        // Non-AMEX types shrink the limit to 3; AMEX sets it back to 4.
        if (cardType != TPDConstants.CardType.AMEX) {
            setCcvMaxLength(3);
        } else {
            setCcvMaxLength(4);
        }

    }

    public void setOnFormUpdateListener(TPDCcvFormUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * The new color is applied the next time the status is recomputed as ERROR.
     */
    public void setTextErrorColor(int color) {
        this.errorTextColor = color;
    }

}
