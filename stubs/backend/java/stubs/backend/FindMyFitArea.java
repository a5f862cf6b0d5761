package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.BeautyQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.obj;

/**
 * The fit finder of a thread (/api/social/discover/findmyfit?slug=<thread id>, FindMyFitActivity): the thread as
 * banner and the catalogue's beauty questions for the user's gender (female when none is answered) as pages, each
 * option marked with the answers the user saved through beautyprofile/answer. An unknown slug is refused.
 */
final class FindMyFitArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/api/social/discover/findmyfit", this::findMyFit);
    }

    private Reply findMyFit(Call call) {
        String slug = call.param("slug", "");
        ContentArea.Thread thread = null;
        for (ContentArea.Thread t : call.state.content.threads) if (t.id.equals(slug)) thread = t;
        if (thread == null) return Reply.json(obj("status", "failure", "message", "No fit finder for this page"));
        Catalogue.User user = AccountArea.signedIn(call);
        String gender = user == null ? "" : BeautyProfileArea.gender(call, user);
        List<BeautyQuestion> asked = new ArrayList<>();
        for (BeautyQuestion q : call.state.catalogue.beauty_questions) {
            if (!"gender".equals(q.question_category) && q.gender.equals(gender.isEmpty() ? "female" : gender)) asked.add(q);
        }
        List<Object> common = new ArrayList<>();
        for (BeautyQuestion q : asked) {
            List<String> answers = user == null ? null : user.beauty_answers.get(q.question_id);
            List<Object> options = new ArrayList<>();
            for (Map<String, String> option : q.options) {
                boolean chosen = answers != null && answers.contains(option.get("id"));
                options.add(obj("id", option.get("id"), "option_value", option.get("title"), "title", option.get("title"),
                        "if_answer", chosen ? 1 : 0, "displayType", "list"));
            }
            common.add(obj("question_id", q.question_id, "question_type", "checkbox", "q_heading", q.question_category.substring(0, 1).toUpperCase() + q.question_category.substring(1),
                    "head_count", common.size() + 1, "question", q.question, "additional_info", "Pick all that apply",
                    "display_type", "list", "options", options, "answers", answers == null ? new ArrayList<>() : answers));
        }
        return Reply.json(obj("status", "success", "banner", obj("image", call.image(thread.image), "text", thread.name),
                "questions", obj("all_count", String.valueOf(common.size()), "common", common)));
    }
}
