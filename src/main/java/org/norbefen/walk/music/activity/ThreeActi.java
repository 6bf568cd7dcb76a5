/*
 * Shows the activity_three layout under the app title and passes clicks on the three_home button
 * to ThreeHomeClick, which is built with this activity.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import org.norbefen.walk.music.R;

public class ThreeActi extends Activity {

    Button actionButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);
        setTitle(R.string.abc_main_title);
        actionButton = (Button) findViewById(R.id.three_home);

        // findViewById's result is used without a null check, so three_home must exist in
        // activity_three.
        actionButton.setOnClickListener(new ThreeHomeClick(this));
    }
}
