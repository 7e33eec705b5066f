/*
 * Binds a player row with ITF figures: next week's ITF rank with the ITF career high, ITF points,
 * the rank change since the current ITF rank, a points delta, and next and max ITF points.
 * resetHolder passes the next-week, scheduled tournament and weekly-points views to
 * RowLayout.reset. careerHighView is left out of that list and is made visible in each bind.
 */
package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;


public class ReturnStatsRowBinder extends PlayerRowAdapter {
    public ReturnStatsRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, highlightedCountry, fromFavourites);
    }

    @Override
    public void resetHolder(PlayerViewHolder holder) {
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
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        // Rank, career high and rank change all use the ITF fields rather than the main ranking
        // ones.
        holder.rankView.setText(formatRank(player.nextWeekITFRank));
        holder.careerHighView.setVisibility(View.VISIBLE);
        setCareerHighText(holder.careerHighView, player.itfCareerHigh, player.nextWeekITFRank);
        setPlayerName(player.countryCode, player.liveNationalRank, holder.countryView);

        // pointsView shows itfPoints, the same value compared against the next and max points
        // below.
        holder.pointsView.setText(String.valueOf(player.itfPoints));
        String rankChange = "-";
        // Current ITF rank minus next week's: 40 to 32 gives 8, shown as "+8", and 32 to 40 gives
        // -8. Equal ranks keep "-".
        int change = player.currentITFRank - player.nextWeekITFRank;
        if (change != 0) {
            String s = String.valueOf(change);
            rankChange = change > 0 ? "+" + s : s;
        }
        holder.rankChangeView.setText(rankChange);
        setPointsDelta(holder, player.nextITFPoints - player.previousWeekITFPoints);
        bindResultText(player, holder);
        // Both columns show "-" when currentResult is one character long, or when points already
        // equal both the next and max values. currentResult must not be null.
        if (player.currentResult.length() == 1 || (player.itfPoints == player.nextITFPoints && player.itfPoints == player.maxITFPoints)) {
            holder.nextPointsView.setText("-");
            holder.maxPointsView.setText("-");
        } else {
            holder.nextPointsView.setText(String.valueOf(player.nextITFPoints));
            holder.maxPointsView.setText(String.valueOf(player.maxITFPoints));
        }
    }
}
