package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * A commodity (HS6) item, with the fields of the TMP.HS6 template.
 */
public class DS_Commodity extends SubDataSet {

	public DS_Commodity() {
		// Dotted names nest, so the package count is read as PCK.NBR under this item.
		super("COD", "DSC", "PCK.COD", "PCK.NBR", "CTN");
	}
}
