package app.data;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.util.TextJoiner;

public class ExtraRowBinder extends PlayerRowAdapter {
    public ExtraRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String dataTag, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, dataTag, fromFavourites);
    }

    /**
     * Every view not filled by bindPlayerRow is passed to RowLayout.reset.
     */
    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.nextRaceView);
        RowLayout.reset(holder.tournamentView);
        RowLayout.reset(holder.resultView);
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
        holder.rankView.setText(formatRank(player.currentRank));
        holder.numberView.setVisibility(View.VISIBLE);
        // This binder uses the current rank and nationalRank, not the next-week or live values
        // used elsewhere.
        setCareerHighText(holder.numberView, player.careerHigh, player.currentRank);
        setPlayerName(player.countryCode, player.officialNationalRank, holder.careerHighView);

        holder.pointsView.setText(String.valueOf(player.previousWeekPoints));
        String rankChange = "-";
        // The change is previous minus current. 20 last week and 15 now give "+5", and 25 now
        // gives "-5".
        int change = player.previousWeekRank - player.currentRank;
        if (change != 0) {
            rankChange = String.valueOf(change);
            if (change > 0) rankChange = TextJoiner.concat("+", rankChange);
        }
        holder.racePointsView.setText(rankChange);
        bindResultText(player, holder);

        // roundView and scoreView, which other binders reset, hold the live points and the rank change here.
        holder.roundView.setText(player.livePointsText);
        holder.scoreView.setText(player.rankChangeText);
    }
}
