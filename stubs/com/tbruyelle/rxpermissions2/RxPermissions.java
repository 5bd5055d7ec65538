// Stand-in for RxPermissions (RxJava 2; not served): asks Android for runtime permissions through a
// headless fragment of the activity and emits the answers; permissions already held are granted
// without asking.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** True once all the permissions are granted, false if any is refused. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission permission : list) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** One Permission per permission asked, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(permission, true, false));
                } else {
                    ask.add(permission);
                }
            }
            // With no permissions asked, requestEach just completes and request emits true; the
            // real library throws IllegalArgumentException for an empty list.
            if (ask.isEmpty()) {
                emitter.onComplete();
                return;
            }
            String[] asked = ask.toArray(new String[0]);
            fragment().request(asked, (names, results) -> {
                for (int i = 0; i < asked.length; i++) {
                    boolean granted = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
                    emitter.onNext(new Permission(asked[i], granted,
                            activity.shouldShowRequestPermissionRationale(asked[i])));
                }
                emitter.onComplete();
            });
        });
    }

    private PermissionFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that asks and hears the answers. */
    public static class PermissionFragment extends Fragment {

        interface Answer {
            void on(String[] permissions, int[] grantResults);
        }

        private static final int REQUEST_CODE = 42;
        private Answer answer;

        void request(String[] permissions, Answer answer) {
            // Only one answer is held: a call made while another waits replaces it, so the earlier
            // observable never completes; the real library keeps a subject for each permission.
            this.answer = answer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE && answer != null) {
                Answer pending = answer;
                answer = null;
                pending.on(permissions, grantResults);
            }
        }
    }
}
