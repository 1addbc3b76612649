/*
 * Checks the rules behind the window's jobs through the same WindowTest helpers. These cover how
 * trait changes clamp SPECIAL and move points through the pool, and what the perk, support and
 * implant boxes offer. They also cover when NEW PERK appears, how skill caps and refunds work, and
 * how drugs interact with implants and a new character.
 */
package iface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The rules under the jobs: trait clamps, the pick filters, the perk cycle, and mended slips. */
public class RulesTest extends WindowTest {

	@Test
	public void traitClampsMovePointsThroughThePool() throws Exception {
		open();
		// A goes to 10 and the pool to 0.
		for (int i = 0; i < 5; i++) { special("A", "+"); }
		// Small Frame would push A past 10, so A stays at 10 and the extra point goes back to the
		// pool, which goes from 0 to 1.
		choose(traitBox(2), "Small Frame");
		assertEquals(Arrays.asList("10", "1"), Arrays.asList(value("A"), value("SPECIAL points:")));
		for (int i = 0; i < 4; i++) { special("I", "-"); }
		choose(traitBox(1), "Bonehead");
		assertEquals(Arrays.asList("1", "4"), Arrays.asList(value("I"), value("SPECIAL points:")));
		for (int i = 0; i < 3; i++) { special("S", "+"); }
		choose(traitBox(1), "Bruiser");
		assertEquals(Arrays.asList("2", "10", "3"), Arrays.asList(value("I"), value("S"), value("SPECIAL points:")));
		choose(traitBox(1), "None");
		assertEquals(Arrays.asList("6", "3"), Arrays.asList(value("S"), value("SPECIAL points:")));
	}

	@Test
	public void perksFilterByLevelSpecialSkillsAndPrerequisite() throws Exception {
		open();
		// P goes down to 4 here, one below the P 5 that Earlier sequence needs.
		AbstractButton next = create("SSSSpCC", "First aid", "Big guns", "Science");
		levelTo(next, 3);
		List<String> perks = offered("Perks:");
		assertTrue(perks.contains("Adrenaline Rush"));
		assertFalse(perks.contains("Earlier sequence"));
		assertFalse(perks.contains("Quick Pockets"));
		levelTo(next, 6);
		select("First aid");
		for (int i = 0; i < 31; i++) { click(button("+")); }
		assertEquals("100", value("First aid"));
		perks = offered("Perks:");
		// First aid at 100 opens Healer and Quick Pockets. Healer+ also needs Healer taken and a
		// later level.
		assertTrue(perks.containsAll(Arrays.asList("Healer", "Quick Pockets")));
		assertFalse(perks.contains("Healer+"));
		assertFalse(perks.contains("Weapon Handling"));
		pick("Healer");
		levelTo(next, 9);
		assertTrue(offered("Perks:").contains("Healer+"));
		select("Big guns");
		for (int i = 0; i < 7; i++) { click(button("+5")); }
		assertEquals("100", value("Big guns"));
		// Weapon Handling appears only once Big guns too reaches 100.
		assertTrue(offered("Perks:").contains("Weapon Handling"));
		levelTo(next, 24);
		click(button("BUFFOUT"));
		click(button("CIGS"));
		// The drugs lift S and P in the altered column only.
		assertEquals(Arrays.asList("10", "5"), Arrays.asList(altered("S"), altered("P")));
		click(button("+"));
		perks = offered("Perks:");
		// The perk filter still offers Gain Strength and refuses Earlier sequence, so boosts from
		// drugs count toward neither.
		assertTrue(perks.contains("Gain Strength"));
		assertFalse(perks.contains("Earlier sequence"));
	}

	@Test
	public void supportPerksFilterBySkillsCapsAndAwareness() throws Exception {
		AbstractButton next = start("PSSSS");
		List<String> support = offered("Support");
		assertTrue(support.contains("Awareness"));
		assertFalse(support.contains("Cautious Nature"));
		levelTo(next, 3);
		select("Small guns");
		for (int i = 0; i < 5; i++) { click(button("+5")); }
		assertEquals("95", value("Small guns"));
		// At 95 Small guns, no Boneyard Guard variant is offered.
		assertFalse(offered("Support").stream().anyMatch(s -> s.startsWith("Boneyard Guard")));
		SwingUtilities.invokeAndWait(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		create("SSSSS", "Close Combat", "Big guns", "Science");
		// The new character no longer gets Awareness; it comes back once Close Combat reaches 100.
		assertFalse(offered("Support").contains("Awareness"));
		select("Close Combat");
		click(button("+5"));
		click(button("+5"));
		assertEquals("100", value("Close Combat"));
		assertTrue(offered("Support").contains("Awareness"));
	}

	@Test
	public void implantsFilterByLevelAndSpecialCap() throws Exception {
		AbstractButton next = start("SSSSS");
		List<String> implants = offered("Implants");
		assertTrue(implants.contains("10x Small Guns Book"));
		assertFalse(implants.contains("SPECIAL +1 PE"));
		levelTo(next, 30);
		implants = offered("Implants");
		assertTrue(implants.containsAll(Arrays.asList("SPECIAL +1 PE", "HP implant 1")));
		// The STR implant is not offered, because S is already 10.
		assertFalse(implants.contains("SPECIAL +1 STR"));
		assertFalse(implants.contains("HP implant 2"));
	}

	@Test
	public void skilledPutsPerksOnEveryFourthLevelAndWarnsBeforeTheNext() throws Exception {
		open();
		choose(traitBox(1), "Skilled");
		AbstractButton next = create("SSSSS", "Small guns", "Big guns", "Science");
		// Skilled gives 20 skill points on reaching level 2 instead of 15.
		assertEquals("20", value("Skill points:"));
		JLabel newPerk = label("NEW PERK!");
		levelTo(next, 3);
		assertFalse(newPerk.isVisible());
		levelTo(next, 4);
		assertTrue(newPerk.isVisible());
		assertEquals(Color.BLACK, newPerk.getForeground());
		levelTo(next, 7);
		// A perk left unpicked by level 7 turns the NEW PERK label red.
		assertEquals(Color.RED, newPerk.getForeground());
	}

	@Test
	public void taggedSkillStopsAtItsCapAndMinusRefundsOnlyThisLevel() throws Exception {
		AbstractButton next = start("SSSSS");
		levelTo(next, 5);
		select("Science");
		// Science stops at 125 however many clicks follow, leaving 5 points; the spent label shows
		// +55.
		for (int i = 0; i < 50; i++) { click(button("+")); }
		assertEquals(Arrays.asList("125", "5", "(+55)"), Arrays.asList(value("Science"), value("Skill points:"), spent("Science")));
		// One minus takes Science to 124 and refunds 2 points.
		click(button("-"));
		assertEquals(Arrays.asList("124", "7", "(+53)"), Arrays.asList(value("Science"), value("Skill points:"), spent("Science")));
		click(next);
		// After NEXT, minus refunds nothing: only points spent in the current level can be taken
		// back, so 7 plus the new level's 15 stays 22.
		click(button("-"));
		assertEquals(Arrays.asList("124", "22", "(+53)"), Arrays.asList(value("Science"), value("Skill points:"), spent("Science")));
	}

	@Test
	public void hitPointsPerLevelIgnoreDrugEnduranceAfterImplant() throws Exception {
		AbstractButton next = start("SSPPC");
		levelTo(next, 30);
		click(button("BUFFOUT"));
		pick("SPECIAL +1 PE");
		click(button("BUFFOUT"));
		// An implant picked while Buffout raises Endurance must not carry the drug's share into HP
		// per level.
		assertEquals("2", value("HP/level"));
	}

	@Test
	public void implantKeepsJetActionPoints() throws Exception {
		AbstractButton next = start("AASSP");
		levelTo(next, 30);
		assertEquals("8", value("Action points"));
		click(button("JET"));
		pick("SPECIAL +1 END");
		assertEquals("10", value("Action points"));
		click(button("JET"));
		// With Jet turned off, action points fall back to 8, so the implant taken under Jet keeps
		// only its own effect.
		assertEquals("8", value("Action points"));
	}

	@Test
	public void newClearsSkillPointsSpentLabels() throws Exception {
		start("SSSSS");
		select("Small guns");
		for (int i = 0; i < 5; i++) { click(button("+")); }
		assertEquals("(+5)", spent("Small guns"));
		SwingUtilities.invokeAndWait(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		create("SSSSS", "Big guns", "Science", "Repair");
		// A new character starts every skill's spent label back at +0.
		assertEquals("(+0)", spent("Small guns"));
	}
}
