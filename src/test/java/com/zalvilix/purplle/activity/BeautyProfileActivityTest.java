package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.AppTest;
import start.StartRun;

/** The beauty onboarding link leads to the quiz with the stand-in's questions; the gender answer is saved. */
@RunWith(RobolectricTestRunner.class)
public class BeautyProfileActivityTest extends AppTest {

    @Test
    public void quizGenderAnswerIsSaved() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        Activity onboard = open("shop.example://beautyOnBoardInfo", BeautyOnboardActivity.class);
        StartRun.settle(app);
        onboard.findViewById(R.id.onboard_next_btn).performClick();
        onboard.findViewById(R.id.onboard_okay_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BeautyProfileActivity.class.getName(), next.getComponent().getClassName());
        BeautyProfileActivity quiz = (BeautyProfileActivity) StartRun.launch(next);
        StartRun.settle(app);
        String screen = StartRun.screenText(quiz);
        assertTrue(screen, screen.contains("are you female or male?"));

        // Next without a gender gets the quiz's message.
        quiz.findViewById(R.id.next_question_icon).performClick();
        assertEquals(app.getString(R.string.select_gender_msg), ShadowToast.getTextOfLatestToast());

        View female = quiz.findViewById(R.id.female_opt_layout);
        assertNotNull(screen, female);
        female.performClick();
        quiz.findViewById(R.id.next_question_icon).performClick();
        StartRun.settle(app);
        assertEquals(List.of("11"), backend.state().users.get("9001").beauty_answers.get("1"));
    }
}
