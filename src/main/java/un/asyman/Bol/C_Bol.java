package un.asyman.Bol;

/**
 * Constants of the Bol document.
 */
public final class C_Bol {

	/** The HT tables the Bol reads. */
	public static final String[] htInfos = {"UN_CAR_TAB", "UN_CTY_TAB", "UN_TRD_TAB", "UN_SHD_TAB",
			"UN_SEA_TAB", "UN_PKG_TAB", "UN_MOT_TAB", "UN_LOC_TAB", "UN_CUO_TAB", "UN_SCI_TAB", "UN_NAT_TAB",
			"UN_CTN_TAB", "UN_IND_TAB", "UN_CTN_LIN_TAB", "UN_DAN_GDS_TAB", "UN_CTN_DIS_TAB", "UN_VEH_BRA"};
}
