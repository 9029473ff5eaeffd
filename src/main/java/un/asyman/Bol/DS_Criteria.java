package un.asyman.Bol;

import so.kernel.core.SubDataSet;

/**
 * A risk criterion hit, with the fields of the RISK.TMP template.
 */
public class DS_Criteria extends SubDataSet {

	public DS_Criteria() {
		// Just a code and its information, with no rule attached here.
		super("COD", "INF");
	}
}
