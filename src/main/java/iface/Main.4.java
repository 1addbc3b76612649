package iface;
import java.util.ArrayList;

public class Main{

	/**
	 * There are seven values, in the index order of PerkClass.specialReq (0 Strength ... 6 Luck).
	 */
	private int[] charSpecial = {5,5,5,5,5,5,5};	//player SPECIAL values

	/**
	 * This is an inner class, so it reads charSpecial from the enclosing Main instance, and every
	 * PerkClass it creates is tied to that same instance.
	 */
	class CharacterStat {

		/*
		 * This class is ugly-packed list of many other lists that hold important informations about the character.
		 */

		public int[] specialValueFromDrugs = new int[7];

		/**
		 * There are 18 names, indexed in step with skillReq, skillReqMax and skillAlter. listPerks
		 * indexes this array by skillReq positions, so all of them must keep the same length and
		 * order. Index 4 is a placeholder and no entry here uses it.
		 */
		public String[] skillName = {"Small guns","Big guns","Energy weapons","Close Combat","UNAVAILABLE","Throwing","First aid","Doctor","Sneak","Lockpick","Steal","Traps","Science","Repair","Speech","Barter","Gambling","Outdoorsman"};

		// effect values of the character's traits, indexed by trait
		public int[] traitsEffects = new int[17];

		public ArrayList<PerkClass> perkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> supportPerkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> implantList = new ArrayList<PerkClass>();

		/**
		 * Each block adds one entry and then edits it through get(supportCnt), so supportCnt must
		 * equal the index of the entry just added. This holds only if supportPerkList is empty
		 * when the method is called. Otherwise get(supportCnt) reaches entries that were added
		 * earlier.
		 */
		public void createSupportPerkList(){
	    	int supportCnt = 0;

			supportPerkList.add(new PerkClass("Strong Back"));
			supportPerkList.get(supportCnt).levelReq = 6;
			supportPerkList.get(supportCnt).specialReq[2] = 6;
			// Pack Rat below also writes statAlter[8], so both perks change the same derived stat.
			supportPerkList.get(supportCnt).statAlter[8] = 22;
			supportCnt++;

			supportPerkList.add(new PerkClass("Pack Rat"));
			supportPerkList.get(supportCnt).levelReq = 6;
			// Computed once, when the list is built, from the enclosing Main's charSpecial[0]
			// minus the drug bonus, so only base Strength counts. Later changes to either array do
			// not update it. The cast to int covers floor(...)+20.0, and the /3 after it is
			// integer division. Example: Strength 5, no drugs, traitsEffects[3]=0: 25+5*25=150;
			// 150/2.2=68.18; floor 68; +20=88; 88/3=29. With traitsEffects[3]=1 the factor drops
			// to 15: 25+75=100; floor(45.45)=45; +20=65; 65/3=21.
			supportPerkList.get(supportCnt).statAlter[8] = (int)(Math.floor((25+(charSpecial[0]-specialValueFromDrugs[0])*(25-10*traitsEffects[3]))/2.2)+20.0)/3;
			supportCnt++;

			supportPerkList.add(new PerkClass("Boneyard Guard +10%sg"));
			supportPerkList.get(supportCnt).levelReq = 0;
			// Caps at 91 are set on skills 0-3 and 5, every combat skill in skillName, with the
			// placeholder at 4 skipped. The other Boneyard Guard entries repeat these caps and
			// differ only in which skillAlter index gets +10.
			supportPerkList.get(supportCnt).skillReqMax[0] = 91;
			supportPerkList.get(supportCnt).skillReqMax[1] = 91;
			supportPerkList.get(supportCnt).skillReqMax[2] = 91;
			supportPerkList.get(supportCnt).skillReqMax[3] = 91;
			supportPerkList.get(supportCnt).skillReqMax[5] = 91;
			supportPerkList.get(supportCnt).skillAlter[0] = 10;
			supportCnt++;

			supportPerkList.add(new PerkClass("Boneyard Guard +10%bg"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReqMax[0] = 91;
			supportPerkList.get(supportCnt).skillReqMax[1] = 91;
			supportPerkList.get(supportCnt).skillReqMax[2] = 91;
			supportPerkList.get(supportCnt).skillReqMax[3] = 91;
			supportPerkList.get(supportCnt).skillReqMax[5] = 91;
			supportPerkList.get(supportCnt).skillAlter[1] = 10;
			supportCnt++;

			supportPerkList.add(new PerkClass("Boneyard Guard +10%ew"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReqMax[0] = 91;
			supportPerkList.get(supportCnt).skillReqMax[1] = 91;
			supportPerkList.get(supportCnt).skillReqMax[2] = 91;
			supportPerkList.get(supportCnt).skillReqMax[3] = 91;
			supportPerkList.get(supportCnt).skillReqMax[5] = 91;
			supportPerkList.get(supportCnt).skillAlter[2] = 10;
			supportCnt++;

			supportPerkList.add(new PerkClass("Boneyard Guard +10%melee"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReqMax[0] = 91;
			supportPerkList.get(supportCnt).skillReqMax[1] = 91;
			supportPerkList.get(supportCnt).skillReqMax[2] = 91;
			supportPerkList.get(supportCnt).skillReqMax[3] = 91;
			supportPerkList.get(supportCnt).skillReqMax[5] = 91;
			supportPerkList.get(supportCnt).skillAlter[3] = 10;
			supportCnt++;

			supportPerkList.add(new PerkClass("Boneyard Guard +10%throw"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReqMax[0] = 91;
			supportPerkList.get(supportCnt).skillReqMax[1] = 91;
			supportPerkList.get(supportCnt).skillReqMax[2] = 91;
			supportPerkList.get(supportCnt).skillReqMax[3] = 91;
			supportPerkList.get(supportCnt).skillReqMax[5] = 91;
			supportPerkList.get(supportCnt).skillAlter[5] = 10;
			supportCnt++;

			supportPerkList.add(new PerkClass("Thief"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[10] = 100;
			supportCnt++;

			supportPerkList.add(new PerkClass("Swift Learner"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[4] = 6;
			supportPerkList.get(supportCnt).skillReq[12] = 50;
			supportCnt++;

			supportPerkList.add(new PerkClass("Scout"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[17] = 150;
			supportCnt++;

			supportPerkList.add(new PerkClass("Faster Healing"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[4] = 6;
			supportPerkList.get(supportCnt).skillReq[7] = 75;
			supportPerkList.get(supportCnt).statAlter[14] = 5;
			supportCnt++;

			supportPerkList.add(new PerkClass("Cautious Nature"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[1] = 6;
			supportPerkList.get(supportCnt).skillReq[17] = 100;
			supportCnt++;

			supportPerkList.add(new PerkClass("Awareness"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[1] = 6;
			supportPerkList.get(supportCnt).skillReq[3] = 100;
			supportCnt++;

			supportPerkList.add(new PerkClass("Snakeater"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[2] = 6;
			supportPerkList.get(supportCnt).skillReq[17] = 75;
			supportPerkList.get(supportCnt).statAlter[12] = 30;
			supportPerkList.get(supportCnt).statAlter[13] = 20;
			supportCnt++;

			supportPerkList.add(new PerkClass("Ranger"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[17] = 100;
			supportCnt++;

			supportPerkList.add(new PerkClass("Rad Resistance"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[4] = 7;
			supportPerkList.get(supportCnt).skillReq[7] = 100;
			supportPerkList.get(supportCnt).statAlter[12] = 20;
			supportPerkList.get(supportCnt).statAlter[13] = 30;
			supportCnt++;

			supportPerkList.add(new PerkClass("Panthfinder"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[17] = 150;
			supportCnt++;

			supportPerkList.add(new PerkClass("Negotiator"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[15] = 125;
			supportCnt++;

			supportPerkList.add(new PerkClass("Magnetic Personality"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[14] = 100;
			supportPerkList.get(supportCnt).statAlter[3] = 50;
			supportCnt++;

			supportPerkList.add(new PerkClass("Harmless"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[3] = 6;
			supportPerkList.get(supportCnt).skillReq[10] = 125;
			supportCnt++;

			supportPerkList.add(new PerkClass("Educated"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[4] = 8;
			supportPerkList.get(supportCnt).skillReq[12] = 100;
			supportPerkList.get(supportCnt).statAlter[2] = 2;
			supportCnt++;

			supportPerkList.add(new PerkClass("Speaker"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[14] = 125;
			supportCnt++;

			supportPerkList.add(new PerkClass("Sex Appeal"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[14] = 75;
			supportCnt++;

			supportPerkList.add(new PerkClass("Light Step"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[11] = 50;
			supportCnt++;

			supportPerkList.add(new PerkClass("Explorer"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[17] = 150;
			supportCnt++;

			supportPerkList.add(new PerkClass("Gecko Skinning"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[17] = 50;
			supportCnt++;

			supportPerkList.add(new PerkClass("Demolition Expert"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[11] = 125;
			supportCnt++;

			supportPerkList.add(new PerkClass("Mr. Fixit"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[13] = 120;
			supportCnt++;

			supportPerkList.add(new PerkClass("Master Thief"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[10] = 125;
			supportCnt++;

			supportPerkList.add(new PerkClass("Pickpocket"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[10] = 125;
			supportCnt++;

			supportPerkList.add(new PerkClass("Dismantler"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[12] = 120;
			supportCnt++;

			supportPerkList.add(new PerkClass("Best of a Bad Lot"));
			supportPerkList.get(supportCnt).levelReq = 99999;
			supportPerkList.get(supportCnt).skillReq[13] = 75;
			supportCnt++;

			supportPerkList.add(new PerkClass("Stealth Girl"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[8] = 100;
			supportCnt++;

			supportPerkList.add(new PerkClass("Treasure Hunter"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).skillReq[9] = 125;
			supportCnt++;

			supportPerkList.add(new PerkClass("Dead Man Walking"));
			supportPerkList.get(supportCnt).levelReq = 0;
			supportPerkList.get(supportCnt).specialReq[4] = 5;
			supportPerkList.get(supportCnt).skillReq[7] = 50;
			supportCnt++;
	    }

		/**
		 * Same add-then-edit pattern as createSupportPerkList. implantCnt stays correct only while
		 * implantList starts empty.
		 */
		public void createImplantList(){
			int implantCnt = 0;

			implantList.add(new PerkClass("SPECIAL +1 STR"));
			implantList.get(implantCnt).levelReq = 30;
			// The attribute must be at most 9, so the +1 below can reach at most 10, the default
			// cap in specialMaxReq.
			implantList.get(implantCnt).specialMaxReq[0] = 9;
			implantList.get(implantCnt).specialAlter[0] = 1;
			implantCnt++;

			implantList.add(new PerkClass("SPECIAL +1 PE"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).specialMaxReq[1] = 9;
			implantList.get(implantCnt).specialAlter[1] = 1;
			implantCnt++;

			implantList.add(new PerkClass("SPECIAL +1 END"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).specialMaxReq[2] = 9;
			implantList.get(implantCnt).specialAlter[2] = 1;
			implantCnt++;

			implantList.add(new PerkClass("SPECIAL +1 CHA"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).specialMaxReq[3] = 9;
			implantList.get(implantCnt).specialAlter[3] = 1;
			implantCnt++;

			implantList.add(new PerkClass("SPECIAL +1 INT"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).specialMaxReq[4] = 9;
			implantList.get(implantCnt).specialAlter[4] = 1;
			implantCnt++;

			implantList.add(new PerkClass("SPECIAL +1 AG"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).specialMaxReq[5] = 9;
			implantList.get(implantCnt).specialAlter[5] = 1;
			implantCnt++;

			implantList.add(new PerkClass("SPECIAL +1 LK"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).specialMaxReq[6] = 9;
			implantList.get(implantCnt).specialAlter[6] = 1;
			implantCnt++;


			// HP implant 1 and HP implant 2 give the same +20 to statAlter[0] and differ only in
			// levelReq.
			implantList.add(new PerkClass("HP implant 1"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).statAlter[0] = 20;
			implantCnt++;

			implantList.add(new PerkClass("HP implant 2"));
			implantList.get(implantCnt).levelReq = 40;
			implantList.get(implantCnt).statAlter[0] = 20;
			implantCnt++;


			implantList.add(new PerkClass("10x Small Guns Book"));
			implantList.get(implantCnt).levelReq = 1;
			implantList.get(implantCnt).skillAlter[0] = 60;
			implantCnt++;

			implantList.add(new PerkClass("10x First Aid Book"));
			implantList.get(implantCnt).levelReq = 1;
			implantList.get(implantCnt).skillAlter[6] = 60;
			implantCnt++;

			implantList.add(new PerkClass("10x Science Book"));
			implantList.get(implantCnt).levelReq = 1;
			implantList.get(implantCnt).skillAlter[12] = 60;
			implantCnt++;

			implantList.add(new PerkClass("10x Repair Book"));
			implantList.get(implantCnt).levelReq = 1;
			implantList.get(implantCnt).skillAlter[13] = 60;
			implantCnt++;

			implantList.add(new PerkClass("10x Outdoorsman Book"));
			implantList.get(implantCnt).levelReq = 1;
			implantList.get(implantCnt).skillAlter[17] = 60;
			implantCnt++;

			implantList.add(new PerkClass("10x Barter Book"));
			implantList.get(implantCnt).levelReq = 1;
			implantList.get(implantCnt).skillAlter[15] = 60;
			implantCnt++;

		}

		public void listPerks() {

			// For each perk this prints the name and levelReq, then only the skill and SPECIAL
			// requirements that are above 0. A 0 requirement is left out of the output.
			for (int i = 0; i < perkList.size(); i++) {
				String tmp = "";
				System.out.println(perkList.get(i).name);
				System.out.println(Integer.toString(perkList.get(i).levelReq));
				tmp = "";
				for (int j = 0; j < perkList.get(i).skillReq.length; j++) {
					if (perkList.get(i).skillReq[j] > 0) {
						tmp += "\t" + skillName[j] + " " + Integer.toString(perkList.get(i).skillReq[j]) +"\n";
					}
				}
				System.out.print(tmp);
				tmp = "";
				for (int j = 0; j < perkList.get(i).specialReq.length; j++) {
					if (perkList.get(i).specialReq[j] > 0) {
						// panelSpecialStats is read only for positive requirements, by index 0-6.
						// It must hold entries in the order shown in the specialReq table.
						tmp += "\t" + panelSpecialStats[j].labelStatLetter.getText() + " " + Integer.toString(perkList.get(i).specialReq[j]) + "\n";
					}
				}
				System.out.print(tmp);
			}
		}
	}

	class PerkClass {

		/**
		 * Master (inner) class for all perks availabilities etc purposes (like skill boost perk and similar).
		 */

		public String name;

		/*
		 * specialReq[] table is equal to:
		 * 0 - Strength
		 * 1 - Perception
		 * 2 - Endurance
		 * 3 - Charisma
		 * 4 - Intelligence
		 * 5 - Agility
		 * 6 - Luck
		 */
		public int[] specialReq = new int[7]; 		//this will hold values of required attributes for given perk

		/**
		 * Unlike the other arrays, this one defaults to 10 instead of 0. An entry that sets no cap
		 * therefore allows every attribute up to 10.
		 */
		public int[] specialMaxReq = {10,10,10,10,10,10,10}; 		//this will hold maximum allowed values of attributes for given perk

		public int[] skillReq = new int[18];		//this will hold values of required skills for given perk
		/**
		 * This defaults to 0 for every skill. Only the Boneyard Guard entries set values here.
		 */
		public int[] skillReqMax = new int[18];		//this will hold values of required maximum values of skills

		public int levelReq;

		/**
		 * An int used as a flag; it starts at 0, not taken.
		 */
		public int isTaken = 0;	//is given perk taken?
		public int takenAtLvl = 0;

		/**
		 * Null by default. None of the entries built in CharacterStat set it.
		 */
		public PerkClass perkReq = null; 			//perk required before this one

		/**
		 * There are 16 slots. The entries here use indices 0, 2, 3, 8, 12, 13 and 14, so a new
		 * index must stay below 16.
		 */
		public int[] statAlter = new int[16]; 		//this will hold values by which the perk alters derived stats

		/**
		 * Indexed like skillName. Each value is added to the skill at the same index.
		 */
		public int[] skillAlter = new int[18]; 		//this will hold index and value on which that perk affects

		public int[] specialAlter = new int[7]; 		//this will hold index and value on which that perk affects

		PerkClass(String n){
			this.name = n;
		}
	}
}
