/*
 * Groups the two players of a doubles team with the Player whose results stand for the team.
 */
package app.data;

/**
 * A doubles team: its two players and the player row that carries the team's results.
 */
public class PlayerPair
{
    public Player player1;
    public Player player2;
    public Player resultPlayer;

    /**
     * Placeholder pair for the update-date and header rows; each slot holds an empty Player.
     */
    public PlayerPair()
    {
        // Three separate empty Players, so changing one slot never shows in another.
        this(new Player(), new Player(), new Player());
    }

    public PlayerPair(Player player1, Player player2, Player resultPlayer)
    {
        this.player1 = player1;
        this.player2 = player2;
        this.resultPlayer = resultPlayer;
    }
}
