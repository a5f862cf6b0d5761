/*
 * Both tests log the known number in through LoginSteps and then drive BeautyProfileActivity
 * against the backend. The first reaches the quiz from the onboarding link and checks the stored
 * gender answer; the second launches it directly and replaces the answer endpoint's handler with
 * backend.on, first to fail one save, then to record what is sent again.
 */
package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.beautyProfile.QuizOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

import stubs.backend.BackendServer;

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
        // The okay button starts the quiz at once, so the started intent is read directly, without
        // settling.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BeautyProfileActivity.class.getName(), next.getComponent().getClassName());
        BeautyProfileActivity quiz = (BeautyProfileActivity) StartRun.launch(next);
        StartRun.settle(app);
        String screen = StartRun.screenText(quiz);
        assertTrue(screen, screen.contains("are you female or male?"));

        // Next without a gender gets the quiz's message.
        quiz.findViewById(R.id.next_question_icon).performClick();
        // Next is refused until a gender is picked, with the quiz's message as a toast.
        assertEquals(app.getString(R.string.select_gender_msg), ShadowToast.getTextOfLatestToast());

        View female = quiz.findViewById(R.id.female_opt_layout);
        assertNotNull(screen, female);
        female.performClick();
        quiz.findViewById(R.id.next_question_icon).performClick();
        StartRun.settle(app);
        // The answer is stored under question id "1" as a list holding option "11".
        assertEquals(List.of("11"), backend.state().users.get("9001").beauty_answers.get("1"));
    }

    /** An answer the server failed to save is sent again when its page is next left. */
    @Test
    public void failedAnswerIsSentAgain() throws Exception {
        StartRun.framesWithClock();
        Activity auth = open("shop.example://myprofile", AuthenticationActivity.class);
        LoginSteps.logInAndOpen(app, backend, auth, "9000000001");
        BeautyProfileActivity quiz = (BeautyProfileActivity) StartRun.launch(new Intent(app, BeautyProfileActivity.class));
        StartRun.settle(app);
        quiz.findViewById(R.id.female_opt_layout).performClick();
        quiz.findViewById(R.id.next_question_icon).performClick();
        StartRun.settle(app);

        // The skin question's page reports "Oily" as a single choice; the server is down for it.
        backend.on("/api/social/beautyprofile/answer", call -> BackendServer.Reply.error(503, "Service unavailable"));
        // Calls the quiz's item-click callback directly, with a plain view tagged 11 and option
        // 21, "Oily", as the skin page reports a single choice.
        View tap = new View(quiz);
        tap.setTag(11);
        QuizOptions oily = new QuizOptions();
        oily.setId("21");
        oily.setTitle("Oily");
        quiz.onItemClick(tap, 0, oily);
        quiz.findViewById(R.id.next_question_icon).performClick();
        StartRun.settle(app);

        // The handler runs on the server's thread while the test reads the list, hence a
        // thread-safe list.
        List<String> sent = new CopyOnWriteArrayList<>();
        backend.on("/api/social/beautyprofile/answer", call -> {
            sent.add(call.param("question_id") + "=" + call.param("answer_id"));
            return BackendServer.Reply.json(BackendServer.obj("status", "success", "message", "Answer saved"));
        });
        // Going back and forward leaves the skin page again; only "2=21" may be sent, so the
        // gender answer that was saved earlier is not sent again.
        quiz.findViewById(R.id.previous_question_icon).performClick();
        quiz.findViewById(R.id.next_question_icon).performClick();
        StartRun.settle(app);
        assertEquals(List.of("2=21"), sent);
    }
}
