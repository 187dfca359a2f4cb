/*
 * Drives a first run from the launcher intent: the welcome screen, then the guide, then the main
 * screen, whose five bottom tabs are selected in turn. After each tab, exactly one visible
 * fragment must carry the expected class name and the screen must show the tab's title.
 */
package com.br.soltatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.br.soltatix.activity.GuideActivity;
import com.br.soltatix.activity.MainActivity;
import com.br.soltatix.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app started from its launcher intent reaches the main screen, whose five tabs show their pages. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainScreenAndEachTabShowsItsPage() {
        // A fresh seed with no stored login, so the launcher opens WelcomeActivity under the app's
        // MyApp application.
        Activity welcome = AppHost.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(welcome.getApplication() instanceof MyApp);
        // Runs the main looper for 4.5 seconds before reading which activity the welcome screen
        // started.
        AppHost.settle(4500);

        Activity guide = AppHost.next();
        assertTrue("first run shows the guide", guide instanceof GuideActivity);
        // Skipping the guide must start MainActivity, which next() then creates.
        guide.findViewById(R.id.guide_skip).performClick();
        Activity main = AppHost.next();
        assertTrue(main instanceof MainActivity);

        // pages and titles line up by index with the tab positions 0 to 4.
        String[] pages = {"SyFragment", "NewsFragment", "ShareListFragment", "KfFragment", "MeFragment"};
        String[] titles = {"首页", "消息", "分享", "客服", "我的"};
        BottomNavigationBar tabs = (BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar_container);
        for (int i = 0; i < pages.length; i++) {
            tabs.selectTab(i);
            AppHost.settle(300);
            // The visible list's toString with brackets removed must equal one name: [SyFragment]
            // gives SyFragment, while two visible pages give "A, B" and fail.
            assertEquals(pages[i], visiblePages((FragmentActivity) main).toString().replaceAll("[\\[\\]]", ""));
            assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains(titles[i]));
        }
    }

    /**
     * Simple class names of fragments that are currently visible, skipping null entries from the
     * fragment manager.
     */
    private static List<String> visiblePages(FragmentActivity activity) {
        List<String> visible = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                visible.add(fragment.getClass().getSimpleName());
            }
        }
        return visible;
    }
}
