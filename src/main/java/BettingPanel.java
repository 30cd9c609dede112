/*
 * Shows the six-column odds table for 22 fixed markets and applies back and lay bets to its Utile
 * column. rebuildTable makes a new empty model, hands it to SpreadCalculator and wires renderers,
 * editors and the click listener through configureTable; rows must then be added, either by
 * addDefaultRows or from a saved snapshot. placeBet reads Quota and Stake from one row, pushes a
 * copy of every cell onto the shared BetHistory, then moves the Utile of that row and of each
 * other row in its group. Rows 0 to 18 and rows from 19 onward form separate groups, so a bet in
 * one never touches the other.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;

public final class BettingPanel extends JPanel {
	OddsTableModel model;
	JTable table;
	private JScrollPane scrollPane;
	private BetHistory history;
	/**
	 * Offset added to 10 to get the pixel row height; the default 13 gives 23-pixel rows.
	 */
	int rowHeight;

	public BettingPanel(BetHistory historyRef)
	{
		rowHeight = 13;
	    history = historyRef;
		rebuildTable();
		addDefaultRows();
		setOpaque(false);
		setVisible(true);
	}

	public final void rebuildTable() {
		setLayout(new BorderLayout());
		model = new OddsTableModel();
		// Points SpreadCalculator's static model at this new table and replaces each of its
		// per-score lists with an empty one, so earlier entries are dropped on every rebuild.
		new SpreadCalculator(model);
		table = new JTable(model);

		scrollPane = new JScrollPane(table);
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setViewportBorder(null);
		scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
     
	    scrollBar.setPreferredSize(new Dimension(10, 0));
		configureTable();
		add(scrollPane, "Center");
		
		TitledBorder title;
	    title = BorderFactory.createTitledBorder("");
	    title.setTitleColor(Color.BLACK);
	    title.setTitleJustification(TitledBorder.LEFT);
	    title.setTitleFont(new Font("Comic Sans MS", Font.BOLD, 18));
	    title.setBorder(new LineBorder(new Color(131, 131, 131, 85), 3, true));
	    setBorder(new CompoundBorder(title, new EmptyBorder(0, 0, 0, 0)));
		
		revalidate();
		repaint();
	}

	/**
	 * rowHeight + 10 is kept at 1 or more, since JTable.setRowHeight throws IllegalArgumentException
	 * below that.
	 */
	public final void changeRowHeight(int value) {
	    // Starting at 13, the 22nd minus click reaches -9, giving 1-pixel rows, and further minus
	    // clicks leave it there.
	    rowHeight = Math.max(rowHeight + value, -9);
	    configureTable();
	    revalidate();
	    repaint();
	}

	/**
	 * betType must equal "back" exactly for a back bet; any other string, "lay" included, takes
	 * the lay branch.
	 */
	public final void placeBet(final String betType, final int rowIndex) {
	    double quota = 0.0;
	    double stake = 0.0;
	    double Utile = 0.0;
	    // Cells are strings; a comma decimal separator becomes a point, so "2,5" parses as 2.5.
	    String quotaStr = ((List)model.rows.get(rowIndex)).get(1).toString();
	    quotaStr = quotaStr.replace(",", ".");
	    String stakeStr = ((List)model.rows.get(rowIndex)).get(2).toString();
	    stakeStr = stakeStr.replace(",", ".");
	    // A cell that fails to parse, an empty one included, leaves its value at 0.0.
	    try
	    {
	      quota = Double.parseDouble(quotaStr);
	    }
	    catch (Exception quotaError) {}
	    try
	    {
	      stake = Double.parseDouble(stakeStr);
	    }
	    catch (Exception stakeError) {}
	    try
	    {
	      // Utile needs no comma handling: the model makes column 3 read-only and this class
	      // writes it with String.valueOf, which uses a point.
	      Utile = Double.parseDouble(((List)model.rows.get(rowIndex)).get(3).toString());
	    }
	    catch (Exception utileError) {}
	    // A missing or zero Quota or Stake ends the call before anything changes, the history
	    // included.
	    if ((quota == 0.0) || (stake == 0.0)) {
	      return;
	    }
	    BetHistory historyRef = history;
	    BettingPanel tableRef = this;
	    // The copy is taken before any Utile moves, so undo brings the table back to how it was
	    // just before this bet.
	    Object[][] snapshot = new Object[table.getRowCount()][tableRef.table.getColumnCount()];
	    for (int i = 0; i < tableRef.table.getRowCount(); i++) {
	      for (int j = 0; j < tableRef.table.getColumnCount(); j++) {
	        snapshot[i][j] = tableRef.table.getValueAt(i, j);
	      }
	    }
	    Object[][] savedRows = snapshot;
	    
	    historyRef.snapshots.add(savedRows);
	    // Undo disables itself once the history runs out, so each new snapshot turns it back on.
	    BettingWindow.undoButton.setEnabled(true);
	    if (betType.equals("back")) {
	      // Back at quota 3.0 with stake 10: this row gains 10 * 3 - 10 = 20 and each other row in
	      // its group loses 10.
	      Utile = Utile + (stake * quota - stake);
	      
	      double stakeValue = stake;
	      BettingPanel rd = this;
	      int groupStart;
	      int groupEnd;
	      
	      groupStart = 0;
	      // With the 22 default rows, a row below 19 covers rows 0 to 18 and a row from 19 covers
	      // rows 19 to 21.
	      groupEnd = rd.model.rows.size() - 3;
	      if (rowIndex >= 19) {
	        groupStart = 19;
	        groupEnd = rd.model.rows.size();
	      }

	      for (int index = groupStart; index < groupEnd; index++) {
	        if (index == rowIndex) {
	          continue;
	        }
	        double win = 0.0;
	        try {
	          
	          ((List)rd.model.rows.get(index)).get(1);
	        } catch (Exception pe) {}
	        try {
	          
	          ((List)rd.model.rows.get(index)).get(2);
	        } catch (Exception pe) {}
	        try {
	         
	          // An empty Utile counts as 0, so on a fresh table each other row ends at minus the
	          // stake.
	          win = Double.parseDouble(((List)rd.model.rows.get(index)).get(3).toString());
	        } catch (Exception pe) {}
	          ((List)rd.model.rows.get(index)).set(3,String.valueOf(win - stakeValue));
	      }
	      
	      
	      ((List)model.rows.get(rowIndex)).get(0);
	     
	    } else {
	      // Lay mirrors back: quota 3.0 with stake 10 takes 20 from this row and adds 10 to each
	      // other row in the group.
	      Utile = Utile - (stake * quota - stake);
	      shiftOtherRows(stake,rowIndex);
	      
	      ((List)model.rows.get(rowIndex)).get(0);
	     }
	    ((List)model.rows.get(rowIndex)).set(3, String.valueOf(Utile));
	    // Cells were changed in the row lists directly, with no table model event, so this repaint
	    // is what shows the new values.
	    revalidate();
	    repaint();
	  }
	
	
	
	
	 
	  /**
	   * Adds value to the Utile of each row in ignoreIndex's group except ignoreIndex itself, with
	   * the same group bounds as the back branch; an unparsable Utile starts from 0.
	   */
	  private void shiftOtherRows(double value, int ignoreIndex)
	  {
	    int groupStart = 0;
	    int groupEnd = model.rows.size() - 3;
	    if (ignoreIndex >= 19)
	    {
	      groupStart = 19;
	      groupEnd = model.rows.size();
	    }
	    for (int index = groupStart; index < groupEnd; index++) {
	      if (index == ignoreIndex) {
	        continue;
	      }
	      double win = 0.0;
	        try
	      {
	        ((List)model.rows.get(index)).get(1);
	      }
	      catch (Exception pe) {}
	      try
	      {
	        ((List)model.rows.get(index)).get(2);
	      }
	      catch (Exception pe) {}
	      try
	      {
	        win = Double.parseDouble(((List)model.rows.get(index)).get(3).toString());
	      }
	      catch (Exception pe) {}
	        ((List)model.rows.get(index)).set(3,String.valueOf(win + value));
	    }
	  }
	 

	/**
	 * The order fixes the indexes placeBet depends on: the 16 scores and three Altro rows take 0
	 * to 18, and 1, 2 and X take 19 to 21. Arrays.asList rows allow set but not add or remove.
	 */
	public final void addDefaultRows() {
	    model.addRow(Arrays.asList(new String[] { "0-0", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "0-1", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "0-2", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "0-3", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "1-0", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "1-1", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "1-2", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "1-3", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "2-0", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "2-1", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "2-2", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "2-3", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "3-0", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "3-1", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "3-2", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "3-3", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "Altro Home", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "Altro Away", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "Altro Draw", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "1", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "2", "", "", "", "", "" }));
	    model.addRow(Arrays.asList(new String[] { "X", "", "", "", "", "" }));
	}

	/**
	 * Run by rebuildTable and again by changeRowHeight, so the row height follows the current
	 * rowHeight.
	 */
	private void configureTable() {
		JTable table1 = table;
		TableCellRenderer renderer = new ColoredCellRenderer(this);
		table1.setDefaultRenderer(Object.class, renderer);
		table.setAutoCreateRowSorter(false);
		JTable tablePanel = table;
		int rowHeight1 = rowHeight;
		tablePanel.setRowHeight(rowHeight1 + 10);

		// Widths follow the model's column order: Mercati, Quota, Stake, Utile, then the narrow
		// Back and Lay button columns.
		table.getColumnModel().getColumn(0).setPreferredWidth(100);
		table.getColumnModel().getColumn(1).setPreferredWidth(130);
		table.getColumnModel().getColumn(2).setPreferredWidth(130);
		table.getColumnModel().getColumn(3).setPreferredWidth(130);
		table.getColumnModel().getColumn(4).setPreferredWidth(45);
		table.getColumnModel().getColumn(5).setPreferredWidth(45);
		table.addMouseListener(new ClickListener(this,(byte)0));
		 
		  
		ButtonCellRenderer backRender = new ButtonCellRenderer(this);
		table.getColumnModel().getColumn(4).setCellRenderer(backRender);
		ButtonCellRenderer layRender = new ButtonCellRenderer(this);
		table.getColumnModel().getColumn(5).setCellRenderer(layRender);
		 
		// Each column gets a CellEditor told its index; OddsTableModel still refuses edits to
		// columns 0 and 3, so those editors are not opened for them.
		for (int i = 0; i < table.getColumnCount(); i++) {
			CellEditor editor = new CellEditor(this, i);
			table.getColumnModel().getColumn(i).setCellEditor(editor);
			}
		
		
		table.setSelectionBackground(new Color(204, 229, 255));
		
	     
		table.getTableHeader().setDefaultRenderer(new LabelCellRenderer(this));
		table.setOpaque(false);
	    
	}


	
	/**
	 * Rounds to the nearest cent: 2.349 gives 2.35 and -2.341 gives -2.34.
	 */
	public static double roundToCents(double Utile) {
		return Math.round(Utile * 100) / 100.0;
	}

}
