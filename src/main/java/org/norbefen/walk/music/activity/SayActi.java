/*
 * Shows a summary of one recorded session from Intent string extras: steps, time, distance,
 * calories, rhythm, max speed and counts of slow, middle and fast readings. onCreate turns the
 * three counts into percentages for text views and a pie chart. It also derives average pace and
 * speed from time and distance, and formats distances and speeds in kilometres or miles depending
 * on the unit extra. The formatted strings are kept in the *Value fields, and
 * HomeFragment.readyToStart is set true at the end. onResume colours the layouts from the saved
 * theme index.
 */
package org.norbefen.walk.music.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Locale;

import org.norbefen.walk.music.R;
import org.norbefen.walk.music.fragment.HomeFragment;
import org.norbefen.walk.music.model.LineStyle;
import org.norbefen.walk.music.model.PieGraph;

public class SayActi extends AppCompatActivity {
    /**
     * Share of each speed band in percent. midPercent is the remainder after the rounded slow and
     * fast shares, so the three shown values add up to 100.0.
     */
    double slowPercent, midPercent, fastPercent;
    /**
     * Theme index read in onResume; only the values 1 to 8 change any colour.
     */
    int themeIndex;
    TextView stepsText, durationText, maxSpeedText, distanceText, distanceLabel, avgSpeedLabel, paceLabel, slowPercentText, midPercentText, caloriesText, rhythmText, paceText, fastPercentText, timeText, avgSpeedText;
    LinearLayout topLayout, middleLayout, bottomLayout;
    /**
     * Copies of the shown texts. They start as "0" and are replaced in onCreate, with distance,
     * pace and average speed set in whichever unit branch runs.
     */
    String avgSpeedValue = "0", caloriesValue = "0", distanceValue = "0", rhythmValue= "0", paceValue = "0", stepsValue = "0", durationValue = "0";
    @Override
    public void onBackPressed() {
        // Back always opens HomeActi and finishes this screen instead of returning to the previous
        // one.
        Intent home = new Intent(SayActi.this, HomeActi.class);
        startActivity(home);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say);
        setTitle(R.string.abc_main_title);
        Intent intent = getIntent();
        // All extras arrive as strings. Each numeric one is parsed further down, some inside a try
        // and some outside.
        String steps = intent.getStringExtra("koraci");
        String time = intent.getStringExtra("vrameTrajanja");
        String distance = intent.getStringExtra("rastojanje");
        String calories = intent.getStringExtra("kalorije");
        String rhythm = intent.getStringExtra("ritam");
        String maxSpeed = intent.getStringExtra("maxBrzina");
        String slowSpeed = intent.getStringExtra("malabrzina");
        String middleSpeed = intent.getStringExtra("izmedjubrzina");
        String fastSpeed = intent.getStringExtra("velikabrzina");
        String unit = intent.getStringExtra("jedinicaMere");
        String timeStart = intent.getStringExtra("startTime");
        String timeStop = intent.getStringExtra("stopTime");
        String date = intent.getStringExtra("date");

        // These three parses sit outside any try, so the three speed-band extras must hold integer
        // text for onCreate to finish.
        int slowSpeedInt = Integer.parseInt(slowSpeed);
        int middleSpeedInt = Integer.parseInt(middleSpeed);
        int fastSpeedInt = Integer.parseInt(fastSpeed);
        // The guard keeps the shared denominator from being zero when all three counts are zero.
        if(slowSpeedInt > 0 || middleSpeedInt > 0 || fastSpeedInt > 0){
            slowPercent  = (slowSpeedInt * 100.0)/(double)(slowSpeedInt + middleSpeedInt + fastSpeedInt);
            fastPercent =  (fastSpeedInt * 100.0)/(double)(slowSpeedInt + middleSpeedInt + fastSpeedInt);
            try {
                // Slow and fast are each rounded to one decimal before subtracting. For counts 1,
                // 1 and 1 this gives 33.3, 33.3 and 100 - 33.3 - 33.3 = 33.4.
                DecimalFormat df = new DecimalFormat("#.#");
                midPercent = 100.0 - Double.valueOf(df.format(slowPercent)) - Double.valueOf(df.format(fastPercent));
            }
            catch (NumberFormatException e){
                // DecimalFormat uses the default locale. Where it writes a comma, Double.valueOf
                // throws and the unrounded remainder is used instead.
                midPercent =  100.0 - slowPercent - fastPercent;
            }
        }
        else{
            midPercent = 0.0;
            slowPercent = 0.0;
            fastPercent = 0.0;
        }
        timeText = (TextView) findViewById(R.id.textView15);
        stepsText = (TextView) findViewById(R.id.textView17);
        durationText = (TextView) findViewById(R.id.textView18);
        distanceText = (TextView) findViewById(R.id.textView20);
        caloriesText = (TextView) findViewById(R.id.textView22);
        rhythmText = (TextView) findViewById(R.id.textView25);
        paceText = (TextView) findViewById(R.id.textView28);
        maxSpeedText = (TextView) findViewById(R.id.textView7);
        avgSpeedText = (TextView) findViewById(R.id.textView26);
        slowPercentText = (TextView) findViewById(R.id.textView1);
        midPercentText = (TextView) findViewById(R.id.textView4);
        fastPercentText = (TextView) findViewById(R.id.textView6);
        distanceLabel = (TextView) findViewById(R.id.fifteen);
        avgSpeedLabel = (TextView) findViewById(R.id.eighteen);
        paceLabel = (TextView) findViewById(R.id.twenty);

        // Both stay 0 unless time and distance parse and are positive.
        double avgPace = 0, avgSpeed = 0;

        // Pace is time divided by distance: a time of 30 and a distance of 5 give 6.0.
        try{
            if(Double.parseDouble(time) > 0.0 && Double.parseDouble(distance) > 0.0)
                avgPace =  Double.parseDouble(time)/Double.parseDouble(distance);
        }
        catch(Exception e){
            avgPace = 0.0;
        }
        try{
            // Speed is distance times 60 over time, so a time in minutes gives speed per hour: 5
            // and 30 give 10.0. The result is then capped at maxSpeed, and any failed parse,
            // including maxSpeed's, sets it to 0.
            if(Double.parseDouble(time) > 0.0 && Double.parseDouble(distance) > 0.0)
                avgSpeed =  (Double.parseDouble(distance) * 60.0)/Double.parseDouble(time);
            if(avgSpeed > Double.parseDouble(maxSpeed))
                avgSpeed = Double.parseDouble(maxSpeed);
        }
        catch(Exception e){
            avgSpeed = 0.0;
        }
        // Locale.US keeps the decimal point a dot whatever the device locale is.
        slowPercentText.setText(String.format(Locale.US, "%.1f", slowPercent) + "%");
        midPercentText.setText(String.format(Locale.US, "%.1f", midPercent) + "%");
        fastPercentText.setText(String.format(Locale.US, "%.1f", fastPercent) + "%");
        // The sat_txt resource follows both the start and the stop time, then the date comes after
        // three spaces.
        timeText.setText(timeStart + this.getResources().getString(R.string.sat_txt) + " - " + timeStop +  this.getResources().getString(R.string.sat_txt) + "   " + date);
        stepsText.setText(steps);

        durationText.setText(time + " " + this.getResources().getString(R.string.minuta));
        caloriesText.setText(calories + " " + this.getResources().getString(R.string.kcal_txt));
        rhythmText.setText(rhythm + " " + this.getResources().getString(R.string.par_txt));

        // Any unit other than "Metric", compared without regard to case, takes the miles branch,
        // which also relabels three captions.
        if(unit.equalsIgnoreCase("Metric")){
            // The metric branch shows distance and max speed exactly as received; only pace and
            // average speed are formatted, to two decimals.
            distanceValue = distance + " " + this.getResources().getString(R.string.km_txt);
            paceValue = String.format(Locale.US, "%.2f", avgPace)+ " " + this.getResources().getString(R.string.min_txt) + "/" + this.getResources().getString(R.string.km_txt);
            avgSpeedValue = String.format(Locale.US, "%.2f", avgSpeed)+ " " + this.getResources().getString(R.string.km_txt) + "/" + this.getResources().getString(R.string.sat_txt);
            distanceText.setText(distance + " " + this.getResources().getString(R.string.km_txt));
            paceText.setText(String.format(Locale.US, "%.2f", avgPace)+ " " + this.getResources().getString(R.string.min_txt) + "/" + this.getResources().getString(R.string.km_txt));
            maxSpeedText.setText(maxSpeed + " " + this.getResources().getString(R.string.km_txt) + "/" +  this.getResources().getString(R.string.sat_txt));
            avgSpeedText.setText(String.format(Locale.US, "%.2f", avgSpeed)+ " " + this.getResources().getString(R.string.km_txt) + "/" + this.getResources().getString(R.string.sat_txt));
        }
        else{
            distanceLabel.setText(this.getResources().getString(R.string.grad_txt));
            avgSpeedLabel.setText(this.getResources().getString(R.string.mph_txt));
            paceLabel.setText(this.getResources().getString(R.string.mpm_txt));
            // Kilometres times 0.621371 give miles, so 5 becomes 3.107. This parse is outside a
            // try, so distance must be numeric on this branch.
            distanceText.setText(String.format(Locale.US, "%.3f", Double.valueOf(distance) * 0.621371) + " " + this.getResources().getString(R.string.mi_txt) );
            try{
                // A max speed of exactly "0", or one that fails to parse, is shown as a plain 0.
                // Any other value is converted the same way as distance.
                if(maxSpeed.equalsIgnoreCase("0"))
                    maxSpeedText.setText("0" + " " + this.getResources().getString(R.string.mi_txt) + "/" + this.getResources().getString(R.string.sat_txt));
                else
                    maxSpeedText.setText(String.format(Locale.US, "%.3f", Double.valueOf(maxSpeed) * 0.621371) + " " + this.getResources().getString(R.string.mi_txt) + "/" + this.getResources().getString(R.string.sat_txt));
            }
            catch(Exception e){
                maxSpeedText.setText("0" + " " + this.getResources().getString(R.string.mi_txt) + "/" + this.getResources().getString(R.string.sat_txt));
            }
            // Minutes per km times 1.609344 give minutes per mile, so 6.0 shows as 9.66. Average
            // speed uses the same 0.621371 factor as distance.
            paceText.setText(String.format(Locale.US, "%.2f", avgPace * 1.609344) + " " + this.getResources().getString(R.string.min_txt) + "/" + this.getResources().getString(R.string.mi_txt));
            avgSpeedText.setText(String.format(Locale.US, "%.2f", avgSpeed * 0.621371) + " " + this.getResources().getString(R.string.mi_txt) + "/" + this.getResources().getString(R.string.sat_txt));

            // These stored strings repeat the formatting of the text views just set, so the fields
            // always match the screen.
            paceValue = String.format(Locale.US, "%.2f", avgPace * 1.609344) + " " + this.getResources().getString(R.string.min_txt) + "/" + this.getResources().getString(R.string.mi_txt);
            avgSpeedValue = String.format(Locale.US, "%.2f", avgSpeed * 0.621371)+ " " + this.getResources().getString(R.string.mi_txt) + "/" + this.getResources().getString(R.string.sat_txt);
            distanceValue = String.format(Locale.US, "%.3f", Double.valueOf(distance) * 0.621371) + " " + this.getResources().getString(R.string.mi_txt);
        }

        PieGraph pg = (PieGraph) findViewById(R.id.graph);
        LineStyle ls;
        // Slices are added as red for slow, green for fast and blue for middle, each with its
        // percentage as the width. When all three are zero, one red slice of width 100 is added
        // instead.
        if(slowPercent > 0 || fastPercent > 0 || midPercent > 0) {
            ls = new LineStyle();
            ls.setColor(Color.parseColor("#FF0000"));
            ls.setWidth((float) slowPercent);
            pg.addSlice(ls);


            ls = new LineStyle();
            ls.setColor(Color.parseColor("#00FF00"));
            ls.setWidth((float)fastPercent);
            pg.addSlice(ls);

            ls = new LineStyle();
            ls.setColor(Color.parseColor("#0000FF"));
            ls.setWidth((float)midPercent);
            pg.addSlice(ls);
        }
        else{
            ls = new LineStyle();
            ls.setColor(Color.parseColor("#FF0000"));
            ls.setWidth(100);
            pg.addSlice(ls);
        }
        // Only the raw extras are copied here; the unit-dependent strings were stored inside the
        // branches above.
        stepsValue = steps;
        durationValue = time;
        caloriesValue = calories;
        rhythmValue = rhythm;

        // Set only after the summary has been built, so it keeps its earlier value if an unguarded
        // parse above throws.
        HomeFragment.readyToStart = true;
    }
    @Override
    public void onResume(){
        super.onResume();
        // Apply theme based on selected index from SharedPreferences
        SharedPreferences theme = getSharedPreferences("cans", MODE_PRIVATE);
        // The layouts are looked up again on every resume before they are coloured.
        topLayout = (LinearLayout)findViewById(R.id.linearLayout);
        middleLayout = (LinearLayout)findViewById(R.id.mid1);
        bottomLayout = (LinearLayout)findViewById(R.id.mid2);
        // A missing key defaults to 1 here but to 0 in TemaActi, so with nothing saved this screen
        // still gets the case 1 colours.
        themeIndex = theme.getInt("tema", 1);
        // Only case 7 colours topLayout. Any other index, including one outside 1 to 8, leaves
        // topLayout untouched.
        switch (themeIndex) {
            case 1:
            {
                // For each index, the middle colour is the same one TemaActi uses as its
                // background, and the bottom colour is the second colour of that pair.
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorWhite));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorGrayLight));
                break;
            }
            case 2:
            {
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorCyanLight));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorCyan));
                break;
            }
            case 3:
            {
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorPinkLight));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorPurpleDark));
                break;
            }
            case 4:
            {
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorBeige));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorGrayBeige));
                break;
            }
            case 5:
            {
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorGreenLight));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorMagenta));
                break;
            }
            case 6:
            {
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorRoseLight));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorPink));
                break;
            }
            case 7:
            {
                topLayout.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorLavender));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorViolet));
                break;
            }
            case 8:
            {
                middleLayout.setBackgroundColor(Color.parseColor(TemaActi.colorYellowLight));
                bottomLayout.setBackgroundColor(Color.parseColor(TemaActi.colorOlive));
                break;
            }
        }
    }
}
