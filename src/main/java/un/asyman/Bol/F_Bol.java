package un.asyman.Bol;

/**
 * The Bol finder.
 */
public final class F_Bol {

	/** The fields a bol is found by: customs office, voyage, date and reference. */
	public static final String[] finder = {"IDE.CUO.COD", "IDE.VOY", "IDE.DAT", "IDE.REF"};
}
