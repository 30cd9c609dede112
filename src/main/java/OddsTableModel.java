/*
 * Table model over a list of row lists with six columns, Mercati to Lay. Cells are kept as
 * strings: setValueAt rebuilds the whole row as a new ArrayList of toString values at the same
 * index, while BettingPanel also sets cells in the row lists directly. Columns 0 and 3 are
 * read-only, so market names and Utile change only through code.
 */
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public final class OddsTableModel extends AbstractTableModel {
	private List columnNames = new ArrayList();
	public List rows;

	public OddsTableModel() {
		rows = new ArrayList();
		columnNames.add("Mercati");
		columnNames.add("Quota");
		columnNames.add("Stake");
		columnNames.add("Utile");
		columnNames.add("Back");
		columnNames.add("Lay");
	}

	public final void addRow(List row) {
		rows.add(row);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public final int getColumnCount() {
		return columnNames.size();
	}

	public final int getRowCount() {
		return rows.size();
	}

	public final void setValueAt(Object value, int rowIndex, int columnIndex) {
		List localList = new ArrayList();
		for (int i = 0; i < getColumnCount(); i++) {
			if (columnIndex == i) {
				localList.add(value.toString());
			} else {
				localList.add(getValueAt(rowIndex, i).toString());
			}
		}
		rows.remove(rowIndex);
		rows.add(rowIndex, localList);

		fireTableRowsUpdated(rowIndex, rowIndex);
	}

	public final String getColumnName(int columnIndex) {
		try {
			return (String) columnNames.get(columnIndex);
		} catch (Exception e) {
		}
		return null;
	}

	public final Object getValueAt(int rowIndex, int columnIndex) {
		return ((List) rows.get(rowIndex)).get(columnIndex);
	}

	
	public final boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean b;
		if ((columnIndex <= 0)||(columnIndex == 3)) {
			b = false;
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * Takes the class from row 0, so it needs at least one row; with string cells each column
	 * reports String.
	 */
	public final Class getColumnClass(int columnIndex) {
		return getValueAt(0, columnIndex).getClass();
	}
	
}
