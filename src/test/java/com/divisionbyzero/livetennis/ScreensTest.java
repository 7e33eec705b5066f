/*
 * Robolectric tests of the live scores, language and video screens, of the locale rules behind the
 * scores URL, and of the pause at a video's end second. No server answers here: setUp points a
 * fresh CategoryStore at localhost port 1, and load() passes ranking JSON straight to
 * CategoryStore.update. Screens open through MainActivity.selectNavigationItem, with the main
 * looper idled so the fragment transaction has run before the container is read. Language tests
 * change the static default Locale and LocaleManager.appLocale, which tearDown restores.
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
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.CategoryStore;
import app.data.EventCategory;
import app.data.LiveScoresFragment;
import app.data.LocaleManager;
import app.data.PlayerViewHolder;
import app.data.RankingsDataManager;
import app.data.SinglesRankingFragment;
import app.data.TourType;
import app.data.YouTubeFragment;
import app.data.YouTubeListener;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    public final Locale device = Locale.getDefault();
    public MainActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        // The shared instance is replaced before any activity starts, so the first load that
        // start() triggers uses the serverUrl set below.
        CategoryStore.instance = new CategoryStore();
        CategoryStore.instance.serverUrl = "http://localhost:1/"; // the first load finds nothing
        // A static flag set before every test. The video test expects a play icon on a result that
        // carries a ytVideoId.
        MainActivity.videosEnabled = true;
    }

    @After
    public void tearDown() {
        Locale.setDefault(device);
        LocaleManager.appLocale = null;
    }

    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs whatever setup() left queued on the main looper, so the first screen is in
        // place before a test reads the container.
        ShadowLooper.idleMainLooper();
    }

    public Fragment open(int menuItemId) {
        MainActivity.selectNavigationItem(activity, menuItemId);
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public SinglesRankingFragment ranking() {
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Gives null instead of throwing while another fragment is shown, so load()'s polling
        // predicate can wait through the change.
        return screen instanceof SinglesRankingFragment ? (SinglesRankingFragment) screen : null;
    }

    /** Stores an ATP singles payload, as a refresh would, and waits until the list shows text. */
    public ListView load(JSONObject json, String text) throws Exception {
        // No network is used: the JSON goes straight to update, and the wait polls until the shown
        // ranking rows contain text. On a timeout, that text is the assertion message.
        new CategoryStore().update(TourType.ATPSingles, json);
        assertTrue(text, idleUntil(() -> ranking() != null && ranking().listView != null
                && String.join("\n", rowTexts(ranking().listView)).contains(text)));
        return ranking().listView;
    }

    public static boolean hasPlayIcon(TextView column) {
        // True only for styled text with exactly one ImageSpan over the whole column. A plain
        // String, or a column with two icons, gives false.
        return column.getText() instanceof Spanned
                && ((Spanned) column.getText()).getSpans(0, column.length(), ImageSpan.class).length == 1;
    }

    public void assertScrollingTogglesTheActionBar(ObservableScrollViewCallbacks screen) {
        // UP comes first so that DOWN has to show a bar that was hidden. The looper is idled after
        // each event before the bar is read.
        screen.onUpOrCancelMotionEvent(ScrollState.UP);
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSupportActionBar().isShowing());
        screen.onUpOrCancelMotionEvent(ScrollState.DOWN);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    /** The rows whose selection mark shows. */
    public List<Integer> markedRows(ListView list) {
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row for every position, so rows the
            // ListView has not laid out are checked as well.
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.row_selected).getVisibility() == View.VISIBLE) {
                marked.add(i);
            }
        }
        return marked;
    }

    /** A YouTubePlayer that records the calls the listener makes. */
    public static YouTubePlayer recordingPlayer(List<String> calls) {
        return (YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(), new Class<?>[] {YouTubePlayer.class},
                (proxy, method, args) -> {
                    // Each call is logged as its name plus its arguments, so loadVideo with vid42
                    // and 30f reads "loadVideo [vid42, 30.0]". Methods returning boolean answer
                    // true and all others answer null.
                    calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return method.getReturnType() == boolean.class ? true : null;
                });
    }

    @Test
    public void liveScoresLoadAndReloadTheScoresPageAndScrollingHidesTheActionBar() {
        start();
        LiveScoresFragment scores = (LiveScoresFragment) open(R.id.nav_live_scores);
        String url = LocaleManager.getInstance().getScoresUrl();
        assertEquals(url, shadowOf(scores.webView).getLastLoadedUrl());
        // After the click, the last loaded URL must be the scores URL again, so a tap reloads the
        // scores page after the user has navigated away from it.
        scores.webView.loadUrl("https://scores.example/match/1"); // a link followed in the page
        scores.webView.performClick();
        assertEquals(url, shadowOf(scores.webView).getLastLoadedUrl());
        assertScrollingTogglesTheActionBar(scores);
        assertScrollingTogglesTheActionBar((SinglesRankingFragment) open(MainActivity.RANKING_ITEM_ID + EventCategory.ATPSingles.ordinal()));
    }

    @Test
    public void theChosenLanguageIsStoredAppliedAndFollowedUntilTheDefaultEntry() throws Exception {
        start();
        open(R.id.nav_language);
        ListView languages = activity.findViewById(R.id.language_picker_listview);
        assertEquals(12, languages.getAdapter().getCount());
        assertEquals(Arrays.asList(0), markedRows(languages));
        languages.performItemClick(null, 4, 0); // Français
        assertEquals("fr", LocaleManager.getInstance().getPreference("PREFERRED_LANGUAGE_KEY"));
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("https://scores.example/scores-fr", LocaleManager.getInstance().getScoresUrl());

        // a refresh localizes the results and tournament names
        open(MainActivity.RANKING_ITEM_ID + EventCategory.ATPSingles.ordinal());
        JSONObject rolandGarros = tournament("Roland Garros", "GRAND_SLAM");
        rolandGarros.getJSONObject("alternateNames").put("fr", "Internationaux de France").put("de", "French Open");
        JSONObject json = payload("2026-06-08T10:00:00Z", player(1, "Ann Lee", "ESP", 5000, "Roland Garros W"));
        json.put("tournamentsActive", new JSONArray().put(rolandGarros));
        // The result text names the tournament, and the list shows the tournament's French
        // alternate name in its place, so "Roland Garros W" becomes "Internationaux de France W".
        load(json, "Internationaux de France W");
        assertEquals("Internationaux de France",
                RankingsDataManager.getInstance().database.getRankingData(TourType.ATPSingles).tournaments.get(0).translatedName);

        // the next start applies the stored language again, and the language screen marks it
        Locale.setDefault(device);
        ((AnalyticsApplication) RuntimeEnvironment.getApplication()).onCreate();
        // The default was set back to the device locale before the application's onCreate reran,
        // so French here shows that start-up reapplies the stored preference.
        assertEquals("fr", Locale.getDefault().getLanguage());
        start();
        open(R.id.nav_language);
        languages = activity.findViewById(R.id.language_picker_listview);
        assertEquals(Arrays.asList(4), markedRows(languages));

        languages.performItemClick(null, 0, 0); // the device's language
        // Picking row 0 clears the stored choice, and the default locale and the activity's
        // configuration go back to the device locale.
        assertEquals("", LocaleManager.getInstance().getPreference("PREFERRED_LANGUAGE_KEY"));
        assertEquals(device, Locale.getDefault());
        assertEquals(device, activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals(Arrays.asList(0), markedRows(languages));
    }

    @Test
    public void aResultWithAVideoPlaysItFromItsStartToItsEndSecond() throws Exception {
        start();
        JSONObject ann = player(1, "Ann Lee", "ESP", 5000, "Paris W");
        ann.getJSONArray("results").getJSONObject(0).put("ytVideoId", "vid42").put("videoStartSeconds", 30).put("videoEndSeconds", 95);
        ListView list = load(payload("2026-06-08T10:00:00Z", ann), "Ann Lee");
        List<String> rows = rowTexts(list);
        int row = 0;
        // Other rows can come before the player's row, so the row is found by its text rather than
        // assumed to be first.
        while (!rows.get(row).contains("Ann Lee")) {
            row++;
        }
        PlayerViewHolder holder = (PlayerViewHolder) list.getAdapter().getView(row, null, list).getTag();
        // The icon may be on either column, so the test clicks whichever column carries it.
        TextView resultColumn = hasPlayIcon(holder.currentTournamentView) ? holder.currentTournamentView : holder.previousTournamentsView;
        assertTrue("play icon", hasPlayIcon(resultColumn));
        assertTrue(resultColumn.getText().toString().startsWith("Paris W"));

        resultColumn.performClick();
        ShadowLooper.idleMainLooper();
        YouTubeFragment video = (YouTubeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The click replaces the ranking screen with a YouTubeFragment whose arguments carry the
        // result's video id, start second and end second.
        assertEquals("vid42", video.getArguments().getString("ARG_YOUTUBE_VIDEO_ID"));
        assertEquals(30, video.getArguments().getInt("ARG_YOUTUBE_VIDEO_START_SECONDS"));
        assertEquals(95, video.getArguments().getInt("ARG_YOUTUBE_VIDEO_END_SECONDS"));

        // the web player would report these; the listener answers them
        List<String> calls = new ArrayList<>();
        YouTubePlayer player = recordingPlayer(calls);
        YouTubeListener listener = new YouTubeListener(video);
        listener.onReady(player);
        listener.onCurrentSecond(player, 94.5f);
        // onReady loads the video at its start second, 30. A second of 94.5 is below the end of 95
        // and makes no call, while 95 reaches the end and pauses.
        listener.onCurrentSecond(player, 95f);
        // the screen is resumed, so the library loads (plays) rather than only cues the video
        assertEquals(Arrays.asList("loadVideo [vid42, 30.0]", "pause"), calls);
    }

    @Test
    public void languageCodeAndScoresUrlPerLocale() {
        // Each case is a language tag, the expected language code and the scores URL suffix.
        // Swedish falls back to en. Mainland Chinese maps to zh-Hans, and Taiwan, Hong Kong and
        // Macau map to zh-Hant. An explicit script, as in zh-Hans-TW, wins over the region.
        String[][] cases = {
            {"en-US", "en", ""}, {"fr-CA", "fr", "-fr"}, {"pt-BR", "pt", "-pt"}, {"sv-SE", "en", ""},
            {"zh-CN", "zh-Hans", ""}, {"zh-TW", "zh-Hant", ""}, {"zh-HK", "zh-Hant", ""}, {"zh-MO", "zh-Hant", ""},
            {"zh-Hant", "zh-Hant", ""}, {"zh-Hans-TW", "zh-Hans", ""},
        };
        for (String[] c : cases) {
            Locale.setDefault(Locale.forLanguageTag(c[0]));
            assertEquals(c[0], c[1], LocaleManager.getInstance().getLanguageCode());
            // Of these cases only French and Portuguese add a suffix. English and both Chinese
            // scripts get the bare URL.
            assertEquals(c[0], "https://scores.example/scores" + c[2], LocaleManager.getInstance().getScoresUrl());
        }
        // a stored choice wins over the device's language
        LocaleManager.getInstance().setPreference("PREFERRED_LANGUAGE_KEY", "de");
        assertEquals("https://scores.example/scores-de", LocaleManager.getInstance().getScoresUrl());
        LocaleManager.getInstance().setPreference("PREFERRED_LANGUAGE_KEY", "zh-Hant");
        assertEquals("https://scores.example/scores", LocaleManager.getInstance().getScoresUrl());
    }

    @Test
    public void theEndSecondPausesOnceAndNeverWithoutAnEnd() {
        for (int endSeconds : new int[] {95, 0}) {
            YouTubeFragment video = new YouTubeFragment();
            video.endSeconds = endSeconds;
            List<String> calls = new ArrayList<>();
            YouTubePlayer player = recordingPlayer(calls);
            YouTubeListener listener = new YouTubeListener(video);
            // Every second from 96 on is at or past 95, yet the expected log holds one pause, and
            // with an end of 0 none of them pauses. onReady is never called, so no loadVideo is
            // logged.
            for (float second : new float[] {0f, 94.9f, 96f, 97f, 95f, 300f}) {
                listener.onCurrentSecond(player, second);
            }
            assertEquals(String.valueOf(endSeconds), endSeconds > 0 ? Arrays.asList("pause") : Arrays.asList(), calls);
        }
    }
}
