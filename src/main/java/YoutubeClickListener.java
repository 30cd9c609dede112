import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * On any click, opens the YouTube home page in the system browser and only prints any failure.
 * The parent argument is not kept.
 */
final class YoutubeClickListener extends MouseAdapter
{
	YoutubeClickListener(BettingWindow parent)
	{
	}

	@Override
	public final void mouseClicked(MouseEvent event)
	{
		try
		{
			Desktop.getDesktop().browse(new URI("https://www.youtube.com/"));
		} catch ( IOException | URISyntaxException e )
		{
			e.printStackTrace();
		}
	}
}
