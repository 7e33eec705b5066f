package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class ConfigurableRowBinder extends PlayerRowAdapter {
    /**
     * These defaults stay whenever the schedule returns fewer than four dates.
     */
    public String week1Label = "1 W";
    public String week2Label = "2 W";
    public String week3Label = "3 W";
    public String week4Label = "4 W";

    public ConfigurableRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String dataTag, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, dataTag, fromFavourites);

        // Only the first four dates are used, and later ones are ignored. The list must not be
        // null, and it is read once per construction.
        ArrayList<String> tournamentDates = RankingsDataManager.getInstance().database.getScheduledTournamentDates(tourType);
        if (tournamentDates.size() >= 1) week1Label = tournamentDates.get(0);
        if (tournamentDates.size() >= 2) week2Label = tournamentDates.get(1);
        if (tournamentDates.size() >= 3) week3Label = tournamentDates.get(2);
        if (tournamentDates.size() >= 4) week4Label = tournamentDates.get(3);
    }

    @Override
    public void resetHolder(PlayerViewHolder holder) {
        // Unlike other binders, the points and rank-change views are reset here because this
        // layout shows only tournaments.
        RowLayout.reset(holder.pointsView);
        RowLayout.reset(holder.racePointsView);
        RowLayout.reset(holder.nextRaceView);
        RowLayout.reset(holder.winsView);
        RowLayout.reset(holder.lossesView);
        RowLayout.reset(holder.tournamentView);
        RowLayout.reset(holder.resultView);
        RowLayout.reset(holder.roundView);
        RowLayout.reset(holder.scoreView);
        RowLayout.reset(holder.thirdView);
        RowLayout.reset(holder.fourthView);
        RowLayout.reset(holder.fifthView);
        RowLayout.reset(holder.statusLabel);
    }

    @Override
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        holder.rankView.setText(player.nextWeekRankText);
        holder.numberView.setVisibility(View.VISIBLE);
        setCareerHighText(holder.numberView, player.careerHigh, player.nextWeekRank);
        setPlayerName(player.countryCode, player.liveNationalRank, holder.careerHighView);
        // The four upcoming tournaments fill statusView, videoView, firstView and secondView.
        // updateHeader must label the same views in the same order.
        holder.statusView.setText(player.nextTournament);
        holder.videoView.setText(player.secondTournament);
        holder.firstView.setText(player.thirdTournament);
        holder.secondView.setText(player.fourthTournament);
    }

    @Override
    public void updateHeader(PlayerViewHolder holder) {
        // The headers match the tournament columns in bindPlayerRow, one date per view.
        holder.statusView.setText(week1Label);
        holder.videoView.setText(week2Label);
        holder.firstView.setText(week3Label);
        holder.secondView.setText(week4Label);
    }
}
