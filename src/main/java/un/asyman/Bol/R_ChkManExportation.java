/*
 * Refuses a bol whose nature is the export code while the exporter code is empty.
 */
package un.asyman.Bol;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

/**
 * A bol of export nature needs the exporter's code.
 */
public class R_ChkManExportation implements Rule {

	static final String EXPORT = "23";

	public String apply(Data data, int event) {
		DataSet bol = data.getDocument().ds("BOL");
		// Any other nature passes, and so does an empty one.
		return EXPORT.equals(bol.de("NAT").getContent()) && bol.ds("EXP").de("COD").getContent() == null
				? "An export bill needs the exporter's code (BOL.EXP.COD)" : null;
	}
}
