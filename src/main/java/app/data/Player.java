/*
 * Builds one ranking row from a JSON object. The constructor first resets defaults, reads the name
 * through parseName, normalises the birth date and country code, then reads the required integers
 * and the optional next-gen and ITF values. It then walks the results and scheduled arrays, and
 * every displayed text passes through localizeResult. The replacements and cache maps come from
 * the caller, so a translation computed for one player can be reused for the next. The first
 * exception stops parsing and leaves invalid set.
 */
package app.data;

import android.util.Log;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ranking row parsed from JSON. If parsing fails partway, the fields already read are kept and
 * invalid is set.
 */
public class Player
{
    public Boolean resultPlayerOnly;
    /**
     * Null until the first result that carries a video id, so readers must check for null.
     */
    public ArrayList<MatchVideo> matchVideos;
    public int  playerId;
    public String raceStatus;
    public String nextGenRaceStatus;
    public String uuid, firstName, lastName, fullName, rankChangeText, ageText, livePointsText, nextWeekRankText, nextLivePointsText, maxLivePointsText;
    public Date   birthDate;
    public String countryCode;
    public int    currentRank, previousWeekRank, nextWeekRank;
    public int    officialNationalRank, liveNationalRank;
    public int    careerHigh, itfCareerHigh;
    public int    livePoints, previousWeekPoints, maxLivePoints, nextLivePoints;
    public int    liveNextGenPoints;
    public int    racePoints, previousWeekRacePoints, maxRacePoints;
    public int    currentRaceRank, nextWeekRaceRank, nextRacePoints;
    public int    nextGenRacePoints, previousWeekNextGenRacePoints, maxNextGenRacePoints;
    public int    currentNextGenRaceRank, nextWeekNextGenRaceRank, nextNextGenRacePoints;
    public int    itfPoints, previousWeekITFPoints, maxITFPoints;
    public int    currentITFRank, nextWeekITFRank, nextITFPoints;
    public int    twoWeeksPoints;
    public int    threeWeeksPoints;
    public int    fourWeeksPoints;
    public int    fiveWeeksPoints;
    public String currentResult, firstResult, secondResult, thirdResult, fourthResult, fifthResult;
    public int    currentTournamentCount, previousTournamentCount;
    public String previousResults;
    public String nextTournament, secondTournament, thirdTournament, fourthTournament;
    public int    rowId;
    /**
     * Set true by initDefaults and cleared only when the JSON constructor runs to completion. The
     * no-argument constructor therefore yields an invalid row.
     */
    public Boolean invalid;

    public Player() {
        this.initDefaults();
    }

    public Player(final JSONObject playerJson, final HashMap<String, String> replacements, final HashMap<String, String> cache, final String language) {
        this.initDefaults();
        boolean parsed;
        try {
            // Optional; when absent, uuid stays "" from initDefaults.
            if (playerJson.has("uuid")) {
                this.uuid = playerJson.getString("uuid");
            }
            this.parseName(playerJson, language);
            // Required key. Any text not exactly 10 characters long is replaced by a fixed date
            // instead of failing. A 10-character text in another layout still makes the parse
            // throw and marks the row invalid.
            String birthDateText = playerJson.getString("birthDate");
            if (birthDateText.length() != 10) {
                birthDateText = "1990/01/01";
            }
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            this.birthDate = new Date();
            this.birthDate = sdf.parse(birthDateText);
            this.countryCode = playerJson.getString("countryCode");
            // Paraguay's PRY becomes PAR. TPE or TWN is chosen by language: zh-Hans shows TPE and
            // every other language shows TWN.
            if (this.countryCode.equals("PRY")) {
                this.countryCode = "PAR";
            }
            else if (this.countryCode.equals("TPE") || this.countryCode.equals("TWN")) {
                if (language.equals("zh-Hans")) {
                    this.countryCode = "TPE";
                }
                else {
                    this.countryCode = "TWN";
                }
            }
            this.careerHigh = playerJson.getInt("careerHigh");
            // 9999 stands in when itfCH is absent.
            this.itfCareerHigh = 9999;
            if (playerJson.has("itfCH")) {
                this.itfCareerHigh = playerJson.getInt("itfCH");
            }
            // getInt throws when a key is missing or not numeric. From here on, each such key is
            // required, and a failure keeps only the fields set before it.
            this.previousWeekPoints = playerJson.getInt("previousWeekPoints");
            this.livePoints = playerJson.getInt("livePoints");
            this.currentRank = playerJson.getInt("currentRank");
            this.previousWeekRank = playerJson.getInt("previousWeekRank");
            this.nextWeekRank = playerJson.getInt("nextWeekRank");
            this.nextLivePoints = playerJson.getInt("nextLivePoints");
            this.maxLivePoints = playerJson.getInt("maxLivePoints");
            this.officialNationalRank = playerJson.getInt("officialNationalRank");
            this.liveNationalRank = playerJson.getInt("liveNationalRank");
            this.previousWeekRacePoints = playerJson.getInt("previousWeekRacePoints");
            this.currentRaceRank = playerJson.getInt("currentRaceRank");
            this.nextWeekRaceRank = playerJson.getInt("nextWeekRaceRank");
            this.racePoints = playerJson.getInt("racePoints");
            this.nextRacePoints = playerJson.getInt("nextRacePoints");
            this.maxRacePoints = playerJson.getInt("maxRacePoints");
            // Optional next-gen values start at 0 and are overwritten only when their key is
            // present.
            this.previousWeekNextGenRacePoints = 0;
            this.currentNextGenRaceRank = 0;
            this.nextWeekNextGenRaceRank = 0;
            this.nextGenRacePoints = 0;
            this.nextNextGenRacePoints = 0;
            this.maxNextGenRacePoints = 0;
            if (playerJson.has("previousWeekNextGenRacePoints")) {
                this.previousWeekNextGenRacePoints = playerJson.getInt("previousWeekNextGenRacePoints");
            }
            if (playerJson.has("currentNextGenRaceRank")) {
                this.currentNextGenRaceRank = playerJson.getInt("currentNextGenRaceRank");
            }
            if (playerJson.has("nextWeekNextGenRaceRank")) {
                this.nextWeekNextGenRaceRank = playerJson.getInt("nextWeekNextGenRaceRank");
            }
            if (playerJson.has("nextGenRacePoints")) {
                this.nextGenRacePoints = playerJson.getInt("nextGenRacePoints");
            }
            if (playerJson.has("nextNextGenRacePoints")) {
                this.nextNextGenRacePoints = playerJson.getInt("nextNextGenRacePoints");
            }
            if (playerJson.has("maxNextGenRacePoints")) {
                this.maxNextGenRacePoints = playerJson.getInt("maxNextGenRacePoints");
            }
            // ITF values follow the same pattern: 0 unless present.
            this.previousWeekITFPoints = 0;
            this.currentITFRank = 0;
            this.nextWeekITFRank = 0;
            this.itfPoints = 0;
            this.nextITFPoints = 0;
            this.maxITFPoints = 0;
            if (playerJson.has("previousWeekITFPoints")) {
                this.previousWeekITFPoints = playerJson.getInt("previousWeekITFPoints");
            }
            if (playerJson.has("currentITFRank")) {
                this.currentITFRank = playerJson.getInt("currentITFRank");
            }
            if (playerJson.has("nextWeekITFRank")) {
                this.nextWeekITFRank = playerJson.getInt("nextWeekITFRank");
            }
            if (playerJson.has("itfPoints")) {
                this.itfPoints = playerJson.getInt("itfPoints");
            }
            if (playerJson.has("nextITFPoints")) {
                this.nextITFPoints = playerJson.getInt("nextITFPoints");
            }
            if (playerJson.has("maxITFPoints")) {
                this.maxITFPoints = playerJson.getInt("maxITFPoints");
            }
            this.twoWeeksPoints = playerJson.getInt("twoWeeksPoints");
            this.threeWeeksPoints = playerJson.getInt("threeWeeksPoints");
            this.fourWeeksPoints = playerJson.getInt("fourWeeksPoints");
            this.fiveWeeksPoints = playerJson.getInt("fiveWeeksPoints");
            // Required array. Null entries are skipped and do not use up one of the five result
            // slots.
            final JSONArray resultsArray = playerJson.getJSONArray("results");
            this.currentResult = "-";
            this.previousResults = "-";
            this.currentTournamentCount = 0;
            this.previousTournamentCount = 0;
            // Counts only non-null entries. Entries after the fifth still update the counts,
            // currentResult and previousResults, but fill no slot.
            int resultIndex = 0;
            for (int i = 0; i < resultsArray.length(); ++i) {
                if (!resultsArray.isNull(i)) {
                    final JSONObject resultJson = resultsArray.getJSONObject(i);
                    final String displayString = resultJson.getString("displayString");
                    final String text = this.localizeResult(displayString, replacements, cache);
                    // Classified on the raw English text before localization, so translations do
                    // not affect the counts. A loss or a title ("W") ends that tournament.
                    if (displayString.startsWith("Lost in") || displayString.endsWith("W")) {
                        ++this.previousTournamentCount;
                        if (this.previousResults.equals("-")) {
                            this.previousResults = text;
                        }
                        else {
                            // Each finished result is prepended, so A then B read "B\nA".
                            this.previousResults = text + "\n" + this.previousResults;
                        }
                    }
                    else {
                        // Ends up holding the last result still in play, in array order.
                        this.currentResult = text;
                        ++this.currentTournamentCount;
                    }
                    // The first five non-null results go to firstResult through fifthResult, in
                    // array order.
                    switch (resultIndex) {
                        case 0: {
                            this.firstResult = text;
                            break;
                        }
                        case 1: {
                            this.secondResult = text;
                            break;
                        }
                        case 2: {
                            this.thirdResult = text;
                            break;
                        }
                        case 3: {
                            this.fourthResult = text;
                            break;
                        }
                        case 4: {
                            this.fifthResult = text;
                            break;
                        }
                    }
                    ++resultIndex;
                    // A video is recorded only for results with ytVideoId. Its label is the
                    // localized result text, and a missing round, start or end falls back to "" or
                    // 0.
                    if (resultJson.has("ytVideoId")) {
                        final String videoId = resultJson.getString("ytVideoId");
                        String round = "";
                        if (resultJson.has("videoRound")) {
                            round = this.localizeResult(resultJson.getString("videoRound"), replacements, cache);
                        }
                        int startSeconds;
                        if (resultJson.has("videoStartSeconds")) {
                            startSeconds = resultJson.getInt("videoStartSeconds");
                        }
                        else {
                            startSeconds = 0;
                        }
                        int endSeconds;
                        if (resultJson.has("videoEndSeconds")) {
                            endSeconds = resultJson.getInt("videoEndSeconds");
                        }
                        else {
                            endSeconds = 0;
                        }
                        final MatchVideo matchVideo = new MatchVideo(text, round, videoId, startSeconds, endSeconds, 0);
                        if (this.matchVideos == null) {
                            this.matchVideos = new ArrayList<MatchVideo>();
                        }
                        this.matchVideos.add(matchVideo);
                    }
                }
            }
            // Required array. The first four non-null entries become nextTournament through
            // fourthTournament; slots without an entry stay "-".
            final JSONArray scheduledArray = playerJson.getJSONArray("scheduled");
            this.nextTournament = "-";
            this.secondTournament = "-";
            this.thirdTournament = "-";
            this.fourthTournament = "-";
            int tournamentIndex = 0;
            for (int i = 0; i < scheduledArray.length(); ++i) {
                if (!scheduledArray.isNull(i)) {
                    final String tournamentName = this.localizeResult(scheduledArray.getJSONObject(i).getString("tournamentName"), replacements, cache);
                    switch (tournamentIndex) {
                        case 0: {
                            this.nextTournament = tournamentName;
                            break;
                        }
                        case 1: {
                            this.secondTournament = tournamentName;
                            break;
                        }
                        case 2: {
                            this.thirdTournament = tournamentName;
                            break;
                        }
                        case 3: {
                            this.fourthTournament = tournamentName;
                            break;
                        }
                    }
                    ++tournamentIndex;
                }
            }
            if (playerJson.has("raceStatus")) {
                this.raceStatus = playerJson.getString("raceStatus");
            }
            if (playerJson.has("nextGenRaceStatus")) {
                this.nextGenRaceStatus = playerJson.getString("nextGenRaceStatus");
            }
            this.playerId = 0;
            // Reading id has its own try, so a missing or bad id leaves playerId 0 without
            // invalidating the row.
            try {
                this.playerId = playerJson.getInt("id");
            }
            catch (Exception ignored) {}
            this.resultPlayerOnly = false;
            parsed = true;
        }
        catch (Exception ex) {
            parsed = false;
            Log.d("PLAYER", ex.getMessage());
        }
        // Stays true only when parsing did not complete
        this.invalid = !parsed;
    }

    // Translates a result or tournament text and remembers the translation in the cache
    public final String localizeResult(String text, final HashMap<String, String> replacements, final HashMap<String, String> cache) {
        // Texts of zero or one character, such as "-", are returned unchanged and are never
        // cached.
        if (text.length() > 1) {
            // The cache is keyed on the untranslated text, so a hit skips all replacement work.
            final String cached = cache.get(text);
            if (cached != null) {
                text = cached;
            }
            else {
                // Each key is used as a regular expression and each value as a replacement
                // pattern. They are applied in HashMap iteration order, so overlapping keys can
                // give order-dependent results.
                final Iterator<String> iterator = replacements.keySet().iterator();
                String translated = text;
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    translated = translated.replaceAll(key, replacements.get(key));
                }
                // Runs after the caller's replacements, so those see the English "Lost in" and
                // "Qualification".
                String localized = translated.replaceAll("Lost in", AnalyticsApplication.appContext.getResources().getString(R.string.results_loss)).replaceAll("Qualification", AnalyticsApplication.appContext.getResources().getString(R.string.results_qualification));
                final String[] suffixes = { "R128", "R64", "R32", "R16", "QF", "SF", "F", "W", "R1", "R2", "R3", "R4" };
                final int[] suffixResIds = { R.string.results_R128, R.string.results_R64, R.string.results_R32, R.string.results_R16, R.string.results_QF, R.string.results_SF, R.string.results_F, R.string.results_W, R.string.results_R1, R.string.results_R2, R.string.results_R3, R.string.results_R4 };
                // Each suffix is tested against the text as already rewritten by earlier suffixes
                // in this list, so the list order affects the result.
                for (int i = 0; i < suffixes.length; ++i) {
                    final String suffix = suffixes[i];
                    if (localized.endsWith(suffix)) {
                        localized = localized.substring(0, localized.length() - suffix.length()) + AnalyticsApplication.appContext.getResources().getString(suffixResIds[i]);
                    }
                }
                // " W " inside the text and "L)" are replaced; the parenthesis is escaped because
                // replaceAll takes a regex.
                localized = localized.replaceAll(" W ", " " + AnalyticsApplication.appContext.getResources().getString(R.string.results_W) + " ").replaceAll("L\\)", AnalyticsApplication.appContext.getResources().getString(R.string.results_L) + ")");
                // Stored under the original text, which is what the next lookup uses.
                cache.put(text, localized);
                text = localized;
            }
        }
        return text;
    }

    /**
     * Called first by both constructors. Result strings start as "" but tournament slots as "-".
     * Numeric fields are not reset here and rely on Java's default of 0.
     */
    public final void initDefaults() {
        this.invalid = true;
        this.countryCode = "";
        this.uuid = "";
        this.currentResult = "";
        this.firstName = "";
        this.lastName = "";
        this.fullName = "";
        this.previousResults = "";
        this.firstResult = "";
        this.secondResult = "";
        this.thirdResult = "";
        this.fourthResult = "";
        this.fifthResult = "";
        this.nextTournament = "-";
        this.secondTournament = "-";
        this.thirdTournament = "-";
        this.fourthTournament = "-";
        this.playerId = 0;
        this.raceStatus = "";
        this.nextGenRaceStatus = "";
        this.resultPlayerOnly = false;
        this.matchVideos = null;
    }

    /**
     * Tries alternateNames for the requested language, then alternateNames["default"], then the
     * required firstName and lastName keys, which throw if absent. An alternate name is stored
     * whole in lastName with an empty firstName, so fullName equals it. For example, firstName
     * "Ana" and lastName "Lopez" give "Ana Lopez".
     */
    public void parseName(final JSONObject jsonObject, final String language) throws JSONException {
        boolean found = false;
        if (jsonObject.has("alternateNames")) {
            final JSONObject alternateNames = jsonObject.getJSONObject("alternateNames");
            if (alternateNames.has(language)) {
                found = true;
                this.firstName = "";
                this.lastName = alternateNames.getString(language);
            }
            else if (alternateNames.has("default")) {
                found = true;
                this.firstName = "";
                this.lastName = alternateNames.getString("default");
            }
        }
        if (!found) {
            this.firstName = jsonObject.getString("firstName");
            this.lastName = jsonObject.getString("lastName");
        }
        if (this.firstName.isEmpty()) {
            this.fullName = this.lastName;
        }
        else {
            this.fullName = this.firstName + " " + this.lastName;
        }
    }
}
