package com.velmevan.lovetoasts.utils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UtilBox {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /** Rounds half up to the given number of decimals, e.g. (4.55, 1) gives 4.6. */
    public static double formatDouble(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Checks an 18-character resident ID number: 17 digits and a check character (digit or X),
     * a province code from 11 to 65, a real birth date from 1900 up to today, and the check
     * character the ISO 7064 weights give.
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        String id = idCard.toUpperCase();
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int province = Integer.parseInt(id.substring(0, 2));
        if (province < 11 || province > 65) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        String birth = id.substring(6, 14);
        Date birthday;
        try {
            birthday = format.parse(birth);
        } catch (ParseException e) {
            return false;
        }
        if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }
}
