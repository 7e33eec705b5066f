/*
 * Binds a player row with next week's rank text, the career high, live points and the point totals
 * in the two- to five-weeks columns. resetHolder passes the rank-change, points-delta, tournament,
 * next and max points, next-week and scheduled views to RowLayout.reset, since this bind fills
 * none of them. The weekly-points views it fills are the ones the other binders here reset.
 */
package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class ServeStatsRowBinder extends PlayerRowAdapter {
    public ServeStatsRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, highlightedCountry, fromFavourites);
    }

    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.rankChangeView);
        RowLayout.reset(holder.pointsDeltaView);
        RowLayout.reset(holder.currentTournamentView);
        RowLayout.reset(holder.previousTournamentsView);
        RowLayout.reset(holder.nextPointsView);
        RowLayout.reset(holder.maxPointsView);
        RowLayout.reset(holder.nextWeekPointsView);
        RowLayout.reset(holder.nextWeekRankChangeView);
        RowLayout.reset(holder.scheduled1View);
        RowLayout.reset(holder.scheduled2View);
        RowLayout.reset(holder.scheduled3View);
        RowLayout.reset(holder.scheduled4View);
    }

    @Override
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        // The rank column shows the next week's rank as text. careerHighView is made visible
        // because it is absent from this binder's reset list.
        holder.rankView.setText(player.nextWeekRankText);
        holder.careerHighView.setVisibility(View.VISIBLE);
        setCareerHighText(holder.careerHighView, player.careerHigh, player.nextWeekRank);
        // Neither bindResultText nor setPointsDelta is called here, which matches the reset of the
        // tournament and delta views.
        setPlayerName(player.countryCode, player.liveNationalRank, holder.countryView);

        // pointsView takes the preformatted live points text as given.
        holder.pointsView.setText(player.livePointsText);
        // twoWeeksPointsView through fiveWeeksPointsView carry the two- to five-weeks-back point
        // totals as plain integers.
        holder.twoWeeksPointsView.setText(String.valueOf(player.twoWeeksPoints));
        holder.threeWeeksPointsView.setText(String.valueOf(player.threeWeeksPoints));
        holder.fourWeeksPointsView.setText(String.valueOf(player.fourWeeksPoints));
        holder.fiveWeeksPointsView.setText(String.valueOf(player.fiveWeeksPoints));
    }
}
