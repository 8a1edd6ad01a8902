package app;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.sun.net.httpserver.HttpServer;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The game in MicroEmulator's headless phone, started once per test JVM, and the test's hands on it.
 */
final class Phone {

    /**
     * Static, so one MIDlet and its stored scores, language and screens are shared by every test
     * class in the JVM.
     */
    static StartMidlet midlet;
    static MainMenuCanvas menu;

    /** Where a shot is aimed: the aim clamps to 30 degrees down, and the arrow leaves the bottom before any balloon */
    static final int AIM_X = 100, AIM_Y = 300;
    /** A point on that shot's path, where a placed balloon or parachute is hit */
    static final int PATH_X = 50, PATH_Y = 260;

    /** Starts the game and waits for the main menu after the splash */
    static StartMidlet start() {
        if (midlet == null) {
            // The 240 by 320 device matches screen() and every tap position in the tests. A memory
            // record store keeps saved scores from outliving the JVM.
            Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
                    "--appclassloader", "system", "app.StartMidlet"});
            midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
            menu = waitFor(MainMenuCanvas.class);
        }
        return midlet;
    }

    /** Main menu, Play: the game with its timer stopped, so that the test plays its frames */
    static GameCanvas play() {
        start();
        run(menu::showMainMenu);
        tap(120, StartTest.PLAY_Y);
        GameCanvas game = waitFor(GameCanvas.class);
        // With the timer stopped, frames advance only through the test's paint calls.
        run(game::stopTimer);
        return game;
    }

    /**
     * One turn on the event thread: press at the aim, pull the bow for two frames, release, and
     * paint frames until the turn is over.
     */
    static void shoot(GameCanvas game) {
        run(() -> {
            Graphics g = screen();
            game.pointerPressed(AIM_X, AIM_Y);
            // Two frames pull the bow before the release.
            game.paint(g);
            game.paint(g);
            game.pointerReleased(AIM_X, AIM_Y);
            for (int i = 0; i < 100; i++) {
                game.paint(g);
                // arrowPut false means the turn is over; 100 frames is the limit.
                if (!(Boolean) field(game, "arrowPut")) {
                    return;
                }
            }
            fail("the turn does not end");
        });
    }

    /** A turn that pops a still balloon placed on the shot's path */
    static void pop(GameCanvas game) {
        // Replaces the first bird with a still balloon on the shot's path, on the event thread so
        // that no frame sees half a change.
        run(() -> ((BirdSprite[]) field(game, "birds"))[0] = new BirdSprite(game, PATH_X, PATH_Y, 0, 0, 0));
        shoot(game);
    }

    static void frames(GameCanvas game, int count) {
        run(() -> {
            Graphics g = screen();
            for (int i = 0; i < count; i++) {
                game.paint(g);
            }
        });
    }

    static Displayable current() {
        return midlet.display.getCurrent();
    }

    /** Waits up to ten seconds for a screen of the type to be shown */
    static <T> T waitFor(Class<T> type) {
        // 200 tries of 50 ms, 10 seconds. sync first, so the events already sent are handled
        // before the check.
        for (int i = 0; i < 200; i++) {
            sync();
            if (type.isInstance(current())) {
                return type.cast(current());
            }
            sleep(50);
        }
        fail("expected " + type.getSimpleName() + " but " + current() + " is shown");
        return null;
    }

    /** Runs the action on the phone's event thread, so that no paint comes between its steps */
    static void run(Runnable action) {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] thrown = new Throwable[1];
        // callSerially runs the action on the event thread, after the events already queued.
        midlet.display.callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                // Kept to be rethrown on the test's thread, where a failed assert inside the
                // action then fails the test.
                thrown[0] = t;
            } finally {
                done.countDown();
            }
        });
        try {
            assertTrue("the phone's event thread hangs", done.await(10, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    /** Waits until the phone has handled every event sent so far */
    static void sync() {
        // An empty action returns only once everything queued before it has run.
        run(() -> { });
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** A finger taps the screen at the point */
    static void tap(int x, int y) {
        // Press and release at one point, so MenuRenderer keeps the selection.
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        sync();
    }

    static void key(int keyCode) {
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        sync();
    }

    /** A graphics context on a screen-sized image, for painting a frame */
    static Graphics screen() {
        return Image.createImage(240, 320).getGraphics();
    }

    /** What the local server answers, the URIs of the requests it got, and a latch it waits on before answering */
    static volatile String reply = "";
    static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * A count of 0 answers at once; a test sets a count of 1 to hold the reply until it counts
     * down.
     */
    static volatile CountDownLatch held = new CountDownLatch(0);

    /** A local HTTP server that the game's requests reach through the JVM's proxy setting */
    static void serve() throws IOException {
        // Port 0 takes any free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            try {
                // Holding here keeps the game's fetch under way.
                held.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Through the proxy every host reaches this server, and the request URI is the full URL.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Reads a field that the screens keep to themselves */
    static Object field(Object owner, String name) {
        try {
            // Looks only in the object's own class; a field declared in a superclass is not found.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
