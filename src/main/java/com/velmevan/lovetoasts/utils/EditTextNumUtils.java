package com.velmevan.lovetoasts.utils;

public class EditTextNumUtils {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("^1[3-9]\\d{9}$");
    }

    /** A bank card number: 16 to 19 digits whose last digit is the Luhn check digit of the others. */
    public static boolean checkBankCard(String cardNumber) {
        if (!cardNumber.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = cardNumber.length() - 1, position = 0; i >= 0; i--, position++) {
            int digit = cardNumber.charAt(i) - '0';
            if (position % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
