/*
 * Reads the Create_Exercise_suit_2Bean passed as the "bean" extra and shows its questions in one
 * TextView, joined by newlines: ["Q1","Q2"] shows as two lines.
 */
package cn.net.branetra.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.net.branetra.Bean.Create_Exercise_suit_2Bean;

/**
 * An exercise suit: its questions, one a line.
 */
public class Reading_QuestionsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Create_Exercise_suit_2Bean bean = (Create_Exercise_suit_2Bean) getIntent().getSerializableExtra("bean");
        TextView questions = new TextView(this);
        questions.setText(TextUtils.join("\n", bean.getQuestions()));
        setContentView(questions);
    }
}
