package un.asyman.Bol;

import so.i18n.IntlObj;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.SubDataSet;

import un.kernel.core.KDocument;

/**
 * A SAD (declaration) reference, with the fields of the TMP.SAD template. Its office code must be
 * in UN_CUO_TAB.
 */
public class DS_Sad extends SubDataSet {

	public DS_Sad(KDocument doc) {
		super("CUO", "DAT", "SER", "NBR");
		// As a date type, DAT refuses text that is not a date.
		de("DAT").setDateType();
		// Runs only at DATA_VERIFY. An empty office passes, and an unknown one gives "Unknown
		// customs office: XX".
		de("CUO").addRule(new R_ReferenceSimple(de("CUO"), "CUO_COD", doc.htModel("UN_CUO_TAB", 0),
				IntlObj.createMessage("un.asyman", "Unknown customs office"), doc.de("WDE")),
				KernelEventConstants.DATA_VERIFY);
	}
}
