package com.garvinex.com.ruiyinews.utils;

public class PhoneValidator {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * An account name: a letter, then 5 to 19 letters, digits or underscores.
     */
    public static boolean isAccountName(String name) {
        return name != null && name.matches("[a-zA-Z]\\w{5,19}");
    }
}
