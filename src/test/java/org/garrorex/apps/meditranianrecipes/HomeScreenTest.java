package org.garrorex.apps.meditranianrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startsWithAllRecipes() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        ListView list = (ListView) home.findViewById(R.id.listView);
        assertEquals(20, list.getAdapter().getCount());
    }
}
