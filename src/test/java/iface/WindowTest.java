package iface;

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

/** Drives the planner's window as a user does: by the text of its buttons and labels. */
public abstract class WindowTest {

	static final String[] DRUGS = {"BEER", "JET", "NUKA", "CIGS", "BUFFOUT", "PSYCHO", "MENTATS"};

	protected JFrame frame;

	@After
	public void close() throws Exception {
		if (frame != null) { SwingUtilities.invokeAndWait(frame::dispose); }
	}

	/** Starts the program through main and returns the window it opens. */
	protected JFrame open() throws Exception {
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

	static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) { found.add(type.cast(c)); }
			if (c instanceof Container) { found.addAll(all((Container) c, type)); }
		}
		return found;
	}

	protected void click(AbstractButton b) throws Exception {
		SwingUtilities.invokeAndWait(b::doClick);
	}

	protected AbstractButton button(String text) {
		return find(frame.getContentPane(), AbstractButton.class, text);
	}

	protected JLabel label(String text) {
		return find(frame.getContentPane(), JLabel.class, text);
	}

	/** The component n places after the label with the given text, in the label's panel. */
	protected Component after(String text, int n) {
		JLabel l = label(text);
		Container p = l.getParent();
		return p.getComponent(Arrays.asList(p.getComponents()).indexOf(l) + n);
	}

	/** The value shown beside a stat, skill, SPECIAL letter or counter. */
	protected String value(String name) {
		return ((JLabel) after(name, 1)).getText();
	}

	/** The SPECIAL value shown once START has frozen the base value beside it. */
	protected String altered(String letter) {
		return ((JLabel) after(letter, 2)).getText();
	}

	/** The "(+N)" count of skill points spent on a skill. */
	protected String spent(String skill) {
		return ((JLabel) after(skill, 3)).getText();
	}

	protected void tag(String skill) throws Exception {
		click((AbstractButton) after(skill, -1));
	}

	/** Selects a skill for the skill point buttons. */
	protected void select(String skill) throws Exception {
		click((AbstractButton) after(skill, 2));
	}

	/** Clicks the SPECIAL button ("+" or "-") in the row of the given letter. */
	protected void special(String letter, String sign) throws Exception {
		click(find(label(letter).getParent(), AbstractButton.class, sign));
	}

	/** Clicks + on each capital letter and - on each small one, tags the skills and presses START. */
	protected AbstractButton create(String letters, String... tags) throws Exception {
		for (char c : letters.toCharArray()) { special(String.valueOf(Character.toUpperCase(c)), Character.isUpperCase(c) ? "+" : "-"); }
		for (String skill : tags) { tag(skill); }
		AbstractButton next = button("START");
		click(next);
		return next;
	}

	/** Opens the window and creates a character with Small guns, Big guns and Science tagged. */
	protected AbstractButton start(String letters) throws Exception {
		open();
		return create(letters, "Small guns", "Big guns", "Science");
	}

	/** Presses NEXT until the character stands at the given level. */
	protected void levelTo(AbstractButton next, int level) throws Exception {
		while (!value("Level:").equals(Integer.toString(level))) { click(next); }
	}

	@SuppressWarnings("unchecked")
	protected JComboBox<String> box(String label) {
		return (JComboBox<String>) after(label, 1);
	}

	protected JComboBox<String> traitBox(int n) {
		return box("Trait " + n + ":");
	}

	protected void choose(JComboBox<String> box, String item) throws Exception {
		SwingUtilities.invokeAndWait(() -> box.setSelectedItem(item));
	}

	static List<String> items(JComboBox<String> box) {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < box.getItemCount(); i++) { items.add(box.getItemAt(i)); }
		return items;
	}

	/** The entries of the perk ("Perks:"), support ("Support") or implant ("Implants") pick box, none while it is disabled. */
	protected List<String> offered(String which) {
		for (JLabel l : all(frame.getContentPane(), JLabel.class)) {
			if (l.getText().startsWith(which) || l.getText().startsWith("<html>" + which)) {
				return box(l.getText()).isEnabled() ? items(box(l.getText())) : new ArrayList<>();
			}
		}
		return null;
	}

	/** Selects the named entry in the pick box that offers it and presses that box's Pick. */
	protected void pick(String name) throws Exception {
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
}
