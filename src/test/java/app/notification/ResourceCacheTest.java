package app.notification;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Web resources that the web pages cache: each address keeps a file of its own. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    /** Resources of one base name, with another extension or from another folder, are not cached in one file. */
    @Test
    public void resourcesOfOneBaseNameKeepFilesOfTheirOwn() {
        ResourceCache cache = new ResourceCache();
        String script = ResourceCache.Companion.getCacheFilePath(cache, "https://www.shop.example/web/js/main.js");
        assertNotEquals(script, ResourceCache.Companion.getCacheFilePath(cache, "https://www.shop.example/web/js/main.css"));
        assertNotEquals(script, ResourceCache.Companion.getCacheFilePath(cache, "https://www.shop.example/web/v2/main.js"));
    }
}
