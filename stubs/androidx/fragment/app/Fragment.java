// Stand-in for androidx's Fragment: the lifecycle its host (FragmentManager) drives.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelStore;

import java.util.UUID;

public class Fragment {
    /** Set by each lifecycle call that reaches this class. */
    public boolean mCalled;
    public LayoutInflater mLayoutInflater;
    public FragmentHostCallback mHost;
    public boolean mHidden;
    /** Added to its host. */
    public boolean mAdded;
    public boolean mHasMenu;
    /** This fragment's unique key. */
    public String mWho = UUID.randomUUID().toString();
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    /**
     * androidx also passes a saved-state Bundle; this stub's onCreateView takes only the inflater
     * and container.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void onResume() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public FragmentActivity getActivity() {
        return mHost == null ? null : (FragmentActivity) mHost.mContext;
    }

    public Context getContext() {
        return getActivity();
    }

    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return mLayoutInflater = getActivity().getLayoutInflater();
    }

    /**
     * With no host this fails with a NullPointerException; androidx throws IllegalStateException.
     */
    public FragmentManager getParentFragmentManager() {
        return getActivity().fragmentManager;
    }
}
