/*
 * Extends the four-band model with a third significant-digit band. A color change on that band
 * recomputes and broadcasts the value, and getResistance formats three digits plus the multiplier
 * and tolerance through ColorCode's five-band form.
 */
package com.zentarex.resistorcalculator.resistors;

import com.zentarex.resistorcalculator.resistors.band.Band;
import com.zentarex.resistorcalculator.resistors.band.IBand;

public class FiveBand extends FourBand {
    private Band thirdDigit;

    public FiveBand(Band firstDigit, Band secondDigit, Band thirdDigit, Band multiplier, Band tolerance) {
        super(firstDigit, secondDigit, multiplier, tolerance);

        this.thirdDigit = thirdDigit;

        initializeThirdDigit();
    }

    public String getThirdDigit() {
        // Keeps only the digits and dots of the band's label.
        return thirdDigit.getLabel().replaceAll("[^\\d.]", "");
    }

    private void initializeThirdDigit() {
        thirdDigit.subscribe(new IBand() {
            @Override
            public void colorChanged(int position) {
                notifyResistanceChanged(getResistance());
            }
        });
    }

    /**
     * Inherited band listeners call this override too, so every band's change yields the five-band
     * string.
     */
    @Override
    public String getResistance() {
        return new ColorCode().getFiveBandValue(
                getFirstDigit(),
                getSecondDigit(),
                getThirdDigit(),
                getMultiplier(),
                getTolerance()
        );
    }
}
