/*
 * Lists the robot's tasks with a display title and description; ordinals serve as action and
 * network ids, and both lookups fall back to WAIT on unknown input.
 */
package nl.mirelio;

public enum TaskMode {
    WAIT("Wachten", "Blijft hier staan."),
    FOLLOW("Volgen", "Loopt met de eigenaar mee."),
    COLLECT("Verzamelen", "Raapt losse spullen op binnen 12 blokken."),
    PATROL("Patrouilleren", "Loopt rond binnen 12 blokken van deze plek.");

    public final String title, description;
    TaskMode(String t, String d) { title = t; description = d; }
    public static TaskMode fromId(int id) { return id >= 0 && id < values().length ? values()[id] : WAIT; }
    public static TaskMode fromName(String name) {
        try { return valueOf(name); } catch (IllegalArgumentException ignored) { return WAIT; }
    }
}
