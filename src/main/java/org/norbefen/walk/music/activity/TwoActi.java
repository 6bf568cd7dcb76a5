/*
 * Shows the activity_two layout under the app title and passes clicks on button1 to TwoThreeClick,
 * which is built with this activity.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import org.norbefen.walk.music.R;

public class TwoActi extends Activity {
    
    Button actionButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);
        
        setTitle(R.string.abc_main_title);
        
        // Initialize the action button
        actionButton = (Button) findViewById(R.id.button1);

        // The button comes from findViewById without a null check, so button1 must exist in
        // activity_two.
        actionButton.setOnClickListener(new TwoThreeClick(this));
    }
}
