/*
 * Callbacks for a finished purchase and for a product already owned.
 */
package com.zentarex.resistorcalculator.utility;

public interface IGooglePlayPurchase {
    void boughtProduct();
    void productAlreadyOwned();
}
