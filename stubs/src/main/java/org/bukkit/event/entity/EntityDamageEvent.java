// Stand-in for the Bukkit API: damage to an entity, which a listener may cancel.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent {
    private final Entity entity;
    private boolean cancelled;

    /**
     * Takes no cause or damage, unlike Bukkit's constructor.
     */
    public EntityDamageEvent(final Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancel) {
        cancelled = cancel;
    }
}
