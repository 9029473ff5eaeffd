package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * A dangerous goods item, with the fields of the TMP.DGL template.
 */
public class DS_DanGds extends SubDataSet {

	public DS_DanGds() {
		// CTN comes first and ties the dangerous goods to a container.
		super("CTN", "COD", "NAM");
	}
}
