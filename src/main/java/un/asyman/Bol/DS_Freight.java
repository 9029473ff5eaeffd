package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * A freight item, with the fields of the TMP.FRG template.
 */
public class DS_Freight extends SubDataSet {

	public DS_Freight() {
		// R_ChkFreightItm needs COD on every item and sums VAL against BOL.FRG.VAL.
		super("COD", "MOT", "DSC", "PMS.COD", "PMS.TMP_COD", "VAL", "CUR");
	}
}
