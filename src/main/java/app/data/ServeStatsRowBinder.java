package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class ServeStatsRowBinder extends PlayerRowAdapter {
    public ServeStatsRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String dataTag, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, dataTag, fromFavourites);
    }

    /**
     * Each view this binder's bindPlayerRow does not fill is passed to RowLayout.reset. A view
     * added to the row must go either in this list or in the bind.
     */
    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.racePointsView);
        RowLayout.reset(holder.nextRaceView);
        RowLayout.reset(holder.winsView);
        RowLayout.reset(holder.lossesView);
        RowLayout.reset(holder.tournamentView);
        RowLayout.reset(holder.resultView);
        RowLayout.reset(holder.roundView);
        RowLayout.reset(holder.scoreView);
        RowLayout.reset(holder.statusView);
        RowLayout.reset(holder.videoView);
        RowLayout.reset(holder.firstView);
        RowLayout.reset(holder.secondView);
    }

    @Override
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        // The rank column shows the next week's rank as text. numberView is made visible
        // because it is absent from this binder's reset list.
        holder.rankView.setText(player.nextWeekRankText);
        holder.numberView.setVisibility(View.VISIBLE);
        setCareerHighText(holder.numberView, player.careerHigh, player.nextWeekRank);
        setPlayerName(player.countryCode, player.liveNationalRank, holder.careerHighView);

        holder.pointsView.setText(player.livePointsText);
        // thirdView through statusLabel carry the two- to five-weeks-back point totals as plain
        // integers.
        holder.thirdView.setText(String.valueOf(player.twoWeeksPoints));
        holder.fourthView.setText(String.valueOf(player.threeWeeksPoints));
        holder.fifthView.setText(String.valueOf(player.fourWeeksPoints));
        holder.statusLabel.setText(String.valueOf(player.fiveWeeksPoints));
    }
}
