/*
 * Support for Robolectric tests of the app. resetApp clears the statics that would carry state
 * from one test into the next. RankingsServer serves JSON files from a temporary folder over local
 * HTTP and points CategoryStore at them. The builder methods produce the JSON the app parses, and
 * rowTexts reads back what each list row shows. A test resets, connects the server, serves its
 * payloads, starts the app, then polls with idleUntil while background work finishes.
 */
package com.divisionbyzero.livetennis;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.data.CategoryStore;
import app.data.RankingsDataManager;
import app.data.SinglesRankingFragment;
import app.data.TourType;
import app.ratedialog.RateDialogHelper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.billing.Billing;

/**
 * Test helpers: a fresh app state for each test (the app keeps its singletons in statics, which
 * outlive a Robolectric test), a rankings server on localhost that serves the JSON a test writes,
 * and readers of what the ranking list shows.
 */
public final class AppTestSupport {
    /**
     * player() fills each key: keys ending in "Points" get the points argument and the rest get
     * the id. player(3, ..., 500) gives currentRank 3, careerHigh 3 and livePoints 500.
     */
    public static final String[] INT_KEYS = {"careerHigh", "previousWeekPoints", "livePoints", "currentRank",
            "previousWeekRank", "nextWeekRank", "nextLivePoints", "maxLivePoints", "officialNationalRank",
            "liveNationalRank", "previousWeekRacePoints", "currentRaceRank", "nextWeekRaceRank", "racePoints",
            "nextRacePoints", "maxRacePoints", "twoWeeksPoints", "threeWeeksPoints", "fourWeeksPoints", "fiveWeeksPoints"};

    public static void resetApp() {
        // Nulled so the next use builds fresh singletons.
        RankingsDataManager.instance = null;
        CategoryStore.instance = null;
        // Restores the fragment's first-load state.
        SinglesRankingFragment.firstLoad = true;
        RateDialogHelper.dialogReference = new WeakReference<>(null);
        // Each test starts unsubscribed.
        Billing.paid = false;
    }

    /**
     * Runs the main looper until the condition holds, letting background downloads and database
     * tasks finish meanwhile; false after ten seconds.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with 50 ms sleeps gives about ten seconds of waiting.
        for (int i = 0; i < 200; i++) {
            // Runs main-thread tasks already posted, such as CategoryStore's update after a
            // download.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The sleep gives background threads time to finish their work.
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * A player as the rankings server sends it, ranked by its id, with live and race points and
     * the given result texts.
     */
    public static JSONObject player(int id, String name, String country, int points, String... results) throws JSONException {
        // The first name is the text before the first space and the last name is the rest: "Juan
        // Martin Del Potro" gives "Juan" and "Martin Del Potro". A one-word name fills both with
        // that word, since indexOf returns -1 and substring(0) keeps the whole name.
        JSONObject player = new JSONObject().put("id", id).put("uuid", "uuid-" + id)
                .put("firstName", name.split(" ")[0]).put("lastName", name.substring(name.indexOf(' ') + 1))
                .put("birthDate", "1995/06/15").put("countryCode", country);
        for (String key : INT_KEYS) {
            player.put(key, key.endsWith("Points") ? points : id);
        }
        JSONArray resultArray = new JSONArray();
        for (String result : results) {
            // Each result carries only its display text.
            resultArray.put(new JSONObject().put("displayString", result));
        }
        return player.put("results", resultArray).put("scheduled", new JSONArray());
    }

    public static JSONObject tournament(String name, String category) throws JSONException {
        // No alternate names.
        return new JSONObject().put("tournamentName", name).put("tournamentCategory", category)
                .put("alternateNames", new JSONObject());
    }

    public static JSONObject payload(String updateDate, JSONObject... players) throws JSONException {
        JSONArray playerArray = new JSONArray();
        for (JSONObject player : players) {
            playerArray.put(player);
        }
        // Tournament lists are left empty; players appear in argument order.
        return new JSONObject().put("updateDate", updateDate).put("players", playerArray)
                .put("tournamentsActive", new JSONArray()).put("tournamentsScheduled", new JSONArray());
    }

    /**
     * Each row's texts, joined by " | ", as the ranking list's adapter shows them.
     */
    public static List<String> rowTexts(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // getView with no view to reuse builds a fresh view for every row.
        for (int i = 0; i < adapter.getCount(); i++) {
            StringBuilder text = new StringBuilder();
            collectText(adapter.getView(i, null, list), text);
            rows.add(text.toString());
        }
        return rows;
    }

    public static void collectText(View view, StringBuilder text) {
        // INVISIBLE and GONE views are skipped together with their children, so columns removed by
        // RowLayout.reset do not appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so no empty separator appears: "1", "" and "Nadal" give "1 |
        // Nadal".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(text.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        // Children are visited depth-first in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Serves files written with serve() at url().
     */
    public static class RankingsServer {
        public final File folder;
        public final HttpServer server;

        public RankingsServer() throws Exception {
            // Each server gets its own temporary folder.
            folder = Files.createTempDirectory("rankings").toFile();
            // Port 0 lets the system pick a free port, which connect reads back.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", exchange -> {
                // The request path maps onto the folder: "/ATPSingles.json" reads
                // folder/ATPSingles.json.
                File file = new File(folder, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                // A missing file gets 404 with no body. The app's download then throws, and the
                // refresh ends as "No update". Length -1 tells HttpServer that no body follows.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
                // Closing the stream ends the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
        }

        /**
         * Points the app at this server; called after resetApp, before the app starts.
         */
        public void connect() {
            // Replaces any store, so this must follow resetApp. The constructor reads the default
            // URL, so AnalyticsApplication.context must already be set.
            CategoryStore.instance = new CategoryStore();
            // The trailing "/" fits CategoryStore's URL building, which appends the tour name
            // directly.
            CategoryStore.instance.serverUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        }

        public void serve(TourType tour, JSONObject json) throws Exception {
            // Overwrites any earlier payload, so the next refresh gets the new content.
            Files.write(new File(folder, tour.name() + ".json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public void stop() {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
