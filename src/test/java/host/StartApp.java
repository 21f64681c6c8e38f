package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * The start command (see README, "Start"): runs the app under Robolectric the way Android would.
 * The application from the manifest is created, the launcher activity is started, and then each
 * activity that the showing one starts, in turn. For every screen it prints which activity is
 * showing and the texts on screen, and writes a PNG under target/start/.
 *
 * Not picked up by a plain {@code mvn test}; run it with {@code mvn test -Dtest=StartApp}.
 * {@code -Dstart.consent=stored} stores the privacy consent first (the key that the privacy
 * dialog's agree button writes), otherwise it is a first run with nothing stored.
 * {@code -Dstart.seconds=N} is how long (virtual time) each screen is given to move on (default 15).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp {

    private static final String PACKAGE = "com.veldato.maiduidui";
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        boolean consent = "stored".equals(System.getProperty("start.consent"));
        long seconds = Long.parseLong(System.getProperty("start.seconds", "15"));
        File outDir = new File(System.getProperty("start.out", "target/start"));
        outDir.mkdirs();
        // The app's server: the stand-in (stubs/server) on a free loopback port, and the setting
        // that points the app's request code at it.
        AppServer server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
        System.out.println("[start] server: " + server.url());
        if (consent) {
            // What the agree button stores (LegacySpUtil -> SharedPreferences "app_mdd_sp"), written
            // before the application starts, as on a later launch: the preferences file in the
            // app's data directory (Robolectric's <package>-dataDir), which Android reads back.
            java.nio.file.Path prefs = RuntimeEnvironment.getTempDirectory()
                    .createIfNotExists(PACKAGE + "-dataDir").resolve("shared_prefs");
            java.nio.file.Files.createDirectories(prefs);
            java.nio.file.Files.write(prefs.resolve("app_mdd_sp.xml"), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n"
                    + "<map>\n    <boolean name=\"PRIVACY_AGREEMENT_DIALOG_SHOW\" value=\"true\" />\n</map>\n")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        Application app = RuntimeEnvironment.getApplication();
        // The device is online, on Wi-Fi with internet, as a phone is.
        start.AppFlow.online();
        System.out.println("[start] application: " + app.getClass().getName()
                + (consent ? " (consent stored)" : " (first run)"));

        Intent intent = launcherIntent(app);
        ActivityController<? extends Activity> current = null;
        Activity shown = null;
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent);
            if (current != null && !current.get().isDestroyed()) {
                current.pause();
            }
            next.setup();
            if (current != null && !current.get().isDestroyed()) {
                current.stop();
                if (current.get().isFinishing()) {
                    current.destroy();
                }
            }
            current = next;
            intent = runUntilNextActivity(app, seconds);
            shown = current.get();
            report(shown, screen, outDir, intent);
        }
        System.out.println("[start] showing at the end: " + (shown == null ? "nothing" : shown.getClass().getName()));
    }

    private static Intent launcherIntent(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        return new Intent(main).setClassName(PACKAGE, found.get(0).activityInfo.name);
    }

    /** Runs the main looper (delayed posts included) until an activity is started or time is up. */
    private static Intent runUntilNextActivity(Application app, long seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The app's own threads (requests, pools) run in real time meanwhile.
            Thread.sleep(20);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                // As on a device, the switch to the next activity takes a moment, in which the
                // answers to this screen's requests come in.
                Thread.sleep(300);
                shadowOf(Looper.getMainLooper()).idle();
                return started;
            }
        }
        return null;
    }

    private static void report(Activity activity, int screen, File outDir, Intent next) throws Exception {
        System.out.println("[start] screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        List<View> roots = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        roots.add(decor);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
                System.out.println("[start]   dialog: " + dialog.getClass().getName());
            }
        }
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String text : texts) {
                System.out.println("[start]   text: " + text.replace('\n', ' '));
            }
        }
        File png = new File(outDir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        writePng(activity, roots, png);
        writePng(activity, roots, new File(outDir, "screen.png"));
        System.out.println("[start]   png: " + png.getPath());
        if (next != null) {
            System.out.println("[start]   starts: " + next.getComponent().getClassName());
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity window and then each dialog window (with its dim) into one PNG. */
    private static void writePng(Activity activity, List<View> roots, File file) throws Exception {
        View decor = roots.get(0);
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (int i = 1; i < roots.size(); i++) {
            View root = roots.get(i);
            ViewGroup.LayoutParams params = root.getLayoutParams();
            if (params instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                int alpha = (int) (255 * ((WindowManager.LayoutParams) params).dimAmount);
                canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            }
            int gravity = params instanceof WindowManager.LayoutParams
                    ? ((WindowManager.LayoutParams) params).gravity : Gravity.CENTER;
            int left = (width - root.getWidth()) / 2;
            int top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? height - root.getHeight() : (height - root.getHeight()) / 2;
            canvas.save();
            canvas.translate(left, top);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
