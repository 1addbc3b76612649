package iface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class MainTest {

	private JFrame frame;

	@After
	public void close() throws Exception {
		if (frame != null) { SwingUtilities.invokeAndWait(frame::dispose); }
	}

	/** Starts the program through main and returns the window it opens. */
	private JFrame open() throws Exception {
		Set<Frame> before = new HashSet<>(Arrays.asList(Frame.getFrames()));
		Main.main(new String[0]);
		for (int i = 0; i < 200; i++) {
			SwingUtilities.invokeAndWait(() -> { });
			for (Frame f : Frame.getFrames()) {
				if (!before.contains(f) && f.isVisible()) { frame = (JFrame) f; return frame; }
			}
			Thread.sleep(50);
		}
		fail("no window opened");
		return null;
	}

	/** The first component of the given type whose text is the given text. */
	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			String t = c instanceof JLabel ? ((JLabel) c).getText() : c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
			if (type.isInstance(c) && text.equals(t)) { return type.cast(c); }
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) { return found; }
			}
		}
		return null;
	}

	private void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
	}

	private AbstractButton button(String text) {
		return find(frame.getContentPane(), AbstractButton.class, text);
	}

	/** The component n places after the label with the given text, in the label's panel. */
	private Component after(String label, int n) {
		JLabel l = find(frame.getContentPane(), JLabel.class, label);
		Container p = l.getParent();
		return p.getComponent(Arrays.asList(p.getComponents()).indexOf(l) + n);
	}

	/** The value shown beside a stat or skill name. */
	private String value(String name) {
		return ((JLabel) after(name, 1)).getText();
	}

	/** Clicks the SPECIAL button ("+" or "-") in the row of the given letter. */
	private void special(String letter, String sign) throws Exception {
		click(find(find(frame.getContentPane(), JLabel.class, letter).getParent(), AbstractButton.class, sign));
	}

	/** Opens the window, clicks + on each letter given, tags three skills and presses START. */
	private AbstractButton start(String letters) throws Exception {
		open();
		for (char c : letters.toCharArray()) { special(String.valueOf(c), "+"); }
		for (String skill : new String[] {"Small guns", "Big guns", "Science"}) { click((AbstractButton) after(skill, -1)); }
		AbstractButton next = button("START");
		click(next);
		return next;
	}

	/** Presses NEXT until the character stands at the given level. */
	private void levelTo(AbstractButton next, int level) throws Exception {
		while (!value("Level:").equals(Integer.toString(level))) { click(next); }
	}

	/** Selects the named entry in the pick box that offers it and presses that box's Pick. */
	private void pick(String name) throws Exception {
		for (JComboBox<?> box : all(frame.getContentPane(), JComboBox.class)) {
			for (int i = 0; i < box.getItemCount(); i++) {
				if (name.equals(box.getItemAt(i))) {
					SwingUtilities.invokeAndWait(() -> box.setSelectedItem(name));
					Container p = box.getParent();
					click((AbstractButton) p.getComponent(Arrays.asList(p.getComponents()).indexOf(box) + 1));
					return;
				}
			}
		}
		fail(name + " is not offered");
	}

	static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) { found.add(type.cast(c)); }
			if (c instanceof Container) { found.addAll(all((Container) c, type)); }
		}
		return found;
	}

	@Test
	public void mainOpensVisibleWindowWithStart() throws Exception {
		JFrame window = open();
		assertTrue(window.isVisible());
		assertNotNull(find(window.getContentPane(), AbstractButton.class, "START"));
	}

	@Test
	public void hitPointsPerLevelIgnoreDrugEnduranceAfterImplant() throws Exception {
		AbstractButton next = start("SSPPC");
		levelTo(next, 30);
		click(button("BUFFOUT"));
		pick("SPECIAL +1 PE");
		click(button("BUFFOUT"));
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
		assertEquals("8", value("Action points"));
	}

	@Test
	public void newClearsSkillPointsSpentLabels() throws Exception {
		start("SSSSS");
		click((AbstractButton) after("Small guns", 2));
		for (int i = 0; i < 5; i++) { click(button("+")); }
		assertEquals("(+5)", ((JLabel) after("Small guns", 3)).getText());
		SwingUtilities.invokeAndWait(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		for (int i = 0; i < 5; i++) { special("S", "+"); }
		for (String skill : new String[] {"Big guns", "Science", "Repair"}) { click((AbstractButton) after(skill, -1)); }
		click(button("START"));
		assertEquals("(+0)", ((JLabel) after("Small guns", 3)).getText());
	}
}
