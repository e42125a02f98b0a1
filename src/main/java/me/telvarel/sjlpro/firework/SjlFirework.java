package me.telvarel.sjlpro.firework;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Shoots a firework at a player.
 */
public class SjlFirework {
	private static Random random = new Random();

	/**
	 * The effect's type, colour, fade, flicker and trail, and the power (1 or 2), are random.
	 */
	public static void shootFirework(Player p) {
		Firework firework = p.getWorld().spawn(p.getLocation(), Firework.class);
		FireworkMeta meta = firework.getFireworkMeta();
		FireworkEffect.Type[] types = FireworkEffect.Type.values();
		meta.addEffect(FireworkEffect.builder().with(types[random.nextInt(types.length)])
				.withColor(randomColor()).withFade(randomColor())
				.flicker(random.nextBoolean()).trail(random.nextBoolean()).build());
		meta.setPower(random.nextInt(2) + 1);
		firework.setFireworkMeta(meta);
	}

	private static Color randomColor() {
		return Color.fromRGB(random.nextInt(256), random.nextInt(256), random.nextInt(256));
	}
}
