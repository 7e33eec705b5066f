/*
 * Starts MainActivity under Robolectric and checks the opening ranking list: an update-date row,
 * then a header row. It then checks that the ranking chosen in the navigation persists, because a
 * second activity built afterwards opens with that ranking type in both the activity and its
 * SinglesRankingFragment.
 */
package com.divisionbyzero.livetennis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.data.EventCategory;
import app.data.SinglesRankingFragment;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        AppTestSupport.resetApp();
    }

    @Test
    public void startShowsRankingWithUpdateDateAndHeaderRows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the main looper lets work posted during startup fill the list before it is
        // read.
        ShadowLooper.idleMainLooper();
        ObservableListView list = activity.findViewById(R.id.singles_list);
        ListAdapter adapter = list.getAdapter();
        // Only the two leading rows exist, the update date at position 0 and the column header at
        // 1, with no player rows.
        assertEquals(2, adapter.getCount());
        TextView updateDate = adapter.getView(0, null, list).findViewById(R.id.updateDateLabel);
        assertTrue(updateDate.getText().toString().startsWith(activity.getString(R.string.last_update)));
        View header = adapter.getView(1, null, list);
        assertEquals(activity.getString(R.string.header_player), ((TextView) header.findViewById(R.id.player_name)).getText().toString());

        // the ranking chosen is the one the next start opens
        MainActivity.selectNavigationItem(activity, MainActivity.RANKING_ITEM_ID + EventCategory.WTARaceSingles.ordinal());
        // Navigation ids are RANKING_ITEM_ID plus the category's ordinal; the new activity must
        // read the stored choice instead of its default.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(EventCategory.WTARaceSingles, restarted.rankingType);
        SinglesRankingFragment ranking = (SinglesRankingFragment) restarted.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(EventCategory.WTARaceSingles, ranking.rankingType);
    }
}
