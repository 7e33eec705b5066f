package app.data;

import android.content.Context;

import java.util.ArrayList;

import app.util.TextJoiner;

public class DetailRowBinder extends PlayerRowAdapter {
    public DetailRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String dataTag, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, dataTag, fromFavourites);
    }

    /**
     * Every view not filled by bindPlayerRow is passed to RowLayout.reset, including numberView,
     * which this bind never shows.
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
        holder.rankView.setText(formatRank(player.nextWeekNextGenRaceRank));
        setPlayerName(player.countryCode, player.liveNationalRank, holder.careerHighView);

        holder.pointsView.setText(String.valueOf(player.nextGenRacePoints));
        String rankChange = "-";
        // Current race rank 12 and next week 9 give "+3". Rank 9 falling to 12 gives "-3", with
        // the minus coming from String.valueOf.
        int change = player.currentNextGenRaceRank - player.nextWeekNextGenRaceRank;
        if (change != 0) {
            String s = String.valueOf(change);
            rankChange = change > 0 ? TextJoiner.concat("+", s) : s;
        }
        holder.racePointsView.setText(rankChange);
        setPointsDelta(holder, player.nextGenRacePoints - player.previousWeekNextGenRacePoints);
        bindResultText(player, holder);

        int nextTournamentPoints = player.nextNextGenRacePoints;
        int maxPoints = player.maxNextGenRacePoints;
        // This compares lastWinResult with exactly "-", not by length. Dashes also appear when
        // points equal both the next and max values.
        if (player.lastWinResult.equals("-")
                || (player.nextGenRacePoints == nextTournamentPoints && player.nextGenRacePoints == maxPoints)) {
            holder.tournamentView.setText("-");
            holder.resultView.setText("-");
        } else {
            holder.tournamentView.setText(String.valueOf(nextTournamentPoints));
            holder.resultView.setText(String.valueOf(maxPoints));
        }
        // Only "Q" and "NQ" rewrite nameView here. Any other status leaves it untouched by this
        // method.
        if (player.nextGenRaceStatus.equals("Q")) {
            holder.nameView.setText("✓ " + player.fullName);
        } else if (player.nextGenRaceStatus.equals("NQ")) {
            holder.nameView.setText("✗ " + player.fullName);
        }
    }
}
