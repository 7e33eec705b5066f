package app.data;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.divisionbyzero.livetennis.R;

import java.util.ArrayList;
import java.util.Locale;

import app.res.ResourceIds;

/**
 * Binds a row showing two players side by side. The second player's details go into the views
 * found under the "_2" ids.
 */
public class PlayerRowBinder extends RankingRowBinder {
    public PlayerRowBinder(Context context, ArrayList<Player> items, TourType tourType, EventCategory eventCategory, String highlightedCountry, boolean fromFavourites) {
        super(context, items, tourType, eventCategory, highlightedCountry, fromFavourites);
    }

    @Override
    public void bindViews(PlayerViewHolder holder, View view) {
        super.bindViews(holder, view);
        holder.secondFlagImage = (ImageView) view.findViewById(R.id.country_flag_2);
        holder.secondNameView = (TextView) view.findViewById(R.id.player_name_2);
        holder.secondAgeView = (TextView) view.findViewById(R.id.player_age_2);
        holder.secondCountryView = (TextView) view.findViewById(R.id.player_country_2);
    }

    @Override
    public void bindPairRow(PlayerViewHolder holder, PlayerPair pair) {
        Player player1 = pair.player1;
        Player player2 = pair.player2;
        bindPlayerRow(holder, pair.resultPlayer);
        // The flag drawable name is "flag_" plus the lower-cased country code. A null countryCode
        // throws here.
        int flagId = ResourceIds.getIdByName("flag_" + player2.countryCode.toLowerCase(Locale.ENGLISH));
        holder.secondFlagImage.setImageResource(flagId);

        String raceStatus;
        // The mark comes from pair.resultPlayer's raceStatus but is placed before player2's name. "Q"
        // gives a tick, "NQ" a cross, and any other value the bare name. A null raceStatus throws.
        if (pair.resultPlayer.raceStatus.equals("Q")) {
            raceStatus = "✓ " + player2.fullName;
        } else if (pair.resultPlayer.raceStatus.equals("NQ")) {
            raceStatus = "✗ " + player2.fullName;
        } else {
            raceStatus = player2.fullName;
        }
        holder.secondNameView.setText(raceStatus);
        String ageText = player2.ageText != null ? player2.ageText : "";
        // Only a four-character age text is styled, with its last two characters at 66% size. For
        // example, "25.5" shows ".5" smaller. A null age text shows as empty.
        if (ageText.length() == 4) {
            SpannableString spannable = new SpannableString(ageText);
            RelativeSizeSpan span = new RelativeSizeSpan(0.66f);
            spannable.setSpan(span, 2, 4, 0);
            holder.secondAgeView.setText(spannable);
        } else {
            holder.secondAgeView.setText(ageText);
        }
        // Each player's national rank goes to its own half: the first player's into
        // countryView, the second's into secondCountryView.
        setPlayerName(player1.countryCode, player1.liveNationalRank, holder.countryView);
        setPlayerName(player2.countryCode, player2.liveNationalRank, holder.secondCountryView);
    }

    @Override
    public void bindPlayerRow(PlayerViewHolder holder, Player player) {
        super.bindPlayerRow(holder, player);
    }
}
