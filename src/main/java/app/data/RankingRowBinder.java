package app.data;

import android.content.Context;

import java.util.ArrayList;

import app.util.TextJoiner;

public class RankingRowBinder extends PlayerRowAdapter {
    public RankingRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String dataTag, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, dataTag, fromFavourites);
    }

    /**
     * Every view not filled by bindPlayerRow is passed to RowLayout.reset.
     */
    @Override
    public void resetHolder(PlayerViewHolder holder) {
        RowLayout.reset(holder.numberView);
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

    /**
     * Pair rows bind nothing in this layout.
     */
    @Override
    public void bindPairRow(PlayerViewHolder holder, PlayerPair pair) {
    }

    @Override
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        holder.rankView.setText(formatRank(player.nextWeekRaceRank));
        setPlayerName(player.countryCode, player.liveNationalRank, holder.careerHighView);

        holder.pointsView.setText(String.valueOf(player.racePoints));
        String rankChange = "-";
        // Current race rank 30 and next week 25 give "+5". An unchanged rank shows "-".
        int change = player.currentRaceRank - player.nextWeekRaceRank;
        if (change != 0) {
            String s = String.valueOf(change);
            rankChange = change > 0 ? TextJoiner.concat("+", s) : s;
        }
        holder.racePointsView.setText(rankChange);
        // The delta is live race points minus the previous week's race points.
        setPointsDelta(holder, player.racePoints - player.previousWeekRacePoints);
        bindResultText(player, holder);

        int nextTournamentPoints = player.nextRacePoints;
        int maxPoints = player.maxRacePoints;
        // Dashes show when lastWinResult is exactly "-", or when race points already equal both
        // the next and max values.
        if (player.lastWinResult.equals("-")
                || (player.racePoints == nextTournamentPoints && player.racePoints == maxPoints)) {
            holder.tournamentView.setText("-");
            holder.resultView.setText("-");
        } else {
            holder.tournamentView.setText(String.valueOf(nextTournamentPoints));
            holder.resultView.setText(String.valueOf(maxPoints));
        }
        // Only "Q" and "NQ" rewrite nameView. A null raceStatus throws.
        if (player.raceStatus.equals("Q")) {
            holder.nameView.setText("✓ " + player.fullName);
        } else if (player.raceStatus.equals("NQ")) {
            holder.nameView.setText("✗ " + player.fullName);
        }
    }
}
