package com.dorrivel.youtongka.business.util;

public class TextFormatter {

    /**
     * Text that has not loaded yet (null) shows as nothing.
     */
    public static String format(String text) {
        return text == null ? "" : text;
    }
}
