package un.asyman.Bol;

import so.kernel.core.SubDataSet;

import un.asyman.ctn.D_Ctn;

/**
 * A container of the bol: the container fields and its key, CTN.INSTANCE_ID.
 */
public class DS_BolCtn extends SubDataSet {

	/**
	 * Adds CTN.INSTANCE_ID after the container fields, nested under CTN, so in the bol it is
	 * CTN.CTN.INSTANCE_ID.
	 */
	public DS_BolCtn() {
		D_Ctn.define_DataModelCtn(this);
		seg("CTN").add("INSTANCE_ID");
	}
}
