package com.valtedor.news.view_layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuSectionAdapter;

import com.valtedor.news.view_layer.home.activities.MainActivity;
import com.valtedor.news.view_layer.start.StartActivity;

import nl.sentongo.brazil_noticias_mais.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.RuntimeEnvironment;
import android.app.Application;

import testing.AppTest;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Before
    public void startServer() {
        server();
    }

    /** Starts the app as its launcher does and returns the home screen it opens, loaded. */
    static MainActivity startApp() throws Exception {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(start.get().isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        RecyclerView home = main.findViewById(R.id.rv_main);
        await(() -> main.progressLayout.getVisibility() == View.GONE
                && ((MenuSectionAdapter) home.getAdapter()).sourceAdapter.getItemCount() > 0
                && ((MenuSectionAdapter) home.getAdapter()).menuAdapter.getItemCount() > 0);
        return main;
    }

    @Test
    public void firstStartRegistersAndShowsTheServersCategoriesAndFeaturedSources() throws Exception {
        MainActivity main = startApp();
        MenuSectionAdapter adapter = (MenuSectionAdapter) ((RecyclerView) main.findViewById(R.id.rv_main)).getAdapter();
        assertEquals(1, server().users.size());
        assertEquals(8, adapter.menuAdapter.getItemCount());
        assertEquals(2, adapter.sourceAdapter.getItemCount());
    }
}
