package iface;

import java.util.ArrayList;

/**
 * Holds one character's seven SPECIAL values and its CharacterStat. The inner classes read
 * charSpecial directly, so they need a Main instance.
 */
public class Main {

	/**
	 * These SPECIAL values include any drug bonus. Every requirement check first subtracts
	 * specialValueFromDrugs[k] to get the base stat.
	 */
	private int[] charSpecial = { 5, 5, 5, 5, 5, 5, 5 };
	private CharacterStat character = new CharacterStat();
	
	/**
	 * One perk or implant entry. In skillReqMax, a 0 means no cap. specialMaxReq defaults to 10
	 * and specialReq to 0, so stats are bounded only where a perk sets a value. isTaken of 0 means
	 * not yet chosen.
	 */
	class PerkClass
	{
		PerkClass(String s) {name=s;};
		public String name;
		public int[] specialReq = { 0,0,0,0,0,0,0 };
		public int[] specialMaxReq = { 10,10,10,10,10,10,10 };
		public int[] skillReq = { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
		public int[] skillReqMax = { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
		public int levelReq;
		public int isTaken = 0;
		public int takenAtLvl = 0;
		public PerkClass perkReq = null;
		public int[] statAlter = { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
		public int[] skillAlter = { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
		public int[] specialAlter = { 0,0,0,0,0,0,0 };
	}

	/**
	 * The list builders below reach the lists through the outer field character, not this. They
	 * always rebuild Main.character's lists, whichever CharacterStat they are called on.
	 */
	class CharacterStat
	{

		public int[] specialValueFromDrugs = { 0,0,0,0,0,0,0 };
		public int[] skillValue = { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
		
		public ArrayList<PerkClass> perkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> supportPerkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availableSupportPerksList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> implantList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availableImplantList = new ArrayList<PerkClass>();
		
		public int characterLevel = 1;

		/**
		 * Rebuilds availableSupportPerksList from supportPerkList. The level, taken and
		 * CanDoBoneyardQuest gates run first, then SPECIAL, minimum skill and maximum skill
		 * filters. The filter passes sit inside the i loop, so they rerun over the whole available
		 * list after each candidate is considered.
		 */
		public void createAvailableSupportPerkList()
		{
			// 0 means the perk has no skill requirement, -1 means it has some but none is met, and
			// 1 means at least one is met.
			int skilledEnough = 0;
			character.availableSupportPerksList.clear();
			for(int i=0; i < character.supportPerkList.size(); i++)
			{
				// Only entries for which CanDoBoneyardQuest(i) returns 0 are added.
				if(character.characterLevel >= character.supportPerkList.get(i).levelReq
						&& character.supportPerkList.get(i).isTaken == 0
						&& CanDoBoneyardQuest(i) == 0)
					character.availableSupportPerksList.add(character.supportPerkList.get(i));
				// Check SPECIAL requirements
				for(int j=0; j < character.availableSupportPerksList.size(); j++)
				{
					for(int k=0; k < charSpecial.length; k++)
					{
						// Base value = charSpecial - drug bonus. For example, 7 with a +2 drug
						// bonus counts as 5, so a specialReq of 6 fails.
						if(charSpecial[k] - character.specialValueFromDrugs[k] < 
								character.availableSupportPerksList.get(j).specialReq[k])
						{
							// A SPECIAL shortfall never removes "Awareness". The break still ends
							// its SPECIAL checks, so its remaining minima and maxima go unchecked.
							if(!character.availableSupportPerksList.get(j).name.equals("Awareness"))
								character.availableSupportPerksList.remove(j);
							break;
						}
						if(charSpecial[k] - character.specialValueFromDrugs[k] > 
								character.availableSupportPerksList.get(j).specialMaxReq[k])
						{
							character.availableSupportPerksList.remove(j);
							break;
						}
					}
				}
				// Check skill requirements
				for(int j=0; j < character.availableSupportPerksList.size(); j++)
				{
					skilledEnough = 0;
					for(int k=0; k < character.skillValue.length; k++)
					{
						// Skill minima are alternatives, not all required. Weapon Handling asks
						// for 100 in skills 0, 1, 2 and 5, and 100 in skill 2 alone is enough.
						if(character.availableSupportPerksList.get(j).skillReq[k] > 0)
						{
							skilledEnough = -1;
							if(character.availableSupportPerksList.get(j).skillReq[k] <= character.skillValue[k])
							{
								skilledEnough = 1;
								break;
							}
						}
					}
					if(skilledEnough == -1)
					{
						// "Awareness" survives a skill shortfall as long as base Perception (index
						// 1) meets its specialReq[1]. It qualifies through either skills or
						// Perception.
						if(!character.availableSupportPerksList.get(j).name.equals("Awareness"))
							character.availableSupportPerksList.remove(j);
						else
							if(charSpecial[1] - character.specialValueFromDrugs[1] < 
								character.availableSupportPerksList.get(j).specialReq[1])
								character.availableSupportPerksList.remove(j);
					}
				}

				// Check maximum skill requirements
				for(int j=0; j < character.availableSupportPerksList.size(); j++)
				{
					for(int k=0; k < character.skillValue.length; k++)
					{
						// A skillReqMax of 0 is skipped, so only perks with a positive cap can be
						// removed by a high skill.
						if(character.availableSupportPerksList.get(j).skillReqMax[k] > 0)
							if(character.availableSupportPerksList.get(j).skillReqMax[k] < character.skillValue[k])
							{
								character.availableSupportPerksList.remove(j);
								break;
							}
					}
				}

			}
		}
		/**
		 * Same as the support-perk builder, but implants are gated only by level, isTaken and
		 * SPECIAL minima and maxima. Skills are not checked and there is no "Awareness" exception.
		 */
		public void createAvailableImplantList()
		{
			character.availableImplantList.clear();
			for(int i=0; i < character.implantList.size(); i++)
			{
				if(character.characterLevel >= character.implantList.get(i).levelReq
						&& character.implantList.get(i).isTaken == 0)
					character.availableImplantList.add(character.implantList.get(i));
				// Check SPECIAL requirements
				for(int j=0; j < character.availableImplantList.size(); j++)
				{
					for(int k=0; k < charSpecial.length; k++)
					{
						if(charSpecial[k] - character.specialValueFromDrugs[k] < 
								character.availableImplantList.get(j).specialReq[k])
						{
							character.availableImplantList.remove(j);
							break;
						}
						if(charSpecial[k] - character.specialValueFromDrugs[k] > 
								character.availableImplantList.get(j).specialMaxReq[k])
						{
							character.availableImplantList.remove(j);
							break;
						}
					}
				}
			}
		}
		
		/**
		 * perkCnt is taken as the index of the entry just added, so perkList must be empty on
		 * entry. A second call would append new entries while the setters edit the first batch.
		 */
		public void createPerkList()
		{
			int perkCnt = 0;
			perkList.add(new PerkClass("Earlier sequence"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).specialReq[1] = 5;
			perkList.get(perkCnt).statAlter[5] = 2;
			perkCnt++;
			perkList.add(new PerkClass("Livewire"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).specialReq[5] = 6;
			// Computed once from base Agility when the list is built. With Agility 5 and no drug
			// bonus this stores 15, and later Agility changes do not update it.
			perkList.get(perkCnt).statAlter[6] = 3 * (charSpecial[5] - specialValueFromDrugs[5]);
			perkCnt++;
			perkList.add(new PerkClass("Bonus HtH Damage"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).skillReq[3] = 75;
			perkList.get(perkCnt).statAlter[9] = 7;
			perkCnt++;
			perkList.add(new PerkClass("Weapon Handling"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).skillReq[0] = 100;
			perkList.get(perkCnt).skillReq[1] = 100;
			perkList.get(perkCnt).skillReq[2] = 100;
			perkList.get(perkCnt).skillReq[5] = 100;
			perkCnt++;
			perkList.add(new PerkClass("Quick Recovery"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).specialReq[5] = 6;
			perkCnt++;
			perkList.add(new PerkClass("Bonus Move"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).specialReq[5] = 6;
			perkCnt++;
			perkList.add(new PerkClass("Adrenaline Rush"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).specialReq[0] = 5;
			perkCnt++;
			perkList.add(new PerkClass("Quick Pockets"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).specialReq[5] = 5;
			perkCnt++;
			perkList.add(new PerkClass("Healer"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).skillReq[6] = 75;
			perkCnt++;
			perkList.add(new PerkClass("More Critical"));
			perkList.get(perkCnt).levelReq = 3;
			perkList.get(perkCnt).skillReq[0] = 100;
			perkList.get(perkCnt).skillReq[1] = 100;
			perkList.get(perkCnt).skillReq[2] = 100;
			perkList.get(perkCnt).skillReq[5] = 100;
			perkList.get(perkCnt).statAlter[15] = 5;
			perkCnt++;
			perkList.add(new PerkClass("Heave Ho"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[5] = 100;
			perkCnt++;
			perkList.add(new PerkClass("Spray and Pray"));
			// A levelReq of 99999 fails any characterLevel >= levelReq check below that level.
			perkList.get(perkCnt).levelReq = 99999;
			perkList.get(perkCnt).skillReq[0] = 125;
			perkList.get(perkCnt).skillReq[1] = 125;
			perkList.get(perkCnt).skillReq[2] = 125;
			perkList.get(perkCnt).skillReq[5] = 125;
			perkCnt++;
			perkList.add(new PerkClass("More HtH Criticals"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[3] = 100;
			perkCnt++;
			perkList.add(new PerkClass("Fast Reload"));
			perkList.get(perkCnt).levelReq = 99999;
			perkList.get(perkCnt).skillReq[0] = 125;
			perkList.get(perkCnt).skillReq[1] = 125;
			perkList.get(perkCnt).skillReq[2] = 125;
			perkCnt++;
			perkList.add(new PerkClass("Gambler"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[16] = 50;
			perkList.get(perkCnt).skillAlter[16] = 20;
			perkCnt++;
			perkList.add(new PerkClass("Toughness"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).specialReq[2] = 4;
			perkList.get(perkCnt).statAlter[10] = 5;
			perkList.get(perkCnt).statAlter[11] = 2;
			perkCnt++;
			perkList.add(new PerkClass("Even More Critical"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[0] = 125;
			perkList.get(perkCnt).skillReq[1] = 125;
			perkList.get(perkCnt).skillReq[2] = 125;
			perkList.get(perkCnt).skillReq[5] = 125;
			perkList.get(perkCnt).statAlter[15] = 10;
			perkCnt++;
			perkList.add(new PerkClass("Tree Trunk Thighs"));
			perkList.get(perkCnt).levelReq = 6;
			perkCnt++;

			perkList.add(new PerkClass("HtH Evade"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[3] = 75;
			perkCnt++;
			perkList.add(new PerkClass("Healer+"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[6] = 100;
			// perkReq points at an earlier entry by position: 8 is "Healer", 10 "Heave Ho", 27
			// "Pyromaniac", 29 "Bonus Ranged Damage", 37 the first "Action Boy", 39 "Lifegiver"
			// and 52 "Lifegiver+". Inserting or reordering entries above these positions silently
			// changes the prerequisites.
			perkList.get(perkCnt).perkReq = perkList.get(8);
			perkCnt++;
			perkList.add(new PerkClass("Silent Running"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[8] = 100;
			perkCnt++;
			perkList.add(new PerkClass("Heave Ho+"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[5] = 150;
			perkList.get(perkCnt).perkReq = perkList.get(10);
			perkCnt++;
			perkList.add(new PerkClass("HtH Evade+"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[3] = 150;
			perkCnt++;
			perkList.add(new PerkClass("In Your Face"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[3] = 125;
			perkCnt++;
			perkList.add(new PerkClass("Blessed Are The Weak"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[6] = 125;
			perkCnt++;
			perkList.add(new PerkClass("Stonewall"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).specialReq[0] = 6;
			perkCnt++;
			perkList.add(new PerkClass("Even Tougher"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).specialReq[2] = 6;
			perkList.get(perkCnt).statAlter[10] = 10;
			perkList.get(perkCnt).statAlter[11] = 3;
			perkCnt++;
			perkList.add(new PerkClass("Pyromaniac"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[1] = 100;
			perkCnt++;
			perkList.add(new PerkClass("Sharpshooter"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[0] = 150;
			perkList.get(perkCnt).skillReq[1] = 150;
			perkList.get(perkCnt).skillReq[2] = 150;
			perkList.get(perkCnt).skillReq[5] = 150;
			perkList.get(perkCnt).statAlter[4] = 6;
			perkCnt++;
			perkList.add(new PerkClass("Bonus Ranged Damage"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[0] = 150;
			perkList.get(perkCnt).skillReq[1] = 150;
			perkCnt++;

			perkList.add(new PerkClass("Gain Strength"));
			perkList.get(perkCnt).levelReq = 12;
			// Capping the stat at 9 before a +1 keeps the result at most 10. For example, Strength
			// 9 can take it and reach 10, while 10 is filtered out.
			perkList.get(perkCnt).specialMaxReq[0] = 9;
			perkList.get(perkCnt).specialAlter[0] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Gain Perception"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialMaxReq[1] = 9;
			perkList.get(perkCnt).specialAlter[1] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Gain Endurance"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialMaxReq[2] = 9;
			perkList.get(perkCnt).specialAlter[2] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Gain Charisma"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialMaxReq[3] = 9;
			perkList.get(perkCnt).specialAlter[3] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Gain Inteligence"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialMaxReq[4] = 9;
			perkList.get(perkCnt).specialAlter[4] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Gain Agility"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialMaxReq[5] = 9;
			perkList.get(perkCnt).specialAlter[5] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Gain Luck"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialMaxReq[6] = 9;
			perkList.get(perkCnt).specialAlter[6] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Action Boy"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialReq[5] = 6;
			perkList.get(perkCnt).statAlter[7] = 1;
			perkCnt++;
			perkList.add(new PerkClass("Living Anatomy"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).skillReq[6] = 150;
			perkCnt++;
			perkList.add(new PerkClass("Lifegiver"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialReq[2] = 5;
			perkList.get(perkCnt).statAlter[0] = 40;
			perkCnt++;
			perkList.add(new PerkClass("Hit The Gaps"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).skillReq[3] = 150;
			perkCnt++;
			perkList.add(new PerkClass("Better Criticals"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).skillReq[0] = 175;
			perkList.get(perkCnt).skillReq[1] = 175;
			perkList.get(perkCnt).skillReq[2] = 175;
			perkList.get(perkCnt).skillReq[5] = 175;
			perkCnt++;
			perkList.add(new PerkClass("Dodger"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialReq[5] = 8;
			perkList.get(perkCnt).statAlter[6] = 20;
			perkCnt++;
			perkList.add(new PerkClass("Bonus Ranged Damage+"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).skillReq[0] = 175;
			perkList.get(perkCnt).skillReq[1] = 175;
			perkList.get(perkCnt).perkReq = perkList.get(29);
			perkCnt++;
			perkList.add(new PerkClass("Iron Grip"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).specialReq[0] = 8;
			perkCnt++;
			perkList.add(new PerkClass("Ghost"));
			perkList.get(perkCnt).levelReq = 12;
			perkList.get(perkCnt).skillReq[8] = 150;
			perkCnt++;
			perkList.add(new PerkClass("Medic"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).skillReq[6] = 175;
			perkCnt++;
			perkList.add(new PerkClass("Dodger+"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).specialReq[5] = 10;
			perkList.get(perkCnt).statAlter[6] = 40;
			perkCnt++;
			perkList.add(new PerkClass("Silent Death"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).skillReq[8] = 175;
			perkCnt++;
			perkList.add(new PerkClass("Men of Steel"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).specialReq[2] = 8;
			perkCnt++;
			perkList.add(new PerkClass("Pyromaniac+"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).skillReq[1] = 150;
			perkList.get(perkCnt).perkReq = perkList.get(27);
			perkCnt++;
			perkList.add(new PerkClass("Right Between the Eyes"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).skillReq[0] = 200;
			perkList.get(perkCnt).skillReq[1] = 200;
			perkList.get(perkCnt).skillReq[2] = 200;
			perkList.get(perkCnt).skillReq[5] = 200;
			perkCnt++;
			perkList.add(new PerkClass("Lifegiver+"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).specialReq[2] = 6;
			perkList.get(perkCnt).perkReq = perkList.get(39);
			perkList.get(perkCnt).statAlter[0] = 30;
			perkCnt++;
			perkList.add(new PerkClass("Better HtH Criticals"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).skillReq[3] = 175;
			perkCnt++;
			perkList.add(new PerkClass("More Ranged Damage"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).skillReq[0] = 200;
			perkList.get(perkCnt).skillReq[1] = 200;
			perkList.get(perkCnt).skillReq[2] = 200;
			perkList.get(perkCnt).skillReq[5] = 200;
			perkCnt++;
			// A second "Action Boy" entry with the same name and effect. Through perkReq it
			// requires the first one at index 37, so taking both gives statAlter[7] a total of 2.
			perkList.add(new PerkClass("Action Boy"));
			perkList.get(perkCnt).levelReq = 15;
			perkList.get(perkCnt).specialReq[5] = 6;
			perkList.get(perkCnt).statAlter[7] = 1;
			perkList.get(perkCnt).perkReq = perkList.get(37);
			perkCnt++;

			perkList.add(new PerkClass("Bonus HtH Attacks"));
			perkList.get(perkCnt).levelReq = 18;
			perkList.get(perkCnt).skillReq[3] = 180;
			perkCnt++;
			perkList.add(new PerkClass("Bonus Rate of Fire"));
			perkList.get(perkCnt).levelReq = 18;
			perkList.get(perkCnt).skillReq[0] = 180;
			perkList.get(perkCnt).skillReq[1] = 180;
			perkList.get(perkCnt).skillReq[2] = 180;
			perkList.get(perkCnt).skillReq[5] = 180;
			perkCnt++;
			perkList.add(new PerkClass("Lifegiver++"));
			perkList.get(perkCnt).levelReq = 18;
			perkList.get(perkCnt).specialReq[2] = 7;
			perkList.get(perkCnt).perkReq = perkList.get(52);
			perkList.get(perkCnt).statAlter[0] = 20;
			perkCnt++;

		}
			
	}
}
