/*
 * Renders a card entry form (number, expiry month, expiry year and CCV) as a LinearLayout and
 * keeps a status object in step with what the user types. Field changes lead to updateFormStatus,
 * which scores each field as 0 ok, 1 empty, 2 incorrect or 3 not enough digits, recolours fields
 * with status 2 and hands the status to the registered listener. The card number watcher also
 * detects the card type from the digits, swaps the icon and CCV length, and rewrites the text with
 * spaces at fixed group positions. Focus moves forward when a field is complete and back when
 * delete is pressed in an empty field.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tech.velreto.tpdirect.R;
import tech.velreto.tpdirect.callback.TPDFormUpdateListener;
import tech.velreto.tpdirect.model.TPDStatus;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.CardTypeMapper;
import tech.velreto.tpdirect.utils.SDKLog;

final public class TPDForm extends LinearLayout implements View.OnKeyListener {

    /**
     * Set by each constructor before setupListeners, which inflates the layout through it.
     */
    private LayoutInflater layoutInflater;

    private TPDFormUpdateListener formUpdateListener;
    /**
     * Fetched from TPDStatus.getInstance() on the first update and reused afterwards; the same
     * object is handed to the listener on each update.
     */
    private TPDStatus status;

    private TPDNumberEditText cardNumberEditText;
    private TPDNumberEditText dueMonthEditText;
    private TPDNumberEditText dueYearEditText;
    private TPDNumberEditText ccvEditText;

    /**
     * Colour of the card number field as inflated, captured in bindViews and applied to any field
     * whose status is not 2.
     */
    private int defaultTextColor;
    private int textErrorColor = Color.RED;

    // card type codes: 0 unknown, 1 JCB, 2 Visa, 3 MasterCard, 4 American Express, 5 UnionPay
    private int cardType = 0;

    /**
     * These are indices of spaces in the formatted text, not digit counts: spaces are inserted in
     * ascending order, so 4 and 11 give groups of 4, 6 and 5 ("1234 567890 12345"), while 4, 9 and
     * 14 below give four groups of 4.
     */
    private List<Integer> amexGroupPositions;
    private List<Integer> otherGroupPositions;

    /**
     * When false, checkCcv reports 0 whatever the field holds; it is changed only through
     * setIsUsedCcv.
     */
    private boolean isUsedCcv = true;

    /**
     * inflate the layout, bind the fields and attach the text listeners.
     */
    private void setupListeners() {

        // With attachToRoot true, inflate adds the layout's views to this form and returns the
        // root, so bindViews searches this form's own children.
        LinearLayout tpdform = (LinearLayout) layoutInflater.inflate(R.layout.tpdform, this, true);
        bindViews(tpdform);

        // The group lists must be filled before any text reaches the card watcher, because
        // checkGroupSpacing reads them.
        amexGroupPositions = new ArrayList<>();
        amexGroupPositions.add(4);
        amexGroupPositions.add(11);
        otherGroupPositions = new ArrayList<>();
        otherGroupPositions.add(4);
        otherGroupPositions.add(9);
        otherGroupPositions.add(14);

        cardNumberEditText.addTPDTextChangedListener(new CardNumberFormatter());
        dueMonthEditText.addTPDTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshStatus(TPDForm.this);

                // Once two month digits are present focus jumps to the year field; the year
                // watcher does the same toward the CCV field.
                if (dueMonthEditText.getNumber().length() == 2)
                    dueYearEditText.requestFocus();

            }

            public void afterTextChanged(Editable s) {

            }
        });
        dueYearEditText.addTPDTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshStatus(TPDForm.this);

                if (dueYearEditText.getNumber().length() == 2)
                    ccvEditText.requestFocus();
            }

            public void afterTextChanged(Editable s) {

            }
        });

        ccvEditText.addTPDTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The CCV is the last field, so its watcher only refreshes status and moves no focus.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshStatus(TPDForm.this);
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Each constructor assigns the inflater first, then calls setupListeners, which needs it.
     */
    public TPDForm(Context context) {
        super(context);

        layoutInflater = LayoutInflater.from(context);
        setupListeners();
    }

    public TPDForm(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutInflater = LayoutInflater.from(context);
        setupListeners();
    }

    public TPDForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        layoutInflater = LayoutInflater.from(context);
        setupListeners();
    }

    /**
     * bind the EditText id to the object.
     *
     * @param tpdform the linearLayout.
     */
    private void bindViews(LinearLayout tpdform) {
        cardNumberEditText = (TPDNumberEditText) tpdform.findViewById(R.id.tpdCardEditText1);
        dueMonthEditText = (TPDNumberEditText) tpdform.findViewById(R.id.tpdMonthEditText);
        dueYearEditText = (TPDNumberEditText) tpdform.findViewById(R.id.tpdYearEditText);
        ccvEditText = (TPDNumberEditText) tpdform.findViewById(R.id.tpdCCVEditText);

        // Only the three later fields get the key listener; the card number field comes first, so
        // there is nothing before it to step back to.
        dueMonthEditText.setOnKeyListener(this);
        dueYearEditText.setOnKeyListener(this);
        ccvEditText.setOnKeyListener(this);

        defaultTextColor = cardNumberEditText.getTextColors().getDefaultColor();
    }

    /**
     * clean all text.
     */
    public void clearAll() {
        cardNumberEditText.setText("");
        dueYearEditText.setText("");
        dueMonthEditText.setText("");
        ccvEditText.setText("");
    }

    /**
     * get ccv number.
     *
     * @return stringbuffer.
     */
    public StringBuffer getCCV() {
        return ccvEditText.getNumber();
    }


    /**
     * get due month.
     *
     * @return stringbuffer of due month.
     */
    public StringBuffer getDueMonth() {
        return dueMonthEditText.getNumber();
    }


    /**
     * get the due year.
     *
     * @return stringbuffer of due year.
     */
    public StringBuffer getDueYear() {
        return dueYearEditText.getNumber();
    }

    /**
     * get the ccv used status.
     *
     * @return boolean of ccv whether used or not.
     */
    public boolean getIsUsedCcv() {
        return isUsedCcv;
    }

    /**
     * get the total card number.
     *
     * @return stringbuffer of total card number.
     */
    public StringBuffer getTotalCardNumber() {
        return cardNumberEditText.getNumber();
    }

    /**
     * On each change to the card number it detects the card type, and if the spaces are not
     * exactly at that type's group positions it rewrites the text and restores the cursor; only
     * when spacing is already correct does it refresh status and decide whether to move focus to
     * the month field.
     */
    public class CardNumberFormatter implements TextWatcher {

        /**
         * True while a rewrite produced by this watcher is being applied; while set,
         * afterTextChanged keeps the cursor position saved before the rewrite instead of reading
         * the field again.
         */
        private boolean isFormatting;
        /**
         * Cursor position read before a rewrite and used to place the cursor after it.
         */
        private int selectionStart = 0;
        /**
         * Length after minus length before the last rewrite; a positive value means spaces were
         * added.
         */
        private int lengthChange = 0;

        private CardNumberFormatter() {
        }

        /**
         * re-insert the group spaces when they are not at the expected positions.
         *
         * @return true if the text was reformatted.
         */
        private boolean insertGroupSpaces(StringBuilder ccState, int cardType) {
            // Correct spacing returns false here, which sends afterTextChanged down the
            // status-and-focus path instead of another rewrite.
            if (checkGroupSpacing(ccState.toString(), cardType)) {
                return false;
            }

            // Trace for Visa input "41111": spacing fails at index 4, spaces are stripped, a space
            // goes in at 4 giving "4111 1", index 9 lies past the end, so lengthChange is 6 - 5 =
            // 1.
            int srcLen = ccState.length();
            replaceAll(ccState, " ", "");

            List<Integer> amexGroupPositions;

            if (cardType == 4) {
                amexGroupPositions = getAmexGroupPositions(TPDForm.this);
            } else {
                amexGroupPositions = getOtherGroupPositions(TPDForm.this);
            }

            for (int groupPosition : amexGroupPositions) {
                // A position is filled only when a character already sits there, so no group space
                // is added at the very end of the text.
                if (ccState.length() > groupPosition && ccState.charAt(groupPosition) != ' ') {
                    ccState.insert(groupPosition, ' ');
                }
            }

            // Drops a trailing space so the text does not end in a separator.
            if (ccState.length() > 1 && ccState.charAt(ccState.length() - 1) == ' ') {
                ccState.deleteCharAt(ccState.length() - 1);
            }

            int dstLen = ccState.length();
            lengthChange = dstLen - srcLen;
            return true;
        }


        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (!isFormatting) {
                selectionStart = getCardNumberEditText(TPDForm.this).getSelectionStart();
            }

            // The card type is recomputed from the current number on every change, so the icon and
            // CCV limit follow edits such as deleting the first digit.
            int nowCardType = CardTypeMapper.getCardTypeByPartialCardNumber(getCardNumberEditText(TPDForm.this).getNumber());
            setCardType(nowCardType);

            StringBuilder ccState = new StringBuilder(getCardNumberEditText(TPDForm.this).getText().toString());
            isFormatting = insertGroupSpaces(ccState, nowCardType);

            if (isFormatting) {
                getCardNumberEditText(TPDForm.this).setText(ccState.toString());
                // A local copy leaves the saved position untouched; in the "41111" trace the
                // cursor saved at 5 finds a space at index 4 and becomes 6, just after "4111 1".
                int selectionStart = this.selectionStart;
                // move the cursor past a space that was inserted right before it
                if (lengthChange > 0 && selectionStart > 0 && ccState.charAt(selectionStart - 1) == ' ') {
                    selectionStart++;
                }
                // Text longer than 22 characters pins the cursor at 22, and the max below keeps it
                // from going negative.
                int maxCreditCardString = 22;
                if (ccState.length() > maxCreditCardString) {
                    selectionStart = maxCreditCardString;
                }
                selectionStart = Math.max(selectionStart, 0);
                getCardNumberEditText(TPDForm.this).setSelection(selectionStart);
                return;
            }

            // Reached only when no rewrite was needed, so status and focus are judged on correctly
            // spaced text.
            refreshStatus(TPDForm.this);

            // For types other than 5, focus moves on status 0 or 2, that is once the target length
            // is reached whether or not the number validates; type 5 waits until getNumber() has
            // length 19, even though checkCardNumber already accepts 13.
            if (nowCardType != 5) {
                int cardNumberStatus = checkCardNumberStatus(TPDForm.this);
                if (cardNumberStatus != 3 && cardNumberStatus != 1) {
                    getDueMonthEditText(TPDForm.this).requestFocus();
                }
            } else if (getCardNumberEditText(TPDForm.this).getNumber().length() == 19) {
                getDueMonthEditText(TPDForm.this).requestFocus();
            }
        }
    }

    /**
     * get status of the card number.
     * status codes: 0 ok, 1 empty, 2 incorrect, 3 not enough digits.
     *
     * @return Card number status.
     */
    private int checkCardNumber() {
        StringBuffer cardNumber;

        cardNumber = new StringBuffer("");
        cardNumber.append(getTotalCardNumber());

        // The empty check comes before any length rule, so an empty field is always 1, never 3.
        if (cardNumber.length() == 0) {
            return 1;
        }

        // Unknown type 0 keeps this default of 16, the same target as JCB, Visa and MasterCard.
        int targetLength = 16;

        if (cardType == 1
                || cardType == 3
                || cardType == 2) {
            targetLength = 16;
        } else if (cardType == 4) {
            targetLength = 15;
        } else if (cardType == 5) {
            targetLength = 13;
        }

        // For example, 14 characters with type 4 (target 15) returns 3; reaching the target hands
        // the number to Validation.isCardNumberValid, and failing it gives 2.
        if (cardNumber.length() < targetLength) {
            return 3;
        }

        if (Validation.isCardNumberValid(cardNumber)) {
            return 0;
        }

        return 2;
    }

    /**
     * get status of ccv number.
     *
     * @return int of the ccv status.
     */
    private int checkCcv() {
        StringBuffer ccv = getCCV();

        // The disabled-CCV check runs before the empty check, so a hidden field never counts as
        // missing.
        if (!isUsedCcv) {
            return 0;
        }

        if (ccv.length() == 0) {
            return 1;
        }

        // Type 4 needs 4 characters and every other type 3; for Visa "12" returns 3, while "123"
        // goes on to Validation.isCCVValid.
        if (cardType == 4) {
            if (ccv.length() < 4) {
                return 3;
            }
        } else {
            if (ccv.length() < 3) {
                return 3;
            }
        }

        if (Validation.isCCVValid(ccv)) {
            return 0;
        }

        return 2;

    }

    /**
     * get status of due date.
     *
     * @return The status of due date.
     */
    private int checkDueDate() {
        // The date counts as empty only when both month and year are empty; a month with an empty
        // year returns 3.
        if (getDueYear().length() == 0 && getDueMonth().length() == 0) {
            return 1;
        }

        // Month length is not checked here; once the year has 2 characters both values go to
        // Validation.isDueDateValid.
        if (getDueYear().length() < 2) {
            return 3;
        }

        if (Validation.isDueDateValid(getDueYear(), getDueMonth())) {
            return 0;
        }

        return 2;

    }

    /**
     * set the edit max text length.
     *
     * @param size The int of the max length to set.
     */
    private void setCCVMaxlength(int size) {
        // The new array replaces every filter on the CCV field, leaving this length filter as its
        // only one.
        ccvEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
    }

    /**
     * set the textcolor of cardnumber、due date、ccv.
     */
    private void updateTextColors() {
        // Only status 2 turns a field red, so empty or short fields keep the default colour; month
        // and year share the expiry status and change colour together.
        cardNumberEditText.setTextColor(
                (status.getCardNumberStatus() ==
                        2 ? textErrorColor : defaultTextColor)
        );
        dueMonthEditText.setTextColor(
                (status.getExpirationDateStatus() ==
                        2 ? textErrorColor : defaultTextColor)
        );
        dueYearEditText.setTextColor(
                (status.getExpirationDateStatus() ==
                        2 ? textErrorColor : defaultTextColor)
        );
        ccvEditText.setTextColor(
                (status.getCcvStatus() ==
                        2 ? textErrorColor : defaultTextColor)
        );
    }

    /**
     * update form status.
     */
    private void updateFormStatus() {
        if (status == null) {
            status = TPDStatus.getInstance();
        }

        SDKLog.d("TPDForm", "nowCardType = " + cardType);

        // All three statuses must be set before updateTextColors reads them and before the
        // listener sees the object; cardType here is whatever the last setCardType call stored.
        status.setCardNumberStatus(checkCardNumber());
        status.setExpirationDateStatus(checkDueDate());
        status.setCcvStatus(checkCcv());

        updateTextColors();

        if (formUpdateListener != null) {
            formUpdateListener.onFormUpdated(status);
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Returning false on key-down lets the field handle the press normally; the focus change
        // acts only on the later event, so one press steps back at most one field.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Backspace in an empty field moves focus back one field (CCV to year, year to month,
        // month to card number); false is returned in every case, so the key still reaches the
        // field.
        if (i == KeyEvent.KEYCODE_DEL) {
            View previousFocus = null;

            if (view.getId() == ccvEditText.getId() &&
                    ccvEditText.getText().length() == 0) {
                previousFocus = dueYearEditText;
            } else if (view.getId() == dueYearEditText.getId() &&
                    dueYearEditText.getText().length() == 0) {
                previousFocus = dueMonthEditText;
            } else if (view.getId() == dueMonthEditText.getId() &&
                    dueMonthEditText.getText().length() == 0) {
                previousFocus = cardNumberEditText;
            }

            if (previousFocus != null) {
                previousFocus.requestFocus();
            }
        }

        return false;
    }

    /**
     * The new colour shows up only on the next status update; colours already shown stay until
     * then.
     */
    public void setTextErrorColor(int errorTextColor) {
        this.textErrorColor = errorTextColor;
    }

    public void setIsUsedCcv(boolean isUsedCcv) {
        this.isUsedCcv = isUsedCcv;
        // Clearing before hiding leaves no stale digits in a GONE field, and while hidden checkCcv
        // returns 0.
        ccvEditText.setText("");
        ccvEditText.setVisibility(this.isUsedCcv ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the matching icon as the card field's left drawable, limits the CCV to 4 characters for
     * type 4 and 3 otherwise, and then stores the type for the check methods.
     */
    private void setCardType(int cardType) {
        switch (cardType) {
            case 4:
                cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.card_type_american_express), null, null, null);
                setCCVMaxlength(4);
                break;
            case 1:
                cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.card_type_jcb), null, null, null);
                setCCVMaxlength(3);
                break;
            case 3:
                cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.card_type_mastercard), null, null, null);
                setCCVMaxlength(3);
                break;
            case 2:
                cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.card_type_visa), null, null, null);
                setCCVMaxlength(3);
                break;
            case 5:
                cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.card_type_union_pay), null, null, null);
                setCCVMaxlength(3);
                break;
            default:
                cardNumberEditText.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.card_type_unknown), null, null, null);
                setCCVMaxlength(3);
                break;

        }

        this.cardType = cardType;
    }

    /**
     * set card input listener.
     *
     * @param formUpdateListener the listener of tpdform update.
     */
    public void setOnFormUpdateListener(TPDFormUpdateListener formUpdateListener) {
        this.formUpdateListener = formUpdateListener;
    }

    /**
     * This and the other static forwarders below reach private members when given the form
     * explicitly; the card watcher calls them with TPDForm.this.
     */
    public static void replaceAll(TPDForm tpdForm,
                                  StringBuilder str,
                                  String from,
                                  String to) {
        tpdForm.replaceAll(str, from, to);
    }

    private void replaceAll(StringBuilder str,
                            String from,
                            String to) {
        // After each replacement the search resumes past the inserted text, so a replacement that
        // contains the search text is not scanned again.
        int index = str.indexOf(from);
        while (index != -1) {
            str.replace(index, index + from.length(), to);
            index += to.length();
            index = str.indexOf(from, index);
        }
    }


    public static boolean checkGroupSpacing(TPDForm tpdform,
                                            String str,
                                            int cardType) {
        return tpdform.checkGroupSpacing(str, cardType);
    }

    /**
     * check that spaces appear exactly at the group positions of the card type.
     */
    private boolean checkGroupSpacing(String str, int cardType) {

        // Type 4 uses the American Express positions and every other type, including 0, the
        // four-digit groups; each space must sit at a group position and each group position
        // inside the string must hold a space, so for type 4 "1234 5" passes and "12345" fails at
        // index 4, while an empty string passes.
        if (cardType == 4) {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == ' ') {
                    if (!amexGroupPositions.contains(i)) {
                        return false;
                    }
                } else {
                    if (amexGroupPositions.contains(i)) {
                        return false;
                    }
                }
            }
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) == ' ') {
                    if (!otherGroupPositions.contains(i)) {
                        return false;
                    }
                } else {
                    if (otherGroupPositions.contains(i)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * These return the form's own lists, the same ones checkGroupSpacing and the formatter read.
     */
    public static List getAmexGroupPositions(TPDForm tpdForm) {
        return tpdForm.amexGroupPositions;
    }

    public static List getOtherGroupPositions(TPDForm tpdForm) {
        return tpdForm.otherGroupPositions;
    }

    public static TPDNumberEditText getCardNumberEditText(TPDForm tpdForm) {
        return tpdForm.cardNumberEditText;
    }

    public static TPDNumberEditText getDueMonthEditText(TPDForm tpdForm) {
        return tpdForm.dueMonthEditText;
    }

    public static TPDNumberEditText getDueYearEditText(TPDForm tpdForm) {
        return tpdForm.dueYearEditText;
    }

    public static TPDNumberEditText getCcvEditText(TPDForm tpdForm) {
        return tpdForm.ccvEditText;
    }

    public static void refreshStatus(TPDForm tpdForm) {
        tpdForm.updateFormStatus();
    }

    public static void setCardType(TPDForm tpdForm, int cardType) {
        tpdForm.setCardType(cardType);
    }

    public static int checkCardNumberStatus(TPDForm tpdForm) {
        return tpdForm.checkCardNumber();
    }
}
