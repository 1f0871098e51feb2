/* Stand-in for cn.frank.androidlib (the app's base library), which no registry serves: only what this app calls. */
package cn.frank.androidlib.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a url, path, File or resource id into an ImageView through Glide.
 */
public class CommonImageLoader {
    private static final CommonImageLoader INSTANCE = new CommonImageLoader();

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(Object model) {
        return new Request(model);
    }

    public static class Request {
        private final Object mModel;
        private int mPlaceholder;
        private int mError;
        private float mRadius;

        Request(Object model) {
            mModel = model;
        }

        public Request placeholder(int resId) {
            mPlaceholder = resId;
            return this;
        }

        public Request error(int resId) {
            mError = resId;
            return this;
        }

        public Request bitmapRadius(float radius) {
            mRadius = radius;
            return this;
        }

        public void into(ImageView view) {
            RequestOptions options = new RequestOptions();
            if (mPlaceholder != 0) {
                options = options.placeholder(mPlaceholder);
            }
            if (mError != 0) {
                options = options.error(mError);
            }
            if (mRadius > 0) {
                options = options.transform(new RoundedCorners((int) mRadius));
            }
            Glide.with(view).load(mModel).apply(options).into(view);
        }
    }
}
