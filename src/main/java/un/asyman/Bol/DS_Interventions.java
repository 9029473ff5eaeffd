package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * An intervention on the bol.
 */
public class DS_Interventions extends SubDataSet {

	public DS_Interventions() {
		// DAT stays untyped here, unlike DS_Sad, which makes it a date.
		super("COD", "DSC", "DAT");
	}
}
