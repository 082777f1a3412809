/*
 * String helpers that strip punctuation and lay out a phone number.
 */
package app.recommendation;

public abstract class TextFormats {
    @Deprecated
    public static String stripPunctuation(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[.]", "").replaceAll("[-]", "").replaceAll("[/]", "").replaceAll("[(]", "")
                .replaceAll("[)]", "").replaceAll("[ ]", "");
    }

    /**
     * Needs at least 14 characters: "55119876543210" becomes "(551)19876-543210", and extra
     * characters are dropped. Shorter or null input is logged and returned unchanged.
     */
    public static String formatPhone(String phone) {
        try {
            char[] digits = phone.toCharArray();
            phone = "(" + digits[0] + digits[1] + digits[2] + ")" + digits[3] + digits[4] + digits[5] + digits[6] + digits[7] + "-" + digits[8] + digits[9] + digits[10] + digits[11] + digits[12] + digits[13];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phone;
    }
}
