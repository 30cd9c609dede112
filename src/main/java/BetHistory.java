/*
 * Stack of Object[][] table snapshots that bets push and undo pops.
 */
import java.util.ArrayList;

public final class BetHistory
{
	public ArrayList snapshots;

	public BetHistory()
	{
		snapshots = new ArrayList();
	}
	

}
