/*
 * Collects a currency code, four amounts and five on/off flags through chained setters, then
 * build() turns them into a Samsung Pay CustomSheet. The sheet is created in the constructor, and
 * build() adds only the controls whose flags are set: billing address, shipping address,
 * predefined text, editable text, then the shipping-method spinner. The amount box is added after
 * all of them whenever the currency check passes. The nested classes fix each control's id and
 * title, and the address and spinner controls get this builder as their update listener. Setters
 * must run before build(), since it reads the fields at that moment.
 */
package tech.velreto.tpdirect.api.samsungpay;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.PlainTextControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetUpdatedListener;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SpinnerControl;

class SamsungPayCustomSheetBuilder implements SheetUpdatedListener {

    /**
     * Amount box with the fixed id "amountControlId" in the currency given at construction.
     */
    public static class AmountControl extends AmountBoxControl {

        public AmountControl(String currencyCode) {
            super("amountControlId", currencyCode);
        }
    }

    /**
     * Registers the listener it is given, so billing address updates are reported to it; the
     * builder passes itself.
     */
    public static class BillingAddressControl extends AddressControl {

        public BillingAddressControl(SheetUpdatedListener sheetUpdatedListener) {
            super("billingAddressControlId", SheetItemType.BILLING_ADDRESS);
            setAddressTitle("Billing Address");
            setSheetUpdatedListener(sheetUpdatedListener);
        }
    }

    /**
     * This class and PreDefinedPlainTextControl differ only in the id handed to PlainTextControl.
     */
    public static class EditablePlainTextControl extends PlainTextControl {

        public EditablePlainTextControl() {
            super("editablePlainTextControl");
        }
    }

    public static class PreDefinedPlainTextControl extends PlainTextControl {

        public PreDefinedPlainTextControl() {
            super("preDefinedPlainTextControl");
        }
    }

    public static class ShippingAddressControl extends AddressControl {

        public ShippingAddressControl(SheetUpdatedListener sheetUpdatedListener) {
            super("shippingAddressControlId", SheetItemType.SHIPPING_ADDRESS);
            this.setAddressTitle("Shipping Address");
            setSheetUpdatedListener(sheetUpdatedListener);
        }
    }

    /**
     * Spinner titled "Shipping Method" that reports its updates to the given listener.
     */
    public static class ShippingMethodControl extends SpinnerControl {

        public ShippingMethodControl(SheetUpdatedListener sheetUpdatedListener) {
            super("shippingMethodSpinnerControlId", "Shipping Method", SheetItemType.SHIPPING_METHOD_SPINNER);
            setSheetUpdatedListener(sheetUpdatedListener);
        }
    }

    /**
     * Created once per builder; build() adds controls to this instance and returns it, not a copy.
     */
    private final CustomSheet mCustomSheet;

    /**
     * Every flag starts false, so a control is added only when its setter was given true.
     */
    private boolean mNeedShippingAddrCtrl = false;
    private boolean mNeedBillingAddrCtrl = false;
    private boolean mNeedPreDefinedPlainTextControl = false;
    private boolean mNeedEditablePlainTextControl = false;
    private boolean mNeedShippingMethodControl = false;

    private String mCurrencyCode;
    /**
     * Parsed from strings by the setters; any amount whose setter is never called stays 0.0.
     */
    private double mItemTotalAmount;
    private double mShippingPrice;
    private double mTax;
    private double mTotalPrice;

    public SamsungPayCustomSheetBuilder() {
        mCustomSheet = new CustomSheet();
    }

    /**
     * Adds item total, shipping and tax as three lines, then sets the total from mTotalPrice
     * rather than summing them; for example 100, 10 and 5 with a total of 120 show 120.
     */
    private void addAmountControl() {
        AmountBoxControl amountBoxControl = new AmountControl(mCurrencyCode);
        amountBoxControl.addItem("itemTotalAmountId", "Item Total Amount", mItemTotalAmount, "");
        amountBoxControl.addItem("shippingPriceId", "Shipping Price", mShippingPrice, "");
        amountBoxControl.addItem("taxId", "tax", mTax, "");
        amountBoxControl.setAmountTotal(mTotalPrice, "_price_only_");
        this.mCustomSheet.addControl(amountBoxControl);
    }

    private void addBillingAddressControl() {
        if (mNeedBillingAddrCtrl) {
            BillingAddressControl billingControl = new BillingAddressControl(this);
            this.mCustomSheet.addControl(billingControl);
        }
    }

    private void addEditablePlainTextControl() {
        if (mNeedEditablePlainTextControl) {
            EditablePlainTextControl editablePlainTextControl = new EditablePlainTextControl();
            this.mCustomSheet.addControl(editablePlainTextControl);
        }
    }

    private void addPreDefinedPlainTextControl() {
        if (mNeedPreDefinedPlainTextControl) {
            PreDefinedPlainTextControl preDefinedPlainTextControl = new PreDefinedPlainTextControl();
            this.mCustomSheet.addControl(preDefinedPlainTextControl);
        }
    }

    private void addShippingAddressControl() {
        if (mNeedShippingAddrCtrl) {
            ShippingAddressControl shippingControl = new ShippingAddressControl(this);
            this.mCustomSheet.addControl(shippingControl);
        }
    }

    private void addShippingMethodControl() {
        if (mNeedShippingMethodControl) {
            ShippingMethodControl shippingSpinner = new ShippingMethodControl(this);
            this.mCustomSheet.addControl(shippingSpinner);
        }
    }

    /**
     * The currency check runs before any control is added, so a missing code leaves the sheet
     * untouched; the checked Exception and any other failure leave via sneakyThrow with their
     * original type.
     */
    public CustomSheet build() {
        try {
            if (mCurrencyCode == null || mCurrencyCode.isEmpty()) {
                throw new Exception("Currency code is missing. It is a mandatory field.");
            }

            addBillingAddressControl();
            addShippingAddressControl();
            addPreDefinedPlainTextControl();
            addEditablePlainTextControl();
            addShippingMethodControl();
            // Added after every optional control, so the amount box follows them in the order the
            // sheet received its controls.
            addAmountControl();

            return mCustomSheet;
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only tells the method
            // that this path ends here.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onResult(String controlId, CustomSheet updatedCustomSheet) {

    }

    @NonNull
    @Override
    public String toString() {
        return "SamsungPayCustomSheetBuilder{" +
                "mCustomSheet=" + mCustomSheet +
                ", mNeedShippingAddrCtrl=" + mNeedShippingAddrCtrl +
                ", mNeedBillingAddrCtrl=" + mNeedBillingAddrCtrl +
                ", mNeedPreDefinedPlainTextControl=" + mNeedPreDefinedPlainTextControl +
                ", mNeedEditablePlainTextControl=" + mNeedEditablePlainTextControl +
                ", mNeedShippingMethodControl=" + mNeedShippingMethodControl +
                ", mCurrencyCode='" + mCurrencyCode + '\'' +
                ", mItemTotalAmount=" + mItemTotalAmount +
                ", mShippingPrice=" + mShippingPrice +
                ", mTax=" + mTax +
                ", mTotalPrice=" + mTotalPrice +
                '}';
    }

    public SamsungPayCustomSheetBuilder setCurrencyCode(@NonNull String currencyCode) {
        this.mCurrencyCode = currencyCode;
        return this;
    }

    /**
     * Parsing happens here, not in build(): a null string throws NullPointerException and text
     * such as "1,000" throws NumberFormatException from this call.
     */
    public SamsungPayCustomSheetBuilder setItemTotalAmount(@NonNull String itemTotalAmount) {
        this.mItemTotalAmount = Double.parseDouble(itemTotalAmount);
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedBillingAddress(boolean needBillingAddress) {
        this.mNeedBillingAddrCtrl = needBillingAddress;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedEditablePlainText(boolean needEditablePlainText) {
        this.mNeedEditablePlainTextControl = needEditablePlainText;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedPreDefinedPlainText(boolean needPreDefinedPlainText) {
        this.mNeedPreDefinedPlainTextControl = needPreDefinedPlainText;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedShippingAddress(boolean needShippingAddress) {
        this.mNeedShippingAddrCtrl = needShippingAddress;
        return this;
    }

    public SamsungPayCustomSheetBuilder setNeedShippingMethod(boolean needShippingMethod) {
        this.mNeedShippingMethodControl = needShippingMethod;
        return this;
    }

    public SamsungPayCustomSheetBuilder setShippingPrice(@NonNull String shippingPrice) {
        // Same parsing rules as setItemTotalAmount, so bad input fails at this call.
        this.mShippingPrice = Double.parseDouble(shippingPrice);
        return this;
    }

    public SamsungPayCustomSheetBuilder setTax(@NonNull String tax) {
        this.mTax = Double.parseDouble(tax);
        return this;
    }

    public SamsungPayCustomSheetBuilder setTotalPrice(@NonNull String totalPrice) {
        // The total is taken as given and never checked against the three item amounts.
        this.mTotalPrice = Double.parseDouble(totalPrice);
        return this;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is not checked at run time, so the throwable leaves unchanged even when it
        // is checked.
        throw (T) thrown;
    }
}
