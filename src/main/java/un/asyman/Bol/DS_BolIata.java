package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * An IATA air waybill reference.
 */
public class DS_BolIata extends SubDataSet {

	/**
	 * Only a code and a name, with no table check attached here.
	 */
	public DS_BolIata() {
		super("COD", "NAM");
	}
}
