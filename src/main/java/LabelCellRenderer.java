/*
 * Renders every cell it is assigned as an etched, opaque, centred label with black text on light
 * grey. Selection and focus do not change its look.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public final class LabelCellRenderer extends JLabel
        implements TableCellRenderer {

    public LabelCellRenderer(BettingPanel frame) {
        // The font is fixed here, one point larger than the panel's row height at construction
        // time, so a later change to rowHeight is not picked up.
        setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight + 1));
        setOpaque(true);
        setBorder(BorderFactory.createEtchedBorder());
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public final Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {
        setForeground(Color.BLACK);
        setBackground(Color.LIGHT_GRAY);
        // The value must be non-null because toString is called on it directly.
        setText(value.toString());
        return this;
    }
}
