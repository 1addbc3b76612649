/*
 * Runs a Swing window for planning a character's SPECIAL values, skills, traits, derived stats,
 * perks, support perks, implants and drugs. The inner CharacterStat holds the stat, skill and perk
 * arrays, while Main keeps charSpecial and the point counters. The anonymous listeners built in
 * initialize read and write both, then push the results into labels and combo boxes. In planerMode
 * 0 the user sets SPECIAL points, three skill tags and up to two traits. START validates them,
 * builds the perk lists and switches to mode 1, where each NEXT press levels the character up and
 * handlers rebuild the available lists.
 */
package iface;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

// Character planner window. It builds the frame, the stat, skill, special, trait,
// perk, implant and drug panels, and wires their buttons and combo boxes to the
// character's rules.
public class Main {

	/**
	 * Strip showing how many creation SPECIAL points are left. Its labels are public so the START
	 * and New listeners can turn them red or black and rewrite the count. The child bounds only
	 * take effect because initialize later gives this panel a null layout.
	 */
	class SpecialPointsPanel extends JPanel {
		private static final long serialVersionUID = -4427071221169499019L;
		public JLabel labelStatPoints;
		public JLabel labelStatPointsValue;
		SpecialPointsPanel(String statPoints, String statPointsValue) {
			setBounds(0, 280, 200, 20);
			labelStatPoints = new JLabel(statPoints);
			labelStatPoints.setBounds(10, 0, 140, 20);
			labelStatPoints.setHorizontalAlignment(JLabel.RIGHT);
			labelStatPoints.setFont(new Font("Tahoma", Font.BOLD, 16));
			add(labelStatPoints);
			labelStatPointsValue = new JLabel(statPointsValue);
			labelStatPointsValue.setBounds(150, 0, 40, 20);
			labelStatPointsValue.setHorizontalAlignment(JLabel.CENTER);
			labelStatPointsValue.setFont(new Font("Tahoma", Font.BOLD, 16));
			add(labelStatPointsValue);
		}
	}
	
	/**
	 * One record type serves ordinary perks, support perks, implants and skill books. The
	 * requirement arrays are tested by the createAvailable...List methods, and the alter arrays
	 * are added into stats, skills and SPECIAL by the Pick listeners. Every array starts zeroed
	 * except specialMaxReq, so a new entry has no requirement or effect until a builder sets one.
	 */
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
		 * A default of 10 sets no upper limit within the 1..10 range that trait changes keep.
		 */
		public int[] specialMaxReq = {10,10,10,10,10,10,10}; 		//this will hold maximum allowed values of attributes for given perk

		/**
		 * A positive entry is a minimum skill value. When several are set, the entry counts as met
		 * once any one of those skills reaches its value. For example, Weapon Handling is met by
		 * 100 in Small guns, Big guns, Energy weapons or Throwing (indices 0, 1, 2, 5); 100 in
		 * just one of them is enough.
		 */
		public int[] skillReq = new int[18];		//this will hold values of required skills for given perk
		/**
		 * A positive entry is an upper bound, and zero means no bound. Only
		 * createAvailableSupportPerkList checks it: the entry is dropped as soon as that skill is
		 * above the bound. For example, the guard entries with 91 disappear once any of skills 0,
		 * 1, 2, 3 or 5 reaches 92.
		 */
		public int[] skillReqMax = new int[18];		//this will hold values of required maximum values of skills

		/**
		 * Minimum characterLevel before the entry is offered. 0 and 1 make an entry available from
		 * the start, because characterLevel begins at 1.
		 */
		public int levelReq;

		/**
		 * An int used as a flag; it starts at 0, not taken.
		 * createAvailablePerkList tests this field and CanDoBoneyardQuest sums
		 * it, so it should stay 0 or 1.
		 */
		public int isTaken = 0;	//is given perk taken?
		/**
		 * The Pick listeners set this to characterLevel at the moment of picking. File > New
		 * resets it to 0.
		 */
		public int takenAtLvl = 0;

		/**
		 * Null by default. None of the entries built in CharacterStat set it.
		 * null means no prerequisite perk.
		 */
		public PerkClass perkReq = null; 			//perk required before this one

		/**
		 * Amounts added once to statValue and statValueFromPerks when the entry is picked, indexed
		 * like statName. For example, Toughness puts 5 on DR (index 10) and 2 on DT (index 11).
		 */
		public int[] statAlter = new int[16]; 		//this will hold values by which the perk alters derived stats

		/**
		 * Amounts by skill index. A perk or support perk pick adds them straight to skillValue. An
		 * implant pick instead spends them as skill points at the current tier cost, so a book's
		 * 60 can raise a skill by less than 60 once the skill is past 100.
		 */
		public int[] skillAlter = new int[18]; 		//this will hold index and value on which that perk affects

		/**
		 * Amounts by SPECIAL index, added to charSpecial by a perk pick. The implant pick adds
		 * exactly 1 for any positive entry, whatever its size.
		 */
		public int[] specialAlter = new int[7]; 		//this will hold index and value on which that perk affects

		PerkClass(String n){
			this.name = n;
		}
	}
	
	/**
	 * Holds two trait pickers. Each combo box has a hidden label with identical bounds on top of
	 * it, so after START the chosen name can be shown in the same place. Both models come from
	 * character.traits, which is why the outer character field must be set before this panel is
	 * built.
	 */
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
	
	/**
	 * One SPECIAL row: letter, editable value, a hidden altered value, and minus and plus buttons.
	 * The altered label (x 100 to 130) lies inside the minus button's area (x 80 to 130). It is
	 * only made visible once START has hidden the buttons, so the two never show together.
	 */
	class SpecialPanel extends JPanel{

		private static final long serialVersionUID = -430496482926252687L;
		
		public JLabel labelStatLetter;
		public JLabel labelStatValue;
		public JLabel labelAlteredStatValue;
		public JButton buttonStatMinus;
		public JButton buttonStatPlus;
		
		/**
		 * Index into charSpecial that this row's buttons edit. The listeners read this rather than
		 * the row's array position; the two are equal for every entry in panelSpecialStats.
		 */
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
	
	/**
	 * Shows level and cumulative experience in two rows. It stays hidden during creation; START
	 * shows it and File > New hides it again.
	 */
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
	
	/**
	 * Counter strip shared by both modes. During creation it shows the tags left (3 minus
	 * charSkillsTaged) and its buttons are hidden. START relabels it to show charSkillPointsUnused
	 * and reveals the minus, plus and +5 buttons, which act on whichever skill's radio button is
	 * selected.
	 */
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
	
	/**
	 * Seven toggle buttons in two rows. Their listeners are attached in initialize. The buttons
	 * start disabled and are enabled only when characterLevel reaches charSoftLevelCap.
	 */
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
	
	/**
	 * The list builders below reach the lists through the outer field character, not this. They
	 * always rebuild Main.character's lists, whichever CharacterStat they are called on.
	 * This is an inner class, so it reads charSpecial from the enclosing Main instance, and every
	 * PerkClass it creates is tied to that same instance.
	 */
	class CharacterStat{

		/*
		 * This class is ugly-packed list of many other lists that hold important informations about the character.
		 */
		
		public String[] statName = {"Hit points", "HP/level", "SP/level", "Party points", "View range", "Sequence", "Armor Class", "Action points", "Carry weight", "Melee damage", "DR", "DT", "Poison res.", "Radiation Res.", "Healing rate", "Crit chance"};
		/**
		 * Derived stats indexed like statName. refreshStats writes base values without the
		 * FromPerks and FromDrugs arrays. The pick, skill and drug handlers recompute single
		 * entries and add those arrays back in themselves.
		 */
		public int[] statValue = new int[16];
		/**
		 * Running total of statAlter from picked perks and support perks, plus the
		 * 3-per-Agility-point Livewire adjustment. Handlers add the matching entry whenever they
		 * recompute a stat, so a perk bonus carries through the recomputation.
		 */
		public int[] statValueFromPerks = new int[16];
		/**
		 * Running total of drug effects on stats. Only entries 7 (action points) and 10 (DR) are
		 * changed by the drug toggles.
		 */
		public int[] statValueFromDrugs = new int[16];
		/**
		 * Net drug change per SPECIAL index. Each toggle updates it together with charSpecial, so
		 * base SPECIAL is always charSpecial[k] minus this value; every perk requirement check
		 * relies on that.
		 */
		public int[] specialValueFromDrugs = new int[7];
		
		/**
		 * Parallel to skillValue, skillsTaged and skillCap. Index 4 is still computed in
		 * refreshStats.
		 * There are 18 names, indexed in step with skillReq, skillReqMax and skillAlter. listPerks
		 * indexes this array by skillReq positions, so all of them must keep the same length and
		 * order. Index 4 is a placeholder and no entry here uses it.
		 */
		public String[] skillName =   {"Small guns","Big guns","Energy weapons","Close Combat","UNAVAILABLE","Throwing","First aid","Doctor","Sneak","Lockpick","Steal","Traps","Science","Repair","Speech","Barter","Gambling","Outdoorsman"};
		/**
		 * Current skill values, including tag bonus and spent points. A tagged skill steps by 2,
		 * so it can end one above skillCap, for example 126 with a cap of 125. The plus and book
		 * handlers then show the cap on the label instead of the stored value.
		 */
		public int[] skillValue = new int[18];
		/**
		 * 1 marks a tagged skill. refreshStats gives it +20, and every purchase raises it by 2
		 * instead of 1 for the same cost.
		 */
		public int[] skillsTaged = new int[18];
		/**
		 * Points committed at earlier levels. NEXT moves skillPointsTmp into this array, so the
		 * minus button can only take back points spent since the last level-up.
		 */
		public int[] skillPointsAssigned = new int[18];
		/**
		 * Points spent on each skill since the last NEXT. The plus buttons add the tier cost here,
		 * the minus button subtracts it, and the level-up moves the total into
		 * skillPointsAssigned.
		 */
		public int[] skillPointsTmp = new int[18];
		/**
		 * Ceiling per skill index. The plus, +5 and book handlers stop buying once skillValue is
		 * no longer below it.
		 */
		public int[] skillCap = {300, 300, 300, 300, 300, 300, 200, 200, 300, 150, 150, 150, 125, 125, 300, 150, 300, 175};
		
		/**
		 * The position of a name here is its trait number. That number is what traitsSelected
		 * stores, what activateTrait and deactivateTrait switch on, and what traitsEffects is
		 * indexed by; index 0 is None.
		 */
		public String[] traits = {"None","Fast Metabolism","Bruiser","Small Frame","One Hander","Finesse","Kamikaze","Heavy Handed","Fast Shot","Bloody Mess","Jinxed","Good Natured","Chem Reliant","Chem Resistant","Bonehead","Skilled","Loner"};
		/**
		 * Trait number currently chosen in the first and second combo box, 0 for none.
		 */
		public int[] traitsSelected = new int[2];
		/**
		 * Indexed like traits. 1 marks an active trait; index 0 is never set.
		 */
		// effect values of the character's traits, indexed by trait
		public int[] traitsEffects = new int[17];
		
		/**
		 * Copy of charSpecial taken when START succeeds. File > New zeroes it.
		 */
		public int[] baseSpecial = new int[7];
		
		/**
		 * Filled once by createPerkList and its siblings on the first START. The available lists
		 * are rebuilt from these master lists and hold the same PerkClass objects, so setting
		 * isTaken through an available list marks the master entry as well.
		 */
		public ArrayList<PerkClass> perkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availablePerksList = new ArrayList<PerkClass>();
		
		public ArrayList<PerkClass> supportPerkList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availableSupportPerksList = new ArrayList<PerkClass>();
		
		public ArrayList<PerkClass> implantList = new ArrayList<PerkClass>();
		public ArrayList<PerkClass> availableImplantList = new ArrayList<PerkClass>();
		
		/**
		 * Starts at 1, rises by one per NEXT press in mode 1, and goes back to 1 on File > New.
		 */
		public int characterLevel = 1;
		
		/**
		 * Recomputes every skill base and every derived stat from the given SPECIAL array and
		 * traitsEffects, overwriting what was there. Spent skill points and perk bonuses are
		 * therefore not part of the result. With all SPECIAL at 5 and no traits: Small guns 5+4*5
		 * = 25, hit points 55+5+2*5 = 70, action points 5+5/2 = 7, carry weight floor(150/2.2)+20
		 * = 88.
		 */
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
			// The tag bonus goes on top of the base formulas. The tag checkbox listener sets
			// skillsTaged and adds or removes the same 20 itself, so both routes give the same
			// value.
			for(int i=0;i<skillValue.length;i++)
				if (skillsTaged[i]==1)
					skillValue[i]+=20;
			
			// FILL OUT OTHER STAT VALUES
			statValue[0] = 55 + special[0] + 2*special[2];	// OVERALL HEALTH
			// special[2]/2 is integer division before floor, so E 7 gives 3 and E 8 gives 4.
			statValue[1] = (int)Math.floor(special[2]/2);	// HIT POINTS PER LEVEL
			// Skill points per level. With I 5 and no trait this is 5+10 = 15; trait 15 adds 5
			// more.
			statValue[2] = 5 + 2*special[4] + 5*traitsEffects[15];	// SKILL POINTS
			// Party points. With C 5 and Speech 25 this is 50+25/3 = 58; trait 11 adds 50, and the
			// next line forces the value to 1 when trait 16 is active.
			statValue[3] = 10*special[3] + (int)Math.floor(skillValue[14]/3) + 50*traitsEffects[11]; // PARTY POINTS
			if (traitsEffects[16]==1) statValue[3] = 1;
			statValue[4] = 20 + 3*special[1];	// VIEW RANGE
			statValue[5] = 2*special[1];	// SEQUENCE
			// Armor class. A 5 gives 15. Trait 6 adds 40 here and takes 10 from DR a few lines
			// below.
			statValue[6] = 3*special[5] + 40*traitsEffects[6];	// ARMOR CLASS
			// Action points. A 5 gives 5+2 = 7; trait 2 takes 2 away.
			statValue[7] = 5 + (int)Math.floor(special[5]/2) - 2*traitsEffects[2];	// ACTION POINTS
			// Carry weight. Trait 3 lowers the per-Strength factor from 25 to 15: S 5 with it
			// gives floor(100/2.2)+20 = 65 instead of 88.
			statValue[8] = (int)Math.floor((25 +  special[0]*(25-10*traitsEffects[3]))/2.2) + 20;	// WEIGHT
			// Melee damage is 1 up to S 6. Above that, S 8 gives (1+2)*1 = 3, and trait 2 doubles
			// it to 6.
			statValue[9] = special[0] > 6 ? (1+(special[0]-6))*(1+traitsEffects[2]) : 1;	// MELEE DAMAGE
			statValue[10] = 0 - 10*traitsEffects[6];	// DAMAGE RESISTANCE
			statValue[11] = 0;	// DAMAGE THRESHOLD
			statValue[12] = 5*special[2];	// POISON RESISTANCE
			statValue[13] = 2*special[2];	// RADIATION RESISTANCE
			// Healing rate. E 5 with trait 1 gives floor(7+3.5+2) = 12; without it, 9.
			statValue[14] = (int)Math.floor(7 + 3.5*traitsEffects[1] + special[2]/2);	// HEALING RATE
			// Critical chance equals Luck, plus 10 with trait 5.
			statValue[15] = special[6]+10*traitsEffects[5];	// CRITICAL CHANCE
		}
		
		/**
		 * Applies one trait by number. Most cases only set traitsEffects[n] to 1 for refreshStats
		 * to read, so callers must run refreshStats afterwards. Cases 2, 3 and 14 also change
		 * charSpecial directly. Number 0 matches no case and does nothing.
		 */
		public void activateTrait(int n)
		{
			switch(n){
			case 1:
				traitsEffects[1] = 1;
				break;
			case 2:
				// Bruiser adds 4 Strength, and any amount over 10 goes back to the unspent pool.
				// For example, S 8 becomes 12, then 10, with 2 returned to the pool.
				charSpecial[0]+=4;
				if(charSpecial[0]>10)
				{
					charSpecialUnused += (charSpecial[0]-10);
					charSpecial[0] = 10;
				}
				traitsEffects[2] = 1;
				break;
			case 3:
				// Small Frame adds 1 Agility. At 10 the point goes to the pool instead.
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
				// Bonehead takes 1 Intelligence. If Intelligence is already 1, the point is taken
				// from the unspent pool instead. START only accepts the build once that pool is
				// exactly 0.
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
		 * Reverses activateTrait for the same number, keeping the sum of a stat and the unspent
		 * pool unchanged. For example, Bruiser applied on S 8 left S 10 and the pool +2; removing
		 * it leaves S 6 with the pool still +2. Callers must run refreshStats afterwards.
		 */
		public void deactivateTrait(int n)
		{
			switch(n){
			case 1:
				traitsEffects[1] = 0;
				break;
			case 2:
				// When removing 4 would push Strength below 1, Strength stays as it was and the 4
				// points are taken from the pool instead.
				charSpecial[0]-=4;
				if(charSpecial[0]<1)
				{
					charSpecialUnused -= 4;
					charSpecial[0] += 4;
				}
				traitsEffects[2] = 0;
				break;
			case 3:
				// At the 1 floor, Agility stays at 1 and the pool pays the point.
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
				// At the 10 ceiling, Intelligence stays at 10 and the point goes to the pool.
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
		 * Rebuilds this object's availablePerksList from perkList. An entry is added when its
		 * levelReq is met and it is not taken. The list then goes through three filters: base
		 * SPECIAL against specialReq and specialMaxReq, skillReq where any one listed skill is
		 * enough, and perkReq having been taken. The filters run inside the loop over perkList, so
		 * each pass rechecks entries that were added earlier.
		 */
		public void createAvailablePerkList()
		{
			availablePerksList.clear();
			for(int i=0;i<perkList.size();i++)
			{
				// isTaken is compared with 0, so a taken perk is never offered again.
				if(characterLevel>=perkList.get(i).levelReq && perkList.get(i).isTaken==0)
					availablePerksList.add(perkList.get(i));

				for(int j=0;j<availablePerksList.size();j++)
				{
					for(int k=0;k<charSpecial.length;k++)
					{
						// Drug changes are subtracted so that toggling a drug neither unlocks nor
						// locks a perk.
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
				
				// 0 means the entry lists no skill, -1 means it lists skills but none is met yet,
				// and 1 means one listed skill is met.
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
					// A prerequisite perk must already be taken. For example, Healer+ (index 19)
					// stays out of the list until Healer (index 8) is taken.
					if(availablePerksList.get(j).perkReq!=null)
						if(availablePerksList.get(j).perkReq.isTaken==0)
							availablePerksList.remove(j);
				}
			}
		}
		
		/**
		 * For positions 2 to 6 of supportPerkList, which are the five guard entries, returns how
		 * many of those five are taken. Any other position returns 0. Once one guard bonus is
		 * picked, createAvailableSupportPerkList offers none of the five again. The sum assumes
		 * isTaken is 0 or 1.
		 */
		public int CanDoBoneyardQuest(int i)
		{
			if(i>1 && i <=6)
				return character.supportPerkList.get(2).isTaken+character.supportPerkList.get(3).isTaken+character.supportPerkList.get(4).isTaken+character.supportPerkList.get(5).isTaken+character.supportPerkList.get(6).isTaken;
			else
				return 0;
		}
		
		/**
		 * Same shape as createAvailablePerkList, but on character's lists. It adds the guard
		 * exclusion, a skillReqMax ceiling check and special handling for the entry named
		 * Awareness. That entry survives a failed SPECIAL minimum. When its skill requirement also
		 * fails, it is removed only if its Perception minimum fails too. So Awareness qualifies
		 * with P 6 or Close Combat 100.
		 */
		public void createAvailableSupportPerkList()
		{
			int skilledEnough = 0;
			character.availableSupportPerksList.clear();
			for(int i=0; i < character.supportPerkList.size(); i++)
			{
				if(character.characterLevel >= character.supportPerkList.get(i).levelReq
						&& character.supportPerkList.get(i).isTaken == 0
						&& CanDoBoneyardQuest(i) == 0)
					character.availableSupportPerksList.add(character.supportPerkList.get(i));
				// Check SPECIAL requirements
				for(int j=0; j < character.availableSupportPerksList.size(); j++)
				{
					for(int k=0; k < charSpecial.length; k++)
					{
						if(charSpecial[k] - character.specialValueFromDrugs[k] < 
								character.availableSupportPerksList.get(j).specialReq[k])
						{
							// Awareness is kept here even below a SPECIAL minimum; its Perception
							// is checked again in the skill step below.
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
						// For Awareness, a missed skill requirement removes the entry only if
						// Perception is also below specialReq[1].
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
					// An entry is removed as soon as any one skill is above its positive
					// skillReqMax.
					for(int k=0; k < character.skillValue.length; k++)
					{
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
		 * Filters implantList by level, isTaken and base SPECIAL limits only; skills are not
		 * checked. The +1 SPECIAL implants carry specialMaxReq 9, so each is offered only while
		 * its base stat is 9 or less.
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
		 * Appends the ordinary perks in a fixed order, with perkCnt holding the index of the entry
		 * being filled. perkReq points at earlier entries by index: 8, 10, 27, 29, 37, 39 and 52.
		 * The pick handlers read perkList.get(1) as Livewire. Inserting or reordering entries
		 * would move all of these references.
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
			// The AC bonus is fixed here from base Agility at the moment the list is built on
			// START; A 8 gives 24. Later Agility gains from perks or implants add 3 per point to
			// statValueFromPerks[6] in the pick handlers instead.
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
			// Index 8 is Healer, which must be taken before Healer+ is offered.
			perkList.get(perkCnt).perkReq = perkList.get(8);
			perkCnt++;
			perkList.add(new PerkClass("Silent Running"));
			perkList.get(perkCnt).levelReq = 6;
			perkList.get(perkCnt).skillReq[8] = 100;
			perkCnt++;
			perkList.add(new PerkClass("Heave Ho+"));
			perkList.get(perkCnt).levelReq = 9;
			perkList.get(perkCnt).skillReq[5] = 150;
			// Index 10 is Heave Ho.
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
			// specialMaxReq 9 keeps this offered only while base Strength is at most 9. When
			// picked, specialAlter adds 1 to charSpecial[0]. The six entries after this one follow
			// the same pattern for the other letters.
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
			// Index 29 is Bonus Ranged Damage.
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
			// Index 27 is Pyromaniac.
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
			// Index 39 is Lifegiver. Lifegiver++ below chains on this entry, index 52.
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
			// Shares its name with index 37, which must be taken first. A taken entry never enters
			// the available list, so the two are never there together, and the name match in the
			// perk pick handler finds only one.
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

		/**
		 * Appends the support perks, most with levelReq 0 and a skill minimum. Positions 2 to 6
		 * must stay the five guard entries, because CanDoBoneyardQuest reads them by position.
		 */
		public void createSupportPerkList(){
	    	int supportCnt = 0;

			supportPerkList.add(new PerkClass("Strong Back"));
			supportPerkList.get(supportCnt).levelReq = 6;
			supportPerkList.get(supportCnt).specialReq[2] = 6;
			supportPerkList.get(supportCnt).statAlter[8] = 22;
			supportCnt++;

			supportPerkList.add(new PerkClass("Pack Rat"));
			supportPerkList.get(supportCnt).levelReq = 6;
			// Sets the carry bonus to a third of the carry weight formula, using base Strength
			// when the list is built. S 5 without trait 3 gives 88/3 = 29.
			supportPerkList.get(supportCnt).statAlter[8] = (int)(Math.floor((25+(charSpecial[0]-specialValueFromDrugs[0])*(25-10*traitsEffects[3]))/2.2)+20.0)/3;
			supportCnt++;

			supportPerkList.add(new PerkClass("Boneyard Guard +10%sg"));
			supportPerkList.get(supportCnt).levelReq = 0;
			// Every guard entry uses the same five caps of 91, so all five vanish once any of
			// those combat skills is above 91.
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

			// This entry is special-cased by name in createAvailableSupportPerkList: Perception 6
			// or Close Combat 100 is enough.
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
		 * Appends implants and skill books. The SPECIAL implants need level 30 and a base stat of
		 * 9 or less. The two hit point implants each add 20 HP, at levels 30 and 40. The books are
		 * available from level 1 and each carries 60 skill points, spent through the tier costs in
		 * the implant pick handler.
		 */
		public void createImplantList(){
			int implantCnt = 0;

			implantList.add(new PerkClass("SPECIAL +1 STR"));
			implantList.get(implantCnt).levelReq = 30;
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


			implantList.add(new PerkClass("HP implant 1"));
			implantList.get(implantCnt).levelReq = 30;
			implantList.get(implantCnt).statAlter[0] = 20;
			implantCnt++;

			implantList.add(new PerkClass("HP implant 2"));
			implantList.get(implantCnt).levelReq = 40;
			implantList.get(implantCnt).statAlter[0] = 20;
			implantCnt++;


			// Picking this spends 60 points on Small guns: untagged from 40 that is exactly +60,
			// because every purchase below 101 costs 1.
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

		/**
		 * Prints each ordinary perk's name and levelReq, then its nonzero skill and SPECIAL
		 * minimums, indented by tabs. The skill names come from skillName and the SPECIAL letters
		 * from the panelSpecialStats labels.
		 */
		public void listPerks() {

			for (int i = 0; i < perkList.size(); i++) {
				String tmp = "";
				System.out.println(perkList.get(i).name);
				System.out.println(Integer.toString(perkList.get(i).levelReq));
				for (int j = 0; j < perkList.get(i).skillReq.length; j++) {
					if (perkList.get(i).skillReq[j] > 0) {
						tmp += "\t" + skillName[j] + " " + Integer.toString(perkList.get(i).skillReq[j]) +"\n";
					}
				}
				System.out.print(tmp);
				tmp = "";
				for (int j = 0; j < perkList.get(i).specialReq.length; j++) {
					if (perkList.get(i).specialReq[j] > 0) {
						tmp += "\t" + panelSpecialStats[j].labelStatLetter.getText() + " " + Integer.toString(perkList.get(i).specialReq[j]) + "\n";
					}
				}
				System.out.print(tmp);
			}
		}
	}
	private JFrame frame;
	/**
	 * Built during field initialization with statNumber equal to array position and rows 40 pixels
	 * apart. Each row starts at "5" to match the starting charSpecial values.
	 */
	public SpecialPanel[] panelSpecialStats = new SpecialPanel[] {
			new SpecialPanel(0, "S", "5", 0, 0, 200, 30),
			new SpecialPanel(1, "P", "5", 0, 40, 200, 30),
			new SpecialPanel(2, "E", "5", 0, 80, 200, 30),
			new SpecialPanel(3, "C", "5", 0, 120, 200, 30),
			new SpecialPanel(4, "I", "5", 0, 160, 200, 30),
			new SpecialPanel(5, "A", "5", 0, 200, 200, 30),
			new SpecialPanel(6, "L", "5", 0, 240, 200, 30)
			};
	/**
	 * All seven values start at 5 and 5 points are left to spend. The creation rules keep each
	 * value between 1 and 10.
	 * Seven values indexed as special is in refreshStats. Trait changes keep each value within
	 * 1..10.
	 * These SPECIAL values include any drug bonus. Every requirement check first subtracts
	 * specialValueFromDrugs[k] to get the base stat.
	 * There are seven values, in the index order of PerkClass.specialReq (0 Strength ... 6 Luck).
	 */
	private int[] charSpecial = {5, 5, 5, 5, 5, 5, 5};	//player SPECIAL values
	/**
	 * Unspent creation points. The plus and minus buttons move points between this pool and
	 * charSpecial, trait changes can add or remove points, and START requires exactly 0.
	 */
	private int charSpecialUnused = 5;
	/**
	 * Tags in use, 0 to 3. The checkbox listener rejects a fourth, and START requires all three.
	 */
	private int charSkillsTaged = 0;
	/**
	 * Skill points left to spend. Each level-up adds statValue[2], a purchase subtracts its tier
	 * cost, and the minus button refunds it.
	 */
	private int charSkillPointsUnused = 0;
	/**
	 * 1 while a perk pick is pending. Qualifying level-ups set it; the perk Pick button and
	 * reaching level 30 clear it.
	 */
	private int charPerksUnused = 0;
	/**
	 * Set to 1 at START when trait 15 is active, which stretches the perk interval from every 3
	 * levels to every 4.
	 */
	private int charHasSkilled = 0;
	/**
	 * Level-ups up to this level add hit points and can grant a perk. Reaching it enables the drug
	 * toggles.
	 */
	private int charSoftLevelCap = 24;
	/**
	 * 0 during creation and 1 after START. The NEXT listener branches on it; File > New sets it
	 * back to 0.
	 */
	private int planerMode = 0;
	/**
	 * Experience shown beside the level. Each level-up adds 1000 times the level being left, so
	 * level 2 shows 1000, level 3 shows 3000 and level 4 shows 6000.
	 */
	private int expReq = 0;
	/**
	 * The only CharacterStat. Field initializers run before the constructor, so it exists by the
	 * time initialize builds TraitPanel, which reads its traits array.
	 */
	private CharacterStat character = new CharacterStat();
	/**
	 * Builds the window on the Swing event thread. If construction throws, the stack trace is
	 * printed and no window is shown.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					Main window = new Main();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	public Main() {
		initialize();
	}
	/**
	 * Lays out every panel with absolute bounds on null layouts and attaches all behavior as
	 * anonymous listeners. The label, checkbox and radio arrays are locals here, so only listeners
	 * created in this method can reach them. refreshStats runs first so the labels start from
	 * computed values.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 800, 720);
		frame.setTitle("FOnline Reloaded Character Planner");
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().setLayout(null);
		character.refreshStats(charSpecial);
		JPanel panelStats = new JPanel();
		panelStats.setBounds(220, 10, 200, 300);
		frame.getContentPane().add(panelStats);
		panelStats.setLayout(null);
		// statName and statValue share indices, so label i always shows statValue[i]. Rows are 19
		// pixels apart.
		JLabel[] labelStatName = new JLabel[character.statName.length];
		JLabel[] labelStatValue = new JLabel[character.statName.length];
		for(int i = 0; i < character.statName.length; i++) {
			labelStatName[i] = new JLabel(character.statName[i]);
			labelStatName[i].setBounds(10, 19*i, 140, 20);
			labelStatName[i].setHorizontalAlignment(JLabel.LEFT);
			labelStatName[i].setFont(new Font("Tahoma", Font.PLAIN, 12));
			panelStats.add(labelStatName[i]);
			labelStatValue[i] = new JLabel(Integer.toString(character.statValue[i]));
			labelStatValue[i].setBounds(150, 19*i, 40, 20);
			labelStatValue[i].setHorizontalAlignment(JLabel.CENTER);
			labelStatValue[i].setFont(new Font("Tahoma", Font.BOLD, 12));
			panelStats.add(labelStatValue[i]);
		}	
		JPanel panelSkills = new JPanel();
		panelSkills.setBounds(450, 10, 310, 400);
		frame.getContentPane().add(panelSkills);
		panelSkills.setLayout(null);
		SkillPointsPanel panelSkillPoints = new SkillPointsPanel(
				"Skill tags:",
				Integer.toString(3-charSkillsTaged));
		panelSkillPoints.buttonSkillPointsMinus.setVisible(false);
		panelSkillPoints.buttonSkillPointsPlus.setVisible(false);
		panelSkillPoints.buttonSkillPointsPlusX5.setVisible(false);
		panelSkills.add(panelSkillPoints);
		JCheckBox[] checkBoxTagedSkills = new JCheckBox[character.skillName.length];
		JLabel[] labelSkillName = new JLabel[character.skillName.length];
		JLabel[] labelSkillValue = new JLabel[character.skillName.length];
		JRadioButton[] radioButtonSelectedSkills = new JRadioButton[character.skillName.length];
		ButtonGroup radioButtonGroup = new ButtonGroup();
		JLabel[] labelSkillPointsUsed = new JLabel[character.skillName.length];
		// j counts only visible rows. The UNAVAILABLE placeholder at index 4 takes no vertical
		// space, and the rows after it move up by one.
		for (int i = 0, j = 0 ; i < character.skillName.length; i++) {
			checkBoxTagedSkills[i] = new JCheckBox("");
			checkBoxTagedSkills[i].setBounds(5, 20*j, 20, 20);
			final int finalI = i;
			// Allows at most three tags: a fourth tick is undone at once. Tagging changes
			// skillValue by 20 directly. For Speech (index 14) it also recomputes party points,
			// because they depend on skillValue[14].
			checkBoxTagedSkills[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (checkBoxTagedSkills[finalI].isSelected() == true) {
						if (charSkillsTaged < 3) {
							charSkillsTaged++;
							character.skillsTaged[finalI] = 1;
							character.skillValue[finalI] = character.skillValue[finalI] + 20;
							labelSkillName[finalI].setFont(new Font("Tahoma", Font.BOLD, 12));
							if (finalI == 14) {
								// Charisma is clamped to 1..10 for the formula, since drugs can
								// push charSpecial outside that range; 12 counts as 10.
								int specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
								character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
								if (character.traitsEffects[16] == 1) {
									character.statValue[3] = 1;
								}
								labelStatValue[3].setText(Integer.toString(character.statValue[3]));
							}
						} else { checkBoxTagedSkills[finalI].setSelected(false); }
					} else { 
						// Unticking can only follow a successful tick, so the count never drops
						// below 0.
						charSkillsTaged--;
						character.skillsTaged[finalI] = 0;
						character.skillValue[finalI] = character.skillValue[finalI] - 20;
						labelSkillName[finalI].setFont(new Font("Tahoma", Font.PLAIN, 12));
						if (finalI == 14) {
							int specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
							character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
							if (character.traitsEffects[16] == 1) {
								character.statValue[3] = 1;
							}
							labelStatValue[3].setText(Integer.toString(character.statValue[3]));
						}
					}
					panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(3-charSkillsTaged));
					labelSkillValue[finalI].setText(Integer.toString(character.skillValue[finalI]));
				}
			});
			panelSkills.add(checkBoxTagedSkills[i]);
			panelSkillPoints.setLayout(null);
			labelSkillName[i] = new JLabel(character.skillName[i]);
			labelSkillName[i].setBounds(40, 20*j, 140, 20);
			labelSkillName[i].setHorizontalAlignment(JLabel.LEFT);
			labelSkillName[i].setFont(new Font("Tahoma", Font.PLAIN, 12));
			panelSkills.add(labelSkillName[i]);
			labelSkillValue[i] = new JLabel(Integer.toString(character.skillValue[i]));
			labelSkillValue[i].setBounds(180, 20*j, 40, 20);
			labelSkillValue[i].setHorizontalAlignment(JLabel.CENTER);
			labelSkillValue[i].setFont(new Font("Tahoma", Font.BOLD, 12));
			panelSkills.add(labelSkillValue[i]);
			radioButtonSelectedSkills[i] = new JRadioButton("");
			radioButtonSelectedSkills[i].setBounds(230, 20*j, 20, 20);
			radioButtonSelectedSkills[i].setVisible(false);
			panelSkills.add(radioButtonSelectedSkills[i]);
			// Grouping allows at most one selected skill. The skill point buttons scan this array
			// to find which one.
			radioButtonGroup.add(radioButtonSelectedSkills[i]);
			// Shows the points spent on this skill, committed plus pending, for example "(+12)".
			// The label is hidden until START.
			labelSkillPointsUsed[i] = new JLabel("(+"+Integer.toString(character.skillPointsAssigned[i] + character.skillPointsTmp[i])+")");
			labelSkillPointsUsed[i].setBounds(260, 20*j, 40, 20);
			labelSkillPointsUsed[i].setHorizontalAlignment(JLabel.CENTER);
			labelSkillPointsUsed[i].setFont(new Font("Tahoma", Font.PLAIN, 10));
			labelSkillPointsUsed[i].setVisible(false);
			panelSkills.add(labelSkillPointsUsed[i]);
			// The placeholder row is hidden. START and File > New also skip it by name, so its
			// radio button and used label stay hidden as well.
			if (character.skillName[i].equals("UNAVAILABLE")) {
				checkBoxTagedSkills[i].setVisible(false);
				labelSkillName[i].setVisible(false);
				labelSkillValue[i].setVisible(false);
			} else {
				j = j+1;
			}
		}
		JPanel panelSpecial = new JPanel();
		panelSpecial.setBounds(10, 10, 200, 320);
		frame.getContentPane().add(panelSpecial);
		panelSpecial.setLayout(null);
		SpecialPointsPanel panelSpecialPoints = new SpecialPointsPanel(
				"SPECIAL points:",
				Integer.toString(charSpecialUnused));
		panelSpecial.add(panelSpecialPoints);
		CharacterLevelPanel panelCharacterLevel = new CharacterLevelPanel(
				"Level:",
				Integer.toString(character.characterLevel),
				"Exp.:",
				Integer.toString(expReq));
		panelCharacterLevel.setVisible(false);
		panelCharacterLevel.setLayout(null);
		panelSpecial.add(panelCharacterLevel);
		for(int i = 0; i < panelSpecialStats.length; i++) {
			panelSpecial.add(panelSpecialStats[i]);
			// The null layout set here makes each row's child bounds take effect.
			panelSpecialStats[i].setLayout(null);
			final int finalI = i;
			// Lowers the stat, never below 1, and returns the point to the pool. It then reruns
			// refreshStats and rewrites every stat and skill label. START hides these buttons, so
			// this full refresh only runs before any skill points or perks exist.
			panelSpecialStats[i].buttonStatMinus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (charSpecial[panelSpecialStats[finalI].statNumber] > 1) {
						charSpecial[panelSpecialStats[finalI].statNumber] = charSpecial[panelSpecialStats[finalI].statNumber] - 1;
						panelSpecialStats[finalI].labelStatValue.setText(Integer.toString(charSpecial[panelSpecialStats[finalI].statNumber]));
						charSpecialUnused = charSpecialUnused + 1; 
						panelSpecialPoints.labelStatPointsValue.setText(Integer.toString(charSpecialUnused));
						character.refreshStats(charSpecial);
						for (int i = 0; i < character.statName.length; i++) { labelStatValue[i].setText(Integer.toString(character.statValue[i])); }
						for (int i = 0; i < character.skillName.length; i++) { labelSkillValue[i].setText(Integer.toString(character.skillValue[i])); }
					} else { return; }
				}
			});
			// Needs at least one point in the pool and the stat below 10. Otherwise it does
			// nothing.
			panelSpecialStats[i].buttonStatPlus.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if ((charSpecialUnused > 0) && (charSpecial[panelSpecialStats[finalI].statNumber] < 10)) {
						charSpecial[panelSpecialStats[finalI].statNumber] = charSpecial[panelSpecialStats[finalI].statNumber] + 1;
						panelSpecialStats[finalI].labelStatValue.setText(Integer.toString(charSpecial[panelSpecialStats[finalI].statNumber]));
						charSpecialUnused = charSpecialUnused - 1; 
						panelSpecialPoints.labelStatPointsValue.setText(Integer.toString(charSpecialUnused));
						character.refreshStats(charSpecial);
						for (int i = 0; i < character.statName.length; i++) { labelStatValue[i].setText(Integer.toString(character.statValue[i])); }
						for (int i = 0; i < character.skillName.length; i++) { labelSkillValue[i].setText(Integer.toString(character.skillValue[i])); }
					} else { return; }
				}
			});
		}
		TraitPanel panelTraits = new TraitPanel();
		panelTraits.setBounds(10, 320, 410, 40);
		panelTraits.setLayout(null);
		frame.getContentPane().add(panelTraits);
		// Looks up the selected name's index in traits, removes the trait this box held before,
		// applies the new one and refreshes stats. It then rebuilds both combo boxes so that
		// neither offers the trait chosen in the other.
		panelTraits.comboBoxTrait1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < character.traits.length; i++) {
					if (panelTraits.comboBoxTrait1.getSelectedItem().toString().equals(character.traits[i])) {
						// The old trait is removed before the new one is applied. Reselecting the
						// same name therefore gives a net change of zero.
						if (character.traitsSelected[0] > 0) {
							character.deactivateTrait(character.traitsSelected[0]);
							character.refreshStats(charSpecial);
							panelSpecialPoints.labelStatPointsValue.setText(Integer.toString(charSpecialUnused));
							for (int j = 0; j < character.statName.length; j++) { labelStatValue[j].setText(Integer.toString(character.statValue[j])); }
							for (int j = 0; j < panelSpecialStats.length; j++) { panelSpecialStats[j].labelStatValue.setText(Integer.toString(charSpecial[j])); }
						}
						character.traitsSelected[0] = i;
						character.activateTrait(i);
						character.refreshStats(charSpecial);
						panelSpecialPoints.labelStatPointsValue.setText(Integer.toString(charSpecialUnused));
						for (int j = 0; j < character.statName.length; j++) { labelStatValue[j].setText(Integer.toString(character.statValue[j])); }
						for (int j = 0; j < panelSpecialStats.length; j++) { panelSpecialStats[j].labelStatValue.setText(Integer.toString(charSpecial[j])); }
						for (int j = 0; j < labelSkillValue.length; j++) { labelSkillValue[j].setText(Integer.toString(character.skillValue[j])); }
						// Each list leaves out the trait chosen in the other box, so it has one
						// entry fewer when the other box holds a real trait. If box 2 holds trait
						// 5, box 1's list has 16 entries instead of 17.
						int traitsCount1 = character.traits.length;
						int traitsCount2 = character.traits.length;
						if (character.traitsSelected[0] > 0) { traitsCount2 = traitsCount2-1; }
						if (character.traitsSelected[1] > 0) { traitsCount1 = traitsCount1-1; }
						String[] traitsNewList1 = new String[traitsCount1];
						String[] traitsNewList2 = new String[traitsCount2];
						// The current selection goes first. DefaultComboBoxModel selects its first
						// element, so the choice survives setModel. None comes second unless it is
						// already the selection.
						traitsNewList1[0] = panelTraits.comboBoxTrait1.getSelectedItem().toString();
						traitsNewList2[0] = panelTraits.comboBoxTrait2.getSelectedItem().toString();
						int k1 = 1;
						if (!panelTraits.comboBoxTrait1.getSelectedItem().toString().equals(character.traits[0])) { traitsNewList1[1] = character.traits[0]; k1++; }
						int k2 = 1;
						if (!panelTraits.comboBoxTrait2.getSelectedItem().toString().equals(character.traits[0])) { traitsNewList2[1] = character.traits[0]; k2++; }
						// Adds every remaining trait that neither box has selected, keeping the
						// order of traits.
						for (int j = 1; j < character.traits.length; j++) {
    						if (	!panelTraits.comboBoxTrait1.getSelectedItem().toString().equals(character.traits[j])
    							&& !panelTraits.comboBoxTrait2.getSelectedItem().toString().equals(character.traits[j])
    							) 
    						{
    							traitsNewList1[k1] = character.traits[j];
    							traitsNewList2[k2] = character.traits[j];
    							k1++;
    							k2++;
    						}
						}
						panelTraits.comboBoxTrait1.setModel(new DefaultComboBoxModel<String>(traitsNewList1));
						panelTraits.comboBoxTrait2.setModel(new DefaultComboBoxModel<String>(traitsNewList2));
						return;
					}
				}
			}
        });
		// Same logic as the first trait listener, but for box 2 and traitsSelected[1]. The rebuild
		// code is identical, so both boxes end with the same exclusions whichever one changed.
		panelTraits.comboBoxTrait2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				for (int i = 0; i < character.traits.length; i++) {
					if (panelTraits.comboBoxTrait2.getSelectedItem().toString().equals(character.traits[i])) {
						if (character.traitsSelected[1] > 0) {
							character.deactivateTrait(character.traitsSelected[1]);
							character.refreshStats(charSpecial);
							panelSpecialPoints.labelStatPointsValue.setText(Integer.toString(charSpecialUnused));
							for (int j = 0; j < character.statName.length; j++) { labelStatValue[j].setText(Integer.toString(character.statValue[j])); }
							for (int j = 0; j < panelSpecialStats.length; j++) { panelSpecialStats[j].labelStatValue.setText(Integer.toString(charSpecial[j])); }
						}
						character.traitsSelected[1] = i;
						character.activateTrait(i);
						character.refreshStats(charSpecial);
						panelSpecialPoints.labelStatPointsValue.setText(Integer.toString(charSpecialUnused));
						for (int j = 0; j < character.statName.length; j++) { labelStatValue[j].setText(Integer.toString(character.statValue[j])); }
						for (int j = 0; j < panelSpecialStats.length; j++) { panelSpecialStats[j].labelStatValue.setText(Integer.toString(charSpecial[j])); }
						for (int j = 0; j < labelSkillValue.length; j++) { labelSkillValue[j].setText(Integer.toString(character.skillValue[j])); }
						int traitsCount1 = character.traits.length;
						int traitsCount2 = character.traits.length;
						if (character.traitsSelected[0] > 0) { traitsCount2 = traitsCount2-1; }
						if (character.traitsSelected[1] > 0) { traitsCount1 = traitsCount1-1; }
						String[] traitsNewList1 = new String[traitsCount1];
						String[] traitsNewList2 = new String[traitsCount2];
						traitsNewList1[0] = panelTraits.comboBoxTrait1.getSelectedItem().toString();
						traitsNewList2[0] = panelTraits.comboBoxTrait2.getSelectedItem().toString();
						int k1 = 1;
						if (!panelTraits.comboBoxTrait1.getSelectedItem().toString().equals(character.traits[0])) { traitsNewList1[1] = character.traits[0]; k1++; }
						int k2 = 1;
						if (!panelTraits.comboBoxTrait2.getSelectedItem().toString().equals(character.traits[0])) { traitsNewList2[1] = character.traits[0]; k2++; }
						for (int j = 1; j < character.traits.length; j++) {
    						if (	!panelTraits.comboBoxTrait1.getSelectedItem().toString().equals(character.traits[j])
    							&& !panelTraits.comboBoxTrait2.getSelectedItem().toString().equals(character.traits[j])
    							) 
    						{
    							traitsNewList1[k1] = character.traits[j];
    							traitsNewList2[k2] = character.traits[j];
    							k1++;
    							k2++;
    						}
						}
						panelTraits.comboBoxTrait1.setModel(new DefaultComboBoxModel<String>(traitsNewList1));
						panelTraits.comboBoxTrait2.setModel(new DefaultComboBoxModel<String>(traitsNewList2));
	    				return;
					}
				}
			}
        });
		// Shown when a perk becomes pending and turned red one level before the next perk level if
		// it is still unspent.
		JLabel labelNewPerk = new JLabel("NEW PERK!");
		labelNewPerk.setFont(new Font("Tahoma", Font.BOLD, 18));
		labelNewPerk.setHorizontalAlignment(JLabel.CENTER);
		labelNewPerk.setBounds(450, 420, 190, 30);
		labelNewPerk.setVisible(false);
		frame.getContentPane().add(labelNewPerk);
		// Holds three pickers (perks, support perks, implants and books); hidden until START.
		JPanel panelPerksPick = new JPanel();
		panelPerksPick.setBounds(440, 470, 310, 110);
		panelPerksPick.setVisible(false);
		frame.getContentPane().add(panelPerksPick);
		panelPerksPick.setLayout(null);
		JLabel labelPerkPick = new JLabel("Perks:");
		labelPerkPick.setBounds(0, 0, 60, 30);
		labelPerkPick.setHorizontalAlignment(JLabel.CENTER);
		panelPerksPick.add(labelPerkPick);
		JComboBox<String> comboBoxPerkPick = new JComboBox<String>();
		comboBoxPerkPick.setBounds(70, 5, 160, 20);
		panelPerksPick.add(comboBoxPerkPick);
		JButton buttonPickPerk = new JButton("Pick");
		buttonPickPerk.setBounds(240, 0, 70, 30);
		panelPerksPick.add(buttonPickPerk);
		JLabel labelSupportPerkPick = new JLabel("<html>Support<br>Perks:</html>");
		labelSupportPerkPick.setBounds(0, 40, 60, 30);
		labelSupportPerkPick.setHorizontalAlignment(JLabel.CENTER);
		panelPerksPick.add(labelSupportPerkPick);
		JComboBox<String> comboBoxSupportPerkPick = new JComboBox<String>();
		comboBoxSupportPerkPick.setBounds(70, 45, 160, 20);
		panelPerksPick.add(comboBoxSupportPerkPick);
		JButton buttonPickSupportPerk = new JButton("Pick");
		buttonPickSupportPerk.setBounds(240, 40, 70, 30);
		panelPerksPick.add(buttonPickSupportPerk);
		JLabel labelImplantPick = new JLabel("<html>Implants<br>& Books:</html>");
		labelImplantPick.setBounds(0, 80, 60, 30);
		labelImplantPick.setHorizontalAlignment(JLabel.CENTER);
		panelPerksPick.add(labelImplantPick);
		JComboBox<String> comboBoxImplantPick = new JComboBox<String>();
		comboBoxImplantPick.setBounds(70, 85, 160, 20);
		panelPerksPick.add(comboBoxImplantPick);
		JButton buttonPickImplant = new JButton("Pick");
		buttonPickImplant.setBounds(240, 80, 70, 30);
		panelPerksPick.add(buttonPickImplant);
		JPanel panelPerkList = new JPanel();
		panelPerkList.setBorder(new TitledBorder(null, "PERKS", TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panelPerkList.setBounds(8, 360, 205, 300);
		panelPerkList.setVisible(false);
		frame.getContentPane().add(panelPerkList);
		panelPerkList.setLayout(null);
		JTextArea txtPerkList = new JTextArea();
		txtPerkList.setFont(new Font("Monospaced", Font.PLAIN, 14));
		txtPerkList.setEditable(false);
		txtPerkList.setText("");
		JScrollPane scrollPerks = new JScrollPane (txtPerkList);
		scrollPerks.setLocation(5,20);
		scrollPerks.setSize(196,275);
		panelPerkList.add(scrollPerks);
		// Appends the chosen name and current level to the perk text. It then marks the matching
		// available entry taken and adds its statAlter, skillAlter and specialAlter. Next it
		// recomputes the SPECIAL-dependent stats, rebuilds the support list and clears the pending
		// perk.
		buttonPickPerk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The text is appended before the match is searched for.
				txtPerkList.setText(txtPerkList.getText()+comboBoxPerkPick.getSelectedItem().toString()+"("+character.characterLevel+")"+"\n");							
				for (int j = 0; j < character.availablePerksList.size(); j++) {
					// The isTaken test picks the untaken entry when two entries share a name.
					if (character.availablePerksList.get(j).name.equals(comboBoxPerkPick.getSelectedItem().toString())
						&& character.availablePerksList.get(j).isTaken == 0
						) {
						character.availablePerksList.get(j).isTaken = 1;
						character.availablePerksList.get(j).takenAtLvl = character.characterLevel;
						for(int i = 0; i < character.statValue.length; i++) {
    						if(character.availablePerksList.get(j).statAlter[i] != 0) {
    							character.statValue[i] = character.statValue[i] + character.availablePerksList.get(j).statAlter[i];
        						labelStatValue[i].setText(Integer.toString(character.statValue[i]));
        						character.statValueFromPerks[i] = character.statValueFromPerks[i] + character.availablePerksList.get(j).statAlter[i];
    						}
    					}
	    				for (int i = 0; i < character.skillValue.length; i++) {
	    					if(character.availablePerksList.get(j).skillAlter[i] != 0) {
	    						character.skillValue[i] = character.skillValue[i] + character.availablePerksList.get(j).skillAlter[i];
	    						labelSkillValue[i].setText(Integer.toString(character.skillValue[i]));
	    					}
	    				}
	    				for (int i = 0; i < charSpecial.length; i++) {
	    					if(character.availablePerksList.get(j).specialAlter[i] != 0) {
	    						charSpecial[i] = charSpecial[i] + character.availablePerksList.get(j).specialAlter[i];
	    						panelSpecialStats[i].labelAlteredStatValue.setText(Integer.toString(charSpecial[i]));
	    						// With Livewire (perkList 1) taken, a change to A moves its bonus in
	    						// statValueFromPerks[6] by three per point.
	    						if (i == 5 && character.perkList.get(1).isTaken == 1) { character.statValueFromPerks[6] = character.statValueFromPerks[6] + character.availablePerksList.get(j).specialAlter[i]*3; }
	    					}
	    				}
	    				// SPECIAL-dependent stats are rebuilt one by one here instead of through
	    				// refreshStats, because refreshStats would also reset skill values and
	    				// drop perk bonuses. Each formula adds back its statValueFromPerks entry.
	    				int specialTmp = 0;
	    				// (charSpecial[2] - specialValueFromDrugs[2]) / 2 is integer division, so
	    				// floor does nothing here: 7 gives 3.
	    				character.statValue[1] = (int) Math.floor((charSpecial[2]-character.specialValueFromDrugs[2])/2);
						// Drug Intelligence is subtracted so Mentats does not change skill points
						// per level. I 6 without trait 15 gives 5+12 = 17 plus any perk bonus.
						character.statValue[2] = 5 + charSpecial[4]*2 + character.traitsEffects[15]*5 - character.specialValueFromDrugs[4]*2 + character.statValueFromPerks[2];
						specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
						character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
						if (character.traitsEffects[16] == 1) {
							character.statValue[3] = 1;
						}
						// Perception is clamped to 1..10 for view range and sequence.
						specialTmp = charSpecial[1] > 10 ? 10 : charSpecial[1] < 1 ? 1 : charSpecial[1];
						character.statValue[4] = 20 + specialTmp*3 - character.specialValueFromDrugs[1]*3 + character.statValueFromPerks[4];
						character.statValue[5] = specialTmp*2 + character.statValueFromPerks[5];
						specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
						character.statValue[6] = specialTmp*3 + 40*character.traitsEffects[6] + character.statValueFromPerks[6];
						specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
						character.statValue[7] = 5 + (int) Math.floor(specialTmp/2) - character.traitsEffects[2]*2 + character.statValueFromPerks[7] + character.statValueFromDrugs[7];
						specialTmp = charSpecial[0] > 10 ? 10 : charSpecial[0] < 1 ? 1 : charSpecial[0];
						character.statValue[8] = (int) Math.floor((25+specialTmp*(25-10*character.traitsEffects[3]))/2.2)+20 + character.statValueFromPerks[8];
						// Uses base Strength without drugs. Base S 8 without trait 2 gives
						// (1+8-6)*1 = 3.
						character.statValue[9] =
								(charSpecial[0]-character.specialValueFromDrugs[0] > 6) ? 
										(1 + (charSpecial[0]-character.specialValueFromDrugs[0])-6)
										* (1+character.traitsEffects[2]) : 1;
								character.statValue[9] = character.statValue[9] + character.statValueFromPerks[9];
						character.statValue[12] = charSpecial[2]*5 - character.specialValueFromDrugs[2]*5 + character.statValueFromPerks[12];
						character.statValue[13] = charSpecial[2]*2 - character.specialValueFromDrugs[2]*2 + character.statValueFromPerks[13];
						character.statValue[14] = (int) Math.floor(7+3.5*character.traitsEffects[1]+(charSpecial[2]-character.specialValueFromDrugs[2])/2) + character.statValueFromPerks[14];
						specialTmp = charSpecial[6] > 10 ? 10 : charSpecial[6] < 1 ? 1 : charSpecial[6];
						character.statValue[15] = specialTmp + 10*character.traitsEffects[5] + character.statValueFromPerks[15];
						for (int i = 0; i < labelStatValue.length; i++) { labelStatValue[i].setText(Integer.toString(character.statValue[i])); }
						// A SPECIAL or stat change can change which support perks qualify, so that
						// list is rebuilt as well.
						if (character.supportPerkList.size() > 0) {
							character.createAvailableSupportPerkList();
							String[] supportPerksList = new String[character.availableSupportPerksList.size()];
							for (int k = 0; k < character.availableSupportPerksList.size(); k++) {
								supportPerksList[k] = character.availableSupportPerksList.get(k).name;
							}
							comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
						}
						if (character.availableSupportPerksList.size() == 0) {
							comboBoxSupportPerkPick.setEnabled(false);
							buttonPickSupportPerk.setEnabled(false);
						} else { 
							comboBoxSupportPerkPick.setEnabled(true);
							buttonPickSupportPerk.setEnabled(true);
						}
						// Clears the pending perk and disables the perk picker until a later
						// level-up sets charPerksUnused to 1 again.
						charPerksUnused = 0;
						comboBoxPerkPick.setEnabled(false);
						buttonPickPerk.setEnabled(false);
						labelNewPerk.setVisible(false);
						return;
					}
				}
			}
        });
		JPanel panelSupportList = new JPanel();
		panelSupportList.setBorder(new TitledBorder(null, "support perks and implants", TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panelSupportList.setBounds(220, 360, 200, 300);
		panelSupportList.setVisible(false);
		frame.getContentPane().add(panelSupportList);
		panelSupportList.setLayout(null);
		JTextArea txtSupportList = new JTextArea();
		txtSupportList.setFont(new Font("Monospaced", Font.PLAIN, 12));
		txtSupportList.setEditable(false);
		txtSupportList.setText("");
		JScrollPane scrollSupport = new JScrollPane (txtSupportList);
		scrollSupport.setLocation(5,20);
		scrollSupport.setSize(190,275);
		panelSupportList.add(scrollSupport);
		// Marks the matching available support entry taken and adds its statAlter and skillAlter.
		// It applies no specialAlter and leaves charPerksUnused alone, so only an entry's own
		// requirements limit support picks. The list is rebuilt afterwards, which drops the taken
		// entry.
		buttonPickSupportPerk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtSupportList.setText(txtSupportList.getText()+comboBoxSupportPerkPick.getSelectedItem().toString()+"("+character.characterLevel+")"+"\n");							
				for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
					if (character.availableSupportPerksList.get(j).name.equals(comboBoxSupportPerkPick.getSelectedItem().toString())) {
						character.availableSupportPerksList.get(j).isTaken = 1;
						character.availableSupportPerksList.get(j).takenAtLvl = character.characterLevel;
						for(int i = 0; i < character.statValue.length; i++) {
    						if(character.availableSupportPerksList.get(j).statAlter[i] != 0) {
    							character.statValue[i] = character.statValue[i] + character.availableSupportPerksList.get(j).statAlter[i];
        						labelStatValue[i].setText(Integer.toString(character.statValue[i]));
        						character.statValueFromPerks[i] = character.statValueFromPerks[i] + character.availableSupportPerksList.get(j).statAlter[i];
    						}
    					}
	    				for (int i = 0; i < character.skillValue.length; i++) {
	    					if(character.availableSupportPerksList.get(j).skillAlter[i] != 0) {
	    						character.skillValue[i] = character.skillValue[i] + character.availableSupportPerksList.get(j).skillAlter[i];
	    						labelSkillValue[i].setText(Integer.toString(character.skillValue[i]));
	    					}
	    				}
					}
				}
				// Rebuilt even when nothing matched, so the picker always reflects the current
				// state.
				if (character.supportPerkList.size() > 0) {
					character.createAvailableSupportPerkList();
					String[] supportPerksList = new String[character.availableSupportPerksList.size()];
					for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
						supportPerksList[j] = character.availableSupportPerksList.get(j).name;
					}
					comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
				}
				if (character.availableSupportPerksList.size() == 0) {
					comboBoxSupportPerkPick.setEnabled(false);
					buttonPickSupportPerk.setEnabled(false);
				} else { 
					comboBoxSupportPerkPick.setEnabled(true);
					buttonPickSupportPerk.setEnabled(true);
				}
				return;
			}
        });
		// Marks the matching implantList entry taken and applies it: SPECIAL implants as +1, hit
		// point implants through statAlter[0], then the SPECIAL-dependent stats, then book skill
		// points. Finally it rebuilds the implant, perk and support lists, because a SPECIAL or
		// skill change can change what qualifies.
		buttonPickImplant.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtSupportList.setText(txtSupportList.getText()+comboBoxImplantPick.getSelectedItem().toString()+"("+character.characterLevel+")"+"\n");							
				for (int j = 0; j < character.implantList.size(); j++) {
					if (character.implantList.get(j).name.equals(comboBoxImplantPick.getSelectedItem().toString())) {
						character.implantList.get(j).isTaken = 1;
						character.implantList.get(j).takenAtLvl = character.characterLevel;
	    				for (int i = 0; i < character.implantList.get(j).specialAlter.length; i++) {
	    					if(character.implantList.get(j).specialAlter[i] > 0) {
	    						charSpecial[i] = charSpecial[i] + 1;
	    						// charSpecial keeps the raw value; only the altered label is
	    						// clamped to 1..10.
	    						if (charSpecial[i] > 10) { panelSpecialStats[i].labelAlteredStatValue.setText("10"); }
	    							else if (charSpecial[i] < 1) { panelSpecialStats[i].labelAlteredStatValue.setText("1"); }
	    								else { panelSpecialStats[i].labelAlteredStatValue.setText(Integer.toString(charSpecial[i])); }
	    						// With Livewire (perkList 1) taken, a +1 Agility implant adds 3 to
	    						// the stored AC bonus.
	    						if (i == 5 && character.perkList.get(1).isTaken == 1) { character.statValueFromPerks[6] = character.statValueFromPerks[6] + 3; }
	    					}
	    				}
	    				int specialTmp = 0;
	    				// Only hit points read statAlter here; statAlter[0] is the only entry the
	    				// HP implants set.
	    				character.statValue[0] = character.statValue[0] + character.implantList.get(j).statAlter[0];
	    				character.statValue[1] = (int) Math.floor((charSpecial[2]-character.specialValueFromDrugs[2])/2);
						character.statValue[2] = 5 + charSpecial[4]*2 + character.traitsEffects[15]*5 - character.specialValueFromDrugs[4]*2 + character.statValueFromPerks[2];
						specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
						character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
						if (character.traitsEffects[16] == 1) {
							character.statValue[3] = 1;
						}
						specialTmp = charSpecial[1] > 10 ? 10 : charSpecial[1] < 1 ? 1 : charSpecial[1];
						character.statValue[4] = 20 + specialTmp*3 + character.statValueFromPerks[4];
						character.statValue[5] = specialTmp*2 + character.statValueFromPerks[5];
						specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
						character.statValue[6] = specialTmp*3 + 40*character.traitsEffects[6] + character.statValueFromPerks[6];
						specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
						character.statValue[7] = 5 + (int) Math.floor(specialTmp/2) - character.traitsEffects[2]*2 + character.statValueFromPerks[7] + character.statValueFromDrugs[7];
						specialTmp = charSpecial[0] > 10 ? 10 : charSpecial[0] < 1 ? 1 : charSpecial[0];
						character.statValue[8] = (int) Math.floor((25+specialTmp*(25-10*character.traitsEffects[3]))/2.2)+20 + character.statValueFromPerks[8];
						character.statValue[9] =
								(charSpecial[0]-character.specialValueFromDrugs[0] > 6) ? 
										(1 + (charSpecial[0]-character.specialValueFromDrugs[0])-6)
										* (1+character.traitsEffects[2]) : 1;
								character.statValue[9] = character.statValue[9] + character.statValueFromPerks[9];
						character.statValue[12] = charSpecial[2]*5 - character.specialValueFromDrugs[2]*5 + character.statValueFromPerks[12];
						character.statValue[13] = charSpecial[2]*2 - character.specialValueFromDrugs[2]*2 + character.statValueFromPerks[13];
						character.statValue[14] = (int) Math.floor(7+3.5*character.traitsEffects[1]+(charSpecial[2]-character.specialValueFromDrugs[2])/2) + character.statValueFromPerks[14];
						specialTmp = charSpecial[6] > 10 ? 10 : charSpecial[6] < 1 ? 1 : charSpecial[6];
						character.statValue[15] = specialTmp + 10*character.traitsEffects[5] + character.statValueFromPerks[15];
						for (int i = 0; i < labelStatValue.length; i++) { labelStatValue[i].setText(Integer.toString(character.statValue[i])); }
	    				// Spends a book's points one purchase at a time, at the plus button's tier
	    				// costs: 1 below 101, 2 below 126, 3 below 151, 4 below 176, 5 below 201,
	    				// otherwise 6. Each purchase adds 1, or 2 for a tagged skill, and stops
	    				// when the cap is reached or the cost is unaffordable. Untagged Small guns
	    				// at 95 with 60 points: 6 purchases to 101, 25 to 126, 1 to 127, then 1
	    				// point left cannot pay 3.
	    				for (int i = 0; i < character.implantList.get(j).skillAlter.length; i++) {
	    					if(character.implantList.get(j).skillAlter[i] > 0) {
	    						// The book's points live in this local counter;
	    						// charSkillPointsUnused and skillPointsTmp are not touched.
	    						int skillPoints = character.implantList.get(j).skillAlter[i];
	    						for (;skillPoints > 0;) {
		    						int usedSkillPoints = 0;
	    							if (character.skillValue[i] < 101) { usedSkillPoints = 1; }
	    								else if (character.skillValue[i] < 126) { usedSkillPoints = 2; }
	    									else if (character.skillValue[i] < 151) { usedSkillPoints = 3; }
	    										else if (character.skillValue[i] < 176) { usedSkillPoints = 4; }
	    											else if (character.skillValue[i] < 201) { usedSkillPoints = 5; }
	    												else { usedSkillPoints = 6; }
	    							if (skillPoints >= usedSkillPoints) {
										if (character.skillValue[i] < character.skillCap[i]) {
			    							int skillTagMultiplier = 1;
			    							if (character.skillsTaged[i] == 1) { skillTagMultiplier = 2; }
											character.skillValue[i] = character.skillValue[i] + skillTagMultiplier;
											skillPoints = skillPoints - usedSkillPoints;
		    								if (character.skillValue[i] > character.skillCap[i]) { labelSkillValue[i].setText(Integer.toString(character.skillCap[i])); }
	    										else { labelSkillValue[i].setText(Integer.toString(character.skillValue[i])); }
		    								labelSkillPointsUsed[i].setText("(+"+(Integer.toString(character.skillPointsAssigned[i] + character.skillPointsTmp[i]))+")");
		    								panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(charSkillPointsUnused));
										} else { skillPoints = 0; }
									} else { skillPoints = 0; }
								} 
	    					}
	    				}
					}
				}
				// A taken implant drops out here because its isTaken is now 1.
				if (character.implantList.size() > 0) {
					character.createAvailableImplantList();
					String[] implantsList = new String[character.availableImplantList.size()];
					for (int j = 0; j < character.availableImplantList.size(); j++) {
						implantsList[j] = character.availableImplantList.get(j).name;
					}
					comboBoxImplantPick.setModel(new DefaultComboBoxModel<String>(implantsList));
				}
				if (character.availableImplantList.size() == 0) {
					comboBoxImplantPick.setEnabled(false);
					buttonPickImplant.setEnabled(false);
				} else { 
					comboBoxImplantPick.setEnabled(true);
					buttonPickImplant.setEnabled(true);
				}
				// A SPECIAL or skill gain can bring a pending perk pick within reach, so the perk
				// list is rebuilt only while a pick is pending.
				if (charPerksUnused == 1) {
					character.createAvailablePerkList();
					if (character.availablePerksList.size() != 0) {
						String[] perksList = new String[character.availablePerksList.size()];
						for (int j = 0; j < character.availablePerksList.size(); j++) {
							perksList[j] = character.availablePerksList.get(j).name;
						}
						comboBoxPerkPick.setModel(new DefaultComboBoxModel<String>(perksList));
						comboBoxPerkPick.setEnabled(true);
						buttonPickPerk.setEnabled(true);
					} else { 
						comboBoxPerkPick.setEnabled(false);
						buttonPickPerk.setEnabled(false);
					}
				}
				if (charPerksUnused == 0 || character.availablePerksList.size() == 0) { 
					comboBoxPerkPick.setEnabled(false);
					buttonPickPerk.setEnabled(false);
				}
				if (character.supportPerkList.size() > 0) {
					character.createAvailableSupportPerkList();
					String[] supportPerksList = new String[character.availableSupportPerksList.size()];
					for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
						supportPerksList[j] = character.availableSupportPerksList.get(j).name;
					}
					comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
				}
				if (character.availableSupportPerksList.size() == 0) {
					comboBoxSupportPerkPick.setEnabled(false);
					buttonPickSupportPerk.setEnabled(false);
				} else { 
					comboBoxSupportPerkPick.setEnabled(true);
					buttonPickSupportPerk.setEnabled(true);
				}				
				return;
			}
        });
		// Takes back one purchase on the selected skill, but only while skillPointsTmp holds
		// points from the current level. Each tier bound is widened by the step size to reach the
		// value before the last purchase. An untagged skill at 126 came from 125, which cost 2,
		// and 126 <= 125+1 gives 2; a tagged skill at 102 came from 100 and gives 1.
		panelSkillPoints.buttonSkillPointsMinus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedSkill = -1;
				for(int i = 0; i < radioButtonSelectedSkills.length; i++) {
					if(radioButtonSelectedSkills[i].isSelected() == true) { selectedSkill = i; }
				}
				if(selectedSkill > -1) {
					if (character.skillPointsTmp[selectedSkill] > 0) {
						int skillTagMultiplier = 1;
						if (character.skillsTaged[selectedSkill] == 1) { skillTagMultiplier = 2; }
						// refund the cost of the point as it was charged, i.e. by the value before the last increase
						int usedSkillPoints = 0;
						if (character.skillValue[selectedSkill] <= 100+skillTagMultiplier) { usedSkillPoints = 1; }
							else if (character.skillValue[selectedSkill] <= 125+skillTagMultiplier) { usedSkillPoints = 2; }
								else if (character.skillValue[selectedSkill] <= 150+skillTagMultiplier) { usedSkillPoints = 3; }
									else if (character.skillValue[selectedSkill] <= 175+skillTagMultiplier) { usedSkillPoints = 4; }
										else if (character.skillValue[selectedSkill] <= 200+skillTagMultiplier) { usedSkillPoints = 5; }
											else { usedSkillPoints = 6; }
						character.skillValue[selectedSkill] = character.skillValue[selectedSkill] - skillTagMultiplier;
						// Speech feeds party points, so they are recomputed whenever Speech
						// changes.
						if (selectedSkill == 14) {
							int specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
							character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
							if (character.traitsEffects[16] == 1) {
								character.statValue[3] = 1;
							}
							labelStatValue[3].setText(Integer.toString(character.statValue[3]));
						}
						character.skillPointsTmp[selectedSkill] = character.skillPointsTmp[selectedSkill] - usedSkillPoints;
						charSkillPointsUnused = charSkillPointsUnused + usedSkillPoints;
						labelSkillValue[selectedSkill].setText(Integer.toString(character.skillValue[selectedSkill]));
						labelSkillPointsUsed[selectedSkill].setText("(+"+(Integer.toString(character.skillPointsAssigned[selectedSkill] + character.skillPointsTmp[selectedSkill]))+")");
						panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(charSkillPointsUnused));
					}
					// A lower skill can put a perk or support perk out of reach, so both lists are
					// rebuilt whether or not anything was refunded.
					if (charPerksUnused == 1) {
						character.createAvailablePerkList();
						if (character.availablePerksList.size() != 0) {
							String[] perksList = new String[character.availablePerksList.size()];
							for (int j = 0; j < character.availablePerksList.size(); j++) {
								perksList[j] = character.availablePerksList.get(j).name;
							}
							comboBoxPerkPick.setModel(new DefaultComboBoxModel<String>(perksList));
							comboBoxPerkPick.setEnabled(true);
							buttonPickPerk.setEnabled(true);
						} else { 
							comboBoxPerkPick.setEnabled(false);
							buttonPickPerk.setEnabled(false);
						}
					}
					if (charPerksUnused == 0 || character.availablePerksList.size() == 0) { 
						comboBoxPerkPick.setEnabled(false);
						buttonPickPerk.setEnabled(false);
					}
					if (character.supportPerkList.size() > 0) {
						character.createAvailableSupportPerkList();
						String[] supportPerksList = new String[character.availableSupportPerksList.size()];
						for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
							supportPerksList[j] = character.availableSupportPerksList.get(j).name;
						}
						comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
					}
					if (character.availableSupportPerksList.size() == 0) {
						comboBoxSupportPerkPick.setEnabled(false);
						buttonPickSupportPerk.setEnabled(false);
					} else { 
						comboBoxSupportPerkPick.setEnabled(true);
						buttonPickSupportPerk.setEnabled(true);
					}
				}
			}
        });
		// Buys one purchase for the selected skill at the tier cost of its current value, adding
		// 1, or 2 for a tagged skill. Untagged Small guns at 125 costs 2 and becomes 126; the next
		// purchase then costs 3.
		panelSkillPoints.buttonSkillPointsPlus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedSkill = -1;
				for(int i = 0; i < radioButtonSelectedSkills.length; i++) {
					if(radioButtonSelectedSkills[i].isSelected() == true) { selectedSkill = i; }
				}
				if(selectedSkill > -1) {
					// The outer test only needs one point in the pool. The inner test checks the
					// real tier cost, so with 1 point left and a cost of 2 nothing is bought, but
					// the lists are still rebuilt.
					if ((charSkillPointsUnused > 0) && (character.skillValue[selectedSkill] < character.skillCap[selectedSkill])) {
						int usedSkillPoints = 0;
						if (character.skillValue[selectedSkill] < 101) { usedSkillPoints = 1; }
						else if (character.skillValue[selectedSkill] < 126) { usedSkillPoints = 2; }
							else if (character.skillValue[selectedSkill] < 151) { usedSkillPoints = 3; }
								else if (character.skillValue[selectedSkill] < 176) { usedSkillPoints = 4; }
									else if (character.skillValue[selectedSkill] < 201) { usedSkillPoints = 5; }
										else { usedSkillPoints = 6; }
						if ((charSkillPointsUnused >= usedSkillPoints) && (character.skillValue[selectedSkill] < character.skillCap[selectedSkill])) {
							int skillTagMultiplier = 1;
							if (character.skillsTaged[selectedSkill] == 1) { skillTagMultiplier = 2; }
							character.skillValue[selectedSkill] = character.skillValue[selectedSkill] + skillTagMultiplier;
							if (selectedSkill == 14) {
								int specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
								character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
								if (character.traitsEffects[16] == 1) {
									character.statValue[3] = 1;
								}
								labelStatValue[3].setText(Integer.toString(character.statValue[3]));
							}
							character.skillPointsTmp[selectedSkill] = character.skillPointsTmp[selectedSkill] + usedSkillPoints;
							charSkillPointsUnused = charSkillPointsUnused - usedSkillPoints;
							// A tagged skill can step one past its cap; the label then shows the
							// cap.
							if (character.skillValue[selectedSkill] > character.skillCap[selectedSkill]) { labelSkillValue[selectedSkill].setText(Integer.toString(character.skillCap[selectedSkill])); }
								else { labelSkillValue[selectedSkill].setText(Integer.toString(character.skillValue[selectedSkill])); }
							labelSkillPointsUsed[selectedSkill].setText("(+"+(Integer.toString(character.skillPointsAssigned[selectedSkill] + character.skillPointsTmp[selectedSkill]))+")");
							panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(charSkillPointsUnused));
						}
						if (charPerksUnused == 1) {
							character.createAvailablePerkList();
							if (character.availablePerksList.size() != 0) {
								String[] perksList = new String[character.availablePerksList.size()];
								for (int j = 0; j < character.availablePerksList.size(); j++) {
									perksList[j] = character.availablePerksList.get(j).name;
								}
								comboBoxPerkPick.setModel(new DefaultComboBoxModel<String>(perksList));
								comboBoxPerkPick.setEnabled(true);
								buttonPickPerk.setEnabled(true);
							} else { 
								comboBoxPerkPick.setEnabled(false);
								buttonPickPerk.setEnabled(false);
							}
						}
						if (charPerksUnused == 0 || character.availablePerksList.size() == 0) { 
							comboBoxPerkPick.setEnabled(false);
							buttonPickPerk.setEnabled(false);
						}
						if (character.supportPerkList.size() > 0) {
							character.createAvailableSupportPerkList();
							String[] supportPerksList = new String[character.availableSupportPerksList.size()];
							for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
								supportPerksList[j] = character.availableSupportPerksList.get(j).name;
							}
							comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
						}
						if (character.availableSupportPerksList.size() == 0) {
							comboBoxSupportPerkPick.setEnabled(false);
							buttonPickSupportPerk.setEnabled(false);
						} else { 
							comboBoxSupportPerkPick.setEnabled(true);
							buttonPickSupportPerk.setEnabled(true);
						}
					}
				}
			}
        });
		// Repeats the single purchase up to five times and rechecks cost and cap on each pass. It
		// stops buying early when points run out or the cap is reached, then rebuilds the lists
		// once.
		panelSkillPoints.buttonSkillPointsPlusX5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int selectedSkill = -1;
				for(int i = 0; i < radioButtonSelectedSkills.length; i++) {
					if(radioButtonSelectedSkills[i].isSelected() == true) { selectedSkill = i; }
				}
				if(selectedSkill > -1) {
					if ((charSkillPointsUnused > 0) && (character.skillValue[selectedSkill] < character.skillCap[selectedSkill])) {
						for (int x=0;x<5;x++) { 
							int usedSkillPoints = 0;
							if (character.skillValue[selectedSkill] < 101) { usedSkillPoints = 1; }
							else if (character.skillValue[selectedSkill] < 126) { usedSkillPoints = 2; }
								else if (character.skillValue[selectedSkill] < 151) { usedSkillPoints = 3; }
									else if (character.skillValue[selectedSkill] < 176) { usedSkillPoints = 4; }
										else if (character.skillValue[selectedSkill] < 201) { usedSkillPoints = 5; }
											else { usedSkillPoints = 6; }
							if ((charSkillPointsUnused >= usedSkillPoints) && (character.skillValue[selectedSkill] < character.skillCap[selectedSkill])) {
								int skillTagMultiplier = 1;
								if (character.skillsTaged[selectedSkill] == 1) { skillTagMultiplier = 2; }
								character.skillValue[selectedSkill] = character.skillValue[selectedSkill] + skillTagMultiplier;
								if (selectedSkill == 14) {
									int specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
									character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
									if (character.traitsEffects[16] == 1) {
										character.statValue[3] = 1;
									}
									labelStatValue[3].setText(Integer.toString(character.statValue[3]));
								}
								character.skillPointsTmp[selectedSkill] = character.skillPointsTmp[selectedSkill] + usedSkillPoints;
								charSkillPointsUnused = charSkillPointsUnused - usedSkillPoints;
								if (character.skillValue[selectedSkill] > character.skillCap[selectedSkill]) { labelSkillValue[selectedSkill].setText(Integer.toString(character.skillCap[selectedSkill])); }
									else { labelSkillValue[selectedSkill].setText(Integer.toString(character.skillValue[selectedSkill])); }
								labelSkillPointsUsed[selectedSkill].setText("(+"+(Integer.toString(character.skillPointsAssigned[selectedSkill] + character.skillPointsTmp[selectedSkill]))+")");
								panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(charSkillPointsUnused));
							}
						}
						if (charPerksUnused == 1) {
							character.createAvailablePerkList();
							if (character.availablePerksList.size() != 0) {
								String[] perksList = new String[character.availablePerksList.size()];
								for (int j = 0; j < character.availablePerksList.size(); j++) {
									perksList[j] = character.availablePerksList.get(j).name;
								}
								comboBoxPerkPick.setModel(new DefaultComboBoxModel<String>(perksList));
								comboBoxPerkPick.setEnabled(true);
								buttonPickPerk.setEnabled(true);
							} else { 
								comboBoxPerkPick.setEnabled(false);
								buttonPickPerk.setEnabled(false);
							}
						}
						if (charPerksUnused == 0 || character.availablePerksList.size() == 0) { 
							comboBoxPerkPick.setEnabled(false);
							buttonPickPerk.setEnabled(false);
						}
						if (character.supportPerkList.size() > 0) {
							character.createAvailableSupportPerkList();
							String[] supportPerksList = new String[character.availableSupportPerksList.size()];
							for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
								supportPerksList[j] = character.availableSupportPerksList.get(j).name;
							}
							comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
						}
						if (character.availableSupportPerksList.size() == 0) {
							comboBoxSupportPerkPick.setEnabled(false);
							buttonPickSupportPerk.setEnabled(false);
						} else { 
							comboBoxSupportPerkPick.setEnabled(true);
							buttonPickSupportPerk.setEnabled(true);
						}
					}
				}
			}
        });
		// Drugs change charSpecial temporarily. Their share is kept in specialValueFromDrugs, so
		// requirement checks and several stat formulas subtract it again.
		DrugPanel panelDrugs = new DrugPanel();
		panelDrugs.setBounds(440, 591, 310, 55);
		panelDrugs.setLayout(null);
		panelDrugs.setVisible(false);
		frame.getContentPane().add(panelDrugs);
		// Selecting applies the changes, and deselecting reverses exactly the same amounts. Every
		// charSpecial change is mirrored into specialValueFromDrugs. Beer gives Perception -2,
		// Charisma +1 and DR +5.
		panelDrugs.buttonBeer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					if (panelDrugs.buttonBeer.isSelected() == true) {
						charSpecial[1] = charSpecial[1]-2;
						character.specialValueFromDrugs[1] = character.specialValueFromDrugs[1]-2;
						charSpecial[3] = charSpecial[3]+1;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]+1;
						character.statValue[10] = character.statValue[10]+5;
						character.statValueFromDrugs[10] = character.statValueFromDrugs[10]+5;
					} else { 
						charSpecial[1] = charSpecial[1]+2;
						character.specialValueFromDrugs[1] = character.specialValueFromDrugs[1]+2;
						charSpecial[3] = charSpecial[3]-1;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]-1;
						character.statValue[10] = character.statValue[10]-5;
						character.statValueFromDrugs[10] = character.statValueFromDrugs[10]-5;
					}
					// The altered labels are clamped to 1..10 for display; charSpecial keeps the
					// raw value.
					if (charSpecial[1] > 10) { panelSpecialStats[1].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[1] < 1) { panelSpecialStats[1].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[1].labelAlteredStatValue.setText(Integer.toString(charSpecial[1])); }
					if (charSpecial[3] > 10) { panelSpecialStats[3].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[3] < 1) { panelSpecialStats[3].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[3].labelAlteredStatValue.setText(Integer.toString(charSpecial[3])); }
					// Party points, view range and sequence use the clamped Charisma and
					// Perception, including the drug change.
					int specialTmp = 0;
					specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
					character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
					if (character.traitsEffects[16] == 1) {
						character.statValue[3] = 1;
					}
					specialTmp = charSpecial[1] > 10 ? 10 : charSpecial[1] < 1 ? 1 : charSpecial[1];
					character.statValue[4] = 20 + specialTmp*3 + character.statValueFromPerks[4];
					character.statValue[5] = specialTmp*2 + character.statValueFromPerks[5];
					labelStatValue[3].setText(Integer.toString(character.statValue[3]));
					labelStatValue[4].setText(Integer.toString(character.statValue[4]));
					labelStatValue[5].setText(Integer.toString(character.statValue[5]));
					labelStatValue[10].setText(Integer.toString(character.statValue[10]));
				}
			});
		// Jet gives Strength -2, Charisma -1, DR -15 and action points +2. The action point change
		// is also recorded in statValueFromDrugs[7], which later action point recomputations add
		// back.
		panelDrugs.buttonJet.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					if (panelDrugs.buttonJet.isSelected() == true) {
						charSpecial[0] = charSpecial[0]-2;
						character.specialValueFromDrugs[0] = character.specialValueFromDrugs[0]-2;
						charSpecial[3] = charSpecial[3]-1;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]-1;
						character.statValue[10] = character.statValue[10]-15;
						character.statValueFromDrugs[10] = character.statValueFromDrugs[10]-15;
						character.statValue[7] = character.statValue[7]+2;
						character.statValueFromDrugs[7] = character.statValueFromDrugs[7]+2;
					} else { 
						charSpecial[0] = charSpecial[0]+2;
						character.specialValueFromDrugs[0] = character.specialValueFromDrugs[0]+2;
						charSpecial[3] = charSpecial[3]+1;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]+1;
						character.statValue[10] = character.statValue[10]+15;
						character.statValueFromDrugs[10] = character.statValueFromDrugs[10]+15;
						character.statValue[7] = character.statValue[7]-2;
						character.statValueFromDrugs[7] = character.statValueFromDrugs[7]-2;
					}
					if (charSpecial[0] > 10) { panelSpecialStats[0].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[0] < 1) { panelSpecialStats[0].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[0].labelAlteredStatValue.setText(Integer.toString(charSpecial[0])); }
					if (charSpecial[3] > 10) { panelSpecialStats[3].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[3] < 1) { panelSpecialStats[3].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[3].labelAlteredStatValue.setText(Integer.toString(charSpecial[3])); }
					// Carry weight uses the clamped Strength including the drug change.
					int specialTmp = 0;
					specialTmp = charSpecial[0] > 10 ? 10 : charSpecial[0] < 1 ? 1 : charSpecial[0];
					character.statValue[8] =
							(int) Math.floor((25+specialTmp*(25-10*character.traitsEffects[3]))/2.2)+20
							+ character.statValueFromPerks[8];
					labelStatValue[8].setText(Integer.toString(character.statValue[8]));
					specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
					character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
					if (character.traitsEffects[16] == 1) {
						character.statValue[3] = 1;
					}
					labelStatValue[3].setText(Integer.toString(character.statValue[3]));
					labelStatValue[10].setText(Integer.toString(character.statValue[10]));
					labelStatValue[7].setText(Integer.toString(character.statValue[7]));
				}
			});
		// Nuka gives Agility +1 and then recomputes action points and armor class from the clamped
		// Agility.
		panelDrugs.buttonNuka.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					if (panelDrugs.buttonNuka.isSelected() == true) {
						charSpecial[5] = charSpecial[5]+1;
						character.specialValueFromDrugs[5] = character.specialValueFromDrugs[5]+1;
					} else { 
						charSpecial[5] = charSpecial[5]-1;
						character.specialValueFromDrugs[5] = character.specialValueFromDrugs[5]-1;
					}
					if (charSpecial[5] > 10) { panelSpecialStats[5].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[5] < 1) { panelSpecialStats[5].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[5].labelAlteredStatValue.setText(Integer.toString(charSpecial[5])); }
					int specialTmp = 0;
					specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
					character.statValue[7] = 5 + (int) Math.floor(specialTmp/2) - character.traitsEffects[2]*2 + character.statValueFromPerks[7]  + character.statValueFromDrugs[7];
					labelStatValue[7].setText(Integer.toString(character.statValue[7]));
					specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
					character.statValue[6] = specialTmp*3 + 40*character.traitsEffects[6] + character.statValueFromPerks[6];
					labelStatValue[6].setText(Integer.toString(character.statValue[6]));
				}
			});
		// Cigs give Perception +1 and Charisma -1.
		panelDrugs.buttonCigs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					if (panelDrugs.buttonCigs.isSelected() == true) {
						charSpecial[1] = charSpecial[1]+1;
						character.specialValueFromDrugs[1] = character.specialValueFromDrugs[1]+1;
						charSpecial[3] = charSpecial[3]-1;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]-1;
					} else { 
						charSpecial[1] = charSpecial[1]-1;
						character.specialValueFromDrugs[1] = character.specialValueFromDrugs[1]-1;
						charSpecial[3] = charSpecial[3]+1;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]+1;
					}
					if (charSpecial[1] > 10) { panelSpecialStats[1].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[1] < 1) { panelSpecialStats[1].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[1].labelAlteredStatValue.setText(Integer.toString(charSpecial[1])); }
					if (charSpecial[3] > 10) { panelSpecialStats[3].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[3] < 1) { panelSpecialStats[3].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[3].labelAlteredStatValue.setText(Integer.toString(charSpecial[3])); }
					int specialTmp = 0;
					specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
					character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
					if (character.traitsEffects[16] == 1) {
						character.statValue[3] = 1;
					}
					specialTmp = charSpecial[1] > 10 ? 10 : charSpecial[1] < 1 ? 1 : charSpecial[1];
					character.statValue[4] = 20 + specialTmp*3 + character.statValueFromPerks[4];
					character.statValue[5] = specialTmp*2 + character.statValueFromPerks[5];
					labelStatValue[3].setText(Integer.toString(character.statValue[3]));
					labelStatValue[4].setText(Integer.toString(character.statValue[4]));
					labelStatValue[5].setText(Integer.toString(character.statValue[5]));
				}
			});
		// Buffout gives Strength +2, Endurance +2 and Agility -1, and recomputes action points,
		// carry weight and armor class.
		panelDrugs.buttonBuffout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					if (panelDrugs.buttonBuffout.isSelected() == true) {
						charSpecial[0] = charSpecial[0]+2;
						character.specialValueFromDrugs[0] = character.specialValueFromDrugs[0]+2;
						charSpecial[2] = charSpecial[2]+2;
						character.specialValueFromDrugs[2] = character.specialValueFromDrugs[2]+2;
						charSpecial[5] = charSpecial[5]-1;
						character.specialValueFromDrugs[5] = character.specialValueFromDrugs[5]-1;
					} else { 
						charSpecial[0] = charSpecial[0]-2;
						character.specialValueFromDrugs[0] = character.specialValueFromDrugs[0]-2;
						charSpecial[2] = charSpecial[2]-2;
						character.specialValueFromDrugs[2] = character.specialValueFromDrugs[2]-2;
						charSpecial[5] = charSpecial[5]+1;
						character.specialValueFromDrugs[5] = character.specialValueFromDrugs[5]+1;
					}
					if (charSpecial[0] > 10) { panelSpecialStats[0].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[0] < 1) { panelSpecialStats[0].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[0].labelAlteredStatValue.setText(Integer.toString(charSpecial[0])); }
					if (charSpecial[2] > 10) { panelSpecialStats[2].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[2] < 1) { panelSpecialStats[2].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[2].labelAlteredStatValue.setText(Integer.toString(charSpecial[2])); }
					if (charSpecial[5] > 10) { panelSpecialStats[5].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[5] < 1) { panelSpecialStats[5].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[5].labelAlteredStatValue.setText(Integer.toString(charSpecial[5])); }
					int specialTmp = 0;
					specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
					character.statValue[7] =
							5 + (int) Math.floor(specialTmp/2) - character.traitsEffects[2]*2
							+ character.statValueFromPerks[7] + character.statValueFromDrugs[7];
					specialTmp = charSpecial[0] > 10 ? 10 : charSpecial[0] < 1 ? 1 : charSpecial[0];
					character.statValue[8] =
							(int) Math.floor((25+specialTmp*(25-10*character.traitsEffects[3]))/2.2)+20
							+ character.statValueFromPerks[8];
					specialTmp = charSpecial[5] > 10 ? 10 : charSpecial[5] < 1 ? 1 : charSpecial[5];
					character.statValue[6] =
							specialTmp*3 + 40*character.traitsEffects[6]
							+ character.statValueFromPerks[6];
					labelStatValue[6].setText(Integer.toString(character.statValue[6]));
					labelStatValue[7].setText(Integer.toString(character.statValue[7]));
					labelStatValue[8].setText(Integer.toString(character.statValue[8]));
				}
			});
		// Psycho gives Strength +1, Perception -2, Endurance +1 and DR +15.
		panelDrugs.buttonPsycho.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					if (panelDrugs.buttonPsycho.isSelected() == true) {
						charSpecial[0] = charSpecial[0]+1;
						character.specialValueFromDrugs[0] = character.specialValueFromDrugs[0]+1;
						charSpecial[1] = charSpecial[1]-2;
						character.specialValueFromDrugs[1] = character.specialValueFromDrugs[1]-2;
						charSpecial[2] = charSpecial[2]+1;
						character.specialValueFromDrugs[2] = character.specialValueFromDrugs[2]+1;
						character.statValue[10] = character.statValue[10]+15;
						character.statValueFromDrugs[10] = character.statValueFromDrugs[10]+15;
					} else { 
						charSpecial[0] = charSpecial[0]-1;
						character.specialValueFromDrugs[0] = character.specialValueFromDrugs[0]-1;
						charSpecial[1] = charSpecial[1]+2;
						character.specialValueFromDrugs[1] = character.specialValueFromDrugs[1]+2;
						charSpecial[2] = charSpecial[2]-1;
						character.specialValueFromDrugs[2] = character.specialValueFromDrugs[2]-1;
						character.statValue[10] = character.statValue[10]-15;
						character.statValueFromDrugs[10] = character.statValueFromDrugs[10]-15;
					}
					if (charSpecial[0] > 10) { panelSpecialStats[0].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[0] < 1) { panelSpecialStats[0].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[0].labelAlteredStatValue.setText(Integer.toString(charSpecial[0])); }
					if (charSpecial[2] > 10) { panelSpecialStats[2].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[2] < 1) { panelSpecialStats[2].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[2].labelAlteredStatValue.setText(Integer.toString(charSpecial[2])); }
					if (charSpecial[1] > 10) { panelSpecialStats[1].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[1] < 1) { panelSpecialStats[1].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[1].labelAlteredStatValue.setText(Integer.toString(charSpecial[1])); }
					int specialTmp = 0;
					specialTmp = charSpecial[1] > 10 ? 10 : charSpecial[1] < 1 ? 1 : charSpecial[1];
					character.statValue[4] = 20 + specialTmp*3 + character.statValueFromPerks[4];
					character.statValue[5] = specialTmp*2 + character.statValueFromPerks[5];
					specialTmp = charSpecial[0] > 10 ? 10 : charSpecial[0] < 1 ? 1 : charSpecial[0];
					character.statValue[8] =
							(int) Math.floor((25+specialTmp*(25-10*character.traitsEffects[3]))/2.2)+20
							+ character.statValueFromPerks[8];
					labelStatValue[4].setText(Integer.toString(character.statValue[4]));
					labelStatValue[5].setText(Integer.toString(character.statValue[5]));
					labelStatValue[8].setText(Integer.toString(character.statValue[8]));
					labelStatValue[10].setText(Integer.toString(character.statValue[10]));
				}
			});
		// Mentats give Charisma +2 and Intelligence +2; only party points are recomputed here.
		panelDrugs.buttonMentats.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
					if (panelDrugs.buttonMentats.isSelected() == true) {
						charSpecial[3] = charSpecial[3]+2;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]+2;
						charSpecial[4] = charSpecial[4]+2;
						character.specialValueFromDrugs[4] = character.specialValueFromDrugs[4]+2;
					} else { 
						charSpecial[3] = charSpecial[3]-2;
						character.specialValueFromDrugs[3] = character.specialValueFromDrugs[3]-2;
						charSpecial[4] = charSpecial[4]-2;
						character.specialValueFromDrugs[4] = character.specialValueFromDrugs[4]-2;
					}
					if (charSpecial[3] > 10) { panelSpecialStats[3].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[3] < 1) { panelSpecialStats[3].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[3].labelAlteredStatValue.setText(Integer.toString(charSpecial[3])); }
					if (charSpecial[4] > 10) { panelSpecialStats[4].labelAlteredStatValue.setText("10"); }
						else if (charSpecial[4] < 1) { panelSpecialStats[4].labelAlteredStatValue.setText("1"); }
							else { panelSpecialStats[4].labelAlteredStatValue.setText(Integer.toString(charSpecial[4])); }
					int specialTmp = 0;
					specialTmp = charSpecial[3] > 10 ? 10 : charSpecial[3] < 1 ? 1 : charSpecial[3];
					character.statValue[3] = specialTmp*10 + (int) Math.floor((character.skillValue[14])/3) + 50*character.traitsEffects[11] + character.statValueFromPerks[3];
					if (character.traitsEffects[16] == 1) {
						character.statValue[3] = 1;
					}
					labelStatValue[3].setText(Integer.toString(character.statValue[3]));
				}
			});
		// All drug toggles stay disabled until the level-up that reaches charSoftLevelCap.
		panelDrugs.buttonBeer.setEnabled(false);
		panelDrugs.buttonBuffout.setEnabled(false);
		panelDrugs.buttonCigs.setEnabled(false);
		panelDrugs.buttonJet.setEnabled(false);
		panelDrugs.buttonMentats.setEnabled(false);
		panelDrugs.buttonNuka.setEnabled(false);
		panelDrugs.buttonPsycho.setEnabled(false);
		// Labelled START during creation and NEXT afterwards; a single listener handles both.
		JButton buttonNext = new JButton("START");
		buttonNext.setBounds(650, 420, 100, 30);
		buttonNext.setFont(new Font("Tahoma", Font.BOLD, 18));
		frame.getContentPane().add(buttonNext);
		panelSpecialPoints.setLayout(null);
		// In mode 0, creation is accepted only with no SPECIAL points left and three tags;
		// otherwise the failing counter turns red. On success the perk lists are built once, the
		// creation controls are frozen and planerMode is set to 1. The mode 1 block then runs in
		// the same click, so START also performs the first level-up to level 2.
		buttonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (planerMode == 0) {
					if (charSpecialUnused ==0) {
						panelSpecialPoints.labelStatPoints.setForeground(Color.BLACK);
						panelSpecialPoints.labelStatPointsValue.setForeground(Color.BLACK);
						if (charSkillsTaged == 3) {
							buttonNext.setText("NEXT");
							if (charSpecial[4] == 0) {
								charSpecial[4] = charSpecial[4] + 1;
								character.refreshStats(charSpecial);
								for (int i = 0; i < checkBoxTagedSkills.length; i++) { if (checkBoxTagedSkills[i].isSelected()) { character.skillValue[i] = character.skillValue[i] + 20; } }
								for (int i = 0; i < character.statName.length; i++) { labelStatValue[i].setText(Integer.toString(character.statValue[i])); }
								for (int i = 0; i < character.skillName.length; i++) { labelSkillValue[i].setText(Integer.toString(character.skillValue[i])); }
							}
							// The isEmpty checks make the builders run only on the first START.
							// After File > New the same PerkClass objects are reused with isTaken
							// reset.
							if (character.perkList.isEmpty()) { character.createPerkList(); }
							if (character.supportPerkList.isEmpty()) { character.createSupportPerkList(); }
							if (character.implantList.isEmpty()) { character.createImplantList(); }
							for (int j = 0; j < character.baseSpecial.length; j++) { character.baseSpecial[j] = charSpecial[j]; }
							for(int i = 0; i < charSpecial.length; i++) {
								panelSpecialStats[i].buttonStatMinus.setVisible(false);
								panelSpecialStats[i].buttonStatPlus.setVisible(false);
								panelSpecialStats[i].labelStatValue.setForeground(Color.GRAY);
								// The raw charSpecial value is shown in the altered label, while
								// the grey base value stays as chosen at creation.
								panelSpecialStats[i].labelAlteredStatValue.setText(Integer.toString(charSpecial[i]));
								panelSpecialStats[i].labelAlteredStatValue.setVisible(true);
							}
							panelSpecialPoints.setVisible(false);
							// Unticked tag boxes are hidden and ticked ones disabled, so tags
							// cannot change after START.
							for (int i = 0; i < checkBoxTagedSkills.length; i++) {
								if (checkBoxTagedSkills[i].isSelected() == false) { checkBoxTagedSkills[i].setVisible(false); }
								else { checkBoxTagedSkills[i].setEnabled(false); }
							}
							for (int i = 0; i < character.skillName.length; i++) {
								if (!character.skillName[i].equals("UNAVAILABLE")) {
									radioButtonSelectedSkills[i].setVisible(true);
									labelSkillPointsUsed[i].setVisible(true);
								}
							}
							panelCharacterLevel.setVisible(true);
							panelSkillPoints.labelSkillPoints.setText("Skill points:");
							panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(charSkillPointsUnused));
							panelSkillPoints.buttonSkillPointsMinus.setVisible(true);
							panelSkillPoints.buttonSkillPointsPlus.setVisible(true);
							panelSkillPoints.buttonSkillPointsPlusX5.setVisible(true);
							panelSkillPoints.labelSkillPoints.setForeground(Color.BLACK);
							panelSkillPoints.labelSkillPointsValue.setForeground(Color.BLACK);
							panelTraits.comboBoxTrait1.setVisible(false);
							panelTraits.comboBoxTrait2.setVisible(false);
							panelTraits.labelTrait1Value.setVisible(true);
							panelTraits.labelTrait1Value.setText(panelTraits.comboBoxTrait1.getSelectedItem().toString());
							panelTraits.labelTrait2Value.setVisible(true);
							panelTraits.labelTrait2Value.setText(panelTraits.comboBoxTrait2.getSelectedItem().toString());
							panelPerksPick.setVisible(true);
							panelPerkList.setVisible(true);
							panelSupportList.setVisible(true);
							panelDrugs.setVisible(true);
							// Trait 15 adds one level to the perk interval.
							if (character.traitsEffects[15] == 1) { charHasSkilled = 1; }
							planerMode = 1;
						} else { 
							panelSkillPoints.labelSkillPoints.setForeground(Color.RED);
							panelSkillPoints.labelSkillPointsValue.setForeground(Color.RED);
						}
					}
					else {
						panelSpecialPoints.labelStatPoints.setForeground(Color.RED);
						panelSpecialPoints.labelStatPointsValue.setForeground(Color.RED);
					}
				}
				if (planerMode == 1) {
					// Grants the skill points of the level being left, read from statValue[2]. I 5
					// without trait 15 gives 15.
					charSkillPointsUnused = charSkillPointsUnused + character.statValue[2];
					panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(charSkillPointsUnused));
					// Commits this level's spending so the minus button can no longer refund it.
					for (int i = 0; i < character.skillPointsTmp.length; i++) {
						character.skillPointsAssigned[i] = character.skillPointsAssigned[i] + character.skillPointsTmp[i];
						character.skillPointsTmp[i] = 0;
					}
					expReq = expReq + (1000*character.characterLevel);
					character.characterLevel = character.characterLevel + 1;
					panelCharacterLevel.labelCharLevelValue.setText(Integer.toString(character.characterLevel));
					panelCharacterLevel.labelCharExpValue.setText(Integer.toString(expReq));
					if (character.characterLevel <= charSoftLevelCap) {
						// Hit points grow by statValue[1] on each level-up up to the soft cap.
						character.statValue[0] = character.statValue[0] + character.statValue[1];
						// Adds the odd half of the per-level gain. statValue[1] is floor((E minus
						// specialValueFromDrugs[2]) / 2), so an odd value such as 7 gives 3 per
						// level, plus 1 more on every even level. From level 2 to 24 that is 3, 4,
						// 3, 4 and so on, an average of 3.5 per level.
						if (((charSpecial[2] - character.specialValueFromDrugs[2])%2 == 1) && (character.characterLevel%2 == 0)) { character.statValue[0] = character.statValue[0] + 1; }
						labelStatValue[0].setText(Integer.toString(character.statValue[0]));
					}
					if (character.characterLevel <= charSoftLevelCap) {
						// A perk becomes pending on levels divisible by 3, or by 4 with
						// charHasSkilled: 3, 6, 9 up to 24, or 4, 8, 12 up to 24.
						if (character.characterLevel % (3+(charHasSkilled)) == 0) { charPerksUnused = 1; labelNewPerk.setForeground(Color.BLACK); labelNewPerk.setVisible(true); }
						// On the level just before the next perk level (5, 8, 11 with interval 3;
						// 7, 11, 15 with interval 4), a pick still pending turns the label red.
						if (character.characterLevel % (3+(charHasSkilled)) == 2+(charHasSkilled)) {
							if (charPerksUnused == 1) { labelNewPerk.setForeground(Color.RED); }
						}
					}
					if (charPerksUnused == 0) { labelNewPerk.setVisible(false); }
					if (character.characterLevel == charSoftLevelCap) { 
						panelDrugs.buttonBeer.setEnabled(true);
						panelDrugs.buttonBuffout.setEnabled(true);
						panelDrugs.buttonCigs.setEnabled(true);
						panelDrugs.buttonJet.setEnabled(true);
						panelDrugs.buttonMentats.setEnabled(true);
						panelDrugs.buttonNuka.setEnabled(true);
						panelDrugs.buttonPsycho.setEnabled(true);
					}
					// Any perk still pending at level 30 is dropped and the perk picker is
					// disabled.
					if (character.characterLevel == 30) {
						charPerksUnused = 0;
						comboBoxPerkPick.setEnabled(false);
						buttonPickPerk.setEnabled(false);
						labelNewPerk.setVisible(false);
					}
					// After every level-up the perk, support and implant lists are rebuilt,
					// because levelReq thresholds may now be met.
					if (charPerksUnused == 1) {
						character.createAvailablePerkList();
						if (character.availablePerksList.size() != 0) {
							String[] perksList = new String[character.availablePerksList.size()];
							for (int j = 0; j < character.availablePerksList.size(); j++) {
								perksList[j] = character.availablePerksList.get(j).name;
							}
							comboBoxPerkPick.setModel(new DefaultComboBoxModel<String>(perksList));
							comboBoxPerkPick.setEnabled(true);
							buttonPickPerk.setEnabled(true);
						} else { 
							comboBoxPerkPick.setEnabled(false);
							buttonPickPerk.setEnabled(false);
						}
					}
					if (charPerksUnused == 0 || character.availablePerksList.size() == 0) { 
						comboBoxPerkPick.setEnabled(false);
						buttonPickPerk.setEnabled(false);
					}
					if (character.supportPerkList.size() > 0) {
						character.createAvailableSupportPerkList();
						String[] supportPerksList = new String[character.availableSupportPerksList.size()];
						for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
							supportPerksList[j] = character.availableSupportPerksList.get(j).name;
						}
						comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
					}
					if (character.availableSupportPerksList.size() == 0) {
						comboBoxSupportPerkPick.setEnabled(false);
						buttonPickSupportPerk.setEnabled(false);
					} else { 
						comboBoxSupportPerkPick.setEnabled(true);
						buttonPickSupportPerk.setEnabled(true);
					}
					if (character.implantList.size() > 0) {
						character.createAvailableImplantList();
						String[] implantsList = new String[character.availableImplantList.size()];
						for (int j = 0; j < character.availableImplantList.size(); j++) {
							implantsList[j] = character.availableImplantList.get(j).name;
						}
						comboBoxImplantPick.setModel(new DefaultComboBoxModel<String>(implantsList));
					}
					if (character.availableImplantList.size() == 0) {
						comboBoxImplantPick.setEnabled(false);
						buttonPickImplant.setEnabled(false);
					} else { 
						comboBoxImplantPick.setEnabled(true);
						buttonPickImplant.setEnabled(true);
					}
				}
			}
        });
		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);
		JMenu menuFile = new JMenu("File");
		menuBar.add(menuFile);
		// Resets every counter and array to its starting value, returns to mode 0 and restores the
		// creation layout. Perk, support and implant lists are kept, but every entry's isTaken and
		// takenAtLvl is cleared, so the next START reuses them without rebuilding.
		JMenuItem menuItem = new JMenuItem("New");
		menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	for(int k = 0; k < character.statValue.length; k++) {character.statValue[k] = 0;}
            	for(int k = 0; k < character.statValueFromPerks.length; k++) {character.statValueFromPerks[k] = 0;}
            	for(int k = 0; k < character.statValueFromDrugs.length; k++) {character.statValueFromDrugs[k] = 0;}
            	for(int k = 0; k < character.specialValueFromDrugs.length; k++) {character.specialValueFromDrugs[k] = 0;}
            	for(int k = 0; k < character.skillValue.length; k++) {character.skillValue[k] = 0;}
            	for(int k = 0; k < character.skillsTaged.length; k++) {character.skillsTaged[k] = 0;}
            	for(int k = 0; k < character.skillPointsAssigned.length; k++) {character.skillPointsAssigned[k] = 0;}
            	for(int k = 0; k < character.skillPointsTmp.length; k++) {character.skillPointsTmp[k] = 0;}
            	for(int k = 0; k < character.traitsSelected.length; k++) {character.traitsSelected[k] = 0;}
            	for(int k = 0; k < character.traitsEffects.length; k++) {character.traitsEffects[k] = 0;}
            	for(int k = 0; k < character.baseSpecial.length; k++) {character.baseSpecial[k] = 0;}
				for(int k = 0; k < charSpecial.length; k++) {charSpecial[k] = 5;}
				charSpecialUnused = 5;
				charSkillsTaged = 0;
				charSkillPointsUnused = 0;
				charPerksUnused = 0;
				charHasSkilled = 0;
				charSoftLevelCap = 24;
				planerMode = 0;
				expReq = 0;
				character.characterLevel = 1;
				buttonNext.setText("START");
				// With all SPECIAL at 5 and no tags or traits, this gives the same starting values
				// as initialize.
				character.refreshStats(charSpecial);
				for(int k = 0; k < charSpecial.length; k++) {
					panelSpecialStats[k].buttonStatMinus.setVisible(true);
					panelSpecialStats[k].buttonStatPlus.setVisible(true);
					panelSpecialStats[k].labelStatValue.setForeground(Color.BLACK);
					panelSpecialStats[k].labelStatValue.setText(Integer.toString(charSpecial[k]));
					panelSpecialStats[k].labelAlteredStatValue.setVisible(false);
				}
				panelSpecialPoints.setVisible(true);
				for (int k = 0; k < checkBoxTagedSkills.length; k++) {
					if (!character.skillName[k].equals("UNAVAILABLE")) {
						checkBoxTagedSkills[k].setVisible(true);
						checkBoxTagedSkills[k].setSelected(false);
						checkBoxTagedSkills[k].setEnabled(true);
					}
				}
				for (int k = 0; k < character.skillName.length; k++) {
					if (!character.skillName[k].equals("UNAVAILABLE")) {
						radioButtonSelectedSkills[k].setVisible(false);
						labelSkillPointsUsed[k].setVisible(false);
						labelSkillPointsUsed[k].setText("(+"+Integer.toString(character.skillPointsAssigned[k] + character.skillPointsTmp[k])+")");
					}
				}
				panelCharacterLevel.setVisible(false);
				panelSkillPoints.labelSkillPoints.setText("Skill tags:");
				panelSkillPoints.labelSkillPointsValue.setText(Integer.toString(3-charSkillsTaged));
				panelSkillPoints.buttonSkillPointsMinus.setVisible(false);
				panelSkillPoints.buttonSkillPointsPlus.setVisible(false);
				panelSkillPoints.buttonSkillPointsPlusX5.setVisible(false);
				panelSkillPoints.labelSkillPoints.setForeground(Color.BLACK);
				panelSkillPoints.labelSkillPointsValue.setForeground(Color.BLACK);
				panelSpecialPoints.labelStatPoints.setForeground(Color.BLACK);
				panelSpecialPoints.labelStatPointsValue.setForeground(Color.BLACK);
				panelTraits.comboBoxTrait1.setVisible(true);
				panelTraits.comboBoxTrait2.setVisible(true);
				panelTraits.labelTrait1Value.setVisible(false);
				panelTraits.labelTrait1Value.setText(panelTraits.comboBoxTrait1.getSelectedItem().toString());
				panelTraits.labelTrait2Value.setVisible(false);
				panelTraits.labelTrait2Value.setText(panelTraits.comboBoxTrait2.getSelectedItem().toString());
				panelPerksPick.setVisible(false);
				panelPerkList.setVisible(false);
				panelSupportList.setVisible(false);
				panelDrugs.setVisible(false);
				labelNewPerk.setVisible(false);
				for (int k = 0; k < labelStatValue.length; k++) { labelStatValue[k].setText(Integer.toString(character.statValue[k])); }
				for (int k = 0; k < labelSkillValue.length; k++) {
					if (!character.skillName[k].equals("UNAVAILABLE")) {
						labelSkillValue[k].setText(Integer.toString(character.skillValue[k]));
						labelSkillName[k].setFont(new Font("Tahoma", Font.PLAIN, 12));
					}
				}
				panelSpecialPoints.labelStatPointsValue.setText(Integer.toString(charSpecialUnused));
				txtPerkList.setText("");
				txtSupportList.setText("");
				panelDrugs.buttonBeer.setSelected(false);
				panelDrugs.buttonBuffout.setSelected(false);
				panelDrugs.buttonCigs.setSelected(false);
				panelDrugs.buttonJet.setSelected(false);
				panelDrugs.buttonMentats.setSelected(false);
				panelDrugs.buttonNuka.setSelected(false);
				panelDrugs.buttonPsycho.setSelected(false);
				panelDrugs.buttonBeer.setEnabled(false);
				panelDrugs.buttonBuffout.setEnabled(false);
				panelDrugs.buttonCigs.setEnabled(false);
				panelDrugs.buttonJet.setEnabled(false);
				panelDrugs.buttonMentats.setEnabled(false);
				panelDrugs.buttonNuka.setEnabled(false);
				panelDrugs.buttonPsycho.setEnabled(false);
				// Fresh models built from traits make each box start at None, its first entry.
				panelTraits.comboBoxTrait1.setModel(new DefaultComboBoxModel<String>(character.traits));
				panelTraits.comboBoxTrait2.setModel(new DefaultComboBoxModel<String>(character.traits));
				for (int k = 0; k < character.perkList.size(); k++) { character.perkList.get(k).isTaken = 0; character.perkList.get(k).takenAtLvl = 0; }
				for (int k = 0; k < character.supportPerkList.size(); k++) { character.supportPerkList.get(k).isTaken = 0; character.supportPerkList.get(k).takenAtLvl = 0; }
				for (int k = 0; k < character.implantList.size(); k++) { character.implantList.get(k).isTaken = 0; character.implantList.get(k).takenAtLvl = 0; }
				// Rebuilt after the reset, but the perk picker stays disabled because no perk is
				// pending in mode 0.
				character.createAvailablePerkList();
				String[] perksList = new String[character.availablePerksList.size()];
				for (int j = 0; j < character.availablePerksList.size(); j++) {
					perksList[j] = character.availablePerksList.get(j).name;
				}
				comboBoxPerkPick.setModel(new DefaultComboBoxModel<String>(perksList));
				comboBoxPerkPick.setEnabled(false);
				buttonPickPerk.setEnabled(false);
				if (character.supportPerkList.size() > 0) {
					character.createAvailableSupportPerkList();
					String[] supportPerksList = new String[character.availableSupportPerksList.size()];
					for (int j = 0; j < character.availableSupportPerksList.size(); j++) {
						supportPerksList[j] = character.availableSupportPerksList.get(j).name;
					}
					comboBoxSupportPerkPick.setModel(new DefaultComboBoxModel<String>(supportPerksList));
				}
				if (character.availableSupportPerksList.size() == 0) {
					comboBoxSupportPerkPick.setEnabled(false);
					buttonPickSupportPerk.setEnabled(false);
				} else { 
					comboBoxSupportPerkPick.setEnabled(true);
					buttonPickSupportPerk.setEnabled(true);
				}
				if (character.implantList.size() > 0) {
					character.createAvailableImplantList();
					String[] implantsList = new String[character.availableImplantList.size()];
					for (int j = 0; j < character.availableImplantList.size(); j++) {
						implantsList[j] = character.availableImplantList.get(j).name;
					}
					comboBoxImplantPick.setModel(new DefaultComboBoxModel<String>(implantsList));
				}
				if (character.availableImplantList.size() == 0) {
					comboBoxImplantPick.setEnabled(false);
					buttonPickImplant.setEnabled(false);
				} else { 
					comboBoxImplantPick.setEnabled(true);
					buttonPickImplant.setEnabled(true);
				}
            }
         });
		menuFile.add(menuItem);
		menuFile.addSeparator();		
		// Disabled; its listener only opens a file chooser.
		menuItem = new JMenuItem("Open");
		menuItem.setEnabled(false);
		menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser c = new JFileChooser();
                c.showOpenDialog(null);
            }
        });
		menuFile.add(menuItem);
		// Disabled; its listener only opens a save chooser.
		menuItem = new JMenuItem("Save");
		menuItem.setEnabled(false);
		menuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser c = new JFileChooser();
                c.showSaveDialog(null);
            }
        });
		menuFile.add(menuItem);
		// Captures the frame's screen rectangle with Robot and writes it as a PNG in the working
		// directory. The file name is build_ followed by the current time in yyyy-MM-dd_HH.mm.ss
		// form.
		JButton buttonScreenshot = new JButton("Screenshot");
		buttonScreenshot.setFont(new Font("Tahoma", Font.PLAIN, 11));
		buttonScreenshot.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    Rectangle oScreen = new Rectangle(	frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
                    // The File menu is hidden during the capture and shown again afterwards.
                    menuFile.setVisible(false);
                    Robot robot = new Robot();
                    BufferedImage oImage = robot.createScreenCapture(oScreen);
					String filename = "build_";
					// java.sql.Date is built from the full millisecond value, so SimpleDateFormat
					// still has the hours, minutes and seconds to format.
					Date oCurrentDate = new Date(System.currentTimeMillis());
					SimpleDateFormat oSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss");
					filename = filename + oSimpleDateFormat.format(oCurrentDate) + ".png";
                    ImageIO.write(oImage, "png", new File(filename));
                    menuFile.setVisible(true);
                } catch(Exception ex) {
                    // Any failure, including a missing screen capture permission, prints the
                    // message and shows the File menu again.
                    System.out.println(ex.getMessage());
                    menuFile.setVisible(true);
                }
            }
        });
		// The button sits directly on the menu bar, to the right of the File menu.
		menuBar.add(buttonScreenshot);
	}
}
