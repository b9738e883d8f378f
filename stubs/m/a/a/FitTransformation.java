// Stand-in for a fit transformation that no package serves: a Picasso Transformation that scales
// the bitmap to fit within width x height, keeping its aspect ratio.
package m.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class FitTransformation implements Transformation {
    private final int width;
    private final int height;

    public FitTransformation(Context context, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        if (w == source.getWidth() && h == source.getHeight()) {
            return source;
        }
        Bitmap fitted = Bitmap.createScaledBitmap(source, w, h, true);
        source.recycle();
        return fitted;
    }

    @Override
    public String key() {
        return "fit-" + width + "x" + height;
    }
}
