package un.asyman.Bol;

import java.time.LocalDate;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

/**
 * At document init, WDE gets today's date.
 */
public class R_Init_Document implements Rule {

	public String apply(Data data, int event) {
		((DataSet) data).de("WDE").tryToSetContent(LocalDate.now());
		return null;
	}
}
