/*
 * Shows the quiz rules and a start button. The MONTH extra received from the caller is kept and
 * handed to QuizQuestionsActivity when the member taps start.
 */
package com.dalvelia.rotarydistrict.gml;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalvelia.rotarydistrict.R;

public class QuizInstActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "QuizInstActivity";
    /**
     * This stays null when the launching intent has no MONTH extra. It is then forwarded as a null
     * extra.
     */
    private String receivedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_inst);
        Toolbar toolbar =  findViewById(R.id.tb_quiz_intro);
        TextView tvTitle = findViewById(R.id.tv_quiz_title);
        tvTitle.setText(getString(R.string.title_quiz));
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("MONTH")) {
            receivedMonth = intent.getStringExtra("MONTH");
            Log.i(TAG, "receivedMonth::" + receivedMonth);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Display home button on top left
        }
        TextView tvQuizIntro = findViewById(R.id.tv_intro_rules);
        Button btnStart = findViewById(R.id.btn_start_quize);
        btnStart.setOnClickListener(this);
        // Html.fromHtml lets markup in the quiz_rules string show as styled text instead of raw
        // tags.
        tvQuizIntro.setText(Html.fromHtml(getString(R.string.quiz_rules)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish(); //Go back on Home button press
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_start_quize) {
            Intent intent = new Intent(this, QuizQuestionsActivity.class);
            // Passes on the month value exactly as it was received, for example "CURRENT_MONTH"
            // when opened from QuizActivity.
            intent.putExtra("MONTH", receivedMonth);
            startActivity(intent);
        }
    }
}
