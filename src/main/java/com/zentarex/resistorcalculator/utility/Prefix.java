/*
 * Converts resistance values between plain numbers and short forms ending in K, M, G or T.
 * toValueWithoutPrefix keeps only digits and points and multiplies by the factor of the last
 * character, while toValueWithPrefix divides by a thousand until the value drops below it or the
 * prefixes run out, then rebuilds the fraction by shifting the decimal point of the original
 * value. hasPrefix tests for one of those suffixes.
 */
package com.zentarex.resistorcalculator.utility;

import java.math.BigDecimal;
import java.math.BigInteger;

public class Prefix {

    private static final String KILO = "K";
    private static final String MEGA = "M";
    private static final String GIGA = "G";
    private static final String TERA = "T";

    private static final BigInteger FACTOR_ONE = new BigInteger("1");
    private static final BigInteger FACTOR_KILO = new BigInteger("1000");
    private static final BigInteger FACTOR_MEGA = new BigInteger("1000000");
    private static final BigInteger FACTOR_GIGA = new BigInteger("1000000000");
    private static final BigInteger FACTOR_TERA = new BigInteger("1000000000000");

    private static final BigInteger THOUSAND = new BigInteger("1000");

    private static final int ZEROS_KILO = 3;
    private static final int ZEROS_MEGA = 6;
    private static final int ZEROS_GIGA = 9;
    private static final int ZEROS_TERA = 12;

    private static final String SPACE = " ";
    private static final String DECIMAL_POINT = ".";

    //////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////  public  ///////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////
    public String toValueWithoutPrefix(String value) {
        // Example: "4.7K" gives digits "4.7" and prefix "K", and 4.7 times 1000 prints as "4700.0"
        // because the scale of 4.7 is kept. A value without a prefix letter, like "470", falls to
        // the default and is multiplied by one; a lowercase "k" is stripped but not recognised, so
        // "4.7k" gives "4.7".
        BigDecimal digits = new BigDecimal(this.getDigits(value));
        String prefix = this.getPrefix(value);
        switch (prefix) {
            case KILO: return digits.multiply(new BigDecimal(FACTOR_KILO)).toString();
            case MEGA: return digits.multiply(new BigDecimal(FACTOR_MEGA)).toString();
            case GIGA: return digits.multiply(new BigDecimal(FACTOR_GIGA)).toString();
            case TERA: return digits.multiply(new BigDecimal(FACTOR_TERA)).toString();
            default: return digits.multiply(new BigDecimal(FACTOR_ONE)).toString();
        }
    }

    public String toValueWithPrefix(final String value, boolean addSpace) {
        StringBuilder result = new StringBuilder();
        String [] prefixes = {KILO, MEGA, GIGA, TERA};
        BigDecimal remainder = new BigDecimal(value);
        BigDecimal divider = new BigDecimal(THOUSAND);
        // Values below 1000 are returned exactly as given.
        if (remainder.compareTo(divider) >= 0) {
            String prefix = "";
            for (String currentPrefix : prefixes) {
                if (remainder.compareTo(divider) >= 0) {
                    // divideToIntegralValue truncates, so remainder is the whole part; the loop
                    // stops at T, so 5000000000000000 ends with remainder 5000 and prefix T.
                    remainder = remainder.divideToIntegralValue(divider);
                    prefix = currentPrefix;
                } else {
                    break;
                }
            }
            int numberOfZeros = this.getNumberOfZeros(prefix);
            // Example: "4700" ends with remainder 4 and prefix K; shifting three places gives
            // "4.700", the fraction "700" trims to "7", and the result is "4.7K" or "4.7 K". For
            // "1000000" the fraction trims to empty, giving "1M".
            String shiftedValue = new BigDecimal(value).movePointLeft(numberOfZeros).toPlainString();
            String digitsAfterDecimalPoint = shiftedValue.substring(shiftedValue.indexOf(DECIMAL_POINT) + 1);
            digitsAfterDecimalPoint = new StringUtility().removeTrailingZeros(digitsAfterDecimalPoint);
            result.append(remainder.toBigInteger());
            if (!digitsAfterDecimalPoint.isEmpty()) {
                result.append(DECIMAL_POINT);
                result.append(digitsAfterDecimalPoint);
            }
            if (addSpace) {
                result.append(SPACE);
            }
            result.append(prefix);
        } else {
            result.append(value);
        }
        return result.toString();
    }

    public boolean hasPrefix(String value) {
        // Case-sensitive test of the last character only; "4.7k" does not match.
        return value.matches(String.format(".*[%s]$",this.getPrefixCharacters()));
    }

    public String getPrefixCharacters() {
        return "KMGT";
    }


    //////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////  private  ///////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////
    private int getNumberOfZeros(String prefix) {
        switch (prefix) {
            case KILO: return ZEROS_KILO;
            case MEGA: return ZEROS_MEGA;
            case GIGA: return ZEROS_GIGA;
            case TERA: return ZEROS_TERA;
            default: return 0;
        }
    }

    private String getDigits(String value) {
        // Keeps only digits and points, so a minus sign, spaces and the prefix letter are all
        // removed.
        return value.replaceAll("[^\\d.]", "");
    }

    private String getPrefix(String value) {
        return value.substring(value.length() - 1);
    }

}
