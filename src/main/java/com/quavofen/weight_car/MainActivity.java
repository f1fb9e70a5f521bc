package com.quavofen.weight_car;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;

import scan.BleScanner;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import r0.g_2;
import r0.h_2;
import r0.h_2$a;
import r0.m_2;

import u0.d_2;

public class MainActivity extends AppCompatActivity {

    public u0.c appBarConfig;
    public r0.e_2 navController;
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
        appBarConfig = new u0.c(ids, drawer);
        r0.e_2 navController = m_2.a(this);
        navController.a(new u0.b_2(this, appBarConfig));
        navigationView.setNavigationItemSelectedListener(new d_2(navController, navigationView));
        // Held through a WeakReference so the listener does not keep the navigation view alive.
        WeakReference weakReference = new WeakReference<NavigationView>(navigationView);
        navController.a(new u0.e_2(weakReference, navController));

        // Kept on the activity, but onSupportNavigateUp() fetches the controller again through m_2.a.
        this.navController = navController;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        r0.e_2 navController = m_2.a(this);
        DrawerLayout drawer = appBarConfig.b;
        g_2 destination = navController.d();
        Set<Integer> topLevelIds = appBarConfig.a;
        // At a top-level destination the up button opens the drawer
        if (drawer != null) {
            // The walk covers the current destination and all of its parents. A screen nested
            // under a top-level id therefore also opens the drawer.
            while (destination != null) {
                if (topLevelIds.contains(destination.d)) {
                    View drawerView = drawer.findDrawerWithGravity(Gravity.START);
                    if (drawerView == null) {
                        throw new IllegalArgumentException("No drawer view found with gravity "
                                + DrawerLayout.gravityToString(Gravity.START));
                    }
                    drawer.openDrawer(drawerView);
                    return true;
                }
                destination = destination.c;
            }
        }
        int entryCount = 0;
        // Entries whose destination is an h_2 are not counted, so only plain destinations add to
        // the total.
        for (r0.d_2 entry : (ArrayDeque<r0.d_2>) navController.h) {
            if (!(entry.a instanceof h_2)) {
                entryCount++;
            }
        }
        boolean navigated = false;
        if (entryCount == 1) {
            // Only one destination is left: restart the task at the nearest parent it is not the start of
            g_2 current = navController.d();
            h_2 parent = current.c;
            // Each pass moves one level up. If the climb runs off the root, nothing is launched
            // and super.onSupportNavigateUp() decides.
            while (parent != null && parent.l == current.d) {
                current = parent;
                parent = current.c;
            }
            if (parent != null) {
                Context context = navController.a;
                Intent intent;
                // From an activity, the intent relaunches the same class. Otherwise it uses the
                // package launch intent, or an empty intent when there is none.
                if (context instanceof Activity) {
                    intent = new Intent(context, context.getClass());
                } else {
                    intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    if (intent == null) {
                        intent = new Intent();
                    }
                }
                // These flags replace the current task, so the rebuilt stack is the only one left.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                h_2 graph = navController.d;
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                }
                int parentId = parent.d;
                ArrayDeque<g_2> candidates = new ArrayDeque<>();
                candidates.add(graph);
                g_2 target = null;
                // Breadth-first search for the parent id. It descends only into h_2 graphs and
                // stops at the first match.
                while (!candidates.isEmpty() && target == null) {
                    g_2 candidate = candidates.poll();
                    if (candidate.d == parentId) {
                        target = candidate;
                    } else if (candidate instanceof h_2) {
                        h_2$a children = new h_2$a((h_2) candidate);
                        while (children.hasNext()) {
                            candidates.add((g_2) children.next());
                        }
                    }
                }
                if (target == null) {
                    String name = g_2.d(context, parentId);
                    throw new IllegalArgumentException("navigation destination " + name
                            + " is unknown to this NavController");
                }
                // The target's deep link ids must be non-null, or the check below throws.
                intent.putExtra("android-support-nav:controller:deepLinkIds", target.b());
                if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                    throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                }
                TaskStackBuilder taskStack = new TaskStackBuilder(context);
                taskStack.addNextIntent(new Intent(intent));
                // Every intent on the stack also carries the original intent.
                for (int i = 0; i < taskStack.mIntents.size(); i++) {
                    taskStack.mIntents.get(i).putExtra("android-support-nav:controller:deepLinkIntent", intent);
                }
                taskStack.startActivities();
                Activity activity = navController.b;
                if (activity != null) {
                    // The old activity is finished only after the new task has been started.
                    activity.finish();
                }
                navigated = true;
            }
        } else {
            navigated = navController.g();
        }
        return navigated || super.onSupportNavigateUp();
    }

    /**
     * Both permission checks share request code 1001, so a grant runs both; each acts only on the
     * Android versions it is for.
     */
    @z2.a_2(1001)
    public void checkPermissionThenScanAfterS(){
        if (Build.VERSION.SDK_INT < 31) {
            return;
        }
        // From Android 12, Bluetooth scan and connect are runtime permissions, so they are checked
        // together with location.
        String[] perms = {"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADMIN"};
        if(!z2.c.a(this, perms)){
            z2.c.c(this, getString(R.string.location_rationale), perms);
        }
        else{
            // The listener must be a BleScanner, or this cast throws. A null listener means no
            // scan is started.
            if(scanListener != null){
                ((BleScanner) scanListener).startScan();
            }
        }
    }

    @z2.a_2(1001)
    public void checkPermissionThenScanBeforeS(){
        if (Build.VERSION.SDK_INT >= 31) {
            return;
        }
        String [] perms = {"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"};
        if(!z2.c.a(this, perms)){
            z2.c.c(this, getString(R.string.location_rationale), perms);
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
        z2.c.b(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public interface ScanListener{

    }

}
