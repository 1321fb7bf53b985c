/*
 * Callback that receives the newly selected color index of a band.
 */
package com.zentarex.resistorcalculator.resistors.band;

public interface IBand {
    void colorChanged(int color);
}
