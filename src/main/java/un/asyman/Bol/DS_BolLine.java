package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * A bol line, with the fields of the TMP.LIN template.
 */
public class DS_BolLine extends SubDataSet {

	public DS_BolLine() {
		// Dotted names nest: R_DocumentVerify reads PCK.NBR as ds("PCK").de("NBR") and sums it and
		// GRS over the lines.
		super("MRK.DSC", "GDS.DSC", "GRS", "PCK.COD", "PCK.NAM", "PCK.NBR", "OPE.PKA", "OPE.WGA", "CTN", "DEP");
	}
}
