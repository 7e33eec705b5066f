/*
 * Lists the player-list filters and converts them to and from three other forms. parseFilter turns
 * a name string into an age filter by looking for substrings such as "under-21" or "over-32", and
 * falls back to All. getFilterIndex gives each constant a fixed position index, and getSearchValue
 * turns a filter plus a TourType into the text a search uses. That text comes from
 * RankingsDataManager state for the name, tournament and country filters, and from the age number
 * itself for the age filters.
 */
package app.data;

public enum PlayerFilter  {

    All,
    Player_Name,
    Tournament,
    PreferredCountry,
    Favourite,
    Still_Qualified,
    Eliminated,
    Not_Playing,
    Under18,
    Under19,
    Under20,
    Under21,
    Under22,
    Under23,
    Under24,
    Under25,
    Over30,
    Over31,
    Over32,
    Over33,
    Over34,
    Unknown
    ;

    // the last matching filter wins
    public static PlayerFilter parseFilter(String filterName)
    {
        // All is the result when no checked substring is present, so an empty string gives All; a
        // null filterName throws on the first contains call.
        PlayerFilter _result = PlayerFilter.All;

        // contains is case-sensitive, so "Under-18" matches nothing here. Example:
        // "under-19-over-30" passes both the Under19 and Over30 checks, and Over30 is returned
        // because its check runs later.
        if (filterName.contains("under-18"))
        {
            _result = Under18;
        }
        if (filterName.contains("under-19"))
        {
            _result = Under19;
        }
        if (filterName.contains("under-20"))
        {
            _result = Under20;
        }
        if (filterName.contains("under-21"))
        {
            _result = Under21;
        }
        if (filterName.contains("under-22"))
        {
            _result = Under22;
        }
        if (filterName.contains("under-23"))
        {
            _result = Under23;
        }
        if (filterName.contains("under-24"))
        {
            _result = Under24;
        }
        if (filterName.contains("under-25"))
        {
            _result = Under25;
        }
        if (filterName.contains("over-30"))
        {
            _result = Over30;
        }
        if (filterName.contains("over-31"))
        {
            _result = Over31;
        }
        if (filterName.contains("over-32"))
        {
            _result = Over32;
        }
        if (filterName.contains("over-33"))
        {
            _result = Over33;
        }
        if (filterName.contains("over-34"))
        {
            _result = Over34;
        }

        return _result;
    }

    public static int getFilterIndex(PlayerFilter playerFilter)
    {
        // Starting at 0 means Unknown, which has no case, returns 0 just like All.
        int _index = 0;

        // Indices 0 to 20 follow the declaration order of the constants, so inserting or
        // reordering constants needs this table changed by hand to keep the two in step.
        switch (playerFilter)
        {
            case All:
                _index = 0;
                break;
            case Player_Name:
                _index = 1;
                break;
            case Tournament:
                _index = 2;
                break;
            case PreferredCountry:
                _index = 3;
                break;
            case Favourite:
                _index = 4;
                break;
            case Still_Qualified:
                _index = 5;
                break;
            case Eliminated:
                _index = 6;
                break;
            case Not_Playing:
                _index = 7;
                break;
            case Under18:
                _index = 8;
                break;
            case Under19:
                _index = 9;
                break;
            case Under20:
                _index = 10;
                break;
            case Under21:
                _index = 11;
                break;
            case Under22:
                _index = 12;
                break;
            case Under23:
                _index = 13;
                break;
            case Under24:
                _index = 14;
                break;
            case Under25:
                _index = 15;
                break;
            case Over30:
                _index = 16;
                break;
            case Over31:
                _index = 17;
                break;
            case Over32:
                _index = 18;
                break;
            case Over33:
                _index = 19;
                break;
            case Over34:
                _index = 20;
                break;
        }

        return _index;
    }

    public static String getSearchValue(PlayerFilter filter, TourType tourType)
    {
        // Filters with no case here, namely All, Favourite, Still_Qualified, Eliminated,
        // Not_Playing and Unknown, return an empty string.
        String _searchValue = "";

        switch (filter)
        {
            case Player_Name:
                // Only the name filter depends on tourType; it reads the per-tour stored
                // preference "playerSearchString".
                _searchValue = RankingsDataManager.getInstance().database.getPreference(tourType, "playerSearchString");
                break;
            case Tournament:
                // The tournament filter reads the shared searchText field and ignores tourType.
                _searchValue = RankingsDataManager.getInstance().database.searchText;
                break;
            case PreferredCountry:
                _searchValue = RankingsDataManager.getInstance().getPreferredCountry();
                break;
            case Under18:
                // Age filters return only the bound as text, e.g. Under21 gives "21" and Over30
                // gives "30"; whether it is an upper or lower bound is left to the caller, which
                // knows the filter.
                _searchValue = "18";
                break;
            case Under19:
                _searchValue = "19";
                break;
            case Under20:
                _searchValue = "20";
                break;
            case Under21:
                _searchValue = "21";
                break;
            case Under22:
                _searchValue = "22";
                break;
            case Under23:
                _searchValue = "23";
                break;
            case Under24:
                _searchValue = "24";
                break;
            case Under25:
                _searchValue = "25";
                break;
            case Over30:
                _searchValue = "30";
                break;
            case Over31:
                _searchValue = "31";
                break;
            case Over32:
                _searchValue = "32";
                break;
            case Over33:
                _searchValue = "33";
                break;
            case Over34:
                _searchValue = "34";
                break;
        }

        return _searchValue;
    }

}
