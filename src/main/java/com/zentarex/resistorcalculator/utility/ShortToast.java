/*
 * Shows text as a short Toast. The toast field is static, so showing from any instance first
 * cancels whichever toast any instance showed last.
 */
package com.zentarex.resistorcalculator.utility;

import android.content.Context;
import android.widget.Toast;

public class ShortToast {

    private static Toast toast;
    private Context context;
    private String text;

    public ShortToast(Context context) {
        this.context = context;
    }

    public ShortToast(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    public void show() {
        if (toast != null){
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void setText(String text) {
        this.text = text;
    }

}
