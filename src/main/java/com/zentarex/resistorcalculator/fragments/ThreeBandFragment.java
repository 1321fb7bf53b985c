/*
 * Shows a three-band resistor calculator screen: it inflates the layout, wraps each band's
 * clickable color cells in a Band, and feeds the three bands into a ThreeBand model. Whenever the
 * model reports a change, the fragment redraws the resistance text and paints the three band
 * swatches with each band's selected color. The band fields are filled by initialize, so they must
 * exist before the ThreeBand is built. Tapping a band's heading shows a short toast naming that
 * band.
 */
package com.zentarex.resistorcalculator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentarex.resistorcalculator.R;
import com.zentarex.resistorcalculator.resistors.IResistor;
import com.zentarex.resistorcalculator.resistors.ThreeBand;
import com.zentarex.resistorcalculator.resistors.band.Band;
import com.zentarex.resistorcalculator.utility.ShortToast;

public class ThreeBandFragment extends Fragment {

    /**
     * These views and the bands below stay null until initialize runs from onCreateView, and
     * updateDisplay dereferences all of them.
     */
    protected View rootView;
    protected TextView textView;
    protected View viewFirstBand;
    protected View viewSecondBand;
    protected View viewMultiplierBand;

    protected Band firstBand;
    protected Band secondBand;
    protected Band multiplier;

    protected ShortToast shortToast;

    private ThreeBand threeBand;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_three_band, container, false);

        // Must come before the ThreeBand is constructed, because it creates the three Band objects
        // that would otherwise still be null.
        initialize();

        threeBand = new ThreeBand(firstBand, secondBand, multiplier);
        // The listener ignores the string it receives and re-reads the model in updateDisplay,
        // which also refreshes the swatch colors that the string does not carry.
        threeBand.subscribe(new IResistor() {
            @Override
            public void resistanceChanged(String resistance) {
                updateDisplay();
            }
        });

        // Draws the starting state once, because neither constructor sends a notification to the
        // listener.
        updateDisplay();

        return rootView;
    }

    protected void initialize() {
        // Created before the heading listeners, which reuse this one toast on every tap.
        shortToast = new ShortToast(getContext());

        initializeTextViewResistance();
        initializeTextViewLabels();
        initializeViewsColors();
        initializeFirstBand();
        initializeSecondBand();
        initializeMultiplierBand();
    }

    private void initializeTextViewResistance() {
        textView = rootView.findViewById(R.id.text_view_resistance_value);
    }

    private void initializeTextViewLabels() {
        // This local shadows the textView field, so the field keeps pointing at the resistance
        // display. The local is reassigned for each of the three headings.
        TextView textView = rootView.findViewById(R.id.text_view_first_band);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shortToast.setText(getString(R.string.first_band));
                shortToast.show();
            }
        });

        textView = rootView.findViewById(R.id.text_view_second_band);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shortToast.setText(getString(R.string.second_band));
                shortToast.show();
            }
        });

        textView = rootView.findViewById(R.id.text_view_multiplier);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shortToast.setText(getString(R.string.multiplier));
                shortToast.show();
            }
        });
    }

    private void initializeViewsColors() {
        viewFirstBand = rootView.findViewById(R.id.view_first_band);
        viewSecondBand = rootView.findViewById(R.id.view_second_band);
        viewMultiplierBand = rootView.findViewById(R.id.view_multiplier);
    }

    private void initializeFirstBand() {
        // Twelve ids run from black through white, then gold and silver, and the other two bands
        // use the same order.
        int[] resource = {
                R.id.text_view_first_digit_black,
                R.id.text_view_first_digit_brown,
                R.id.text_view_first_digit_red,
                R.id.text_view_first_digit_orange,
                R.id.text_view_first_digit_yellow,
                R.id.text_view_first_digit_green,
                R.id.text_view_first_digit_blue,
                R.id.text_view_first_digit_violet,
                R.id.text_view_first_digit_grey,
                R.id.text_view_first_digit_white,
                R.id.text_view_first_digit_gold,
                R.id.text_view_first_digit_silver
        };
        firstBand = new Band(rootView, resource, Band.BLACK);
        // gold and silver are not valid digit colors
        firstBand.disableColor(Band.GOLD);
        firstBand.disableColor(Band.SILVER);
    }

    private void initializeSecondBand() {
        int[] resource = {
                R.id.text_view_second_digit_black,
                R.id.text_view_second_digit_brown,
                R.id.text_view_second_digit_red,
                R.id.text_view_second_digit_orange,
                R.id.text_view_second_digit_yellow,
                R.id.text_view_second_digit_green,
                R.id.text_view_second_digit_blue,
                R.id.text_view_second_digit_violet,
                R.id.text_view_second_digit_grey,
                R.id.text_view_second_digit_white,
                R.id.text_view_second_digit_gold,
                R.id.text_view_second_digit_silver
        };
        secondBand = new Band(rootView, resource, Band.BLACK);
        // gold and silver are not valid digit colors
        secondBand.disableColor(Band.GOLD);
        secondBand.disableColor(Band.SILVER);
    }

    private void initializeMultiplierBand() {
        int[] resource = {
                R.id.text_view_multiplier_black,
                R.id.text_view_multiplier_brown,
                R.id.text_view_multiplier_red,
                R.id.text_view_multiplier_orange,
                R.id.text_view_multiplier_yellow,
                R.id.text_view_multiplier_green,
                R.id.text_view_multiplier_blue,
                R.id.text_view_multiplier_violet,
                R.id.text_view_multiplier_grey,
                R.id.text_view_multiplier_white,
                R.id.text_view_multiplier_gold,
                R.id.text_view_multiplier_silver
        };
        // Unlike the two digit bands, the multiplier keeps gold and silver enabled.
        multiplier = new Band(rootView, resource, Band.BLACK);
    }

    /**
     * Needs onCreateView to have assigned every view and threeBand. The text comes from the
     * model's formatted value and each swatch from its band's selected color.
     */
    private void updateDisplay() {
        textView.setText(threeBand.getResistance());

        viewFirstBand.setBackgroundColor(firstBand.getSelectedHexColor());
        viewSecondBand.setBackgroundColor(secondBand.getSelectedHexColor());
        viewMultiplierBand.setBackgroundColor(multiplier.getSelectedHexColor());
    }

}
