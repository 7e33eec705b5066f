/*
 * Binds a player row that lists the player's next four scheduled tournaments, under headers taken
 * from the tour's scheduled tournament dates. The constructor reads those dates once into four
 * label fields. updateHeader writes the labels into scheduled1View to scheduled4View, and
 * bindPlayerRow writes each player's tournaments into the same four views. resetHolder passes the
 * points, rank-change, tournament and weekly-points views to RowLayout.reset, since this bind
 * fills none of them.
 */
package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class ConfigurableRowBinder extends PlayerRowAdapter {
    /**
     * Defaults kept for any week whose date the schedule does not supply.
     */
    public String week1Label = "1 W";
    public String week2Label = "2 W";
    public String week3Label = "3 W";
    public String week4Label = "4 W";

    public ConfigurableRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, highlightedCountry, fromFavourites);

        ArrayList<String> tournamentDates = RankingsDataManager.getInstance().database.getScheduledTournamentDates(tourType);
        // A label takes the date at its index only when the list reaches that length. With two
        // dates, week1Label and week2Label become those dates while week3Label and week4Label stay
        // "3 W" and "4 W". Dates after the fourth are unused.
        if (tournamentDates.size() >= 1) week1Label = tournamentDates.get(0);
        if (tournamentDates.size() >= 2) week2Label = tournamentDates.get(1);
        if (tournamentDates.size() >= 3) week3Label = tournamentDates.get(2);
        if (tournamentDates.size() >= 4) week4Label = tournamentDates.get(3);
    }

    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.pointsView);
        RowLayout.reset(holder.rankChangeView);
        RowLayout.reset(holder.pointsDeltaView);
        RowLayout.reset(holder.currentTournamentView);
        RowLayout.reset(holder.previousTournamentsView);
        RowLayout.reset(holder.nextPointsView);
        RowLayout.reset(holder.maxPointsView);
        RowLayout.reset(holder.nextWeekPointsView);
        RowLayout.reset(holder.nextWeekRankChangeView);
        RowLayout.reset(holder.twoWeeksPointsView);
        RowLayout.reset(holder.threeWeeksPointsView);
        RowLayout.reset(holder.fourWeeksPointsView);
        RowLayout.reset(holder.fiveWeeksPointsView);
    }

    @Override
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        // The rank shown is the next-week rank text, and nextWeekRank is the rank passed along
        // with the career high.
        holder.rankView.setText(player.nextWeekRankText);
        holder.careerHighView.setVisibility(View.VISIBLE);
        setCareerHighText(holder.careerHighView, player.careerHigh, player.nextWeekRank);
        setPlayerName(player.countryCode, player.liveNationalRank, holder.countryView);
        // The four upcoming tournaments fill scheduled1View to scheduled4View, in order.
        // updateHeader must label the same views in the same order.
        holder.scheduled1View.setText(player.nextTournament);
        holder.scheduled2View.setText(player.secondTournament);
        holder.scheduled3View.setText(player.thirdTournament);
        holder.scheduled4View.setText(player.fourthTournament);
    }

    @Override
    public void updateHeader(PlayerViewHolder holder) {
        holder.scheduled1View.setText(week1Label);
        holder.scheduled2View.setText(week2Label);
        holder.scheduled3View.setText(week3Label);
        holder.scheduled4View.setText(week4Label);
    }
}
