/*
 * Robolectric test that drives the real activity. It taps colour views on the three-band screen,
 * then checks the printed resistance, the preview band colours, the selection borders and the
 * toast shown for a band title.
 */
package com.zentarex.resistorcalculator;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void readsTheThreeBandsTappedOnTheScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView resistance = activity.findViewById(R.id.text_view_resistance_value);
        // Before any tap, the screen already shows a zero reading with the ±20% tolerance of a
        // three-band resistor.
        assertEquals("0 \u03A9 \u00B1 20%", resistance.getText().toString());

        // Brown 1, black 0 and red ×100 give 10 × 100 = 1000 Ω, which prints with the K prefix as
        // 1 KΩ.
        activity.findViewById(R.id.text_view_first_digit_brown).performClick();
        activity.findViewById(R.id.text_view_second_digit_black).performClick();
        activity.findViewById(R.id.text_view_multiplier_red).performClick();
        assertEquals("1 K\u03A9 \u00B1 20%", resistance.getText().toString());
        assertPreview(activity, R.id.view_first_band, R.color.brown);
        assertPreview(activity, R.id.view_second_band, R.color.black);
        assertPreview(activity, R.id.view_multiplier, R.color.red);

        // The test expects a tap on gold in the first-digit row to leave both the reading and the
        // brown preview unchanged.
        activity.findViewById(R.id.text_view_first_digit_gold).performClick();
        assertEquals("1 K\u03A9 \u00B1 20%", resistance.getText().toString());
        assertPreview(activity, R.id.view_first_band, R.color.brown);
        // the selected colour keeps its border: the gold view has none
        View gold = activity.findViewById(R.id.text_view_first_digit_gold);
        assertEquals(ColorDrawable.class, gold.getBackground().getClass());
        assertEquals(LayerDrawable.class, activity.findViewById(R.id.text_view_first_digit_brown).getBackground().getClass());

        // Tapping the band's title shows the band name as a toast.
        activity.findViewById(R.id.text_view_first_band).performClick();
        assertEquals(activity.getString(R.string.first_band), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Casts the preview's background to ColorDrawable, so a preview with any other drawable fails
     * with a ClassCastException rather than a colour mismatch.
     */
    private void assertPreview(MainActivity activity, int viewId, int colorId) {
        ColorDrawable background = (ColorDrawable) activity.findViewById(viewId).getBackground();
        assertEquals(activity.getResources().getColor(colorId), background.getColor());
    }
}
