/* Stand-in for Matisse (com.zhihu.matisse), which no registry serves: only what this app calls. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks images through the platform's picker (ACTION_GET_CONTENT) and reads the chosen Uris back
 * from the result. The look-and-feel options have no effect on the platform picker.
 */
public class Matisse {
    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The Uris are read from the picker's ClipData or data Uri, unlike Matisse, which reads them
     * from an extra of its own result.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mimeTypes);
    }

    public class SelectionCreator {
        private final Set<MimeType> mMimeTypes;
        private int mMaxSelectable = 1;

        SelectionCreator(Set<MimeType> mimeTypes) {
            mMimeTypes = mimeTypes;
        }

        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            mMaxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator gridExpectedSize(int size) {
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator theme(int themeId) {
            return this;
        }

        /**
         * Capture is ignored, so no camera entry appears, unlike Matisse, which adds a capture
         * cell to its grid when this is enabled.
         */
        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
            return this;
        }

        public SelectionCreator imageEngine(GlideEngine imageEngine) {
            return this;
        }

        public void forResult(int requestCode) {
            String[] mimeTypes = new String[mMimeTypes.size()];
            int i = 0;
            for (MimeType mimeType : mMimeTypes) {
                mimeTypes[i++] = mimeType.mMimeTypeName;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            // The limit only switches multi-select on or off, and the platform picker caps
            // nothing, unlike Matisse, which stops selection at maxSelectable.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
