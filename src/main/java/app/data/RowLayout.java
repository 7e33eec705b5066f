/*
 * Describes how one column of a ranking row is sized. It also offers the two ways a column is
 * taken out: hidden from the row entirely, or shrunk to nothing while keeping its slot.
 */
package app.data;

import android.view.View;
import android.view.ViewGroup;

/**
 * One column of a ranking row: its view, width range, left margin, whether it may be dropped, and
 * whether createHolder sets its width. width is the one chosen.
 */
public class RowLayout
{
    public View view;
    public int minWidth;
    public int maxWidth;
    public int margin;
    public FieldRequirement requirement;
    public ConstantStatus status;
    public int width;

    public RowLayout(View view, int minWidth, int maxWidth, int margin, FieldRequirement requirement, ConstantStatus status)
    {
        this.view = view;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.margin = margin;
        this.requirement = requirement;
        this.status = status;
        // Starts at the narrowest allowed width until a wider one is chosen.
        this.width = minWidth;
    }

    /**
     * A column the binder leaves empty takes no room in the row.
     */
    public static void reset(View view)
    {
        // GONE, unlike INVISIBLE, frees the column's space for its neighbours.
        view.setVisibility(View.GONE);
    }

    /**
     * A header column merged into its neighbour keeps its place with no width and no margin.
     */
    public static void collapse(View view)
    {
        // The view's parent must give margin layout params, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        params.width = 0;
        // Setting the params again makes the zero width and margins take effect at the next
        // layout.
        view.setLayoutParams(params);
    }
}
