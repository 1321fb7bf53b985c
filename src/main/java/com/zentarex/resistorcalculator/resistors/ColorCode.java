/*
 * Builds a resistor's display string from band values given as digit strings. The digits are
 * concatenated, multiplied by the multiplier with BigDecimal and scaled through Prefix. The ohm
 * sign and tolerance follow, and for six bands the temperature coefficient as well. The three-band
 * form reuses the four-band one with a fixed tolerance of 20, and the six-band form appends to the
 * five-band string.
 */
package com.zentarex.resistorcalculator.resistors;

import com.zentarex.resistorcalculator.utility.Prefix;

import java.math.BigDecimal;

public class ColorCode {

    private static final String DEFAULT_TOLERANCE_THREE_BAND = "20";
    private static final String ZERO = "0";
    private static final String OMEGA = "\u03A9";
    private static final String SPACE = " ";
    private static final String PLUS_MINUS = "\u00B1";
    private static final String PERCENTAGE = "%";
    private static final String AT = "@";
    private static final String TEMPERATURE_UNIT = "ppm/\u00B0C";
    private static final boolean USE_SPACE = true;

    public String getThreeBandValue(String firstDigit, String secondDigit, String multiplier) {
        return getFourBandValue(firstDigit, secondDigit, multiplier, DEFAULT_TOLERANCE_THREE_BAND);
    }

    public String getFourBandValue(String firstDigit, String secondDigit, String multiplier, String tolerance) {
        StringBuilder value = new StringBuilder();

        Prefix prefix = new Prefix();
        // A prefixed multiplier is turned back into a plain number first, because BigDecimal
        // cannot parse a prefix letter.
        if (prefix.hasPrefix(multiplier)) {
            multiplier = prefix.toValueWithoutPrefix(multiplier);
        }

        value.append(prefix.toValueWithPrefix(calculateResistorValue(firstDigit + secondDigit, multiplier), USE_SPACE));
        // Only a value without a prefix gets a separating space here, and Prefix.hasPrefix decides
        // which case applies.
        if (!prefix.hasPrefix(value.toString())) {
            value.append(SPACE);
        }

        value.append(OMEGA)
                .append(SPACE).append(PLUS_MINUS).append(SPACE)
                .append(tolerance).append(PERCENTAGE);

        return value.toString();
    }

    public String getFiveBandValue(String firstDigit, String secondDigit, String thirdDigit, String multiplier, String tolerance) {
        Prefix prefix = new Prefix();
        StringBuilder value = new StringBuilder();

        if (prefix.hasPrefix(multiplier)) {
            multiplier = prefix.toValueWithoutPrefix(multiplier);
        }

        value.append(prefix.toValueWithPrefix(calculateResistorValue(firstDigit + secondDigit + thirdDigit, multiplier), USE_SPACE));
        if (!prefix.hasPrefix(value.toString())) {
            value.append(SPACE);
        }

        value.append(OMEGA);

        // An empty tolerance drops the whole ± part, so the string ends at the ohm sign.
        if (!tolerance.isEmpty()) {
            value.append(SPACE);
            value.append(PLUS_MINUS);
            value.append(SPACE);
            value.append(tolerance);
            value.append(PERCENTAGE);
        }

        return value.toString();
    }

    public String getSixBandValue(String firstDigit, String secondDigit, String thirdDigit, String multiplier, String tolerance, String temperature) {
        // Appends a space, "@", the temperature digits and the unit. For example, temperature
        // "100" adds " @100 ppm/°C".
        return getFiveBandValue(firstDigit, secondDigit, thirdDigit, multiplier, tolerance) + SPACE + AT + temperature + SPACE + TEMPERATURE_UNIT;
    }

    /**
     * Computes an exact product. For example, "47" × "100" = 4700 shows as "4700", since
     * toPlainString avoids the 4.7E+3 form that stripTrailingZeros gives, and "10" × "0.1" = 1.0
     * becomes "1". A zero product is returned as "0" whatever its scale. An empty digit string
     * makes the BigDecimal constructor throw NumberFormatException.
     */
    private String calculateResistorValue(String firstDigits, String multiplier) {
        BigDecimal value = new BigDecimal(firstDigits);
        value = value.multiply(new BigDecimal(multiplier));
        return (value.compareTo(BigDecimal.ZERO) == 0) ? ZERO : value.stripTrailingZeros().toPlainString();
    }
}
