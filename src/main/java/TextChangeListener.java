import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class TextChangeListener implements DocumentListener {

    // Editor member to be used.
    private CellEditor editor;
    
    private final int row;

    TextChangeListener(CellEditor parent, int row) {
        this.editor = parent;
        this.row = row;
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        
        // This runs on every inserted character. Commas count as dots, as in placeBet. Text that
        // cannot be parsed, such as a lone ".", makes parseDouble throw NumberFormatException.
        String entry = ((JTextField) editor.editor).getText();
        double adjustOdds = Double.parseDouble(entry.replace(",", "."));
        ((List) editor.frame.model.rows.get(row)).get(0);

        SpreadCalculator.adjustPositions(adjustOdds);
        
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
    }
}
