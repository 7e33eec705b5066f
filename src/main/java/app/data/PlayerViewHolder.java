/*
 * Holds the views of one ranking row, plus the row's player uuid and the video picked for it.
 * setTextStyle applies one colour and one typeface style to a fixed set of text views and
 * dereferences each of them, so every such view must be assigned before it runs. applyNormalStyle
 * builds on setTextStyle, and copyLayoutParams and styleText are standalone helpers for single
 * views.
 */
package app.data;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.divisionbyzero.livetennis.AnalyticsApplication;
import com.divisionbyzero.livetennis.R;

public class PlayerViewHolder
{
    public ImageView      secondFlagImage;
    public ImageView      flagImage;
    public TextView       careerHighView;
    public TextView       rankView;
    public TextView       nameView;
    public TextView       ageView;
    public TextView       secondNameView;
    public TextView       countryView;
    public TextView       secondCountryView;
    public TextView       pointsView;
    public TextView       rankChangeView;
    public TextView       pointsDeltaView;
    public TextView       currentTournamentView;
    public TextView       previousTournamentsView;
    public TextView       nextPointsView;
    public TextView       nextWeekPointsView;
    public TextView       nextWeekRankChangeView;
    public TextView       scheduled1View;
    public TextView       scheduled2View;
    public TextView       maxPointsView;
    public TextView       scheduled3View;
    public TextView       scheduled4View;
    public TextView       twoWeeksPointsView;
    public TextView       threeWeeksPointsView;
    public TextView       fourWeeksPointsView;
    public String         playerUuid;
    public TextView       secondAgeView;
    public TextView       fiveWeeksPointsView;
    /**
     * Not touched by any styling method here.
     */
    public ToggleButton   favoriteToggle;
    /**
     * When non-null, applyNormalStyle gives the two tournament views a clickable colour state list
     * instead of a plain colour.
     */
    public MatchVideo     selectedVideo;
    
    /**
     * Applies the normal colour and normal weight to all styled views, then overrides the
     * tournament views' colour when a video is selected.
     */
    public void applyNormalStyle() {
        this.setTextStyle(ContextCompat.getColor(AnalyticsApplication.appContext, R.color.playerNormalStyle), Typeface.NORMAL);
        // This check must come after setTextStyle; otherwise setTextStyle would overwrite the
        // state-list colour with the plain one.
        if (this.selectedVideo != null) {
            // A colour state list lets the text colour change with view state such as pressed,
            // which a single colour int cannot.
            currentTournamentView.setTextColor(ContextCompat.getColorStateList(AnalyticsApplication.appContext, R.color.player_clickable_normal_style));
            previousTournamentsView.setTextColor(ContextCompat.getColorStateList(AnalyticsApplication.appContext, R.color.player_clickable_normal_style));
        }
    }
    
    /**
     * color is a colour int and style a Typeface style constant. With a null typeface the default
     * family is used in that style. careerHighView, secondNameView, secondCountryView,
     * pointsDeltaView, secondAgeView and the images are left unchanged.
     */
    public void setTextStyle(final int color, final int style) {
        // Each view gets the colour first and then a default-family typeface in the requested
        // style; the order between the two calls does not matter.
        rankView.setTextColor(color);
        rankView.setTypeface(null, style);
        nameView.setTextColor(color);
        nameView.setTypeface(null, style);
        ageView.setTextColor(color);
        ageView.setTypeface(null, style);
        countryView.setTextColor(color);
        countryView.setTypeface(null, style);
        pointsView.setTextColor(color);
        pointsView.setTypeface(null, style);
        rankChangeView.setTextColor(color);
        rankChangeView.setTypeface(null, style);
        currentTournamentView.setTextColor(color);
        currentTournamentView.setTypeface(null, style);
        previousTournamentsView.setTextColor(color);
        previousTournamentsView.setTypeface(null, style);
        nextPointsView.setTextColor(color);
        nextPointsView.setTypeface(null, style);
        maxPointsView.setTextColor(color);
        maxPointsView.setTypeface(null, style);
        nextWeekPointsView.setTextColor(color);
        nextWeekPointsView.setTypeface(null, style);
        nextWeekRankChangeView.setTextColor(color);
        nextWeekRankChangeView.setTypeface(null, style);
        scheduled1View.setTextColor(color);
        scheduled1View.setTypeface(null, style);
        scheduled2View.setTextColor(color);
        scheduled2View.setTypeface(null, style);
        scheduled3View.setTextColor(color);
        scheduled3View.setTypeface(null, style);
        scheduled4View.setTextColor(color);
        scheduled4View.setTypeface(null, style);
        twoWeeksPointsView.setTextColor(color);
        twoWeeksPointsView.setTypeface(null, style);
        threeWeeksPointsView.setTextColor(color);
        threeWeeksPointsView.setTypeface(null, style);
        fourWeeksPointsView.setTextColor(color);
        fourWeeksPointsView.setTypeface(null, style);
        fiveWeeksPointsView.setTextColor(color);
        fiveWeeksPointsView.setTypeface(null, style);
    }

    /**
     * Copies all four margins and the width from source to target, but not the height. Both must
     * have MarginLayoutParams, or the cast throws.
     */
    public final void copyLayoutParams(final View source, final View target) {
        final ViewGroup.MarginLayoutParams sourceParams = (ViewGroup.MarginLayoutParams) source.getLayoutParams();
        final ViewGroup.MarginLayoutParams targetParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        targetParams.setMargins(sourceParams.leftMargin, sourceParams.topMargin, sourceParams.rightMargin, sourceParams.bottomMargin);
        // Only the width follows the source; the target keeps its own height.
        targetParams.width = sourceParams.width;
        // Setting the params again makes target lay out with the new values.
        target.setLayoutParams(targetParams);
    }

    /**
     * Applies the same colour-and-typeface pair as setTextStyle, but to a single view of the
     * caller's choice.
     */
    public final void styleText(final TextView textView, final int textColor, final int style) {
        textView.setTextColor(textColor);
        textView.setTypeface(null, style);
    }
}
