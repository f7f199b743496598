/*
 * Turns the screen into a light source. A ScreenView sized to the display is added to the bulb
 * layout, and a power toggle sets this window's brightness to full when on and to 10% when off.
 * The activity starts in the off state at 10%.
 */
package com.smart.toolkit.gadgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

public class Screen extends Activity {
    ToggleButton lightSource;
    RelativeLayout bulb;
    float prevx, prevy;
    ScreenView screenView;
    int blinkValue = 75;
    CompoundButton.OnCheckedChangeListener changeListner = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                lightSource.setButtonDrawable(R.drawable.poweron);

                brighnessController(100);
            }

            else {
                lightSource.setButtonDrawable(R.drawable.power);
                brighnessController(10);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.screen);

        bulb = (RelativeLayout) findViewById(R.id.bulb);
        screenView = new ScreenView(this, getWindowManager().getDefaultDisplay().getWidth(),
                getWindowManager().getDefaultDisplay().getHeight());
        bulb.addView(screenView);
        lightSource = (ToggleButton) findViewById(R.id.ScreenLightSource);
        // Empty on and off texts leave only the power drawable visible on the toggle.
        lightSource.setTextOff("");
        lightSource.setTextOn("");
        // The starting drawable matches the off state set by brighnessController(10) below.
        lightSource.setButtonDrawable(R.drawable.power);
        lightSource.setOnCheckedChangeListener(changeListner);
        brighnessController(10);
        super.onCreate(savedInstanceState);
    }

    public void brighnessController(int value) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A percentage is converted to the 0 to 1 range of screenBrightness using float division,
        // so 10 gives 0.1 and 100 gives 1.0. The setting applies to this window only.
        lp.screenBrightness = value * 1f / 100f;
        getWindow().setAttributes(lp);

    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
