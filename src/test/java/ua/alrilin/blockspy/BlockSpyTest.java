/*
 * Each test feeds a script of "name action args" lines to the stub server through System.in and
 * compares everything the plugin printed. The plugin's saved block data and config file are
 * deleted around every test, so each run starts from the defaults. The restart test relies on that
 * data surviving between two runs within one test.
 */
package ua.alrilin.blockspy;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BlockSpyTest {
	private static final File CONFIG = new File("plugins/BlockSpy/config.yml");
	/**
	 * SPY makes ann an op and switches her spy mode on, and ON is the reply she gets for it.
	 */
	private static final String SPY = "ann op\nann /blockspy\n", ON = "[ann] §aSpy on\n";

	/**
	 * Runs both before and after each test, so files left by an earlier or failed test cannot
	 * change the next one.
	 */
	@Before
	@After
	public void clean() {
		new File("plugins/BlockSpy/blocks.dat").delete();
		CONFIG.delete();
	}

	private static InputStream in(String steps) {
		return new ByteArrayInputStream(steps.getBytes());
	}

	private static String run(InputStream in) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setIn(in);
		System.setOut(new PrintStream(b));
		// main reads System.in until it ends, so one run lasts exactly as long as the given
		// stream.
		Server.main(null);
		System.setOut(out);
		return b.toString();
	}

	@Test
	public void recordsOutliveRestart() throws Exception {
		// The second run starts a new server, so bob can only be reported if the first run saved
		// the placement.
		run(in("bob place 1 1 1"));
		assertEquals(ON + "[ann] §ePlaced by bob\n", run(in(SPY + "ann click 1 1 1")));
	}

	@Test
	public void breakingForgetsPlacer() throws Exception {
		// Removing a frame and breaking a block should each drop the stored placer, so both later
		// clicks report Unknown.
		assertEquals(ON + "[ann] §ePlaced by cy\n[ann] §eUnknown\n[ann] §eUnknown\n", run(in(SPY
				+ "cy hang 2 1 2\nann clickframe 2 1 2\ncy unhang 2 1 2\nann clickframe 2 1 2\n"
				+ "bob place 1 1 1\nbob break 1 1 1\nann click 1 1 1")));
	}

	@Test
	public void blockspyTogglesForOpsOnly() throws Exception {
		// The console is refused as a non-player, bob as a non-op, and an extra argument gets the
		// usage text. The second toggle turns spying off, so the final click prints nothing.
		assertEquals("[console] §cOnly players can use that command!\n[bob] §cNo permission\n"
				+ "[ann] §cUsage: /blockspy\n" + ON + "[ann] §aSpy off\n", run(in("console /blockspy\n"
				+ "bob /blockspy\nann op\nann /blockspy x\nann /blockspy\nann /blockspy\nann click 1 1 1")));
	}

	@Test
	public void onlySpiesAreTold() throws Exception {
		// bob's own click prints nothing because only players with spy mode on are told.
		assertEquals(ON + "[ann] §ePlaced by bob\n", run(in("bob place 1 1 1\nbob click 1 1 1\n" + SPY
				+ "ann click 1 1 1")));
	}

	@Test
	public void consoleReloadsConfig() throws Exception {
		// Rewrites the config and reports end of stream when the sequence reaches it, so only the
		// console reload that follows can see the new text.
		InputStream edit = new InputStream() {
			public int read() throws java.io.IOException {
				Files.write(CONFIG.toPath(), "no-permissions: x".getBytes());
				return -1;
			}
		};
		// bob is not an op, so he gets the default refusals before the reload and the edited text
		// "x" after it.
		assertEquals("[bob] §cNo permission\n[bob] §cYou have not permissions to use that command!\n"
				+ "[console] §aReloaded!\n[bob] x\n", run(new SequenceInputStream(new SequenceInputStream(
				in("bob /blockspy\nbob /bsr\n"), edit), in("console /bsr\nbob /blockspy"))));
	}
}
