package iface;
import java.awt.Font;
import java.util.ArrayList;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class Main {

	/**
	 * Seven values indexed as special is in refreshStats. Trait changes keep each value within
	 * 1..10.
	 */
	private int[] charSpecial = {5,5,5,5,5,5,5};
	
	/**
	 * Pool of unassigned points. Trait clamping adds to it or takes from it.
	 */
	private int charSpecialUnused = 5;
	
	private CharacterStat character = new CharacterStat();
	
	class PerkClass{
		
		public String name;
		public int[] specialReq = new int[7];
		/**
		 * A default of 10 sets no upper limit within the 1..10 range that trait changes keep.
		 */
		public int[] specialMaxReq = {10,10,10,10,10,10,10};
		public int[] skillReq = new int[18];
		public int[] skillReqMax = new int[18];
		public int levelReq;
		/**
		 * 0 means not taken. createAvailablePerkList tests this field and CanDoBoneyardQuest sums
		 * it, so it should stay 0 or 1.
		 */
		public int isTaken = 0;
		public int takenAtLvl = 0;
		/**
		 * null means no prerequisite perk.
		 */
		public PerkClass perkReq = null;
		public int[] statAlter = new int[16];
		public int[] skillAlter = new int[18];
		public int[] specialAlter = new int[7];
		
		PerkClass(String n)
		{
			name = n;
		}
	}
	
	class TraitPanel extends JPanel{
		
		private static final long serialVersionUID = -3155317090777143583L;
		public JLabel labelTrait1 = new JLabel("Trait 1:");
		public JLabel labelTrait2;
		public JLabel labelTrait1Value;
		public JLabel labelTrait2Value;
		public JComboBox<String> comboBoxTrait1;
		public JComboBox<String> comboBoxTrait2;
		
		TraitPanel()
		{
			labelTrait1.setBounds(0, 10, 50, 20);
			add(labelTrait1);
			
			comboBoxTrait1 = new JComboBox<>();
			// The selected index equals the index in character.traits and traitsEffects.
			comboBoxTrait1.setModel(new DefaultComboBoxModel<String>(character.traits));
			comboBoxTrait1.setBounds(60, 10, 140, 20);
			add(comboBoxTrait1);
			
			labelTrait1Value = new JLabel("");
			labelTrait1Value.setBounds(60, 10, 140, 20);
			labelTrait1Value.setVisible(false);
			add(labelTrait1Value);
			
			labelTrait2 = new JLabel("Trait 2:");
			labelTrait2.setBounds(210, 10, 50, 20);
			add(labelTrait2);
			
			comboBoxTrait2 = new JComboBox<>();
			comboBoxTrait2.setModel(new DefaultComboBoxModel<String>(character.traits));
			comboBoxTrait2.setBounds(270, 10, 140, 20);
			add(comboBoxTrait2);
			
			labelTrait2Value = new JLabel("");
			labelTrait2Value.setBounds(270, 10, 140, 20);
			labelTrait2Value.setVisible(false);
			add(labelTrait2Value);
		}
	}
	
	class SpecialPanel extends JPanel{

		private static final long serialVersionUID = -430496482926252687L;
		
		public JLabel labelStatLetter;
		public JLabel labelStatValue;
		public JLabel labelAlteredStatValue;
		public JButton buttonStatMinus;
		public JButton buttonStatPlus;
		
		public int statNumber;
		
		SpecialPanel(int n, String letter, String value, int x, int y, int w, int h)
		{
			setBounds(x, y, w, h);
			
			statNumber = n;

			labelStatLetter = new JLabel(letter);
			labelStatLetter.setBounds(10, 0, 20, 20);
			labelStatLetter.setHorizontalAlignment(SwingConstants.CENTER);
			labelStatLetter.setFont(new Font("Tahoma", Font.BOLD, 18));
			add(labelStatLetter);
			
			labelStatValue = new JLabel(value);
			labelStatValue.setBounds(40, 0, 30, 20);
			labelStatValue.setHorizontalAlignment(SwingConstants.CENTER);
			labelStatValue.setFont(new Font("Tahoma", Font.BOLD, 18));
			add(labelStatValue);
			
			labelAlteredStatValue = new JLabel(value);
			labelAlteredStatValue.setBounds(100, 0, 30, 20);
			labelAlteredStatValue.setHorizontalAlignment(SwingConstants.CENTER);
			labelAlteredStatValue.setFont(new Font("Tahoma", Font.BOLD, 18));
			labelAlteredStatValue.setVisible(false);
			add(labelAlteredStatValue);
			
			buttonStatMinus = new JButton("-");
			buttonStatMinus.setBounds(80, 0, 50, 20);
			buttonStatMinus.setFont(new Font("Tahoma", Font.BOLD, 12));
			add(buttonStatMinus);
			
			buttonStatPlus = new JButton("+");
			buttonStatPlus.setBounds(140, 0, 50, 20);
			buttonStatPlus.setFont(new Font("Tahoma", Font.BOLD, 12));
			add(buttonStatPlus);
		}
	}
	
	class SpecialPointsPanel extends JPanel{

		private static final long serialVersionUID = -4427071221169499019L;
		
		public JLabel labelStatPoints;
		public JLabel labelStatPointsValue;
		
		SpecialPointsPanel(String name, String value)
		{
			setBounds(0, 280, 200, 20);
			
			labelStatPoints = new JLabel(name);
			labelStatPoints.setBounds(10, 0, 140, 20);
			labelStatPoints.setHorizontalAlignment(SwingConstants.RIGHT);
			labelStatPoints.setFont(new Font("Tahoma", Font.BOLD, 16));
			add(labelStatPoints);
			
			labelStatPointsValue = new JLabel(value);
			labelStatPointsValue.setBounds(150, 0, 40, 20);
			labelStatPointsValue.setHorizontalAlignment(SwingConstants.CENTER);
			labelStatPointsValue.setFont(new Font("Tahoma", Font.BOLD, 16));
			add(labelStatPointsValue);
		}
	}
	
	class CharacterLevelPanel extends JPanel{

		private static final long serialVersionUID = 3564339758155961336L;
		
		public JLabel labelCharLevel;
		public JLabel labelCharLevelValue;
		public JLabel labelCharExp;
		public JLabel labelCharExpValue;
		
		CharacterLevelPanel(String name, String value, String name2, String value2)
		{
			setBounds(0, 270, 200, 40);
			
			labelCharLevel = new JLabel(name);
			labelCharLevel.setBounds(0, 0, 50, 20);
			labelCharLevel.setHorizontalAlignment(SwingConstants.RIGHT);
			labelCharLevel.setFont(new Font("Tahoma", Font.BOLD, 14));
			add(labelCharLevel);
			
			labelCharLevelValue = new JLabel(value);
			labelCharLevelValue.setBounds(60, 0, 130, 20);
			labelCharLevelValue.setHorizontalAlignment(SwingConstants.LEFT);
			labelCharLevelValue.setFont(new Font("Tahoma", Font.BOLD, 14));
			add(labelCharLevelValue);
			
			labelCharExp = new JLabel(name2);
			labelCharExp.setBounds(0, 20, 50, 20);
			labelCharExp.setHorizontalAlignment(SwingConstants.RIGHT);
			labelCharExp.setFont(new Font("Tahoma", Font.BOLD, 14));
			add(labelCharExp);
			
			labelCharExpValue = new JLabel(value2);
			labelCharExpValue.setBounds(60, 20, 130, 20);
			labelCharExpValue.setHorizontalAlignment(SwingConstants.LEFT);
			labelCharExpValue.setFont(new Font("Tahoma", Font.BOLD, 14));
			add(labelCharExpValue);
		}
	}
	
	class SkillPointsPanel extends JPanel{

		private static final long serialVersionUID = 576766580395757677L;
		
		public JLabel labelSkillPoints;
		public JLabel labelSkillPointsValue;
		public JButton buttonSkillPointsMinus;
		public JButton buttonSkillPointsPlus;
		public JButton buttonSkillPointsPlusX5;
		
		SkillPointsPanel(String name, String value)
		{
			setBounds(0, 370, 310, 20);
			
			labelSkillPoints = new JLabel(name);
			labelSkillPoints.setBounds(0, 0, 80, 20);
			labelSkillPoints.setHorizontalAlignment(SwingConstants.LEFT);
			labelSkillPoints.setFont(new Font("Tahoma", Font.BOLD, 14));
			add(labelSkillPoints);
			
			labelSkillPointsValue = new JLabel(value);
			labelSkillPointsValue.setBounds(85, 0, 40, 20);
			labelSkillPointsValue.setHorizontalAlignment(SwingConstants.CENTER);
			labelSkillPointsValue.setFont(new Font("Tahoma", Font.BOLD, 16));
			add(labelSkillPointsValue);
			
			buttonSkillPointsMinus = new JButton("-");
			buttonSkillPointsMinus.setBounds(130, 0, 50, 20);
			buttonSkillPointsMinus.setFont(new Font("Tahoma", Font.BOLD, 12));
			add(buttonSkillPointsMinus);
			
			buttonSkillPointsPlus = new JButton("+");
			buttonSkillPointsPlus.setBounds(185, 0, 50, 20);
			buttonSkillPointsPlus.setFont(new Font("Tahoma", Font.BOLD, 12));
			add(buttonSkillPointsPlus);
			
			buttonSkillPointsPlusX5 = new JButton("+5");
			buttonSkillPointsPlusX5.setBounds(240, 0, 60, 20);
			buttonSkillPointsPlusX5.setFont(new Font("Tahoma", Font.BOLD, 12));
			add(buttonSkillPointsPlusX5);
		}
	}
	
	class DrugPanel extends JPanel{

		private static final long serialVersionUID = -4068959839490411798L;
		
		public JToggleButton buttonBeer;
		public JToggleButton buttonJet;
		public JToggleButton buttonNuka;
		public JToggleButton buttonCigs;
		public JToggleButton buttonBuffout;
		public JToggleButton buttonPsycho;
		public JToggleButton buttonMentats;
		
		DrugPanel()
		{
			buttonBeer = new JToggleButton("BEER");
			buttonBeer.setFont(new Font("Tahoma", Font.PLAIN, 10));
			buttonBeer.setBounds(0, 0, 70, 23);
			add(buttonBeer);

			buttonJet = new JToggleButton("JET");
			buttonJet.setFont(new Font("Tahoma", Font.PLAIN, 10));
			buttonJet.setBounds(80, 0, 70, 23);
			add(buttonJet);
			
			buttonNuka = new JToggleButton("NUKA");
			buttonNuka.setFont(new Font("Tahoma", Font.PLAIN, 10));
			buttonNuka.setBounds(160, 0, 70, 23);
			add(buttonNuka);
			
			buttonCigs = new JToggleButton("CIGS");
			buttonCigs.setFont(new Font("Tahoma", Font.PLAIN, 10));
			buttonCigs.setBounds(240, 0, 70, 23);
			add(buttonCigs);
			
			buttonBuffout = new JToggleButton("BUFFOUT");
			buttonBuffout.setFont(new Font("Tahoma", Font.PLAIN, 10));
			buttonBuffout.setBounds(25, 28, 80, 23);
			add(buttonBuffout);
			
			buttonPsycho = new JToggleButton("PSYCHO");
			buttonPsycho.setFont(new Font("Tahoma", Font.PLAIN, 10));
			buttonPsycho.setBounds(117, 28, 80, 23);
			add(buttonPsycho);
			
			buttonMentats = new JToggleButton("MENTATS");
			buttonMentats.setFont(new Font("Tahoma", Font.PLAIN, 10));
			buttonMentats.setBounds(210, 28, 80, 23);
			add(buttonMentats);
		}
	}
	
	class CharacterStat{
		
		/**
		 * 16 names matching the statValue indexes set by refreshStats.
		 */
		public String[] statName = {"Hit points", "HP/level", "SP/level", "Party points", "View range", "Sequence", "Armor Class", "Action points", "Carry weight", "Melee damage", "DR", "DT", "Poison res.", "Radiation Res.", "Healing rate", "Crit chance"};
		public int[] statValue = new int[16];
		public int[] statValueFromPerks = new int[16];
		public int[] statValueFromDrugs = new int[16];
		public int[] specialValueFromDrugs = new int[7];
		
		/**
		 * Parallel to skillValue, skillsTaged and skillCap. Index 4 is still computed in
		 * refreshStats.
		 */
		public String[] skillName =   {"Small guns","Big guns","Energy weapons","Close Combat","UNAVAILABLE","Throwing","First aid","Doctor","Sneak","Lockpick","Steal","Traps","Science","Repair","Speech","Barter","Gambling","Outdoorsman"};
		public int[] skillValue = new int[18];
		/**
		 * 1 marks a tagged skill, which gets +20 in refreshStats.
		 */
		public int[] skillsTaged = new int[18];
		public int[] skillPointsAssigned = new int[18];
		public int[] skillPointsTmp = new int[18];
		public int[] skillCap = {300, 300, 300, 300, 300, 300, 200, 200, 300, 150, 150, 150, 125, 125, 300, 150, 300, 175};
		
		public String[] traits = {"None","Fast Metabolism","Bruiser","Small Frame","One Hander","Finesse","Kamikaze","Heavy Handed","Fast Shot","Bloody Mess","Jinxed","Good Natured","Chem Reliant","Chem Resistant","Bonehead","Skilled","Loner"};
		public int[] traitsSelected = new int[2];
		/**
		 * Indexed like traits. 1 marks an active trait; index 0 is never set.
		 */
		public int[] traitsEffects = new int[17];
		
		public int[] baseSpecial = new int[7];
		
		public ArrayList<PerkClass> perkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availablePerksList = new ArrayList<PerkClass>();
		
		public ArrayList<PerkClass> supportPerkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availableSupportPerksList = new ArrayList<PerkClass>();
		
		public ArrayList<PerkClass> implantList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availableImplantList = new ArrayList<PerkClass>();
		
		public int characterLevel = 1;
		
		public void refreshStats(int[] special)
		{
			// FILL OUT SKILL VALUES
			skillValue[0] = 5 + 4 * special[5];
			skillValue[1] = 2 * special[5];
			skillValue[2] = 2 * special[5];
			skillValue[3] = 30 + 2 * (special[0]+special[5]);
			skillValue[4] = 20 + 2 * (special[0]+special[5]);
			skillValue[5] = special[5]*4;
			skillValue[6] = 2 * (special[1]+special[4]);
			skillValue[7] = 5 + special[1] + special[4];
			skillValue[8] = 5 + 3 * special[5];
			skillValue[9] = 10 + special[1] + special[5];
			skillValue[10] = 3*special[5];
			skillValue[11] = 10 + special[1] + special[5];
			skillValue[12] = 4*special[4];
			skillValue[13] = 3*special[4];
			skillValue[14] = 5*special[3];
			skillValue[15] = 4*special[3];
			skillValue[16] = 5*special[6];
			skillValue[17] = 2*special[2]+2*special[4];
			// Tagging adds a flat 20 after the base formulas and before the stats below, so
			// tagging skill 14 also raises party points.
			for(int i=0;i<skillValue.length;i++)
				if (skillsTaged[i]==1)
					skillValue[i]+=20;
			
			// FILL OUT OTHER STAT VALUES
			statValue[0] = 55 + special[0] + 2*special[2];	// OVERALL HEALTH
			// special[2]/2 is already integer division, so the floor changes nothing; 7 gives 3.
			statValue[1] = (int)Math.floor(special[2]/2);	// HIT POINTS PER LEVEL
			statValue[2] = 5 + 2*special[4] + 5*traitsEffects[15];	// SKILL POINTS
			// Reads skillValue[14], so the skill block above must run first. The division by 3 is
			// integer, so a Speech of 45 adds 15.
			statValue[3] = 10*special[3] + (int)Math.floor(skillValue[14]/3) + 50*traitsEffects[11]; // PARTY POINTS
			// Trait 16 replaces the whole party point formula with 1.
			if (traitsEffects[16]==1) statValue[3] = 1;
			statValue[4] = 20 + 3*special[1];	// VIEW RANGE
			statValue[5] = 2*special[1];	// SEQUENCE
			statValue[6] = 3*special[5] + 40*traitsEffects[6];	// ARMOR CLASS
			// special[5]=5 gives 5+2 = 7, or 5 with trait 2 active.
			statValue[7] = 5 + (int)Math.floor(special[5]/2) - 2*traitsEffects[2];	// ACTION POINTS
			// Worked example with special[0]=5. Without trait 3, (25+125)/2.2 = 68.18, floored to
			// 68, plus 20 gives 88. With trait 3, (25+75)/2.2 floors to 45, giving 65.
			statValue[8] = (int)Math.floor((25 +  special[0]*(25-10*traitsEffects[3]))/2.2) + 20;	// WEIGHT
			// Only values above 6 add damage, and trait 2 doubles it. special[0]=8 with trait 2
			// gives (1+2)*2 = 6; any value of 6 or less gives 1.
			statValue[9] = special[0] > 6 ? (1+(special[0]-6))*(1+traitsEffects[2]) : 1;	// MELEE DAMAGE
			statValue[10] = 0 - 10*traitsEffects[6];	// DAMAGE RESISTANCE
			statValue[11] = 0;	// DAMAGE THRESHOLD
			statValue[12] = 5*special[2];	// POISON RESISTANCE
			statValue[13] = 2*special[2];	// RADIATION RESISTANCE
			// special[2]/2 is halved as an integer before the 3.5 is added. special[2]=5 with
			// trait 1 gives 7+3.5+2 = 12.5, cast down to 12.
			statValue[14] = (int)Math.floor(7 + 3.5*traitsEffects[1] + special[2]/2);	// HEALING RATE
			statValue[15] = special[6]+10*traitsEffects[5];	// CRITICAL CHANCE
		}
		
		/**
		 * n indexes traits and traitsEffects. Both 0 ("None") and values outside 1..16 change
		 * nothing. Traits 2, 3 and 14 also shift charSpecial, keeping each value within 1..10 by
		 * moving any excess or shortfall through charSpecialUnused.
		 */
		public void activateTrait(int n)
		{
			switch(n){
			case 1:
				traitsEffects[1] = 1;
				break;
			case 2:
				// Anything over 10 goes back to the unused pool, so 8 becomes 10 and the pool
				// gains 2.
				charSpecial[0]+=4;
				if(charSpecial[0]>10)
				{
					charSpecialUnused += (charSpecial[0]-10);
					charSpecial[0] = 10;
				}
				traitsEffects[2] = 1;
				break;
			case 3:
				// At 10 the raise is undone and the point goes to the pool instead.
				charSpecial[5]++;
				if(charSpecial[5]>10)
				{
					charSpecial[5]--;
					charSpecialUnused++;
				}
				traitsEffects[3] = 1;
				break;
			case 4:
				traitsEffects[4] = 1;
				break;
			case 5:
				traitsEffects[5] = 1;
				break;
			case 6:
				traitsEffects[6] = 1;
				break;
			case 7:
				traitsEffects[7] = 1;
				break;
			case 8:
				traitsEffects[8] = 1;
				break;
			case 9:
				traitsEffects[9] = 1;
				break;
			case 10:
				traitsEffects[10] = 1;
				break;
			case 11:
				traitsEffects[11] = 1;
				break;
			case 12:
				traitsEffects[12] = 1;
				break;
			case 13:
				traitsEffects[13] = 1;
				break;
			case 14:
				// At 1 the value stays 1 and the point is taken from the pool instead.
				charSpecial[4]--;
				if(charSpecial[4]<1)
				{
					charSpecialUnused--;
					charSpecial[4] = 1;
				}
				traitsEffects[14] = 1;
				break;
			case 15:
				traitsEffects[15] = 1;
				break;
			case 16:
				traitsEffects[16] = 1;
				break;
			}
		}
		
		/**
		 * Mirrors activateTrait. Activating and then deactivating a trait restores charSpecial and
		 * the pool only when no clamp was hit on the way in.
		 */
		public void deactivateTrait(int n)
		{
			switch(n){
			case 1:
				traitsEffects[1] = 0;
				break;
			case 2:
				// If the value would fall below 1, the 4 points are put back and taken from the
				// pool instead. A 3 stays 3 and the pool drops by 4.
				charSpecial[0]-=4;
				if(charSpecial[0]<1)
				{
					charSpecialUnused -= 4;
					charSpecial[0] += 4;
				}
				traitsEffects[2] = 0;
				break;
			case 3:
				// Below 1 the value is held at 1 and a point is taken from the pool.
				charSpecial[5]--;
				if(charSpecial[5]<1)
				{
					charSpecial[5]=1;
					charSpecialUnused--;
				}
				traitsEffects[3] = 0;
				break;
			case 4:
				traitsEffects[4] = 0;
				break;
			case 5:
				traitsEffects[5] = 0;
				break;
			case 6:
				traitsEffects[6] = 0;
				break;
			case 7:
				traitsEffects[7] = 0;
				break;
			case 8:
				traitsEffects[8] = 0;
				break;
			case 9:
				traitsEffects[9] = 0;
				break;
			case 10:
				traitsEffects[10] = 0;
				break;
			case 11:
				traitsEffects[11] = 0;
				break;
			case 12:
				traitsEffects[12] = 0;
				break;
			case 13:
				traitsEffects[13] = 0;
				break;
			case 14:
				// Over 10 the raise is undone and the point goes to the pool.
				charSpecial[4]++;
				if(charSpecial[4]>10)
				{
					charSpecial[4]--;
					charSpecialUnused++;
				}
				traitsEffects[14] = 0;
				break;
			case 15:
				traitsEffects[15] = 0;
				break;
			case 16:
				traitsEffects[16] = 0;
				break;
			}
		}
		
		/**
		 * Rebuilds availablePerksList from perkList on every call. A perk qualifies when all of
		 * these hold: characterLevel reaches levelReq and the perk is not taken; every charSpecial
		 * value minus its drug bonus lies within specialReq..specialMaxReq inclusive; at least one
		 * of its positive skillReq entries is met; and its perkReq, if set, is taken.
		 */
		public void createAvailablePerkList()
		{
			availablePerksList.clear();
			for(int i=0;i<perkList.size();i++)
			{
				if(characterLevel>=perkList.get(i).levelReq && perkList.get(i).isTaken==0)
					availablePerksList.add(perkList.get(i));

				for(int j=0;j<availablePerksList.size();j++)
				{
					for(int k=0;k<charSpecial.length;k++)
					{
						// Drug bonuses are subtracted, so temporary boosts neither unlock nor
						// block a perk.
						if((charSpecial[k] - specialValueFromDrugs[k]) < availablePerksList.get(j).specialReq[k])
						{
							availablePerksList.remove(j);
							break;
						}
						else if((charSpecial[k] - specialValueFromDrugs[k]) > availablePerksList.get(j).specialMaxReq[k])
						{
							availablePerksList.remove(j);
							break;
						}
					}
				}
				
				// 0 means the perk lists no skill requirement and is kept. -1 means none of its
				// listed skills reaches the requirement. 1 means one of them did.
				int skilledEnough = 0;
				for(int j=0;j<availablePerksList.size();j++)
				{
					skilledEnough = 0;
					for(int k=0;k<skillValue.length;k++)
					{
						if(availablePerksList.get(j).skillReq[k]>0)
						{
							skilledEnough=-1;
							if(availablePerksList.get(j).skillReq[k]<=skillValue[k])
							{
								skilledEnough=1;
								break;
							}
						}
					}
					if(skilledEnough==-1)
						availablePerksList.remove(j);
				}

				for(int j=0;j<availablePerksList.size();j++)
				{
					if(availablePerksList.get(j).perkReq!=null)
						if(availablePerksList.get(j).perkReq.isTaken==0)
							availablePerksList.remove(j);
				}
			}
		}
		
		/**
		 * For i in 2..6, returns the sum of the isTaken flags of support perks 2 to 6; any other i
		 * gives 0. Reads the enclosing Main's character field and needs at least 7 entries in its
		 * supportPerkList.
		 */
		public int CanDoBoneyardQuest(int i)
		{
			if(i>1 && i <=6)
				return character.supportPerkList.get(2).isTaken+character.supportPerkList.get(3).isTaken+character.supportPerkList.get(4).isTaken+character.supportPerkList.get(5).isTaken+character.supportPerkList.get(6).isTaken;
			else
				return 0;
		}
	}
	
}
