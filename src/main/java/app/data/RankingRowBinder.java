/*
 * Binds a player row with race figures: next week's race rank, race points, the rank change since
 * the current race rank, the points change since last week, and next and max race points. A tick
 * or cross goes before the name for "Q" or "NQ" race status. resetHolder passes the career high,
 * next-week, scheduled tournament and weekly-points views to RowLayout.reset. bindPairRow has an
 * empty body here, and PlayerRowBinder overrides it for two-player rows.
 */
package app.data;

import android.content.Context;

import java.util.ArrayList;


public class RankingRowBinder extends PlayerRowAdapter {
    public RankingRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, highlightedCountry, fromFavourites);
    }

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
        holder.rankView.setText(formatRank(player.nextWeekRaceRank));
        setPlayerName(player.countryCode, player.liveNationalRank, holder.countryView);

        holder.pointsView.setText(String.valueOf(player.racePoints));
        String rankChange = "-";
        // Current race rank minus next week's: 8 to 5 gives 3, shown as "+3", and 5 to 8 gives -3,
        // which keeps its sign.
        int change = player.currentRaceRank - player.nextWeekRaceRank;
        if (change != 0) {
            String s = String.valueOf(change);
            rankChange = change > 0 ? "+" + s : s;
        }
        holder.rankChangeView.setText(rankChange);
        // For example, 900 race points against 700 last week passes 200.
        setPointsDelta(holder, player.racePoints - player.previousWeekRacePoints);
        bindResultText(player, holder);

        int nextTournamentPoints = player.nextRacePoints;
        int maxPoints = player.maxRacePoints;
        // Dashes show when currentResult is exactly "-", or when race points already equal both
        // the next and max values.
        if (player.currentResult.equals("-")
                || (player.racePoints == nextTournamentPoints && player.racePoints == maxPoints)) {
            holder.nextPointsView.setText("-");
            holder.maxPointsView.setText("-");
        } else {
            holder.nextPointsView.setText(String.valueOf(nextTournamentPoints));
            holder.maxPointsView.setText(String.valueOf(maxPoints));
        }
        // Other statuses leave nameView unwritten here. A null raceStatus throws, as does a null
        // currentResult above.
        if (player.raceStatus.equals("Q")) {
            holder.nameView.setText("✓ " + player.fullName);
        } else if (player.raceStatus.equals("NQ")) {
            holder.nameView.setText("✗ " + player.fullName);
        }
    }
}
