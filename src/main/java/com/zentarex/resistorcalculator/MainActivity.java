/*
 * Starts the app by placing a ThreeBandFragment over the activity's content view.
 */
package com.zentarex.resistorcalculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zentarex.resistorcalculator.fragments.ThreeBandFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start. After recreation, the fragment manager restores the
        // earlier fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ThreeBandFragment())
                    .commit();
        }
    }
}
