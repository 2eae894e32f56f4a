/*
 * Runs the plug-in's commands end to end: each test types scripted lines into a fresh
 * StandInServer and compares everything printed, player messages and show lines alike, with one
 * expected transcript. Standard output goes into a buffer before each test and is put back after
 * it. God.godmode is emptied first because that static set outlives any one server. The setup
 * joins Alice with permissions for herself, Bob with the .other ones and Carl with none.
 */
package basic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import basic.commands.God;
import standin.StandInServer;

// Players type the commands on the stand-in server, which loads the plug-in from its build output.
class CommandsTest {
    /**
     * Kept so that stop can put the real stream back; otherwise later tests and the runner would
     * print into the buffer.
     */
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void start() throws Exception {
        // Autoflush is on, so every println reaches the buffer before type reads it.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        God.godmode.clear();
        // Loads from target/classes, so the plug-in and its plugin.yml must be compiled before the
        // tests run; the constructor also installs this server as Bukkit's.
        server = new StandInServer(Path.of("target/classes"));
        // Permissions are exact strings, so Alice may use gm1 and gm3 only on herself, and Bob may
        // use gm0 and gm2 only on others.
        type("join Alice feed.use heal.use god.use gm1.use gm3.use",
                "join Bob feed.use.other heal.use.other god.use.other gm0.use.other gm2.use.other",
                "join Carl");
    }

    @AfterEach
    void stop() {
        System.setOut(stdout);
    }

    // Hands each line to the server and returns all that it printed.
    private String type(final String... lines) throws Exception {
        // Resetting here makes each returned transcript hold only this call's output, never the
        // setup's joins or an earlier call's.
        out.reset();
        for (final String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void feedFeedsOneselfAndAnother() throws Exception {
        // Hunger 15 leaves Alice at food 5; both feeds bring it back to 20, and feeding another
        // player messages the target first, then Bob.
        assertEquals("""
                [Alice] §aDu wurdest gefüttert!
                Alice: health 20.0, food level 20, SURVIVAL
                [Alice] §aDu wurdest von§c Bob§a gefüttert!
                [Bob] §aDu hast den Spieler§c Alice§a gefüttert!
                Alice: health 20.0, food level 20, SURVIVAL
                """, type("hunger Alice 15", "Alice /feed", "show Alice", "hunger Alice 15", "Bob /feed Alice", "show Alice"));
    }

    @Test
    void healHealsOneselfAndAnother() throws Exception {
        // Damage 5 and hunger 5 put Alice at health 15 and food 15; heal brings health back to 20
        // but food still reads 15, so heal touches health only.
        assertEquals("""
                [Alice] §aDu wurdest geheilt!
                Alice: health 20.0, food level 15, SURVIVAL
                [Alice] §aDu wurdest von§c Bob§a geheilt!
                [Bob] §aDu hast den Spieler§c Alice§a geheilt!
                Alice: health 20.0, food level 15, SURVIVAL
                """, type("damage Alice 5", "hunger Alice 5", "Alice /heal", "show Alice",
                        "damage Alice 5", "Bob /heal Alice", "show Alice"));
    }

    @Test
    void godMakesOneselfImmortalUntilTheNextGod() throws Exception {
        // The first /god also refills Alice: show reports 20 and 20 after the earlier damage and
        // hunger, and the damage in between is cancelled. The second /god turns the mode off, so
        // the next 5 damage lands and health reads 15.
        assertEquals("""
                [Alice] §aDu bist nun unsterblich!
                Alice: health 20.0, food level 20, SURVIVAL
                [Alice] §aDu bist nun nicht mehr unsterblich!
                Alice: health 15.0, food level 20, SURVIVAL
                """, type("damage Alice 5", "hunger Alice 5", "Alice /god", "damage Alice 5", "show Alice",
                        "Alice /god", "damage Alice 5", "show Alice"));
    }

    @Test
    void godMakesAnotherImmortalUntilTheNextGod() throws Exception {
        // Damage between the two toggles is cancelled and the first toggle refills health to 20.
        // After the second toggle, 5 damage leaves 15; each toggle messages Alice before Bob.
        assertEquals("""
                [Alice] §aDer Spieler§c Bob §ahat deine Unsterblichkeit aktiviert!
                [Bob] §aDu hast§c Alice´s§a Unsterblichkeit aktiviert!
                Alice: health 20.0, food level 20, SURVIVAL
                [Alice] §cBob §aHat deine Unsterblichkeit deaktiviert!
                [Bob] §aDu hast§c Alice´s§a Unsterblichkeit deaktiviert!
                Alice: health 15.0, food level 20, SURVIVAL
                """, type("damage Alice 5", "Bob /god Alice", "damage Alice 5", "show Alice",
                        "Bob /god Alice", "damage Alice 5", "show Alice"));
    }

    // The target is typed as a name prefix: the confirmation names the player who got the mode.
    @Test
    void gamemodeSetsOwnModeAndAnothersByNamePrefix() throws Exception {
        // Mode 1 gives CREATIVE and 2 gives ADVENTURE; Alice needs only gm1.use for her own mode,
        // and Bob needs gm2.use.other for hers.
        assertEquals("""
                [Alice] §aDu bist nun im §cKreativmodus§a.
                [Alice] §aDein Spielmodus wurde von§c Bob §ain §cAbenteuermodus§a gesetzt§a.
                [Bob] §aDer Spielmodus von§c Alice §awurde in den §cAbenteuermodus§a gesetzt§a.
                Alice: health 20.0, food level 20, ADVENTURE
                """, type("Alice /gamemode 1", "Bob /gamemode 2 ali", "show Alice"));
    }

    @Test
    void gmSetsOwnModeAndAnothers() throws Exception {
        // Mode 3 gives SPECTATOR and 0 gives SURVIVAL; the expected texts for another player's
        // mode 0 and mode 2 differ in spacing, so each is pinned exactly.
        assertEquals("""
                [Alice] §aDu bist nun im §cSpectatormodus§a.
                Alice: health 20.0, food level 20, SPECTATOR
                [Alice] §aDein Spielmodus wurde von§c Bob §ain §cÜberlebensmodus§a gesetzt§a.
                [Bob] §aDer Spielmodus von§c Alice§a wurde in §cÜberlebensmodus§a gesetzt§a.
                Alice: health 20.0, food level 20, SURVIVAL
                """, type("Alice /gm 3", "show Alice", "Bob /gm 0 Alice", "show Alice"));
    }

    @Test
    void missingPermissionChangesNothing() throws Exception {
        // Feed, heal and god name the missing permission in lower case, while gm names it in upper
        // case with the mode number. Bob ends at health 10 and food 15 after two hits of 5, which
        // proves that no refused feed, heal or god took effect.
        assertEquals("""
                [Carl] §aDir fehlt die Permission §cfeed.use
                [Carl] §aDir fehlt die Permission §cheal.use
                [Carl] §aDir fehlt die Permission §cgod.use
                [Carl] §aKeine Permission: §cGM2.USE
                [Alice] §aDir fehlt die Permission §cfeed.use.other
                [Alice] §aDir fehlt die Permission §cheal.use.other
                [Alice] §aDir fehlt die Permission §cgod.use.other
                [Alice] §aKeine Permission: §cGM1.USE.OTHER
                Bob: health 10.0, food level 15, SURVIVAL
                Carl: health 20.0, food level 20, SURVIVAL
                """, type("damage Bob 5", "hunger Bob 5", "Carl /feed", "Carl /heal", "Carl /god", "Carl /gm 2",
                        "Alice /feed Bob", "Alice /heal Bob", "Alice /god Bob", "Alice /gm 1 Bob", "damage Bob 5",
                        "show Bob", "show Carl"));
    }

    @Test
    void targetNotOnline() throws Exception {
        // Zed is no prefix of any online name, so getPlayer yields null and each command reports
        // that instead of acting.
        assertEquals("""
                [Bob] §aDer Spieler§c Zed§a ist nicht online!
                [Bob] §aDer Spieler§c Zed§a ist nicht online!
                [Bob] §aDer Spieler§c Zed§a ist nicht online!
                [Bob] §aDer Spieler§c Zed §aist nicht online§a.
                """, type("Bob /feed Zed", "Bob /heal Zed", "Bob /god Zed", "Bob /gm 2 Zed"));
    }

    @Test
    void consoleIsNoPlayerAndGamemodeWithoutArgumentsShowsTheSyntax() throws Exception {
        // The console sender is no Player, so every command refuses it; /gamemode with no
        // arguments gets Alice the syntax line.
        assertEquals("""
                Du musst ein Spieler sein!
                Du musst ein Spieler sein!
                Du musst ein Spieler sein!
                Du musst ein Spieler sein!
                [Alice] Syntax: /gamemode <1/2/3> [Name]
                """, type("console /feed", "console /heal", "console /god", "console /gm 1",
                        "Alice /gamemode"));
    }
}
