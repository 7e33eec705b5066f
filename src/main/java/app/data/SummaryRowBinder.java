package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class SummaryRowBinder extends PlayerRowAdapter {
    public SummaryRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String dataTag, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, dataTag, fromFavourites);
    }

    /**
     * Every view not filled by bindPlayerRow is passed to RowLayout.reset.
     */
    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.roundView);
        RowLayout.reset(holder.scoreView);
        RowLayout.reset(holder.statusView);
        RowLayout.reset(holder.videoView);
        RowLayout.reset(holder.firstView);
        RowLayout.reset(holder.secondView);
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
        holder.pointsView.setText(player.livePointsText);
        holder.racePointsView.setText(player.rankChangeText);
        // The delta is live points minus the previous week's points.
        setPointsDelta(holder, player.livePoints - player.previousWeekPoints);
        bindResultText(player, holder);
        // A one-character lastWinResult, or points equal to both the next and max values, shows
        // dashes. lastWinResult must not be null.
        if (player.lastWinResult.length() == 1 || (player.livePoints == player.nextLivePoints && player.livePoints == player.maxLivePoints)) {
            holder.tournamentView.setText("-");
            holder.resultView.setText("-");
        } else {
            // The next and maximum live points, as text.
            holder.tournamentView.setText(player.nextLivePointsText);
            holder.resultView.setText(player.maxLivePointsText);
        }
    }
}
