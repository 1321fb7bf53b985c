package com.zentarex.resistorcalculator.resistors;

import java.util.ArrayList;

abstract class Resistor {

    private ArrayList<IResistor> listeners = new ArrayList<>();

    public void subscribe(IResistor resistor) {
        listeners.add(resistor);
    }

    protected void notifyResistanceChanged(String resistor) {
        for (IResistor listener : listeners) {
            listener.resistanceChanged(resistor);
        }
    }

    abstract public String getResistance();
}
