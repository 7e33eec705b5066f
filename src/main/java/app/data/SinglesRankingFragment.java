/*
 * Builds a ranking list screen. onCreateView reads the tour, ranking type and player filter from
 * the arguments, applies the shared database filter, chooses a row adapter by ranking type, and
 * wires up search, tournament tabs and two toggle buttons. Each of these either re-filters the
 * list in place or passes a filter change to MainActivity. Refreshes go through refreshTour to the
 * shared CategoryStore. They are started by the swipe gesture, by RefreshRunnable on first
 * creation, or after a pause and resume through pendingRefresh. In this code the spinner is turned
 * off only by the receiver, which is registered in onAttach and removed in onDetach. State is
 * shared through RankingsDataManager's database: searchText holds the chosen tournament and a
 * per-category preference holds the player search text, and both are read back whenever the view
 * is rebuilt.
 */
package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.picker.CountryPicker;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.MainActivity;
import com.divisionbyzero.livetennis.R;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Ranking list screen for one tour category, ranking type and player filter, all taken from the
 * arguments bundle. The scroll callbacks toggle the activity's action bar, and a
 * receiver stops the refresh spinner on matching broadcasts.
 */
public class SinglesRankingFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener,
        ObservableScrollViewCallbacks{
    /**
     * Set from the arguments in onCreateView. RefreshRunnable, onRefresh and the receiver read it,
     * so they depend on the view having been created first.
     */
    public TourType rankingCategory;
    /**
     * May be overwritten in onCreateView: race doubles types force All, whatever the arguments
     * asked for.
     */
    public PlayerFilter filterType;
    public EventCategory rankingType;

    /**
     * Assigned in onCreateView. onResume and RefreshRunnable dereference it, so they rely on the
     * view already existing.
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean pendingRefresh = true;

    public ObservableListView listView;
    /**
     * Stays null unless the filter is Tournament. In that case it lists the visible tournaments in
     * the same order as their tabs, so a tab position indexes straight into it.
     */
    public ArrayList<TournamentEntry> tournaments = null;
    public View rootView = null;

    public CountryPicker countryPicker = new CountryPicker();

    /**
     * Static, so it is shared by every instance in the process: only the first view ever created
     * posts the initial refresh. Later ones rely on pendingRefresh being consumed in onResume().
     */
    public static boolean firstLoad = true;

    /**
     * Fragments are recreated by the framework through this no-argument constructor. Configuration
     * therefore arrives through the arguments bundle, not through constructor parameters.
     */
    public SinglesRankingFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach, so the receiver only gets broadcasts while the
        // fragment is attached.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set here and consumed in onResume(), so the next onResume() posts one refresh unless
        // isRefreshing() reports true.
        pendingRefresh = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after creation this is false, because onCreateView cleared it. Only
        // a resume that follows onPause posts a refresh.
        if (pendingRefresh && !swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.post(new RefreshRunnable(this));
        // Cleared whether or not a refresh was posted, so repeated onResume() calls post at most one.
        pendingRefresh = false;
    }

    /**
     * The order of steps matters here. Filters are settled first, then the tournament tabs, then
     * applyFilter, then the adapter built from visiblePlayers. Listeners are attached only after
     * the initial values are set, so restoring the state does not fire them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_singles_ranking, container, false);

        // Each argument string must be an exact constant name. A wrong name makes valueOf throw
        // IllegalArgumentException, and a missing one throws NullPointerException.
        rankingCategory = TourType.valueOf(getArguments().getString("ARG_RANKING_CATEGORY"));
        rankingType = EventCategory.valueOf(getArguments().getString("ARG_RANKING_TYPE"));
        filterType = PlayerFilter.valueOf(getArguments().getString("ARG_FILTER_TYPE"));
        boolean displayUpdateFavouritePlayerButton = getArguments().getBoolean("ARG_DISPLAY_UPDATE_FAVOURITE_BUTTON");
        // The favourites toggle starts checked only when it is shown and the list is not already
        // limited to favourites. For example, with the button shown and filter All this is true,
        // and with filter Favourite it is false.
        boolean showFavouritePlayers = displayUpdateFavouritePlayerButton && (filterType != PlayerFilter.Favourite);
        boolean displayUpdatePreferredCountryButton = getArguments().getBoolean("ARG_DISPLAY_UPDATE_PREFERRED_COUNTRY_BUTTON");

        RankingsDataManager dataManager = RankingsDataManager.getInstance();
        String preferredCountry = dataManager.getPreferredCountry();
        // When the list is already filtered by preferred country, the binders receive "UNK"
        // instead of the stored country.
        if (filterType == PlayerFilter.PreferredCountry)
        {
            preferredCountry = "UNK";
        }

        // Used only to choose the generic tab icon when a tournament category has no specific
        // icon.
        boolean isAtp = (rankingCategory == TourType.ATPSingles) || (rankingCategory == TourType.ATPDoubles);

        //initialise views
        listView = (ObservableListView) rootView.findViewById(R.id.singles_list);
        final SearchView searchView = (SearchView) rootView.findViewById(R.id.searchView);
        //only show the search box when filtering by player name
        if (filterType == PlayerFilter.Player_Name)
        {
            searchView.setVisibility(View.VISIBLE);
        }
        else
        {
            searchView.setVisibility(View.GONE);
        }

        // Race doubles never build tournament tabs. The filter becomes All even if the arguments
        // asked for Tournament.
        if ((rankingType == EventCategory.ATPRaceDoubles) || (rankingType == EventCategory.WTARaceDoubles))
        {
            filterType = PlayerFilter.All;
        }
        else if (filterType == PlayerFilter.Tournament)
        {
            final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tournament_filter_tab);

            ArrayList<TournamentEntry> tournamentList = new ArrayList<>();
            tournaments = new ArrayList<>();
            // Schedule ranking types take their tabs from scheduledTournaments, and every other
            // type uses tournaments. Both come from the tour's ranking data.
            if ((rankingType == EventCategory.ATPSinglesSchedule) || (rankingType == EventCategory.WTASinglesSchedule))
            {
                tournamentList = RankingsDataManager.getInstance().database.getRankingData(rankingCategory).scheduledTournaments;
            }
            else
            {
                tournamentList = RankingsDataManager.getInstance().database.getRankingData(rankingCategory).tournaments;
            }

            // A null or empty list adds no tabs. tournaments then stays empty, and the tab bar is
            // never made visible below.
            if ((tournamentList != null) && (tournamentList.size() > 0))
            {
                for (TournamentEntry tournament : tournamentList)
                {
                    // Hidden tournaments get neither a tab nor an entry in tournaments, so the two
                    // lists stay the same length.
                    if (!tournament.hidden)
                    {
                        int iconResource = isAtp ? R.drawable.icon_category_atp_generic : R.drawable.icon_category_wta_generic;
                        // Unlisted categories keep the generic icon picked from isAtp.
                        switch (tournament.category)
                        {
                            case GRAND_SLAM:
                                iconResource = R.drawable.icon_category_grandslam;
                                break;
                            case ATP_1000:
                                iconResource = R.drawable.icon_category_atp_1000;
                                break;
                            case ATP_500:
                                iconResource = R.drawable.icon_category_atp_500;
                                break;
                            case ATP_250:
                                iconResource = R.drawable.icon_category_atp_250;
                                break;
                            case CHALLENGER_125:
                                iconResource = R.drawable.icon_category_atp_challenger_125;
                                break;
                            case CHALLENGER_110:
                            case CHALLENGER_110_H:
                                iconResource = R.drawable.icon_category_atp_challenger_110;
                                break;
                            case CHALLENGER_100:
                            case CHALLENGER_100_H:
                                iconResource = R.drawable.icon_category_atp_challenger_100;
                                break;
                            case CHALLENGER_90:
                            case CHALLENGER_90_H:
                                iconResource = R.drawable.icon_category_atp_challenger_90;
                                break;
                            case CHALLENGER_80:
                            case CHALLENGER_80_H:
                                iconResource = R.drawable.icon_category_atp_challenger_80;
                                break;
                            case CHALLENGER_50:
                            case CHALLENGER_50_H:
                                iconResource = R.drawable.icon_category_atp_challenger_50;
                                break;
                            case ITF_M25:
                            case ITF_M25_H:
                                iconResource = R.drawable.icon_category_itf_20;
                                break;
                            case ITF_M15:
                            case ITF_M15_H:
                                iconResource = R.drawable.icon_category_itf_10;
                                break;
                            case WTA_PREMIER_MANDATORY:
                                iconResource = R.drawable.icon_category_wta_pr1000;
                                break;
                            case WTA_PREMIER_5:
                                iconResource = R.drawable.icon_category_wta_pr900;
                                break;
                            case WTA_PREMIER:
                            case WTA_PREMIER_H:
                                iconResource = R.drawable.icon_category_wta_pr470;
                                break;
                            case WTA_INTERNATIONAL:
                                iconResource = R.drawable.icon_category_wta_int280;
                                break;
                            case WTA_125K:
                                iconResource = R.drawable.icon_category_wta_ch160;
                                break;
                            case ITF_W100:
                            case ITF_W100_H:
                                iconResource = R.drawable.icon_category_itf_150;
                                break;
                            case ITF_W80:
                            case ITF_W80_H:
                                iconResource = R.drawable.icon_category_itf_140;
                                break;
                            case ITF_W60:
                            case ITF_W60_H:
                                iconResource = R.drawable.icon_category_itf_130;
                                break;
                            case ITF_W40:
                            case ITF_W40_H:
                                iconResource = R.drawable.icon_category_itf_115;
                                break;
                            case ITF_W25:
                            case ITF_W25_H:
                                iconResource = R.drawable.icon_category_itf_100;
                                break;
                            case ITF_W20:
                            case ITF_W20_H:
                                iconResource = R.drawable.icon_category_itf_80;
                                break;
                            case ITF_W15:
                                iconResource = R.drawable.icon_category_itf_50;
                                break;
                            case ITF_W15_H:
                                iconResource = R.drawable.icon_category_itf_60;
                                break;
                            case ITF_W10:
                            case ITF_W10_H:
                                iconResource = R.drawable.icon_category_itf_10;
                                break;
                            default:
                                break;
                        }
                        TabLayout.Tab tab = tabLayout.newTab();

                        tab.setIcon(iconResource);

                        // The custom layout is added only if the tab has none. The label is then
                        // read from that layout's tab_text view, not from the tab's own text.
                        if (tab.getCustomView() == null)
                        {
                            tab.setCustomView(R.layout.layout_tournament_category_icon);
                        }
                        TextView tabLabel = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                        tabLabel.setText(tournament.translatedName);
                        tabLayout.addTab(tab);
                        // Added right after its tab, which keeps each tab position equal to its
                        // index in tournaments.
                        tournaments.add(tournament);
                    }
                }
            }
            if (tournaments.size() > 0)
            {
                // If no name matches, the first tournament is selected. If several match, the last
                // match wins: with names [A, B, A] and searchText "A", selectedIndex ends at 2.
                int selectedIndex = 0;
                String selectedTournamentName = RankingsDataManager.getInstance().database.searchText;
                int pos = 0;
                for (TournamentEntry tournament : tournaments)
                {
                    if (tournament.translatedName.equals(selectedTournamentName))
                    {
                        selectedIndex = pos;
                    }
                    pos++;
                }
                // Writes the resolved name back to the shared searchText, so a name that matched
                // no tab is replaced by the name of the first tab.
                selectedTournamentName = tournaments.get(selectedIndex).translatedName;
                RankingsDataManager.getInstance().database.searchText = selectedTournamentName;
                final TabLayout.Tab selectedTab = tabLayout.getTabAt(selectedIndex);
                tabLayout.setVisibility(View.VISIBLE);
                // WTA singles and doubles get the WTA colour, and every other tour gets the ATP
                // colour.
                final int tabColour = (rankingCategory == TourType.WTASingles) || (rankingCategory == TourType.WTADoubles) ? R.color.wtaDarkColor : R.color.atpDarkColor;
                tabLayout.setSelectedTabIndicatorColor(tabLayout.getResources().getColor(tabColour));
                if (selectedTab != null)
                {
                    tabLayout.setScrollPosition(selectedTab.getPosition(), 0, true);
                    // This selection happens before the listener is added below, so it does not
                    // itself call applyFilter or refreshList.
                    selectedTab.select();
                    Handler handler = new Handler();
                    // With a zero delay, the runnable runs on a later pass of the main-thread
                    // queue, after onCreateView has returned. It scrolls to and selects the tab
                    // again, and puts the list back at the top.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tabLayout.setScrollPosition(selectedTab.getPosition(), 0, true);
                            selectedTab.select();
                            listView.setSelection(0);
                        }
                    }, 0);

                }
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null) {
                        if (tournaments != null) {
                            // The position is checked against tournaments.size() before it is used
                            // as an index.
                            int i = tab.getPosition();
                            if (i < tournaments.size()) {
                                String selectedTournamentName = tournaments.get(i).translatedName;
                                // Stores the tournament name as searchText before applyFilter, so
                                // the filter picks up the newly chosen tournament.
                                RankingsDataManager.getInstance().database.searchText = selectedTournamentName;
                                RankingsDataManager.getInstance().database.applyFilter(rankingType, filterType);
                                refreshList(rankingType);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        // Every path that changes the list (tabs, search, refreshList) follows the same order:
        // applyFilter first, then read visiblePlayers.
        RankingsDataManager.getInstance().database.applyFilter(rankingType, filterType);

        ArrayList<Player> players = RankingsDataManager.getInstance().database.visiblePlayers;

        // Set scroll events of listview-list
        listView.setScrollViewCallbacks(this);

        // Pick the row adapter for the ranking type
        PlayerRowAdapter adapter = null;
        // Categories not listed leave the list without an adapter.
        switch (rankingType) {
            case ATPSingles:
            case ATPDoubles:
            case WTASingles:
            case WTADoubles:
                // Each binder gets the same arguments. Only the binder class changes with the
                // ranking type.
                adapter = new SummaryRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            case ATPRaceSingles:
            case WTARaceSingles:
                adapter = new RankingRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            case ATPNextGenRaceSingles:
                adapter = new DetailRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            case ATPSinglesOfficial:
            case ATPDoublesOfficial:
            case WTASinglesOfficial:
            case WTADoublesOfficial:
                adapter = new ExtraRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            case ATPSinglesForecast:
            case ATPDoublesForecast:
            case WTASinglesForecast:
            case WTADoublesForecast:
                adapter = new ServeStatsRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            case ATPSinglesSchedule:
            case WTASinglesSchedule:
                adapter = new ConfigurableRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            case ITFMenSingles:
            case ITFMenDoubles:
            case ITFWomenSingles:
            case ITFWomenDoubles:
                adapter = new ReturnStatsRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            case ATPRaceDoubles:
            case WTARaceDoubles:
                adapter = new PlayerRowBinder(AnalyticsApplication.instance, players, rankingCategory, rankingType, preferredCountry, showFavouritePlayers);
                break;
            default:
                break;
        }
        // If no case matched, the list keeps whatever adapter it had. refreshList casts and uses
        // that adapter, so it relies on a case having matched here.
        if (adapter != null)
        {
            listView.setAdapter(adapter);
        }


        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        // A swipe calls onRefresh, which starts the tour refresh. The gesture itself already shows
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Only the first view created in the process posts a refresh here. The post lets the
        // spinner be turned on after the current pass of the main-thread queue.
        if (firstLoad && !swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.post(new RefreshRunnable(this));
        firstLoad = false;
        // Cleared so the onResume() that follows creation does not post a second refresh.
        pendingRefresh = false;

        // The search text is stored per tour category. It is restored before the query listener is
        // attached at 429, so restoring it does not re-filter or save it again.
        final String playerSearchString = RankingsDataManager.getInstance().database.getPreference(rankingCategory, "playerSearchString");
        searchView.setQuery(playerSearchString, false);
        // For the Tournament filter this jump is skipped, because the delayed runnable above
        // resets the list to the top.
        if (filterType != PlayerFilter.Tournament) {
            // Scrolls to the index the database returns for the restored query in this ranking
            // type.
            int pos = RankingsDataManager.getInstance().database.findPlayerIndex(String.valueOf(searchView.getQuery()), rankingType);
            listView.setSelection(pos);
        }

        // Expands the search field without giving it focus, so the field shows but stays
        // unfocused.
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only drops focus. Filtering already happens on every text change.
                searchView.clearFocus();

                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is saved first, under this category, and applyFilter runs after it, so
                // the new text is what the filter sees.
                RankingsDataManager.getInstance().database.setPreference(rankingCategory, "playerSearchString", newText);
                RankingsDataManager.getInstance().database.applyFilter(rankingType, filterType);
                refreshList(rankingType);
                return true;
            }
        });

        ToggleButton updateFavouritePlayersButton = (ToggleButton) rootView.findViewById(R.id.update_favourite_players_button);
        updateFavouritePlayersButton.setVisibility(displayUpdateFavouritePlayerButton ? View.VISIBLE : View.GONE);
        // The starting state is set before the listener is attached, so it does not trigger
        // setPlayerFilter.
        updateFavouritePlayersButton.setChecked(showFavouritePlayers);
        updateFavouritePlayersButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked asks MainActivity for All, and unchecked asks for Favourite. This
                // fragment's list is not changed here.
                PlayerFilter pf = isChecked ? PlayerFilter.All : PlayerFilter.Favourite;
                ((MainActivity) getActivity()).setPlayerFilter(pf);

            }
        });

        ToggleButton updatePreferredCountryButton = (ToggleButton) rootView.findViewById(R.id.update_preferred_country_button);
        updatePreferredCountryButton.setVisibility(displayUpdatePreferredCountryButton ? View.VISIBLE : View.GONE);
        // Always starts unchecked. Like the favourites toggle, it is set before its listener so
        // the initial value does not fire it.
        updatePreferredCountryButton.setChecked(false);
        updatePreferredCountryButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (rootView != null) {
                    // getActivity() must return a MainActivity or the cast throws ClassCastException.
                    MainActivity activity = (MainActivity) getActivity();
                    // Checking shows the country picker list and its label in place of the ranking
                    // list and search box. Unchecking asks MainActivity for the preferred-country
                    // filter.
                    if (isChecked) {
                        ListView chooseCountryCodeListView = (ListView) rootView.findViewById(R.id.country_code_picker_listview);
                        // Fills the picker list each time the toggle is checked, using the shared
                        // countryPicker.
                        countryPicker.populate(chooseCountryCodeListView, activity);
                        chooseCountryCodeListView.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.highlight_country_in_blue_text_view).setVisibility(View.VISIBLE);
                        ((SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh)).setVisibility(View.GONE);
                        ((SearchView) rootView.findViewById(R.id.searchView)).setVisibility(View.GONE);
                    } else {
                        activity.setPlayerFilter(PlayerFilter.PreferredCountry);
                    }
                }
            }
        });

        return rootView;
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onRefresh() {
        // No setRefreshing(true) is needed here, because the swipe gesture has already shown the
        // spinner. RefreshRunnable sets it itself because it does not come from a gesture.
        refreshTour(rankingCategory);
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling UP hides the action bar and DOWN shows it again. Any other state leaves it as
        // it is.
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (scrollState == ScrollState.UP) {
            if (ab.isShowing()) {
                ab.hide();
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!ab.isShowing()) {
                ab.show();
            }
        }
    }

    /**
     * Rebuilds the existing adapter's rows from the current visiblePlayers and scrolls back to the
     * top. It does not run the filter, so callers run applyFilter first.
     */
    public final void refreshList(EventCategory rt) {
        // The list is copied first. The adapter was built around this same visiblePlayers object,
        // so if clear() empties the adapter's backing list, addAll would otherwise add nothing.
        ArrayList<Player> players = new ArrayList<>(RankingsDataManager.getInstance().database.visiblePlayers);
        PlayerRowAdapter listAdapter = (PlayerRowAdapter) listView.getAdapter();
        listAdapter.clear();
        listAdapter.addAll(players);
        listAdapter.notifyDataSetChanged();
        listView.setSelection(0);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnInteractionListener, or attaching throws. The receiver is
        // registered here on the local broadcast manager for the UI_UPDATE_BROADCAST action.
        if (context instanceof OnInteractionListener) {
            LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver,
                    new IntentFilter("UI_UPDATE_BROADCAST"));
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * An empty marker interface. It only serves as the type that onAttach checks on the host.
     */
    public interface OnInteractionListener {

    }
    /**
     * Stops the spinner on a "No update" message, or on one naming this fragment's tour. For
     * example, a WTASingles screen ignores a message of "ATPSingles" and keeps spinning.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            String msg = intent.getStringExtra("MESSAGE");

            if ((msg.equals("No update")) || msg.equals(rankingCategory.toString())) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    public final void refreshTour(TourType category) {
        // Unknown refreshes ATPSingles, so the store is never asked for Unknown from here.
        if (category == TourType.Unknown)
        {
            category = TourType.ATPSingles;
        }
        // The shared store is created on first use and then reused for every later refresh from
        // any instance.
        if (CategoryStore.instance == null)
        {
            CategoryStore.instance = new CategoryStore();
        }
        CategoryStore.instance.refresh(category);
    }
}
