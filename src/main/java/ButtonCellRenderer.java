/*
 * Renders the back and lay button cells with one JButton that every cell shares. Text is dark grey
 * and bold at size 15 when the cell is selected and 14 otherwise. The background is blue in column
 * 4 and pink in column 5.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public final class ButtonCellRenderer extends JButton implements
        TableCellRenderer {

    public ButtonCellRenderer(BettingPanel parent) {
        setOpaque(false);
        setBorder(new EmptyBorder(2, 2, 2, 2));
    }

    @Override
    public final Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        
        if (isSelected) {
            setForeground(Color.DARK_GRAY);
            setFont(new Font("Comic Sans MS", Font.BOLD, 15));
        } else {
            setForeground(Color.DARK_GRAY);
            setFont(new Font("Comic Sans MS", Font.BOLD, 14));
        }
        
        // Other columns set no background, so the shared button keeps the colour it was last
        // given.
        if(column == 4){
            setBackground(new Color(39, 151, 230));
        } else if(column == 5){
            setBackground(new Color(250, 169, 186));
        }
        
        // A null value shows as an empty label.
        setText((value == null) ? "" : value.toString());
        
        return this;
    }
}
