package com.br.soltatix;

import android.app.Activity;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app from its launcher under Robolectric, lets the splash timer run, and
 * prints each screen it reaches, then each tab of the main screen (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = AppHost.launch();
        System.out.println("screen: " + AppHost.describe(screen));
        AppHost.settle(4500);
        // Follows screens until MainActivity or none. A screen with guide_skip is skipped like a
        // user would.
        while ((screen = next(screen)) != null && !screen.getClass().getSimpleName().equals("MainActivity")) {
            System.out.println("screen: " + AppHost.describe(screen));
            View start = screen.findViewById(R.id.guide_skip);
            if (start != null) {
                start.performClick();
            }
        }
        // A launch that never reaches the main screen ends after printing the screens it did
        // reach.
        if (screen == null) {
            return;
        }
        BottomNavigationBar tabs = (BottomNavigationBar) screen.findViewById(R.id.bottom_navigation_bar_container);
        for (int i = 0; i < 5; i++) {
            tabs.selectTab(i);
            // 500 ms, longer than AppStartTest, gives each page time to load before its texts are
            // printed.
            AppHost.settle(500);
            System.out.println("screen: " + AppHost.describe(screen) + " (tab " + i + ")");
        }
    }

    private static Activity next(Activity current) {
        Activity next = AppHost.next();
        if (next != null) {
            System.out.println("  -> " + next.getClass().getSimpleName());
        }
        return next;
    }
}
