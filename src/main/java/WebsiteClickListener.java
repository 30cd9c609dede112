/*
 * Opens a fixed web page in the default browser on click; the window argument is ignored and
 * failures only print a stack trace.
 */
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

final class WebsiteClickListener extends MouseAdapter
{
	WebsiteClickListener(BettingWindow parent)
	{
	}

	@Override
	public final void mouseClicked(MouseEvent event)
	{
		try
		{
			Desktop.getDesktop().browse(new URI("https://www.vendor.example/betting-exchange.html"));
		} catch ( IOException | URISyntaxException e )
		{
			e.printStackTrace();
		}
	}
}
