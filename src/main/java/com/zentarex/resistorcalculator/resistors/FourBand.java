/*
 * Adds a tolerance band to the three-band model. Its label's numeric part replaces the fixed
 * three-band tolerance, and its changes notify the same subscribers as the digit bands.
 */
package com.zentarex.resistorcalculator.resistors;

import com.zentarex.resistorcalculator.resistors.band.Band;
import com.zentarex.resistorcalculator.resistors.band.IBand;

public class FourBand extends ThreeBand {

    private Band tolerance;

    public FourBand(Band firstDigit, Band secondDigit, Band multiplier, Band tolerance) {
        super(firstDigit, secondDigit, multiplier);

        this.tolerance = tolerance;

        initializeTolerance();
    }

    public String getTolerance() {
        // For example, a label containing "±5%" yields "5". A label with no digits yields "",
        // which only the five-band formatter leaves out.
        return tolerance.getLabel().replaceAll("[^\\d.]", "");
    }

    private void initializeTolerance() {
        tolerance.subscribe(new IBand() {
            @Override
            public void colorChanged(int position) {
                notifyResistanceChanged(getResistance());
            }
        });
    }

    @Override
    public String getResistance() {
        return new ColorCode().getFourBandValue(
                getFirstDigit(),
                getSecondDigit(),
                getMultiplier(),
                getTolerance()
        );
    }
}
