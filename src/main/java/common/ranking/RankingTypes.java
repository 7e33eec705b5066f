/*
 * Maps a ranking category to the tour whose data it shows, using the prefix and the word "Doubles"
 * in the constant's name.
 */
package common.ranking;

import app.data.EventCategory;
import app.data.TourType;

public final class RankingTypes {
    /**
     * The tour whose data a category shows, read from the category's name: ATP or ITF men go to
     * the ATP tours, WTA or ITF women to the WTA tours, and "Doubles" picks the doubles tour.
     */
    public static TourType tourTypeFor(EventCategory category) {
        String name = category.name();
        // Case-sensitive and matched anywhere in the name.
        boolean doubles = name.contains("Doubles");
        if (name.startsWith("ATP") || name.startsWith("ITFMen")) {
            return doubles ? TourType.ATPDoubles : TourType.ATPSingles;
        }
        if (name.startsWith("WTA") || name.startsWith("ITFWomen")) {
            return doubles ? TourType.WTADoubles : TourType.WTASingles;
        }
        // Any other name, Unknown included, gives TourType.Unknown.
        return TourType.Unknown;
    }
}
