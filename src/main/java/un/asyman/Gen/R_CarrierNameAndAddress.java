package un.asyman.Gen;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

import un.kernel.core.rules.KR_HTConnectorFactory;

/**
 * The carrier code fills the carrier's name and address beside it from UN_CAR_TAB; an unknown code
 * is refused.
 */
public class R_CarrierNameAndAddress implements Rule {

	public String apply(Data data, int event) {
		DataSet car = data.getParent();
		// NAM and ADD are the code's siblings in the same set, filled from CAR_NAM and CAR_ADD in
		// that order. The connector is built anew on each call.
		return KR_HTConnectorFactory.getHTConnectorRule(data.getDocument(), "UN_CAR_TAB", 0, "CAR_COD",
				new Data[] {car.de("NAM"), car.de("ADD")}, new String[] {"CAR_NAM", "CAR_ADD"}).apply(data, event);
	}
}
