/*
 * Declares the data model, lookups and validation rules of the "Bol" document, and provides static
 * helpers that copy container and SAD fields between data sets. define_DataModel builds a tree of
 * segments and fields. define_ClientBusinessRule attaches finders and table connectors to fields
 * of that tree, adds verification rules, and calls define_Configuration_Rules for mandatory fields
 * and configuration; each of these resolves its fields with ds/de, so the model must already hold
 * them. ref filters a reference table by column values. fillCtn and fillSad move field contents
 * between sets, and clear the target when the source is null.
 */
package un.asyman.Bol;

import java.util.Enumeration;
import java.util.Vector;

import so.i18n.IntlObj;
import so.kernel.core.Data;
import so.kernel.core.DataField;
import so.kernel.core.DataSet;
import so.kernel.core.DefaultReferenceModel;
import so.kernel.core.KernelEventConstants;
import so.kernel.core.ReferenceObject;
import so.kernel.core.Rule;

import un.asyman.Gen.R_CarrierNameAndAddress;
import un.asyman.ctn.D_Ctn;
import un.globalConfig.util.GlobalConfigUtilities;
import un.kernel.core.KDocument;
import un.kernel.core.rules.KR_DataMandatory;
import un.kernel.core.rules.KR_HTConnectorFactory;
import un.kernel.core.rules.KR_HTSetDateFactory;
import un.kernel.util.AWClientTranslator;

public class D_Bol extends KDocument {

	private static final long serialVersionUID = 1L;

	/**
	 * Passes the document name to KDocument and registers C_Bol.htInfos through setHTInfo, so it
	 * is in place before any define_ method runs on this instance.
	 */
	public D_Bol() {
		super("Bol");
		setHTInfo(C_Bol.htInfos);
	}

	/**
	 * Nested braces only limit the scope of local variables; they do not nest the model. Nesting
	 * comes from calling seg or add on a returned DataSet. add returns the field, which is why
	 * setDateType and setHumanName can be chained. Later lines reach segments declared earlier
	 * through ds(...), so moving a block can break a lookup further down.
	 */
	public void define_DataModel() {
        key("INSTANCE_ID");
		add("WDE");
		// Two fields are declared on one line, and their names contain spaces; code elsewhere must
		// use these exact strings.
		add("TMZ");                     add("Custom office property flag");
		add("Carrier property flag");

		{	
			DataSet usr = seg("USR");
			{	
				DataSet prp = usr.seg("PRP");
				prp.add("CUO");				
				prp.add("CRR");
				prp.add("COD");
				prp.add("User companies");
				prp.add("User owner");
			}		
		}
	
		{ 	
			DataSet ide = seg("IDE");
			ide.add("VOY");
			ide.add("DAT").setDateType();
			ide.add("REF");

			{ 
				DataSet cuo = ide.seg("CUO");
				cuo.add("COD").setHumanName(lng("Customs office code"));
				cuo.add("NAM").setHumanName(lng("Customs office name"));
			}
			ide.add("BAR");
		}		
		{ 	
			DataSet gen = seg("GEN");
			{ 
				DataSet arr = gen.seg("ARR");
				arr.add("DAT").setDateType();
				arr.add("TIM");
				arr.add("FLG");
			}
			{ 
				DataSet est = gen.seg("EST");
				est.add("DAT").setDateType();
				est.add("TIM");
			}
			{ 
				DataSet reg = gen.seg("REG");
				reg.add("YEA");
				reg.add("NBR");
				reg.add("DAT").setDateType();
				reg.add("TIM");
			}
			{ 
				DataSet car = gen.seg("CAR");
				car.add("COD");
				car.add("NAM");
				car.add("ADD");
			}
			{ 
				DataSet shi = gen.seg("SHI");
				shi.add("COD");
				shi.add("NAM");
			}
			{ 
				DataSet ton = gen.seg("TON");
				ton.add("LDS");
			}
			{ 
				DataSet tpt = gen.seg("TPT");
				tpt.add("NAM");
				{ 
					DataSet mot = tpt.seg("MOT");
					mot.add("COD");
					mot.add("NAM");
				}
				{ 
					DataSet nat = tpt.seg("NAT");
					nat.add("COD");
					nat.add("NAM");
				}
			}
		}
		// Declared outside the BOL block so that the TMP segment created inside it can still be
		// extended further down with TMP.LIN, TMP.FRG, TMP.HS6 and TMP.DGL.
		DataSet tmp;
		{ 	
			DataSet bol = seg("BOL");
			bol.add("LIN");
			bol.add("SLI");
			bol.add("STA");
			bol.add("FLG");		
			bol.add("ARA");
			bol.add("OPE_USR");
			bol.add("OPE_DAT");
			bol.add("SPL");
			{	
				// Although it is written inside the BOL block, this calls seg on the document
				// itself, so TMP is a top-level segment and not a child of BOL.
				tmp = seg("TMP");
				DataSet tmpBol = tmp.seg("BOL");
				tmpBol.add("STA");
	             
				// TMP is filled with the container fields declared by D_Ctn. The de("DSC") lookup
				// on the next line relies on this call, because DSC is not otherwise added to TMP
				// before it.
				D_Ctn.define_DataModelCtn(tmp);
				tmp.de("DSC").setHumanName("Good Description");
				// Holds the container instance id; fillCtn writes it either under a "keys" sub-set
				// or directly into this CTN segment.
				tmp.seg("CTN").add("INSTANCE_ID");
			 
				DataSet sad = tmp.seg("SAD");
				sad.add("CUO");
				sad.add("DAT").setDateType();
				sad.add("SER");
				sad.add("NBR");
			}
			// These BOL fields come after the TMP block only in source order; they are still added
			// to the BOL segment.
			bol.add("PRV");
			bol.add("NAT");
			bol.add("UCR");
			bol.add("TMP_FAS");
			bol.add("FAS");        
			bol.add("CTN");
			bol.add("TVE");
			bol.add("GRS");
			bol.add("CBM");
			bol.add("SUB");
			bol.add("BLC");
			{
				DataSet typ = bol.seg("TYP");
				typ.add("COD");
				typ.add("NAM");
			}
			{ 
				DataSet exp = bol.seg("EXP");
				exp.add("COD");
				exp.add("NAM");
				exp.add("ADD");
			}
			{ 
				DataSet con = bol.seg("CON");
				con.add("COD");
				con.add("NAM");
				con.add("ADD");
			}
			{ 
				DataSet not = bol.seg("NOT");
				not.add("COD");
				not.add("NAM");
				not.add("ADD");
			}
			{ 
				DataSet lod = bol.seg("LOD");
				lod.add("COD");
				lod.add("NAM");
			}
			{ 
				DataSet unl = bol.seg("UNL");
				unl.add("COD");
				unl.add("NAM");
			}
			{ 
				DataSet pck = bol.seg("PCK");
				pck.add("COD");
				pck.add("NAM");
				pck.add("NBR");
			}
			{ 
				DataSet mrk = bol.seg("MRK");
				mrk.add("DSC");                             
			}
			{ 
				DataSet gds = bol.seg("GDS");
				gds.add("DSC");
				
				DataSet gds_typ = gds.seg("TYP");
				gds_typ.add("COD").setHumanName(lng("Goods category code"));
				gds_typ.add("DSC").setHumanName(lng("Goods category description"));
				
				DataSet sci = gds.seg("SCI");
				sci.add("COD").setHumanName(lng("Specific Circumstance Indicator Code"));
				sci.add("DSC").setHumanName(lng("Specific Circumstance Indicator Description"));
			}

            // ATD, SCAN, SCNTMP and RISK are created with seg/add on the document, so they are
            // top-level despite sitting inside the BOL block.
            add("ATD");
			{ 
   				DataSet scans = seg("SCAN");
				scans.add("COD");
				scans.add("NAM");
			}
			{ 
   				DataSet scansTmp = seg("SCNTMP");
   				scansTmp.add("DAT");
   				scansTmp.add("REF");
   				scansTmp.add("INSTANCE_ID");
				DataSet scansTmp_doc = scansTmp.seg("DOC");
				scansTmp_doc.add("COD");
				scansTmp_doc.add("NAM");
   				scansTmp.add("OWN");
			}    
			// SCN is registered with numberedItm and a DS_Scan instance, unlike SCNTMP, which is
			// an ordinary segment.
			numberedItm("SCN", new DS_Scan());

			{ 
				DataSet risk = seg("RISK");
				{				
					DataSet level = risk.seg("LEVEL");
					level.add("DSC").setHumanName(lng("Risk Level Description"));
					level.add("VAL").setHumanName(lng("Risk Level Value"));
				}
				risk.add("STAGE").setHumanName(lng("Last Applied Stage"));
				risk.add("TOT").setHumanName(lng("Total Criteria Hit on Waybill"));
				risk.add("HIGH_INDICATOR");
				risk.add("MEDIUM_INDICATOR");
				risk.add("LOW_INDICATOR");
				risk.add("FREE_INDICATOR");
			
				risk.add("INF");
				{ 
					DataSet sel = risk.seg("SEL");
					sel.add("HIGH");
					sel.add("MEDIUM");
					sel.add("LOW");
				}
				{
					DataSet risk_tmp = risk.seg("TMP");
					risk_tmp.add("COD");				
					risk_tmp.add("INF");
				}
			}		

			{ 
				// This FRG lives under BOL. The document-level numbered FRG and the TMP.FRG
				// declared further down are separate sets that share the same name.
				DataSet frg = bol.seg("FRG");
				DataSet ind = frg.seg("IND");
				ind.add("COD");
				ind.add("NAM");
				frg.add("VAL");
				frg.add("CUR");
			}
			{ 
				DataSet cus = bol.seg("CUS");
				cus.add("VAL");
				cus.add("CUR");
			}
			{ 
				DataSet tpt = bol.seg("TPT");
				tpt.add("VAL");
				tpt.add("CUR");
			}
			{				
				DataSet ins = bol.seg("INS");				
				ins.add("VAL");
				ins.add("CUR");
			}
			{				
				DataSet sea = bol.seg("SEA");				
				sea.add("NBR");				
				sea.add("MK1");
				sea.add("COD");
				sea.add("NAM");
			}

			{ 
				DataSet inf = bol.seg("INF");
				inf.add("IN1");           
			}	
			{
				DataSet ope = bol.seg("OPE");
				ope.add("PKA");     
				ope.add("WGA");
				{
					DataSet opeTmp = ope.seg("TMP");
					opeTmp.add("PKA");     
					opeTmp.add("WGA");
				}					
				DataSet loc = ope.seg("LOC");
				loc.add("COD");
				loc.add("NAM");
				loc.add("INF");
				{
					DataSet onw = ope.seg("ONW");
					{
						DataSet trs = onw.seg("TRS");
						trs.add("COD");
						trs.add("NAM");
						trs.add("REF");
					}
					{
						DataSet tsh = onw.seg("TSH");
						tsh.add("DIS");
						DataSet tshLoc = tsh.seg("LOC");
						tshLoc.add("COD");
						tshLoc.add("NAM");
					}
					{
						DataSet crr = onw.seg("CAR");
						crr.add("COD");
						crr.add("NAM");
					}
				}
			}

			// ds("BOL").ds("TPT") looks up the segment created by bol.seg("TPT") above, so these
			// lines must stay after that block. seg then creates LOD and UNL under it, and the
			// following ds calls add NAM to those new segments.
			ds("BOL").ds("TPT").seg("LOD").add("COD");
			ds("BOL").ds("TPT").ds("LOD").add("NAM");
			ds("BOL").ds("TPT").seg("UNL").add("COD");
			ds("BOL").ds("TPT").ds("UNL").add("NAM");

			// Extends BOL.GDS from the earlier block with HS6, LOD and UNL, next to its DSC, TYP
			// and SCI.
			ds("BOL").ds("GDS").add("HS6");
			ds("BOL").ds("GDS").add("LOD");
			ds("BOL").ds("GDS").add("UNL");
		
	    	// CTN uses itm while SAD uses numberedItm, and DS_Sad receives this document. The
	    	// document-level FLG, PRV and BLC added after them are distinct from the BOL fields
	    	// with the same names.
	    	itm("CTN", new DS_BolCtn());
    		numberedItm("SAD", new DS_Sad(this));
    		add("FLG");
			tmp("HIS");
			add("PRV");
			add("BLC");
		}
			
		AWClientTranslator.setLocale(this);		
		{
			DataSet temp;
			// TMP.LIN reuses most field names of the BOL segment (MRK.DSC, GDS.DSC, GRS, PCK
			// COD/NAM/NBR, OPE PKA/WGA, CTN) and adds DEP. PCK and OPE are created once with seg
			// and then extended through ds.
			DataSet tmpLine = tmp.seg("LIN");
	        temp = tmpLine.seg("MRK");	
    			temp.add("DSC");      
			temp = tmpLine.seg("GDS");	
    			temp.add("DSC");              

			tmpLine.add("GRS");    			
    			temp = tmpLine.seg("PCK");
            		temp.add("COD");
			tmpLine.ds("PCK").add("NAM");
			tmpLine.ds("PCK").add("NBR");

    			temp = tmpLine.seg("OPE");
            temp.add("PKA");
            tmpLine.ds("OPE").add("WGA");

			tmpLine.add("CTN");	
			tmpLine.add("DEP");
   		}

		// The numbered LIN set and TMP.LIN are both disabled in define_ClientBusinessRule when
		// BOL.SPL holds 1.
		numberedItm("LIN", new DS_BolLine());

		{						
			// ATH is created by the first seg chain; the remaining lines reach it with ds.
			// ATH.CON.COD and ATH.DEC.COD get finders in define_AttachedFinderRule.
			seg("ATH").seg("CON").add("COD");
			ds("ATH").ds("CON").add("NAM");
			ds("ATH").seg("DEC").add("COD");
			ds("ATH").ds("DEC").add("NAM");			
			ds("ATH").add("TYP");
			ds("ATH").seg("TMP").add("DEC");
			ds("ATH").ds("TMP").add("CON");
		}
				
		numberedItm("FRG", new DS_Freight());
		numberedItm("HS6", new DS_Commodity());

		// TMP.FRG is built in two parts around the INTERVENTIONS and CRITERIAS registrations. PMS
		// is created here with seg and extended with TMP_COD further down, so that ds lookup
		// depends on this line.
		DataSet tmpFrg = tmp.seg("FRG");							
			tmpFrg.add("COD");						
			tmpFrg.add("MOT");						
			tmpFrg.add("DSC");						
			tmpFrg.seg("PMS").add("COD");

		numberedItm("INTERVENTIONS", new DS_Interventions());
		numberedItm("CRITERIAS", new DS_Criteria());

		tmpFrg.ds("PMS").add("TMP_COD");					
		tmpFrg.add("VAL");					
		tmpFrg.add("CUR");					
		// TMP.HS6.COD receives a TarTab finder in define_AttachedFinderRule.
		DataSet tmpHS6 = tmp.seg("HS6");
			tmpHS6.add("COD");
			tmpHS6.add("DSC");
			tmpHS6.seg("PCK").add("COD");
			tmpHS6.ds("PCK").add("NBR");
			tmpHS6.add("CTN");

		numberedItm("VEH", new DS_Vehicle());
			
		// TEM.VEH holds vehicle fields. Its BRD.COD and BRD.NAM are linked by a connector rule
		// only when the vehiclePage global property is "Y".
		DataSet tem = seg("TEM");
			DataSet veh = tem.seg("VEH");
				veh.add("CHA");
				veh.seg("ENG").add("NBR");
				veh.ds("ENG").add("CAP");
				veh.add("ODO");
				veh.add("YER");
				veh.add("COL");
				veh.add("CON");
				veh.add("USE");
				veh.add("NEW");
				veh.seg("BRD").add("COD");
				veh.ds("BRD").add("NAM");	

		// Besides the numbered DGL set, TMP.DGL gets COD and NAM. The rules check COD against
		// UN_DAN_GDS_TAB and connect it to NAM.
		numberedItm("DGL", new DS_DanGds());  
			DataSet tmpDGL = tmp.seg("DGL");
				tmpDGL.add("CTN");					
				tmpDGL.add("COD");
				tmpDGL.add("NAM");

		numberedItm("IATA", new DS_BolIata());  
		numberedItm("RATING", new DS_Rating());  
	}

	/**
	 * Registers the document finder defined in F_Bol.finder.
	 */
	public void define_FinderModel() {
		define_Finder(F_Bol.finder);
	}

    /**
     * Called from define_ClientBusinessRule. Each code field gets a finder onto a named source and
     * column, with a localized label, followed by an R_Init_Finder_Historized rule bound to WDE.
     * That covers eleven fields. The twelfth, TMP.IDT, uses R_Init_Finder with no WDE argument.
     * getAttachedFinder must come after setAttachedFinder on the same field.
     */
    public void define_AttachedFinderRule() {
        ds("BOL").ds("EXP").de("COD").setAttachedFinder("Cmp","code",lng("Company"));
        ds("BOL").ds("EXP").de("COD").getAttachedFinder().addRule( 
            new R_Init_Finder_Historized(de("WDE")));
        ds("BOL").ds("CON").de("COD").setAttachedFinder("Cmp", "code", lng("Company"));
        ds("BOL").ds("CON").de("COD").getAttachedFinder().addRule( 
            new R_Init_Finder_Historized(de("WDE")));                                                                         
		ds("BOL").ds("NOT").de("COD").setAttachedFinder("Cmp","code",lng("Company"));
        ds("BOL").ds("NOT").de("COD").getAttachedFinder().addRule( 
            new R_Init_Finder_Historized(de("WDE")));   
		ds("ATH").ds("CON").de("COD").setAttachedFinder("Cmp", "code", lng("Company"));
        ds("ATH").ds("CON").de("COD").getAttachedFinder().addRule( 
            new R_Init_Finder_Historized(de("WDE")));    
        ds("ATH").ds("DEC").de("COD").setAttachedFinder("Declarant", "DeclarantCode", lng("Declarant"));
        ds("ATH").ds("DEC").de("COD").getAttachedFinder().addRule( 
            new R_Init_Finder_Historized(de("WDE")));                                                                        

        ds("GEN").ds("SHI").de("COD").setAttachedFinder("Cmp","code",lng("Company"));
        ds("GEN").ds("SHI").de("COD").getAttachedFinder().addRule( 
            new R_Init_Finder_Historized(de("WDE"))); 

        // The HS6 code finder sits on TMP.HS6, not on BOL.GDS.HS6.
        ds("TMP").ds("HS6").de("COD").setAttachedFinder("TarTab", "TARTABcode", 
            lng("Harmonized system code"));
        ds("TMP").ds("HS6").de("COD").getAttachedFinder().addRule(
            new R_Init_Finder_Historized(de("WDE")));

        // Both the BOL LOD/UNL and the BOL.TPT LOD/UNL codes search the same source and column,
        // each with its own rule instance.
        ds("BOL").ds("UNL").de("COD").setAttachedFinder("AsyRefUNLOCTABView", "loccode", 
            lng("Location code"));
        ds("BOL").ds("UNL").de("COD").getAttachedFinder().addRule(
            new R_Init_Finder_Historized(de("WDE")));

        ds("BOL").ds("LOD").de("COD").setAttachedFinder("AsyRefUNLOCTABView", "loccode",
            lng("Location code"));
        ds("BOL").ds("LOD").de("COD").getAttachedFinder().addRule(
            new R_Init_Finder_Historized(de("WDE")));

        ds("BOL").ds("TPT").ds("LOD").de("COD").setAttachedFinder("AsyRefUNLOCTABView", "loccode",
            lng("Location code"));
        ds("BOL").ds("TPT").ds("LOD").de("COD").getAttachedFinder().addRule(
            new R_Init_Finder_Historized(de("WDE")));

        ds("BOL").ds("TPT").ds("UNL").de("COD").setAttachedFinder("AsyRefUNLOCTABView", "loccode",
            lng("Location code"));
        ds("BOL").ds("TPT").ds("UNL").de("COD").getAttachedFinder().addRule(
            new R_Init_Finder_Historized(de("WDE")));

        //add attached finder on "Reference" field for ctn
        ds("TMP").de("IDT").setAttachedFinder("Ctn","Reference",lng("Container"));
        ds("TMP").de("IDT").getAttachedFinder().addRule(
			new R_Init_Finder());
	}

	/**
	 * Left empty, as is define_CrossImplHTModel below. Filtered reference data is reached through
	 * ref(table, columnName, values) instead.
	 */
	public void define_ReferenceModel() {
	}

	public void define_CrossImplHTModel() {
	}

	/**
	 * Runs in this order: date rules on WDE, attached finders, a DOCUMENT_INIT rule, connector
	 * rules, configuration rules, reference checks and document-level verify rules. Each connector
	 * is built from a table name, a key column that matches the code field, and parallel arrays in
	 * which targets[i] is paired with targetsName[i].
	 */
	public void define_ClientBusinessRule() {
		//HT redemption feature based on data column dependency
		setDateRules(de("WDE"), new DataField());
		
		// Attach finders
		define_AttachedFinderRule(); 

		addRule(new R_Init_Document(), KernelEventConstants.DOCUMENT_INIT);

		// "Y".equals accepts a null property without throwing; any value other than exactly "Y"
		// skips the vehicle brand rules. This check uses getGlobalProperty, while the other
		// switches use getProperty.
		if ("Y".equals(GlobalConfigUtilities.getGlobalProperty("Client.un.asybrk.asysad.vehiclePage")) ) {
			de("WDE").addRule(KR_HTSetDateFactory.getSetDateRule(this,"UN_VEH_BRA",new DataField()),KernelEventConstants.DATA_VERIFY);
            Rule rule = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_VEH_BRA", 0, "BRA_COD"
                ,ds("TEM").ds("VEH").ds("BRD").de("NAM"), "BRA_NAM");
            ds("TEM").ds("VEH").ds("BRD").de("COD").addRule(rule, KernelEventConstants.DATA_VERIFY);
        }

		// The rule variable declared inside the if block is out of scope here, so this declares a
		// fresh one. It is reassigned for the nationality rule below.
		Data [] targets = {ds("BOL").ds("OPE").ds("ONW").ds("CAR").de("NAM")};
		String [] targetsName = {"CAR_NAM"};
		Rule rule = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CAR_TAB",0,"CAR_COD", targets, targetsName);
		ds("BOL").ds("OPE").ds("ONW").ds("CAR").de("COD").addRule(rule, KernelEventConstants.DATA_VERIFY);

        Data [] targets2 = {ds("GEN").ds("TPT").ds("NAT").de("NAM")};
		String [] targetsName2 = {"CTY_DSC"};
		rule = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CTY_TAB",0,"CTY_COD", targets2, targetsName2);
		ds("GEN").ds("TPT").ds("NAT").de("COD").addRule(rule, KernelEventConstants.DATA_VERIFY);
		
		Data [] targets1 = {ds("BOL").ds("TYP").de("NAM")};
		String [] targets1Name = {"TRD_DSC"};
		Rule ruleTarget1 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_TRD_TAB",0,"TRD_COD", targets1, targets1Name);
		ds("BOL").ds("TYP").de("COD").addRule(ruleTarget1, KernelEventConstants.DATA_VERIFY);

		Data [] targets4 = {ds("BOL").ds("OPE").ds("LOC").de("NAM")};
		String [] targets4Name = {"SHD_NAM"};
		Rule ruleTarget4 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_SHD_TAB",0,"SHD_COD", targets4, targets4Name);
		ds("BOL").ds("OPE").ds("LOC").de("COD").addRule(ruleTarget4, KernelEventConstants.DATA_VERIFY);

		Data [] targets3 = {ds("BOL").ds("SEA").de("NAM")};
		String [] targets3Name = {"SEA_DSC"};
		Rule ruleTarget3 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_SEA_TAB",0,"SEA_COD", targets3, targets3Name);
		ds("BOL").ds("SEA").de("COD").addRule(ruleTarget3, KernelEventConstants.DATA_VERIFY);

		Data [] targets6 = {ds("BOL").ds("PCK").de("NAM")};
		String [] targets6Name = {"PKG_DSC"};
		Rule ruleTarget6 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_PKG_TAB",0,"PKG_COD", targets6, targets6Name);
		ds("BOL").ds("PCK").de("COD").addRule(ruleTarget6, KernelEventConstants.DATA_VERIFY);

		Data [] targets12 = {ds("GEN").ds("TPT").ds("MOT").de("NAM")};
		String [] targets12Name = {"MOT_DSC"};
		Rule ruleTarget12 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_MOT_TAB",0,"MOT_COD", targets12, targets12Name);
		ds("GEN").ds("TPT").ds("MOT").de("COD").addRule(ruleTarget12, KernelEventConstants.DATA_VERIFY);		
                           
		Data [] targets7 = {ds("BOL").ds("LOD").de("NAM")};
		String [] targets7Name = {"LOC_DSC"};
		Rule ruleTarget7 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_LOC_TAB",0,"LOC_COD", targets7, targets7Name);
		ds("BOL").ds("LOD").de("COD").addRule(ruleTarget7, KernelEventConstants.DATA_VERIFY);	

		// LOD and UNL both read UN_LOC_TAB into LOC_DSC, but each code field gets its own rule
		// instance.
		Data [] targets8 = {ds("BOL").ds("UNL").de("NAM")};
		String [] targets8Name = {"LOC_DSC"};
		Rule ruleTarget8 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_LOC_TAB",0,"LOC_COD", targets8, targets8Name);
		ds("BOL").ds("UNL").de("COD").addRule(ruleTarget8, KernelEventConstants.DATA_VERIFY);	

        
		// Uses the overload that takes a single target field and column name instead of arrays.
		ds("BOL").ds("TPT").ds("LOD").de("COD").addRule( 
		    KR_HTConnectorFactory.getHTConnectorRule(this, "UN_LOC_TAB", 0, 
		        "LOC_COD", ds("BOL").ds("TPT").ds("LOD").de("NAM"), "LOC_DSC"), KernelEventConstants.DATA_VERIFY);

		ds("BOL").ds("TPT").ds("UNL").de("COD").addRule(
		    KR_HTConnectorFactory.getHTConnectorRule(this, "UN_LOC_TAB", 0, 
		        "LOC_COD", ds("BOL").ds("TPT").ds("UNL").de("NAM"), "LOC_DSC"), KernelEventConstants.DATA_VERIFY);

		Data [] targets9 = {ds("BOL").ds("OPE").ds("ONW").ds("TSH").ds("LOC").de("NAM")};
		String [] targets9Name = {"LOC_DSC"};
		Rule ruleTarget9 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_LOC_TAB",0,"LOC_COD", targets9, targets9Name);
		ds("BOL").ds("OPE").ds("ONW").ds("TSH").ds("LOC").de("COD").addRule(ruleTarget9, KernelEventConstants.DATA_VERIFY);		
	
		Data [] targets10 = {ds("IDE").ds("CUO").de("NAM")};
		String [] targets10Name = {"CUO_NAM"};
		Rule ruleTarget10 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CUO_TAB",0,"CUO_COD", targets10, targets10Name);
		ds("IDE").ds("CUO").de("COD").addRule(ruleTarget10, KernelEventConstants.DATA_VERIFY);		

		// The onward TRS code is resolved against the same table and columns as IDE.CUO.
		Data [] targets11 = {ds("BOL").ds("OPE").ds("ONW").ds("TRS").de("NAM")};
		String [] targets11Name = {"CUO_NAM"};
		Rule ruleTarget11 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_CUO_TAB",0,"CUO_COD", targets11, targets11Name);
		ds("BOL").ds("OPE").ds("ONW").ds("TRS").de("COD").addRule(ruleTarget11, KernelEventConstants.DATA_VERIFY);		

		Data [] targets17 = {ds("BOL").ds("GDS").ds("SCI").de("DSC")};
		String [] targets17Name = {"SCI_DSC"};
		Rule ruleTarget17 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_SCI_TAB",0,"SCI_COD", targets17, targets17Name);
		ds("BOL").ds("GDS").ds("SCI").de("COD").addRule(ruleTarget17, KernelEventConstants.DATA_VERIFY);		

		// Carrier name and address are handled by R_CarrierNameAndAddress and not by a connector
		// rule.
		ds("GEN").ds("CAR").de("COD").addRule(new R_CarrierNameAndAddress(), KernelEventConstants.DATA_VERIFY);

		//============ Configuration rules 
			define_Configuration_Rules();
		//============  	
		
		ds("BOL").ds("TYP").de("COD").addRule(new R_BolType(), KernelEventConstants.DATA_VERIFY);
		// R_BolType is attached to both TYP.COD and SUB, so a change to either field triggers it;
		// each field gets a separate instance.
		ds("BOL").de("SUB").addRule(new R_BolType(), KernelEventConstants.DATA_VERIFY);

		//Check bol nature
		ds("BOL").de("NAT").addRule(
		    new R_ReferenceSimple(ds("BOL").de("NAT"), "NAT_COD", htModel("UN_NAT_TAB", 0), 
		        lng("Unknown nature"), de("WDE")), KernelEventConstants.DATA_VERIFY);
		// Check departure and destination places
		ds("BOL").ds("LOD").de("COD").addRule(new R_DepDestPlace(), KernelEventConstants.DATA_VERIFY); 
		ds("BOL").ds("UNL").de("COD").addRule(new R_DepDestPlace(), KernelEventConstants.DATA_VERIFY); 
		ds("BOL").ds("OPE").ds("LOC").de("COD").addRule(new R_LocationCode(), KernelEventConstants.DATA_VERIFY);

		ds("BOL").de("NAT").addRule(new R_ChkManExportation(), KernelEventConstants.DATA_VERIFY);
		
        //Check container type
		ds("TMP").addRule(
		    new R_ReferenceSimple(ds("TMP").de("TYP"), "CTN_TYP", htModel("UN_CTN_TAB", 0), 
		        lng("Unknown container type"), de("WDE")), KernelEventConstants.DATA_VERIFY);
		//Check fullness
		ds("TMP").addRule(
            new R_ReferenceSimple(ds("TMP").de("FUL"), "IND_COD", htModel("UN_IND_TAB", 0), 
                lng("Unknown full/empty indicator"), de("WDE")), KernelEventConstants.DATA_VERIFY);

		//Check sealing party
		ds("TMP").addRule(
            new R_ReferenceSimple(ds("TMP").de("PTY"), "SEA_COD", htModel("UN_SEA_TAB", 0), 
                lng("Unknown sealing party code"), de("WDE")), KernelEventConstants.DATA_VERIFY);

		//Check container liner
		ds("TMP").addRule(
			new R_ReferenceSimple(ds("TMP").de("CTNL"), "LINER_COD", htModel("UN_CTN_LIN_TAB", 0), 
			lng("Unknown Container liner"), de("WDE")), KernelEventConstants.DATA_VERIFY);
     
        ds("TMP").addRule(
			new R_ReferenceSimple(ds("TMP").ds("DGL").de("COD"), "DAN_COD", htModel("UN_DAN_GDS_TAB", 0), 
			lng("Unknown Dangerous goods code"), de("WDE")), KernelEventConstants.DATA_VERIFY);


		Data [] targets13 = {ds("TMP").ds("DGL").de("NAM")};
		String [] targets13Name = {"DAN_NAM"};
		Rule ruleTarget13 = KR_HTConnectorFactory.getHTConnectorRule(this, "UN_DAN_GDS_TAB",0,"DAN_COD", targets13, targets13Name);
		ds("TMP").ds("DGL").de("COD").addRule(ruleTarget13, KernelEventConstants.DATA_VERIFY);
		

		//container combo box
		addRule(new R_CtnComboBox(), 3031);
		addRule(new R_CtnComboBox(), KernelEventConstants.DOCUMENT_VERIFY);
		
		// Evaluated once, when the rules are defined. If SPL changes later, this block does not
		// run again, and the LIN sets stay as they were.
		if (ds("BOL").de("SPL").getInt(0) == 1) {
			ds("LIN").setEnabled(false);
			ds("TMP").ds("LIN").setEnabled(false);
		}			

        // The freight item check is added only when the property is exactly "Y", under event 2014
        // and under DOCUMENT_VERIFY.
        if ("Y".equals(GlobalConfigUtilities.getProperty("Client.un.asyman.Bol.freightCode.enable")))	{
            addRule(new R_ChkFreightItm(), 2014);
            addRule(new R_ChkFreightItm(), KernelEventConstants.DOCUMENT_VERIFY);
		}
		
        ds("TMP").addRule(
			new R_ReferenceSimple(ds("TMP").de("TMP_CTND"), "DISPOSITION_COD", htModel("UN_CTN_DIS_TAB", 0), 
			lng("Unknown Container disposition"), de("WDE")), KernelEventConstants.DATA_VERIFY);

        // R_SciDocuments is attached to the SCI code only when the ExpressCourier property is "Y".
        if ("Y".equals(GlobalConfigUtilities.getProperty("Client.AW.ManStd.ExpressCourier"))) {
			ds("BOL").ds("GDS").ds("SCI").de("COD").addRule(new R_SciDocuments(), KernelEventConstants.DATA_VERIFY);		
        }

        // One of up to three DOCUMENT_VERIFY rules added here, alongside R_CtnComboBox and the
        // optional R_ChkFreightItm.
        addRule(new R_DocumentVerify(), KernelEventConstants.DOCUMENT_VERIFY);        
        
        // Creates T1.BOL.FLG at rule-definition time, since it is not part of define_DataModel,
        // and sets its content to false.
        seg("T1").seg("BOL").add("FLG").tryToSetContent(false);
	}


	/**
	 * Marks twelve fields as mandatory. LIN becomes mandatory only when autoLineNumbering is not
	 * "Y", so a missing property also makes it mandatory. applyConfig runs with the same arguments
	 * both before and after the LIN rule is added, and both calls are skipped for the "View"
	 * operation.
	 */
	public void define_Configuration_Rules() {
        define_MandatoryFields(new DataField[] {
            ds("IDE").ds("CUO").de("COD"), 
            ds("IDE").de("VOY"), 
            ds("IDE").de("DAT"), 
            ds("IDE").de("REF"), 
            ds("BOL").ds("TYP").de("COD"), 
            ds("BOL").de("NAT"), 
			ds("BOL").de("CTN"), 
			ds("BOL").ds("PCK").de("COD"),
            ds("BOL").ds("MRK").de("DSC"), 
            ds("BOL").ds("PCK").de("NBR"), 
            ds("BOL").de("GRS")  ,
            ds("BOL").ds("GDS").de("DSC")
        });

		// The comparison is exact and case-sensitive, so only the operation named "View" skips
		// configuration.
		if (!getStartedOperation().getName().equals("View")) {
			GlobalConfigUtilities.applyConfig(GlobalConfigUtilities.getProperties(this), this);		
		}
		
		if(!"Y".equals(GlobalConfigUtilities.getProperty("Client.un.asyman.Bol.autoLineNumbering")))
            ds("BOL").de("LIN").addRule(KR_DataMandatory.sharedInstance(), KernelEventConstants.DATA_VERIFY);

		if (!getStartedOperation().getName().equals("View")) {
			GlobalConfigUtilities.applyConfig(GlobalConfigUtilities.getProperties(this), this);		
		}	
		
    }

	/**
	 * Returns the reference model for table. When values is null the model comes back unfiltered.
	 * Otherwise every record whose columnName content equals one of values is kept. A record with no
	 * content in columnName matches none.
	 */
	public DefaultReferenceModel ref(String table, String columnName, final String[] values) {
		// Example: for values {"A","B"} and records whose column holds "A", "C", "B", the first
		// and third records are kept in their original order. The break stops a record from being
		// added twice when values repeats an entry. An empty values array keeps no record.
		DefaultReferenceModel rm = ref(table);
		if (values != null) {
			final ReferenceObject ro = rm.getReferenceObject();
			Vector new_values = new Vector();
			Enumeration enume = ro.getRecords();
			while (enume.hasMoreElements()) {
				DataSet ds = (DataSet) enume.nextElement();				
				Object content = ds.de(columnName).getContent();
				// check if this ds contains some value from values array
				for (int i = 0; i < values.length; i++) {
					if (values[i].equals(content)) {
						new_values.add(ds);
						break;
					}
				}
			}
			// The filtered object keeps the original reference id, and getColumns delegates to the
			// original, so callers still see the full column list.
			final ReferenceObject new_ro = new ReferenceObject(ro.getReferenceId(), new_values) {
				@Override
				public Enumeration getColumns() {
					return ro.getColumns();
				}
			};
			rm = new DefaultReferenceModel(new_ro, null);
			return rm;
		}
		return rm;
	}


	/**
	 * The source's keys come from its "keys" sub-set, or from the source itself when that lookup
	 * gives null; the target is handled the same way. The instance id and fifteen container fields
	 * are then copied. A null source writes null into every one of them, clearing the target. The
	 * target must not be null.
	 */
	public static void fillCtn(DataSet from, DataSet to) {
		DataSet from_keys = (from != null) ? from.ds("keys") : null;
		if (from_keys == null && from != null)
			from_keys = from;
		DataSet to_keys = to.ds("keys");
		if (to_keys == null)
			to_keys = to;

		// fill key
		to_keys.ds("CTN").de("INSTANCE_ID").tryToSetContent(from != null ? from_keys.ds("CTN").de("INSTANCE_ID").getContent() : null);
			
		to.de("NBR").tryToSetContent(from != null ? from.de("NBR").getContent() : null);
		to.de("TYP").tryToSetContent(from != null ? from.de("TYP").getContent() : null);
		to.de("SEA").tryToSetContent(from != null ? from.de("SEA").getContent() : null);
		to.de("FUL").tryToSetContent(from != null ? from.de("FUL").getContent() : null);
		to.de("MK1").tryToSetContent(from != null ? from.de("MK1").getContent() : null);
		to.de("MK2").tryToSetContent(from != null ? from.de("MK2").getContent() : null);
		to.de("PTY").tryToSetContent(from != null ? from.de("PTY").getContent() : null);
		to.de("IDT").tryToSetContent(from != null ? from.de("IDT").getContent() : null);
		to.de("EWG").tryToSetContent(from != null ? from.de("EWG").getContent() : null);
		to.de("GWG").tryToSetContent(from != null ? from.de("GWG").getContent() : null);
		to.de("MIN").tryToSetContent(from != null ? from.de("MIN").getContent() : null);
		to.de("MAX").tryToSetContent(from != null ? from.de("MAX").getContent() : null);
		to.de("HUM").tryToSetContent(from != null ? from.de("HUM").getContent() : null);
		to.de("DAN").tryToSetContent(from != null ? from.de("DAN").getContent() : null);
		to.de("DSC").tryToSetContent(from != null ? from.de("DSC").getContent() : null);
	}
		
	/**
	 * Returns a new array on every call, so a caller may change it without affecting other
	 * callers. getPCIndicatorCombo works the same way.
	 */
	public String[] getFastLinerCombo() {
		return new String[]{"", "F", "L"};
	}
		
	public String[] getPCIndicatorCombo() {
		return new String[]{"", "COL", "PRE"};
	}

	/**
	 * Copies the four fields declared in TMP.SAD (CUO, DAT, SER, NBR). A null source clears all
	 * four in the target.
	 */
	public static void fillSad(DataSet from, DataSet to) {
		to.de("CUO").tryToSetContent(from != null ? from.de("CUO").getContent() : null);
		to.de("DAT").tryToSetContent(from != null ? from.de("DAT").getContent() : null);
		to.de("SER").tryToSetContent(from != null ? from.de("SER").getContent() : null);
		to.de("NBR").tryToSetContent(from != null ? from.de("NBR").getContent() : null);
	}
	
	
	/**
	 * Builds a localized message from the "un.asyman" bundle. It supplies every human name and
	 * finder label in this class.
	 */
	private static String lng(String s) {
		return IntlObj.createMessage("un.asyman", s);
	} 
	
}
