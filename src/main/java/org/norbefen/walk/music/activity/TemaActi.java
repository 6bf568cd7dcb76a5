/*
 * Theme picker screen. Changes in the RadioGroup go to TemaChoiceListener. On each resume, the
 * background of rlay15cs is coloured from the integer stored under "tema" in the "cans"
 * preferences. The public static hex strings are a palette shared with SayActi, which reads them
 * by the same index.
 */
package org.norbefen.walk.music.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import org.norbefen.walk.music.R;

public class TemaActi extends Activity {
    RelativeLayout backgroundLayout;
    int themeIndex;
    /**
     * Hex strings in the "#RRGGBB" form that Color.parseColor accepts, parsed at each use. Each
     * pair belongs to one theme index: the first colours this screen and SayActi's middle layout,
     * the second SayActi's bottom layout.
     */
    public static String colorWhite = "#FFFFFF";
    public static String colorGrayLight = "#E6E6E6";
    public static String colorCyanLight = "#ADFFFF";
    public static String colorCyan = "#00E6E6";
    public static String colorPinkLight = "#FFBCFF";
    public static String colorPurpleDark = "#DBA4DB";
    public static String colorBeige = "#C9C9B8";
    public static String colorGrayBeige = "#B5B5A6";
    public static String colorGreenLight = "#C5FFA9";
    public static String colorMagenta = "#D490D4";
    public static String colorRoseLight = "#FFDDDD";
    public static String colorPink = "#FFACFF";
    public static String colorLavender = "#DFC9FF";
    public static String colorViolet = "#C9B5E6";
    public static String colorYellowLight = "#FFFFC3";
    public static String colorOlive = "#DADA53";


    // Applies background color to the root layout based on selected theme index
    void applyTheme(){
        // The preference is read afresh on every call, so a value saved while the screen was away
        // takes effect on the next resume.
        SharedPreferences theme = getSharedPreferences("cans", MODE_PRIVATE);
        backgroundLayout = (RelativeLayout)findViewById(R.id.rlay15cs);
        // The default of 0 matches no case, so with nothing saved the layout keeps its background
        // from the XML.
        themeIndex = theme.getInt("tema", 0);
        // Each index from 1 to 8 picks the first colour of its pair; other values change nothing.
        switch (themeIndex) {
            case 1:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorWhite));
                break;
            }
            case 2:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorCyanLight));
                break;
            }
            case 3:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorPinkLight));
                break;
            }
            case 4:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorBeige));
                break;
            }
            case 5:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorGreenLight));
                break;
            }
            case 6:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorRoseLight));
                break;
            }
            case 7:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorLavender));
                break;
            }
            case 8:
            {
                backgroundLayout.setBackgroundColor(Color.parseColor(colorYellowLight));
                break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the RadioGroup can be found and given its listener.
        setContentView(R.layout.tema_shape);
        ((RadioGroup) findViewById(R.id.tema_group)).setOnCheckedChangeListener(new TemaChoiceListener(this));
    }
    @Override
    public void onResume(){
        super.onResume();
        // Because the theme is applied in onResume rather than onCreate, it is refreshed every
        // time the screen returns to the foreground.
        applyTheme();
    }
}
