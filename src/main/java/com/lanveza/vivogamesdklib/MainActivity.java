/*
 * An activity that publishes itself as a static context when it is created; tests set that context
 * to null to make a load fail.
 */
package com.lanveza.vivogamesdklib;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    public static Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }
}
