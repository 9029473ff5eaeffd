package un.asyman.Bol;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

/**
 * The place of loading and the place of unloading differ.
 */
public class R_DepDestPlace implements Rule {

	public String apply(Data data, int event) {
		DataSet bol = data.getDocument().ds("BOL");
		Object loading = bol.ds("LOD").de("COD").getContent();
		// An empty loading place is not compared, so two empty places pass.
		return loading != null && loading.equals(bol.ds("UNL").de("COD").getContent())
				? "The place of loading and the place of unloading are the same: " + loading : null;
	}
}
