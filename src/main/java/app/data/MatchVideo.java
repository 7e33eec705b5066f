/*
 * Plain holder of one match video: the video id with start and end offsets in seconds, plus the
 * result text it belongs to, a note shown beside it and the owning player's row id.
 */
package app.data;

/**
 * A result's match video. tournamentName holds the result text the video belongs to and round a
 * note shown beside it; playerId is the player's row ID once stored.
 */
public class MatchVideo
{
    public String tournamentName;
    public String round;
    public String videoId;
    public int    startSeconds;
    public int    endSeconds;
    public int    playerId;

    public MatchVideo(String tournamentName, String round, String videoId, int startSeconds, int endSeconds, int playerId)
    {
        this.tournamentName = tournamentName;
        this.round = round;
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
        this.playerId = playerId;
    }
}
