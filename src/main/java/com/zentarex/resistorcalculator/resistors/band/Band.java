/*
 * Manages one resistor band as a row of twelve color swatch views, one of which is selected. The
 * constructor looks up each swatch by the id at the matching color index, borders the initial
 * selection and attaches a click handler to every swatch. A click on a color not in the disabled
 * list moves the border, updates selectedColor and calls colorChanged on every subscriber in
 * subscription order. The selected index is the state shared between the click handler and the
 * getters, and disabled colors are checked at click time, so disableColor takes effect whenever it
 * is called.
 */
package com.zentarex.resistorcalculator.resistors.band;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import com.zentarex.resistorcalculator.R;

import java.util.ArrayList;

public class Band {

    // Link to the different colored band.
    public static final int BLACK = 0;
    public static final int BROWN = 1;
    public static final int RED = 2;
    public static final int ORANGE = 3;
    public static final int YELLOW = 4;
    public static final int GREEN = 5;
    public static final int BLUE = 6;
    public static final int VIOLET = 7;
    public static final int GREY = 8;
    public static final int WHITE = 9;
    public static final int GOLD = 10;
    public static final int SILVER = 11;

    // There are 12 colors to choose between, so 12 views are needed to represent the colors.
    private static final int NUMBER_OF_COLORS = 12;

    private static final int LOWEST_LAYER = 0;

    /**
     * Indexed by the color constants; those constants 0 to 11 are also the positions read from
     * viewIds, so viewIds must list the twelve swatch ids in that order.
     */
    private TextView[] views;
    /**
     * Notified in the order they subscribed; subscribing does not replay the current color.
     */
    private ArrayList<IBand> listeners = new ArrayList<>();
    /**
     * Duplicates are allowed and nothing removes entries; a disabled color can still be the
     * initial selection, it just cannot be reached by a click.
     */
    private ArrayList<Integer> disabledColors = new ArrayList<>();
    private int selectedColor = BLACK;
    private View rootView;
    private int[] viewIds;

    /**
     * default_band_color becomes the first selection and is bordered before any listener exists,
     * so subscribers only hear about later clicks.
     */
    public Band(View rootView, int[] viewIds, int default_band_color) {
        this.rootView = rootView;
        this.viewIds = viewIds;
        this.selectedColor = default_band_color;
        initializeViews();
    }

    public void subscribe(IBand listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    /**
     * Returns a packed ARGB int read from color resources, not a string; an index outside 0 to 11
     * falls back to black.
     */
    public int getSelectedHexColor() {
        switch (getSelectedColor()) {
            case Band.BLACK: return this.rootView.getResources().getColor(R.color.black);
            case Band.BROWN: return this.rootView.getResources().getColor(R.color.brown);
            case Band.RED: return this.rootView.getResources().getColor(R.color.red);
            case Band.ORANGE: return this.rootView.getResources().getColor(R.color.orange);
            case Band.YELLOW: return this.rootView.getResources().getColor(R.color.yellow);
            case Band.GREEN: return this.rootView.getResources().getColor(R.color.green);
            case Band.BLUE: return this.rootView.getResources().getColor(R.color.blue);
            case Band.VIOLET: return this.rootView.getResources().getColor(R.color.violet);
            case Band.GREY: return this.rootView.getResources().getColor(R.color.grey);
            case Band.WHITE: return this.rootView.getResources().getColor(R.color.white);
            case Band.GOLD: return this.rootView.getResources().getColor(R.color.gold);
            case Band.SILVER: return this.rootView.getResources().getColor(R.color.silver);
        }
        return this.rootView.getResources().getColor(R.color.black);
    }

    public String getLabel() {
        // Text of the selected swatch, so the label comes from the layout rather than from this
        // class.
        return this.views[selectedColor].getText().toString();
    }

    public void disableColor(int color) {
        this.disabledColors.add(color);
    }

    private void initializeViews() {
        this.views = new TextView[NUMBER_OF_COLORS];
        this.views[Band.BLACK] = rootView.findViewById(viewIds[Band.BLACK]);
        this.views[Band.BROWN] = rootView.findViewById(viewIds[Band.BROWN]);
        this.views[Band.RED] = rootView.findViewById(viewIds[Band.RED]);
        this.views[Band.ORANGE] = rootView.findViewById(viewIds[Band.ORANGE]);
        this.views[Band.YELLOW] = rootView.findViewById(viewIds[Band.YELLOW]);
        this.views[Band.GREEN] = rootView.findViewById(viewIds[Band.GREEN]);
        this.views[Band.BLUE] = rootView.findViewById(viewIds[Band.BLUE]);
        this.views[Band.VIOLET] = rootView.findViewById(viewIds[Band.VIOLET]);
        this.views[Band.GREY] = rootView.findViewById(viewIds[Band.GREY]);
        this.views[Band.WHITE] = rootView.findViewById(viewIds[Band.WHITE]);
        this.views[Band.GOLD] = rootView.findViewById(viewIds[Band.GOLD]);
        this.views[Band.SILVER] = rootView.findViewById(viewIds[Band.SILVER]);
        // Bordered before the click handlers exist, so the first click finds a border on
        // views[selectedColor] to remove.
        setBorder(this.views[selectedColor]);
        for (int i=0; i<NUMBER_OF_COLORS; i++) {
            this.views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the old border is removed while selectedColor still names the
                    // old swatch. Clicking the already selected swatch strips and redraws its
                    // border and still notifies listeners with the same color.
                    if (!isDisabled(getColor(v))) {
                        removeBorder(views[selectedColor]);
                        setBorder(v);
                        selectedColor = getColor(v);
                        notifyListeners(selectedColor);
                    }
                }
            });
        }
    }

    private void notifyListeners(int color) {
        for (IBand listener : listeners) {
            listener.colorChanged(color);
        }
    }

    private void removeBorder(View view) {
        // Remove the second layer (which is the border).
        view.setBackground(((LayerDrawable) view.getBackground()).getDrawable(LOWEST_LAYER));
    }

    private void setBorder(View view) {
        // Draw a border around the band to indicate which color was selected.
        Drawable[] layers = new Drawable[2];
        // The current background is kept as the bottom layer so removeBorder can restore it.
        layers[LOWEST_LAYER] = view.getBackground();
        // Only a stroke is set, so the drawable's interior stays unfilled and the swatch color
        // shows through.
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) rootView.getResources().getDimension(R.dimen.stroke_width_selected_color),
                getContrastColor(getColor(view)));
        layers[LOWEST_LAYER+1] = border;
        view.setBackground(new LayerDrawable(layers));
    }

    private int getColor(View view) {
        // Maps a view back to its color index by comparing ids in order; the first matching entry
        // wins and an unknown id yields BLACK.
        if (view.getId() == viewIds[Band.BLACK]) { return Band.BLACK; }
        if (view.getId() == viewIds[Band.BROWN]) { return Band.BROWN; }
        if (view.getId() == viewIds[Band.RED]) { return Band.RED; }
        if (view.getId() == viewIds[Band.ORANGE]) { return Band.ORANGE; }
        if (view.getId() == viewIds[Band.YELLOW]) { return Band.YELLOW; }
        if (view.getId() == viewIds[Band.GREEN]) { return Band.GREEN; }
        if (view.getId() == viewIds[Band.BLUE]) { return Band.BLUE; }
        if (view.getId() == viewIds[Band.VIOLET]) { return Band.VIOLET; }
        if (view.getId() == viewIds[Band.GREY]) { return Band.GREY; }
        if (view.getId() == viewIds[Band.WHITE]) { return Band.WHITE; }
        if (view.getId() == viewIds[Band.GOLD]) { return Band.GOLD; }
        if (view.getId() == viewIds[Band.SILVER]) { return Band.SILVER; }
        return Band.BLACK;
    }

    private boolean isDisabled(int color) {
        // The Integer is unboxed for the == comparison, so values are compared, not references.
        for (Integer disabledColor : this.disabledColors) {
            if (disabledColor == color) {
                return true;
            }
        }
        return false;
    }

    private int getContrastColor(int color) {
        // Dark swatches get a white border and the light ones (yellow, white, silver) a black one;
        // for example GOLD gives Color.WHITE. Any other value also gets black.
        switch (color) {
            case Band.BLACK:
            case Band.BROWN:
            case Band.RED:
            case Band.ORANGE:
            case Band.GREEN:
            case Band.BLUE:
            case Band.VIOLET:
            case Band.GREY:
            case Band.GOLD: return Color.WHITE;
            default: return Color.BLACK;
        }
    }
}
