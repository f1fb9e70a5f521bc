package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.ComponentActivity$b;
import androidx.activity.result.e_2;
import androidx.activity.result.g_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.x_2;

/**
 * Routes permission calls by hostType: 0 casts host to Activity, anything else to Fragment.
 */
public final class PermissionDelegate extends BasePermissionRequester {
    // 0: the host is an activity, otherwise a fragment
    public final int hostType;

    public PermissionDelegate(Object host, int hostType) {
        super(host);
        this.hostType = hostType;
    }

    @Override
    public final void requestPermissions(int requestCode, String... permissions) {
        switch (hostType) {
            case 0:
                u.a_2.c((Activity) host, permissions, requestCode);
                return;
            default:
                {
                    Fragment fragment = (Fragment) host;
                    // Fails fast when t_2 is null, before n() is read.
                    if (fragment.t_2 == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    x_2 fragmentManager = fragment.n();
                    // When y is null the method returns without issuing any request.
                    if (fragmentManager.y != null) {
                        x_2.l_2 launchedFragment = new x_2.l_2(fragment.f, requestCode);
                        // The caller's requestCode is kept only in this queued entry; the platform
                        // receives launchCode instead.
                        fragmentManager.z.addLast(launchedFragment);
                        androidx.activity.result.d_2 launcher = fragmentManager.y;
                        launcher.this$0.e.add(launcher.val$a);
                        // A code already registered in c for val$a is reused; otherwise val$b is
                        // used.
                        Integer registeredCode = (Integer) launcher.this$0.c.get(launcher.val$a);
                        e_2 registry = launcher.this$0;
                        int launchCode;
                        if (registeredCode != null) {
                            launchCode = registeredCode;
                        } else {
                            launchCode = launcher.val$b;
                        }
                        b.a_2 contract = launcher.val$c;
                        ComponentActivity$b activityRegistry = (ComponentActivity$b) registry;
                        ComponentActivity activity = activityRegistry.this$0;
                        b.a_2.a_3 synchronousResult = contract.b(activity, permissions);
                        // A non-null result means no intent is launched; it is posted to the main
                        // looper instead of being delivered inline.
                        if (synchronousResult != null) {
                            new Handler(Looper.getMainLooper()).post(new androidx.activity.b_2(activityRegistry, launchCode, synchronousResult));
                        } else {
                            Intent intent = contract.a(permissions);
                            Bundle options = null;
                            // Sets the extras class loader only when none is set, so parcelables
                            // in the extras unmarshal with the activity's classes.
                            if (intent.getExtras() != null && intent.getExtras().getClassLoader() == null) {
                                intent.setExtrasClassLoader(activity.getClassLoader());
                            }
                            // The options bundle is removed from the intent and passed as launch
                            // options instead of being forwarded as an extra.
                            if (intent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
                                options = intent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                                intent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                            }
                            if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
                                    .equals(intent.getAction())) {
                                String[] requestedPermissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                                // A missing permissions extra becomes an empty array rather than
                                // null.
                                u.a_2.c(activity, requestedPermissions == null ? new String[0] : requestedPermissions, launchCode);
                            } else if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                                    .equals(intent.getAction())) {
                                g_2 senderRequest = (g_2) intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
                                try {
                                    IntentSender intentSender = senderRequest.b;
                                    Intent fillInIntent = senderRequest.c;
                                    int flagsMask = senderRequest.d;
                                    int flagsValues = senderRequest.e;
                                    int ignored = u.a_2.b;
                                    activity.startIntentSenderForResult(intentSender, launchCode, fillInIntent, flagsMask, flagsValues, 0, options);
                                } catch (IntentSender.SendIntentException e) {
                                    // The send failure is posted to the main looper rather than
                                    // thrown to the caller.
                                    new Handler(Looper.getMainLooper()).post(new androidx.activity.c(activityRegistry, launchCode, e));
                                }
                            } else {
                                int ignored = u.a_2.b;
                                activity.startActivityForResult(intent, launchCode, options);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final Context getContext() {
        switch (hostType) {
            case 0:
                return (Context) host;
            default:
                return ((Fragment) host).g();
        }
    }

    @Override
    public final boolean shouldShowRationale(String permission) {
        switch (hostType) {
            case 0:
                return u.a_2.e((Activity) host, permission);
            default:
                {
                    FragmentHostCallback fragmentHost = ((Fragment) host).t_2;
                    // Unlike requestPermissions, a null t_2 yields false instead of throwing.
                    return fragmentHost != null && fragmentHost.l(permission);
                }
        }
    }
}
