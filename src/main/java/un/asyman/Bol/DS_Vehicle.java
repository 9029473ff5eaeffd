package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * A vehicle, with the fields of the TEM.VEH template.
 */
public class DS_Vehicle extends SubDataSet {

	public DS_Vehicle() {
		super("CHA", "ENG.NBR", "ENG.CAP", "ODO", "YER", "COL", "CON", "USE", "NEW", "BRD.COD", "BRD.NAM");
	}
}
