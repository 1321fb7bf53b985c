/*
 * Strips trailing "0" characters, so "700" becomes "7" and an all-zero string becomes empty.
 */
package com.zentarex.resistorcalculator.utility;

public class StringUtility {

    public String removeTrailingZeros(String value) {
        while (value.length() > 0 && value.charAt(value.length() - 1) == '0') {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
