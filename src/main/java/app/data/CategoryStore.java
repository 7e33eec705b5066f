/*
 * Downloads a tour's rankings JSON on one background thread and hands the parsed result back to
 * the main thread. There, RankingsDataManager either stores it or sends its "No update" broadcast.
 * refresh builds the URL and queues the download, download does the blocking HTTP read, and update
 * runs on the main looper through the handler. The single-thread executor runs refreshes of
 * several tours one after another, never at once.
 */
package app.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Starts the refresh of a tour: its JSON is downloaded off the main thread from the rankings
 * server (R.string.rankings_server_url, then the tour's name and ".json"), and RankingsDataManager
 * takes it from there on the main thread.
 */
public class CategoryStore {
    /**
     * Left null here; the shared store is assigned by its users, and tests replace it with one
     * pointed at a local server.
     */
    public static CategoryStore instance = null;

    /**
     * Read when the store is constructed, so AnalyticsApplication.context must already be set. It
     * is not final, so tests can redirect it.
     */
    public String serverUrl = AnalyticsApplication.context.getString(R.string.rankings_server_url);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void refresh(final TourType tourType) {
        final String url = serverUrl + tourType.name() + ".json";
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    json = new JSONObject(download(url));
                } catch (Exception e) {
                    Log.d("REFRESH", "Could not download " + url + ": " + e);
                }
                // Copied into a final local so the main-thread Runnable can capture it.
                final JSONObject result = json;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        update(tourType, result);
                    }
                });
            }
        });
    }

    /**
     * A failed download, like an unchanged timestamp, ends in "No update" and keeps the stored
     * data.
     */
    public void update(TourType tourType, JSONObject json) {
        RankingsDataManager manager = RankingsDataManager.getInstance();
        if (json != null && manager.hasTimestampChanged(tourType, json)) {
            manager.saveRankingsMetadata(tourType, json);
            manager.updateDatabase(tourType, json);
        } else {
            manager.sendNoUpdateBroadcast();
        }
    }

    public static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds to connect and thirty to read; either timeout throws and ends as a failed
        // download.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Stops when read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on failure alike, so no connection stays open.
            connection.disconnect();
        }
    }
}
