import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that colours the table cells by column and row.
 */
final class ColoredCellRenderer extends DefaultTableCellRenderer {

    private Component c;

    // Owning panel, supplies the font size.
    private BettingPanel frame;

    ColoredCellRenderer(BettingPanel frame) {
        this.frame = frame;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {

        // The superclass returns this same renderer for every cell, so each branch below sets
        // foreground and font again rather than relying on values left from the previous cell.
        c = super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);

        JLabel label = (JLabel) c;

        // Column 0 gets a grey left edge line, drawn over the border the superclass sets.
        if (column == 0) {

            label.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0,
                    Color.GRAY));
            c.setForeground(Color.BLACK);
            c.setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));
            
        } else if (column == 1 || column == 2) {
            c.setForeground(Color.BLACK);
            c.setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));
        } else if (column == 3) {

            // Profit/loss column: green when positive, red when negative.

            try {
                // The sign is read from the table's column 3, not from value. Only positive
                // amounts have commission deducted; losses are shown unchanged.
                if (Double.parseDouble(table.getValueAt(row, 3).toString()) > 0) {
                    double profitLoss = Double.parseDouble(value.toString());
                    double commission = 0;
                    
                    try{
                        // An empty or non-numeric commission field leaves commission at 0, so no
                        // deduction is made. Commas count as dots, as in placeBet.
                        commission = Double.parseDouble(BettingWindow.commissionField.getText().replace(",", "."));
                    } catch(Exception x){}
                    
                    // Commission is a percentage, e.g. 10.00 with 5 gives 10 * (1 - 0.05) = 9.50.
                    if (commission != 0) {
                        
                        // Get profitLoss after commission has been taken away. 
                        profitLoss = profitLoss * (1 - commission / 100);
                    }

                    // setValue replaces the text the superclass set, so the cell shows the rounded
                    // figure instead of the raw model value.
                    setValue(String.valueOf(BettingPanel.roundToCents(profitLoss)));
                    c.setForeground(new Color(0, 135, 0));
                    c.setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));
                } else if (Double.parseDouble(table.getValueAt(row, 3).toString()) < 0) {
                    double profitLoss = Double.parseDouble(value.toString());

                    setValue(String.valueOf(BettingPanel.roundToCents(profitLoss)));
                    c.setForeground(Color.red);
                    c.setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));
                } else {
                    c.setForeground(Color.BLACK);
                    c.setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));
                }

            } catch (Exception x) {
                // Value not parsable as a number; shown in black.
                c.setForeground(Color.BLACK);
                c.setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));
            }

        } else if (column == 4 || column == 5) {
            c.setForeground(Color.BLACK);
            // The button columns use a fixed size of 13 rather than following the row height.
            c.setFont(new Font("Comic Sans MS", Font.BOLD, 13));
        }

        if (row == 18 || row == 21) {

            // Draw underline border on rows 18 and 21, plus left border in
            // the first column.

            if (column == 0) {
                label.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0,
                        Color.GRAY));
            } else {
                label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
                        Color.GRAY));
            }

        }

        // Alternate row background colors; selected cells get a green tint.

        if (row % 2 == 0) {
            c.setBackground(new Color(255, 255, 255, 100));
        } else {
            c.setBackground(new Color(250, 250, 225, 160));
        }

        // This runs after the alternating background, so selection always wins.
        if (isSelected) {
            c.setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));
            c.setBackground(new Color(119, 255, 156, 64));
        }

        // Set on every call because the one component is shared by all cells.
        setHorizontalAlignment(SwingConstants.CENTER);

        return c;
    }

}
