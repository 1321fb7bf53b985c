/*
 * Base for the resistor models: it keeps subscribers in a list and hands each formatted value to
 * all of them in subscription order.
 */
package com.zentarex.resistorcalculator.resistors;

import java.util.ArrayList;

abstract class Resistor {

    private ArrayList<IResistor> listeners = new ArrayList<>();

    public void subscribe(IResistor listener) {
        listeners.add(listener);
    }

    protected void notifyResistanceChanged(String resistance) {
        for (IResistor listener : listeners) {
            listener.resistanceChanged(resistance);
        }
    }

    abstract public String getResistance();
}
