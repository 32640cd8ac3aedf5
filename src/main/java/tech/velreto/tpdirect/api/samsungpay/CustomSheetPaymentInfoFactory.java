/*
 * Turns a merchant's settings and four price strings into a Samsung Pay CustomSheetPaymentInfo.
 * createPaymentInfo first has SamsungPayCustomSheetBuilder build a sheet that holds only the
 * amount box, because every optional control is switched off. It then maps the merchant's
 * supported card types to SDK brands with toSpayBrands and assembles the payment info around that
 * sheet. The result is returned and also kept in paymentInfo, so each call replaces the previous
 * one.
 */
package tech.velreto.tpdirect.api.samsungpay;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.ArrayList;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.api.TPDMerchant;

class CustomSheetPaymentInfoFactory {

    /**
     * Set once at construction; supplies the currency code, merchant name, Samsung merchant id and
     * supported networks read on every call.
     */
    private final TPDMerchant merchant;
    /**
     * Holds the latest result of createPaymentInfo; null until the first successful call.
     */
    CustomSheetPaymentInfo paymentInfo;

    public CustomSheetPaymentInfoFactory(TPDMerchant tpdMerchant) {
        this.merchant = tpdMerchant;
    }

    /**
     * The builder parses each price string with Double.parseDouble inside the try, so "12.50"
     * becomes 12.5 while "abc" or null fails there; a null or empty merchant currency code fails
     * in build() the same way.
     */
    public CustomSheetPaymentInfo createPaymentInfo(String itemTotalAmount,
                                                    String shippingPrice,
                                                    String tax,
                                                    String totalPrice) {
        // If building the sheet throws, the stack trace is printed and the error is rethrown
        // as an unchecked exception, so no payment info is built without a sheet.
        CustomSheet customSheet = null;
        try {
            //build
            customSheet = new SamsungPayCustomSheetBuilder()
                    .setCurrencyCode(merchant.getCurrencyCode())
                    .setItemTotalAmount(itemTotalAmount)
                    .setShippingPrice(shippingPrice)
                    .setTax(tax)
                    .setTotalPrice(totalPrice)
                    .setNeedBillingAddress(false)
                    .setNeedEditablePlainText(false)
                    .setNeedPreDefinedPlainText(false)
                    .setNeedShippingAddress(false)
                    .setNeedShippingMethod(false)
                    .build();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

        // set payment info
        ArrayList<SpaySdk.Brand> allowedCardBrands = toSpayBrands(merchant.getSupportedNetworks());

        // The assignment expression both stores the built object in paymentInfo and returns it;
        // card holder name and recurring payments are turned off.
        return paymentInfo = new CustomSheetPaymentInfo.Builder()
                .setMerchantName(merchant.getMerchantName())
                .setMerchantId(merchant.getSamsungMerchantId())
                .setAllowedCardBrands(allowedCardBrands)
                .setCustomSheet(customSheet)
                .setOrderNumber("SRFORVISA")
                .setCardHolderNameEnabled(false)
                .setRecurringEnabled(false)
                .build();
    }

    /**
     * Produces one brand per input, in input order and keeping duplicates; for example values [3,
     * 2, 9] give [MASTERCARD, VISA, UNKNOWN_CARD], and an empty array gives an empty list.
     */
    private ArrayList<SpaySdk.Brand> toSpayBrands(TPDCard.CardType[] cardTypes) {
        ArrayList<SpaySdk.Brand> brands = new ArrayList<>();
        for (TPDCard.CardType cardType : cardTypes) {
            switch (cardType.getValue()) {
                case 2: // visa
                    brands.add(SpaySdk.Brand.VISA);
                    break;
                case 3: // mastercard
                    brands.add(SpaySdk.Brand.MASTERCARD);
                    break;
                case 4: // american express
                    brands.add(SpaySdk.Brand.AMERICANEXPRESS);
                    break;
                // Unmatched values are added as UNKNOWN_CARD rather than skipped, so the list
                // length always equals the array length.
                default: // any other card type
                    brands.add(SpaySdk.Brand.UNKNOWN_CARD);
            }
        }

        return brands;
    }
}
