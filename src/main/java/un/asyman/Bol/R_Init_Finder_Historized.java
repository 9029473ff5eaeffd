package un.asyman.Bol;

import so.kernel.core.DataField;

/**
 * Init rule of an attached finder: its date is the document's date, WDE.
 */
public class R_Init_Finder_Historized extends R_Init_Finder {

	private final DataField wde;

	public R_Init_Finder_Historized(DataField wde) {
		this.wde = wde;
	}

	@Override
	protected Object date() {
		// An empty WDE gives null as the finder's date.
		return wde.getContent();
	}
}
