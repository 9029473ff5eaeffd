/*
 * Checks a goods location code against the shed table: the shed must exist and belong to the
 * office in IDE.CUO.COD.
 */
package un.asyman.Bol;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

import un.kernel.core.KDocument;

/**
 * The goods location is a shed (UN_SHD_TAB) of the bol's customs office.
 */
public class R_LocationCode implements Rule {

	public String apply(Data data, int event) {
		KDocument doc = data.getDocument();
		Object code = ((DataField) data).getContent();
		if (code == null)
			return null;
		DataSet shed = doc.htModel("UN_SHD_TAB", 0).getReferenceObject().find("SHD_COD", code);
		Object office = doc.ds("IDE").ds("CUO").de("COD").getContent();
		// An unknown code and a shed of another office give the same message, so the message does
		// not tell them apart.
		return shed != null && shed.de("CUO_COD").getContent().equals(office) ? null
				: "Location " + code + " is not a shed of customs office " + office;
	}
}
