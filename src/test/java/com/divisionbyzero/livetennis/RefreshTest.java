/*
 * Robolectric tests of the ranking screen's refresh, run against a local
 * AppTestSupport.RankingsServer that serves one JSON payload per TourType. A test serves payloads,
 * calls refresh(), then checks the list rows and what RankingsDataManager's database kept. The
 * first refresh() builds the activity and later calls reuse it, so changing the server's answer
 * between refreshes scripts a sequence of updates. The payload's updateDate decides whether stored
 * players are replaced, and a broken or missing payload must leave them in place.
 */
package com.divisionbyzero.livetennis;

import static com.divisionbyzero.livetennis.AppTestSupport.idleUntil;
import static com.divisionbyzero.livetennis.AppTestSupport.payload;
import static com.divisionbyzero.livetennis.AppTestSupport.player;
import static com.divisionbyzero.livetennis.AppTestSupport.rowTexts;
import static com.divisionbyzero.livetennis.AppTestSupport.tournament;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.RankingsDataManager;
import app.data.SinglesRankingFragment;
import app.data.TourType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshTest {
    public AppTestSupport.RankingsServer server;
    /**
     * Null until the first refresh(), which uses that to choose between building the activity and
     * pulling the list.
     */
    public MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetApp();
        server = new AppTestSupport.RankingsServer();
        server.connect();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    public SinglesRankingFragment ranking() {
        // Looked up on each call because selecting another navigation item puts a new fragment in
        // the container, and a kept reference would point at the old screen.
        return (SinglesRankingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public String listText() {
        return String.join("\n", rowTexts(ranking().listView));
    }

    /**
     * Starts the app, or pulls the list, and waits until the spinner stops.
     */
    public void refresh() throws Exception {
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else {
            // Setting the spinner first mimics the swipe gesture. Without it the wait below could
            // pass at once, before onRefresh's load had begun, because isRefreshing would already
            // be false.
            ranking().swipeRefreshLayout.setRefreshing(true);
            ranking().onRefresh();
        }
        // The null check covers a first start whose view is not made yet. Asserting idleUntil's
        // result makes a timeout fail the test instead of reading a stale list.
        assertTrue(idleUntil(() -> ranking().swipeRefreshLayout != null && !ranking().swipeRefreshLayout.isRefreshing()));
    }

    @Test
    public void refreshStoresTheToursAndShowsTheirPlayers() throws Exception {
        JSONObject singles = payload("2026-12-01T10:00:00Z",
                player(1, "Ann Lee", "ESP", 5000, "Paris W"),
                player(2, "Bo Kim", "ARG", 4000, "Lost in R16"));
        // These top-level keys are read back below through getRaceCut, getScheduledTournamentDates
        // and the stored scheduled tournaments.
        singles.put("raceCut", 4500).put("totalPlayersToDisplay", 100);
        singles.put("tournamentsActive", new JSONArray().put(tournament("Paris", "ATP_1000")));
        singles.put("tournamentsScheduled", new JSONArray().put(tournament("Rome", "ATP_500")));
        singles.put("scheduledTournamentDates", new JSONArray().put(new JSONObject().put("tournamentScheduleDate", "Jan 5")));
        server.serve(TourType.ATPSingles, singles);
        JSONObject doubles = payload("2026-12-01T10:00:00Z",
                player(3, "Cy Ray", "FRA", 900), player(4, "Di Su", "ITA", 800));
        doubles.put("teams", new JSONArray().put(new JSONObject().put("player1Id", 3).put("player2Id", 4)
                .put("resultPlayer", player(1, "Ray Su", "FRA", 1700, "Turin W"))));
        server.serve(TourType.ATPDoubles, doubles);

        refresh();
        String text = listText();
        assertTrue(text, text.contains("Ann Lee") && text.contains("Bo Kim"));
        RankingsDataManager manager = RankingsDataManager.getInstance();
        assertEquals(4500, manager.database.getRaceCut(TourType.ATPSingles));
        assertEquals("Jan 5", manager.database.getScheduledTournamentDates(TourType.ATPSingles).get(0));
        assertEquals("Rome", manager.database.atpSinglesData.scheduledTournaments.get(0).name);

        // the same updateDate again: "No update", and the stored players stay
        server.serve(TourType.ATPSingles, payload("2026-12-01T10:00:00Z", player(5, "Ed Fox", "GER", 100)));
        refresh();
        assertTrue(listText().contains("Ann Lee"));

        // a newer updateDate replaces them, also with a teams array, which singles have no table for
        server.serve(TourType.ATPSingles, payload("2026-12-02T10:00:00Z", player(5, "Ed Fox", "GER", 100)).put("teams", new JSONArray()));
        refresh();
        text = listText();
        assertTrue(text, text.contains("Ed Fox") && !text.contains("Ann Lee"));

        // the doubles tour, pulled on its race list: one row holds the team's two players
        MainActivity.selectNavigationItem(activity, MainActivity.RANKING_ITEM_ID + app.data.EventCategory.ATPRaceDoubles.ordinal());
        idleUntil(() -> ranking().listView != null);
        refresh();
        List<String> rows = rowTexts(ranking().listView);
        assertEquals(3, rows.size());
        assertTrue(rows.get(2), rows.get(2).contains("Cy Ray") && rows.get(2).contains("Di Su"));
    }

    @Test
    public void aPlayerMissingARequiredKeyIsLeftOut() throws Exception {
        JSONObject broken = player(2, "Bo Kim", "ARG", 4000);
        // Only this player lacks careerHigh, and the test expects that entry to be dropped while
        // the rest of the payload is still stored.
        broken.remove("careerHigh");
        server.serve(TourType.ATPSingles, payload("2026-12-01T10:00:00Z", player(1, "Ann Lee", "ESP", 5000), broken));
        refresh();
        String text = listText();
        assertTrue(text, text.contains("Ann Lee"));
        assertFalse(text, text.contains("Bo Kim"));
    }

    @Test
    public void aFailedUpdateKeepsTheStoredPlayers() throws Exception {
        server.serve(TourType.ATPSingles, payload("2026-12-01T10:00:00Z", player(1, "Ann Lee", "ESP", 5000)));
        refresh();
        JSONObject withoutTournaments = payload("2026-12-03T10:00:00Z", player(5, "Ed Fox", "GER", 100));
        // The updateDate is newer, so this payload would replace the stored players. Without
        // tournamentsActive the test expects the whole update to be refused, unlike a player's
        // missing key, which drops only that player.
        withoutTournaments.remove("tournamentsActive");
        server.serve(TourType.ATPSingles, withoutTournaments);
        refresh();
        String text = listText();
        assertTrue(text, text.contains("Ann Lee") && !text.contains("Ed Fox"));
        // and so does a failed download
        server.stop();
        // With the server stopped the download fails, yet refresh() still asserts that the spinner
        // stops.
        refresh();
        assertTrue(listText().contains("Ann Lee"));
    }
}
