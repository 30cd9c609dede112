/*
 * Paints its image repeated in a grid that covers the whole panel.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class TiledBackgroundPanel extends JPanel
{
	private Image background;

	public TiledBackgroundPanel(BettingWindow window, Image image, boolean flag)
	{
		background = image;
	}

	public final void paintComponent(Graphics g)
	{
		Dimension d = getSize();
		int i = background.getWidth(this);
		int j = background.getHeight(this);

		int y = 0;
		// A 100x80 image in a 250x200 panel gives rows at y 0, 80 and 160, each with tiles at x 0,
		// 100 and 200.
		do
		{
			if ( y >= d.height )
				break;
			for ( int x = 0; x < d.width; x += i )
				g.drawImage(background, x, y, this);

			y += j;
		} while ( true );
	}

}
