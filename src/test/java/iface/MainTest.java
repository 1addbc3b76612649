package iface;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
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

	@Test
	public void mainOpensVisibleWindowWithStart() throws Exception {
		JFrame window = open();
		assertTrue(window.isVisible());
		assertNotNull(find(window.getContentPane(), AbstractButton.class, "START"));
	}
}
