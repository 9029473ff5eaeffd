// Stand-in for the host kernel: refuses a field without content.
package un.kernel.core.rules;

import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.Rule;

public final class KR_DataMandatory implements Rule {

	private static final KR_DataMandatory SHARED = new KR_DataMandatory();

	public static KR_DataMandatory sharedInstance() {
		return SHARED;
	}

	public String apply(Data data, int event) {
		DataField field = (DataField) data;
		return field.getContent() == null ? field.getHumanName() + " is mandatory" : null;
	}
}
