/*
 * Replaces a player's death message with a fixed uppercase text chosen by the cause of the last
 * damage they took. onDeath reads the player and that cause from the event and passes both to
 * deathMessage, which writes the player's name plus a phrase back into the same event. When the
 * cause is missing or not one of the listed ones, deathMessage leaves the event's existing message
 * as it was.
 */
package me.telvarel.sjlpro.events;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;

public class CustomDeathMessage implements Listener {


    /**
     * HIGHEST priority runs this after listeners at lower priorities, so any message set here
     * replaces theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeath(PlayerDeathEvent e){

        LivingEntity entity = e.getEntity();

        if (entity instanceof Player) {

            Player p = (Player)entity;

            // The last damage cause is absent when the player was killed without a damage event
            EntityDamageEvent lastDamage = p.getLastDamageCause();
            // A null cause is passed on instead of being dereferenced, and deathMessage treats it
            // as "no change".
            DamageCause c = lastDamage != null ? lastDamage.getCause() : null;

            this.deathMessage(p, c, e);
        }
    }

    /**
     * The causes are tested in turn, and each match sets the message and returns at once; for
     * example, FIRE_TICK gives the player's name followed by " BURNED".
     */
    public void deathMessage(Player p, DamageCause c, PlayerDeathEvent e){

        // With no cause recorded, every branch is skipped and the event keeps the message it
        // already had.
        if(c != null){

            if(c == DamageCause.BLOCK_EXPLOSION){
                    e.setDeathMessage(p.getName()+" EXPLODED");
                    return;
            }  if(c == DamageCause.ENTITY_EXPLOSION){
                e.setDeathMessage(p.getName()+" EXPLODED BY CREEPER");
                return;

            }  if(c == DamageCause.DROWNING){
                e.setDeathMessage(p.getName()+" DROWNDED");
                return;

            }  if(c == DamageCause.FALL){
                e.setDeathMessage(p.getName()+" FELL TO DEATH");
                return;

            }  if(c == DamageCause.FALLING_BLOCK){
                e.setDeathMessage(p.getName()+" FALLING BLOCK");
                return;

            }  if(c == DamageCause.FIRE|| c == DamageCause.FIRE_TICK){
                e.setDeathMessage(p.getName()+" BURNED");

                return;

            }  if(c == DamageCause.LAVA){
                e.setDeathMessage(p.getName()+" DIED IN LAVA");
                return;

            }  if(c == DamageCause.LIGHTNING){
                e.setDeathMessage(p.getName()+" LIGHTED");
                return;

            }  if(c == DamageCause.POISON){
                e.setDeathMessage(p.getName()+" POISONED");
                return;

            }  if(c == DamageCause.PROJECTILE){
                e.setDeathMessage(p.getName()+" SHOT");
                return;

            }  if(c == DamageCause.STARVATION){
                e.setDeathMessage(p.getName()+" STARVED");
                return;

            }  if(c == DamageCause.SUFFOCATION){
                e.setDeathMessage(p.getName()+" SUFFOCATED");
                return;

            }  if(c == DamageCause.SUICIDE){
                e.setDeathMessage(p.getName()+" SUICIDED");
                return;

            }  if(c == DamageCause.THORNS){
                e.setDeathMessage(p.getName()+" THORNED");
                return;

            }  if(c == DamageCause.VOID){
                e.setDeathMessage(p.getName()+" FELL INTO ZE VOIDs");
                return;

            }  if(c == DamageCause.WITHER){
                e.setDeathMessage(p.getName()+" WITHERED AWAY");
                return;

            }


        }

    }

}
