/*
 * Binds a player row from the official ranking: current rank and career high, official national
 * rank, last week's points, and the rank change since last week. Live points and the live
 * rank-change text go into the next-week columns. resetHolder passes the points-delta, next and
 * max points, scheduled tournament and weekly-points views to RowLayout.reset.
 */
package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;


public class ExtraRowBinder extends PlayerRowAdapter {
    public ExtraRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, highlightedCountry, fromFavourites);
    }

    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.pointsDeltaView);
        RowLayout.reset(holder.nextPointsView);
        RowLayout.reset(holder.maxPointsView);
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
        holder.rankView.setText(formatRank(player.currentRank));
        holder.careerHighView.setVisibility(View.VISIBLE);
        setCareerHighText(holder.careerHighView, player.careerHigh, player.currentRank);
        setPlayerName(player.countryCode, player.officialNationalRank, holder.countryView);

        // pointsView shows last week's points here, while the live figure goes to
        // nextWeekPointsView below.
        holder.pointsView.setText(String.valueOf(player.previousWeekPoints));
        String rankChange = "-";
        // Last week's rank minus the current rank: 15 to 10 gives 5, shown as "+5", and 10 to 15
        // gives "-5". Equal ranks keep "-".
        int change = player.previousWeekRank - player.currentRank;
        if (change != 0) {
            rankChange = String.valueOf(change);
            if (change > 0) rankChange = "+" + rankChange;
        }
        holder.rankChangeView.setText(rankChange);
        bindResultText(player, holder);

        // nextWeekPointsView and nextWeekRankChangeView, which other binders reset, hold the live
        // points and the rank change here.
        holder.nextWeekPointsView.setText(player.livePointsText);
        holder.nextWeekRankChangeView.setText(player.rankChangeText);
    }
}
