/*
 * Caches tennis rankings for four tours (ATP and WTA, singles and doubles) in SQLite and turns
 * them into in-memory lists that a ranking screen can display. The constructor calls loadPlayers
 * once per tour. loadPlayers reads players, doubles teams, videos and tournaments, then builds one
 * sorted, capped list per ranking kind, each with a parallel RowType list that begins with two
 * placeholder rows. applyFilter then puts one of those lists, or a filtered copy, into the shared
 * visiblePlayers and rowStyles fields, which getRowStyle and findPlayerIndex read. Writes go
 * through insertPlayer, insertVideo and insertTournament using statements the caller prepares, and
 * settings live in SharedPreferences files named per tour.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.util.TextJoiner;

import com.divisionbyzero.livetennis.AnalyticsApplication;

import common.ranking.RankingTypes;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object is both the SQLiteOpenHelper and the holder of all loaded ranking state. Its lists
 * and filter fields are public and unsynchronized, and loads and filters replace them in place.
 */
public class PlayerDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "PlayerDatabase.db";
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on the next open. onUpgrade drops
     * every table, resets each tour's stored timestamp and recreates the schema, so all cached
     * rankings are lost until they are inserted again.
     */
    private static final int DATABASE_VERSION = 11;

    /**
     * The four player tables share one column layout, created in onCreate. playersTableName picks
     * one by TourType.
     */
    private static final String TABLE_PLAYER_ATP_SINGLES = "PLAYER_ATP_SINGLES";
    private static final String TABLE_PLAYER_WTA_SINGLES = "PLAYER_WTA_SINGLES";
    private static final String TABLE_PLAYER_ATP_DOUBLES = "PLAYER_ATP_DOUBLES";
    private static final String TABLE_PLAYER_WTA_DOUBLES = "PLAYER_WTA_DOUBLES";
    /**
     * This is the autoincrement primary key of every table. loadPlayers stores a player's value as
     * rowId, and the videos tables point at players through it.
     */
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_UUID = "UUID";
    private static final String COLUMN_BIRTH_DATE = "BIRTH_DATE";
    private static final String COLUMN_CAREER_HIGH = "CAREER_HIGH";
    private static final String COLUMN_ITF_CAREER_HIGH = "ITF_CAREER_HIGH";
    private static final String COLUMN_COUNTRY_CODE = "COUNTRY_CODE";

    /**
     * Evaluates to 86,400,000. The product is computed in int, where it fits, and then widened to
     * double. hasValidTargetedAdsConsent divides a millisecond difference by it to get days. It is
     * public and not final, so other code can change it.
     */
    public static double millisPerDay = 1000*60*60*24;

    private static final String COLUMN_CURRENT_ITF_RANK = "CURRENT_ITF_RANK";
    private static final String COLUMN_CURRENT_NEXT_GEN_RACE_RANK = "CURRENT_NEXT_GEN_RACE_RANK";
    private static final String COLUMN_CURRENT_RACE_RANK = "CURRENT_RACE_RANK";
    private static final String COLUMN_CURRENT_RANK = "CURRENT_RANK";
    private static final String COLUMN_CURRENT_TOURNAMENT = "CURRENT_TOURNAMENT";
    private static final String COLUMN_FIRST_NAME = "FIRST_NAME";
    private static final String COLUMN_FIVE_WEEKS_POINTS = "FIVE_WEEKS_POINTS";
    private static final String COLUMN_FOUR_WEEKS_POINTS = "FOUR_WEEKS_POINTS";
    private static final String COLUMN_ITF_POINTS = "ITF_POINTS";
    private static final String COLUMN_LAST_NAME = "LAST_NAME";
    private static final String COLUMN_LIVE_POINTS = "LIVE_POINTS";
    private static final String COLUMN_MAX_ITF_POINTS = "MAX_ITF_POINTS";
    private static final String COLUMN_MAX_LIVE_POINTS = "MAX_LIVE_POINTS";
    private static final String COLUMN_MAX_RACE_POINTS = "MAX_RACE_POINTS";
    private static final String COLUMN_MAX_NEXT_GEN_RACE_POINTS = "MAX_NEXT_GEN_RACE_POINTS";
    private static final String COLUMN_NAME = "NAME";
    private static final String COLUMN_NB_CURRENT_TOURNAMENTS = "NB_CURRENT_TOURNAMENTS";
    private static final String COLUMN_NB_PREVIOUS_TOURNAMENTS = "NB_PREVIOUS_TOURNAMENTS";
    private static final String COLUMN_NEXT_ITF_POINTS = "NEXT_ITF_POINTS";
    private static final String COLUMN_NEXT_LIVE_POINTS = "NEXT_LIVE_POINTS";
    private static final String COLUMN_NEXT_NEXT_GEN_RACE_POINTS = "NEXT_NEXT_GEN_RACE_POINTS";
    private static final String COLUMN_NEXT_RACE_POINTS = "NEXT_RACE_POINTS";
    private static final String COLUMN_NEXT_WEEK_ITF_RANK = "NEXT_WEEK_ITF_RANK";
    private static final String COLUMN_NEXT_WEEK_NEXT_GEN_RACE_RANK = "NEXT_WEEK_NEXT_GEN_RACE_RANK";
    private static final String COLUMN_NEXT_WEEK_RACE_RANK = "NEXT_WEEK_RACE_RANK";
    private static final String COLUMN_NEXT_WEEK_RANK = "NEXT_WEEK_RANK";
    private static final String COLUMN_PREVIOUS_TOURNAMENTS = "PREVIOUS_TOURNAMENTS";
    private static final String COLUMN_PREVIOUS_WEEK_ITF_POINTS = "PREVIOUS_WEEK_ITF_POINTS";
    private static final String COLUMN_PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS = "PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS";
    private static final String COLUMN_PREVIOUS_WEEK_POINTS = "PREVIOUS_WEEK_POINTS";
    private static final String COLUMN_PREVIOUS_WEEK_RACE_POINTS = "PREVIOUS_WEEK_RACE_POINTS";
    private static final String COLUMN_PREVIOUS_WEEK_RANK = "PREVIOUS_WEEK_RANK";
    private static final String COLUMN_RACE_POINTS = "RACE_POINTS";
    private static final String COLUMN_NEXT_GEN_RACE_POINTS = "NEXT_GEN_RACE_POINTS";
    private static final String COLUMN_THREE_WEEKS_POINTS = "THREE_WEEKS_POINTS";
    private static final String COLUMN_TOURNAMENT_RESULT_1 = "TOURNAMENT_RESULT_1";
    private static final String COLUMN_TOURNAMENT_RESULT_2 = "TOURNAMENT_RESULT_2";
    private static final String COLUMN_TOURNAMENT_RESULT_3 = "TOURNAMENT_RESULT_3";
    private static final String COLUMN_TOURNAMENT_RESULT_4 = "TOURNAMENT_RESULT_4";
    private static final String COLUMN_TOURNAMENT_RESULT_5 = "TOURNAMENT_RESULT_5";
    /**
     * These SQL column names keep the COLUMN_ prefix, as the two status columns below do. The
     * strings are what onCreate writes into the schema and what loadPlayers queries, so changing
     * one without raising DATABASE_VERSION leaves existing tables with the old name.
     */
    private static final String COLUMN_TOURNAMENT_SCHEDULED_1 = "COLUMN_TOURNAMENT_SCHEDULED_1";
    private static final String COLUMN_TOURNAMENT_SCHEDULED_2 = "COLUMN_TOURNAMENT_SCHEDULED_2";
    private static final String COLUMN_TOURNAMENT_SCHEDULED_3 = "COLUMN_TOURNAMENT_SCHEDULED_3";
    private static final String COLUMN_TOURNAMENT_SCHEDULED_4 = "COLUMN_TOURNAMENT_SCHEDULED_4";
    private static final String COLUMN_TWO_WEEKS_POINTS = "TWO_WEEKS_POINTS";

    private static final String COLUMN_OFFICIAL_NATIONAL_RANK = "OFFICIAL_NATIONAL_RANK";
    private static final String COLUMN_LIVE_NATIONAL_RANK = "LIVE_NATIONAL_RANK";
    private static final String COLUMN_PLAYER_ID = "PLAYER_ID";
    private static final String COLUMN_RACE_STATUS = "COLUMN_RACE_STATUS";
    private static final String COLUMN_NEXT_GEN_RACE_STATUS = "COLUMN_NEXT_GEN_RACE_STATUS";
    /**
     * A non-zero value marks a player row that loadPlayers puts in hiddenPlayers instead of the
     * ranking lists. insertPlayer writes 1 or 0.
     */
    private static final String COLUMN_RESULT_PLAYER_ONLY = "RESULT_PLAYER_ONLY";

    /**
     * Each team row links three player PLAYER_ID values: two partners and a result player.
     * loadPlayers matches them against Player.playerId, not rowId.
     */
    private static final String TABLE_PLAYER_ATP_DOUBLES_TEAMS = "PLAYER_ATP_DOUBLES_TEAMS";
    private static final String TABLE_PLAYER_WTA_DOUBLES_TEAMS = "PLAYER_WTA_DOUBLES_TEAMS";
    private static final String COLUMN_PLAYER_1_ID = "PLAYER_1_ID";
    private static final String COLUMN_PLAYER_2_ID = "PLAYER_2_ID";
    private static final String COLUMN_RESULT_PLAYER_ID = "RESULT_PLAYER_ID";

    /**
     * Video rows attach match clips to players. Their PLAYER_ID column holds the player's row ID,
     * so these rows belong to one particular load of the player table.
     */
    private static final String TABLE_ATP_SINGLES_VIDEOS = "ATP_SINGLES_VIDEOS";
    private static final String TABLE_WTA_SINGLES_VIDEOS = "WTA_SINGLES_VIDEOS";
    private static final String TABLE_ATP_DOUBLES_VIDEOS = "ATP_DOUBLES_VIDEOS";
    private static final String TABLE_WTA_DOUBLES_VIDEOS = "WTA_DOUBLES_VIDEOS";
    private static final String COLUMN_TOURNAMENT_NAME = "TOURNAMENT_NAME";
    private static final String COLUMN_TOURNAMENT_ROUND = "TOURNAMENT_ROUND";
    private static final String COLUMN_VIDEO_ID = "VIDEO_ID";
    private static final String COLUMN_START_SECONDS = "START_SECONDS";
    private static final String COLUMN_END_SECONDS = "END_SECONDS";

    /**
     * Tournament rows keep an original name, a translated name, a category name and two 0/1 flags.
     * loadPlayers splits them into active and scheduled subsets.
     */
    private static final String TABLE_ATP_SINGLES_TOURNAMENTS = "ATP_SINGLES_TOURNAMENTS";
    private static final String TABLE_WTA_SINGLES_TOURNAMENTS = "WTA_SINGLES_TOURNAMENTS";
    private static final String TABLE_ATP_DOUBLES_TOURNAMENTS = "ATP_DOUBLES_TOURNAMENTS";
    private static final String TABLE_WTA_DOUBLES_TOURNAMENTS = "WTA_DOUBLES_TOURNAMENTS";
    private static final String COLUMN_TOURNAMENT_TRANSLATED_NAME = "TOURNAMENT_TRANSLATED_NAME";
    private static final String COLUMN_TOURNAMENT_CATEGORY = "TOURNAMENT_CATEGORY";
    private static final String COLUMN_TOURNAMENT_IS_ACTIVE = "TOURNAMENT_IS_ACTIVE";
    private static final String COLUMN_TOURNAMENT_IS_SCHEDULED = "TOURNAMENT_IS_SCHEDULED";

    /**
     * The favourites, preferred country, subscription, last ranking type and ad consent keys are
     * always stored in the ATP singles preference file, whatever tour is in view. DB_TIMESTAMP_KEY
     * is reset in each tour's own file by onUpgrade.
     */
    private static final String FAVOURITE_PLAYERS_KEY = "FAVOURITE_PLAYERS_KEY";
    private static final String DB_TIMESTAMP_KEY = "DB_TIMESTAMP_KEY";
    private static final String PREFERRED_COUNTRY_KEY = "PREFERRED_COUNTRY_KEY";
    private static final String SUBSCRIPTION_STATUS_KEY = "subscriptionStatus";
    private static final String LAST_RANKING_TYPE_KEY = "lastDisplayScreenRankingType";

    private static final String CONSENT_TO_DISPLAY_TARGETED_ADS_STATUS_KEY = "consentToDisplayTargetedAdsStatus";
    private static final String CONSENT_TO_DISPLAY_TARGETED_ADS_DATE_KEY = "consentToDisplayTargetedAdsDate";

    /**
     * Consent counts as valid while fewer than this many days, fractions included, have passed
     * since the stored acceptance date. It is public and not final.
     */
    public static double consentExpiryDays = 20;

    /**
     * loadPlayers reads this from each tour's preference file with a default of 500. It caps every
     * ranking list and the pairs list before the marker and placeholder rows are added, so a list
     * can hold up to cap + 3 rows.
     */
    private static final String TOTAL_PLAYERS_TO_DISPLAY_KEY = "totalPlayersToDisplay";

    /**
     * Both cut values are read per tour with a default of 0. The cut-marker methods add nothing
     * unless the value is above 0.
     */
    private static final String NEXT_GEN_RACE_CUT_KEY = "nextGenRaceCut";
    private static final String RACE_CUT_KEY = "raceCut";

    // Returns the index of the first row whose player name contains the search text, or 0
    public int findPlayerIndex(String searchText, EventCategory rankingType) {
        // Index 0 is both the miss result and the first row of lists built here, the UpdateDate
        // placeholder. A caller therefore cannot tell a miss from a match on row 0.
        int index = 0;
        // Empty search text skips the search and returns 0. A null searchText would throw on
        // length().
        if (searchText.length() > 0) {
            String lowerSearchText = searchText.toLowerCase();
            int i;
            // Categories other than race doubles search visiblePlayers, so the index is a row of
            // the list applyFilter last produced. Race doubles search the tour's full pairs list
            // and ignore any filter.
            if ((rankingType != EventCategory.ATPRaceDoubles) && (rankingType != EventCategory.WTARaceDoubles)) {
                ArrayList<Player> players = visiblePlayers;
                // visiblePlayers stays null until applyFilter has run at least once.
                if (players == null)
                    return index;
                for (i = 0; i < players.size(); i++) {
                    // NFD splits accented letters into a base letter plus combining marks, and the
                    // regex removes the marks. "Müller" becomes "muller", so the search "mull"
                    // stops the loop at this row.
                    if (Normalizer.normalize(players.get(i).fullName.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").contains(lowerSearchText))
                        break;
                }
                // The loop ran past the end, meaning no row matched, and the method returns 0.
                if (i >= players.size())
                    return index;
            } else {
                ArrayList<PlayerPair> pairs = getRankingData(RankingTypes.tourTypeFor(rankingType)).pairs;
                for (i = 0; i < pairs.size(); i++) {
                    PlayerPair pair = pairs.get(i);
                    // The player1 test skips pairs that have no first player. When it passes,
                    // either partner's name can match. Because of the parentheses, player2 is read
                    // only after player1 is known to be non-null.
                    if ((pair.player1 != null)
                            && (Normalizer.normalize(pair.player1.fullName.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").contains(lowerSearchText)
                            || Normalizer.normalize(pair.player2.fullName.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").contains(lowerSearchText)))
                        break;
                }
                if (i >= pairs.size())
                    return index;
            }
            // i is the first matching row. It counts placeholder and cut-marker rows, so it can be
            // passed straight to getPairAt or getRowStyle.
            index = i;
        }
        return index;
    }

    public final Player findPlayerById(List<Player> players, Integer playerId){
        Player foundPlayer = null;
        // Fast path: the player whose id is N is guessed to sit at list position N. For id 7, if
        // players.get(7).playerId is 7 the scan is skipped. Otherwise the code falls through to
        // the linear search. A null playerId fails when it is unboxed here.
        if (playerId < players.size()){
            foundPlayer = players.get(playerId).playerId == playerId ? players.get(playerId) : null;
        }
        if (foundPlayer == null) {
            Boolean foundFlag = false;
            // The linear scan stops at the first match, so with duplicate ids the earliest entry
            // wins. It returns null when no entry matches or the list is empty.
            for (int idx = 0; !foundFlag && idx < players.size(); idx++) {
                Player nextPlayer = players.get(idx);
                if (nextPlayer.playerId == playerId) {
                    foundFlag = true;
                    foundPlayer = nextPlayer;
                }
            }
        }
        return foundPlayer;
    }

    // Only the doubles race rankings (ATPRaceDoubles and WTARaceDoubles) have pairs
    public PlayerPair getPairAt(int index, EventCategory eventCategory) {
        // Any other category returns null. The index counts the two placeholder pairs and any
        // cut-marker pair at the head of the list, and an index past the end also returns null.
        if (eventCategory == EventCategory.ATPRaceDoubles || eventCategory == EventCategory.WTARaceDoubles) {
            RankingData rankingData = getRankingData(RankingTypes.tourTypeFor(eventCategory));
            if (index < rankingData.pairs.size())
                return rankingData.pairs.get(index);
        }
        return null;
    }

    public final TournamentEntry parseTournament(final JSONObject tournamentsObject, final boolean isActive, final boolean isScheduled, HashMap<String, String> alternateNamesTournaments) throws JSONException {
        // A missing or JSON-null tournamentName leaves both names empty. The translated name then
        // also stays empty, because the map lookup is skipped.
        String tournamentName = "";
        String translatedTournamentName = tournamentName;

        if (!tournamentsObject.isNull("tournamentName")) {
            tournamentName = tournamentsObject.getString("tournamentName");
            translatedTournamentName = tournamentName;
            // The map comes from parseAlternateNames. Without an entry for this name, the
            // translated name equals the original.
            if (alternateNamesTournaments.containsKey(tournamentName))
                translatedTournamentName = alternateNamesTournaments.get(tournamentName);
        }

        // A missing or JSON-null category is passed on as the string "UNKNOWN".
        String category = "UNKNOWN";
        if (!tournamentsObject.isNull("tournamentCategory"))
            category = tournamentsObject.getString("tournamentCategory");

        return new TournamentEntry(tournamentName, translatedTournamentName, category, isActive, isScheduled);
    }

    public class NextWeekRankComparator implements Comparator<Player> {
        @Override
        public int compare(Player x, Player y) {
            // Sorts ascending, so rank 1 comes first. Returning the difference of two ranks works
            // while both stay far from the int limits.
            return x.nextWeekRank - y.nextWeekRank;
        }
    }

    public class NextWeekRaceRankComparator implements Comparator<Player> {
        @Override
        public int compare(Player x, Player y) {
            return x.nextWeekRaceRank - y.nextWeekRaceRank;
        }
    }

    public class PairNextWeekRaceRankComparator implements Comparator<PlayerPair> {
        @Override
        public int compare(PlayerPair x, PlayerPair y) {
            // Pairs are ordered by the result player's next-week race rank. A pair without a
            // result player compares as equal to any other pair.
            if (x.resultPlayer != null && y.resultPlayer != null){
                return x.resultPlayer.nextWeekRaceRank - y.resultPlayer.nextWeekRaceRank;
            } else {
                return 0;
            }
        }
    }

    public class NextWeekNextGenRankComparator implements Comparator<Player> {
        @Override
        public int compare(Player x, Player y) {
            return x.nextWeekNextGenRaceRank - y.nextWeekNextGenRaceRank;
        }
    }

    public class CurrentRankComparator implements Comparator<Player> {
        @Override
        public int compare(Player x, Player y) {
            // loadPlayers sorts the official list with this comparator after dropping ranks of
            // 9000 or more, so ordering is by this week's rank, not next week's.
            return x.currentRank - y.currentRank;
        }
    }

    public class NextWeekItfRankComparator implements Comparator<Player> {
        @Override
        public int compare(Player x, Player y) {
            return x.nextWeekITFRank - y.nextWeekITFRank;
        }
    }

    /**
     * Holds one tour's loaded lists. Each XxxRowStyles list matches its player or pair list index
     * for index, including the two placeholder rows at the head and any cut-marker row. Changing
     * one list without the other shifts every style that getRowStyle returns. Only doubles tours
     * ever get pairs and pairRowStyles.
     */
    public static class RankingData {
        public ArrayList<Player> players;
        public ArrayList<PlayerPair> pairs; // For doubles
        public ArrayList<Player> livePlayers;
        public ArrayList<Player> raceRankedPlayers;
        public ArrayList<Player> nextGenRacePlayers;
        public ArrayList<Player> currentRankPlayers;
        public ArrayList<Player> itfRankPlayers;

        /**
         * tournaments holds every tournament row in query order. activeTournaments and
         * scheduledTournaments are sorted subsets, and one entry object can appear in both.
         */
        public ArrayList<TournamentEntry> tournaments;
        public ArrayList<TournamentEntry> activeTournaments;
        public ArrayList<TournamentEntry> scheduledTournaments;

        public ArrayList<RowType> liveRowStyles;
        public ArrayList<RowType> raceRowStyles;
        public ArrayList<RowType> pairRowStyles;
        public ArrayList<RowType> nextGenRaceRowStyles;
        public ArrayList<RowType> currentRankRowStyles;
        public ArrayList<RowType> itfRankRowStyles;
    }

    public final ArrayList<RowType> buildRowStyles(ArrayList<Player> visiblePlayers){
        ArrayList<RowType> stylesList = new ArrayList<>();

        // Starting from Unknown gives the first row OnOdd or OffOdd, whichever kind it is.
        RowType lastType = RowType.Unknown;

        for (Player p: visiblePlayers){
            // Each style depends only on the previous row's style and this player's currentResult.
            // The list must therefore be built in display order, before placeholders or markers
            // are inserted.
            lastType = nextRowStyle(lastType, p);
            stylesList.add(lastType);
        }

        return stylesList;
    }

    /**
     * There is one RankingData per tour. Each starts with all lists null and is filled by
     * loadPlayers from the constructor. getRankingData maps a TourType to one of them.
     */
    public RankingData atpSinglesData = new RankingData();
    public RankingData wtaSinglesData = new RankingData();
    public RankingData atpDoublesData = new RankingData();
    public RankingData wtaDoublesData = new RankingData();

    // Filter state:
    public String searchText = "";

    /**
     * The rows currently shown, replaced only by applyFilter. With PlayerFilter.All this is the
     * stored list itself, so changes made through it also change that tour's RankingData.
     */
    public ArrayList<Player> visiblePlayers = null;
    public ArrayList<RowType> rowStyles = null; // Each item is the RowType of the matching row in visiblePlayers.

    public final RankingData getRankingData(TourType tourType){
        RankingData rankingData = null;
        // Any TourType without a case returns null.
        switch (tourType){
            case ATPSingles: rankingData = atpSinglesData; break;
            case ATPDoubles: rankingData = atpDoublesData; break;
            case WTASingles: rankingData = wtaSinglesData; break;
            case WTADoubles: rankingData = wtaDoublesData; break;
        }
        return rankingData;
    }

    public RowType getRowStyle(int indexInVisiblePlayers) {
        RowType rt = RowType.Unknown;
        // When no style list is set, the layout is computed instead. Row 0 is UpdateDate and row 1
        // is Header, then even indexes give OffOdd and odd ones OffEven. For example, index 2
        // gives OffOdd and index 3 gives OffEven, with no On styles and no cut-marker row.
        if (rowStyles == null) {
            if (indexInVisiblePlayers == 0)
                rt = RowType.UpdateDate;
            else if (indexInVisiblePlayers == 1)
                rt = RowType.Header;
            else {
                    rt = ((indexInVisiblePlayers % 2) == 0 ? RowType.OffOdd : RowType.OffEven);
            }
        } else if (indexInVisiblePlayers < rowStyles.size())
            rt = rowStyles.get(indexInVisiblePlayers);
        return rt;
    }

    public final RowType nextRowStyle(RowType lastRowStyle, Player nextPlayer) {
        // A currentResult longer than one character gives an On style. Rows alternate within On
        // and within Off and restart on a switch. Example: on, on, off, off, on gives OnOdd,
        // OnEven, OffOdd, OffEven, OnOdd. A null currentResult cannot be handled here.
        boolean hasPlayedTournament = (nextPlayer.currentResult.length() > 1);

        RowType additionalRowStyle;
        if (hasPlayedTournament) {
            // Only a previous OnOdd gives OnEven. Any other previous style, including Header,
            // UpdateDate, Red or Unknown, starts a new run at OnOdd, and the same holds for the
            // Off branch.
            additionalRowStyle = lastRowStyle == RowType.OnOdd ? RowType.OnEven : RowType.OnOdd;
        } else {
            additionalRowStyle = lastRowStyle == RowType.OffOdd ? RowType.OffEven : RowType.OffOdd;
        }
        return additionalRowStyle;
    }

    /**
     * Filled from preferences in the constructor and replaced by setFavouritePlayers.
     * applyFilter's Favourite case reads preferences again instead of this field.
     */
    public List<String> favouritePlayers;

    public List<String> getFavouritePlayers() {
        String favouritePlayersString = getPreference(TourType.ATPSingles, FAVOURITE_PLAYERS_KEY);
        List<String> result = new ArrayList<>();
        // The stored form is comma-separated UUIDs, and the regex also removes spaces around each
        // comma. "a1, b2,c3" gives [a1, b2, c3]. An empty value gives an empty, modifiable list.
        if ((favouritePlayersString != null) && (!favouritePlayersString.isEmpty()))
            result = new ArrayList<>(Arrays.asList(favouritePlayersString.split("\\s*,\\s*")));
        return result;
    }

    public final String getPreference(TourType tourType, final String key) {
        String preferencesName = preferencesName(tourType);

        // AnalyticsApplication.appContext is a static field. It must be set before any
        // PlayerDatabase is built, because the constructor already reads preferences through here.
        SharedPreferences settings = AnalyticsApplication.appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // Returns "" for a missing key, never null.
        return settings.getString(key, "");
    }

    public final void setPreference(TourType tourType, final String key, final String value) {
        String preferencesName = preferencesName(tourType);
        SharedPreferences settings = AnalyticsApplication.appContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the calling thread until the value is stored. Its
        // boolean result is ignored.
        editor.commit();
    }

    public PlayerDatabase(Context context) {
        // The SQLiteOpenHelper constructor does not open the file. The first getReadableDatabase
        // call in loadPlayers opens it and runs onCreate or onUpgrade when needed.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Favourites are read before any tour loads.
        favouritePlayers = getFavouritePlayers();

        // All four tours are loaded on the calling thread, each with its own queries and sorts.
        // When the constructor returns, every RankingData has its lists set.
        loadPlayers(TourType.ATPSingles);
        loadPlayers(TourType.WTASingles);
        loadPlayers(TourType.ATPDoubles);
        loadPlayers(TourType.WTADoubles);
    }

    public void setSubscriptionStatus(final boolean active) {
        // The status is stored as the text "YES" or "NO". isSubscribed is true only for an exact
        // "YES", so a key that was never written reads as not subscribed.
        String activeValue = active ? "YES" : "NO";
        setPreference(TourType.ATPSingles, SUBSCRIPTION_STATUS_KEY, activeValue);
    }

    public boolean isSubscribed() {
        return (getPreference(TourType.ATPSingles, SUBSCRIPTION_STATUS_KEY).equals("YES"));
    }

    public String getPreferredCountry() {
        // Returns "" when no country was ever stored.
        return getPreference(TourType.ATPSingles, PREFERRED_COUNTRY_KEY);
    }

    public void setPreferredCountry(String preferredCountry) {
        setPreference(TourType.ATPSingles, PREFERRED_COUNTRY_KEY, preferredCountry);
    }

    public EventCategory getLastRankingType() {
        EventCategory rankingType = EventCategory.Unknown;
        String eventCategoryString = getPreference(TourType.ATPSingles, LAST_RANKING_TYPE_KEY);

        if (eventCategoryString != null) {
            try {
                // A missing key gives "", for which valueOf throws, and Unknown is kept. Any
                // stored text that is not a constant name of EventCategory ends the same way.
                rankingType = EventCategory.valueOf(eventCategoryString);
            } catch (Exception e) {
                // Unknown
            }
        }

        return rankingType;
    }

    public void setLastRankingType(EventCategory lastRankingType) {
        // getLastRankingType reads this back with valueOf, which expects exactly the constant's
        // name.
        setPreference(TourType.ATPSingles, LAST_RANKING_TYPE_KEY, lastRankingType.toString());
    }

    public void loadPlayers(TourType tourType) {

        // The helpers return null for a tour without that kind of table. A null player table skips
        // the whole load, and only the two doubles tours have a teams table.
        final String TABLE_NAME = playersTableName(tourType);
        final String TABLE_DOUBLES_NAME = doublesTeamsTableName(tourType);
        final String TABLE_VIDEOS_NAME = videosTableName(tourType);
        final String TABLE_TOURNAMENTS_NAME = tournamentsTableName(tourType);

        if (TABLE_NAME != null) {
            // Opening here can create or upgrade the file on first use. The same handle serves all
            // four queries below.
            SQLiteDatabase db = this.getReadableDatabase();
            ArrayList<Player> playersList = new ArrayList<>();
            // Players flagged resultPlayerOnly go here. The doubles team lookup reads from this
            // list but no ranking list does.
            ArrayList<Player> hiddenPlayers = new ArrayList<>();
            ArrayList<PlayerPair> pairsList = new ArrayList<>();
            ArrayList<TournamentEntry> allTournamentsList = new ArrayList<>();
            ArrayList<TournamentEntry> activeTournamentsList = new ArrayList<>();
            ArrayList<TournamentEntry> scheduledTournamentsList = new ArrayList<>();

            // No selection or ordering is given, so every row is read. All ordering happens later
            // through the comparators.
            Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_UUID, COLUMN_BIRTH_DATE, COLUMN_CAREER_HIGH, COLUMN_ITF_CAREER_HIGH, COLUMN_COUNTRY_CODE,
                            COLUMN_CURRENT_ITF_RANK, COLUMN_CURRENT_RACE_RANK, COLUMN_CURRENT_NEXT_GEN_RACE_RANK, COLUMN_CURRENT_RANK, COLUMN_CURRENT_TOURNAMENT, COLUMN_FIRST_NAME, COLUMN_FIVE_WEEKS_POINTS,
                            COLUMN_FOUR_WEEKS_POINTS, COLUMN_ITF_POINTS, COLUMN_LAST_NAME, COLUMN_LIVE_POINTS, COLUMN_MAX_ITF_POINTS, COLUMN_MAX_LIVE_POINTS, COLUMN_MAX_RACE_POINTS, COLUMN_MAX_NEXT_GEN_RACE_POINTS,
                            COLUMN_NAME, COLUMN_NB_CURRENT_TOURNAMENTS, COLUMN_NB_PREVIOUS_TOURNAMENTS, COLUMN_NEXT_ITF_POINTS, COLUMN_NEXT_LIVE_POINTS, COLUMN_NEXT_RACE_POINTS, COLUMN_NEXT_NEXT_GEN_RACE_POINTS, COLUMN_NEXT_WEEK_ITF_RANK,
                            COLUMN_NEXT_WEEK_RACE_RANK, COLUMN_NEXT_WEEK_NEXT_GEN_RACE_RANK, COLUMN_NEXT_WEEK_RANK, COLUMN_PREVIOUS_TOURNAMENTS, COLUMN_PREVIOUS_WEEK_ITF_POINTS, COLUMN_PREVIOUS_WEEK_POINTS, COLUMN_PREVIOUS_WEEK_RACE_POINTS, COLUMN_PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS,
                            COLUMN_PREVIOUS_WEEK_RANK, COLUMN_RACE_POINTS, COLUMN_NEXT_GEN_RACE_POINTS, COLUMN_THREE_WEEKS_POINTS, COLUMN_TOURNAMENT_RESULT_1, COLUMN_TOURNAMENT_RESULT_2, COLUMN_TOURNAMENT_RESULT_3,
                            COLUMN_TOURNAMENT_RESULT_4, COLUMN_TOURNAMENT_RESULT_5, COLUMN_TOURNAMENT_SCHEDULED_1, COLUMN_TOURNAMENT_SCHEDULED_2, COLUMN_TOURNAMENT_SCHEDULED_3, COLUMN_TOURNAMENT_SCHEDULED_4, COLUMN_TWO_WEEKS_POINTS,
                            COLUMN_OFFICIAL_NATIONAL_RANK, COLUMN_LIVE_NATIONAL_RANK, COLUMN_PLAYER_ID, COLUMN_RACE_STATUS, COLUMN_NEXT_GEN_RACE_STATUS, COLUMN_RESULT_PLAYER_ONLY},
                    null, null, null, null, null);
            while (cursor.moveToNext()) {
                Player p = new Player();
                // Cursor index n holds what insertPlayer binds at parameter n: the projection
                // starts with ID and then lists the columns in bind order. Reordering either side
                // shifts every field after the change. Several columns feed fields with other
                // names. CURRENT_TOURNAMENT goes to currentResult, NAME to fullName, and
                // NB_CURRENT_TOURNAMENTS and NB_PREVIOUS_TOURNAMENTS to currentTournamentCount and
                // previousTournamentCount. PREVIOUS_TOURNAMENTS goes to previousResults, and the
                // four TOURNAMENT_SCHEDULED columns go to nextTournament through fourthTournament.
                // rowId receives the row ID.
                p.rowId = cursor.getInt(0);
                p.uuid = cursor.getString(1);
                // Birth dates are stored as dd-MM-yyyy text, the same pattern insertPlayer writes.
                String birthDateString = cursor.getString(2);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                // If parsing fails, including on a null string, the error is printed and birthDate
                // keeps the current time. The age then comes out as "0".
                Date birthDate = new Date();
                try {
                    birthDate = sdf.parse(birthDateString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                p.birthDate = birthDate;
                DateTime now = new DateTime();
                DateTime birthDateTime = new DateTime(p.birthDate);
                // PeriodType.yearDay splits the age into whole years plus the leftover days.
                Period period = new Period(birthDateTime, now, PeriodType.yearDay());
                int years = period.getYears();
                int days = period.getDays();
                // The leftover days become tenths of a year, rounded down: days*10/366, truncated,
                // then divided by 10. For 25 years and 200 days, 2000/366 is 5.46, which truncates
                // to 5 and gives "25.5". With 36 days or fewer the fraction is 0 and the text is
                // just "25".
                double dDays = days * 10;
                int iDays = (int) (dDays / 366);
                dDays = ((double) iDays) / 10;

                if (dDays < 0.1 || dDays > 0.9)
                    p.ageText = String.valueOf(years);
                else
                    p.ageText = String.valueOf(years + dDays);

                p.careerHigh = cursor.getInt(3);
                p.itfCareerHigh = cursor.getInt(4);
                p.countryCode = cursor.getString(5);
                p.currentITFRank = cursor.getInt(6);
                p.currentRaceRank = cursor.getInt(7);
                p.currentNextGenRaceRank = cursor.getInt(8);
                p.currentRank = cursor.getInt(9);
                p.currentResult = cursor.getString(10);
                p.firstName = cursor.getString(11);
                p.fiveWeeksPoints = cursor.getInt(12);
                p.fourWeeksPoints = cursor.getInt(13);
                p.itfPoints = cursor.getInt(14);
                p.lastName = cursor.getString(15);
                p.livePoints = cursor.getInt(16);
                // These text copies are built once per load. They do not follow later changes to
                // the numeric fields.
                p.livePointsText = String.valueOf(p.livePoints);
                p.maxITFPoints = cursor.getInt(17);
                p.maxLivePoints = cursor.getInt(18);
                p.maxLivePointsText = String.valueOf(p.maxLivePoints);
                p.maxRacePoints = cursor.getInt(19);
                p.maxNextGenRacePoints = cursor.getInt(20);
                p.fullName = cursor.getString(21);
                p.currentTournamentCount = cursor.getInt(22);
                p.previousTournamentCount = cursor.getInt(23);
                p.nextITFPoints = cursor.getInt(24);
                p.nextLivePoints = cursor.getInt(25);
                p.nextLivePointsText = String.valueOf(p.nextLivePoints);
                p.nextRacePoints = cursor.getInt(26);
                p.nextNextGenRacePoints = cursor.getInt(27);
                p.nextWeekITFRank = cursor.getInt(28);
                p.nextWeekRaceRank = cursor.getInt(29);
                p.nextWeekNextGenRaceRank = cursor.getInt(30);
                p.nextWeekRank = cursor.getInt(31);
                p.nextWeekRankText = PlayerRowAdapter.formatRank(p.nextWeekRank);
                p.previousResults = cursor.getString(32);
                p.previousWeekITFPoints = cursor.getInt(33);
                p.previousWeekPoints = cursor.getInt(34);
                p.previousWeekRacePoints = cursor.getInt(35);
                p.previousWeekNextGenRacePoints = cursor.getInt(36);
                p.previousWeekRank = cursor.getInt(37);
                p.racePoints = cursor.getInt(38);
                p.nextGenRacePoints = cursor.getInt(39);
                p.threeWeeksPoints = cursor.getInt(40);
                p.firstResult = cursor.getString(41);
                p.secondResult = cursor.getString(42);
                p.thirdResult = cursor.getString(43);
                p.fourthResult = cursor.getString(44);
                p.fifthResult = cursor.getString(45);
                p.nextTournament = cursor.getString(46);
                p.secondTournament = cursor.getString(47);
                p.thirdTournament = cursor.getString(48);
                p.fourthTournament = cursor.getString(49);
                p.twoWeeksPoints = cursor.getInt(50);
                p.officialNationalRank = cursor.getInt(51);
                p.liveNationalRank = cursor.getInt(52);
                p.playerId = cursor.getInt(53);
                p.raceStatus = cursor.getString(54);
                p.nextGenRaceStatus = cursor.getString(55);
                // Any non-zero stored value counts as true.
                p.resultPlayerOnly = cursor.getInt(56) != 0;
                String rankChangeText = "-";
                // Rank movement example: a current rank of 12 and a next-week rank of 9 give "+3".
                // Ranks of 9 and 12 give "-3", and no change gives "-".
                int rankChange = p.currentRank - p.nextWeekRank;
                if (rankChange != 0){
                    rankChangeText = String.valueOf(rankChange);
                    if (rankChange > 0){
                        rankChangeText = "+" + rankChangeText;
                    }
                }
                p.rankChangeText = rankChangeText;
                // Rows whose COLUMN_RESULT_PLAYER_ONLY value is non-zero stay out of every ranking
                // list. They can be reached only as the resultPlayer of a doubles pair.
                if (!p.resultPlayerOnly)
                    playersList.add(p);
                else
                    hiddenPlayers.add(p);
            }
            // The cursor is closed before the next query reuses the variable.
            cursor.close();

            // The partners are looked up among ranked players and the result player among hidden
            // ones, all by playerId. A team with any id unmatched is dropped without notice, so
            // every pair kept has all three players.
            if (TABLE_DOUBLES_NAME != null) {
                cursor = db.query(TABLE_DOUBLES_NAME, new String[]{COLUMN_ID, COLUMN_PLAYER_1_ID,
                        COLUMN_PLAYER_2_ID, COLUMN_RESULT_PLAYER_ID}, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    int player1Id = cursor.getInt(1);
                    int player2Id = cursor.getInt(2);
                    int resultPlayerId = cursor.getInt(3);

                    // findPlayerById's fast path assumes list position equals id. playersList
                    // holds only non-hidden players in query order, so when the two differ the
                    // lookup falls back to a scan for each team.
                    Player player1 = findPlayerById(playersList, player1Id);
                    Player player2 = findPlayerById(playersList, player2Id);
                    Player resultPlayer = findPlayerById(hiddenPlayers, resultPlayerId);

                    if (player1 != null && player2 != null && resultPlayer != null) {
                        PlayerPair pair = new PlayerPair(player1, player2, resultPlayer);
                        pairsList.add(pair);
                    }
                }
                cursor.close();
            }

            RankingData rankingData = getRankingData(tourType);
            if (rankingData != null) {
                // players keeps the full uncapped list, which the filter lists below are drawn
                // from.
                rankingData.players = playersList;

                // Singles tours never set pairs, so their pairs field stays null.
                if ((tourType == TourType.ATPDoubles) || (tourType == TourType.WTADoubles))
                    rankingData.pairs = pairsList;
            }

            // This looks up the same object again. Every list below is rebuilt from
            // rankingData.players on each load.
            rankingData = getRankingData(tourType);
            SharedPreferences settings = AnalyticsApplication.appContext.getSharedPreferences(preferencesName(tourType), Context.MODE_PRIVATE);
            // 500 applies when the key was never written to this tour's file.
            int totalPlayersToDisplay = settings.getInt(TOTAL_PLAYERS_TO_DISPLAY_KEY, 500);
            if (rankingData != null) {
                rankingData.livePlayers = new ArrayList<>();
                for (Player p : rankingData.players)
                    if (p.livePoints > 0)
                        rankingData.livePlayers.add(p);

                // Sorting before capping keeps the best-ranked rows. The subList is copied because
                // a subList is a view, and the placeholder inserts below would otherwise write
                // through into the larger list.
                Collections.sort(rankingData.livePlayers, new NextWeekRankComparator());
                if (rankingData.livePlayers.size() > totalPlayersToDisplay)
                    rankingData.livePlayers = new ArrayList<>(rankingData.livePlayers.subList(0, totalPlayersToDisplay));

                // Styles are computed from real players only. addPlaceholderRows then inserts at
                // index 0 of both lists together, which keeps them aligned.
                rankingData.liveRowStyles = buildRowStyles(rankingData.livePlayers);
                addPlaceholderRows(rankingData.livePlayers, rankingData.liveRowStyles);

                // Players with positive race points, sorted by next-week race rank. The cut marker
                // goes in before the placeholders, so its position counts only real rows.
                rankingData.raceRankedPlayers = new ArrayList<>();
                for (Player p : rankingData.players)
                    if (p.racePoints > 0)
                        rankingData.raceRankedPlayers.add(p);

                Collections.sort(rankingData.raceRankedPlayers, new NextWeekRaceRankComparator());
                if (rankingData.raceRankedPlayers.size() > totalPlayersToDisplay)
                    rankingData.raceRankedPlayers = new ArrayList<>(rankingData.raceRankedPlayers.subList(0, totalPlayersToDisplay));

                rankingData.raceRowStyles = buildRowStyles(rankingData.raceRankedPlayers);
                // The default of 0 adds no marker.
                int raceCutPoints = getRaceCut(tourType);
                addRaceCutMarker(rankingData.raceRankedPlayers, rankingData.raceRowStyles, raceCutPoints);
                addPlaceholderRows(rankingData.raceRankedPlayers, rankingData.raceRowStyles);

                // Players with positive next-gen race points go through the same sort, cap, style,
                // marker and placeholder steps, using the next-gen cut.
                rankingData.nextGenRacePlayers = new ArrayList<>();
                for (Player p : rankingData.players)
                    if (p.nextGenRacePoints > 0)
                        rankingData.nextGenRacePlayers.add(p);

                Collections.sort(rankingData.nextGenRacePlayers, new NextWeekNextGenRankComparator());
                if (rankingData.nextGenRacePlayers.size() > totalPlayersToDisplay)
                    rankingData.nextGenRacePlayers = new ArrayList<>(rankingData.nextGenRacePlayers.subList(0, totalPlayersToDisplay));

                rankingData.nextGenRaceRowStyles = buildRowStyles(rankingData.nextGenRacePlayers);
                int nextGenRaceCutPoints = getNextGenRaceCut(tourType);
                addNextGenRaceCutMarker(rankingData.nextGenRacePlayers, rankingData.nextGenRaceRowStyles, nextGenRaceCutPoints);
                addPlaceholderRows(rankingData.nextGenRacePlayers, rankingData.nextGenRaceRowStyles);

                // For doubles, pairs are sorted by their result player and capped. The race list
                // built above is replaced by the result players in pair order, so row i of
                // raceRankedPlayers belongs to pairs[i]. Both lists then get the same marker and
                // placeholders. The marker lands at the same index in each, because both count
                // result players with racePoints at or above the cut.
                if ((tourType == TourType.ATPDoubles) || (tourType == TourType.WTADoubles)) {
                    Collections.sort(rankingData.pairs, new PairNextWeekRaceRankComparator());
                    if (rankingData.pairs.size() > totalPlayersToDisplay)
                        rankingData.pairs = new ArrayList<>(rankingData.pairs.subList(0, totalPlayersToDisplay));

                    rankingData.raceRankedPlayers = new ArrayList<>();

                    for (PlayerPair p : rankingData.pairs)
                        rankingData.raceRankedPlayers.add(p.resultPlayer);

                    rankingData.pairRowStyles = buildPairRowStyles(rankingData.pairs);

                    addRaceCutMarkerPair(rankingData.pairs, rankingData.pairRowStyles, raceCutPoints);
                    addPairPlaceholderRows(rankingData.pairs, rankingData.pairRowStyles);

                    rankingData.raceRowStyles = buildRowStyles(rankingData.raceRankedPlayers);
                    addRaceCutMarker(rankingData.raceRankedPlayers, rankingData.raceRowStyles, raceCutPoints);
                    addPlaceholderRows(rankingData.raceRankedPlayers, rankingData.raceRowStyles);
                }

                // The official list keeps players with previous-week points and a current rank
                // under 9000. For example, a player with rank 9500 is left out even with points.
                rankingData.currentRankPlayers = new ArrayList<>();
                for (Player p : rankingData.players)
                    if ((p.previousWeekPoints > 0) && (p.currentRank < 9000))
                        rankingData.currentRankPlayers.add(p);

                Collections.sort(rankingData.currentRankPlayers, new CurrentRankComparator());
                if (rankingData.currentRankPlayers.size() > totalPlayersToDisplay)
                    rankingData.currentRankPlayers = new ArrayList<>(rankingData.currentRankPlayers.subList(0, totalPlayersToDisplay));

                rankingData.currentRankRowStyles = buildRowStyles(rankingData.currentRankPlayers);
                addPlaceholderRows(rankingData.currentRankPlayers, rankingData.currentRankRowStyles);

                // Players with positive ITF points are sorted by next-week ITF rank, then capped,
                // styled and given placeholders like the live list.
                rankingData.itfRankPlayers = new ArrayList<>();
                for (Player p : rankingData.players)
                    if (p.itfPoints > 0)
                        rankingData.itfRankPlayers.add(p);

                Collections.sort(rankingData.itfRankPlayers, new NextWeekItfRankComparator());
                if (rankingData.itfRankPlayers.size() > totalPlayersToDisplay)
                    rankingData.itfRankPlayers = new ArrayList<>(rankingData.itfRankPlayers.subList(0, totalPlayersToDisplay));

                rankingData.itfRankRowStyles = buildRowStyles(rankingData.itfRankPlayers);
                addPlaceholderRows(rankingData.itfRankPlayers, rankingData.itfRankRowStyles);
            }

            // Each video is attached to the player in playersList whose rowId equals its
            // PLAYER_ID, found by a linear scan per video. Videos for hidden players or unknown
            // rows are dropped. Every load creates new Player objects, so videos do not pile up
            // across reloads.
            if (TABLE_VIDEOS_NAME != null) {
                cursor = db.query(TABLE_VIDEOS_NAME, new String[]{COLUMN_ID, COLUMN_PLAYER_ID,
                                COLUMN_TOURNAMENT_NAME, COLUMN_TOURNAMENT_ROUND, COLUMN_VIDEO_ID,
                                COLUMN_START_SECONDS, COLUMN_END_SECONDS},
                        null, null, null, null, null);
                while (cursor.moveToNext()) {
                    int playerId = cursor.getInt(1);
                    String tournamentName = cursor.getString(2);
                    String tournamentRound = cursor.getString(3);
                    String videoId = cursor.getString(4);
                    int startSeconds = cursor.getInt(5);
                    int endSeconds = cursor.getInt(6);

                    // The video's player id refers to the player's row ID
                    Player player = null;
                    Boolean doneFlag = false;
                    Integer index = 0;
                    // The loop ends at the first matching player or at the end of the list.
                    while (!doneFlag) {
                        if (index < playersList.size()) {
                            Player tempPlayer = playersList.get(index);
                            if (tempPlayer.rowId == playerId) {
                                doneFlag = true;
                                player = tempPlayer;
                            }
                            index += 1;
                        } else {
                            doneFlag = true;
                        }
                    }
                    if (player != null) {
                        MatchVideo matchVideo = new MatchVideo(tournamentName, tournamentRound, videoId, startSeconds, endSeconds, playerId);
                        if (player.matchVideos == null) {
                            player.matchVideos = new ArrayList<>();
                        }
                        player.matchVideos.add(matchVideo);
                    }
                }
                cursor.close();
            }

            final String [] tournamentColumns = {COLUMN_ID, COLUMN_TOURNAMENT_NAME, COLUMN_TOURNAMENT_TRANSLATED_NAME, COLUMN_TOURNAMENT_CATEGORY, COLUMN_TOURNAMENT_IS_ACTIVE, COLUMN_TOURNAMENT_IS_SCHEDULED};

            if (TABLE_TOURNAMENTS_NAME != null) {
                cursor = db.query(TABLE_TOURNAMENTS_NAME, tournamentColumns, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String tournamentName = cursor.getString(1);
                    String translatedTournamentName = cursor.getString(2);
                    String category = cursor.getString(3);
                    // Any non-zero flag counts as true. insertTournament writes 1 or 0.
                    boolean isActive = (cursor.getInt(4) != 0);
                    boolean isScheduled = (cursor.getInt(5) != 0);

                    // One entry object is shared by the full list and by whichever subsets its
                    // flags select.
                    final TournamentEntry entry = new TournamentEntry(tournamentName, translatedTournamentName, category, isActive, isScheduled);
                    allTournamentsList.add(entry);
                    if (isActive)
                        activeTournamentsList.add(entry);
                    if (isScheduled)
                        scheduledTournamentsList.add(entry);
                }
                cursor.close();
            }

            if (rankingData != null) {
                // The full tournament list keeps query order. Only the two subsets are sorted.
                rankingData.tournaments = allTournamentsList;

                rankingData.activeTournaments = activeTournamentsList;
                Collections.sort(rankingData.activeTournaments, new TournamentEntry.TournamentComparator());

                rankingData.scheduledTournaments = scheduledTournamentsList;
                Collections.sort(rankingData.scheduledTournaments, new TournamentEntry.TournamentComparator());
            }
        }
    }

    public void applyFilter(EventCategory rankingType, PlayerFilter playerFilter) {
        // With All, no copy is made. The stored list and its prebuilt styles are used as they are,
        // with the placeholder and cut-marker rows already in place.
        if (playerFilter == PlayerFilter.All) {
            visiblePlayers = getPlayers(rankingType);

            RankingData rankingData = getRankingData(RankingTypes.tourTypeFor(rankingType));
            ArrayList<RowType> styles = null;
            if (rankingData != null) {
                // Forecast and schedule categories have player lists but fall to default here.
                switch (rankingType) {
                    case ATPSingles:
                    case ATPDoubles:
                    case WTASingles:
                    case WTADoubles:
                        styles = rankingData.liveRowStyles;
                        break;
                    case ATPRaceSingles:
                    case WTARaceSingles:
                        styles = rankingData.raceRowStyles;
                        break;
                    case ATPNextGenRaceSingles:
                        styles = rankingData.nextGenRaceRowStyles;
                        break;
                    case ATPSinglesOfficial:
                    case ATPDoublesOfficial:
                    case WTASinglesOfficial:
                    case WTADoublesOfficial:
                        styles = rankingData.currentRankRowStyles;
                        break;
                    case ITFMenSingles:
                    case ITFMenDoubles:
                    case ITFWomenSingles:
                    case ITFWomenDoubles:
                        styles = rankingData.itfRankRowStyles;
                        break;
                    case ATPRaceDoubles:
                    case WTARaceDoubles:
                        styles = rankingData.pairRowStyles;
                        break;
                    default:
                        styles = null;
                        break;
                }
            }
            // Categories that have a player list but no case in this switch, such as the forecasts
            // and schedules, leave rowStyles null. getRowStyle then falls back to its computed pattern.
            rowStyles = styles;

            return;
        }

        // Every other filter builds a new list from the stored one. Rows are kept in stored order,
        // and styles, cut marker and placeholders are then rebuilt for the new list below.
        ArrayList<Player> newList = new ArrayList<>();
        ArrayList<Player> players = getPlayers(rankingType);

        String filterExtra = PlayerFilter.getSearchValue(playerFilter, RankingTypes.tourTypeFor(rankingType));

        if ((playerFilter != PlayerFilter.Still_Qualified) && (playerFilter != PlayerFilter.Eliminated) && (playerFilter != PlayerFilter.Not_Playing) && (playerFilter != PlayerFilter.All)) {
            String tempStr;
            switch (playerFilter) {
                case Player_Name: {
                    // An empty filter value keeps every player with a non-empty name. Otherwise
                    // the lowercase, accent-stripped name must contain the filter value, as in
                    // findPlayerIndex.
                    String lowerFilterExtra = filterExtra.toLowerCase();
                    for (Player player : players) {
                        tempStr = player.fullName;
                        if ((tempStr != null) && (!tempStr.isEmpty())) {
                            if ((filterExtra.isEmpty()) || (Normalizer.normalize(player.fullName.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").contains(lowerFilterExtra)))
                                newList.add(player);
                        }
                    }
                    break;
                }
                case Tournament: {
                    for (Player player : players) {
                        int playerIsParticipating = 0;
                        // Schedule categories match the value as a substring of any of the four
                        // upcoming tournaments. Other categories match it in currentResult or
                        // previousResults, and both fields must be non-null. Both tests are
                        // case-sensitive.
                        if ((rankingType == EventCategory.ATPSinglesSchedule) || (rankingType == EventCategory.WTASinglesSchedule)) {
                            tempStr = player.nextTournament;
                            if ((tempStr != null) && (tempStr.contains(filterExtra)))
                                playerIsParticipating = 1;
                            tempStr = player.secondTournament;
                            if ((tempStr != null) && (tempStr.contains(filterExtra)))
                                playerIsParticipating = 1;
                            tempStr = player.thirdTournament;
                            if ((tempStr != null) && (tempStr.contains(filterExtra)))
                                playerIsParticipating = 1;
                            tempStr = player.fourthTournament;
                            if ((tempStr != null) && (tempStr.contains(filterExtra)))
                                playerIsParticipating = 1;
                        } else {
                            tempStr = player.currentResult;
                            if ((tempStr != null) && (player.previousResults != null)) {
                                if ((tempStr.contains(filterExtra) || player.previousResults.contains(filterExtra)))
                                    playerIsParticipating = 1;
                            }
                        }
                        if (playerIsParticipating == 1)
                            newList.add(player);
                    }
                    break;
                }
                case PreferredCountry: {
                    for (Player player : players) {
                        tempStr = player.countryCode;
                        // Exact, case-sensitive equality on the country code. An empty filter
                        // value keeps no one.
                        if ((tempStr != null) && (!filterExtra.isEmpty()) && tempStr.equals(filterExtra))
                            newList.add(player);
                    }
                    break;
                }
                case Favourite: {
                    // Favourites are matched by uuid against the list stored in preferences at
                    // this moment.
                    List<String> favPlayers = getFavouritePlayers();
                    for (Player player : players)
                        if ((player.uuid != null) && (favPlayers.contains(player.uuid)))
                            newList.add(player);
                    break;
                }
                default: {
                    // The Under filters keep values below the search value, the others those at or
                    // above it
                    boolean keepBelow = false;
                    switch (playerFilter) {
                        case Under18:
                        case Under19:
                        case Under20:
                        case Under21:
                        case Under22:
                        case Under23:
                        case Under24:
                        case Under25:
                            keepBelow = true;
                            break;
                        default:
                            break;
                    }
                    for (Player player : players) {
                        tempStr = player.ageText;
                        if (tempStr != null) {
                            // ageText is the age built in loadPlayers and is compared as
                            // text, character by character. So "9" counts as greater than "25".
                            if (keepBelow ? tempStr.compareTo(filterExtra) < 0 : tempStr.compareTo(filterExtra) >= 0)
                                newList.add(player);
                        }
                    }
                    break;
                }
            }
        } else {
            switch (playerFilter) {
                case Still_Qualified:
                    for (Player player : players) {
                        // Same test nextRowStyle uses for On rows: currentResult longer than one
                        // character.
                        boolean hasPlayedTournament = (player.currentResult.length() > 1);
                        if (hasPlayedTournament)
                            newList.add(player);
                    }
                    break;
                case Eliminated:
                    // Kept only with no tournament in play and at least one finished.
                    for (Player player : players)
                        if ((player.currentTournamentCount == 0) && (player.previousTournamentCount > 0))
                            newList.add(player);
                    break;
                case Not_Playing:
                    // Kept only with no tournament in play or finished, and a non-empty name.
                    for (Player player : players)
                        if ((player.currentTournamentCount == 0) && (player.previousTournamentCount == 0) && (player.fullName.length() > 0))
                            newList.add(player);
                    break;
                default:
                    newList = players;
                    break;
            }
        }

        // Both shared fields are replaced together, so the styles always describe the new list.
        visiblePlayers = newList;
        rowStyles = buildRowStyles(visiblePlayers);

        // The race cut marker is recomputed for the filtered rows. ATP race singles, ATP race
        // doubles, WTA race singles and WTA race doubles use their tour's race cut, and ATP
        // next-gen uses the next-gen cut. Each marker goes in before the placeholders, so
        // placeholders end at rows 0 and 1.
        if (rankingType == EventCategory.ATPRaceSingles) {
            addRaceCutMarker(visiblePlayers, rowStyles, getRaceCut(RankingTypes.tourTypeFor(rankingType)));
        } else if (rankingType == EventCategory.ATPNextGenRaceSingles) {
            addNextGenRaceCutMarker(visiblePlayers, rowStyles, getNextGenRaceCut(RankingTypes.tourTypeFor(rankingType)));
        } else if (rankingType == EventCategory.ATPRaceDoubles || rankingType == EventCategory.WTARaceSingles || rankingType == EventCategory.WTARaceDoubles) {
            addRaceCutMarker(visiblePlayers, rowStyles, getRaceCut(RankingTypes.tourTypeFor(rankingType)));
        }
        addPlaceholderRows(visiblePlayers, rowStyles);
    }

    public final ArrayList<Player> getPlayers(EventCategory rankingType){
        // Returns the stored list, not a copy. Returns null for unlisted categories or when the
        // tour has no data. The race doubles categories return raceRankedPlayers, which for
        // doubles lines up row for row with pairs.
        RankingData rankingData = getRankingData(RankingTypes.tourTypeFor(rankingType));
        if (rankingData != null) {
            switch (rankingType) {
                case ATPSingles:
                case ATPSinglesForecast:
                case ATPSinglesSchedule:
                case ATPDoubles:
                case ATPDoublesForecast:
                case WTASingles:
                case WTASinglesForecast:
                case WTASinglesSchedule:
                case WTADoubles:
                case WTADoublesForecast:
                    return rankingData.livePlayers;
                case ATPRaceSingles:
                case ATPRaceDoubles:
                case WTARaceSingles:
                case WTARaceDoubles:
                    return rankingData.raceRankedPlayers;
                case ATPNextGenRaceSingles:
                    return rankingData.nextGenRacePlayers;
                case ATPSinglesOfficial:
                case ATPDoublesOfficial:
                case WTASinglesOfficial:
                case WTADoublesOfficial:
                    return rankingData.currentRankPlayers;
                case ITFMenSingles:
                case ITFMenDoubles:
                case ITFWomenSingles:
                case ITFWomenDoubles:
                    return rankingData.itfRankPlayers;
                default:
                    break;
            }
        }
        return null;
    }

    public final void addPlaceholderRows(ArrayList<Player> players, ArrayList<RowType> rowStyles) {
        // Header is inserted first and UpdateDate in front of it, leaving UpdateDate at row 0 and
        // Header at row 1, the same layout getRowStyle computes when no styles are set. Each call
        // adds two more blank Player rows.
        players.add(0, new Player());
        rowStyles.add(0, RowType.Header);
        players.add(0, new Player());
        rowStyles.add(0, RowType.UpdateDate);
    }

    public final void addRaceCutMarker(ArrayList<Player> players, ArrayList<RowType> rowStyles, int raceCutMarker) {
        if (raceCutMarker > 0) {
            // Counts players with racePoints at or above the cut. The count becomes the insert
            // position, so the marker sits right after the qualifying players only when they fill
            // the first rows of the sorted list. With a cut of 1500 and 8 such players, the marker
            // goes in at index 8.
            int totalRacePlayers = 0;
            for (Player player : players) {
                totalRacePlayers = (player.racePoints >= raceCutMarker) ? (totalRacePlayers + 1) : totalRacePlayers;
            }

            // With 20 or more players at or above the cut, no marker is added. The marker is a
            // blank Player carrying the cut value in racePoints, styled Red.
            if (totalRacePlayers < 20) {
                Player centrePlaceholderPlayer = new Player();
                centrePlaceholderPlayer.racePoints = raceCutMarker;
                players.add(totalRacePlayers, centrePlaceholderPlayer);
                rowStyles.add(totalRacePlayers, RowType.Red);
            }
        }
    }

    private void addRaceCutMarkerPair(ArrayList<PlayerPair> players, ArrayList<RowType> rowStyles, int raceCutMarker) {
        if (raceCutMarker > 0) {
            int totalRacePlayers = 0;
            for (int index = 0; index < players.size(); index += 1) {
                // The count uses each pair's result player. A pair without one would throw here,
                // but pairs built by loadPlayers always have one.
                totalRacePlayers = (players.get(index).resultPlayer.racePoints >= raceCutMarker) ? (totalRacePlayers + 1) : totalRacePlayers;
            }

            if (totalRacePlayers < 20) {
                Player centrePlaceholderPlayer = new Player();
                centrePlaceholderPlayer.racePoints = raceCutMarker;
                // The marker pair uses the same placeholder Player in all three slots, so any
                // member read gives the cut value.
                players.add(totalRacePlayers, new PlayerPair(centrePlaceholderPlayer, centrePlaceholderPlayer, centrePlaceholderPlayer));
                rowStyles.add(totalRacePlayers, RowType.Red);
            }
        }
    }

    public final void addNextGenRaceCutMarker(ArrayList<Player> players, ArrayList<RowType> rowStyles, int raceCutMarker) {
        if (raceCutMarker > 0) {
            int totalRacePlayers = 0;
            for (int index = 0; index < players.size(); index += 1) {
                // The same count-and-insert rule as addRaceCutMarker, using nextGenRacePoints. The
                // marker carries the cut value in nextGenRacePoints.
                totalRacePlayers = (players.get(index).nextGenRacePoints >= raceCutMarker) ? (totalRacePlayers + 1) : totalRacePlayers;
            }

            if (totalRacePlayers < 20) {
                Player centrePlaceholderPlayer = new Player();
                centrePlaceholderPlayer.nextGenRacePoints = raceCutMarker;
                players.add(totalRacePlayers, centrePlaceholderPlayer);
                rowStyles.add(totalRacePlayers, RowType.Red);
            }
        }
    }

    private void addPairPlaceholderRows(ArrayList<PlayerPair> pairs, ArrayList<RowType> rowStyles) {
        // Mirrors addPlaceholderRows with empty PlayerPair objects: UpdateDate at row 0, Header at
        // row 1.
        pairs.add(0, new PlayerPair());
        rowStyles.add(0, RowType.Header);
        pairs.add(0, new PlayerPair());
        rowStyles.add(0, RowType.UpdateDate);
    }

    private ArrayList<RowType> buildPairRowStyles(ArrayList<PlayerPair> pairs){
        ArrayList<RowType> rowTypes = new ArrayList<>();

        // Uses the same Unknown seed and nextRowStyle rules as buildRowStyles. It is called before
        // any marker or placeholder pairs are added.
        RowType lastType = RowType.Unknown;
        for (PlayerPair p: pairs){
            // Pair styles depend only on the result player's currentResult.
            lastType = nextRowStyle(lastType, p.resultPlayer);
            rowTypes.add(lastType);
        }

        return rowTypes;
    }

    public final void readTournamentNames(HashMap<String, String> names, JSONArray tournamentArray){
        // Translations are keyed by the language code LocaleManager reports, so the same JSON
        // yields different names per app language.
        String languageCode = LocaleManager.getInstance().getLanguageCode();
        try {
            // Entries that lack tournamentName or alternateNames, or have no translation for the
            // current language, are left out, and parseTournament then uses the original name.
            for (int i = 0; i < tournamentArray.length(); i += 1) {
                if (!tournamentArray.isNull(i)) {
                    JSONObject tournamentObject = tournamentArray.getJSONObject(i);
                    String tournamentName = tournamentObject.optString("tournamentName");
                    JSONObject alternateNamesObject = tournamentObject.optJSONObject("alternateNames");
                    if (alternateNamesObject != null && alternateNamesObject.has(languageCode)){
                        String translatedTournamentName = alternateNamesObject.getString(languageCode);
                        // A name seen again overwrites the earlier translation. Because
                        // parseAlternateNames reads the scheduled array after the active one,
                        // scheduled translations win.
                        names.put(tournamentName, translatedTournamentName);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final HashMap<String, String> parseAlternateNames(final JSONObject mainObject) {
        // Stash any translated Tournament Names
        HashMap<String, String> alternateNamesTournaments = new HashMap<>();
        try {
            // If "tournamentsActive" is missing, getJSONArray throws and the scheduled array is
            // skipped too. The returned map then holds whatever was read before the exception.
            JSONArray tournamentsActiveArray = mainObject.getJSONArray("tournamentsActive");
            readTournamentNames(alternateNamesTournaments, tournamentsActiveArray);

            // If only this key is missing, the active-array translations gathered above are kept.
            JSONArray tournamentsScheduledArray = mainObject.getJSONArray("tournamentsScheduled");
            readTournamentNames(alternateNamesTournaments, tournamentsScheduledArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alternateNamesTournaments;
    }

    public final void setFavouritePlayers(final List<String> favouritePlayers) {
        String favouritePlayersString = "";
        // TextJoiner joins the UUIDs with commas, the format getFavouritePlayers splits on.
        for (String uuid : favouritePlayers)
            favouritePlayersString = TextJoiner.join(favouritePlayersString, uuid, ",");

        setPreference(TourType.ATPSingles, FAVOURITE_PLAYERS_KEY, favouritePlayersString);
        // The caller's list object itself is kept. Later changes to it show up in this field but
        // not in preferences.
        this.favouritePlayers = favouritePlayers;
    }

    public ArrayList<String> getScheduledTournamentDates(TourType tourType) {
        ArrayList<String> scheduledTournamentDates = new ArrayList<>();

        // Reads the keys scheduledTournamentDate1 to scheduledTournamentDate4 from the tour's
        // file. Missing keys come back as "", so four strings are always returned.
        for (int i = 1; i <= 4; i += 1)
            scheduledTournamentDates.add(getPreference(tourType, "scheduledTournamentDate" + i));

        return scheduledTournamentDates;
    }

    public final String preferencesName(TourType tourType) {
        // Each tour gets its own preference file. Any other TourType yields an empty name.
        String preferencesName = "";
        switch (tourType) {
            case ATPSingles:
                preferencesName = "atpSinglesPrefs";
                break;
            case ATPDoubles:
                preferencesName = "atpDoublesPrefs";
                break;
            case WTASingles:
                preferencesName = "wtaSinglesPrefs";
                break;
            case WTADoubles:
                preferencesName = "wtaDoublesPrefs";
                break;
        }
        return preferencesName;
    }

    public final String playersTableName(TourType tourType) {
        // These lookups return null for tours without a table, and every caller skips its work on
        // null.
        String tableName = null;
        switch (tourType) {
            case ATPSingles:
                tableName = TABLE_PLAYER_ATP_SINGLES;
                break;
            case ATPDoubles:
                tableName = TABLE_PLAYER_ATP_DOUBLES;
                break;
            case WTASingles:
                tableName = TABLE_PLAYER_WTA_SINGLES;
                break;
            case WTADoubles:
                tableName = TABLE_PLAYER_WTA_DOUBLES;
                break;
        }
        return tableName;
    }

    public final String doublesTeamsTableName(TourType tourType) {
        // Only the two doubles tours have a teams table. Singles tours get null.
        String tableName = null;
        switch (tourType) {
            case ATPDoubles:
                tableName = TABLE_PLAYER_ATP_DOUBLES_TEAMS;
                break;
            case WTADoubles:
                tableName = TABLE_PLAYER_WTA_DOUBLES_TEAMS;
                break;
        }
        return tableName;
    }

    public final String videosTableName(TourType tourType) {
        String tableName = null;
        switch (tourType) {
            case ATPSingles:
                tableName = TABLE_ATP_SINGLES_VIDEOS;
                break;
            case ATPDoubles:
                tableName = TABLE_ATP_DOUBLES_VIDEOS;
                break;
            case WTASingles:
                tableName = TABLE_WTA_SINGLES_VIDEOS;
                break;
            case WTADoubles:
                tableName = TABLE_WTA_DOUBLES_VIDEOS;
                break;
        }
        return tableName;
    }

    public final String tournamentsTableName(TourType tourType) {
        String tableName = null;
        switch (tourType) {
            case ATPSingles:
                tableName = TABLE_ATP_SINGLES_TOURNAMENTS;
                break;
            case ATPDoubles:
                tableName = TABLE_ATP_DOUBLES_TOURNAMENTS;
                break;
            case WTASingles:
                tableName = TABLE_WTA_SINGLES_TOURNAMENTS;
                break;
            case WTADoubles:
                tableName = TABLE_WTA_DOUBLES_TOURNAMENTS;
                break;
        }
        return tableName;
    }

    public long insertPlayer(Player p, TourType tourType, SQLiteStatement insertOrReplacePlayerStatement) {
        // -1 is returned when the tour has no table. executeInsert also returns -1 when the insert
        // fails.
        long responseCode = -1;

        final String TABLE_NAME = playersTableName(tourType);

        if (TABLE_NAME != null) {

            // This fallback is written when formatting throws, for example when birthDate is null.
            // loadPlayers can parse it back, since it uses the same dd-MM-yyyy pattern.
            String birthDateString = "01-01-1990";
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

            try {
                birthDateString = sdf.format(p.birthDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Parameter n must match the n-th column of the statement the caller prepared.
            // loadPlayers reads cursor index n for the same field. bindString throws
            // IllegalArgumentException for a null value, so every string field of the player must
            // be non-null.
            insertOrReplacePlayerStatement.bindString(1, p.uuid);
            insertOrReplacePlayerStatement.bindString(2, birthDateString);
            insertOrReplacePlayerStatement.bindLong(3, p.careerHigh);
            insertOrReplacePlayerStatement.bindLong(4, p.itfCareerHigh);
            insertOrReplacePlayerStatement.bindString(5, p.countryCode);
            insertOrReplacePlayerStatement.bindLong(6, p.currentITFRank);
            insertOrReplacePlayerStatement.bindLong(7, p.currentRaceRank);
            insertOrReplacePlayerStatement.bindLong(8, p.currentNextGenRaceRank);
            insertOrReplacePlayerStatement.bindLong(9, p.currentRank);
            insertOrReplacePlayerStatement.bindString(10, p.currentResult);
            insertOrReplacePlayerStatement.bindString(11, p.firstName);
            insertOrReplacePlayerStatement.bindLong(12, p.fiveWeeksPoints);
            insertOrReplacePlayerStatement.bindLong(13, p.fourWeeksPoints);
            insertOrReplacePlayerStatement.bindLong(14, p.itfPoints);
            insertOrReplacePlayerStatement.bindString(15, p.lastName);
            insertOrReplacePlayerStatement.bindLong(16, p.livePoints);
            insertOrReplacePlayerStatement.bindLong(17, p.maxITFPoints);
            insertOrReplacePlayerStatement.bindLong(18, p.maxLivePoints);
            insertOrReplacePlayerStatement.bindLong(19, p.maxRacePoints);
            insertOrReplacePlayerStatement.bindLong(20, p.maxNextGenRacePoints);
            insertOrReplacePlayerStatement.bindString(21, p.fullName);
            insertOrReplacePlayerStatement.bindLong(22, p.currentTournamentCount);
            insertOrReplacePlayerStatement.bindLong(23, p.previousTournamentCount);
            insertOrReplacePlayerStatement.bindLong(24, p.nextITFPoints);
            insertOrReplacePlayerStatement.bindLong(25, p.nextLivePoints);
            insertOrReplacePlayerStatement.bindLong(26, p.nextRacePoints);
            insertOrReplacePlayerStatement.bindLong(27, p.nextNextGenRacePoints);
            insertOrReplacePlayerStatement.bindLong(28, p.nextWeekITFRank);
            insertOrReplacePlayerStatement.bindLong(29, p.nextWeekRaceRank);
            insertOrReplacePlayerStatement.bindLong(30, p.nextWeekNextGenRaceRank);
            insertOrReplacePlayerStatement.bindLong(31, p.nextWeekRank);
            insertOrReplacePlayerStatement.bindString(32, p.previousResults);
            insertOrReplacePlayerStatement.bindLong(33, p.previousWeekITFPoints);
            insertOrReplacePlayerStatement.bindLong(34, p.previousWeekPoints);
            insertOrReplacePlayerStatement.bindLong(35, p.previousWeekRacePoints);
            insertOrReplacePlayerStatement.bindLong(36, p.previousWeekNextGenRacePoints);
            insertOrReplacePlayerStatement.bindLong(37, p.previousWeekRank);
            insertOrReplacePlayerStatement.bindLong(38, p.racePoints);
            insertOrReplacePlayerStatement.bindLong(39, p.nextGenRacePoints);
            insertOrReplacePlayerStatement.bindLong(40, p.threeWeeksPoints);
            insertOrReplacePlayerStatement.bindString(41, p.firstResult);
            insertOrReplacePlayerStatement.bindString(42, p.secondResult);
            insertOrReplacePlayerStatement.bindString(43, p.thirdResult);
            insertOrReplacePlayerStatement.bindString(44, p.fourthResult);
            insertOrReplacePlayerStatement.bindString(45, p.fifthResult);
            insertOrReplacePlayerStatement.bindString(46, p.nextTournament);
            insertOrReplacePlayerStatement.bindString(47, p.secondTournament);
            insertOrReplacePlayerStatement.bindString(48, p.thirdTournament);
            insertOrReplacePlayerStatement.bindString(49, p.fourthTournament);
            insertOrReplacePlayerStatement.bindLong(50, p.twoWeeksPoints);
            insertOrReplacePlayerStatement.bindLong(51, p.officialNationalRank);
            insertOrReplacePlayerStatement.bindLong(52, p.liveNationalRank);
            insertOrReplacePlayerStatement.bindLong(53, p.playerId);
            insertOrReplacePlayerStatement.bindString(54, p.raceStatus);
            insertOrReplacePlayerStatement.bindString(55, p.nextGenRaceStatus);
            // The boolean is stored as 1 or 0, and loadPlayers treats any non-zero value as true.
            insertOrReplacePlayerStatement.bindLong(56, p.resultPlayerOnly ? 1 : 0);

            responseCode = insertOrReplacePlayerStatement.executeInsert();
            // Clearing the bindings after each insert lets the caller reuse the same statement for
            // the next player without stale values.
            insertOrReplacePlayerStatement.clearBindings();
        }

        return responseCode;
    }

    public long insertVideo(MatchVideo v, TourType tourType, SQLiteStatement insertOrReplaceVideoStatement) {
        long responseCode = -1;

        final String TABLE_NAME = videosTableName(tourType);

        if (TABLE_NAME != null) {

            // playerId is the player's row ID, which loadPlayers matches against rowId. The
            // video row's own ID is assigned by SQLite.
            insertOrReplaceVideoStatement.bindLong(1, v.playerId);
            insertOrReplaceVideoStatement.bindString(2, v.tournamentName);
            insertOrReplaceVideoStatement.bindString(3, v.round);
            insertOrReplaceVideoStatement.bindString(4, v.videoId);
            insertOrReplaceVideoStatement.bindLong(5, v.startSeconds);
            insertOrReplaceVideoStatement.bindLong(6, v.endSeconds);

            // Returns the new row ID, or -1 when the insert fails or when the tour has no videos
            // table.
            responseCode = insertOrReplaceVideoStatement.executeInsert();

            insertOrReplaceVideoStatement.clearBindings();
        }

        return responseCode;
    }

    public long insertTournament(TournamentEntry t, TourType tourType, SQLiteStatement insertOrReplaceTournament) {
        long responseCode = -1;

        final String TABLE_NAME = tournamentsTableName(tourType);

        if (TABLE_NAME != null) {
            // The flags are stored as 1 or 0 to match the INTEGER columns loadPlayers reads.
            int tournamentIsActive = (t.active ? 1 : 0);
            int tournamentIsScheduled = (t.scheduled ? 1 : 0);

            insertOrReplaceTournament.bindString(1, t.name);
            insertOrReplaceTournament.bindString(2, t.translatedName);
            // The category enum's name() is stored. loadPlayers passes that text back into
            // TournamentEntry when it reloads.
            insertOrReplaceTournament.bindString(3, t.category.name());
            insertOrReplaceTournament.bindLong(4, tournamentIsActive);
            insertOrReplaceTournament.bindLong(5, tournamentIsScheduled);

            responseCode = insertOrReplaceTournament.executeInsert();
            insertOrReplaceTournament.clearBindings();
        }

        return responseCode;
    }

    public int getRaceCut(TourType tourType) {
        SharedPreferences settings = AnalyticsApplication.appContext.getSharedPreferences(preferencesName(tourType), Context.MODE_PRIVATE);
        // 0 is returned when the key was never written, and 0 means no race cut marker.
        return settings.getInt(RACE_CUT_KEY, 0);
    }

    public int getNextGenRaceCut(TourType tourType) {
        SharedPreferences settings = AnalyticsApplication.appContext.getSharedPreferences(preferencesName(tourType), Context.MODE_PRIVATE);
        return settings.getInt(NEXT_GEN_RACE_CUT_KEY, 0);
    }

    public void acceptTargetedAds() {
        // Locale.US keeps the digits the same on every device. hasValidTargetedAdsConsent parses
        // with the same pattern and locale.
        String todaysDateString = (new SimpleDateFormat("dd-MM-yyyy", Locale.US)).format(new Date());
        // Status and date are saved with two separate commits.
        setPreference(TourType.ATPSingles, CONSENT_TO_DISPLAY_TARGETED_ADS_STATUS_KEY, "YES");
        setPreference(TourType.ATPSingles, CONSENT_TO_DISPLAY_TARGETED_ADS_DATE_KEY, todaysDateString);
    }

    public boolean hasValidTargetedAdsConsent() {
        boolean isTargetedAdsConsentValid = false;

        // Only the exact status "YES" is checked further. Anything else, including a missing key,
        // means no consent.
        if (getPreference(TourType.ATPSingles, CONSENT_TO_DISPLAY_TARGETED_ADS_STATUS_KEY).equals("YES")){
            try {
                final String dateKey = CONSENT_TO_DISPLAY_TARGETED_ADS_DATE_KEY;
                String consentDateString = getPreference(TourType.ATPSingles, dateKey);
                // The parsed date is midnight of the acceptance day in local time, so days are
                // counted from that midnight. Accepted on one day and checked 19.5 days after its
                // midnight, 19.5 < 20 keeps consent valid; at 20.0 days it lapses.
                Date consentDate = (new SimpleDateFormat("dd-MM-yyyy", Locale.US)).parse((String)consentDateString);
                Date todaysDate = new Date();
                double differenceInTime = (double)(todaysDate.getTime() - consentDate.getTime());
                isTargetedAdsConsentValid = (differenceInTime / millisPerDay < consentExpiryDays);
            } catch (Exception e){
                // When the date cannot be parsed, for example when it is empty, consent is treated
                // as valid.
                isTargetedAdsConsentValid = true;
            }
        }

        return isTargetedAdsConsentValid;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The four player tables below share one column list. Its order after ID must match the
        // projection in loadPlayers and the bind order in insertPlayer. ID is AUTOINCREMENT, so
        // SQLite never reuses row IDs in these tables.
        db.execSQL
                ("create table " + TABLE_PLAYER_ATP_SINGLES + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_UUID + " VARCHAR, " +
                        COLUMN_BIRTH_DATE + " VARCHAR, " +
                        COLUMN_CAREER_HIGH + " INTEGER, " +
                        COLUMN_ITF_CAREER_HIGH + " INTEGER, " +
                        COLUMN_COUNTRY_CODE + " VARCHAR, " +
                        COLUMN_CURRENT_ITF_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RANK + " INTEGER, " +
                        COLUMN_CURRENT_TOURNAMENT + " VARCHAR, " +
                        COLUMN_FIRST_NAME + " VARCHAR, " +
                        COLUMN_FIVE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_FOUR_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_ITF_POINTS + " INTEGER, " +
                        COLUMN_LAST_NAME + " VARCHAR, " +
                        COLUMN_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_ITF_POINTS + " INTEGER, " +
                        COLUMN_MAX_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_RACE_POINTS + " INTEGER, " +
                        COLUMN_MAX_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NAME + " VARCHAR, " +
                        COLUMN_NB_CURRENT_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NB_PREVIOUS_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NEXT_ITF_POINTS + " INTEGER, " +
                        COLUMN_NEXT_LIVE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_WEEK_ITF_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RANK + " INTEGER, " +
                        COLUMN_PREVIOUS_TOURNAMENTS + " VARCHAR, " +
                        COLUMN_PREVIOUS_WEEK_ITF_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RANK + " INTEGER, " +
                        COLUMN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_THREE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_TOURNAMENT_RESULT_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_4 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_5 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_4 + " VARCHAR, " +
                        COLUMN_TWO_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_OFFICIAL_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_LIVE_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_NEXT_GEN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_RESULT_PLAYER_ONLY + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_PLAYER_WTA_SINGLES + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_UUID + " VARCHAR, " +
                        COLUMN_BIRTH_DATE + " VARCHAR, " +
                        COLUMN_CAREER_HIGH + " INTEGER, " +
                        COLUMN_ITF_CAREER_HIGH + " INTEGER, " +
                        COLUMN_COUNTRY_CODE + " VARCHAR, " +
                        COLUMN_CURRENT_ITF_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RANK + " INTEGER, " +
                        COLUMN_CURRENT_TOURNAMENT + " VARCHAR, " +
                        COLUMN_FIRST_NAME + " VARCHAR, " +
                        COLUMN_FIVE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_FOUR_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_ITF_POINTS + " INTEGER, " +
                        COLUMN_LAST_NAME + " VARCHAR, " +
                        COLUMN_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_ITF_POINTS + " INTEGER, " +
                        COLUMN_MAX_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_RACE_POINTS + " INTEGER, " +
                        COLUMN_MAX_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NAME + " VARCHAR, " +
                        COLUMN_NB_CURRENT_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NB_PREVIOUS_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NEXT_ITF_POINTS + " INTEGER, " +
                        COLUMN_NEXT_LIVE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_WEEK_ITF_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RANK + " INTEGER, " +
                        COLUMN_PREVIOUS_TOURNAMENTS + " VARCHAR, " +
                        COLUMN_PREVIOUS_WEEK_ITF_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RANK + " INTEGER, " +
                        COLUMN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_THREE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_TOURNAMENT_RESULT_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_4 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_5 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_4 + " VARCHAR, " +
                        COLUMN_TWO_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_OFFICIAL_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_LIVE_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_NEXT_GEN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_RESULT_PLAYER_ONLY + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_PLAYER_ATP_DOUBLES + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_UUID + " VARCHAR, " +
                        COLUMN_BIRTH_DATE + " VARCHAR, " +
                        COLUMN_CAREER_HIGH + " INTEGER, " +
                        COLUMN_ITF_CAREER_HIGH + " INTEGER, " +
                        COLUMN_COUNTRY_CODE + " VARCHAR, " +
                        COLUMN_CURRENT_ITF_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RANK + " INTEGER, " +
                        COLUMN_CURRENT_TOURNAMENT + " VARCHAR, " +
                        COLUMN_FIRST_NAME + " VARCHAR, " +
                        COLUMN_FIVE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_FOUR_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_ITF_POINTS + " INTEGER, " +
                        COLUMN_LAST_NAME + " VARCHAR, " +
                        COLUMN_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_ITF_POINTS + " INTEGER, " +
                        COLUMN_MAX_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_RACE_POINTS + " INTEGER, " +
                        COLUMN_MAX_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NAME + " VARCHAR, " +
                        COLUMN_NB_CURRENT_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NB_PREVIOUS_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NEXT_ITF_POINTS + " INTEGER, " +
                        COLUMN_NEXT_LIVE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_WEEK_ITF_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RANK + " INTEGER, " +
                        COLUMN_PREVIOUS_TOURNAMENTS + " VARCHAR, " +
                        COLUMN_PREVIOUS_WEEK_ITF_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RANK + " INTEGER, " +
                        COLUMN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_THREE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_TOURNAMENT_RESULT_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_4 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_5 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_4 + " VARCHAR, " +
                        COLUMN_TWO_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_OFFICIAL_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_LIVE_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_NEXT_GEN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_RESULT_PLAYER_ONLY + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_PLAYER_WTA_DOUBLES + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_UUID + " VARCHAR, " +
                        COLUMN_BIRTH_DATE + " VARCHAR, " +
                        COLUMN_CAREER_HIGH + " INTEGER, " +
                        COLUMN_ITF_CAREER_HIGH + " INTEGER, " +
                        COLUMN_COUNTRY_CODE + " VARCHAR, " +
                        COLUMN_CURRENT_ITF_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_CURRENT_RANK + " INTEGER, " +
                        COLUMN_CURRENT_TOURNAMENT + " VARCHAR, " +
                        COLUMN_FIRST_NAME + " VARCHAR, " +
                        COLUMN_FIVE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_FOUR_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_ITF_POINTS + " INTEGER, " +
                        COLUMN_LAST_NAME + " VARCHAR, " +
                        COLUMN_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_ITF_POINTS + " INTEGER, " +
                        COLUMN_MAX_LIVE_POINTS + " INTEGER, " +
                        COLUMN_MAX_RACE_POINTS + " INTEGER, " +
                        COLUMN_MAX_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NAME + " VARCHAR, " +
                        COLUMN_NB_CURRENT_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NB_PREVIOUS_TOURNAMENTS + " INTEGER, " +
                        COLUMN_NEXT_ITF_POINTS + " INTEGER, " +
                        COLUMN_NEXT_LIVE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_WEEK_ITF_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_NEXT_GEN_RACE_RANK + " INTEGER, " +
                        COLUMN_NEXT_WEEK_RANK + " INTEGER, " +
                        COLUMN_PREVIOUS_TOURNAMENTS + " VARCHAR, " +
                        COLUMN_PREVIOUS_WEEK_ITF_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_PREVIOUS_WEEK_RANK + " INTEGER, " +
                        COLUMN_RACE_POINTS + " INTEGER, " +
                        COLUMN_NEXT_GEN_RACE_POINTS + " INTEGER, " +
                        COLUMN_THREE_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_TOURNAMENT_RESULT_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_4 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_RESULT_5 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_1 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_2 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_3 + " VARCHAR, " +
                        COLUMN_TOURNAMENT_SCHEDULED_4 + " VARCHAR, " +
                        COLUMN_TWO_WEEKS_POINTS + " INTEGER, " +
                        COLUMN_OFFICIAL_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_LIVE_NATIONAL_RANK + " INTEGER, " +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_NEXT_GEN_RACE_STATUS + " VARCHAR, " +
                        COLUMN_RESULT_PLAYER_ONLY + " INTEGER" +
                        ");");

        // Team tables hold three PLAYER_ID references per row, one for each partner and one for
        // the result player.
        db.execSQL
                ("create table " + TABLE_PLAYER_ATP_DOUBLES_TEAMS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PLAYER_1_ID + " INTEGER, " +
                        COLUMN_PLAYER_2_ID + " INTEGER, " +
                        COLUMN_RESULT_PLAYER_ID + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_PLAYER_WTA_DOUBLES_TEAMS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PLAYER_1_ID + " INTEGER, " +
                        COLUMN_PLAYER_2_ID + " INTEGER, " +
                        COLUMN_RESULT_PLAYER_ID + " INTEGER" +
                        ");");

        // The four video tables share one layout. PLAYER_ID holds the row ID of a player in the
        // matching player table.
        db.execSQL
                ("create table " + TABLE_ATP_SINGLES_VIDEOS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_TOURNAMENT_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_ROUND + " VARCHAR, " +
                        COLUMN_VIDEO_ID + " VARCHAR, " +
                        COLUMN_START_SECONDS + " INTEGER, " +
                        COLUMN_END_SECONDS + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_WTA_SINGLES_VIDEOS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_TOURNAMENT_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_ROUND + " VARCHAR, " +
                        COLUMN_VIDEO_ID + " VARCHAR, " +
                        COLUMN_START_SECONDS + " INTEGER, " +
                        COLUMN_END_SECONDS + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_ATP_DOUBLES_VIDEOS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_TOURNAMENT_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_ROUND + " VARCHAR, " +
                        COLUMN_VIDEO_ID + " VARCHAR, " +
                        COLUMN_START_SECONDS + " INTEGER, " +
                        COLUMN_END_SECONDS + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_WTA_DOUBLES_VIDEOS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_PLAYER_ID + " INTEGER, " +
                        COLUMN_TOURNAMENT_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_ROUND + " VARCHAR, " +
                        COLUMN_VIDEO_ID + " VARCHAR, " +
                        COLUMN_START_SECONDS + " INTEGER, " +
                        COLUMN_END_SECONDS + " INTEGER" +
                        ");");

        // The four tournament tables share one layout. The flag columns hold the 1 or 0 values
        // insertTournament writes.
        db.execSQL
                ("create table " + TABLE_ATP_SINGLES_TOURNAMENTS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_TOURNAMENT_NAME + " INTEGER, " +
                        COLUMN_TOURNAMENT_TRANSLATED_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_CATEGORY + " VARCHAR, " +
                        COLUMN_TOURNAMENT_IS_ACTIVE + " INTEGER, " +
                        COLUMN_TOURNAMENT_IS_SCHEDULED + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_WTA_SINGLES_TOURNAMENTS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_TOURNAMENT_NAME + " INTEGER, " +
                        COLUMN_TOURNAMENT_TRANSLATED_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_CATEGORY + " VARCHAR, " +
                        COLUMN_TOURNAMENT_IS_ACTIVE + " INTEGER, " +
                        COLUMN_TOURNAMENT_IS_SCHEDULED + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_ATP_DOUBLES_TOURNAMENTS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_TOURNAMENT_NAME + " INTEGER, " +
                        COLUMN_TOURNAMENT_TRANSLATED_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_CATEGORY + " VARCHAR, " +
                        COLUMN_TOURNAMENT_IS_ACTIVE + " INTEGER, " +
                        COLUMN_TOURNAMENT_IS_SCHEDULED + " INTEGER" +
                        ");");

        db.execSQL
                ("create table " + TABLE_WTA_DOUBLES_TOURNAMENTS + " ( "+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        COLUMN_TOURNAMENT_NAME + " INTEGER, " +
                        COLUMN_TOURNAMENT_TRANSLATED_NAME + " VARCHAR, " +
                        COLUMN_TOURNAMENT_CATEGORY + " VARCHAR, " +
                        COLUMN_TOURNAMENT_IS_ACTIVE + " INTEGER, " +
                        COLUMN_TOURNAMENT_IS_SCHEDULED + " INTEGER" +
                        ");");

        return;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped on any upgrade, whatever the old version was. No data is
        // migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_ATP_SINGLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATP_SINGLES_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATP_SINGLES_TOURNAMENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_WTA_SINGLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WTA_SINGLES_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WTA_SINGLES_TOURNAMENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_ATP_DOUBLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_ATP_DOUBLES_TEAMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATP_DOUBLES_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ATP_DOUBLES_TOURNAMENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_WTA_DOUBLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER_WTA_DOUBLES_TEAMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WTA_DOUBLES_VIDEOS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WTA_DOUBLES_TOURNAMENTS);

        // Delete timestamps
        setPreference(TourType.ATPSingles, DB_TIMESTAMP_KEY, "-");
        // The same key is reset in each tour's own preference file, because preferencesName gives
        // each tour a separate file.
        setPreference(TourType.WTASingles, DB_TIMESTAMP_KEY, "-");
        setPreference(TourType.ATPDoubles, DB_TIMESTAMP_KEY, "-");
        setPreference(TourType.WTADoubles, DB_TIMESTAMP_KEY, "-");

        // Recreates the empty schema, so the database can be used again as soon as the upgrade
        // finishes.
        onCreate(db);
    }

    public final void clearPlayerTables(TourType tourType) {
        final String TABLE_NAME = playersTableName(tourType);
        final String TABLE_DOUBLES_NAME = doublesTeamsTableName(tourType);
        final String TABLE_VIDEOS_NAME = videosTableName(tourType);
        final String TABLE_TOURNAMENTS_NAME = tournamentsTableName(tourType);

        // Rows are deleted but the tables stay. The in-memory RankingData is untouched until
        // loadPlayers runs again. Because the tables use AUTOINCREMENT, new rows get higher row
        // IDs than the deleted ones, and new video rows must point at those new IDs.
        if (TABLE_NAME != null) {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("DELETE FROM " + TABLE_NAME);
            if (TABLE_DOUBLES_NAME != null)
                db.execSQL("DELETE FROM " + TABLE_DOUBLES_NAME);
            if (TABLE_VIDEOS_NAME != null)
                db.execSQL("DELETE FROM " + TABLE_VIDEOS_NAME);
            if (TABLE_TOURNAMENTS_NAME != null)
                db.execSQL("DELETE FROM " + TABLE_TOURNAMENTS_NAME);
        }
    }

}
