/*
 * Holds one tournament of a tour and turns its stored category name into a Category. Entries sort
 * by category rank first, then by name.
 */
package app.data;

import java.util.Comparator;

/**
 * A tournament of a tour, as stored in its tournaments table. The category is stored by name and
 * read back by valueOf; a missing or unknown name gives UNKNOWN.
 */
public class TournamentEntry
{
    /**
     * Declaration order fixes how TournamentComparator sorts. Constants ending in _H are the same
     * category with hospitality.
     */
    public enum Category
    {
        /**
         * The order here is the sort order: GRAND_SLAM comes first, each _H variant sorts right
         * after its plain category, and UNKNOWN comes last.
         */
        GRAND_SLAM, ATP_FINALS, NEXT_GEN_FINALS, ATP_1000, ATP_500, ATP_250,
        CHALLENGER_125, CHALLENGER_110, CHALLENGER_110_H, CHALLENGER_100, CHALLENGER_100_H,
        CHALLENGER_90, CHALLENGER_90_H, CHALLENGER_80, CHALLENGER_80_H, CHALLENGER_50, CHALLENGER_50_H,
        ITF_M25, ITF_M25_H, ITF_M15, ITF_M15_H,
        DAVIS_CUP, LAVER_CUP, OLYMPICS, WTA_FINALS,
        WTA_PREMIER_MANDATORY, WTA_PREMIER_5, WTA_PREMIER, WTA_PREMIER_H, WTA_INTERNATIONAL, WTA_125K,
        ITF_W100, ITF_W80, ITF_W100_H, ITF_W80_H, ITF_W60, ITF_W40, ITF_W60_H, ITF_W40_H,
        ITF_W25, ITF_W20, ITF_W25_H, ITF_W20_H, ITF_W15, ITF_W15_H, ITF_W10, ITF_W10_H,
        UNKNOWN
    }

    public String name;
    public String translatedName;
    public Category category;
    public boolean active;
    public boolean scheduled;
    /**
     * Not set by the constructor, so every new entry starts visible (false).
     */
    public boolean hidden;

    public TournamentEntry(String name, String translatedName, String category, boolean active, boolean scheduled)
    {
        this.name = name;
        this.translatedName = translatedName;
        // Set before valueOf, so when valueOf throws the field is still UNKNOWN.
        this.category = Category.UNKNOWN;
        try
        {
            // valueOf is case-sensitive and throws on null or on any name not declared above.
            this.category = Category.valueOf(category);
        }
        catch (Exception e)
        {
            // null or a name this version does not know
        }
        this.active = active;
        this.scheduled = scheduled;
    }

    /**
     * Orders by category, in declaration order, then by name.
     */
    public static class TournamentComparator implements Comparator<TournamentEntry>
    {
        @Override
        public int compare(TournamentEntry x, TournamentEntry y)
        {
            // Enum compareTo uses declaration order, so an ATP_1000 entry sorts before an ATP_250
            // entry.
            int byCategory = x.category.compareTo(y.category);
            // Ties within a category fall to String.compareTo, which is case-sensitive (uppercase
            // before lowercase) and throws if x.name is null; "Basel" sorts before "Vienna".
            return byCategory != 0 ? byCategory : x.name.compareTo(y.name);
        }
    }
}
