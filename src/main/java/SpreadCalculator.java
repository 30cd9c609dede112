/*
 * Keeps static per-market lists keyed by the 19 score labels of BettingPanel's first group, plus a
 * static reference to the current table model. Each new instance, made by
 * BettingPanel.rebuildTable, points that reference at the new table and replaces every list with
 * an empty one. adjustPositions walks the table rows and, for each market whose list is not empty,
 * divides the list's element 1 by the row's Quota and uses that ratio to shift element 0 of every
 * list, then prints the lists.
 */
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class SpreadCalculator {
	private static HashMap entriesByScore = new HashMap();
	private static OddsTableModel model;
	
	public SpreadCalculator(OddsTableModel model) {
		SpreadCalculator.model = model;
		
	    entriesByScore.put("0-0", new ArrayList());
	    entriesByScore.put("0-1", new ArrayList());
	    entriesByScore.put("0-2", new ArrayList());
	    entriesByScore.put("0-3", new ArrayList());
	    entriesByScore.put("1-0", new ArrayList());
	    entriesByScore.put("1-1", new ArrayList());
	    entriesByScore.put("1-2", new ArrayList());
	    entriesByScore.put("1-3", new ArrayList());
	    entriesByScore.put("2-0", new ArrayList());
	    entriesByScore.put("2-1", new ArrayList());
	    entriesByScore.put("2-2", new ArrayList());
	    entriesByScore.put("2-3", new ArrayList());
	    entriesByScore.put("3-0", new ArrayList());
	    entriesByScore.put("3-1", new ArrayList());
	    entriesByScore.put("3-2", new ArrayList());
	    entriesByScore.put("3-3", new ArrayList());
	    entriesByScore.put("Altro Home", new ArrayList());
	    entriesByScore.put("Altro Away", new ArrayList());
	    entriesByScore.put("Altro Draw", new ArrayList());
	    }
	
	/**
	 * Lists come out in HashMap order, not in table order.
	 */
	public static void printEntries() {
	    for (ArrayList entry : (Collection<ArrayList>) entriesByScore.values()) {
	      System.out.println(entry);
	      }
	}

	public static void adjustPositions(double lineCorrectionFactor) {
	    // HashMap.clone copies only the map, so the lists changed below are the same ones held in
	    // entriesByScore.
	    HashMap entriesByScoreTemp = (HashMap)entriesByScore.clone();
	    for (int i = 0; i < model.getRowCount(); i++) {
	      String resultValue = ((List)model.rows.get(i)).get(0).toString();
	      String quotaValue = ((List)model.rows.get(i)).get(1).toString();
	      ArrayList scoreEntries;
	      // Rows 1, 2 and X have no key and are skipped, as are markets whose list is empty.
	      if (((scoreEntries = (ArrayList)entriesByScore.get(resultValue)) != null) && (!scoreEntries.isEmpty())) {
	        double quota = ((Double)scoreEntries.get(1)).doubleValue();
	        double ratio;
	        // A stored value of exactly 0, or an empty Quota, changes nothing.
	        if ((!quotaValue.isEmpty()) && (quota > 0.0)) {
	          // Example: a stored value of 2.0 over quota 4 gives 0.5. Other lists gain 0.5 and
	          // the row's own list loses 0.5 * (lineCorrectionFactor - 1).
	          ratio = quota / Double.parseDouble(quotaValue);
	          ArrayList ownEntries = (ArrayList)entriesByScoreTemp.get(resultValue);
	          for (ArrayList entries : (Collection<ArrayList>) entriesByScoreTemp.values())
	          {
	            if (ownEntries != entries)
	            {
	              double balance = ((Double)entries.get(0)).doubleValue();
	              entries.set(0, Double.valueOf(balance + ratio));
	            }
	            else if (ownEntries == entries) {
	              double balance = ((Double)entries.get(0)).doubleValue();
	              entries.set(0, Double.valueOf(balance - ratio * (lineCorrectionFactor - 1.0)));
	            }
	          }
	        }
	        else if ((!quotaValue.isEmpty()) && (quota < 0.0)) {
	          // A negative stored value reverses each sign: -2.0 over quota 4 gives ratio 0.5,
	          // other lists lose 0.5 and the row's own list gains 0.5 * (lineCorrectionFactor -
	          // 1).
	          ratio = -quota / Double.parseDouble(quotaValue);
	          ArrayList ownEntries = (ArrayList)entriesByScoreTemp.get(resultValue);
	          for (ArrayList entries : (Collection<ArrayList>) entriesByScoreTemp.values())
	          {
	            if (ownEntries != entries)
	            {
	              double balance = ((Double)entries.get(0)).doubleValue();
	              entries.set(0, Double.valueOf(balance - ratio));
	            }
	            else if (ownEntries == entries) {
	              double balance = ((Double)entries.get(0)).doubleValue();
	              entries.set(0, Double.valueOf(balance + ratio * (lineCorrectionFactor - 1.0)));
	            }
	          }
	        }
	      }
	    }
	    for (ArrayList entry : (Collection<ArrayList>) entriesByScoreTemp.values()) {
	      System.out.println(entry);
	      }
	}
}
