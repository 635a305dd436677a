// Stand-in for Bukkit's Location: a point and the way it faces.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

    final double x, y, z;
    final float yaw, pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    // The unit vector the location looks along, from yaw and pitch in degrees
    public Vector getDirection() {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad),
                Math.cos(yawRad) * Math.cos(pitchRad));
    }

    @Override
    public String toString() {
        // Bukkit's also prints world, pitch and yaw.
        return x + "," + y + "," + z;
    }
}
