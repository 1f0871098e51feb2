/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only what this app calls. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks the platform for permissions through a headless fragment and emits once whether all of
 * them were granted.
 */
public class RxPermissions {
    /**
     * Each call to request adds a new fragment, whereas RxPermissions reuses one fragment that it
     * finds by this tag.
     */
    static final String TAG = "RxPermissions";
    private final Activity mActivity;
    private boolean mLogging;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                // An empty permission list stays true and emits true here, unlike RxPermissions,
                // which throws IllegalArgumentException when no permission is given.
                boolean granted = true;
                for (String permission : permissions) {
                    granted &= ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
                }
                if (mLogging) {
                    Log.d(TAG, "request " + Arrays.toString(permissions) + " already granted: " + granted);
                }
                if (granted) {
                    return Observable.just(true);
                }
                RequestFragment fragment = new RequestFragment();
                mActivity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                fragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
                return fragment.mResult.take(1);
            }
        });
    }

    /** Receives the platform's answer, passes it on and removes itself. */
    public static class RequestFragment extends Fragment {
        static final int REQUEST_CODE = 42;
        final PublishSubject<Boolean> mResult = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            mResult.onNext(granted);
            mResult.onComplete();
        }
    }
}
