package un.asyman.Bol;

import java.time.LocalDate;

import so.kernel.core.Data;
import so.kernel.core.DataSet;
import so.kernel.core.Rule;

/**
 * Init rule of an attached finder: its date is today.
 */
public class R_Init_Finder implements Rule {

	public String apply(Data data, int event) {
		((DataSet) data).de("DAT").tryToSetContent(date());
		return null;
	}

	/**
	 * Subclasses override this to take the date from elsewhere. R_Init_Finder_Historized uses WDE.
	 */
	protected Object date() {
		return LocalDate.now();
	}
}
