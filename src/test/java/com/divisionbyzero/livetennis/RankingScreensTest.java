/*
 * Drives the ranking screens end to end and also checks PlayerDatabase's row logic directly.
 * load() pushes the same three-player payload into each of the first four tours through
 * CategoryStore.update and waits for each write; start() then builds MainActivity and waits for
 * the screen's refresh to finish. Tests pick ranking types and filters through menu clicks, then
 * read rows back from the list adapter as text, colours, icons and highlight styles.
 * PlayerDatabase is a shared singleton reached through db(); the last tests call its row-style and
 * filter methods without an activity.
 */
package com.divisionbyzero.livetennis;

import static app.data.EventCategory.*;
import static app.data.PlayerFilter.*;
import static app.data.RowType.*;
import static com.divisionbyzero.livetennis.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import app.data.*;

import com.google.android.material.tabs.TabLayout;

import common.ranking.RankingTypes;

import java.time.LocalDate;
import java.util.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RankingScreensTest {
    /**
     * names() finds players by searching each row's text for these exact strings, so a row holding
     * a pair yields two names.
     */
    static final String JOSE = "José Ruiz", BO = "Bo Kim", CY = "Cy Ray";
    RankingsServer server;
    MainActivity activity;
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        resetApp();
        server = new RankingsServer();
        server.connect(); // no file: the first load's refresh ends in "No update"
    }

    @After
    public void tearDown() {
        server.stop();
        if (controller != null) controller.destroy(); // its receiver would take the next test's broadcasts
        AnalyticsApplication.applyLanguage(""); // the device's language
        // Cleared together with the language, so that a locale chosen in one test does not carry
        // into the next.
        LocaleManager.appLocale = null;
    }

    /** Each ranking's points differ, so a row shows which one it is. */
    static JSONObject p(int id, String name, String country, int points, int age, String... results) throws Exception {
        // birthDate is the date exactly age years ago, written as yyyy/MM/dd from LocalDate's ISO
        // form. The other point fields add 1 to 5 to the base, so 5000 gives race 5001, previous
        // week 5002, ITF 5003, next-gen race 5004 and five weeks 5005, the values showEveryRanking
        // expects for each ranking.
        return player(id, name, country, points, results).put("birthDate", LocalDate.now().minusYears(age).toString().replace('-', '/'))
                .put("racePoints", points + 1).put("previousWeekPoints", points + 2).put("itfPoints", points + 3)
                .put("nextGenRacePoints", points + 4).put("fiveWeeksPoints", points + 5);
    }

    static JSONObject team(int id1, int id2, JSONObject result) throws Exception {
        // A doubles pair given by two player ids; its resultPlayer is the entry placed in
        // visiblePlayers for the pair's row, as the row-style test checks.
        return new JSONObject().put("player1Id", id1).put("player2Id", id2).put("resultPlayer", result);
    }

    /** Every tour: José plays Paris and is due in Madrid, Bo won Rome, Cy played nothing; cuts at 4500. */
    static void load() throws Exception {
        // Only the first four TourType values are loaded; the 4500 cut falls between JOSE's 5001
        // race points and BO's 4001, so the race cut row sits after JOSE.
        for (TourType tour : Arrays.copyOf(TourType.values(), 4)) {
            JSONObject json = payload("2026-12-01T10:00:00Z",
                    p(1, JOSE, "ESP", 5000, 19, "Paris QF").put("scheduled", new JSONArray().put(new JSONObject().put("tournamentName", "Madrid"))),
                    p(2, BO, "ARG", 4000, 35, "Rome W"), p(3, CY, "FRA", 3000, 30))
                    .put("raceCut", 4500).put("nextGenRaceCut", 4500)
                    .put("tournamentsActive", new JSONArray().put(tournament("Paris", "ATP_1000")).put(tournament("Rome", "ATP_500").put("alternateNames", new JSONObject().put("ru", "Рим"))))
                    .put("tournamentsScheduled", new JSONArray().put(tournament("Madrid", "GRAND_SLAM").put("alternateNames", new JSONObject().put("ru", "Мадрид"))));
            if (tour.name().contains("Doubles")) { // the last team names a player the tour lacks
                json.put("teams", new JSONArray().put(team(1, 2, p(1, "A", "ESP", 5000, 20, "Paris QF")))
                        .put(team(2, 3, p(2, "B", "ARG", 4000, 20, "Rome W"))).put(team(2, 99, p(3, "C", "ARG", 4800, 20))));
            }
            CategoryStore.instance.update(tour, json); // the app's own path after a download
            // The update finishes asynchronously; the stored timestamp appearing marks it done,
            // and assertTrue fails the test if idleUntil reports that it never did.
            assertTrue(idleUntil(() -> !db().getPreference(tour, "DB_TIMESTAMP_KEY").isEmpty()));
        }
    }

    static PlayerDatabase db() {
        return RankingsDataManager.getInstance().database;
    }

    void start() throws Exception {
        load();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits for the screen's swipe refresh to exist and finish, so that the rows read
        // afterwards come from load().
        assertTrue(idleUntil(() -> screen().swipeRefreshLayout != null && !screen().swipeRefreshLayout.isRefreshing()));
    }

    SinglesRankingFragment screen() {
        return (SinglesRankingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Chooses a ranking type or a filter in the menu. */
    void show(Enum<?> item) {
        // Filters and ranking types share one menu, with ids offset from FILTER_ITEM_ID or
        // RANKING_ITEM_ID by the enum's ordinal; clickMenuItem returns false when no item matched,
        // which fails the assert.
        assertTrue(shadowOf(activity).clickMenuItem((item instanceof PlayerFilter ? MainActivity.FILTER_ITEM_ID : MainActivity.RANKING_ITEM_ID) + item.ordinal()));
        // Idling applies the new filter or ranking before any rows are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T find(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        find(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        // Rows are scanned in list order and a name is added once for each row it appears in, so
        // pairs of JOSE with BO and of BO with CY give JOSE, BO, BO, CY.
        for (String row : rowTexts(screen().listView)) {
            for (String name : new String[] {JOSE, BO, CY}) if (row.contains(name)) names.add(name);
        }
        return names;
    }

    View row(int position) {
        // Builds a fresh row without a recycled view, so the result reflects the adapter's current
        // data.
        return screen().listView.getAdapter().getView(position, null, screen().listView);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int icon(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    boolean highlighted(View view) {
        TextView name = view instanceof TextView ? (TextView) view : view.findViewById(R.id.player_name);
        // A name counts as highlighted only with both the highlight colour and a bold typeface;
        // passing a TextView directly lets pair rows test each of their two names.
        return name.getCurrentTextColor() == activity.getColor(R.color.playerHighlightStyle) && name.getTypeface() != null
                && name.getTypeface().getStyle() == Typeface.BOLD;
    }

    @Test
    public void job3EveryRankingShowsItsRowsOnPhoneAndTablet() throws Exception {
        start();
        // Phone layouts report a density scale of 2/3; after the large qualifier is added, the
        // tablet layouts report 1.
        showEveryRanking(2.0 / 3.0);
        RuntimeEnvironment.setQualifiers("+large");
        showEveryRanking(1.0); // the _tablet layouts
    }

    void showEveryRanking(double scale) {
        for (EventCategory category : EventCategory.values()) {
            if (category == EventCategory.Unknown) continue;
            show(category);
            String name = category.name();
            TourType tour = RankingTypes.tourTypeFor(category);
            // pairs covers race doubles only, while cut covers every race ranking, doubles
            // included; pairs is tested first when the expected colours are chosen.
            boolean wta = tour.name().startsWith("WTA"), pairs = name.contains("RaceDoubles"), cut = name.contains("Race");
            List<String> rows = rowTexts(screen().listView);
            assertEquals(scale, ((PlayerRowAdapter) screen().listView.getAdapter()).densityScale, 1e-9);
            assertEquals(activity.getString(R.string.last_update) + RankingsDataManager.getInstance().getStoredTimestamp(tour), rows.get(0));
            assertEquals(activity.getString(wta ? R.string.header_player_woman : R.string.header_player),
                    text(row(1), R.id.player_name));
            // The order of the tests matters: a name containing both NextGen and Race expects
            // 5004, because NextGen is tested before cut.
            String shown = name.contains("Schedule") ? "Madrid" : name.contains("Forecast") ? "5005" : name.contains("Official") ? "5002"
                    : name.startsWith("ITF") ? "5003" : name.contains("NextGen") ? "5004" : cut ? "5001" : "5000";
            assertTrue(name, rows.get(2).contains(JOSE) && rows.get(2).contains(shown));
            // In race doubles the first pair row holds JOSE and BO, and the second one, after the
            // cut row, holds BO and CY with 4001 race points; the team that names player 99 is not
            // listed.
            if (pairs) assertTrue(rows.get(2).contains(BO) && rows.get(4).matches(".*Bo Kim.*4001.*Cy Ray.*"));
            // In every race ranking row 3 is the cut row, and its text is the manager's cut label
            // for the category.
            if (cut) assertEquals(RankingsDataManager.getInstance().getCutLabel(category), rows.get(3));
            int w = R.color.white, h = wta ? R.color.wtaLightColor : R.color.atpLightColor, on = R.color.onOdd, red = R.color.onRed,
                    odd = R.color.offOdd, even = R.color.offEven; // stripes: played or not; forecast and schedule plain
            // Expected backgrounds: white update date, the tour's light header colour, JOSE on the
            // played stripe, the red cut row in race rankings, and the rest on unplayed stripes;
            // forecast and schedule use unplayed stripes only. The array length also fixes the row
            // count at 5 or 6.
            int[] colors = pairs ? new int[] {w, h, on, red, odd} : cut ? new int[] {w, h, on, red, odd, even}
                    : name.matches(".*(Forecast|Schedule)") ? new int[] {w, h, odd, even, odd} : new int[] {w, h, on, odd, even};
            assertEquals(name, colors.length, rows.size());
            for (int i = 0; i < colors.length; i++) {
                // Each background is a ColorDrawable, compared by its resolved colour value.
                assertEquals(name + i, activity.getColor(colors[i]), ((ColorDrawable) row(i).getBackground()).getColor());
            }
        }
    }

    SearchView search() {
        return find(R.id.searchView);
    }

    @Test
    public void job4PlayerNameSearchFiltersAndIsKeptForTheTour() throws Exception {
        start();
        show(Player_Name);
        assertTrue(search().isShown());
        // A lower-case query without the accent still matches JOSE, so the match ignores both case
        // and accents.
        search().setQuery("jose", false);
        assertEquals(asList(JOSE), names());
        // Another ranking of the same tour keeps the query.
        show(ATPRaceSingles);
        assertEquals("jose", search().getQuery().toString());
        assertEquals(asList(JOSE), names());
        show(WTASingles); // another tour, its own query
        assertEquals("", search().getQuery().toString());
        assertEquals(asList(JOSE, BO, CY), names());
        show(ATPRaceDoubles); // all pairs stay listed while typing
        // With the query cy, JOSE's pair is still listed, and BO appears twice, once for each
        // pair.
        search().setQuery("cy", false);
        assertEquals(asList(JOSE, BO, BO, CY), names());
    }

    @Test
    public void job5TournamentTabsFilterAndKeepTheChoice() throws Exception {
        start();
        show(Tournament);
        TabLayout tabs = find(R.id.tournament_filter_tab);
        // Three tabs: the two active tournaments in payload order, then the scheduled one, each
        // with its category icon.
        assertTrue(tabs.isShown() && tabs.getTabCount() == 3);
        int[] icons = {R.drawable.icon_category_atp_1000, R.drawable.icon_category_atp_500, R.drawable.icon_category_grandslam};
        for (int i = 0; i < 3; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals("Paris Rome Madrid".split(" ")[i], text(tab, R.id.tab_text));
            assertEquals(icons[i], icon(tab, android.R.id.icon));
        }
        // The first tab, Paris, is selected on opening, which leaves only JOSE, whose result is
        // there.
        assertEquals(asList(JOSE), names());
        tabs.getTabAt(1).select();
        assertEquals(asList(BO), names());
        show(ATPSingles);
        // The tab position chosen in one ATP ranking carries over to another.
        assertEquals(1, ((TabLayout) find(R.id.tournament_filter_tab)).getSelectedTabPosition());
        assertEquals(asList(BO), names());
        show(ATPSinglesSchedule); // tabs of the scheduled tournaments
        assertEquals(1, ((TabLayout) find(R.id.tournament_filter_tab)).getTabCount());
        // JOSE is listed under Madrid because of his scheduled entry.
        assertEquals(asList(JOSE), names());
    }

    @Test
    public void job5TabsShowKeepAndFilterByTheChosenLanguagesNames() throws Exception {
        AnalyticsApplication.applyLanguage("ru"); // chosen before the refresh
        start();
        show(Tournament);
        TabLayout tabs = find(R.id.tournament_filter_tab);
        // The Rome tab shows the payload's ru alternate name.
        assertEquals("Рим", text(tabs.getTabAt(1).getCustomView(), R.id.tab_text));
        tabs.getTabAt(1).select();
        // Filtering by a tab still works when its label is the alternate name.
        assertEquals(asList(BO), names());
        show(ATPSingles);
        assertEquals(1, ((TabLayout) find(R.id.tournament_filter_tab)).getSelectedTabPosition());
        assertEquals(asList(BO), names());
        show(ATPSinglesSchedule);
        assertEquals("Мадрид", text(((TabLayout) find(R.id.tournament_filter_tab)).getTabAt(0).getCustomView(), R.id.tab_text));
        assertEquals(asList(JOSE), names());
    }

    @Test
    public void job6StatusAndAgeFiltersKeepTheirPlayers() throws Exception {
        start();
        PlayerFilter[] filters = {Still_Qualified, Eliminated, Not_Playing, Under21, Over30};
        // Expected players follow the fixture: JOSE is aged 19 with a Paris result, BO is 35 with
        // a Rome result, and CY is 30 with none, so Over30 keeps someone who is exactly 30.
        List<?>[] kept = {asList(JOSE), asList(BO), asList(CY), asList(JOSE), asList(BO, CY)};
        for (int i = 0; i < filters.length; i++) {
            show(filters[i]);
            // The filter's name as the message tells which filter failed.
            assertEquals(filters[i].name(), kept[i], names());
        }
    }

    String favourites() {
        // Favourites are a single comma-separated preference string stored under ATPSingles.
        return db().getPreference(TourType.ATPSingles, "FAVOURITE_PLAYERS_KEY");
    }

    @Test
    public void job7FavouritesAreEditedSavedListedAndHighlighted() throws Exception {
        start();
        show(Favourite);
        assertEquals(asList(), names());
        click(R.id.update_favourite_players_button); // all players, a toggle on each row
        ToggleButton button = find(R.id.update_favourite_players_button);
        assertTrue(button.isShown() && button.isChecked());
        assertEquals(asList(JOSE, BO, CY), names());
        // The row views are built now and clicked later; after the two leading rows, rows 2 to 4
        // are JOSE, BO and CY.
        View jose = row(2), bo = row(3);
        assertEquals(View.VISIBLE, jose.findViewById(R.id.favourite_button).getVisibility());
        jose.findViewById(R.id.favourite_button).performClick();
        // Each toggle adds an id at the end and a second toggle removes it, whether it comes from
        // the row's favourite button or from a tap on the whole row.
        assertEquals("uuid-1", favourites());
        bo.performClick(); // a tap on the row
        assertEquals("uuid-1,uuid-2", favourites());
        bo.findViewById(R.id.favourite_button).performClick();
        assertEquals("uuid-1", favourites());
        row(4).performClick();
        assertEquals("uuid-1,uuid-3", favourites());

        click(R.id.update_favourite_players_button); // back to the favourites
        assertTrue(find(R.id.update_favourite_players_button).isShown());
        // Leaving edit mode lists only the stored favourites, JOSE and CY.
        assertEquals(asList(JOSE, CY), names());
        show(All);
        // On the All list the favourite JOSE is highlighted and BO is not.
        assertTrue(highlighted(row(2)) && !highlighted(row(3)));
        show(ATPRaceDoubles); // the pair Bo Kim / Cy Ray
        // Favourites stored under ATPSingles also mark the race doubles pair, but only its second
        // name, CY.
        assertFalse(highlighted(row(4).findViewById(R.id.player_name)));
        assertTrue(highlighted(row(4).findViewById(R.id.player_name_2)));
    }

    /**
     * An instance field, so it starts empty in each test; every openPicker call appends all rows
     * again, and indexOf still finds the first occurrence.
     */
    List<String> countries = new ArrayList<>();

    /** Opens the country picker, checks each country's flag and gives the marked rows. */
    List<Integer> openPicker() {
        click(R.id.update_preferred_country_button);
        ListView picker = find(R.id.country_code_picker_listview);
        assertTrue(picker.isShown());
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < picker.getAdapter().getCount(); i++) {
            View country = picker.getAdapter().getView(i, null, picker);
            countries.add(text(country, R.id.row_title));
            assertNotNull(((ImageView) country.findViewById(R.id.row_icon)).getDrawable());
            if (country.findViewById(R.id.row_selected).getVisibility() == View.VISIBLE) marked.add(i);
        }
        return marked;
    }

    @Test
    public void job8PreferredCountryIsPickedHighlightedAndFiltered() throws Exception {
        start();
        show(PreferredCountry);
        // With no country stored, only the first row, the no-country entry, is marked.
        assertEquals(asList(0), openPicker());
        assertEquals(activity.getString(R.string.no_country), countries.get(0));
        int spain = countries.indexOf("Spain");
        ListView picker = find(R.id.country_code_picker_listview);
        assertEquals(R.drawable.flag_esp, icon(picker.getAdapter().getView(spain, null, picker), R.id.row_icon));
        // A click on the item at that position stores the country's code.
        picker.performItemClick(null, spain, 0);
        assertEquals("ESP", db().getPreferredCountry());

        click(R.id.update_preferred_country_button); // done
        // The filter keeps players of the stored country, and only JOSE is ESP.
        assertEquals(asList(JOSE), names());
        // Reopening the picker marks the chosen row, so the choice is read back from storage.
        assertEquals(asList(spain), openPicker());
        show(All);
        // Players from the preferred country are highlighted on the All list too.
        assertTrue(highlighted(row(2)) && !highlighted(row(3)));
    }

    /**
     * A player is on a played stripe when currentResult holds a result and on an unplayed one when
     * it is a dash.
     */
    static Player played(boolean on, int racePoints) {
        Player player = new Player();
        player.currentResult = on ? "Paris QF" : "-";
        player.racePoints = racePoints;
        return player;
    }

    @Test
    public void rowStylesStripeByPlayAndTheCutRowLinesUpWithPlayersAndPairs() throws Exception {
        PlayerDatabase db = db();
        ArrayList<Player> players = new ArrayList<>(asList(played(true, 900), played(true, 800), played(false, 700), played(false, 600), played(true, 500)));
        ArrayList<RowType> styles = db.buildRowStyles(players);
        // Odd and Even follow the position, starting at 0 as odd, while On and Off follow whether
        // the player played, so the fifth player is OnOdd again after two unplayed rows.
        assertEquals(asList(OnOdd, OnEven, OffOdd, OffEven, OnOdd), styles);
        db.addRaceCutMarker(players, styles, 0); // no cut: no row
        // A cut of 750 inserts a Red style between the 800 and 700 players, together with a player
        // carrying 750 race points. addPlaceholderRows then puts UpdateDate and Header in front;
        // players and styles grow together, so indexes stay aligned.
        db.addRaceCutMarker(players, styles, 750);
        db.addPlaceholderRows(players, styles);
        assertEquals(asList(UpdateDate, Header, OnOdd, OnEven, Red, OffOdd, OffEven, OnOdd), styles);
        // Index 4 is the inserted cut player: two placeholder rows come first, then the two
        // players above the cut.
        assertEquals(750, players.get(4).racePoints);
        assertEquals(styles.size(), players.size());

        ArrayList<Player> many = new ArrayList<>(Collections.nCopies(20, played(true, 1000)));
        ArrayList<RowType> manyStyles = db.buildRowStyles(many);
        db.addRaceCutMarker(many, manyStyles, 1000); // twenty at or above the cut: no row
        assertFalse(manyStyles.contains(Red));

        // Without a style list, getRowStyle works from the position alone: 0 and 1 are the leading
        // rows, and from 2 on the styles alternate, starting with OffOdd.
        db.rowStyles = null; // no list: update date, header, then plain stripes
        assertEquals(asList(UpdateDate, Header, OffOdd, OffEven, OffOdd), asList(db.getRowStyle(0), db.getRowStyle(1),
                db.getRowStyle(2), db.getRowStyle(3), db.getRowStyle(4)));
        db.rowStyles = styles;
        // A position past the end gives Unknown instead of throwing.
        assertEquals(RowType.Unknown, db.getRowStyle(styles.size()));

        load(); // race pairs: a pair and its row player share the style and the place
        // Filtering race doubles rebuilds rowStyles and visiblePlayers from the two listed pairs
        // and the cut, leaving out the team that names player 99.
        db.applyFilter(ATPRaceDoubles, All);
        assertEquals(asList(UpdateDate, Header, OnOdd, Red, OffOdd), db.rowStyles);
        assertEquals(5, db.visiblePlayers.size());
        // Each pair's resultPlayer is the same object as its visible row, so a pair and its row
        // share one index.
        for (int i : new int[] {2, 4}) assertSame(db.visiblePlayers.get(i), db.getPairAt(i, ATPRaceDoubles).resultPlayer);
        // The cut row is also a pair, and its first player carries the 4500 cut as race points.
        assertEquals(4500, db.getPairAt(3, ATPRaceDoubles).player1.racePoints);
        assertEquals(4500, db.visiblePlayers.get(3).racePoints);
    }

    @Test
    public void filtersCompareAgeAsTextAndMatchFavouritesAndCountryExactly() {
        // Four players are added straight to the live list, so neither load nor an activity is
        // involved.
        for (String age : new String[] {"9", "20.5", "21", "30"}) {
            Player player = played(false, 0);
            player.ageText = age;
            player.fullName = "Age " + age;
            player.uuid = "u" + age;
            // Only the 21-year-old gets a lower-case code, which the country filter does not
            // match.
            player.countryCode = age.equals("21") ? "esp" : "ESP";
            db().getRankingData(TourType.ATPSingles).livePlayers.add(player);
        }
        assertEquals(asList("Age 20.5"), filtered(Under21)); // "9" sorts after "21"
        // Over30 also compares ages as text: 9 sorts after 30, and 30 itself is kept.
        assertEquals(asList("Age 9", "Age 30"), filtered(Over30));
        // Spaces around the comma do not stop u9 and u30 from matching.
        db().setPreference(TourType.ATPSingles, "FAVOURITE_PLAYERS_KEY", "u9 , u30");
        assertEquals(asList("Age 9", "Age 30"), filtered(Favourite));
        assertEquals(asList(), filtered(PreferredCountry)); // none stored: nobody
        db().setPreferredCountry("ESP");
        // Country codes match case-exactly: ESP keeps ages 9, 20.5 and 30 but not the player
        // stored as esp.
        assertEquals(asList("Age 9", "Age 20.5", "Age 30"), filtered(PreferredCountry));
        // None of these players played, so the first real row is OffOdd.
        assertEquals(asList(UpdateDate, Header, OffOdd), db().rowStyles.subList(0, 3));
    }

    /** The names a filter keeps; the list starts with one update-date and one header row. */
    static List<String> filtered(PlayerFilter filter) {
        db().applyFilter(ATPSingles, filter);
        List<String> names = new ArrayList<>();
        // Placeholder rows have empty names, so they are skipped; the size check below proves
        // there are exactly two of them.
        for (Player player : db().visiblePlayers) if (!player.fullName.isEmpty()) names.add(player.fullName);
        assertEquals(names.size() + 2, db().visiblePlayers.size());
        return names;
    }
}
