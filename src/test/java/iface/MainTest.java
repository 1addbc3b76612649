/*
 * Each test drives the planner window end to end through the helpers of WindowTest: it opens the
 * window, clicks buttons and combo boxes by their visible text, and reads the labels beside them.
 * A test usually opens the window with open() or start(), builds a character, levels it with NEXT
 * and then checks counters, stats and pick lists. The last test skips the window and calls
 * CharacterStat on its own, capturing what it prints.
 */
package iface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** One test for each job of the window. */
public class MainTest extends WindowTest {

	@Test
	public void mainOpensVisibleWindowWithStart() throws Exception {
		assertTrue(open().isVisible());
		assertNotNull(button("START"));
	}

	@Test
	public void specialMovesBetweenOneAndTenAgainstThePool() throws Exception {
		open();
		// The pool holds 5 points at the start, so five S+ clicks take S from 5 to 10 and the pool
		// to 0.
		for (int i = 0; i < 5; i++) { special("S", "+"); }
		assertEquals(Arrays.asList("10", "0", "144", "5", "60"),
				Arrays.asList(value("S"), value("SPECIAL points:"), value("Carry weight"), value("Melee damage"), value("Close Combat")));
		// With the pool at 0, the P+ click is refused and P stays 5.
		special("P", "+");
		assertEquals("5", value("P"));
		// Only four of these clicks take effect, since P stops at 1; they return 4 points to the
		// pool.
		for (int i = 0; i < 5; i++) { special("P", "-"); }
		assertEquals("1", value("P"));
		// S is already 10, so this click changes nothing and the pool keeps its 4.
		special("S", "+");
		assertEquals(Arrays.asList("10", "4"), Arrays.asList(value("S"), value("SPECIAL points:")));
	}

	@Test
	public void threeSkillTagsAddTwentyEach() throws Exception {
		open();
		tag("Small guns");
		tag("Big guns");
		tag("Speech");
		assertEquals(Arrays.asList("45", "30", "45", "65", "0"),
				Arrays.asList(value("Small guns"), value("Big guns"), value("Speech"), value("Party points"), value("Skill tags:")));
		// After three tags the counter is 0, so a fourth check box is turned back off and Science
		// keeps its untagged value.
		tag("Science");
		assertFalse(((AbstractButton) after("Science", -1)).isSelected());
		assertEquals("20", value("Science"));
		// Untagging takes the 20 back off Big guns (30 to 10) and gives one tag back to the
		// counter.
		tag("Big guns");
		assertEquals(Arrays.asList("10", "1"), Arrays.asList(value("Big guns"), value("Skill tags:")));
	}

	@Test
	public void traitAppliesAndLeavesTheOtherList() throws Exception {
		open();
		choose(traitBox(1), "Bruiser");
		assertEquals(Arrays.asList("9", "5"), Arrays.asList(value("S"), value("Action points")));
		// The second list has 17 entries when nothing is taken; a trait chosen in one list is
		// removed from the other.
		assertEquals(16, traitBox(2).getItemCount());
		assertFalse(items(traitBox(2)).contains("Bruiser"));
		// Choosing another trait first undoes Bruiser (S back to 5) and then applies Small Frame.
		choose(traitBox(1), "Small Frame");
		assertEquals(Arrays.asList("5", "6", "8", "65"), Arrays.asList(value("S"), value("A"), value("Action points"), value("Carry weight")));
		choose(traitBox(1), "None");
		assertEquals(Arrays.asList("5", "7", "88"), Arrays.asList(value("A"), value("Action points"), value("Carry weight")));
		assertEquals(17, traitBox(2).getItemCount());
	}

	@Test
	public void startWaitsForPointsAndTags() throws Exception {
		open();
		// START with points left in the pool does not start; it only marks the pool counter red.
		click(button("START"));
		assertEquals(Color.RED, after("SPECIAL points:", 1).getForeground());
		create("SSSSS");
		assertEquals(Color.BLACK, after("SPECIAL points:", 1).getForeground());
		assertEquals(Color.RED, after("Skill tags:", 1).getForeground());
		// The empty string makes no SPECIAL clicks; the three tags alone let START go through and
		// turn it into NEXT.
		AbstractButton next = create("", "Small guns", "Big guns", "Science");
		assertEquals("NEXT", next.getText());
		assertEquals(Arrays.asList("2", "1000", "15"), Arrays.asList(value("Level:"), value("Exp.:"), value("Skill points:")));
	}

	@Test
	public void nextLevelsUpToTheCaps() throws Exception {
		AbstractButton next = start("SSSSS");
		assertEquals("78", value("Hit points"));
		JLabel newPerk = label("NEW PERK!");
		assertFalse(newPerk.isVisible());
		// Each NEXT raises the level by one; at level 3 the NEW PERK label turns up in black.
		click(next);
		assertEquals(Arrays.asList("3", "3000", "80"), Arrays.asList(value("Level:"), value("Exp.:"), value("Hit points")));
		assertTrue(newPerk.isVisible());
		assertEquals(Color.BLACK, newPerk.getForeground());
		levelTo(next, 23);
		assertFalse(button("BEER").isEnabled());
		// The drug buttons stay disabled until level 24.
		click(next);
		assertTrue(button("BEER").isEnabled());
		assertEquals(Arrays.asList("276000", "133"), Arrays.asList(value("Exp.:"), value("Hit points")));
		// From level 24 on, NEXT adds no more hit points: 133 at both 24 and 25.
		click(next);
		assertEquals("133", value("Hit points"));
		levelTo(next, 29);
		assertTrue(box("Perks:").isEnabled());
		// Past level 30 the perk box is disabled and the NEW PERK label hidden.
		click(next);
		assertFalse(box("Perks:").isEnabled());
		assertFalse(newPerk.isVisible());
	}

	@Test
	public void skillPointsBuyThroughThePriceBands() throws Exception {
		AbstractButton next = start("SSSSS");
		levelTo(next, 30);
		select("Close Combat");
		// Nine +5 clicks take Close Combat from 60 to 105.
		for (int i = 0; i < 9; i++) { click(button("+5")); }
		assertEquals(Arrays.asList("105", "386"), Arrays.asList(value("Close Combat"), value("Skill points:")));
		List<String> left = new ArrayList<>();
		// The spare points are recorded as the skill crosses each band edge. From 105 to 126 the
		// 21 points cost 386-344=42 (2 each). The next 25-point bands cost 75, 100 and 125 (3, 4
		// and 5 each), and the single point from 201 to 202 costs 44-38=6.
		while (!value("Close Combat").equals("202")) {
			click(button("+"));
			if (Arrays.asList("126", "151", "176", "201", "202").contains(value("Close Combat"))) { left.add(value("Skill points:")); }
		}
		assertEquals(Arrays.asList("344", "269", "169", "44", "38"), left);
		// Minus gives back what the last point cost: 6, so 38 becomes 44.
		click(button("-"));
		assertEquals(Arrays.asList("201", "44", "(+391)"), Arrays.asList(value("Close Combat"), value("Skill points:"), spent("Close Combat")));
	}

	@Test
	public void pickedPerkIsAppliedAndListed() throws Exception {
		// Four S+ and one A+, which use up the pool.
		AbstractButton next = start("SSSSA");
		levelTo(next, 3);
		pick("Earlier sequence");
		assertEquals("12", value("Sequence"));
		levelTo(next, 12);
		pick("Gain Strength");
		assertEquals(Arrays.asList("10", "144", "5"), Arrays.asList(altered("S"), value("Carry weight"), value("Melee damage")));
		// The first text area lists the picked perks in order, each with the level it was taken
		// at.
		assertEquals("Earlier sequence(3)\nGain Strength(12)\n", all(frame.getContentPane(), JTextArea.class).get(0).getText());
		levelTo(next, 15);
		pick("Gain Agility");
		assertEquals(Arrays.asList("7", "21"), Arrays.asList(altered("A"), value("Armor Class")));
	}

	@Test
	public void supportPerkIsAppliedAndOneBoneyardGuardOnly() throws Exception {
		start("SSSSS");
		// Five Boneyard Guard variants are offered, and taking one removes all of them.
		assertEquals(5, offered("Support").stream().filter(s -> s.startsWith("Boneyard Guard")).count());
		pick("Boneyard Guard +10%sg");
		assertEquals("55", value("Small guns"));
		// Support picks go to the second text area, not the first.
		assertEquals("Boneyard Guard +10%sg(2)\n", all(frame.getContentPane(), JTextArea.class).get(1).getText());
		assertEquals(0, offered("Support").stream().filter(s -> s.startsWith("Boneyard Guard")).count());
	}

	@Test
	public void implantRaisesSpecialAndBookSpendsItsPoints() throws Exception {
		AbstractButton next = start("SSSSS");
		// The book raises Small guns from 45 to 131.
		pick("10x Small Guns Book");
		assertEquals("131", value("Small guns"));
		levelTo(next, 30);
		pick("SPECIAL +1 PE");
		assertEquals(Arrays.asList("6", "38"), Arrays.asList(altered("P"), value("View range")));
		// An implant leaves the list once it is taken; a different implant can still be picked
		// after it.
		assertFalse(offered("Implants").contains("SPECIAL +1 PE"));
		pick("SPECIAL +1 AG");
		assertEquals("18", value("Armor Class"));
	}

	@Test
	public void drugsToggleOnAndBackOff() throws Exception {
		// S up five, P down four to 1 and A up four, so PSYCHO can later be seen leaving P at 1.
		AbstractButton next = start("SSSSSppppAAAA");
		levelTo(next, 24);
		for (String drug : DRUGS) {
			String before = shown();
			click(button(drug));
			// A second click on the same drug must restore every label exactly, which the full
			// text snapshot from shown() checks.
			assertNotEquals(drug, before, shown());
			click(button(drug));
			assertEquals(drug, before, shown());
		}
		click(button("PSYCHO"));
		assertEquals(Arrays.asList("10", "1"), Arrays.asList(altered("S"), altered("P")));
	}

	/** Every label text of the window. */
	private String shown() {
		// The '|' separator keeps neighbouring label texts from running together, so a change in
		// one label always changes the snapshot.
		StringBuilder s = new StringBuilder();
		for (JLabel l : all(frame.getContentPane(), JLabel.class)) { s.append(l.getText()).append('|'); }
		return s.toString();
	}

	@Test
	public void newStartsAFreshCharacter() throws Exception {
		open();
		choose(traitBox(1), "Bruiser");
		AbstractButton next = create("SPPPP", "Small guns", "Big guns", "Science");
		levelTo(next, 3);
		// The first item of the first menu starts a new character.
		SwingUtilities.invokeAndWait(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		assertEquals("START", next.getText());
		assertEquals(Arrays.asList("5", "5", "5", "3", "None", "None"),
				Arrays.asList(value("S"), value("P"), value("SPECIAL points:"), value("Skill tags:"),
						traitBox(1).getSelectedItem(), traitBox(2).getSelectedItem()));
		assertFalse(label("Level:").isShowing());
	}

	@Test
	public void screenshotSavesAPng() throws Exception {
		open();
		// Files that already exist are recorded first, so only the file this click makes is
		// counted.
		File[] before = new File(".").listFiles((d, n) -> n.startsWith("build_") && n.endsWith(".png"));
		SwingUtilities.invokeAndWait(find(frame.getJMenuBar(), AbstractButton.class, "Screenshot")::doClick);
		File[] after = new File(".").listFiles((d, n) -> n.startsWith("build_") && n.endsWith(".png"));
		List<File> made = new ArrayList<>(Arrays.asList(after));
		made.removeAll(Arrays.asList(before));
		// The new files are deleted before the assertions, so a failing check leaves no file
		// behind.
		for (File f : made) { f.delete(); }
		assertEquals(1, made.size());
		assertTrue(made.get(0).getName().matches("build_\\d{4}-\\d\\d-\\d\\d_\\d\\d\\.\\d\\d\\.\\d\\d\\.png"));
	}

	@Test
	public void listPerksPrintsLevelsAndRequirements() throws Exception {
		// Main is built on the event thread through a one-element array, because the lambda cannot
		// assign a local.
		Main[] main = new Main[1];
		SwingUtilities.invokeAndWait(() -> main[0] = new Main());
		Main.CharacterStat stat = main[0].new CharacterStat();
		// listPerks needs the list that createPerkList builds, so the call order matters.
		stat.createPerkList();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream system = System.out;
		System.setOut(new PrintStream(out, true));
		// System.out is put back in finally, even when listPerks throws.
		try { stat.listPerks(); } finally { System.setOut(system); }
		String n = System.lineSeparator();
		// A perk's name and level end with the platform line separator, but each tab-indented
		// requirement ends with a plain newline.
		assertTrue(out.toString().startsWith("Earlier sequence" + n + "3" + n + "\tP 5\n"));
		assertTrue(out.toString().contains("Weapon Handling" + n + "3" + n + "\tSmall guns 100\n\tBig guns 100\n\tEnergy weapons 100\n\tThrowing 100\nQuick Recovery"));
	}
}
