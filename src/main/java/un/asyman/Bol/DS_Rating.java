package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * A rating of the bol.
 */
public class DS_Rating extends SubDataSet {

	public DS_Rating() {
		// Just a code and a value, with no rule attached here.
		super("COD", "VAL");
	}
}
