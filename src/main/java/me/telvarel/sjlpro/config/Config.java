/*
 * Keeps the plugin's join, leave, firework, gamemode, potion, spawn and sound settings in static
 * fields and keeps them in step with a YAML file. The instance method load() is the only path that
 * reads every key. It merges the file's values over the field defaults, copies the result into the
 * fields and writes the full file back. The static getters then return those fields. Each setter
 * changes one field and one key, reloading the file before it saves. The shared YamlConfiguration
 * is reloaded by load() and by each setter, and the spawn lookup needs at least one loaded world,
 * so load() belongs after the server has its worlds.
 */
package me.telvarel.sjlpro.config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Static copy of the plugin settings. Each field holds its default until load() replaces it with
 * the value from config.yml.
 */
public class Config {

    /**
     * Relative path, so it resolves against the server's working directory.
     */
    public static File file = new File("plugins/JoinAndLeavePro/config.yml");
    /**
     * Shared in-memory document. load() and each setter reload it from disk, so a key set here
     * without a save is lost on the next reload.
     */
    public static YamlConfiguration config = new YamlConfiguration();

    /**
     * These flags are what the getters return before load() runs, and what a fresh config.yml is
     * filled with.
     */
    private static boolean enablePlayerJoinMessage = true;
    private static boolean enablePlayerLeaveMessage = true;
    private static boolean enableFirstJoinMessage = true;
    private static boolean enablePrivateJoinMessage = true;
    private static boolean enableFirstPrivateJoinMessage = true;
    private static boolean fireworkOnJoin = true;
    private static boolean changeGamemode = true;
    private static boolean potionEffectsOnJoin = false;
    /**
     * These strings are written to a new config.yml as they stand; nothing in this class
     * substitutes into them.
     */
    private static String firstJoinMessage = "&1Welcome to the server %p!";
    private static String playerJoinMessage = "&e%p joined the game";
    private static String privateJoinMessage = "&3Be sure to vote %p :)";
    private static String firstPrivateJoinMessage = "&2Have a great time %p :)";
    private static String playerLeaveMessage = "&e%p left the game";
    private static String defaultGamemode = "SURVIVAL";
    /**
     * Entries read NAME, NAME:seconds or NAME:seconds:level. Arrays.asList gives a fixed-size
     * list, so adding to this default throws until load() replaces it.
     */
    private static List<String> potionEffects = Arrays.asList("REGENERATION:3:1");
    /**
     * Defaults for the vanish, first-join and leave firework and spawn-enable keys, merged like
     * all the others.
     */
    private static boolean enableVanishPermission = false;
    private static boolean fireworkOnFirstJoin = true;
    private static boolean fireworkOnLeave = false;
    private static boolean loginSpawnEnabled = false;
    private static boolean firstLoginSpawnEnabled = false;
    /**
     * Null until load() reads them; a spawn absent from the file is the first world's spawn.
     */
    private static Location loginSpawn;
    private static Location firstLoginSpawn;
    // Sounds are lists of sound names, played one per delay (in ticks) by SoundTimer.
    private static boolean enableJoinSounds = false;
    /**
     * Fixed-size default lists, like potionEffects, until load() swaps in the lists read from the
     * file.
     */
    private static List<String> joinSounds = Arrays.asList("NOTE_PLING");
    /**
     * Delays are whole numbers. A non-numeric value in the file reads back as 0 through getInt.
     */
    private static int joinSoundDelay = 10;
    private static boolean enableFirstJoinSounds = false;
    private static List<String> firstJoinSounds = Arrays.asList("LEVEL_UP", "FIREWORK_LAUNCH");
    private static int firstJoinSoundDelay = 10;
    private static boolean enableLeaveSounds = false;
    private static List<String> leaveSounds = Arrays.asList("DOOR_CLOSE");
    private static int leaveSoundDelay = 10;

    /**
     * Any I/O or YAML error is printed and swallowed. Fields not yet reassigned keep their
     * previous values.
     */
    public void load() {
        // load() returns normally even on failure, so a caller cannot tell whether the fields were
        // refreshed.
        try {
            loadUnsafe();
        } catch (Exception e) {
            // The trace goes to standard error. Keys set on the shared config before the failure
            // stay in memory, unsaved.
            e.printStackTrace();
        }
    }

    /**
     * The order matters: ensure the file exists, read it, fill in missing keys, copy into fields,
     * then save. Saving before reading back would skip nothing, but reading before the merge would
     * see absent keys.
     */
    private void loadUnsafe() throws Exception {
        // Create an empty file first so config.load does not fail on first start. An empty file
        // loads as a config with no keys.
        if (!file.exists()) {
            // The parent is null only for a bare file name; with the path above it is the plugin
            // folder.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // createNewFile returns false, without throwing, if the file appeared between the
            // check and this call.
            file.createNewFile();
        }

        config.load(file);

        // Each key keeps the value already in the file and takes the field default only when it is
        // absent. This lets save() below write a complete file without overwriting user edits.
        config.set("player-join.enable-join-message", config.get("player-join.enable-join-message", enablePlayerJoinMessage));
        config.set("player-join.join-message", config.get("player-join.join-message", playerJoinMessage));
        config.set("player-join.enable-first-join-message", config.get("player-join.enable-first-join-message", enableFirstJoinMessage));
        config.set("player-join.first-join-message", config.get("player-join.first-join-message", firstJoinMessage));
        config.set("player-join.enable-personal-message", config.get("player-join.enable-personal-message", enablePrivateJoinMessage));
        config.set("player-join.personal-message", config.get("player-join.personal-message", privateJoinMessage));
        config.set("player-join.enable-first-personal-message", config.get("player-join.enable-first-personal-message", enableFirstPrivateJoinMessage));
        config.set("player-join.first-personal-message", config.get("player-join.first-personal-message", firstPrivateJoinMessage));
        config.set("player-leave.enable-leave-message", config.get("player-leave.enable-leave-message", enablePlayerLeaveMessage));
        config.set("player-leave.leave-message", config.get("player-leave.leave-message", playerLeaveMessage));
        config.set("player-join.firework", config.get("player-join.firework", fireworkOnJoin));
        config.set("player-join.change-gamemode", config.get("player-join.change-gamemode", changeGamemode));
        config.set("player-join.gamemode", config.get("player-join.gamemode", defaultGamemode));
        config.set("player-join.enable-potion-effects", config.get("player-join.enable-potion-effects", potionEffectsOnJoin));
        // The default list object itself is stored as the value, so the file receives
        // REGENERATION:3:1 when the key is missing.
        config.set("player-join.potion-effects", config.get("player-join.potion-effects", potionEffects));
        config.set("player-join.enable-vanish-permission", config.get("player-join.enable-vanish-permission", enableVanishPermission));
        config.set("player-join.first-join-firework", config.get("player-join.first-join-firework", fireworkOnFirstJoin));
        config.set("player-leave.firework", config.get("player-leave.firework", fireworkOnLeave));
        config.set("player-join.enable-login-spawn", config.get("player-join.enable-login-spawn", loginSpawnEnabled));
        config.set("player-join.enable-first-login-spawn", config.get("player-join.enable-first-login-spawn", firstLoginSpawnEnabled));
        config.set("player-join.enable-join-sounds", config.get("player-join.enable-join-sounds", enableJoinSounds));
        config.set("player-join.join-sounds", config.get("player-join.join-sounds", joinSounds));
        // The delay is stored as an Integer, so a fresh file shows 10, not 10.0.
        config.set("player-join.join-sound-delay", config.get("player-join.join-sound-delay", joinSoundDelay));
        config.set("player-join.enable-first-join-sounds", config.get("player-join.enable-first-join-sounds", enableFirstJoinSounds));
        config.set("player-join.first-join-sounds", config.get("player-join.first-join-sounds", firstJoinSounds));
        config.set("player-join.first-join-sound-delay", config.get("player-join.first-join-sound-delay", firstJoinSoundDelay));
        config.set("player-leave.enable-leave-sounds", config.get("player-leave.enable-leave-sounds", enableLeaveSounds));
        config.set("player-leave.leave-sounds", config.get("player-leave.leave-sounds", leaveSounds));
        config.set("player-leave.leave-sound-delay", config.get("player-leave.leave-sound-delay", leaveSoundDelay));
        
        // Read back after merging. getBoolean gives false for any non-boolean value, and getString
        // turns a non-string value into its text.
        enablePlayerJoinMessage = config.getBoolean("player-join.enable-join-message");
        playerJoinMessage = config.getString("player-join.join-message");
        enableFirstJoinMessage = config.getBoolean("player-join.enable-first-join-message");
        firstJoinMessage = config.getString("player-join.first-join-message");
        enablePrivateJoinMessage = config.getBoolean("player-join.enable-personal-message");
        privateJoinMessage = config.getString("player-join.personal-message");
        enableFirstPrivateJoinMessage = config.getBoolean("player-join.enable-first-personal-message");
        firstPrivateJoinMessage = config.getString("player-join.first-personal-message");
        enablePlayerLeaveMessage = config.getBoolean("player-leave.enable-leave-message");
        playerLeaveMessage = config.getString("player-leave.leave-message");
        fireworkOnJoin = config.getBoolean("player-join.firework");
        changeGamemode = config.getBoolean("player-join.change-gamemode");
        defaultGamemode = config.getString("player-join.gamemode");
        potionEffectsOnJoin = config.getBoolean("player-join.enable-potion-effects");
        // getStringList gives an empty list, not null, when the value is absent or not a list.
        potionEffects = config.getStringList("player-join.potion-effects");
        enableVanishPermission = config.getBoolean("player-join.enable-vanish-permission");
        fireworkOnFirstJoin = config.getBoolean("player-join.first-join-firework");
        fireworkOnLeave = config.getBoolean("player-leave.firework");
        loginSpawnEnabled = config.getBoolean("player-join.enable-login-spawn");
        // The current field is passed as the fallback. On a reload where the file has lost this
        // section, the spawn already in memory is written back rather than the world spawn.
        loginSpawn = loadLocation("player-join.login-spawn", loginSpawn);
        firstLoginSpawnEnabled = config.getBoolean("player-join.enable-first-login-spawn");
        firstLoginSpawn = loadLocation("player-join.first-login-spawn", firstLoginSpawn);
        enableJoinSounds = config.getBoolean("player-join.enable-join-sounds");
        joinSounds = config.getStringList("player-join.join-sounds");
        // A delay written as text or a decimal in the file reads back as 0 here.
        joinSoundDelay = config.getInt("player-join.join-sound-delay");
        enableFirstJoinSounds = config.getBoolean("player-join.enable-first-join-sounds");
        firstJoinSounds = config.getStringList("player-join.first-join-sounds");
        firstJoinSoundDelay = config.getInt("player-join.first-join-sound-delay");
        enableLeaveSounds = config.getBoolean("player-leave.enable-leave-sounds");
        leaveSounds = config.getStringList("player-leave.leave-sounds");
        leaveSoundDelay = config.getInt("player-leave.leave-sound-delay");

        // Writing back adds any missing keys to the file.
        config.save(file);
    }

    /**
     * A spawn is kept as world, x, y, z, yaw and pitch under its path. When the file has none, the
     * given one is written, or the first world's spawn while there is none.
     */
    private static Location loadLocation(String path, Location location) {
        // Only a wholly absent section is filled in. A section missing some child keys is left as
        // is, and getDouble then gives 0.0 for a missing coordinate.
        if (config.get(path) == null) {
            // Bukkit.getWorlds().get(0) throws when no world is loaded; inside load() that
            // exception is caught and printed, and the remaining fields keep their old values.
            writeLocation(path, location != null ? location : Bukkit.getWorlds().get(0).getSpawnLocation());
        }
        // Builds a new Location from the stored keys even right after writing them, so the result
        // always reflects the file. If no loaded world has the stored name, getWorld returns null
        // and the Location has no world.
        return new Location(Bukkit.getWorld(config.getString(path + ".world")), config.getDouble(path + ".x"),
                config.getDouble(path + ".y"), config.getDouble(path + ".z"),
                (float) config.getDouble(path + ".yaw"), (float) config.getDouble(path + ".pitch"));
    }

    /**
     * The location and its world must be non-null, since the world's name is read.
     */
    private static void writeLocation(String path, Location location) {
        // The world is stored by name, so the spawn resolves only while a world of that name is
        // loaded.
        config.set(path + ".world", location.getWorld().getName());
        config.set(path + ".x", location.getX());
        config.set(path + ".y", location.getY());
        config.set(path + ".z", location.getZ());
        // Yaw and pitch are floats. loadLocation reads them as doubles and casts them back.
        config.set(path + ".yaw", location.getYaw());
        config.set(path + ".pitch", location.getPitch());
    }

    /**
     * Each getter returns the field as last set by load() or a setter, or the default above if
     * neither has run.
     */
    public static boolean joinMessageEnabled() {
        return enablePlayerJoinMessage;
    }

    public static boolean leaveMessageEnabled() {
        return enablePlayerLeaveMessage;
    }

    public static boolean firstJoinMessageEnabled() {
        return enableFirstJoinMessage;
    }

    public static boolean fireworkOnJoin() {
        return fireworkOnJoin;
    }

    public static boolean changeGamemode() {
        return changeGamemode;
    }

    public static String joinMessage() {
        return playerJoinMessage;
    }

    public static String leaveMessage() {
        return playerLeaveMessage;
    }

    public static String firstJoinMessage() {
        return firstJoinMessage;
    }

    public static String defaultGamemode() {
        return defaultGamemode;
    }

    /**
     * Setters update the field, then reload the file before changing one key, so edits made to
     * config.yml since the last load are kept for the other keys. The other fields are not
     * refreshed from those edits. I/O and YAML errors go to the caller.
     */
    public static void setEnableJoinMessage(boolean message) throws Exception {
        // The field is assigned before any I/O. If load or save throws, memory holds the new value
        // while the file keeps the old one.
        enablePlayerJoinMessage = message;
        // Reloading first picks up hand edits to the file, so the save below does not undo them.
        config.load(file);
        config.set("player-join.enable-join-message", message);
        config.save(file);
    }

    /**
     * Same load, set, save sequence as above, for the join message text.
     */
    public static void setJoinMessage(String message) throws Exception {
        playerJoinMessage = message;
        config.load(file);
        config.set("player-join.join-message", message);
        config.save(file);
    }

    /**
     * First-join flag; other fields stay as last loaded, even if the file now differs.
     */
    public static void setEnableFirstJoinMessage(boolean message) throws Exception {
        enableFirstJoinMessage = message;
        config.load(file);
        config.set("player-join.enable-first-join-message", message);
        config.save(file);
    }

    public static void setFirstJoinMessage(String message) throws Exception {
        firstJoinMessage = message;
        config.load(file);
        config.set("player-join.first-join-message", message);
        config.save(file);
    }

    /**
     * Leave-message flag, stored under player-leave rather than player-join.
     */
    public static void setEnableLeaveMessage(boolean message) throws Exception {
        enablePlayerLeaveMessage = message;
        config.load(file);
        config.set("player-leave.enable-leave-message", message);
        config.save(file);
    }

    public static void setLeaveMessage(String message) throws Exception {
        playerLeaveMessage = message;
        config.load(file);
        config.set("player-leave.leave-message", message);
        config.save(file);
    }

    /**
     * Sets only the join firework. The first-join and leave firework keys have no setter in this
     * class.
     */
    public static void setEnableFirework(boolean firework) throws Exception {
        fireworkOnJoin = firework;
        config.load(file);
        config.set("player-join.firework", firework);
        config.save(file);
    }

    public static void setChangeGamemode(boolean gamemode) throws Exception {
        changeGamemode = gamemode;
        config.load(file);
        config.set("player-join.change-gamemode", gamemode);
        config.save(file);
    }

    /**
     * The gamemode text is stored as given. Nothing here checks that it names a real gamemode.
     */
    public static void setGamemode(String gamemode) throws Exception {
        defaultGamemode = gamemode;
        config.load(file);
        config.set("player-join.gamemode", gamemode);
        config.save(file);
    }

    public static boolean getPotionEffectsEnabled() {
        return potionEffectsOnJoin;
    }

    /**
     * The parameter shares the field's name, hence the class-qualified assignment.
     */
    public static void setPotionEffectsEnabled(boolean potionEffectsOnJoin) throws Exception {
        Config.potionEffectsOnJoin = potionEffectsOnJoin;
        config.load(file);
        config.set("player-join.enable-potion-effects", potionEffectsOnJoin);
        config.save(file);
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public static List<String> getPotionEffects() {
        return potionEffects;
    }

    /**
     * Changes only the in-memory list. config.yml is not written, and the next load() replaces the
     * list with the file's value.
     */
    public static void setPotionEffects(List<String> potionEffects) {
        Config.potionEffects = potionEffects;
    }

    /**
     * Backed by the enable-personal-message key in the file.
     */
    public static boolean privateJoinMessageEnabled() {
        return enablePrivateJoinMessage;
    }

    public static boolean firstPrivateJoinMessageEnabled() {
        return enableFirstPrivateJoinMessage;
    }

    /**
     * Text of the personal-message key, not of the public join message.
     */
    public static String privateMessage() {
        return privateJoinMessage;
    }

    public static String firstPrivateMessage() {
        return firstPrivateJoinMessage;
    }

    public static boolean isEnableVanishPermission() {
        return enableVanishPermission;
    }

    public static boolean isFireworkOnFirstJoin() {
        return fireworkOnFirstJoin;
    }

    public static boolean isFireworkOnLeave() {
        return fireworkOnLeave;
    }

    public static boolean isLoginSpawnEnabled() {
        return loginSpawnEnabled;
    }

    /**
     * Null before load(). Afterwards it is the loaded spawn, whose world may be null if its name
     * matched no loaded world.
     */
    public static Location getLoginSpawn() {
        return loginSpawn;
    }

    /**
     * Writes the six spawn keys but leaves enable-login-spawn unchanged, so setting a spawn does
     * not switch it on.
     */
    public static void setLoginSpawn(Location location) throws Exception {
        loginSpawn = location;
        config.load(file);
        writeLocation("player-join.login-spawn", location);
        config.save(file);
    }

    public static boolean isFirstLoginSpawnEnabled() {
        return firstLoginSpawnEnabled;
    }

    public static Location getFirstLoginSpawn() {
        return firstLoginSpawn;
    }

    /**
     * Same as setLoginSpawn, under the first-login-spawn section.
     */
    public static void setFirstLoginSpawn(Location location) throws Exception {
        firstLoginSpawn = location;
        config.load(file);
        writeLocation("player-join.first-login-spawn", location);
        config.save(file);
    }

    /**
     * Only load() changes the sound fields; there are no sound setters.
     */
    public static boolean enableJoinSounds() {
        return enableJoinSounds;
    }

    /**
     * Returns the list produced by getStringList, so changes made through it alter the stored list
     * until the next load().
     */
    public static List<String> getJoinSounds() {
        return joinSounds;
    }

    /**
     * A delay as read from the file, with 0 for a non-numeric value.
     */
    public static int getJoinSoundDelay() {
        return joinSoundDelay;
    }

    public static boolean isEnableFirstJoinSounds() {
        return enableFirstJoinSounds;
    }

    public static List<String> getFirstJoinSounds() {
        return firstJoinSounds;
    }

    /**
     * Delay for the first-join sounds, read like the join delay.
     */
    public static int getFirstJoinSoundDelay() {
        return firstJoinSoundDelay;
    }

    public static boolean enableLeaveSounds() {
        return enableLeaveSounds;
    }

    public static List<String> getLeaveSounds() {
        return leaveSounds;
    }

    /**
     * Delay for the leave sounds, read like the join delay.
     */
    public static int getLeaveSoundDelay() {
        return leaveSoundDelay;
    }
}
