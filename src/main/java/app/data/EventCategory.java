/*
 * Lists 24 fixed category values, with ordinals 0 through 23 in declaration order. Reordering the
 * constants changes every ordinal.
 */
package app.data;

public enum EventCategory {
    ATPSingles,
    ATPRaceSingles,
    ATPNextGenRaceSingles,
    ATPSinglesOfficial,
    ATPSinglesForecast,
    ATPSinglesSchedule,
    ITFMenSingles,
    ATPDoubles,
    ATPRaceDoubles,
    ATPDoublesOfficial,
    ATPDoublesForecast,
    ITFMenDoubles,
    WTASingles,
    WTARaceSingles,
    WTASinglesOfficial,
    WTASinglesForecast,
    WTASinglesSchedule,
    ITFWomenSingles,
    WTADoubles,
    WTARaceDoubles,
    WTADoublesOfficial,
    WTADoublesForecast,
    ITFWomenDoubles,
    /**
     * Unknown is declared last, so its ordinal is 23.
     */
    Unknown;
}
