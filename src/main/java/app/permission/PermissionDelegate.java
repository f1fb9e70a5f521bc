/*
 * Performs permission requests, context lookup and rationale checks for either an Activity host or
 * a Fragment host, chosen by hostType. An Activity host goes straight to ActivityCompat. A
 * Fragment host instead goes through its parent fragment manager's permission launcher, reading
 * and writing androidx internal fields. The request is queued as a LaunchedFragmentInfo so the
 * result can be routed back to the fragment. A request code is then chosen. Finally the code
 * either posts a ready result to the main thread or starts the contract's intent from the hosting
 * ComponentActivity.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

/**
 * Routes permission calls by hostType: 0 casts host to Activity, anything else to Fragment.
 */
public final class PermissionDelegate extends BasePermissionRequester {
    // 0: the host is an activity, otherwise a fragment
    public final int hostType;

    /**
     * hostType is not checked, so any nonzero value treats the host as a Fragment, and a
     * mismatched host fails with ClassCastException at the first call.
     */
    public PermissionDelegate(Object host, int hostType) {
        super(host);
        this.hostType = hostType;
    }

    /**
     * The Fragment branch throws if the fragment is detached. If the manager has no permission
     * launcher, it does nothing.
     */
    @Override
    public final void requestPermissions(int requestCode, String... permissions) {
        switch (hostType) {
            case 0:
                ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
                return;
            default:
                {
                    Fragment fragment = (Fragment) host;
                    // Fails fast when mHost is null, before the fragment manager is read.
                    if (fragment.mHost == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // When mRequestPermissions is null the method returns without issuing any request.
                    if (fragmentManager.mRequestPermissions != null) {
                        // Appended to the end of the queue, keyed by the fragment's mWho and the
                        // caller's requestCode, so the result can later be delivered to this
                        // fragment.
                        FragmentManager.LaunchedFragmentInfo launchedFragment = new FragmentManager.LaunchedFragmentInfo(fragment.mWho, requestCode);
                        fragmentManager.mLaunchedFragments.addLast(launchedFragment);
                        ActivityResultLauncher launcher = fragmentManager.mRequestPermissions;
                        // The key is marked as launched before any dispatch.
                        launcher.registry.mLaunchedKeys.add(launcher.key);
                        // A code already registered for the key is reused; otherwise the launcher's
                        // request code is used.
                        Integer registeredCode = launcher.registry.mKeyToRc.get(launcher.key);
                        ActivityResultRegistry registry = launcher.registry;
                        int launchCode;
                        if (registeredCode != null) {
                            launchCode = registeredCode;
                        } else {
                            launchCode = launcher.requestCode;
                        }
                        ActivityResultContract contract = launcher.contract;
                        // Assumes the launcher's registry belongs to a ComponentActivity; a
                        // different registry type throws ClassCastException.
                        ComponentActivity.ResultRegistry activityRegistry = (ComponentActivity.ResultRegistry) registry;
                        ComponentActivity activity = activityRegistry.activity;
                        // A non-null result means the contract can answer without showing
                        // anything.
                        ActivityResultContract.SynchronousResult synchronousResult = contract.getSynchronousResult(activity, permissions);
                        if (synchronousResult != null) {
                            // Posting makes the result arrive on the main thread after this method
                            // returns, never during it.
                            new Handler(Looper.getMainLooper()).post(new ComponentActivity.SynchronousResultDispatch(activityRegistry, launchCode, synchronousResult));
                        } else {
                            Intent intent = contract.createIntent(permissions);
                            Bundle options = null;
                            // Extras with no class loader get the activity's, so parcelable extras
                            // can be unpacked.
                            if (intent.getExtras() != null && intent.getExtras().getClassLoader() == null) {
                                intent.setExtrasClassLoader(activity.getClassLoader());
                            }
                            // The options bundle is removed from the intent and passed as start
                            // options instead of as an extra.
                            if (intent.hasExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")) {
                                options = intent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                                intent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                            }
                            if ("androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
                                    .equals(intent.getAction())) {
                                String[] requestedPermissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                                // A missing permissions extra becomes an empty array rather than
                                // null.
                                ActivityCompat.requestPermissions(activity, requestedPermissions == null ? new String[0] : requestedPermissions, launchCode);
                            } else if ("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
                                    .equals(intent.getAction())) {
                                IntentSenderRequest senderRequest = intent.getParcelableExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST");
                                try {
                                    IntentSender intentSender = senderRequest.mIntentSender;
                                    Intent fillInIntent = senderRequest.mFillInIntent;
                                    int flagsMask = senderRequest.mFlagsMask;
                                    int flagsValues = senderRequest.mFlagsValues;
                                    activity.startIntentSenderForResult(intentSender, launchCode, fillInIntent, flagsMask, flagsValues, 0, options);
                                } catch (IntentSender.SendIntentException e) {
                                    // A send failure is posted to the registry as a failed result
                                    // instead of being thrown to the caller.
                                    new Handler(Looper.getMainLooper()).post(new ComponentActivity.SendIntentFailure(activityRegistry, launchCode, e));
                                }
                            } else {
                                // Any other action is started as an ordinary activity-for-result
                                // with the chosen code.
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
        // getActivity can return null for a Fragment host that is detached.
        switch (hostType) {
            case 0:
                return (Context) host;
            default:
                return ((Fragment) host).getActivity();
        }
    }

    @Override
    public final boolean shouldShowRationale(String permission) {
        switch (hostType) {
            case 0:
                return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
            default:
                {
                    FragmentHostCallback fragmentHost = ((Fragment) host).mHost;
                    // Unlike requestPermissions, a null mHost yields false instead of throwing.
                    return fragmentHost != null && fragmentHost.onShouldShowRequestPermissionRationale(permission);
                }
        }
    }
}
