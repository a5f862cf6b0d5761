/*
 * Runs the app's Room database under Robolectric and checks that its DAOs store and read rows
 * back. The search-history DAO keeps only the newest seven suggestions and replaces a repeated
 * one, and the web-resource and plugin-pattern DAOs return what was inserted or updated. Every
 * test uses the one database the field opens.
 */
package com.zalvilix.purplle.database.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import app.data.SearchHistoryDao;
import app.data.WebViewResourceDao;
import app.data.local.SearchHistoryEntity;

import com.zalvilix.purplle.model.Webview.resporceData.PluginPatternEntity;
import com.zalvilix.purplle.model.Webview.resporceData.ResourceDatum;
import com.zalvilix.purplle.model.Webview.resporceData.WebViewResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's Room database opens with its schema, and the DAO queries keep their rules. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final AppDatabase db = AppDatabase.getInstance(ApplicationProvider.getApplicationContext());

    @After
    public void close() {
        db.close();
        // Clearing the static instance after closing keeps getInstance from handing the next test
        // the closed database.
        AppDatabase.instance = null;
    }

    private static SearchHistoryEntity search(String text, String updatedAt) {
        SearchHistoryEntity e = new SearchHistoryEntity();
        e.suggestionText = text;
        e.updatedAt = updatedAt;
        return e;
    }

    @Test
    public void searchHistoryKeepsTheNewestSevenAndReplacesARepeatedSuggestion() {
        // Here pluginPatternDao() is the accessor that returns the SearchHistoryDao, and the
        // plugin-pattern DAO further down comes from searchHistoryDao().
        SearchHistoryDao history = db.pluginPatternDao();
        for (int i = 1; i <= 9; i++) {
            history.insert(search("term" + i, "2026-01-0" + i));
        }
        // Re-inserting term2 with a stamp that sorts as text after all nine must replace its row,
        // not add a tenth. deleteOld then leaves seven of the nine distinct terms, dropping term1
        // and term3, and getRecent lists them newest first.
        history.insert(search("term2", "2026-01-10"));
        history.deleteOld();

        List<String> recent = new ArrayList<>();
        for (SearchHistoryEntity e : history.getRecent()) recent.add(e.suggestionText);
        assertEquals(List.of("term2", "term9", "term8", "term7", "term6", "term5", "term4"), recent);
    }

    @Test
    public void webResourceAndPluginPatternsReadBackWhatWasStored() {
        WebViewResourceDao resources = db.webResourceDao();
        // An empty table reads back as null, not as an empty resource.
        assertNull(resources.getResource());
        WebViewResource resource = new WebViewResource();
        resource.setVersion("v3");
        ResourceDatum datum = new ResourceDatum();
        datum.setUrlPaths(Collections.singletonList("/main.js"));
        resource.setResourceData(Collections.singletonList(datum));
        resource.setBootstrapPoints(Collections.emptyList());
        resources.insert(resource);
        WebViewResource stored = resources.getResource();
        assertEquals("v3", stored.getVersion());
        // The nested list of ResourceDatum and its url paths survive the write and read, not just
        // the top-level version.
        assertEquals("/main.js", stored.getResourceData().get(0).getUrlPaths().get(0));
        resources.deleteAll();
        assertNull(resources.getResource());

        PluginPatternEntity pattern = new PluginPatternEntity();
        pattern.setUrl("https://cdn.example/plugin.js");
        db.searchHistoryDao().insert(pattern);
        pattern.setDownloaded(true);
        // Updating the same object changes its row in place: one row remains, now marked
        // downloaded.
        db.searchHistoryDao().update(pattern);
        assertEquals(true, db.searchHistoryDao().getAll().get(0).isDownloaded());
        assertEquals(1, db.searchHistoryDao().getAll().size());
    }
}
