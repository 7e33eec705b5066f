/*
 * Binds a player row from live ranking data: next week's rank text with the career high, live
 * points, the given rank-change text, the points change since last week, and next and max live
 * points. resetHolder passes the next-week, scheduled tournament and weekly-points views to
 * RowLayout.reset.
 */
package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class SummaryRowBinder extends PlayerRowAdapter {
    public SummaryRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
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
        holder.rankView.setText(player.nextWeekRankText);
        holder.careerHighView.setVisibility(View.VISIBLE);
        // nextWeekRank, the rank shown, is the rank passed along with the career high.
        setCareerHighText(holder.careerHighView, player.careerHigh, player.nextWeekRank);
        setPlayerName(player.countryCode, player.liveNationalRank, holder.countryView);
        holder.pointsView.setText(player.livePointsText);
        // The rank-change text is used as given, and unlike the race binders, no sign is computed
        // here.
        holder.rankChangeView.setText(player.rankChangeText);
        // For example, 4000 live points against 3800 last week passes 200.
        setPointsDelta(holder, player.livePoints - player.previousWeekPoints);
        bindResultText(player, holder);
        // A one-character currentResult, or points equal to both the next and max values, shows
        // dashes. currentResult must not be null.
        if (player.currentResult.length() == 1 || (player.livePoints == player.nextLivePoints && player.livePoints == player.maxLivePoints)) {
            holder.nextPointsView.setText("-");
            holder.maxPointsView.setText("-");
        } else {
            // The next and maximum live points, as text.
            holder.nextPointsView.setText(player.nextLivePointsText);
            holder.maxPointsView.setText(player.maxLivePointsText);
        }
    }
}
