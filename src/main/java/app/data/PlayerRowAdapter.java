/*
 * Builds each row of a rankings list view. getView asks the RankingsDataManager singleton for the
 * row style at the position. For a new view it inflates a phone or tablet layout; a recycled view
 * reuses the PlayerViewHolder stored in its tag. For header and player rows, createHolder sizes
 * the columns once per inflated view, using the screen width and density taken in the constructor,
 * and hides optional columns that do not fit. Each call then resets the background colour and
 * rebinds text, highlight styling, video click listeners and, when favouritesOnly is set, a toggle
 * that edits the data manager's favourite list. The public helpers turn ranks, career-high values,
 * points deltas and results into text or spans.
 */
package app.data;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.MainActivity;
import com.divisionbyzero.livetennis.R;

import java.util.ArrayList;
import java.util.Locale;

import app.res.ResourceIds;

import me.grantland.widget.AutofitTextView;

/**
 * All settings are public fields filled in by the constructor, and later rows read them directly.
 * Changing tour or eventType after views have been inflated does not re-lay-out views that are
 * already recycled, because column widths are computed only in createHolder.
 */
public class PlayerRowAdapter extends ArrayAdapter<Player>
{
    /**
     * Chooses the women's header label, the header background colour and which stored timestamp
     * the update-date row shows.
     */
    public TourType tour;
    /**
     * Chooses the race-doubles layouts, the set of columns in createHolder, the cut label and
     * which pair is looked up for a position.
     */
    public EventCategory eventType;
    /**
     * Width in pixels of the default display, read once in the constructor. createHolder subtracts
     * one column spacing from it to get the space that columns may share.
     */
    public int screenWidth;
    /**
     * Pixels per dp. Every width in createHolder is converted as (int)(dp * density + 0.5), which
     * rounds to the nearest pixel. For example, 22 dp at density 2.625 gives 57.75 + 0.5 = 58.25,
     * so 58 px.
     */
    public float density;
    /**
     * Compared with equals against each shown player's countryCode; a match draws that player's
     * text in the highlight style.
     */
    public String highlightedCountry = "";
    /**
     * When true, rows that have a favourite toggle show it, hide the rank, and make a click on the
     * row flip the favourite state.
     */
    public boolean favouritesOnly = false;
    /**
     * Replaced in the constructor by a space plus the localized results_W string. Result lines
     * that end with it are drawn bold.
     */
    public String winSuffix = " W";
    /**
     * Always winSuffix followed by a newline, so boldHeadings can find a win that closes a line
     * inside multi-line text.
     */
    public String winSuffixLine = " W\n";
    /**
     * Replaced in the constructor by the results_loss string. In bindResultText, previous results
     * that start with it are kept alongside wins.
     */
    public String lossLabel = "Lost in";
    /**
     * Scale for the video icon in styleTournamentText: 1.0 on tablets and 2/3 on phones. It is
     * assigned only when getView inflates a new view, so it keeps the value from the last
     * inflation.
     */
    public double densityScale = 1.0;

    /**
     * Takes the screen size and density from the default display at construction time. A later
     * rotation or size change is not seen until a new adapter is built.
     */
    public PlayerRowAdapter(Context context, ArrayList<Player> list, TourType _tour, EventCategory _eventType, String _highlightedCountry, boolean favouritesOnly)
    {
        super(context, R.layout.layout_player_row, list);
        tour = _tour;
        eventType = _eventType;
        // Display size in pixels; only the x value is kept as screenWidth.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        this.screenWidth = size.x;
        // The display metrics give the density used to turn the dp column sizes into pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        density = displayMetrics.density;
        highlightedCountry = _highlightedCountry;
        // The leading space is part of the suffix, so matches by endsWith and indexOf only succeed
        // when the marker follows a space.
        winSuffix = " " + context.getResources().getString(R.string.results_W);
        winSuffixLine = winSuffix + "\n";
        lossLabel = context.getResources().getString(R.string.results_loss);
        this.favouritesOnly = favouritesOnly;
    }

    /**
     * Layout choice and holder setup happen only when convertView is null. Background, content,
     * styling and listeners are set on every call, because a recycled view still carries the state
     * of the row it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
    	Player player = getItem(position);
    	PlayerViewHolder holder = null;
    	// The row style comes from the database by position, not from the Player item, so the
    	// database's row styles must line up with the adapter positions.
    	RowType rowType = RankingsDataManager.getInstance().database.getRowStyle(position);
    	int viewLayout = R.layout.layout_player_row;

        Configuration config = getContext().getResources().getConfiguration();
        // The screenLayout size bits are compared against LARGE, so large and xlarge screens both
        // count as tablets.
        boolean isTablet = ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);

        // The framework hands back a recycled view only from a row of the same getItemViewType
        // value, so the layout inflated here for a row style has to match the view type that
        // getItemViewType gives that position.
        if (convertView == null)
        {
            final LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Fixed on each inflation and read later by styleTournamentText when it scales the
            // video icon.
            densityScale = isTablet ? 1.0 : 2.0 / 3.0;
            // red cut line, column header and last update date rows; others are player rows
            switch (rowType)
            {
                case Red:
                case UpdateDate:
                {
                    // Cut-line rows and update-date rows share one layout. Their holder gets only
                    // rankView, taken from the updateDateLabel view, so every other holder field,
                    // favoriteToggle included, stays null.
                    viewLayout = (isTablet) ? R.layout.layout_row_update_date_tablet : R.layout.layout_row_update_date;
                    convertView = vi.inflate(viewLayout,
                            parent, false);
                    holder = new PlayerViewHolder();

                    // rankView is reused to hold the single label of these rows; later code for
                    // Red and UpdateDate only writes its text.
                    holder.rankView = (AutofitTextView)convertView.findViewById(R.id.updateDateLabel);
                    convertView.setTag(holder);
                    break;
                }
                case Header:
                {
                    // Header rows go through createHolder with the same eventType as player rows,
                    // so the header columns get the same widths as the columns under them.
                    viewLayout = (isTablet) ? R.layout.layout_player_row_header_tablet : R.layout.layout_player_row_header;
                    convertView = vi.inflate(viewLayout, parent, false);
                    holder = createHolder(convertView);

                    // Both WTA tours switch the name header to the women's label; other tours keep
                    // the label from the layout.
                    if (tour == TourType.WTASingles || tour == TourType.WTADoubles)
                    {
                        holder.nameView.setText(getContext().getResources().getString(R.string.header_player_woman));
                    }

                    // When both columns survived the layout in createHolder, the rank-change
                    // header is widened to cover the points-delta column as well, and the delta
                    // header is collapsed. For example, widths of 40 and 44 with a left margin of
                    // 6 give a combined width of 90.
                    if (holder.rankChangeView.getVisibility() == View.VISIBLE && holder.pointsDeltaView.getVisibility() == View.VISIBLE)
                    {
                        ViewGroup.MarginLayoutParams racePointsParams
                                = (ViewGroup.MarginLayoutParams)holder.rankChangeView.getLayoutParams();
                        ViewGroup.MarginLayoutParams nextRaceParams
                                = (ViewGroup.MarginLayoutParams)holder.pointsDeltaView.getLayoutParams();
                        racePointsParams.width = racePointsParams.width + nextRaceParams.width + nextRaceParams.leftMargin;
                        holder.rankChangeView.setLayoutParams(racePointsParams);
                        RowLayout.collapse(holder.pointsDeltaView);
                    }
                    break;
                }
                default:
                {
                    // Player rows use a race-doubles layout for the two race-doubles categories
                    // and the ordinary row layout for everything else, each in a tablet and a
                    // phone version.
                    int layoutId = R.layout.layout_player_row;
                    if (isTablet)
                    {
                        switch (eventType)
                        {
                            case WTARaceDoubles:
                            case ATPRaceDoubles:
                            {
                                layoutId = R.layout.layout_player_row_race_doubles_tablet;
                                break;
                            }
                            default:
                            {
                                layoutId = R.layout.layout_player_row_tablet;
                            }
                        }
                    }
                    else
                    {
                        switch (eventType)
                        {
                            case WTARaceDoubles:
                            case ATPRaceDoubles:
                            {
                                layoutId = R.layout.layout_player_row_race_doubles;
                                break;
                            }
                            default:
                            {
                                layoutId = R.layout.layout_player_row;
                            }
                        }
                    }
                    // The inflated layout must contain every view that createHolder adds as a
                    // column for this eventType, because those views are used without a null
                    // check.
                    convertView = vi.inflate(layoutId,
                            parent, false);

                    holder = createHolder(convertView);
                    break;
                }
            }
        }
        else
        {
            // reuse existing holder instead of looking up view objects by id again
            holder = (PlayerViewHolder)convertView.getTag();
        }

        // OffOdd and any kind not listed keep the offOdd colour. The colour is set on every
        // call because recycled views keep the colour of their last row.
        int contentBackgroundColor = R.color.offOdd;
        // Red, OnOdd, OnEven, OffEven, Header and UpdateDate each map to their own colour
        // resource.
        switch (rowType)
        {
            case Red:
                contentBackgroundColor = R.color.onRed;
                break;
            case OnOdd:
                contentBackgroundColor = R.color.onOdd;
                break;
            case OnEven:
                contentBackgroundColor = R.color.onEven;
                break;
            case OffEven:
                contentBackgroundColor = R.color.offEven;
                break;
            case Header:
            {
                // ATP singles and doubles headers use the ATP light colour; every other tour uses
                // the WTA light colour.
                contentBackgroundColor = (tour == TourType.ATPSingles
                                                            || tour == TourType.ATPDoubles)
                                                            ? R.color.atpLightColor
                                                            : R.color.wtaLightColor;
                break;
            }
            case UpdateDate:
            {
                contentBackgroundColor = R.color.white;
                break;
            }
        }
        // The switch picks a resource id, and ContextCompat resolves it to an ARGB value for the
        // view.
        convertView.setBackgroundColor(ContextCompat.getColor(getContext(), contentBackgroundColor));

        // Header, Red and UpdateDate rows are filled here; every other row style is treated as a
        // player or pair row.
        switch (rowType)
        {
            case Header:
            {
                updateHeader(holder);
                // createHolder makes a culled optional column INVISIBLE, so its header text is
                // cleared to keep nothing showing in a zero-width slot.
                if (holder.previousTournamentsView.getVisibility() == View.INVISIBLE)
                {
                    holder.previousTournamentsView.setText("");
                }
                break;
            }
            case Red:
            {
                // header with static content
                String headerText = RankingsDataManager.getInstance().getCutLabel(eventType);
                // The cut label depends on the event category, not on the position.
                holder.rankView.setText(headerText);
                break;
            }
            // The localized prefix is joined directly to the timestamp stored for the current
            // tour.
            case UpdateDate:
            {
                // this is data with the last update information for the tour
                holder.rankView.setText(getContext().getResources().getString(R.string.last_update)
                        + RankingsDataManager.getInstance().getStoredTimestamp(tour));
                break;
            }
            default:
            {
                // A non-null pair marks a doubles row. The first partner then replaces the list
                // item for the flag, name, video and favourite lookups below.
                PlayerPair pair =
                        RankingsDataManager.getInstance().database.getPairAt(position, eventType);
                if (pair != null)
                {
                    player = pair.player1;
                }
                // Flag drawables are looked up by name. Lowercasing with Locale.ENGLISH keeps the
                // name the same on devices whose default locale changes case differently.
                // countryCode must not be null, since toLowerCase is called on it directly.
                String flagCode = "flag_" + player.countryCode.toLowerCase(Locale.ENGLISH);
                int flagId = ResourceIds.getIdByName(flagCode);
                holder.flagImage.setImageResource(flagId);
                holder.nameView.setText(player.fullName);
                // A null age is shown as an empty string so a recycled view loses the previous
                // row's age.
                String ageText = (player.ageText != null) ? player.ageText : "";
                // An age text of exactly four characters, such as "25.5", has its last two
                // characters (index 2 and 3) drawn at 66% size. Other lengths are shown unchanged.
                if (ageText.length() == 4)
                {
                    SpannableString ss1 = new SpannableString(ageText);
                    ss1.setSpan(new RelativeSizeSpan(0.66f), 2, 4, 0); // set size
                    holder.ageView.setText(ss1);
                }
                else
                {
                    holder.ageView.setText(ageText);
                }

                // Only the player's first video is used, and only when videos are enabled in
                // MainActivity; otherwise selectedVideo is cleared so a recycled holder does not
                // keep the old row's video.
                if (player.matchVideos != null && player.matchVideos.size() > 0  && MainActivity.videosEnabled)
                {
                    holder.selectedVideo = player.matchVideos.get(0);
                }
                else
                {
                    holder.selectedVideo = null;
                }
                // The listener reads selectedVideo from the holder when it is clicked, not when it
                // is made, so it always plays the video of the row the holder shows at that
                // moment.
                final PlayerViewHolder clickHolder = holder;
                View.OnClickListener clickListener = null;
                if (holder.selectedVideo != null)
                {
                    clickListener = new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                            {
                                if (clickHolder.selectedVideo != null)
                                {
                                    MainActivity.instance.playVideo(clickHolder.selectedVideo.videoId, 
                                                        clickHolder.selectedVideo.startSeconds, 
                                                        clickHolder.selectedVideo.endSeconds);
                                }
                            }
                    };
                }
                // Setting the listener, or null when there is no video, on each bind replaces a
                // listener left from a recycled row. The null checks cover layouts whose
                // tournament views are not found by findViewById.
                if (holder.currentTournamentView != null)
                {
                    holder.currentTournamentView.setOnClickListener(clickListener);
                }
                if (holder.previousTournamentsView != null)
                {
                    holder.previousTournamentsView.setOnClickListener(clickListener);
                }

                // Single rows style every text view together; pair rows style each partner's name,
                // age and country separately.
                if (pair == null)
                {
                    bindPlayerRow(holder, player);
                    String countryCode = player.countryCode;

                    // A single row is highlighted when its country code equals highlightedCountry
                    // or its uuid is a favourite. Otherwise the normal style is applied, so a
                    // recycled view does not keep an old highlight.
                    if (countryCode.equals(highlightedCountry) || RankingsDataManager.getInstance().isFavourite(player.uuid))
                    {
                        // The highlight colour comes from the application context, so it does not
                        // depend on the adapter's context.
                        int color = ContextCompat.getColor(AnalyticsApplication.instance, R.color.playerHighlightStyle);
                        holder.setTextStyle(color, Typeface.BOLD);
                        // When the row has a video, the tournament views get a colour state list
                        // instead of a single colour, so their colour can follow the pressed or
                        // other view states.
                        if (holder.selectedVideo != null)
                        {
                            holder.currentTournamentView.setTextColor(ContextCompat.getColorStateList(AnalyticsApplication.instance, R.color.player_clickable_highlight_style));
                            holder.previousTournamentsView.setTextColor(ContextCompat.getColorStateList(AnalyticsApplication.instance, R.color.player_clickable_highlight_style));
                        }
                    }
                    else
                    {
                        holder.applyNormalStyle();
                    }
                }
                else
                {
                    // Pair rows are filled by bindPairRow before the styling below is applied to
                    // them.
                    bindPairRow(holder, pair);
                    // Everything is reset to normal first. Then the first player's views (name,
                    // age, country) and the second player's views (name, age, country) are
                    // restyled on their own.
                    holder.applyNormalStyle();
                    // The first partner is highlighted by the same rule as a single row: matching
                    // country or a favourite uuid.
                    if (pair.player1.countryCode.equals(highlightedCountry) || RankingsDataManager.getInstance().isFavourite(pair.player1.uuid))
                    {
                        int color = ContextCompat.getColor(AnalyticsApplication.instance, R.color.playerHighlightStyle);
                        holder.styleText(holder.nameView, color, Typeface.BOLD);
                        holder.styleText(holder.ageView, color, Typeface.BOLD);
                        holder.styleText(holder.countryView, color, Typeface.BOLD);
                    }
                    // The second partner's views are styled on each bind, either highlighted or
                    // normal, so a recycled pair row never keeps the previous pair's highlight.
                    if (pair.player2.countryCode.equals(highlightedCountry) || RankingsDataManager.getInstance().isFavourite(pair.player2.uuid))
                    {
                        int color = ContextCompat.getColor(AnalyticsApplication.instance, R.color.playerHighlightStyle);
                        holder.styleText(holder.secondNameView, color, Typeface.BOLD);
                        holder.styleText(holder.secondAgeView, color, Typeface.BOLD);
                        holder.styleText(holder.secondCountryView, color, Typeface.BOLD);
                    }
                    else
                    {
                        int color = ContextCompat.getColor(AnalyticsApplication.instance, R.color.playerNormalStyle);
                        holder.styleText(holder.secondNameView, color, Typeface.NORMAL);
                        holder.styleText(holder.secondAgeView, color, Typeface.NORMAL);
                        holder.styleText(holder.secondCountryView, color, Typeface.NORMAL);
                    }
                }
            }
        }

        // Holders from the cut-line and update-date rows, and layouts with no favourite_button,
        // have a null toggle, so those rows skip all favourite handling.
        if (holder.favoriteToggle != null)
        {
            if (favouritesOnly)
            {
                holder.favoriteToggle.setVisibility(View.VISIBLE);
                // The rank is hidden while the toggle is visible. Outside favourites mode this
                // method does not make the rank visible again.
                holder.rankView.setVisibility(View.INVISIBLE);
                // playerUuid is updated before setChecked. Any checked listener still attached from
                // an earlier bind then reads this player's id, not the previous row's.
                holder.playerUuid = player.uuid;
                // The new checked state equals isFavourite for this uuid, so if an earlier
                // listener fires here it leaves the list's membership unchanged.
                holder.favoriteToggle.setChecked(RankingsDataManager.getInstance().isFavourite(player.uuid));
                final PlayerViewHolder favouriteHolder = holder;
                // Checking adds the uuid once, with contains guarding against duplicates;
                // unchecking removes it. The whole list is then passed to setFavouritePlayers.
                holder.favoriteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        RankingsDataManager rankingsDataManager = RankingsDataManager.getInstance();
                        String uuid = favouriteHolder.playerUuid;
                        if (isChecked)
                        {
                            if (!rankingsDataManager.database.favouritePlayers.contains(uuid))
                            {
                                rankingsDataManager.database.favouritePlayers.add(uuid);
                            }
                        } 
                        else 
                        {
                            rankingsDataManager.database.favouritePlayers.remove(uuid);
                        }
                        rankingsDataManager.database.setFavouritePlayers(rankingsDataManager.database.favouritePlayers);
                    }
                });
                // A tap anywhere on the row first edits the list from the toggle's current state,
                // then flips the toggle. The flip fires the checked listener with the new state;
                // its add or remove then finds the list already changed, so the list does not
                // change again, although setFavouritePlayers is called a second time.
                convertView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        RankingsDataManager rankingsDataManager = RankingsDataManager.getInstance();
                        String uuid = favouriteHolder.playerUuid;
                        if (favouriteHolder.favoriteToggle.isChecked())
                        {
                            rankingsDataManager.database.favouritePlayers.remove(uuid);
                        }
                        else
                        {
                            if (!rankingsDataManager.database.favouritePlayers.contains(uuid))
                            {
                                rankingsDataManager.database.favouritePlayers.add(uuid);
                            }
                        }
                        rankingsDataManager.database.setFavouritePlayers(rankingsDataManager.database.favouritePlayers);
                        // For example, a checked row removes the uuid, then toggle() unchecks it,
                        // and the listener's remove does nothing because the uuid is already gone.
                        favouriteHolder.favoriteToggle.toggle();
                    }
                });
            }
            else
            {
                // Outside favourites mode the row click listener is cleared, so a recycled row
                // does not keep a favourite action from an earlier bind.
                holder.favoriteToggle.setVisibility(View.INVISIBLE);
                convertView.setOnClickListener(null);
                holder.favoriteToggle.setOnClickListener(null);
            }
        }

        return convertView;
    }

    /**
     * Ranks below 1000 get a trailing dot, so 7 becomes "7." and 1000 stays "1000". Negative
     * values also fall in the first branch.
     */
    public static String formatRank(int rank)
    {
        if (rank < 1000)
        {
            return String.valueOf(rank) + ".";
        }
        else
            return String.valueOf(rank);
    }

    /**
     * Walks the text one line at a time. A line containing winSuffixLine makes everything from the
     * current start through that newline bold, and the last line is bold when the whole text ends
     * with winSuffix. For example, with " W" as the suffix, "A W\nB\nC W" has "A W\n" (0 to 4) and
     * "C W" (6 to 9) bold, while "B" stays plain.
     */
    public final SpannableString boldHeadings(String text)
    {
        SpannableString ss = new SpannableString(text);

        boolean finished = false;
        int start = 0;
        while (!finished)
        {
            // start only grows, because each branch sets it past a newline at or after start, so
            // the loop ends once no newline is left.
            int nextBreak = text.indexOf("\n", start);
            if (nextBreak < 0)
            {
                // The final segment runs from start to the end of the text and is bolded only when
                // the whole text ends with the win suffix.
                if (text.endsWith(winSuffix))
                    ss.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), 0);
                finished = true;
            }
            else
            {
                // The search is not limited to the current line, so a match after nextBreak is
                // ignored and the scan moves on to the next line. The match also has to be above
                // index 0.
                int win = text.indexOf(winSuffixLine, start);
                if (win > 0 && win <= nextBreak)
                {
                    ss.setSpan(new StyleSpan(Typeface.BOLD), start, win + winSuffixLine.length(), 0);
                    start = win + winSuffixLine.length();
                }
                else
                    start = nextBreak + 1;
            }
        }
        return ss;
    }

    /**
     * Adds a video marker when the text ends with the video's tournament name. The marker is a
     * play icon drawn over the last character added. When the round has to be shown, it is placed
     * in brackets on a new line before the icon. Text ending in winSuffix is bold over its
     * original length only.
     */
    public final SpannableString styleTournamentText(String text, MatchVideo video)
    {
        int videoMarkerPosition = 0;
        String displayText = text;
        // A null video, or text that does not end with the video's tournament name, leaves the
        // text unchanged and videoMarkerPosition at 0, so no icon is added.
        if (video != null && text.endsWith(video.tournamentName))
        {
            // The round is skipped when it is empty or already ends the text.
            boolean noNotesNeeded = video.round.isEmpty() || text.endsWith(video.round);
            // The marker character is the last space appended. For example, "Rome" with round "QF"
            // gives "Rome\n(QF  ", length 10, so the icon goes on index 9; the closing bracket is
            // added after it, giving "Rome\n(QF  )".
            displayText = text + (noNotesNeeded ? "  " : "\n(" + video.round + "  ");
            videoMarkerPosition = displayText.length()- 1;
            if (!noNotesNeeded)
                displayText = displayText + ")";
        }
        SpannableString ss = new SpannableString(displayText);

        // The bold span covers only the incoming text, so the added round and icon are never bold.
        if (text.endsWith(winSuffix))
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
        // In the video branch at least two characters are appended, so a positive position means
        // the marker was added.
        if (videoMarkerPosition > 0)
        {
            Drawable logo = AnalyticsApplication.instance.getResources().getDrawable(R.drawable.youtube_play_icon);
            // The icon is scaled by densityScale. For example, a 48 px intrinsic width on a phone
            // becomes (int)(48 * 2/3) = 32 px.
            logo.setBounds(0, 0, (int)((logo.getIntrinsicWidth() * densityScale)), (int)(logo.getIntrinsicHeight() * densityScale));
            ss.setSpan(new ImageSpan(logo, DynamicDrawableSpan.ALIGN_BOTTOM),
                        videoMarkerPosition, videoMarkerPosition + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Binds the views and stores the holder as the view's tag, then computes pixel widths for the
     * columns the event category shows. If every column fits at its maximum width, each gets its
     * maximum. If every column fits at its minimum, each column whose range is not zero gets its
     * minimum plus the same floored share of its range. Otherwise only the mandatory columns, plus
     * the optional ones that still fit, are shown, and the rest get zero width.
     */
    public PlayerViewHolder createHolder(View view)
    {
    	PlayerViewHolder holder = new PlayerViewHolder();

    	bindViews(holder, view);
        view.setTag(holder);
        resetHolder(holder);
        // Two dp of spacing, which is both the gap after the rank column and the amount taken off
        // the screen width for the content space.
        int columnSpacing = (int)(2 * density + 0.5);
        int contentSpace = screenWidth - columnSpacing;
        EventCategory category = eventType;
        ArrayList<RowLayout> eventColumns = new ArrayList<>();
        // Each RowLayout holds a view, its minimum and maximum width, its left margin, whether it
        // may be dropped, and whether its layout params are written at the end of this method.
        eventColumns.add(new RowLayout(holder.rankView, (int)(22 * density + 0.5),  (int)(50 * density + 0.5), columnSpacing, FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
        // categories without a number column
        switch (category)
        {
            case ATPRaceSingles:
            case ATPNextGenRaceSingles:
            case ATPRaceDoubles:
            case WTARaceSingles:
            case WTARaceDoubles:
                break;
            // Race categories have no career-high column. This column is MustBeConstant with equal
            // minimum and maximum, so it counts toward the totals but its XML width and margin are
            // never overwritten.
            default:
                eventColumns.add(new RowLayout(holder.careerHighView, (int)(22 * density + 0.5), (int)(22 * density + 0.5), columnSpacing, FieldRequirement.Mandatory, ConstantStatus.MustBeConstant));
        }

        eventColumns.add(new RowLayout(holder.flagImage, (int)(16 * density + 0.5), (int)(16 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
        eventColumns.add(new RowLayout(holder.nameView, (int)(63 * density + 0.5), (int)(250 * density + 0.5), (int)(5 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
        eventColumns.add(new RowLayout(holder.ageView, (int)(22 * density + 0.5), (int)(80 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Optional, ConstantStatus.MustBeUpdated));
        eventColumns.add(new RowLayout(holder.countryView, (int)(30 * density + 0.5), (int)(80 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Optional, ConstantStatus.MustBeUpdated));
        // points
        boolean carriesPoints = true;
        // Forecast and schedule categories leave out points and rank change here. The forecast
        // categories add pointsView again below, with a wider maximum.
        switch (category)
        {
            case ATPSinglesForecast:
            case ATPSinglesSchedule:
            case ATPDoublesForecast:
            case WTASinglesForecast:
            case WTASinglesSchedule:
            case WTADoublesForecast:
                carriesPoints = false;
                break;
        }
        if (carriesPoints)
        {
            eventColumns.add(new RowLayout(holder.pointsView, (int)(25 * density + 0.5), (int)(80 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
        	eventColumns.add(new RowLayout(holder.rankChangeView, (int)(20 * density + 0.5), (int)(35 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
        }
        // The points-delta column appears only for categories not listed, such as the race and ITF
        // categories.
        boolean carriesNextRace = true;
        switch (category)
        {
            case ATPSinglesOfficial:
            case ATPSinglesForecast:
            case ATPSinglesSchedule:
            case ATPDoublesOfficial:
            case ATPDoublesForecast:
            case WTASinglesOfficial:
            case WTASinglesForecast:
            case WTASinglesSchedule:
            case WTADoublesOfficial:
            case WTADoublesForecast:
                carriesNextRace = false;
                break;
        }
        if (carriesNextRace)
        {
            eventColumns.add(new RowLayout(holder.pointsDeltaView, (int)(22 * density + 0.5), (int)(35 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
        }
        // current tournament and previous tournaments
        boolean singlesPlayer = true;
        // Forecast and schedule categories leave out both tournament columns. The
        // previous-tournaments column is optional, which is why getView and bindResultText check
        // whether it is INVISIBLE.
        switch (category)
        {
            case ATPSinglesForecast:
            case ATPSinglesSchedule:
            case ATPDoublesForecast:
            case WTASinglesForecast:
            case WTASinglesSchedule:
            case WTADoublesForecast:
                singlesPlayer = false;
                break;
        }

        if (singlesPlayer)
        {
            eventColumns.add(new RowLayout(holder.currentTournamentView, (int)(66 * density + 0.5), (int)(360 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
            eventColumns.add(new RowLayout(holder.previousTournamentsView, (int)(66 * density + 0.5), (int)(360 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Optional, ConstantStatus.MustBeUpdated));
        }

        // Each group of categories appends its own trailing columns; a category listed in no case
        // gets none.
        switch (category)
        {
            case ATPSingles:
            case ATPRaceSingles:
            case ATPNextGenRaceSingles:
            case ITFMenSingles:
            case ATPDoubles:
            case ATPRaceDoubles:
            case ITFMenDoubles:
            case WTASingles:
            case WTARaceSingles:
            case ITFWomenSingles:
            case WTADoubles:
            case WTARaceDoubles:
            case ITFWomenDoubles:
            {
                eventColumns.add(new RowLayout(holder.nextPointsView, (int)(25 * density + 0.5), (int)(80 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.maxPointsView, (int)(25 * density + 0.5), (int)(80 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                break;
            }
            case ATPSinglesForecast:
            case ATPDoublesForecast:
            case WTASinglesForecast:
            case WTADoublesForecast:
            {
                eventColumns.add(new RowLayout(holder.pointsView, (int)(25 * density + 0.5), (int)(250 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.twoWeeksPointsView, (int)(25 * density + 0.5), (int)(250 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.threeWeeksPointsView, (int)(25 * density + 0.5), (int)(250 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.fourWeeksPointsView, (int)(25 * density + 0.5), (int)(250 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.fiveWeeksPointsView, (int)(25 * density + 0.5), (int)(250 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                break;
            }
            case ATPSinglesOfficial:
            case ATPDoublesOfficial:
            case WTASinglesOfficial:
            case WTADoublesOfficial:
            {
               eventColumns.add(new RowLayout(holder.nextWeekPointsView, (int)(25 * density + 0.5), (int)(80 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
               eventColumns.add(new RowLayout(holder.nextWeekRankChangeView, (int)(20 * density + 0.5), (int)(35 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                break;
            }
            case ATPSinglesSchedule:
            case WTASinglesSchedule:
            {
                eventColumns.add(new RowLayout(holder.scheduled1View, (int)(63 * density + 0.5), (int)(360 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.scheduled2View, (int)(63 * density + 0.5), (int)(360 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.scheduled3View, (int)(63 * density + 0.5), (int)(360 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                eventColumns.add(new RowLayout(holder.scheduled4View, (int)(63 * density + 0.5), (int)(360 * density + 0.5), (int)(3 * density + 0.5), FieldRequirement.Mandatory, ConstantStatus.MustBeUpdated));
                break;
            }
        }

        // The full totals cover every column and the preferred totals only the mandatory ones;
        // each total includes every counted column's margin.
        int eventColumnsMinSize = 0;
        int eventColumnMaxSize = 0;
        int eventColumnsPreferredMinSize = 0;
        int eventColumnsPreferredMaxSize = 0;
        for (RowLayout column : eventColumns)
        {
            if (column.requirement == FieldRequirement.Mandatory)
            {
                eventColumnsPreferredMinSize = eventColumnsPreferredMinSize + column.minWidth + column.margin;
                eventColumnsPreferredMaxSize = eventColumnsPreferredMaxSize + column.maxWidth + column.margin;
            }
            eventColumnsMinSize = eventColumnsMinSize + column.minWidth + column.margin;
            eventColumnMaxSize = eventColumnMaxSize + column.maxWidth + column.margin;
        }

        ArrayList<RowLayout> laidOutColumns = new ArrayList<>();
        // The first case that fits wins: every column at maximum, then every column scaled between
        // minimum and maximum, then the mandatory set plus some optional columns.
        if (contentSpace >= eventColumnMaxSize)
        {
            for (RowLayout column : eventColumns)
            {
                laidOutColumns.add(column);
                column.view.setVisibility(View.VISIBLE);
                column.width = column.maxWidth;
            }
        }
        else
        if (contentSpace >= eventColumnsMinSize)
        {
            // Worked case at density 2: a content space of 1000 with totals of 800 and 1300 gives
            // a proportion of 200/500 = 0.4. The name column, 126 to 500 px, gets 126 + floor(0.4
            // * 374) = 275.
            double excess = contentSpace - eventColumnsMinSize;
            double widthRange = eventColumnMaxSize - eventColumnsMinSize;
            double proportion = excess / widthRange;
            for (RowLayout column : eventColumns)
            {
                laidOutColumns.add(column);
                column.view.setVisibility(View.VISIBLE);
                column.width = column.minWidth;
                if (column.minWidth != column.maxWidth)
                    column.width = column.minWidth + (int)(Math.floor(proportion * (column.maxWidth - column.minWidth)));
            }
        }
        else
        {
            // optional columns that still fit next to the mandatory ones
            int fringeCulls = 0;
            // The preferred total grows with each optional column accepted, so later optional
            // columns must fit beside the earlier ones. The fit test leaves out the candidate's
            // own margin, which is added once the column is accepted.
            for (RowLayout column : eventColumns)
            {
                if (column.requirement == FieldRequirement.Optional
                    && eventColumnsPreferredMinSize + column.minWidth <= contentSpace)
                {
                    eventColumnsPreferredMinSize = eventColumnsPreferredMinSize + column.minWidth + column.margin;
                    eventColumnsPreferredMaxSize = eventColumnsPreferredMaxSize + column.maxWidth + column.margin;
                    fringeCulls++;
                }
            }

            // The proportion is taken over the mandatory columns plus the accepted optional ones,
            // so those share the space left after their minimum widths.
            double excess = contentSpace - eventColumnsPreferredMinSize;
            double widthRange = eventColumnsPreferredMaxSize - eventColumnsPreferredMinSize;
            double proportion = excess / widthRange;
            for (RowLayout column : eventColumns)
            {
                // The number of accepted optional columns is spent on optional columns in list
                // order, and once it reaches zero each further optional column is hidden.
                if (column.requirement == FieldRequirement.Mandatory || fringeCulls > 0)
                {
                    if (column.requirement == FieldRequirement.Optional)
                        fringeCulls--;
                    laidOutColumns.add(column);
                    column.view.setVisibility(View.VISIBLE);
                    column.width = column.minWidth;
                    if (column.minWidth != column.maxWidth)
                        column.width = column.minWidth + (int) (Math.floor(proportion * (column.maxWidth - column.minWidth)));
                }
                else
                {
                    // A hidden column is made INVISIBLE with zero width and zero margins, so it
                    // takes no space but its view stays in the layout.
                    column.view.setVisibility(View.INVISIBLE);
                    ViewGroup.MarginLayoutParams viewSize
                            = (ViewGroup.MarginLayoutParams)column.view.getLayoutParams();
                    viewSize.setMargins(0, 0, 0, 0);
                    viewSize.width = 0;
                    column.view.setLayoutParams(viewSize);
                }
            }
        }

        // Only MustBeUpdated columns get their computed width and left margin written;
        // MustBeConstant columns keep their XML params.
        for (RowLayout column : laidOutColumns)
        {
            if (column.status == ConstantStatus.MustBeUpdated)
            {
                ViewGroup.MarginLayoutParams viewSize = (ViewGroup.MarginLayoutParams)column.view.getLayoutParams();
                viewSize.setMargins(column.margin, 0, 0, 0);
                viewSize.width = column.width;
                column.view.setLayoutParams(viewSize);
            }
        }

        // In race-doubles rows the second player's views (flag, name, age, country) get the layout
        // of the first player's matching views, so both lines line up.
        boolean isRaceDoubles = (eventType == EventCategory.ATPRaceDoubles ||
                                 eventType == EventCategory.WTARaceDoubles);
        // The null check matters because only the race-doubles layouts are expected to hold the
        // second player's views.
        if (isRaceDoubles && holder.secondFlagImage != null)
        {
            holder.copyLayoutParams(holder.flagImage, holder.secondFlagImage);
            holder.copyLayoutParams(holder.nameView, holder.secondNameView);
            holder.copyLayoutParams(holder.ageView, holder.secondAgeView);
            holder.copyLayoutParams(holder.countryView, holder.secondCountryView);
        }

        return holder;
    }

    public void resetHolder(PlayerViewHolder holder)
    {

    }

    /**
     * Fills every holder field from the inflated view. A layout without one of these ids leaves
     * that field null, which is why later code checks some of the fields before use.
     */
    public void bindViews(PlayerViewHolder holder, View view)
    {
        holder.rankView = (TextView)view.findViewById(R.id.player_rank);
        holder.careerHighView = (TextView)view.findViewById(R.id.career_high);
        holder.flagImage = (ImageView)view.findViewById(R.id.country_flag);
        holder.nameView = (TextView)view.findViewById(R.id.player_name);
        holder.ageView = (TextView)view.findViewById(R.id.player_age);
        holder.countryView = (TextView)view.findViewById(R.id.player_country);
        holder.pointsView = (TextView)view.findViewById(R.id.player_points);
        holder.rankChangeView = (TextView)view.findViewById(R.id.rank_change);
        holder.pointsDeltaView = (TextView)view.findViewById(R.id.points_delta);
        holder.currentTournamentView = (TextView)view.findViewById(R.id.current_tournament);
        holder.previousTournamentsView = (TextView)view.findViewById(R.id.previous_tournaments);
        holder.nextPointsView = (TextView)view.findViewById(R.id.player_next_points);
        holder.maxPointsView = (TextView)view.findViewById(R.id.player_max_points);
        holder.nextWeekPointsView = (TextView)view.findViewById(R.id.next_week_points);
        holder.nextWeekRankChangeView = (TextView)view.findViewById(R.id.next_week_rank_change);
        holder.scheduled1View = (TextView)view.findViewById(R.id.scheduled_1);
        holder.scheduled2View = (TextView)view.findViewById(R.id.scheduled_2);
        holder.scheduled3View = (TextView)view.findViewById(R.id.scheduled_3);
        holder.scheduled4View = (TextView)view.findViewById(R.id.scheduled_4);
        holder.twoWeeksPointsView = (TextView)view.findViewById(R.id.player_points_2_weeks);
        holder.threeWeeksPointsView = (TextView)view.findViewById(R.id.player_points_3_weeks);
        holder.fourWeeksPointsView = (TextView)view.findViewById(R.id.player_points_4_weeks);
        holder.fiveWeeksPointsView = (TextView)view.findViewById(R.id.player_points_5_weeks);

        holder.favoriteToggle = (ToggleButton)view.findViewById(R.id.favourite_button);
    }

    public void bindPairRow(PlayerViewHolder holder, PlayerPair pair)
    {

    }

    public void bindPlayerRow(PlayerViewHolder holder, Player player)
    {

    }

    /**
     * Looks up a string resource named by the given name and uses its localized text when the id
     * is above 0, and the name itself otherwise. A three-character display name with a positive
     * doublesRank gets the rank appended at 66% size. For example, "USA" and 2 become "USA2" with
     * only the "2" reduced.
     */
    public void setPlayerName(String name, int doublesRank, TextView view)
    {
        int nameId = AnalyticsApplication.instance.getResources().getIdentifier(name, "string",
                AnalyticsApplication.instance.getPackageName());
        String displayName = (nameId > 0) ? AnalyticsApplication.instance.getResources().getString(nameId) : name;
        if (displayName.length() == 3 && doublesRank > 0)
        {
            String doublesName = displayName + doublesRank;
            SpannableString ss1 = new SpannableString(doublesName);
            ss1.setSpan(new RelativeSizeSpan(0.66f), 3, doublesName.length(), 0); // set size
            view.setText(ss1); // set final
        }
        else
        view.setText(displayName);
    }

    public void updateHeader(PlayerViewHolder holder)
    {

    }

    /**
     * Chooses a label and colour from how ranking compares with careerHigh. When ranking is
     * larger, the whole view gets a background colour. In the other two cases the view background
     * is cleared to 0, which is transparent, and a BackgroundColorSpan colours only the text.
     */
    public void setCareerHighText(TextView potentialCareerHighText, int ranking, int careerHigh)
    {
        boolean isSetCareerHigh = false;
        int labelColor = 0;
        String labelText = "";
        // Equal values show the localized career-high label in careerHighColor. Gravity is not set
        // in this branch, so the view keeps whatever gravity it had.
        if (ranking == careerHigh)
        {
            isSetCareerHigh = false;
            labelText = " " + AnalyticsApplication.instance.getResources().getString(R.string.header_career_high) + " ";
            labelColor = ContextCompat.getColor(getContext(), R.color.careerHighColor);
        }
        else
        if (ranking > careerHigh)
        {
            // A ranking above careerHigh shows the new-career-high label and a second line. Below
            // 1000 the second line is " (123) ", above 3000 it is " (---) ", and from 1000 to 3000
            // it is the bare number without brackets.
            isSetCareerHigh = true;
            labelColor = ContextCompat.getColor(getContext(), R.color.newCareerHighColor);
            if (ranking < 1000)
            {
                labelText = new StringBuilder(" ").append(AnalyticsApplication.instance.getResources().getString(R.string.header_new_career_high))
                                .append(" \n")
                                .append(" (")
                                .append(String.valueOf(ranking))
                                .append(") ")
                                .toString();
            }
            else if (ranking > 3000)
            {
                labelText = new StringBuilder(" ").append(AnalyticsApplication.instance.getResources().getString(R.string.header_new_career_high))
                        .append(" \n")
                        .append(" (---) ").toString();
            }
            else
            {
                labelText = new StringBuilder(" ").append(AnalyticsApplication.instance.getResources().getString(R.string.header_new_career_high))
                                .append(" \n ")
                                .append(String.valueOf(ranking))
                                .append(" ")
                                .toString();
            }
            potentialCareerHighText.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        else
        {
            // A ranking below careerHigh is shown as the number. It is coloured by the gap
            // careerHigh - ranking: up to 5 uses the immediate colour, up to 50 the near colour,
            // and more the far colour. For example, 40 against 44 gives 4 (immediate), and 40
            // against 100 gives 60 (far).
            isSetCareerHigh = false;
            labelText = " " + ranking + " ";
            int delta = careerHigh - ranking;
            if (delta <= 5)
                labelColor = ContextCompat.getColor(getContext(), R.color.immediateCareerHighColor);
            else if (delta <= 50)
                labelColor = ContextCompat.getColor(getContext(), R.color.nearCareerHighColor);
            else
                labelColor = ContextCompat.getColor(getContext(), R.color.farCareerHighColor);
            potentialCareerHighText.setGravity(Gravity.LEFT);
        }

        if (isSetCareerHigh)
        {
            potentialCareerHighText.setText(labelText);
            potentialCareerHighText.setBackgroundColor(labelColor);
        }
        else
        {
            potentialCareerHighText.setBackgroundColor(0);
            SpannableString ss1 = new SpannableString(labelText);
            ss1.setSpan(new BackgroundColorSpan(labelColor), 0, ss1.length(), 0);
            potentialCareerHighText.setText(ss1);
        }
    }

    /**
     * previousResults and currentResult must not be null, since their lengths are read without a
     * check.
     */
    public void bindResultText(Player player, PlayerViewHolder holder)
    {
        // With a video, the result lines go through styleTournamentText so the play icon can be
        // added. Without a video, the text is bolded by boldHeadings, or set as it is.
        if (holder.selectedVideo != null)
        {
            // When the previous-tournaments column was culled, all results are packed into the
            // current-tournament view and the culled view is cleared.
            if (holder.previousTournamentsView.getVisibility() == View.INVISIBLE)
            {
                if (player.previousResults.length() > 1 || player.currentResult.length() > 1)
                {
                    SpannableString dash0 = new SpannableString("");
                    SpannableString dash1 = new SpannableString("");
                    SpannableString dash2 = new SpannableString("");
                    SpannableString dash3 = new SpannableString("");
                    SpannableString dash4 = new SpannableString("");
                    String dividerLine = "";
                    // Results are joined from fifth to first. Each needs more than one character,
                    // and a newline is put in front of a result only after an earlier piece was
                    // added, so the joined text never begins with a blank line.
                    if (player.fifthResult != null && player.fifthResult.length() > 1)
                    {
                        dash0 = styleTournamentText(player.fifthResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.fourthResult != null && player.fourthResult.length() > 1)
                    {
                        dash1 = styleTournamentText(dividerLine + player.fourthResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.thirdResult != null && player.thirdResult.length() > 1)
                    {
                        dash2 = styleTournamentText(dividerLine + player.thirdResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.secondResult != null && player.secondResult.length() > 1)
                    {
                        dash3 = styleTournamentText(dividerLine + player.secondResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.firstResult != null && player.firstResult.length() > 1)
                    {
                        dash4 = styleTournamentText(dividerLine + player.firstResult, holder.selectedVideo);
                    }
                    // TextUtils.concat keeps the bold and image spans of each piece in the joined
                    // text.
                    holder.currentTournamentView.setText(TextUtils.concat(dash0, dash1, dash2, dash3, dash4));
                }
                else
                    holder.currentTournamentView.setText("-");
                holder.previousTournamentsView.setText("");
            }
            else
            {

                // With both columns visible, the current result goes in the current view, or "-"
                // when it has at most one character.
                if (player.currentResult.length() > 1)
                {
                    SpannableString win = styleTournamentText(player.currentResult, holder.selectedVideo);
                    holder.currentTournamentView.setText(win);
                }
                else
                    holder.currentTournamentView.setText("-");
                if (player.previousResults.length() > 1)
                {
                    SpannableString dash0 = new SpannableString("");
                    SpannableString dash1 = new SpannableString("");
                    SpannableString dash2 = new SpannableString("");
                    SpannableString dash3 = new SpannableString("");
                    SpannableString dash4 = new SpannableString("");
                    String dividerLine = "";
                    // In the previous-results view, only results that end with the win suffix or
                    // begin with the loss label are kept; the other results are dropped.
                    if (player.fifthResult != null && (player.fifthResult.endsWith(winSuffix) || player.fifthResult.startsWith(lossLabel)))
                    {
                        dash0 = styleTournamentText(player.fifthResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.fourthResult != null && (player.fourthResult.endsWith(winSuffix) || player.fourthResult.startsWith(lossLabel)))
                    {
                        dash1 = styleTournamentText(dividerLine + player.fourthResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.thirdResult != null && (player.thirdResult.endsWith(winSuffix) || player.thirdResult.startsWith(lossLabel)))
                    {
                        dash2 = styleTournamentText(dividerLine + player.thirdResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.secondResult != null && (player.secondResult.endsWith(winSuffix) || player.secondResult.startsWith(lossLabel)))
                    {
                        dash3 = styleTournamentText(dividerLine + player.secondResult, holder.selectedVideo);
                        dividerLine = "\n";
                    }
                    if (player.firstResult != null && (player.firstResult.endsWith(winSuffix) || player.firstResult.startsWith(lossLabel)))
                    {
                        dash4 = styleTournamentText(dividerLine + player.firstResult, holder.selectedVideo);
                    }
                    holder.previousTournamentsView.setText(TextUtils.concat(dash0, dash1, dash2, dash3, dash4));
                }
                else
                    holder.previousTournamentsView.setText("-");
            }
        }
        else
        {
            // The raw current result is set first, and the combined bold text below may replace
            // it.
            holder.currentTournamentView.setText(player.currentResult);
            // With the previous column culled, previousResults and, when its length is not 1, the
            // current result are joined with a newline and bolded into the current view.
            if (holder.previousTournamentsView.getVisibility() == View.INVISIBLE)
            {
                holder.previousTournamentsView.setText("");
                // Without a video the test is != 1, so an empty previousResults is still passed to
                // boldHeadings.
                if (player.previousResults.length() != 1)
                {
                    // The previous results come first and the current result last, so boldHeadings
                    // sees the current result as the final line.
                    String winsText = player.previousResults;
                    if (player.currentResult.length() != 1)
                    {
                        winsText = winsText + "\n" + player.currentResult;
                    }
                    SpannableString boldWins = boldHeadings(winsText);
                    holder.currentTournamentView.setText(boldWins);
                }
            }
            else if (player.previousResults.length() != 1)
            {
                        // this is parsing out the \n instead of creating a series of spanned text components
                SpannableString boldText = boldHeadings(player.previousResults);
                holder.previousTournamentsView.setText(boldText);
            }
            else
                holder.previousTournamentsView.setText(player.previousResults);
        }
    }

    /**
     * A positive delta gets a plus sign and the plus colour, for example 12 becomes "+12". A
     * negative one keeps the minus sign from String.valueOf and takes the minus colour. Zero is
     * shown as "-" in the zero colour. pointsDeltaView must not be null.
     */
    public void setPointsDelta(PlayerViewHolder holder, int pointsDelta)
    {
        String rankDeltaText = "";
        if (pointsDelta != 0)
        {
            rankDeltaText = String.valueOf(pointsDelta);
            if (pointsDelta > 0)
            {
                rankDeltaText = "+" + rankDeltaText;
                holder.pointsDeltaView.setTextColor(ContextCompat.getColor(getContext(), R.color.pointsDeltaPlus));
            }
            else
            {
                holder.pointsDeltaView.setTextColor(ContextCompat.getColor(getContext(), R.color.pointsDeltaMinus));
            }
        }
        else
        {
            rankDeltaText = "-";
            holder.pointsDeltaView.setTextColor(ContextCompat.getColor(getContext(), R.color.pointsDeltaZero));
        }
        holder.pointsDeltaView.setText(rankDeltaText);
    }

    /**
     * The framework recycles views only between rows with the same type number, and every number
     * must be below getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position)
    {
        // The first two positions get fixed types 0 and 1, whatever their row style.
        if (position == 0)
        {
            return 0;
        }
        if (position == 1)
        {
            return 1;
        }
        // From position 2 on, cut-line rows get type 3 and every other style shares type 2.
        RowType rowStyle = RankingsDataManager.getInstance().database.getRowStyle(position);
        if (rowStyle == RowType.Red)
        {
            return 3;
        }
        return 2;
    }

    /**
     * Four types match the numbers 0 to 3 that getItemViewType returns.
     */
    @Override
    public int getViewTypeCount()
    {
        return 4;
    }

}
