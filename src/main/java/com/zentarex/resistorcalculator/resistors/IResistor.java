/*
 * Callback that receives the newly formatted resistance string after each band change.
 */
package com.zentarex.resistorcalculator.resistors;

public interface IResistor {
    public void resistanceChanged(String resistance);
}
