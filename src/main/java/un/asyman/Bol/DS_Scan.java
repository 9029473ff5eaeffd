package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * An attached (scanned) document, with the fields of the SCNTMP template.
 */
public class DS_Scan extends SubDataSet {

	public DS_Scan() {
		// INSTANCE_ID is a plain field here, not nested as in DS_BolCtn.
		super("DAT", "REF", "INSTANCE_ID", "DOC.COD", "DOC.NAM", "OWN");
	}
}
