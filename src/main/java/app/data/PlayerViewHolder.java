package app.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.R;

/**
 * Holds a row's views. Every view that setTextStyle touches must be bound before styling.
 */
public class PlayerViewHolder
{
    public ImageView      expandImage;
    public ImageView      flagImage;
    public TextView       numberView;
    public TextView       rankView;
    public TextView       nameView;
    public TextView       birthDateView;
    public TextView       countryView;
    public TextView       careerHighView;
    public TextView       itfView;
    public TextView       pointsView;
    public TextView       racePointsView;
    public TextView       nextRaceView;
    public TextView       winsView;
    public TextView       lossesView;
    public TextView       tournamentView;
    public TextView       roundView;
    public TextView       scoreView;
    public TextView       statusView;
    public TextView       videoView;
    public TextView       resultView;
    public TextView       firstView;
    public TextView       secondView;
    public TextView       thirdView;
    public TextView       fourthView;
    public TextView       fifthView;
    public String         label;
    public TextView       rankLabelView;
    public TextView       statusLabel;
    public ToggleButton   favoriteToggle;
    public MatchVideo     selectedVideo;
    
    public void applyNormalStyle() {
        // Style 0 is Typeface.NORMAL.
        this.setTextStyle(ContextCompat.getColor(AnalyticsApplication.appContext, R.color.playerNormalStyle), 0);
        // Wins and losses get a clickable colour state list only when a video is selected. This
        // must run after setTextStyle, which sets a plain colour on them.
        if (this.selectedVideo != null) {
            final TextView winsView = this.winsView;
            winsView.setTextColor(ContextCompat.getColorStateList(AnalyticsApplication.appContext, R.color.player_clickable_normal_style));
            final TextView lossesView = this.lossesView;
            lossesView.setTextColor(ContextCompat.getColorStateList(AnalyticsApplication.appContext, R.color.player_clickable_normal_style));
        }
    }
    
    /**
     * n is a colour int and n2 a Typeface style constant. With a null typeface the default family
     * is used in that style. numberView, countryView, itfView, nextRaceView, rankLabelView and the
     * images are left unchanged.
     */
    public void setTextStyle(final int n, final int n2) {
        final TextView rankView = this.rankView;
        rankView.setTextColor(n);
        rankView.setTypeface(null, n2);
        final TextView nameView = this.nameView;
        nameView.setTextColor(n);
        nameView.setTypeface(null, n2);
        final TextView birthDateView = this.birthDateView;
        birthDateView.setTextColor(n);
        birthDateView.setTypeface(null, n2);
        final TextView careerHighView = this.careerHighView;
        careerHighView.setTextColor(n);
        careerHighView.setTypeface(null, n2);
        final TextView pointsView = this.pointsView;
        pointsView.setTextColor(n);
        pointsView.setTypeface(null, n2);
        final TextView racePointsView = this.racePointsView;
        racePointsView.setTextColor(n);
        racePointsView.setTypeface(null, n2);
        final TextView winsView = this.winsView;
        winsView.setTextColor(n);
        winsView.setTypeface(null, n2);
        final TextView lossesView = this.lossesView;
        lossesView.setTextColor(n);
        lossesView.setTypeface(null, n2);
        final TextView tournamentView = this.tournamentView;
        tournamentView.setTextColor(n);
        tournamentView.setTypeface(null, n2);
        final TextView resultView = this.resultView;
        resultView.setTextColor(n);
        resultView.setTypeface(null, n2);
        final TextView roundView = this.roundView;
        roundView.setTextColor(n);
        roundView.setTypeface(null, n2);
        final TextView scoreView = this.scoreView;
        scoreView.setTextColor(n);
        scoreView.setTypeface(null, n2);
        final TextView statusView = this.statusView;
        statusView.setTextColor(n);
        statusView.setTypeface(null, n2);
        final TextView videoView = this.videoView;
        videoView.setTextColor(n);
        videoView.setTypeface(null, n2);
        final TextView firstView = this.firstView;
        firstView.setTextColor(n);
        firstView.setTypeface(null, n2);
        final TextView secondView = this.secondView;
        secondView.setTextColor(n);
        secondView.setTypeface(null, n2);
        final TextView thirdView = this.thirdView;
        thirdView.setTextColor(n);
        thirdView.setTypeface(null, n2);
        final TextView fourthView = this.fourthView;
        fourthView.setTextColor(n);
        fourthView.setTypeface(null, n2);
        final TextView fifthView = this.fifthView;
        fifthView.setTextColor(n);
        fifthView.setTypeface(null, n2);
        final TextView statusLabel = this.statusLabel;
        statusLabel.setTextColor(n);
        statusLabel.setTypeface(null, n2);
    }

    /**
     * Copies all four margins and the width from view to view2, but not the height. Both must have
     * MarginLayoutParams, or the cast throws.
     */
    public final void copyLayoutParams(final View view, final View view2) {
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
        marginLayoutParams2.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
        marginLayoutParams2.width = marginLayoutParams.width;
        // Setting the params again makes view2 lay out with the new values.
        view2.setLayoutParams(marginLayoutParams2);
    }

    /**
     * Single-view form of the styling that setTextStyle applies to the whole row.
     */
    public final void styleText(final TextView textView, final int textColor, final int style) {
        textView.setTextColor(textColor);
        textView.setTypeface(null, style);
    }
}
