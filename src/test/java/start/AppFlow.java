package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.common.TabManager;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.AppServer;

/**
 * The app's start as the jobs' tests take it: the splash, the privacy consent agreed to, and home.
 * The app's own threads (requests, pools) run in real time while the main looper is driven.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** From the launcher activity to home, the consent agreed to on the way; returns home. */
    public static Activity openHome() throws InterruptedException {
        online();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        run(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            run(0.1);
            next = nextStarted();
        }
        assertNotNull(next);
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());
        // As on a device, the switch takes a moment, in which the server's layout comes in.
        for (int i = 0; i < 100 && TabManager.sReports == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity home = Robolectric.buildActivity(MainHomeActivity.class, next).setup().get();
        run(5);
        return home;
    }

    /**
     * The log-in the app opens (the SMS code dialog, started with the given intent): the number,
     * the agreement, the code that the server sent to it. Returns the dialog.
     */
    public static Activity logInWithCode(Intent started, AppServer server, String phone) throws InterruptedException {
        assertNotNull(started);
        assertEquals(LoginDialogCodeActivity.class.getName(), started.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginDialogCodeActivity.class, started).setup().get();
        run(1);
        ((EditText) login.findViewById(R.id.et_login_dialog_code_phone)).setText(phone);
        login.findViewById(R.id.cb_login_dialog_code_check).performClick();
        login.findViewById(R.id.cv_login_dialog_code_countdown).performClick();
        // The code is entered as a user would, a moment later (the page throttles fast repeats).
        run(4);
        String code = server.sentCode(phone);
        assertNotNull(code);
        // Six digits with the agreement checked submit the log-in.
        ((EditText) login.findViewById(R.id.et_login_dialog_code_code)).setText(code);
        run(3);
        return login;
    }

    /**
     * The device is online, on Wi-Fi with internet, as a phone is (Robolectric's default network
     * lacks the INTERNET capability, so the app's connection checks would say offline).
     */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * The next activity that the app started, or null; requests without a component (home asks
     * for the notification permission on its start) are passed over.
     */
    public static Intent nextStarted() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    /** The next page that the app started (asserted to be of the given class), built and shown. */
    public static <T extends Activity> T openStarted(Class<T> page) throws InterruptedException {
        Intent started = nextStarted();
        assertNotNull(page.getName(), started);
        assertEquals(page.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, started).setup().get();
        run(1);
        return activity;
    }

    /** The main looper, as run() gives it, until the condition holds or the given seconds have passed. */
    public static void runUntil(double seconds, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            run(0.1);
        }
    }

    /** The main looper for the given seconds, with real time for the app's own threads. */
    public static void run(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * The main looper until a visible text view under the activity's window shows the text, for up
     * to the given seconds (a list fills and lays out when the server's answer comes in); returns
     * the window's visible texts.
     */
    public static List<String> runUntilShown(Activity activity, String text, double seconds) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        runUntil(seconds, () -> texts(root).contains(text));
        return texts(root);
    }

    /** The clickable view around the first visible text view with the given text (asserted found). */
    public static View clickable(View root, String text) {
        View found = clickableAround(root, text);
        assertNotNull(text, found);
        return found;
    }

    private static View clickableAround(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
                if (((View) p).isClickable()) return (View) p;
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableAround(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first text view under the given view with the given text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the given class under the given view (itself included), or null. */
    public static <T> T firstOf(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the visible text views under the given view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
