/*
 * Runs the AutoFeeder plug-in end to end: each test starts a Server in its own temporary folder,
 * types console lines and then searches what was printed. Players start at food 20 and saturation
 * 5.0. The expected numbers follow one rule: when the level drops, the most filling food on hand
 * is eaten only if its whole value fits on top of the level before the drop, which then rises by
 * that value.
 */
package com.raltero.autofeed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with this part's jar in its plugins/ folder and types console lines,
 * as an admin does.
 */
class AutoFeedTest {
	static final String ON = "[Steve] \u00a7aAuto-feeding is now on.";

	@TempDir
	File dir;
	/**
	 * Every start in a test prints into this one buffer, so checks made after a restart use
	 * contains or endsWith to look past earlier lines.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** A new start of the server with this part's jar, and Steve joined holding autofeed.toggle. */
	Server start() throws IOException {
		return Server.start(new File(System.getProperty("plugin.jar")), dir, new PrintStream(out, true))
				.type("join Steve autofeed.toggle");
	}

	@Test
	void enableLogsAndWritesDefaults() throws IOException {
		start();
		assertTrue(out.toString().contains("[AutoFeeder] has been enabled (1.0)"));
		assertTrue(new File(dir, "plugins/AutoFeeder/config.yml").exists());
		assertTrue(new File(dir, "plugins/AutoFeeder/users.yml").exists());
	}

	@Test
	void toggleSurvivesStopAndStart() throws IOException {
		start().type("as Steve autofeed", "stop");
		assertTrue(out.toString().contains("[AutoFeeder] has been disabled (1.0)"));
		// The one UUID listed is Steve's, and Player builds it from the name, so the Steve of the
		// next start matches it.
		assertTrue(Files.readString(dir.toPath().resolve("plugins/AutoFeeder/users.yml")).matches("Users:\n- [-0-9a-f]{36}\n"));
		// 20 to 10 feeds nothing, because 20 + 5 from bread passes 20; 10 to 9 feeds, giving 10 +
		// 5 = 15.
		start().type("give Steve BREAD", "food Steve 10", "food Steve 9", "show Steve");
		assertTrue(out.toString().contains("Steve: food 15, saturation 6.0"));
	}

	@Test
	void toggleSwitchesOnThenOff() throws IOException {
		start().type("as Steve autofeed", "as Steve autofeed");
		assertTrue(out.toString().endsWith(ON + "\n[Steve] \u00a7cAuto-feeding is now off.\n"));
	}

	@Test
	void info() throws IOException {
		start().type("as Steve autofeed info");
		assertTrue(out.toString().contains("[Steve] \u00a7aAuthor:\u00a72 ExampleAuthor\n[Steve] \u00a7aName:\u00a72 AutoFeeder\n"
				+ "[Steve] \u00a7aVersion: \u00a721.0\n"));
	}

	@Test
	void reloadReadsEditedConfig() throws IOException {
		// Joining again replaces Steve with one who may also reload. His toggle stays on across
		// the reload, so the last toggle prints the edited off text.
		Server server = start().type("join Steve autofeed.toggle autofeed.reload", "as Steve autofeed");
		Files.writeString(dir.toPath().resolve("plugins/AutoFeeder/config.yml"), "AF_DISABLED: '&eOff'\nAF_CONFIGRLD: Done\n");
		server.type("as Steve autofeed reload", "as Steve autofeed");
		assertTrue(out.toString().contains(ON + "\n[Steve] Done\n[Steve] \u00a7eOff\n"));
	}

	@Test
	void refusals() throws IOException {
		start().type("autofeed", "join Alex", "as Alex autofeed", "as Steve autofeed reload", "as Steve autofeed eat");
		// The console gets the not-a-player line and then the usage from plugin.yml, which Server
		// sends when the command returns false.
		assertTrue(out.toString().contains("You are not a player\n/autofeed [info|reload]\n"));
		assertTrue(out.toString().contains("[Alex] \u00a7cYou do not have permission to do that.\n"));
		assertTrue(out.toString().contains("[Steve] \u00a7cYou do not have permission to do that.\n"));
		assertTrue(out.toString().contains("[Steve] \u00a7cUnknown subcommand."));
	}

	@Test
	void feedsOnADropWhenTheWholeValueFitsAndEmptiesTheLastItemsSlot() throws IOException {
		start().type("as Steve autofeed", "give Steve BREAD", "food Steve 10", "food Steve 12", "show Steve", "food Steve 9",
				"show Steve");
		// 20 to 10 and the rise to 12 leave the bread; 12 to 9 feeds 12 + 5 = 17 and sets
		// saturation 6.0.
		assertTrue(out.toString().endsWith("Steve: food 12, saturation 5.0\n  slot 0: BREAD x1\nSteve: food 17, saturation 6.0\n"));
	}

	@Test
	void onlyTheMostFillingFoodIsConsidered() throws IOException {
		start().type("as Steve autofeed", "give Steve BREAD", "give Steve COOKED_BEEF", "food Steve 13", "food Steve 12",
				"show Steve", "food Steve 11", "show Steve");
		// Only beef, worth 8, is tried: from 13 and from 12 it passes 20, though bread would fit,
		// and at 12 to 11 it makes 20.
		assertTrue(out.toString().contains("Steve: food 12, saturation 5.0\n  slot 0: BREAD x1\n  slot 1: COOKED_BEEF x1\n"
				+ "Steve: food 20, saturation 12.8\n  slot 0: BREAD x1\n"));
	}

	@Test
	void eatsFromTheLowestSlot() throws IOException {
		start().type("as Steve autofeed", "give Steve APPLE 65", "food Steve 10", "food Steve 9", "show Steve");
		// 65 apples fill slot 0 to 64 and put 1 in slot 1. Slot 0 gives one up, giving 10 + 4 =
		// 14, and saturation falls from 5.0 to 2.4.
		assertTrue(out.toString().endsWith("Steve: food 14, saturation 2.4\n  slot 0: APPLE x63\n  slot 1: APPLE x1\n"));
	}

	@Test
	void stewLeavesABowl() throws IOException {
		start().type("as Steve autofeed", "give Steve RABBIT_STEW", "food Steve 10", "food Steve 9", "show Steve");
		// The stew, worth 10, fits only from 10, giving 20, and leaves a bowl in its slot.
		assertTrue(out.toString().endsWith("Steve: food 20, saturation 12.0\n  slot 0: BOWL x1\n"));
	}

	@Test
	void nothingAtTwentyUnlistedOrWithoutPermission() throws IOException {
		// At 19, beetroot's 1 would make 21. Ann holds the permission but never toggled on, so her
		// 10 to 9 feeds nothing.
		start().type("as Steve autofeed", "give Steve BEETROOT", "food Steve 19", "join Ann autofeed.toggle",
				"give Ann BEETROOT", "food Ann 10", "food Ann 9", "show Steve", "show Ann", "stop");
		assertTrue(out.toString().contains("Steve: food 19, saturation 5.0\n  slot 0: BEETROOT x1\n"
				+ "Ann: food 9, saturation 5.0\n  slot 0: BEETROOT x1\n"));
		// This join replaces the Steve from start() with one without autofeed.toggle, so although
		// users.yml lists him, nothing is eaten.
		start().type("join Steve", "give Steve BEETROOT", "food Steve 10", "food Steve 9", "show Steve");
		assertTrue(out.toString().endsWith("Steve: food 9, saturation 5.0\n  slot 0: BEETROOT x1\n"));
	}
}
