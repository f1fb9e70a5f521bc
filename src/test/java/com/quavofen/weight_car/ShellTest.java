/*
 * Checks the shell around the screens: it starts on Home with the toolbar as action bar, a drawer
 * pick switches screen, checks the item and closes the drawer, the toolbar's up button opens the
 * drawer, Back on Calibrate returns to Home, toolbar menu items reach the current screen, and
 * About shows the view model's text. With the DrawerLayout used here an open drawer is VISIBLE and
 * a closed one GONE, which is what the drawer tests check.
 */
package com.quavofen.weight_car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.quavofen.weight_car.ui.history.HistoryFragment;
import com.quavofen.weight_car.ui.home.HomeFragment;
import com.quavofen.weight_car.ui.share.AboutFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shareui.ShareViewModel;

public class ShellTest extends AppTest {
    @Test
    public void opensAtHomeWithToolbarAsActionBar() {
        launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(activity.fragmentManager.fragments.get(0) instanceof HomeFragment);
        assertEquals("Home", toolbar.getTitle().toString());
        assertNotNull(toolbar.getLogo());
        // getActionBar is non-null because setSupportActionBar hands the toolbar to setActionBar.
        assertNotNull(activity.getActionBar());
    }

    @Test
    public void drawerPickOpensScreenChecksItemAndCloses() {
        launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View drawerView = drawer.findDrawerWithGravity(Gravity.START);
        // The drawer is opened first so that GONE afterwards proves the pick closed it.
        drawer.openDrawer(drawerView);
        assertTrue(open(R.id.nav_tools) instanceof HistoryFragment);
        assertEquals("History", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(((NavigationView) drawerView).menu.findItem(R.id.nav_tools).isChecked());
        assertEquals(View.GONE, drawerView.getVisibility());
    }

    @Test
    public void upButtonOpensDrawerOnTopLevelScreen() {
        launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton child is clicked, since the navigation button is not looked up by
            // id.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        View drawerView = ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).findDrawerWithGravity(Gravity.START);
        assertEquals(View.VISIBLE, drawerView.getVisibility());
    }

    @Test
    public void calibrateBackReturnsToPreviousScreen() {
        launch();
        open(R.id.nav_slideshow);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.fragmentManager.fragments.get(0) instanceof HomeFragment);
        assertEquals("Home", activity.getTitle().toString());
    }

    @Test
    public void screenMenuItemsReachTheScreen() {
        launch();
        open(R.id.nav_tools);
        MenuItem clear = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_clear_history);
        assertNotNull(clear);
        // A true result and a new dialog show the clear item reached the History screen.
        assertTrue(activity.onOptionsItemSelected(clear));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aboutShowsTheViewModelText() {
        launch();
        AboutFragment about = open(R.id.nav_about);
        // A fresh ShareViewModel gives the expected text, so the screen must show the model's
        // initial value.
        assertEquals(new ShareViewModel().text.value, ((TextView) activity.findViewById(R.id.text_share)).getText().toString());
        assertTrue(about.shareViewModel != null);
    }
}
