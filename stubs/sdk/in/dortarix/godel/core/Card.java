/*
 * Stand-in for the payment gateway SDK's card utilities (in.dortarix.godel.core, which no registry serves): a card
 * number's brand by its leading digits (the networks' published ranges) and its check by length and Luhn sum.
 */
package in.dortarix.godel.core;

public class Card {

    public enum CardBrand {
        VISA("4", 13, 16, 19),
        MASTERCARD("5[1-5]|2[2-7]", 16),
        AMEX("3[47]", 15),
        DINERSCLUB("3(0[0-5]|[689])", 14, 16),
        DISCOVER("6(011|5)", 16, 19),
        JCB("35", 16),
        MAESTRO("5[06-9]|6[0-9]", 12, 13, 14, 15, 16, 17, 18, 19),
        UNKNOWN("", 12, 13, 14, 15, 16, 17, 18, 19);

        private final String prefix;
        private final int[] lengths;

        CardBrand(String prefix, int... lengths) {
            this.prefix = prefix;
            this.lengths = lengths;
        }

        /** The first brand whose range the number starts in; UNKNOWN when none does. */
        public static CardBrand forCardNumber(String number) {
            for (CardBrand brand : values()) {
                if (brand != UNKNOWN && number.matches("(" + brand.prefix + ")[0-9]*")) {
                    return brand;
                }
            }
            return UNKNOWN;
        }

        /** Digits only, a length the brand issues, and a valid Luhn check digit. */
        public boolean isValidCardNumber(String number) {
            if (!number.matches("[0-9]+")) return false;
            boolean length = false;
            for (int l : lengths) length |= number.length() == l;
            int sum = 0;
            for (int i = 0; i < number.length(); i++) {
                int digit = number.charAt(number.length() - 1 - i) - '0';
                if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
                sum += digit;
            }
            return length && sum % 10 == 0;
        }
    }
}
