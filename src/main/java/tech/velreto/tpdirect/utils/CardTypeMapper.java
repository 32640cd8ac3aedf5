package tech.velreto.tpdirect.utils;

import tech.velreto.tpdirect.api.TPDCard;

/**
 * Detects the card brand from the leading digits of a card number.
 * Codes: 0 unknown, 1 JCB, 2 Visa, 3 MasterCard, 4 American Express, 5 UnionPay.
 */
public final class CardTypeMapper {

    private CardTypeMapper() {
    }

    /**
     * Works on partial numbers: "4" alone already gives Visa, while the MasterCard 2-series and
     * JCB need four digits.
     */
    public static int getCardTypeByPartialCardNumber(CharSequence cardNumber) {
        if (cardNumber == null || cardNumber.length() == 0) {
            return 0;
        }
        String number = cardNumber.toString();
        if (number.startsWith("4")) {
            return 2;
        }
        // The prefix checks come before the numeric ranges, so 34, 37 and 62 never reach them.
        if (number.startsWith("34") || number.startsWith("37")) {
            return 4;
        }
        if (number.startsWith("62")) {
            return 5;
        }
        // leading gives -1 when the number is too short or not all digits, and -1 fails every
        // range.
        int prefix2 = leading(number, 2);
        int prefix4 = leading(number, 4);
        if ((prefix2 >= 51 && prefix2 <= 55) || (prefix4 >= 2221 && prefix4 <= 2720)) {
            return 3;
        }
        if (prefix4 >= 3528 && prefix4 <= 3589) {
            return 1;
        }
        return 0;
    }

    public static TPDCard.CardType getCardTypeEnumByCardType(int cardType) {
        for (TPDCard.CardType type : TPDCard.CardType.values()) {
            if (type.getValue() == cardType) {
                return type;
            }
        }
        // Codes with no matching value fall back to Unknown.
        return TPDCard.CardType.Unknown;
    }

    private static int leading(String number, int digits) {
        if (number.length() < digits) {
            return -1;
        }
        try {
            return Integer.parseInt(number.substring(0, digits));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
