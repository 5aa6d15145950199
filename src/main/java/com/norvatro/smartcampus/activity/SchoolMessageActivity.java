/*
 * Menu screen of school information: each of four layouts opens another screen through the Intents
 * helper when tapped. The student direction entry is hidden as soon as the view is set up, so its
 * click handler is registered but cannot be reached while it stays hidden.
 */
package com.norvatro.smartcampus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvatro.smartcampus.R;
import com.norvatro.smartcampus.base.TitleActivity;
import com.norvatro.smartcampus.common.Intents;

public class SchoolMessageActivity extends TitleActivity {

    private RelativeLayout schoolDynamicLayout;
    private RelativeLayout competitionLayout;
    private RelativeLayout usualQuestionLayout;
    private LinearLayout studentDirectionLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_message);

        initView();
        // Must follow initView, which assigns the layouts these listeners are attached to.
        setListener();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.school_message));
        schoolDynamicLayout = findViewById(R.id.school_dynamic_layout);
        competitionLayout = findViewById(R.id.competition_layout);
        usualQuestionLayout = findViewById(R.id.usual_question_layout);
        studentDirectionLayout = findViewById(R.id.student_direction_layout);
        // GONE removes the entry from the layout entirely, so its listener below never fires
        // unless the view is made visible again.
        studentDirectionLayout.setVisibility(View.GONE);
    }

    private void setListener() {
        schoolDynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchSchoolDynamic(SchoolMessageActivity.this);
            }
        });
        competitionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchCompetition(SchoolMessageActivity.this);
            }
        });
        usualQuestionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchUsualQuestion(SchoolMessageActivity.this);
            }
        });
        studentDirectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchStudentDirect(SchoolMessageActivity.this);
            }
        });
    }
}
