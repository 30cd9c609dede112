/*
 * Table cell editor whose component is fixed by the column it is built for: a text field below
 * column 4, a button from column 4 up. Starting an edit in column 4 or 5 calls the panel's
 * placeBet with "back" or "lay" and the row. A text column loads the cell value into the field,
 * sizes the font to the panel's row height, and attaches a new wheel listener. Column 1 also gets
 * a document listener tied to the edited row.
 */
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

final class CellEditor extends AbstractCellEditor implements
        TableCellEditor {

    /**
     * Column number given at construction; below 4 means text field, otherwise button.
     */
    private int editorType;

    JComponent editor;

    private MouseEvent lastEvent;

    // The quota listener of the current edit, replaced when the next edit starts.
    private TextChangeListener textListener;

    // Owning panel.
    BettingPanel frame;

    /**
     * @param column Must be below 4 for editable field.
     */
    public CellEditor(BettingPanel frame, int column) {
        this.frame = frame;
        this.editorType = column;

        if (column < 4) {
            editor = new JTextField();
        } else {
            editor = new JButton();
        }
    }

    @Override
    public final boolean isCellEditable(EventObject e) {

        // Only mouse events can start an edit, and both column kinds accept any click count above
        // zero, so a single click is enough.
        if (super.isCellEditable(e) && e instanceof MouseEvent) {

            lastEvent = (MouseEvent) e;

            if (editorType < 4) {
                if (lastEvent.getClickCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (lastEvent.getClickCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    @Override
    public final Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {

        // The branch follows the column argument rather than editorType, so the text-field casts
        // below require this editor to have been built for a column below 4.
        if (column == 4) {
            // Back button.
            frame.placeBet("back", row);

        } else if (column == 5) {
            // Lay button.
            frame.placeBet("lay", row);

        } else {

            // Text cells.
            ((JTextField) editor).getDocument().removeDocumentListener(textListener);
            ((JTextField) editor).setText((String) value);
            ((JTextField) editor).setHorizontalAlignment(SwingConstants.CENTER);
            ((JTextField) editor).setFont(new Font("Comic Sans MS", Font.BOLD, frame.rowHeight));


            // Replace any existing mouse wheel listeners with one that steps
            // the value.

            for (final MouseWheelListener list : ((JTextField) editor).getListeners(MouseWheelListener.class)) {
                ((JTextField) editor).removeMouseWheelListener(list);
            }
            ((JTextField) editor).addMouseWheelListener(new WheelListener(this));

            // Column 1 reacts to typed text.
            if (column == 1) {
                // Bound to this row. The removal at the top of the next edit detaches it, so at
                // most one listener is attached at a time.
                textListener = new TextChangeListener(this, row);
                ((JTextField) editor).getDocument().addDocumentListener(textListener);
            }

        }
        return editor;
    }

    @Override
    public final Object getCellEditorValue() {

        // Button columns report an empty string as the edited value.
        if (editorType < 4) {
            return ((JTextField) editor).getText();
        } else {
            return "";
        }
    }
}
