/*
 * Mouse adapter for the panel's table. On a single click it finds the row and column under the
 * pointer, then revalidates and repaints the owning panel.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickListener extends MouseAdapter {

    // Owning panel.
    private BettingPanel frame;

    private ClickListener(BettingPanel frame) {
        this.frame = frame;
    }

    @Override
    public final void mouseClicked(MouseEvent me) {
        // Double and other multi-clicks fall through and do nothing.
        if (me.getClickCount() == 1) {

            // Single click.

            int row = frame.table.rowAtPoint(me.getPoint());
            int col = frame.table.columnAtPoint(me.getPoint());

            frame.revalidate();
            frame.repaint();

        }
    }

    ClickListener(BettingPanel frame, byte unused) {
        this(frame);
    }
}
