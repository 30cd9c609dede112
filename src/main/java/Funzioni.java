/**
 * Prints two integers from a logistic curve: each input's absolute value minus lineWidth, over
 * dampening, sets Q = 10^(-x) and y = 1/(Q+1); with both inputs 45, y is about 0.4216, so 1548 -
 * 25.3 truncates to 1522 and 1503 + 25.3 to 1528.
 */
public class Funzioni {
	public static void main (String[] args) {
		double quota1 = 45;
		double quota2 = 45;
		int dampening = 400;
		double lineWidth = 100;
		
	    double quotaCorrected1 = Math.abs(quota1);
	    quotaCorrected1 = quotaCorrected1 - lineWidth;
	    double exponent = - quotaCorrected1 / dampening;
	    double Q = Math.pow(10, exponent);
	    double y1 = 1 / (Q + 1);

	    double quotaCorrected2 = Math.abs(quota2);
	    quotaCorrected2 = quotaCorrected2 - lineWidth;
	    double exponent2 = - quotaCorrected2 / dampening;
	    double Q2 = Math.pow(10, exponent2);
	    double y2 = 1 - 1 / (Q2 + 1);

	    y1 = 0 - y1;
	    y1 = 60 * y1;
	    int z1 = new Double(1548 + y1).intValue();
	    y2 = 1 - y2;
	    y2 = 60 * y2;
	    int z2 = new Double(1503 + y2).intValue();

	    System.out.println("Roma" + z1);
	    System.out.println(z2);
	}
}
