/*
 * Models a three-band resistor: it holds two digit bands and a multiplier band, reads their labels
 * as numbers and formats them through ColorCode. Each band gets a listener that recomputes
 * getResistance and forwards the result to subscribers. Because the four-, five- and six-band
 * subclasses override getResistance, these same listeners produce the subclass format.
 */
package com.zentarex.resistorcalculator.resistors;

import com.zentarex.resistorcalculator.resistors.band.Band;
import com.zentarex.resistorcalculator.resistors.band.IBand;
import com.zentarex.resistorcalculator.utility.Prefix;

public class ThreeBand extends Resistor {
    private Band firstDigit;
    private Band secondDigit;
    private Band multiplier;

    public ThreeBand(Band firstDigit, Band secondDigit, Band multiplier) {
        this.firstDigit = firstDigit;
        this.secondDigit = secondDigit;
        this.multiplier = multiplier;

        // These calls only subscribe. getResistance must not be called from this constructor,
        // because subclass band fields stay null until super returns.
        initializeFirstDigit();
        initializeSecondDigit();
        initializeMultiplier();
    }

    public String getFirstDigit() {
        return firstDigit.getLabel().replaceAll("[^\\d.]", "");
    }

    public String getSecondDigit() {
        return secondDigit.getLabel().replaceAll("[^\\d.]", "");
    }

    public String getMultiplier() {
        Prefix prefix = new Prefix();
        // The prefix characters from Prefix are inserted into the regex character class, so a
        // prefixed multiplier keeps its prefix letter, which ColorCode resolves later.
        return multiplier.getLabel().replaceAll(String.format("[^\\d.%s]", prefix.getPrefixCharacters()), "");
    }

    private void initializeFirstDigit() {
        firstDigit.subscribe(new IBand() {
            @Override
            public void colorChanged(int position) {
                notifyResistanceChanged(getResistance());
            }
        });
    }

    private void initializeSecondDigit() {
        secondDigit.subscribe(new IBand() {
            @Override
            public void colorChanged(int position) {
                notifyResistanceChanged(getResistance());
            }
        });
    }

    private void initializeMultiplier() {
        multiplier.subscribe(new IBand() {
            @Override
            public void colorChanged(int position) {
                notifyResistanceChanged(getResistance());
            }
        });
    }

    @Override
    public String getResistance() {
        return new ColorCode().getThreeBandValue(
                getFirstDigit(),
                getSecondDigit(),
                getMultiplier()
        );
    }
}
