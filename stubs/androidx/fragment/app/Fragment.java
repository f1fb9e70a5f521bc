// Stand-in for androidx's Fragment: the lifecycle its host (x_2) drives, under the minified names the app calls.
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
    public boolean E;
    public LayoutInflater L;
    public FragmentHostCallback t_2;
    /** Hidden. */
    public boolean z;
    /** Added to its host. */
    public boolean l;
    /** Has an options menu. */
    public boolean C;
    /** Who: this fragment's unique key. */
    public String f = UUID.randomUUID().toString();
    public final ViewModelStore viewModelStore = new ViewModelStore();

    /** onCreate */
    public void y(Bundle savedInstanceState) {
        E = true;
    }

    /** onCreateView */
    public View A(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated */
    public void J(View view) {
    }

    /** onResume */
    public void H() {
        E = true;
    }

    /** onDestroyView */
    public void B() {
        E = true;
    }

    /** onCreateOptionsMenu */
    public void z(Menu menu, MenuInflater inflater) {
    }

    /** onOptionsItemSelected */
    public boolean F(MenuItem item) {
        return false;
    }

    public FragmentActivity g() {
        return t_2 == null ? null : (FragmentActivity) t_2.c;
    }

    public Context j() {
        return g();
    }

    public ViewModelStore e() {
        return viewModelStore;
    }

    /** onGetLayoutInflater */
    public LayoutInflater N(Bundle savedInstanceState) {
        return L = g().getLayoutInflater();
    }

    public x_2 n() {
        return g().fragmentManager;
    }
}
