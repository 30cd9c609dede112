/*
 * Tests the betting window as Main builds it, using the same steps a user would take. Before each
 * test, Main.main opens the window, and the test gets the frame through the static undo button and
 * its first BettingPanel through a depth-first search. Each test runs its steps inside edt, which
 * runs them on the event thread and rethrows any failure on the test thread. The helpers click,
 * type and bet edit cells as a user would, button finds controls in the menu bar, printed captures
 * System.out, and clear answers the confirmation dialog from a second thread.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.function.Executable;

/**
 * Drives the window as Main builds it. Clicks and typing run on the event thread, as a user's do.
 */
@Timeout(20)
class BettingWindowTest
{
	/**
	 * Foreground colour that assertShown expects for positive Utile values; negative values are
	 * expected in Color.RED.
	 */
	private static final Color GAIN = new Color(0, 135, 0);

	private BettingWindow frame;
	private BettingPanel panel;

	@BeforeEach
	void start() throws Exception {
		Main.main(new String[0]);
		// getWindowAncestor only finds the frame once Main.main has put the static undo button
		// inside a window.
		frame = (BettingWindow) SwingUtilities.getWindowAncestor(BettingWindow.undoButton);
		// The predicate accepts anything, so this is the first BettingPanel in depth-first order.
		panel = find(frame, BettingPanel.class, p -> true);
	}

	@AfterEach
	@Timeout(20)
	void close() throws Exception {
		// The window is disposed on the event thread, so every test starts from a newly built
		// window.
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	void mainOpensTheWindowWithTheDefaultRows() throws Throwable {
		edt(() -> {
			assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
			assertTrue(frame.isShowing());
			// There are 22 rows: 16 exact scores, three Altro rows and the 1X2 group. Rows 0 to 18
			// are the 19 score rows; rows 19 to 21 are the 1X2 group.
			String[] markets = { "0-0", "0-1", "0-2", "0-3", "1-0", "1-1", "1-2", "1-3", "2-0", "2-1", "2-2",
					"2-3", "3-0", "3-1", "3-2", "3-3", "Altro Home", "Altro Away", "Altro Draw", "1", "2", "X" };
			assertEquals(markets.length, panel.table.getRowCount());
			for (int row = 0; row < markets.length; row++) {
				assertEquals(markets[row], panel.table.getValueAt(row, 0));
				for (int column = 1; column < 6; column++)
					assertEquals("", panel.table.getValueAt(row, column));
			}
			// Painting returns only when the tiled background has a size.
			frame.paint(new BufferedImage(frame.getWidth(), frame.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
		});
	}

	@Test
	void backBetMovesOnlyItsGroup() throws Throwable {
		edt(() -> {
			type(0, 1, "3");
			type(0, 2, "10");
			assertEquals("3", panel.table.getValueAt(0, 1));
			assertEquals("10", panel.table.getValueAt(0, 2));
			// With the history empty, undo disables itself; the bet enables it again.
			button("Undo").doClick();
			click(0, 4);
			// A Back bet on row 0 with quota 3 and stake 10 gives 10·(3−1)=20 there, and the stake
			// is lost on the other 18 score rows.
			assertEquals("20.0", panel.table.getValueAt(0, 3));
			for (int row = 1; row < 19; row++)
				assertEquals("-10.0", panel.table.getValueAt(row, 3));
			// The 1X2 group is a separate group, so a score bet leaves its Utile cells blank.
			for (int row = 19; row < 22; row++)
				assertEquals("", panel.table.getValueAt(row, 3));
			assertTrue(BettingWindow.undoButton.isEnabled());
		});
	}

	@Test
	void layBetTakesACommaQuota() throws Throwable {
		edt(() -> {
			bet(21, "3,5", "4", 5);
			// Ending the edit keeps the selection on the edited row.
			panel.table.getCellEditor().stopCellEditing();
			assertArrayEquals(new int[] { 21 }, panel.table.getSelectedRows());
			// A Lay bet on row 21 with quota 3,5 and stake 4 loses 4·(3.5−1)=10 there, and its two
			// partner rows gain the stake of 4.
			assertEquals("-10.0", panel.table.getValueAt(21, 3));
			assertEquals("4.0", panel.table.getValueAt(19, 3));
			assertEquals("4.0", panel.table.getValueAt(20, 3));
			for (int row = 0; row < 19; row++)
				assertEquals("", panel.table.getValueAt(row, 3));
		});
	}

	@Test
	void betWithABlankStakeChangesNothing() throws Throwable {
		edt(() -> {
			type(2, 1, "3");
			// Rows are snapshotted through the model's toString, so comparing snapshots compares
			// every cell.
			String before = rows();
			click(2, 4);
			assertEquals(before, rows());
			Object table = panel.table;
			button("Undo").doClick();
			// No snapshot was pushed for the blank-stake bet, so undo finds the history empty and
			// disables itself.
			assertFalse(BettingWindow.undoButton.isEnabled());
			// Nothing was popped, so the table was not rebuilt.
			assertSame(table, panel.table);
		});
	}

	@Test
	void undoStepsBackOneBetAtATime() throws Throwable {
		edt(() -> {
			type(0, 1, "3");
			type(0, 2, "10");
			String beforeFirst = rows();
			click(0, 4);
			String beforeSecond = rows();
			click(0, 4);
			button("Undo").doClick();
			assertEquals(beforeSecond, rows());
			button("Undo").doClick();
			assertEquals(beforeFirst, rows());
			// After both snapshots are popped the button is still enabled; only an undo that finds
			// the history empty disables it.
			assertTrue(BettingWindow.undoButton.isEnabled());
			button("Undo").doClick();
			assertFalse(BettingWindow.undoButton.isEnabled());
			assertEquals(beforeFirst, rows());
		});
	}

	@Test
	void clearAsksFirst() throws Throwable {
		// This snapshot is read off the event thread before anything has been bet.
		String blank = rows();
		edt(() -> {
			bet(0, "3", "10", 4);
		});
		String betted = rows();
		// clear runs outside edt because it must wait on the dialog. The labels come from
		// UIManager so they match the look and feel's buttons.
		clear(UIManager.getString("OptionPane.cancelButtonText"));
		assertEquals(betted, rows());
		clear(UIManager.getString("OptionPane.okButtonText"));
		assertEquals(blank, rows());
	}

	@Test
	void utileShowsCommissionAndRoundsToTheCent() throws Throwable {
		edt(() -> {
			bet(0, "3", "10", 4);
			// Marking the panel clean first means any dirty region afterwards comes only from the
			// commission edit.
			RepaintManager.currentManager(panel).markCompletelyClean(panel);
			BettingWindow.commissionField.replaceSelection("5");
			// Typing the commission redraws the table.
			assertFalse(RepaintManager.currentManager(panel).getDirtyRegion(panel).isEmpty());
			// With 5% commission, the gain of 20 shows 20·0.95=19.0, while the loss of −10 on row
			// 1 is shown unchanged.
			assertShown("19.0", GAIN, 0);
			assertShown("-10.0", Color.RED, 1);
			BettingWindow.commissionField.setText("4,5");
			// The commission 4,5 is read as 4.5, so the gain shows 20·0.955=19.1.
			assertShown("19.1", GAIN, 0);
			BettingWindow.commissionField.setText("");
			bet(19, "2.2", "3", 5);
			// This Lay bet loses 3·(2.2−1), which is 3.6000000000000005 in doubles and is shown as
			// −3.6 after rounding to the cent.
			assertShown("-3.6", Color.RED, 19);
			bet(20, "1.9", "7", 4);
			// Row 20 already holds +3 from the Lay on row 19. Adding 7·(1.9−1)=6.3 gives 9.3, with
			// no commission taken while the field is blank.
			assertShown("9.3", GAIN, 20);
		});
	}

	@Test
	void sizeButtonsChangeRowsAndFonts() throws Throwable {
		edt(() -> {
			button("size +").doClick();
			// One press of each button moves the row height and the market font by one point.
			assertEquals(24, panel.table.getRowHeight());
			assertEquals(14, marketFontSize());
			button("size -").doClick();
			assertEquals(23, panel.table.getRowHeight());
			assertEquals(13, marketFontSize());
		});
	}

	@Test
	void onTopFollowsTheCheckbox() throws Throwable {
		edt(() -> {
			JCheckBox onTop = find(frame.getJMenuBar(), JCheckBox.class, b -> true);
			onTop.doClick();
			assertTrue(frame.isAlwaysOnTop());
			onTop.doClick();
			assertFalse(frame.isAlwaysOnTop());
		});
	}

	@Test
	void cashPrintsALinePerScore() throws Throwable {
		// Cash prints exactly one line for each of the 19 score rows.
		edt(() -> assertEquals(19, printed(() -> button("cash").doClick()).size()));
	}

	@Test
	void typedQuotaAdjustsPositions() throws Throwable {
		edt(() -> {
			// An earlier quota edit must not go on printing.
			type(1, 1, "3");
			click(0, 1);
			// click(0,1) has opened the Quota editor, so its text field is the live editor.
			JTextField field = (JTextField) panel.table.getEditorComponent();
			assertEquals(19, printed(() -> field.setText("2")).size());
			// The NumberFormatException from the unparsable text propagates out of setText.
			assertThrows(NumberFormatException.class, () -> field.setText("."));
		});
	}

	@Test
	void wheelStepsTheEditedQuota() throws Throwable {
		edt(() -> {
			click(0, 1);
			JTextField field = (JTextField) panel.table.getEditorComponent();
			field.setText("2.3");
			wheel(field, 1);
			// Each wheel event moves the quota by one 0.1 step, whatever the size of the rotation;
			// here 2.3 becomes 2.4.
			assertEquals("2.4", field.getText());
			wheel(field, -1);
			assertEquals("2.3", field.getText());
			wheel(field, -2);
			assertEquals("2.2", field.getText());
			field.setText("");
			wheel(field, 1);
			// A blank quota is stepped as though it were zero, so one step up gives 0.1.
			assertEquals("0.1", field.getText());
			wheel(field, -1);
			// The quota does not go below 0.1.
			assertEquals("0.1", field.getText());
			field.setText("2,3");
			wheel(field, 1);
			assertEquals("2.4", field.getText());
		});
	}

	/** Runs the steps on the event thread and rethrows what they throw. */
	private static void edt(Executable steps) throws Throwable {
		// A one-element array carries the failure out of the lambda.
		Throwable[] thrown = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				steps.execute();
			} catch (Throwable t) {
				thrown[0] = t;
			}
		});
		// Rethrowing makes assertion failures on the event thread fail the test.
		if (thrown[0] != null)
			throw thrown[0];
	}

	/** Runs the steps and returns the lines they print. */
	static List<String> printed(Executable steps) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// The capture stream autoflushes, and the finally block restores System.out even when the
		// steps throw.
		System.setOut(new PrintStream(buffer, true));
		try {
			steps.execute();
		} finally {
			System.setOut(out);
		}
		return buffer.toString().lines().toList();
	}

	private static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
		for (Component child : root.getComponents()) {
			// The search is depth-first and returns the first match; it returns null if nothing
			// matches.
			if (type.isInstance(child) && match.test(type.cast(child)))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, match);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** A toolbar button, by its tooltip or label. */
	private JButton button(String name) {
		// Only the menu bar is searched, because the toolbar buttons are placed there.
		return find(frame.getJMenuBar(), JButton.class, b -> name.equals(b.getToolTipText()) || name.equals(b.getText()));
	}

	/** Starts an edit of a cell and selects it, the way a single click does. */
	private void click(int row, int column) {
		// Passing a click count of 1 starts editors that need a single click; changeSelection then
		// selects the cell.
		panel.table.editCellAt(row, column, new MouseEvent(panel.table, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false));
		panel.table.changeSelection(row, column, false, false);
	}

	/** Types quota and stake into a blank row and clicks its Back (4) or Lay (5) cell. */
	private void bet(int row, String quota, String stake, int column) {
		type(row, 1, quota);
		type(row, 2, stake);
		click(row, column);
	}

	/** Types the text into a blank Quota or Stake cell, a key at a time, and presses Enter. */
	private void type(int row, int column, String text) {
		click(row, column);
		for (char key : text.toCharArray())
			((JTextField) panel.table.getEditorComponent()).replaceSelection(String.valueOf(key));
		// Stopping the edit commits the typed text to the model.
		panel.table.getCellEditor().stopCellEditing();
	}

	private String rows() {
		return panel.model.rows.toString();
	}

	/** Presses Pulisci and answers its dialog with the button labelled answer. */
	private void clear(String answer) throws Throwable {
		// The thread polls until a showing dialog has the wanted button. It clicks through
		// invokeLater because the modal dialog holds the event thread inside doClick while its own
		// loop runs queued events.
		Thread answering = new Thread(() -> {
			while (true) {
				for (Window window : Window.getWindows()) {
					JButton choice = window instanceof JDialog && window.isShowing()
							? find((JDialog) window, JButton.class, b -> answer.equals(b.getText()))
							: null;
					if (choice != null) {
						SwingUtilities.invokeLater(choice::doClick);
						return;
					}
				}
				Thread.onSpinWait();
			}
		});
		// The daemon flag keeps a dialog that never appears from holding the JVM open; the class
		// Timeout bounds the wait.
		answering.setDaemon(true);
		answering.start();
		edt(() -> button("Pulisci").doClick());
		// join makes sure the answer has been clicked before the caller checks the rows.
		answering.join();
	}

	private void assertShown(String text, Color colour, int row) {
		// prepareRenderer returns the label as it would be painted, with its text and colour.
		JLabel cell = (JLabel) panel.table.prepareRenderer(panel.table.getCellRenderer(row, 3), row, 3);
		assertEquals(text, cell.getText());
		assertEquals(colour, cell.getForeground());
	}

	private int marketFontSize() {
		return panel.table.prepareRenderer(panel.table.getCellRenderer(0, 0), 0, 0).getFont().getSize();
	}

	private static void wheel(Component target, int rotation) {
		// The event is a unit scroll of one unit; the sign of the rotation sets the direction.
		target.dispatchEvent(new MouseWheelEvent(target, MouseEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
	}
}
