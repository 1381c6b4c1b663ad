// Stand-in for Minecraft 1.20.1 (plain): the launcher. Starts the game with the mods, joins one player at the overworld
// spawn, ticks 20 times a second, and runs each standard-input line starting with "/" as that player's command, printing
// the messages the player got and the dissonance bar the HUD drew. End of input saves and stops.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import net.minecraft.class_332;

public class Main {
    public static void main(String[] args) throws Exception {
        Game game = Game.start();
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        ticker.scheduleAtFixedRate(() -> { synchronized (game) { game.tick(1); } }, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.startsWith("/")) continue;
            synchronized (game) {
                int before = game.player.messages.size();
                System.out.println("> " + line);
                int result = game.command(line);
                game.player.messages.subList(before, game.player.messages.size()).forEach(m -> System.out.println("  " + m));
                System.out.println("  (result " + result + ")");
                for (class_332.Texture t : game.render().hud().textures)
                    System.out.println("  HUD " + t.texture().method_12832() + " at " + t.x() + "," + t.y() + ": " + t.width() + " of 182 x " + t.height());
            }
        }
        ticker.shutdownNow();
        synchronized (game) { game.stop(); }
        System.out.println("Saved and stopped.");
        System.exit(0);
    }
}
