package com.dorrivel.youtongka.business.util;

public class PasswordValidator {

    /**
     * A mainland mobile number is 11 digits starting with 1.
     */
    public static boolean isInvalidMobile(String mobile) {
        return !mobile.matches("1\\d{10}");
    }

    public static boolean isLettersOrDigits(String text) {
        return text.matches("[A-Za-z0-9]+");
    }
}
