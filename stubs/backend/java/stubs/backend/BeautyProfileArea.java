/*
 * Serves three routes that read and write the signed-in user's beauty_answers map. questions
 * renders every catalogue question with its options marked from that map. answer replaces one
 * question's entry after checking each comma-separated id against the question's options, or
 * removes the entry. onboarding succeeds only while the map is empty, and every route gives a
 * failure status when no user is signed in.
 */
package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.BeautyQuestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The signed-in user's beauty profile under /api/social/beautyprofile/ (BeautyProfileActivity's quiz): the catalogue's
 * questions with the user's saved answers, the gender the user answered (which picks the list), and the answers the
 * quiz sends (answer, or skip, or the fit finder's remove, to clear one); the onboarding page that invites a new user
 * to the quiz after sign-up (/neo/user/authorization/onboarding_screen_data).
 */
final class BeautyProfileArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/social/beautyprofile/questions", this::questions);
        server.on("/api/social/beautyprofile/answer", this::answer);
        server.on("/neo/user/authorization/onboarding_screen_data", this::onboarding);
    }

    /** What the quiz's onboarding page after sign-up shows (BeautyProfileOnBoarding), while the user has answered nothing. */
    private Reply onboarding(Call call) {
        Catalogue.User user = AccountArea.signedIn(call);
        if (user == null) return Reply.json(obj("status", "failure", "message", "Please log in to see your beauty profile"));
        if (!user.beauty_answers.isEmpty()) return Reply.json(obj("status", "failure", "message", "Your beauty profile is started"));
        String name = user.name == null || user.name.isEmpty() ? "" : ", " + user.name;
        return Reply.json(obj("status", "success", "page_heading", "Welcome" + name + "!",
                "page_description", call.state.catalogue.beauty_questions.size() + " quick questions on your skin and hair",
                "button1_text", "Go to home page", "button2_text", "Take beauty quiz", "mobile_image", call.image("beauty-onboarding.png")));
    }

    /** BeautyProfile: status, gender, gender_question and questions (male, female). */
    private Reply questions(Call call) {
        Catalogue.User user = AccountArea.signedIn(call);
        if (user == null) return Reply.json(obj("status", "failure", "message", "Please log in to see your beauty profile"));
        Object genderQuestion = null;
        List<Object> male = new ArrayList<>();
        List<Object> female = new ArrayList<>();
        for (BeautyQuestion question : call.state.catalogue.beauty_questions) {
            Map<String, Object> item = question(question, user);
            if ("gender".equals(question.question_category)) genderQuestion = item;
            else ("male".equals(question.gender) ? male : female).add(item);
        }
        return Reply.json(obj("status", "success", "gender", gender(call, user), "gender_question", genderQuestion,
                "questions", obj("male", male, "female", female)));
    }

    /** Saves the chosen options (answer_id, comma-separated) of a question; action skip clears them. */
    private Reply answer(Call call) {
        Catalogue.User user = AccountArea.signedIn(call);
        if (user == null) return Reply.json(obj("status", "failure", "message", "Please log in to save your answers"));
        BeautyQuestion question = find(call, call.param("question_id", ""));
        if (question == null) return Reply.json(400, Reply.errorBody(400, "Unknown question", "answer"));
        if ("skip".equals(call.param("action_key")) || "remove".equals(call.param("action"))) {
            user.beauty_answers.remove(question.question_id);
            return Reply.json(obj("status", "success", "message", "Question skipped"));
        }
        List<String> chosen = Arrays.asList(call.param("answer_id", "").split(","));
        for (String id : chosen) {
            if (question.options.stream().noneMatch(option -> id.equals(option.get("id")))) {
                return Reply.json(400, Reply.errorBody(400, "Please choose one of the options", "answer"));
            }
        }
        user.beauty_answers.put(question.question_id, new ArrayList<>(chosen));
        return Reply.json(obj("status", "success", "message", "Answer saved"));
    }

    private static Map<String, Object> question(BeautyQuestion question, Catalogue.User user) {
        List<String> answers = user.beauty_answers.get(question.question_id);
        List<Object> options = new ArrayList<>();
        for (Map<String, String> option : question.options) {
            options.add(obj("id", option.get("id"), "question_id", question.question_id, "title", option.get("title"),
                    "option_value", option.get("title"), "if_none", 0,
                    "isSelected", answers != null && answers.contains(option.get("id"))));
        }
        return obj("question_id", question.question_id, "question_category", question.question_category,
                "question_type", "single", "gender", question.gender, "question", question.question,
                "additional_info", "", "display_type", "list", "options", options, "optional", 0,
                "is_answered", answers == null ? 0 : 1, "answers", answers);
    }

    /** The title of the option the user chose on the gender question, or "". */
    static String gender(Call call, Catalogue.User user) {
        for (BeautyQuestion question : call.state.catalogue.beauty_questions) {
            List<String> answers = user.beauty_answers.get(question.question_id);
            if (!"gender".equals(question.question_category) || answers == null) continue;
            for (Map<String, String> option : question.options) {
                if (answers.contains(option.get("id"))) return option.get("title");
            }
        }
        return "";
    }

    private static BeautyQuestion find(Call call, String id) {
        for (BeautyQuestion question : call.state.catalogue.beauty_questions) if (question.question_id.equals(id)) return question;
        return null;
    }
}
