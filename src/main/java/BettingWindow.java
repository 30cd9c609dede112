/*
 * Builds the main frame: a toolbar with the commission field, undo, clear, row-size and cash
 * controls, a tiled background holding the BettingPanel, and a bottom strip of images, two of them
 * with click listeners. The frame makes one BetHistory and passes it to the panel, so undo pops
 * the snapshots that placeBet pushes. Undo and clear both empty the panel and call rebuildTable
 * for a fresh model; undo then refills it from the newest snapshot, clear from the default rows.
 * commissionField and undoButton are set here, so the table's classes can use them only after this
 * constructor has run.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public final class BettingWindow extends JFrame
{
	private TiledBackgroundPanel imagePanel;
	private JLabel percentLabel;
	/**
	 * commissionField and undoButton are static so the table's classes can reach them. A second
	 * window would overwrite these shared references.
	 */
	public static JTextField commissionField;
	private JCheckBox onTopBox;
	private BettingPanel tablePanel;
	private BetHistory history;
	public static JButton undoButton;

	public BettingWindow() {
	    super("Simulatore Quote Betfair");
	    onTopBox = new JCheckBox();
	    history = new BetHistory();
	      // Closing the window ends the JVM.
	      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	      setSize(500, 660);
	      setMinimumSize(new Dimension(360, 90));
	      setResizable(true);
	      final BettingWindow lb = this;

	      
	      // Image paths are relative, so they resolve against the working directory.
	      imagePanel = new TiledBackgroundPanel(this, new ImageIcon("Icone/mappaBiancaRid.jpg").getImage(), false);
	      imagePanel.setLayout(new BorderLayout());

	    
	      JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 15, 5));
	      titlePanel.setBackground(new Color(0, 0, 0, 40));
	      TitledBorder title;
		    title = BorderFactory.createTitledBorder("");
		    title.setTitleColor(Color.DARK_GRAY);
		    title.setTitleJustification(TitledBorder.CENTER);
		    title.setTitleFont(new Font("Comic Sans MS", Font.BOLD, 22));
		    title.setBorder(new LineBorder(new Color(131, 131, 131, 85), 3, true));
		    titlePanel.setBorder(new CompoundBorder(title, new EmptyBorder(0, 0, 0, 0)));
	      JButton titleButton = new JButton("SPREAD William/Betfair");
	      titleButton.setFont(new Font("Comic Sans MS", Font.BOLD, 16));
	      titleButton.setBackground(new Color(255, 255, 255,200));
	      titlePanel.add(titleButton);

	      
	      JMenuBar toolbar = new JMenuBar();
	      toolbar.setBackground(Color.WHITE);
	      toolbar.setLayout(new BorderLayout());
	      toolbar.setBorder(new EmptyBorder(0, 6, 0, 5));

	      JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	      rightPanel.setOpaque(false);
	      rightPanel.setBorder(new EmptyBorder(1, 0, 0, 0));

	      JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	      leftPanel.setOpaque(false);

	      toolbar.add(leftPanel, "West");
	      toolbar.add(rightPanel, "East");

	      
	      undoButton = new JButton(new ImageIcon("Icone/undo.png"));
	      undoButton.setToolTipText("Undo");
	      undoButton.addActionListener(evt -> {
			Object[][] savedSnapshot = null;
		
			// With an empty history the button disables itself and leaves the table as it is;
			// placeBet turns it back on.
			if (history.snapshots.size() > 0) {
				savedSnapshot = (Object[][]) history.snapshots
						.get(history.snapshots.size() - 1);
				history.snapshots.remove(history.snapshots.size() - 1);
			}
			if (savedSnapshot == null) {
				undoButton.setEnabled(false);
				return;
			}
			// rebuildTable adds a new scroll pane each time, so the old one is removed first.
			tablePanel.removeAll();
			tablePanel.rebuildTable();
			Object[][] snapshot = savedSnapshot;

		      // Each saved row is wrapped by Arrays.asList, which writes through to the snapshot
		      // array; SpreadCalculator's lists, reset by rebuildTable, are not part of the
		      // snapshot.
		      for (Object tempObj : snapshot) {
			      Object[] row = (Object[])tempObj;
			      tablePanel.model.addRow(Arrays.asList(row));
		      }
		
	});
		      
		      
		      
	      JButton clearButton = new JButton(new ImageIcon("Icone/clear.png"));
	      clearButton.setToolTipText("Pulisci"); 
	      clearButton.addActionListener(event -> {
			BettingPanel panel1 = tablePanel;
			
			// Cancel or closing the dialog leaves the table as it is.
			int confirm = JOptionPane.showConfirmDialog(null, "Confermo?",
						"Warning", JOptionPane.OK_CANCEL_OPTION);

				if (confirm == JOptionPane.OK_OPTION) {
				// The history is left as it is, so undo can still bring back tables from before
				// the clear.
				panel1.removeAll();
				panel1.rebuildTable();
				panel1.addDefaultRows();
				
				}
		});
	      
	      
	      
	      percentLabel = new JLabel("%:");
	      percentLabel.setFont(new Font("Comic Sans MS", Font.BOLD, 13));
	      commissionField = new JTextField(2);
	      commissionField.setFont(new Font("Comic Sans MS", Font.BOLD, 13));
	      commissionField.setHorizontalAlignment(SwingConstants.CENTER);
	      // The Utile renderer reads the commission, so the table is redrawn as it is typed.
	      commissionField.addCaretListener(event -> tablePanel.repaint());
	      onTopBox.setFont(new Font("Comic Sans MS", Font.BOLD, 14));
	      onTopBox.setToolTipText("On Top");
	      onTopBox.addActionListener(event -> setAlwaysOnTop(onTopBox.isSelected()));

	      JButton sizePlusButton = new JButton(new ImageIcon("Icone/piu.png"));
	      sizePlusButton.setToolTipText("size +");
	      JButton sizeMinusButton = new JButton(new ImageIcon("Icone/meno.png"));
	      sizeMinusButton.setToolTipText("size -");

	      // Each click moves rowHeight by one pixel, within the lower bound kept by
	      // changeRowHeight.
	      sizePlusButton.addActionListener(event -> tablePanel.changeRowHeight(1));
	      sizeMinusButton.addActionListener(event -> tablePanel.changeRowHeight(-1));
	      JButton cashButton = new JButton("cash");
	      cashButton.setFont(new Font("Comic Sans MS", Font.BOLD, 13));
	      // Prints SpreadCalculator's per-score lists to standard output; the window shows
	      // nothing.
	      cashButton.addActionListener(event -> SpreadCalculator.printEntries());

	      leftPanel.add(onTopBox);
	      leftPanel.add(percentLabel);
	      leftPanel.add(commissionField);
	      leftPanel.add(undoButton);
	      leftPanel.add(clearButton);
	      leftPanel.add(sizePlusButton);
	      leftPanel.add(sizeMinusButton);
	      rightPanel.add(cashButton);
	      JMenuBar toolbarRef = toolbar;

	      
	      JPanel bar = new JPanel(new BorderLayout());
	      bar.setOpaque(false);
	      JPanel logoPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	      logoPanel.setOpaque(false);
	      JPanel linkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	      linkPanel.setOpaque(false);
	      bar.add(linkPanel, "West");
		    bar.add(logoPanel, "East");
		    final BettingWindow parentWindow = lb;
			
		    
		    JLabel logo0 = new JLabel(new ImageIcon("Icone/betLogo2.png"));
		    JLabel logo1 = new JLabel(new ImageIcon("Icone/youtube.png"));
		    logo1.addMouseListener(new YoutubeClickListener(parentWindow));
		    JLabel logo2 = new JLabel(new ImageIcon("Icone/rosso1.png"));
		    logo2.addMouseListener(new WebsiteClickListener(parentWindow));
		    
		    linkPanel.add(logo0);
		    logoPanel.add(logo2);
		    logoPanel.add(logo1);
		    
			      
	      
		    
		    final JPanel southPanel = bar;
		    final JMenuBar menuBar = toolbarRef;
		      
		      // Created after commissionField and undoButton are set, since the table's renderers
		      // and placeBet use those static fields.
		      tablePanel = new BettingPanel(history);
		      imagePanel.add(southPanel,"South");
		      
		      imagePanel.add(tablePanel,"Center");
			  
		      Container contentPane = getContentPane();
			  contentPane.setLayout(new BorderLayout());
			  contentPane.add(imagePanel,"Center");

			  setContentPane(contentPane);
			  // The JMenuBar serves as the toolbar, placed above the content pane.
			  setJMenuBar(menuBar);
			  setVisible(true); 
	      
	  }
	
	
	
	
	
}
