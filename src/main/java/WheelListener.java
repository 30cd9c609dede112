import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.math.BigDecimal;

import javax.swing.JTextField;

final class WheelListener implements MouseWheelListener {

    // Editor member to be used.
    private CellEditor editor;

    
    WheelListener(CellEditor parent) {
        this.editor = parent;
    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent e) {

        // Check against empty field.
        BigDecimal current = new BigDecimal(0D);
        String entry = ((JTextField) editor.editor).getText();
        double rotation = e.getWheelRotation();
        // new BigDecimal(0.1) holds the exact binary value, slightly above 0.1. The rounding below
        // brings the result back to one decimal, e.g. 2.3 gives 2.4.
        BigDecimal change = new BigDecimal(0.1);
        
        // Any negative rotation steps down; zero or positive steps up.
        if (rotation < 0) {
            change = new BigDecimal(-0.1);
        }

        // Empty or non-numeric text counts as 0. Commas count as dots, as in placeBet.
        try {
            // Handles exception when field is empty.
            current = new BigDecimal(entry.replace(",", "."));
        } catch (Exception em) {
        }

        BigDecimal updTemp = current.add(change);

        BigDecimal upd = updTemp.setScale(1, BigDecimal.ROUND_HALF_UP);

        // Results of 0 or less are discarded, so stepping down from 0.1 leaves the field
        // unchanged.
        if (upd.doubleValue() > 0) {
            ((JTextField) editor.editor).setText(String.valueOf(upd));

        }

    }
}
