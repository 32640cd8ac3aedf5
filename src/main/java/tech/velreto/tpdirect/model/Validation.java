/*
 * Answers yes-or-no checks on payment and configuration input: card number length by card type
 * plus a Luhn checksum, security code length by card type, expiry format, location text, URI
 * shape, and presence checks for the app key, name, id and identifier. Every method is static and
 * stands alone, except that isCardNumberValid calls isValidLuhnNumber and
 * isCardCCVAndCardTypeValid calls isCCVValid. The pattern checks use matches(), so the whole input
 * must fit and any extra character makes them fail.
 */
package tech.velreto.tpdirect.model;

import java.util.regex.Pattern;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.constant.TPDConstants;
import tech.velreto.tpdirect.utils.CardTypeMapper;

/**
 * This Class check Appkey/AppName/CardNumber/CCV/IsDueData/IsGeoLocation/AppId/IdentifierData/Uri is valid and Luhn could be check.
 */
public class Validation {

    public static boolean isAppKeyValid(String appKey) {
        // Rejects null, the literal NA and the empty string; anything else passes, including
        // whitespace.
        return appKey != null && !appKey.equals("NA") && !appKey.equals("");
    }

    public static boolean isAppNameValid(String appName) {
        return appName != null;
    }

    public static boolean isCardNumberValid(StringBuffer cardNumber) {
        if (cardNumber == null) {
            return false;
        }

        String pattern;

        // The mapper's code chooses the length rule: code 4 needs exactly 15 digits, code 5 allows
        // 13 to 19, and any other code needs 16.
        int type = CardTypeMapper.getCardTypeByPartialCardNumber(cardNumber);

        switch(type) {
            case 4:
                pattern = "^\\d{15}$";
                break;
            case 5:
                pattern = "^\\d{13,19}$";
                break;
            default:
                pattern = "^\\d{16}$";
        }

        boolean isMatched = Pattern.compile(pattern).matcher(cardNumber).matches();
        if (isMatched) {
            // Luhn runs only after the length pattern passes, which also stops an empty buffer
            // from being accepted, since its Luhn sum of 0 would pass on its own.
            isMatched = isValidLuhnNumber(cardNumber);
        }
        return isMatched;
    }

    /**
     * Checks the Luhn checksum of the given digits.
     */
    public static boolean isValidLuhnNumber(StringBuffer str) {
        if (str == null) {
            return false;
        }

        int sumOfAllDigits = 0, currentDigit;

        boolean isSecondDigit = false; // First DIGIT shall be false.
        // Walks from the rightmost digit and doubles every second one; a doubled value above 9
        // contributes its digit sum by subtracting 9. For 79927398713 the total is 70, so the
        // check passes.
        for (int i = str.length() - 1; i >= 0; --i) {

            char c = str.charAt(i);
            if (Character.isDigit(c)) {
                currentDigit = Character.getNumericValue(c);
            } else {
                // Any non-digit character rejects the whole number.
                return false;
            }

            if (isSecondDigit) {
                currentDigit *= 2;
            }

            isSecondDigit = !isSecondDigit;

            if (currentDigit > 9) {
                sumOfAllDigits += currentDigit - 9;
            } else {
                sumOfAllDigits += currentDigit;
            }
        }

        if ((sumOfAllDigits % 10) == 0) {
            return true;
        }

        return false;
    }

    public static boolean isCardCCVAndCardTypeValid(StringBuffer ccv, TPDCard.CardType type) {
        if (ccv == null || type == null) {
            return false;
        }

        if(!isCCVValid(ccv)) {
            return false;
        }

        // AmericanExpress codes must have 4 digits and every other type 3; isCCVValid has already
        // required digits only.
        if (type.equals(TPDCard.CardType.AmericanExpress)) {
            return ccv.length() == 4;
        }

        return ccv.length() == 3;
    }

    public static boolean isCCVValid(StringBuffer str) {
        boolean result = Pattern.compile("^\\d{3,4}$").matcher(str).matches();
        return result;
    }

    public static boolean isCCVValidWithCardType(StringBuffer str, TPDConstants.CardType cardType) {
        String reg;
        // Without a card type, either 3 or 4 digits is accepted.
        if (cardType == null) {
            reg = "^\\d{3,4}$";
        } else if (cardType == TPDConstants.CardType.AMEX) {
            reg = "^\\d{4}$";
        } else {
            reg = "^\\d{3}$";
        }

        boolean isMatched = Pattern.compile(reg).matcher(str).matches();
        return isMatched;
    }

    public static boolean isDueDateValid(StringBuffer year, StringBuffer month) {
        StringBuffer buffer = new StringBuffer();
        // Prefixes 20 to the year, so year 25 with month 3 becomes 20253, which matches. The month
        // may be 1 to 9, 01 to 09 or 10 to 12, and only the shape is checked, not whether the date
        // has passed.
        buffer.append("20").append(year).append(month);
        boolean result = Pattern.compile("^20\\d{2}(([1-9])|([0][1-9])|([1][0-2]))$").matcher(buffer).matches();
        buffer.delete(0, buffer.length());
        return result;
    }

    public static boolean isGeoLocationValid(String geo) {
        // Accepts a parenthesized pair of unsigned decimals such as (25.03,121.56), or the literal
        // UNKNOWN that getSDKInfoJO puts in its geoloc field.
        return Pattern.compile("^(\\(\\d*\\.\\d*,\\d*\\.\\d*\\)$)|^(UNKNOWN$)").matcher(geo).matches();
    }

    public static boolean isAppIDValid(int appID) {
        return appID != 0;
	}

    public static boolean isUriValid(String uri) {
        return Pattern.compile("[\\w-]+:\\/\\/\\w*[^\\s]+").matcher(uri).matches();
    }

    public static boolean isIdentifierValid(String identifierData) {
        return identifierData != null;
    }
}
