package com.zentarex.resistorcalculator.resistors;

import com.zentarex.resistorcalculator.resistors.band.Band;
import com.zentarex.resistorcalculator.resistors.band.IBand;

/**
 * Extends the five-band model with a temperature-coefficient band. Its numeric label part is
 * appended after the tolerance as an "@… ppm/°C" suffix.
 */
public class SixBand extends FiveBand {
    private Band temperature;

    public SixBand(Band firstDigit, Band secondDigit, Band thirdDigit, Band multiplier, Band tolerance, Band temperature) {
        super(firstDigit, secondDigit, thirdDigit, multiplier, tolerance);

        this.temperature = temperature;

        initializeTemperature();
    }

    public String getTemperature() {
        return temperature.getLabel().replaceAll("[^\\d.]", "");
    }

    private void initializeTemperature() {
        temperature.subscribe(new IBand() {
            @Override
            public void colorChanged(int position) {
                // As with the other bands, a change here triggers a full recompute through the
                // overridden getResistance.
                notifyResistanceChanged(getResistance());
            }
        });
    }

    @Override
    public String getResistance() {
        return new ColorCode().getSixBandValue(
                getFirstDigit(),
                getSecondDigit(),
                getThirdDigit(),
                getMultiplier(),
                getTolerance(),
                getTemperature()
        );
    }
}
