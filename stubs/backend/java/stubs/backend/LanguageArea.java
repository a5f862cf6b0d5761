package stubs.backend;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Reply;
import stubs.backend.Catalogue.Language;

import java.util.ArrayList;
import java.util.List;

import static stubs.backend.BackendServer.obj;

/**
 * The app languages under /neo/translate/language/ (ChooseLanguageActivity, the account hub's quick choice): the
 * catalogue's languages with the caller's own marked selected, and the caller's choice (add-user-preference), which
 * the signed-in user keeps (aboutme's user_language_code) and a guest keeps on the session.
 */
final class LanguageArea implements BackendServer.Area {

    @Override
    public void register(BackendServer server) {
        server.on("/neo/translate/language/all-languages", this::all);
        server.on("/neo/translate/language/add-user-preference", this::addPreference);
    }

    /** LanguageResponse: status and data, the caller's language with is_selected 1 (and clicked, which the hub's list reads). */
    private Reply all(Call call) {
        String current = current(call);
        List<Object> data = new ArrayList<>();
        for (Language language : call.state.catalogue.languages) {
            boolean selected = language.language_code.equalsIgnoreCase(current);
            data.add(obj("id", language.id, "language_char_icon", language.language_char_icon,
                    "native_name", language.native_name, "name", language.name, "language_code", language.language_code,
                    "is_enabled", language.is_enabled, "is_coming_soon", language.is_coming_soon,
                    "choose_lang_title", language.choose_lang_title, "choose_lang_desc", language.choose_lang_desc,
                    "continue_btn_txt", language.continue_btn_txt, "lang_caution_txt", language.lang_caution_txt,
                    "view_all_txt", language.view_all_txt, "quick_continue_btn_txt", language.quick_continue_btn_txt,
                    "is_selected", selected ? 1 : 0, "clicked", selected,
                    "vernacular_lite_enable", language.vernacular_lite_enable));
        }
        return Reply.json(obj("status", "success", "data", data));
    }

    /** AddUserPrefResponse: a language the catalogue offers now becomes the caller's; others are refused. */
    private Reply addPreference(Call call) {
        String code = call.param("language_code", "").trim();
        Language language = call.state.catalogue.language(code);
        if (language == null || language.is_coming_soon == 1 || language.is_enabled != 1) {
            return Reply.json(400, Reply.errorBody(400, "This language is not available yet", "add-user-preference"));
        }
        Catalogue.User user = AccountArea.signedIn(call);
        State.Session session = call.session();
        if (user != null) user.language_code = language.language_code;
        else session.language = language.language_code;
        return Reply.json(obj("status", "success", "msg", "Language set to " + language.name));
    }

    private static String current(Call call) {
        Catalogue.User user = AccountArea.signedIn(call);
        String session = call.session().language;
        return user != null ? user.language_code : session != null ? session : "en";
    }
}
