/*
 * Client panel that draws a robot status snapshot and sends action ids 0 to 6 to the server from
 * its buttons. Each new snapshot goes through update, which replaces it and rebuilds the buttons
 * so the highlighted task follows the reply. A pending flag allows one request at a time: send
 * sets it, update clears it, and tick drops it after a timeout. tick also asks for a refresh every
 * 40 ticks and closes the panel when the robot is gone, dead or out of range.
 */
package nl.mirelio;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/** A rounded control panel for the robot companion. */
public final class OptimusScreen extends Screen {
    private RobotStatus status;
    /**
     * x, y, w, h are the panel rectangle set in init; ticks counts screen ticks.
     */
    private int x, y, w, h, ticks;
    private String notice;
    /**
     * True while a sent action awaits a status reply.
     */
    private boolean pending;

    public OptimusScreen(RobotStatus status) {
        super(Component.literal("Optimus"));
        this.status = status;
        this.notice = status.notice();
    }

    public int entityId() { return status.entityId(); }

    public void update(RobotStatus next) {
        status = next;
        notice = next.notice();
        pending = false;
        // Rebuilding reruns init so the highlighted task button matches the new mode.
        rebuildWidgets();
    }

    // Fills a rectangle with rounded corners row by row.
    static void round(GuiGraphicsExtractor g, int x, int y, int w, int h, int r, int color) {
        // The radius is capped at half the shorter side so corners never overlap.
        r = Math.min(r, Math.min(w, h) / 2);
        for (int row = 0; row < h; row++) {
            // dy is the row centre's vertical distance from the corner circle's centre; middle
            // rows get 0 and no inset.
            double dy = row < r ? r - row - .5 : row >= h - r ? row - (h - r) + .5 : 0;
            // E.g. r 13, row 0: dy 12.5, sqrt(169 - 156.25) is about 3.57, so the inset is
            // ceil(9.43) = 10.
            int inset = dy == 0 ? 0 : (int) Math.ceil(r - Math.sqrt(Math.max(0, r * r - dy * dy)));
            g.fill(x + inset, y + row, x + w - inset, y + row + 1, color);
        }
    }

    private void send(int action) {
        // Clicks are ignored while a reply is pending or when the server has no receiver.
        if (!pending && ClientPlayNetworking.canSend(RobotAction.TYPE)) {
            pending = true; ClientPlayNetworking.send(new RobotAction(status.entityId(), action));
        }
    }

    @Override
    protected void init() {
        // The panel is at most 354 by 226, keeps an 8-pixel margin and is centred.
        w = Math.min(354, width - 16);
        h = Math.min(226, height - 16);
        x = (width - w) / 2;
        y = (height - h) / 2;
        // Two columns with 15-pixel sides and an 8-pixel gap: 15 + half + 8 + half + 15 = w, so w
        // 354 gives 158.
        int half = (w - 38) / 2;
        addRenderableWidget(new OptimusButton(x + w - 40, y + 12, 27, 23, "×", false, this::onClose));
        for (int i = 0; i < 4; i++) {
            int action = i; TaskMode task = TaskMode.fromId(i);
            // i % 2 picks the column and i / 2 the row; button i sends action i and is highlighted
            // when it is the current mode.
            addRenderableWidget(new OptimusButton(x + 15 + i % 2 * (half + 8), y + 88 + i / 2 * 30,
                    half, 25, task.title, status.mode() == i, () -> send(action)));
        }
        addRenderableWidget(new OptimusButton(x + 15, y + 151, half, 26, "Spullen ophalen", false, () -> send(4)));
        addRenderableWidget(new OptimusButton(x + 23 + half, y + 151, half, 26, "Repareren · 1 ijzer", false, () -> send(6)));
        addRenderableWidget(new OptimusButton(x + w - 108, y + 14, 60, 20, "Vernieuwen", false, () -> send(5)));
    }

    @Override
    public void tick() {
        if (minecraft.player == null || minecraft.level == null) { onClose(); return; }
        Entity robot = minecraft.level.getEntity(status.entityId());
        if (!(robot instanceof OptimusRobot) || !robot.isAlive() || robot.distanceToSqr(minecraft.player) > 64) {
            onClose();
            return;
        }
        // Asks for a status refresh every 40 ticks while idle.
        if (++ticks % 40 == 0 && !pending) send(5);
        // The pending flag clears at the next tick count divisible by 100, so the wait after a
        // send runs from 1 to 100 ticks.
        if (pending && ticks % 100 == 0) {
            pending = false;
            notice = "Nog geen antwoord. Probeer opnieuw.";
        }
    }

    @Override public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float delta) {
        g.fill(0, 0, width, height, 0xA008111A);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
        // A larger rounded rectangle drawn first forms a 2-pixel border around the panel.
        round(g, x - 2, y - 2, w + 4, h + 4, 15, 0xFF4A626E);
        round(g, x, y, w, h, 13, 0xFF111E28);
        g.blit(RenderPipelines.GUI_TEXTURED,
                OptimusMod.id("textures/gui/portrait.png"),
                x + 15, y + 10, 0, 0, 32, 48, 128, 192, 128, 192);
        g.text(font, "OPTIMUS", x + 59, y + 17, 0xFFF1F6F8, false);
        g.text(font, "ROBOT CONTROL", x + 59, y + 33, 0xFF58DCE1, false);

        g.text(font, "Taak: " + TaskMode.fromId(status.mode()).title, x + 15, y + 59, 0xFFD4E3E8, false);
        String cargo = status.slots() + "/18 vakken · " + status.items() + " spullen";
        g.text(font, cargo, x + 15, y + 75, 0xFF91ABB9, false);
        int barWidth = Math.min(94, w / 3), bx = x + w - barWidth - 15;
        g.fill(bx, y + 59, bx + barWidth, y + 64, 0xFF31414B);
        // The filled width is health / 40 clamped to 0 to 1; e.g. health 30 on a 94-pixel bar
        // fills 70 pixels.
        g.fill(bx, y + 59, bx + (int) (barWidth * Math.max(0, Math.min(1, status.health() / 40))), y + 64, 0xFF52D4C2);
        g.text(font, (int) Math.ceil(status.health()) + " / 40", bx, y + 74, 0xFFB9CDD5, false);
        // While pending, a sending message replaces the last notice.
        g.textWithWordWrap(font, Component.literal(pending ? "Opdracht versturen…" : notice), x + 15, y + 188, w - 30, 0xFFBFD1DB);
        super.extractRenderState(g, mx, my, delta);
    }

    /**
     * The game keeps running while the panel is open.
     */
    @Override public boolean isPauseScreen() { return false; }
}
