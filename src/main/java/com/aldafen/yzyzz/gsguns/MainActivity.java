package com.aldafen.yzyzz.gsguns;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher screen: the action bar's two tabs, the first showing Tab1Fragment and the second
 * Tab2Fragment. Each tab keeps its one fragment, so its press count goes on across tab switches.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        addTab(bar, R.string.tab1, new Tab1Fragment());
        addTab(bar, R.string.tab2, new Tab2Fragment());
    }

    private void addTab(ActionBar bar, int label, final Fragment fragment) {
        bar.addTab(bar.newTab().setText(label).setTabListener(new ActionBar.TabListener() {
            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                ft.replace(android.R.id.content, fragment);
            }

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }
        }));
    }
}
