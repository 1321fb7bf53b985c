/*
 * Tests the resistor models without the screen. Each band is built from a plain row of TextViews,
 * so FourBand, FiveBand and SixBand readings, listener callbacks and ColorCode and Prefix
 * formatting can be checked directly. The label arrays are indexed by the Band colour constants,
 * with an empty string where a colour carries no value in that row.
 */
package com.zentarex.resistorcalculator.resistors;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarex.resistorcalculator.resistors.band.Band;
import com.zentarex.resistorcalculator.utility.Prefix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResistorTest {

    /**
     * Position i holds the text of colour i, because band() adds one child view per label in array
     * order.
     */
    private static final String[] DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "", ""};
    private static final String[] MULTIPLIERS = {"x1", "x10", "x100", "x1K", "x10K", "x100K", "x1M", "x10M", "x100M", "x1G", "x0.1", "x0.01"};
    private static final String[] TOLERANCES = {"", "\u00B11%", "\u00B12%", "", "", "\u00B10.5%", "\u00B10.25%", "\u00B10.1%", "\u00B10.05%", "", "\u00B15%", "\u00B110%"};
    private static final String[] TEMPERATURES = {"250 ppm", "100 ppm", "50 ppm", "15 ppm", "25 ppm", "20 ppm", "10 ppm", "5 ppm", "1 ppm", "", "", ""};

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every row built by band() is kept here so a test can later click children inside each band.
     */
    private final List<ViewGroup> parents = new ArrayList<>();

    @Test
    public void fourFiveAndSixBandsRead() {
        // Brown 1, black 0 and red ×100 give 1000 Ω, shown as 1 KΩ, and gold picks the ±5% label.
        assertEquals("1 K\u03A9 \u00B1 5%", new FourBand(band(Band.BROWN, DIGITS), band(Band.BLACK, DIGITS),
                band(Band.RED, MULTIPLIERS), band(Band.GOLD, TOLERANCES)).getResistance());
        // Digits 1, 0, 0 and a brown ×10 multiplier give 100 × 10 = 1 KΩ. Black's empty tolerance
        // label drops the ± part entirely.
        assertEquals("1 K\u03A9", new FiveBand(band(Band.BROWN, DIGITS), band(Band.BLACK, DIGITS), band(Band.BLACK, DIGITS),
                band(Band.BROWN, MULTIPLIERS), band(Band.BLACK, TOLERANCES)).getResistance());
        // The sixth band adds the temperature label, printed as @100 ppm/°C after the ±1%
        // tolerance.
        assertEquals("1 K\u03A9 \u00B1 1% @100 ppm/\u00B0C", new SixBand(band(Band.BROWN, DIGITS), band(Band.BLACK, DIGITS),
                band(Band.BLACK, DIGITS), band(Band.BROWN, MULTIPLIERS), band(Band.BROWN, TOLERANCES),
                band(Band.BROWN, TEMPERATURES)).getResistance());
    }

    @Test
    public void tappingAnyBandTellsTheListenerTheNewReading() {
        SixBand sixBand = new SixBand(band(Band.BLACK, DIGITS), band(Band.BLACK, DIGITS), band(Band.BLACK, DIGITS),
                band(Band.BLACK, MULTIPLIERS), band(Band.BLACK, TOLERANCES), band(Band.BLACK, TEMPERATURES));
        final List<String> readings = new ArrayList<>();
        sixBand.subscribe(new IResistor() {
            @Override
            public void resistanceChanged(String resistance) {
                readings.add(resistance);
            }
        });
        // Clicks the brown child in every row, in creation order, so each of the six bands reports
        // once.
        for (ViewGroup parent : parents) {
            parent.getChildAt(Band.BROWN).performClick();
        }
        // There is one callback per click. The last callback has all six bands brown: digits 1, 1,
        // 1 and ×10 give 1110 Ω, shown as 1.11 KΩ.
        assertEquals(6, readings.size());
        assertEquals("1.11 K\u03A9 \u00B1 1% @100 ppm/\u00B0C", readings.get(5));
    }

    @Test
    public void valuesTakeAPrefixFromAThousandOnAndMultipliersAreExpanded() {
        ColorCode colorCode = new ColorCode();
        // Multipliers arrive already expanded: 47 × 100 = 4700 Ω prints as 4.7 KΩ, while 47 Ω
        // stays below a thousand and gets no prefix.
        assertEquals("4.7 K\u03A9 \u00B1 20%", colorCode.getThreeBandValue("4", "7", "100"));
        assertEquals("47 \u03A9 \u00B1 20%", colorCode.getThreeBandValue("4", "7", "1"));
        assertEquals("0 \u03A9 \u00B1 20%", colorCode.getThreeBandValue("0", "0", "1"));
        assertEquals("4.7 \u03A9 \u00B1 20%", colorCode.getThreeBandValue("4", "7", "0.1"));
        // A fractional multiplier gives 33 × 0.01 = 0.33 Ω.
        assertEquals("0.33 \u03A9 \u00B1 20%", colorCode.getThreeBandValue("3", "3", "0.01"));
        // 10 × 1G = 10 GΩ, so the G prefix is reached.
        assertEquals("10 G\u03A9 \u00B1 20%", colorCode.getThreeBandValue("1", "0", "1G"));
        // Round trip: 4.7K is parsed to a plain number and formatted again, giving 4.7K back.
        assertEquals("4.7K", new Prefix().toValueWithPrefix(new Prefix().toValueWithoutPrefix("4.7K"), false));
    }

    /**
     * Builds a LinearLayout with one black TextView per label, using ids 1 to n in label order. It
     * records the parent and wraps it in a Band with the given colour preselected.
     */
    private Band band(int selected, String[] labels) {
        LinearLayout parent = new LinearLayout(this.context);
        int[] ids = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            TextView view = new TextView(this.context);
            ids[i] = i + 1;
            view.setId(ids[i]);
            view.setBackground(new ColorDrawable(Color.BLACK));
            view.setText(labels[i]);
            parent.addView(view);
        }
        this.parents.add(parent);
        return new Band(parent, ids, selected);
    }
}
