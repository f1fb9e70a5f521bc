/*
 * Hosts the navigation drawer and toolbar, and starts scanning once the needed permissions are
 * held. onCreate links the navigation controller to the action bar and the drawer's NavigationView
 * and stores the AppBarConfiguration. onSupportNavigateUp then uses that configuration to open the
 * drawer, navigate up the back stack, or relaunch the task at a parent destination. Two permission
 * methods, each for one range of Android versions, request permissions through EasyPermissions and
 * start the scan on scanListener once all are granted.
 */
package com.quavofen.weight_car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationViewDestinationListener;
import androidx.navigation.ui.NavigationViewItemListener;

import com.google.android.material.navigation.NavigationView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import scan.BleScanner;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by onSupportNavigateUp for the top-level ids and the drawer, so up
     * navigation depends on onCreate having run.
     */
    public AppBarConfiguration appBarConfig;
    public NavController navController;
    /**
     * May be null, in which case the permission methods skip the scan; when set it must be a
     * BleScanner, since both methods cast it to one.
     */
    public ScanListener scanListener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.scale_pad_logo);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // At these destinations the up button opens the drawer instead of navigating up.
        int[] topLevelIds = {
                R.id.nav_home,
                R.id.nav_gallery,
                R.id.nav_slideshow,
                R.id.nav_tools,
                R.id.nav_about};
        HashSet<Integer> ids = new HashSet<>();
        for (int id : topLevelIds) {
            ids.add(id);
        }
        appBarConfig = new AppBarConfiguration(ids, drawer);
        NavController navController = Navigation.findNavController(this);
        // Keeps the action bar title and up button in step with each new destination, using the
        // top-level ids.
        navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, appBarConfig));
        // Selecting a drawer item navigates through the controller.
        navigationView.setNavigationItemSelectedListener(new NavigationViewItemListener(navController, navigationView));
        // The destination listener holds the NavigationView only through a weak reference, so the
        // listener alone does not keep the view alive.
        WeakReference<NavigationView> weakReference = new WeakReference<>(navigationView);
        navController.addOnDestinationChangedListener(new NavigationViewDestinationListener(weakReference, navController));

        // Kept on the activity, but onSupportNavigateUp() fetches the controller again through Navigation.findNavController.
        this.navController = navController;
    }

    /**
     * Opens the drawer at a top-level destination and otherwise navigates up. When the back stack
     * holds one plain destination, it instead restarts the task with a deep link to the parent,
     * and it falls back to the superclass when nothing moved.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this);
        DrawerLayout drawer = appBarConfig.mOpenableLayout;
        NavDestination destination = navController.getCurrentDestination();
        Set<Integer> topLevelIds = appBarConfig.mTopLevelDestinations;
        // At a top-level destination the up button opens the drawer
        if (drawer != null) {
            // The walk follows the parent chain, so a destination nested inside a top-level graph
            // also opens the drawer; with no drawer in the configuration this step is skipped.
            while (destination != null) {
                if (topLevelIds.contains(destination.mId)) {
                    View drawerView = drawer.findDrawerWithGravity(Gravity.START);
                    if (drawerView == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity "
                                + DrawerLayout.gravityToString(Gravity.START));
                    }
                    drawer.openDrawer(drawerView);
                    return true;
                }
                destination = destination.mParent;
            }
        }
        // Example: a back stack of the root graph and home counts 1, while root, home and a detail
        // screen count 2 and take the plain navigateUp branch.
        int entryCount = 0;
        // Entries whose destination is a NavGraph are not counted, so only plain destinations add to
        // the total.
        for (NavBackStackEntry entry : navController.mBackStack) {
            if (!(entry.mDestination instanceof NavGraph)) {
                entryCount++;
            }
        }
        boolean navigated = false;
        if (entryCount == 1) {
            // Only one destination is left: restart the task at the nearest parent it is not the start of
            NavDestination current = navController.getCurrentDestination();
            NavGraph parent = current.mParent;
            // Each pass moves one level up. If the climb runs off the root, nothing is launched
            // and super.onSupportNavigateUp() decides.
            while (parent != null && parent.mStartDestId == current.mId) {
                // Example: if current is the start of nested graph G and G is the start of the
                // root, the loop moves to G, then to the root, and parent ends as null.
                current = parent;
                parent = current.mParent;
            }
            if (parent != null) {
                Context context = navController.mContext;
                Intent intent;
                // Inside an activity the same activity class is relaunched; otherwise the
                // package's launch intent is used, or an empty intent when there is none.
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // The new task replaces the current one rather than stacking on top of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                NavGraph graph = navController.mGraph;
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                int parentId = parent.mId;
                ArrayDeque<NavDestination> candidates = new ArrayDeque<>();
                candidates.add(graph);
                NavDestination target = null;
                // Breadth-first search for the parent id. It descends only into graphs and
                // stops at the first match.
                while (!candidates.isEmpty() && target == null) {
                    NavDestination candidate = candidates.poll();
                    if (candidate.mId == parentId) {
                        target = candidate;
                    } else if (candidate instanceof NavGraph) {
                        Iterator<NavDestination> children = ((NavGraph) candidate).iterator();
                        while (children.hasNext()) {
                            candidates.add(children.next());
                        }
                    }
                }
                if (target == null) {
                    String name = NavDestination.getDisplayName(context, parentId);
                    throw new IllegalArgumentException("navigation destination " + name
                            + " is unknown to this NavController");
                }
                // The ids lead from the root graph down to the parent destination.
                intent.putExtra("android-support-nav:controller:deepLinkIds", target.buildDeepLinkIds());
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                TaskStackBuilder taskStack = new TaskStackBuilder(context);
                taskStack.addNextIntent(new Intent(intent));
                // Every intent in the built stack carries the original intent as an extra.
                for (int i = 0; i < taskStack.mIntents.size(); i++) {
                    taskStack.mIntents.get(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStack.startActivities();
                // The hosting activity is finished after the new task starts, if the controller
                // holds one.
                Activity activity = navController.mActivity;
                if (activity != null) {
                    activity.finish();
                }
                navigated = true;
            }
        } else {
            navigated = navController.navigateUp();
        }
        // super.onSupportNavigateUp runs only when neither the drawer nor navigation handled the
        // press.
        return navigated || super.onSupportNavigateUp();
    }

    /**
     * Both permission checks share one request code, so a grant runs both; each acts only on the
     * Android versions it is for.
     */
    @AfterPermissionGranted(EasyPermissions.REQUEST_CODE)
    public void checkPermissionThenScanAfterS(){
        // Below Android 12 (S) this method does nothing and the other method handles the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        // From Android 12 on, the Bluetooth connect and scan permissions are requested together
        // with location.
        String[] perms = {"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADMIN"};
        // If any permission is missing, EasyPermissions asks with the rationale text. After a full
        // grant, the annotated methods run again and reach the scan branch.
        if(!EasyPermissions.hasPermissions(this, perms)){
            EasyPermissions.requestPermissions(this, getString(R.string.location_rationale), perms);
        }
        else{
            if(scanListener != null){
                ((BleScanner) scanListener).startScan();
            }
        }
    }

    @AfterPermissionGranted(EasyPermissions.REQUEST_CODE)
    public void checkPermissionThenScanBeforeS(){
        // From Android 12 on this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }
        // Before Android 12 only the two location permissions are requested.
        String [] perms = {"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"};
        if(!EasyPermissions.hasPermissions(this, perms)){
            EasyPermissions.requestPermissions(this, getString(R.string.location_rationale), perms);
        }
        else{
            if(scanListener != null){
                ((BleScanner) scanListener).startScan();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the results to EasyPermissions is what runs the @AfterPermissionGranted methods
        // once every requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Has no members; the activity uses it only as the type of scanListener, which is cast to
     * BleScanner before scanning.
     */
    public interface ScanListener{

    }

}
