package app.imaging;

import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caverock.androidsvg.SVG;
import com.zalvilix.purpllebase.PurplleApplication;

import java.io.InputStream;

/**
 * The shared loader of SVG icons: made once, it teaches Glide to decode SVG into a PictureDrawable;
 * requestBuilder is the request that the product-info list loads its SVG icons through.
 */
public final class SvgLoader {
    public static SvgLoader instance;

    public RequestBuilder<PictureDrawable> requestBuilder;

    public SvgLoader() {
        Glide.get(PurplleApplication.appContext).getRegistry()
                .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}
