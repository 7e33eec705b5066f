/*
 * Binds a player row with next-gen race figures: next week's next-gen race rank, race points, the
 * rank change since the current race rank, the points change since last week, and next and max
 * race points. A tick or cross goes before the name for "Q" or "NQ" status. resetHolder passes the
 * career high, next-week, scheduled tournament and weekly-points views to RowLayout.reset.
 * bindPairRow has an empty body, so pair rows get no data from this binder.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;


public class DetailRowBinder extends PlayerRowAdapter {
    public DetailRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, highlightedCountry, fromFavourites);
    }

    /**
     * Every view not filled by bindPlayerRow is passed to RowLayout.reset, including careerHighView,
     * which this bind never shows.
     */
    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.careerHighView);
        RowLayout.reset(holder.nextWeekPointsView);
        RowLayout.reset(holder.nextWeekRankChangeView);
        RowLayout.reset(holder.scheduled1View);
        RowLayout.reset(holder.scheduled2View);
        RowLayout.reset(holder.scheduled3View);
        RowLayout.reset(holder.scheduled4View);
        RowLayout.reset(holder.twoWeeksPointsView);
        RowLayout.reset(holder.threeWeeksPointsView);
        RowLayout.reset(holder.fourWeeksPointsView);
        RowLayout.reset(holder.fiveWeeksPointsView);
    }

    @Override
    public void bindPairRow(PlayerViewHolder holder, PlayerPair pair) {
    }

    @Override
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        holder.rankView.setText(formatRank(player.nextWeekNextGenRaceRank));
        setPlayerName(player.countryCode, player.liveNationalRank, holder.countryView);

        holder.pointsView.setText(String.valueOf(player.nextGenRacePoints));
        String rankChange = "-";
        // Current rank minus next week's rank: 12 to 9 gives 3, shown as "+3", and 9 to 12 gives
        // -3, which keeps its own sign. No change shows "-".
        int change = player.currentNextGenRaceRank - player.nextWeekNextGenRaceRank;
        if (change != 0) {
            String s = String.valueOf(change);
            rankChange = change > 0 ? "+" + s : s;
        }
        holder.rankChangeView.setText(rankChange);
        // For example, 350 points against 300 last week passes 50.
        setPointsDelta(holder, player.nextGenRacePoints - player.previousWeekNextGenRacePoints);
        bindResultText(player, holder);

        // With points, next and max all at 120, both columns show "-". With max at 200 instead,
        // they show 120 and 200.
        int nextTournamentPoints = player.nextNextGenRacePoints;
        int maxPoints = player.maxNextGenRacePoints;
        // This compares currentResult with exactly "-", not by length. Dashes also appear when
        // points equal both the next and max values.
        if (player.currentResult.equals("-")
                || (player.nextGenRacePoints == nextTournamentPoints && player.nextGenRacePoints == maxPoints)) {
            holder.nextPointsView.setText("-");
            holder.maxPointsView.setText("-");
        } else {
            holder.nextPointsView.setText(String.valueOf(nextTournamentPoints));
            holder.maxPointsView.setText(String.valueOf(maxPoints));
        }
        // Any status other than "Q" or "NQ" leaves nameView unwritten here, and a null status
        // throws.
        if (player.nextGenRaceStatus.equals("Q")) {
            holder.nameView.setText("✓ " + player.fullName);
        } else if (player.nextGenRaceStatus.equals("NQ")) {
            holder.nameView.setText("✗ " + player.fullName);
        }
    }
}
