package un.asyman.ctn;

import so.kernel.core.DataSet;

/**
 * Container document. Its model is shared with the documents that carry containers.
 */
public class D_Ctn {

	/**
	 * Adds the container fields to set.
	 */
	public static void define_DataModelCtn(DataSet set) {
		// DS_BolCtn adds its key after these, so a change here changes every set built from it.
		for (String name : new String[] {"NBR", "TYP", "SEA", "FUL", "MK1", "MK2", "PTY", "IDT", "EWG", "GWG",
				"MIN", "MAX", "HUM", "DAN", "DSC", "CTNL", "TMP_CTND"})
			set.add(name);
	}
}
