/*
 * Singleton that owns the PlayerDatabase and refreshes it from a rankings JSON payload.
 * hasTimestampChanged compares the payload's formatted updateDate with the stored one, and
 * updateDatabase starts a DatabaseUpdateTask for one TourType. In the background that task
 * rewrites players, match videos, doubles teams and tournaments in a single SQLite transaction and
 * reloads the players. On the main thread it then stores the formatted timestamp and sends a local
 * "UI_UPDATE_BROADCAST" whose MESSAGE names the tour or says "No update". saveRankingsMetadata
 * separately writes display counts, cuts, dates and tournament lists into the tour's
 * SharedPreferences, and the remaining getters read back through the same database object.
 */
package app.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.R;

import common.ranking.RankingTypes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class RankingsDataManager {

    // ==== MEMBER ATTRIBUTES ====
    private static final String DEBUG_TAG_ = "DEBUG_DATABASE_MANAGER";

    /**
     * Built from the application context when the singleton is first created; the update task and
     * every getter below go through this one object.
     */
    public PlayerDatabase database = new PlayerDatabase(AnalyticsApplication.context);
    public static RankingsDataManager instance = null;

    /**
     * Creates the manager on the first call and returns that same object afterwards; instance is
     * also public, so code can replace it directly.
     */
    public static RankingsDataManager getInstance()
    {
        if (instance == null)
            instance = new RankingsDataManager();

        return instance;
    }

    ///////////////////////////////
    //
    //  DATABASE UPDATE
    //
    ///////////////////////////////

    // UPDATE PROCESS, 3 STEPS :
    // 1. Check if timestamp has changed
    // 2. If true, update database's data
    // 3. Update database's timestamp Preference

    public class DatabaseUpdateTask extends AsyncTask<JSONObject, Void, JSONObject>
    {
        /**
         * Chooses which tables and which preference file every step of this task reads and writes,
         * so one task updates only one tour.
         */
        public TourType tourType = TourType.Unknown;

        DatabaseUpdateTask(TourType tourType) {
            this.tourType = tourType;
        }

        @Override
        public void onPreExecute() {}

        @Override
        public JSONObject doInBackground(JSONObject... jsonObjects)
        {
                // Only the first argument is used; any further JSON objects given to execute are
                // ignored.
                JSONObject _jsonObject = jsonObjects[0];

                PlayerDatabase _databaseRef = database;

                SQLiteDatabase _writableDatabase = _databaseRef.getWritableDatabase();
                String _languageCode = LocaleManager.getInstance().getLanguageCode();

                // SQLiteStatement binds by position, so the order of this column list must match
                // the index order insertPlayer binds values in.
                String _insertPlayerQuery = "insert into " + _databaseRef.playersTableName(tourType) + " ( "
                        + "UUID, BIRTH_DATE, CAREER_HIGH, ITF_CAREER_HIGH, COUNTRY_CODE, "
                        + "CURRENT_ITF_RANK, CURRENT_RACE_RANK, CURRENT_NEXT_GEN_RACE_RANK, CURRENT_RANK, "
                        + "CURRENT_TOURNAMENT, FIRST_NAME, FIVE_WEEKS_POINTS, FOUR_WEEKS_POINTS, "
                        + "ITF_POINTS, LAST_NAME, LIVE_POINTS, MAX_ITF_POINTS, "
                        + "MAX_LIVE_POINTS, MAX_RACE_POINTS, MAX_NEXT_GEN_RACE_POINTS, NAME, "
                        + "NB_CURRENT_TOURNAMENTS, NB_PREVIOUS_TOURNAMENTS, NEXT_ITF_POINTS, NEXT_LIVE_POINTS, "
                        + "NEXT_RACE_POINTS, NEXT_NEXT_GEN_RACE_POINTS, NEXT_WEEK_ITF_RANK, NEXT_WEEK_RACE_RANK, "
                        + "NEXT_WEEK_NEXT_GEN_RACE_RANK, NEXT_WEEK_RANK, PREVIOUS_TOURNAMENTS, PREVIOUS_WEEK_ITF_POINTS, "
                        + "PREVIOUS_WEEK_POINTS, PREVIOUS_WEEK_RACE_POINTS, PREVIOUS_WEEK_NEXT_GEN_RACE_POINTS, PREVIOUS_WEEK_RANK, "
                        + "RACE_POINTS, NEXT_GEN_RACE_POINTS, THREE_WEEKS_POINTS, TOURNAMENT_RESULT_1, "
                        + "TOURNAMENT_RESULT_2, TOURNAMENT_RESULT_3, TOURNAMENT_RESULT_4, TOURNAMENT_RESULT_5, "
                        + "COLUMN_TOURNAMENT_SCHEDULED_1, COLUMN_TOURNAMENT_SCHEDULED_2, COLUMN_TOURNAMENT_SCHEDULED_3, COLUMN_TOURNAMENT_SCHEDULED_4, "
                        + "TWO_WEEKS_POINTS, OFFICIAL_NATIONAL_RANK, LIVE_NATIONAL_RANK, PLAYER_ID, "
                        + "COLUMN_RACE_STATUS, COLUMN_NEXT_GEN_RACE_STATUS, RESULT_PLAYER_ONLY"
                        + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";

                String _insertTeamQuery = "insert into " + _databaseRef.doublesTeamsTableName(tourType) + " ( "
                        + "PLAYER_1_ID, PLAYER_2_ID, RESULT_PLAYER_ID"
                        + ") values (?, ?, ?);";

                String _insertVideoQuery = "insert into " + _databaseRef.videosTableName(tourType) + " ( "
                        + "PLAYER_ID, TOURNAMENT_NAME, TOURNAMENT_ROUND, VIDEO_ID, START_SECONDS, END_SECONDS"
                        + ") values (?, ?, ?, ?, ?, ?);";

                String _insertTournamentQuery = "insert into " + _databaseRef.tournamentsTableName(tourType) + " ( "
                        + "TOURNAMENT_NAME, TOURNAMENT_TRANSLATED_NAME, TOURNAMENT_CATEGORY, TOURNAMENT_IS_ACTIVE, TOURNAMENT_IS_SCHEDULED"
                        + ") values (?, ?, ?, ?, ?);";

                // Set on both the try and the catch path, and read after the transaction has ended
                // to choose between returning the payload or null.
                boolean success;

                // The clearing and every insert below are one transaction. endTransaction in the
                // finally block commits only if setTransactionSuccessful was reached, and rolls back
                // otherwise, so a failed update keeps the previous data.
                _writableDatabase.beginTransaction();
                try
                {
                    // The translation map parsed from the payload is shared by every Player and
                    // tournament built in this update; _extraTranslations starts empty and is
                    // handed to every Player constructor.
                    HashMap<String, String> _translations = _databaseRef.parseAlternateNames(_jsonObject);
                    HashMap<String, String> _extraTranslations = new HashMap<>();

                    // A missing "players" key throws here, which skips setTransactionSuccessful so
                    // the whole update rolls back and the task returns null.
                    JSONArray _playersArray = _jsonObject.getJSONArray("players");
                    // An empty players array skips clearPlayerTables.
                    if (_playersArray.length() > 0)
                        _databaseRef.clearPlayerTables(tourType);

                    List<Player> _players = new ArrayList<>();

                    // Each statement is compiled once and reused for every row, with its bindings
                    // replaced by each insert call.
                    SQLiteStatement _playerStatement = _writableDatabase.compileStatement(_insertPlayerQuery);
                    SQLiteStatement _videoStatement = _writableDatabase.compileStatement(_insertVideoQuery);

                    for (int i = 0; i < _playersArray.length(); i++)
                    {
                        // Null entries are skipped, and players marked invalid are neither stored
                        // nor added to _players, so they cannot be matched as team members below.
                        if (!_playersArray.isNull(i))
                        {
                            JSONObject _playerJson = _playersArray.getJSONObject(i);
                            Player _player = new Player(_playerJson, _translations, _extraTranslations, _languageCode);

                            if (!_player.invalid)
                            {
                                _players.add(_player);
                                long _playerRowId = _databaseRef.insertPlayer(_player, tourType, _playerStatement);

                                if (_player.matchVideos != null)
                                {
                                    for (MatchVideo _video : _player.matchVideos)
                                    {
                                        // Each video points at the row id returned by its own
                                        // player's insert, narrowed to int.
                                        _video.playerId = (int) _playerRowId;
                                        _databaseRef.insertVideo(_video, tourType, _videoStatement);
                                    }
                                }
                            }
                        }
                    }

                    // doubles teams, the team result is stored as an extra player row
                    if (!_jsonObject.isNull("teams"))
                    {
                        // The team statement is compiled only when the tour has a doubles table;
                        // the same null check before binding keeps a null statement from ever
                        // being used.
                        SQLiteStatement _teamStatement = _databaseRef.doublesTeamsTableName(tourType) != null ? _writableDatabase.compileStatement(_insertTeamQuery) : null;
                        JSONArray _teamsArray = _jsonObject.getJSONArray("teams");

                        for (int i = 0; i < _teamsArray.length(); i++)
                        {
                            if (!_teamsArray.isNull(i))
                            {
                                JSONObject _teamJson = _teamsArray.getJSONObject(i);
                                // getInt throws when an id is missing or not a number, which
                                // aborts and rolls back the entire update, not just this team.
                                Integer _player1Id = _teamJson.getInt("player1Id");
                                Integer _player2Id = _teamJson.getInt("player2Id");

                                if (!_teamJson.isNull("resultPlayer"))
                                {
                                    // A team is stored only when both member ids match players
                                    // parsed from this same payload and its result player is
                                    // valid.
                                    Player _player1 = _databaseRef.findPlayerById(_players, _player1Id);
                                    Player _player2 = _databaseRef.findPlayerById(_players, _player2Id);
                                    Player _resultPlayer = new Player(_teamJson.getJSONObject("resultPlayer"), _translations, _extraTranslations, _languageCode);
                                    _resultPlayer.resultPlayerOnly = true;
                                    // Synthetic id derived from the team's array index, e.g. the
                                    // fourth entry (i = 3) gets 10003; this is the value written
                                    // to RESULT_PLAYER_ID in the team row.
                                    _resultPlayer.playerId = i + 10000;

                                    if (_player1 != null && _player2 != null && !_resultPlayer.invalid)
                                    {
                                        _databaseRef.insertPlayer(_resultPlayer, tourType, _playerStatement);

                                        if (_databaseRef.doublesTeamsTableName(tourType) != null)
                                        {
                                            _teamStatement.bindLong(1, _player1.playerId);
                                            _teamStatement.bindLong(2, _player2.playerId);
                                            _teamStatement.bindLong(3, _resultPlayer.playerId);
                                            _teamStatement.executeInsert();
                                            _teamStatement.clearBindings();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // getJSONArray throws when the key is missing, so a payload without
                    // "tournamentsActive" rolls back the whole update, players included.
                    JSONArray _activeTournamentsArray = _jsonObject.getJSONArray("tournamentsActive");
                    if (_activeTournamentsArray != null)
                    {
                        SQLiteStatement _tournamentStatement = _writableDatabase.compileStatement(_insertTournamentQuery);
                        for (int i = 0; i < _activeTournamentsArray.length(); i++)
                        {
                            if (!_activeTournamentsArray.isNull(i))
                                _databaseRef.insertTournament(_databaseRef.parseTournament(_activeTournamentsArray.getJSONObject(i), true, false, _translations), tourType, _tournamentStatement);
                        }
                    }

                    JSONArray _scheduledTournamentsArray = _jsonObject.getJSONArray("tournamentsScheduled");
                    if (_scheduledTournamentsArray != null)
                    {
                        SQLiteStatement _tournamentStatement = _writableDatabase.compileStatement(_insertTournamentQuery);
                        for (int i = 0; i < _scheduledTournamentsArray.length(); i++)
                        {
                            if (!_scheduledTournamentsArray.isNull(i))
                                _databaseRef.insertTournament(_databaseRef.parseTournament(_scheduledTournamentsArray.getJSONObject(i), false, true, _translations), tourType, _tournamentStatement);
                        }
                    }

                    // Reached only when every parse and insert above completed without an
                    // exception.
                    _writableDatabase.setTransactionSuccessful();
                    success = true;
                } catch (Exception e)
                {
                    Log.d("DATABASE", e.getMessage());
                    success = false;
                } finally
                {
                    _writableDatabase.endTransaction();
                }

                // Runs after endTransaction on both paths, so the reload sees the committed rows
                // or, after a rollback, the rows that were there before.
                database.loadPlayers(tourType);

                // The payload is returned on success so onPostExecute can read its updateDate;
                // null tells it the update failed.
                if (success)
                    return _jsonObject;

                return null;
        }

        @Override
        public void onPostExecute(JSONObject result)
        {
            // Runs on the main thread after doInBackground; the timestamp is saved only after a
            // committed update, so a failed one is retried the next time timestamps are compared.
            if (result != null)
            {
                // set metadata timestamp attribute
                RankingsDataManager _manager = RankingsDataManager.getInstance();

                // The stored value is the locale-formatted string from parseUpdateTimestamp, not
                // the raw updateDate, which is the form hasTimestampChanged compares against.
                _manager.database.setPreference(tourType, "DB_TIMESTAMP_KEY", _manager.parseUpdateTimestamp(result));

                sendUpdateBroadcast(tourType);
            }
            else
                sendNoUpdateBroadcast();
        }
    } // end of DatabaseUpdateTask::AsyncTask

    /**
     * Returns at once; the outcome is reported later by broadcast from onPostExecute.
     */
    public void updateDatabase(TourType tourType, JSONObject jsonObject)
    {
        DatabaseUpdateTask _updateTask = new DatabaseUpdateTask(tourType);
        _updateTask.execute(jsonObject);
    }

    /**
     * Writes into the SharedPreferences file named by preferencesName(tourType), using defaults
     * when values are absent: 500 players to display, cuts of 0 and an empty refresh date.
     */
    public void saveRankingsMetadata(TourType tourType, JSONObject jsonObject)
    {
        PlayerDatabase _databaseRef = database;

        String _preferenceName = _databaseRef.preferencesName(tourType);
        SharedPreferences.Editor _prefs = AnalyticsApplication.context.getSharedPreferences(_preferenceName, Context.MODE_PRIVATE).edit();

        int _playersToDisplayCount = 500; // (default value)
        // Each value is read in its own try, so one missing or mistyped key falls back to its
        // default without skipping the others.
        try
        {
            _playersToDisplayCount = jsonObject.getInt("totalPlayersToDisplay");
        } catch (Exception e)
        {
        }

        _prefs.putInt("totalPlayersToDisplay",_playersToDisplayCount);

        int _raceCut = 0;
        try
        {
            _raceCut = jsonObject.getInt("raceCut");
        } catch (Exception e)
        {
        }

        _prefs.putInt("raceCut",_raceCut);

        int _nextGenRaceCut = 0;
        try
        {
            _nextGenRaceCut = jsonObject.getInt("nextGenRaceCut");
        } catch (Exception e)
        {
        }

        _prefs.putInt("nextGenRaceCut",_nextGenRaceCut);

        String _refreshDate = "";
        try
        {
            _refreshDate = jsonObject.getString("lastOfficialRankingsRefreshDate");
        } catch (Exception e)
        {
        }

        _prefs.putString("lastOfficialRankingsRefreshDate",_refreshDate);

        // get tournaments scheduled dates
        try
        {
            String _tournamentScheduledDateKey = "";
            JSONArray _scheduledDatesJson = jsonObject.getJSONArray("scheduledTournamentDates");
            for (int i = 0; i < _scheduledDatesJson.length(); i++)
            {
                if (!_scheduledDatesJson.isNull(i))
                {
                    // Keys are numbered from 1, so index 0 becomes "scheduledTournamentDate1"; a
                    // null entry still uses up its number, e.g. a null at index 1 leaves
                    // "scheduledTournamentDate2" unwritten.
                    _tournamentScheduledDateKey = "scheduledTournamentDate" + String.valueOf(i+1);
                    JSONObject _scheduledDateJson = _scheduledDatesJson.getJSONObject(i);
                    String _scheduledDate = _scheduledDateJson.getString("tournamentScheduleDate");
                    _databaseRef.setPreference(tourType,_tournamentScheduledDateKey, _scheduledDate);
                }

            }
        } catch (JSONException je)
        {
            // A parse error part-way keeps the date keys already written before it.
            je.printStackTrace();
        }

        // get active and scheduled tournaments
        try
        {
            // The tournament arrays are stored as raw JSON text; both share one try, so a missing
            // active array also skips storing the scheduled one.
            JSONArray _activeTournamentsArray = jsonObject.getJSONArray("tournamentsActive");
            String _activeTournamentsString = _activeTournamentsArray.toString();
            _databaseRef.setPreference(tourType,"ACTIVE_TOURNAMENTS_KEY", _activeTournamentsString);

            JSONArray _scheduledTournamentsArray = jsonObject.getJSONArray("tournamentsScheduled");
            String _scheduledTournamentsString = _scheduledTournamentsArray.toString();
            _databaseRef.setPreference(tourType,"SCHEDULED_TOURNAMENTS_KEY", _scheduledTournamentsString);
        } catch (JSONException je)
        {
            je.printStackTrace();
        }

        // commit writes the four values put on _prefs synchronously; the setPreference calls above
        // go through the database object instead of this editor.
        _prefs.commit();
    }

    ////////////////////

    public Boolean hasTimestampChanged(TourType tourType, JSONObject timestampJSON)
    {
        // Both sides are display strings. Example: with nothing stored and a payload lacking
        // updateDate, the no_data text is compared with "" and a change is reported.
        String _previousTimestamp = getStoredTimestamp(tourType);
        String _newTimestamp = parseUpdateTimestamp(timestampJSON);

        Log.d( DEBUG_TAG_, "Previous Timestamp : " + _previousTimestamp + " New Timestamp : " + _newTimestamp );

        return !_previousTimestamp.equals(_newTimestamp);
    }

    public String parseUpdateTimestamp(JSONObject timestampJSONObject)
    {
        String _timestampString = "";

        try
        {
            // Expects an ISO-style value with literal T and Z, read as UTC, then formats it as the
            // full date for the current locale plus the device's time format, joined by a space;
            // any failure leaves the result as "".
            String _timestamp = timestampJSONObject.getString("updateDate");

            final SimpleDateFormat _simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            _simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            final Date _date = _simpleDateFormat.parse(_timestamp);

            java.text.DateFormat _dateFormat = DateFormat.getDateInstance(DateFormat.FULL, LocaleManager.getInstance().getCurrentLocale());
            java.text.DateFormat _timeFormat = android.text.format.DateFormat.getTimeFormat(AnalyticsApplication.context);
            _timestampString = _dateFormat.format(_date) + " " + _timeFormat.format(_date);

        } catch (Exception e)
        {
            Log.d(DEBUG_TAG_, "Could not get timestamp in JSON !!!");
            Log.d(DEBUG_TAG_, e.getMessage());
        }

        Log.d(DEBUG_TAG_, "Timestamp string : " + _timestampString);

        return _timestampString;
    }

    ////////////////////////

    public String getStoredTimestamp(TourType tourType)
    {
        // An empty stored value is turned into the localized no_data text, so callers always get
        // something to display.
        String _timestamp = database.getPreference(tourType, "DB_TIMESTAMP_KEY");

        if (_timestamp.isEmpty())
            return AnalyticsApplication.context.getResources().getString(R.string.no_data);

        return _timestamp;
    }

    ////////////////////////


    public final void sendUpdateBroadcast(TourType tourType)
    {
        // All four broadcasts share this action; receivers tell them apart by MESSAGE:
        // String.valueOf(tourType), "No update", "Show ads" or "No ads".
        Intent _intent = new Intent("UI_UPDATE_BROADCAST");
        _intent.putExtra("MESSAGE", String.valueOf(tourType));

        LocalBroadcastManager.getInstance(AnalyticsApplication.context).sendBroadcast(_intent);
    }

    public void sendNoUpdateBroadcast()
    {
        Intent _intent = new Intent("UI_UPDATE_BROADCAST");
        _intent.putExtra("MESSAGE", "No update");

        LocalBroadcastManager.getInstance(AnalyticsApplication.context).sendBroadcast(_intent);
    }

    public void sendShowAdsBroadcast()
    {
        Intent _intent = new Intent("UI_UPDATE_BROADCAST");
        _intent.putExtra("MESSAGE", "Show ads");

        LocalBroadcastManager.getInstance(AnalyticsApplication.context).sendBroadcast(_intent);
    }

    public void sendNoAdsBroadcast()
    {
        Intent _intent = new Intent("UI_UPDATE_BROADCAST");
        _intent.putExtra("MESSAGE", "No ads");

        LocalBroadcastManager.getInstance(AnalyticsApplication.context).sendBroadcast(_intent);
    }

    ////////////////////////

    public String getPreferredCountry()
    {
        return database.getPreferredCountry();
    }

    public String getCutLabel(EventCategory category)
    {
        // The tour derived from the category chooses both which stored cut is read and which label
        // is used.
        TourType tourType = RankingTypes.tourTypeFor(category);

        String _cut = "";

        // Example: for any category other than ATPNextGenRaceSingles with a stored raceCut of 8 on
        // ATPSingles, the result is the atp_world_tour_finals_cut text followed by "8"; tours
        // outside the four ATP and WTA cases give "".
        if (category == EventCategory.ATPNextGenRaceSingles) // special case for Next-Gen Finals cut
        {
            int _cutSize = database.getNextGenRaceCut(tourType);
            String _cutSizeString = String.valueOf(_cutSize);
            _cut = AnalyticsApplication.context.getResources().getString(R.string.atp_next_gen_finals_cut) + _cutSizeString;
        }
        else // other categories, show race cut
        {
            int _cutSize = database.getRaceCut(tourType);
            String _cutSizeString = String.valueOf(_cutSize);

            switch (tourType)
            {
                case ATPSingles :
                case ATPDoubles:
                    _cut = AnalyticsApplication.context.getResources().getString(R.string.atp_world_tour_finals_cut) + _cutSizeString;
                    break;
                case WTASingles :
                case WTADoubles:
                    _cut = AnalyticsApplication.context.getResources().getString(R.string.wta_championships_cut) + _cutSizeString;
                    break;
                default:
                    break;
            }
        }


        return _cut;
    }

    public boolean isFavourite(String uuid)
    {
        // Exact, case-sensitive match against the loaded favourite players' ids.
        return database.favouritePlayers.contains(uuid);
    }

}
