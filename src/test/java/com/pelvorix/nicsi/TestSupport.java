package com.pelvorix.nicsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvorix.nicsi.aangansevika.CameraActivity;
import com.pelvorix.nicsi.aangansevika.HomeActivity;
import com.pelvorix.nicsi.webservice.WebServiceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the SOAP service stand-in once for the test JVM's sandbox and points the app at it;
 * reads the OTPs that it "sends" by SMS from its output; and drives the app's AsyncTasks and
 * dialogs to completion on the main looper.
 */
public final class TestSupport {
    private static final Pattern SMS = Pattern.compile("SMS to (\\d+): OTP (\\d+) \\((\\w+), centre (\\w+)\\)");
    private static final List<String> smsLines = new ArrayList<>();

    static {
        try {
            File dir = new File("stubs/service");
            Process service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    new File(dir, "AanganService.java").getPath(), "0", new File(dir, "aangan-data.txt").getPath())
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(service.getInputStream(), StandardCharsets.UTF_8));
            String first = out.readLine();
            System.setProperty("aangansevika.service.url", first.substring(first.indexOf("http://")));
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null; ) {
                        synchronized (smsLines) {
                            smsLines.add(line);
                            smsLines.notifyAll();
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestSupport() {
    }

    /** Runs the app's AsyncTasks in the calling thread, so a test sees their results at once. */
    public static void useService() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** How many lines the service has printed since it started: a mark for {@link #otpSince}. */
    public static int smsMark() {
        synchronized (smsLines) {
            return smsLines.size();
        }
    }

    /** The OTP of the first SMS sent for this centre and purpose ("voucher" or "gps") after mark. */
    public static String otpSince(int mark, String awcId, String purpose) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        synchronized (smsLines) {
            for (int i = mark; System.currentTimeMillis() < deadline; ) {
                if (i < smsLines.size()) {
                    Matcher m = SMS.matcher(smsLines.get(i++));
                    if (m.find() && m.group(4).equals(awcId) && m.group(3).equals(purpose)) {
                        return m.group(2);
                    }
                } else {
                    smsLines.wait(500);
                }
            }
        }
        throw new AssertionError("no OTP was sent for centre " + awcId);
    }

    /** Has the service send a fresh OTP for the centre, as the selection screen's Next does. */
    public static String sendOtp(String dist, String project, String awcId, String purpose) throws InterruptedException {
        int mark = smsMark();
        String reply = purpose.equals("gps") ? WebServiceHelper.searchSevikaMobileGps(dist, project, awcId)
                : WebServiceHelper.searchSevikaMobile(dist, project, awcId);
        if (reply == null || !reply.startsWith("1,")) {
            throw new AssertionError("no OTP sent: " + reply);
        }
        return otpSince(mark, awcId, purpose);
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs what the main looper has queued: posted results, dialogs, list layouts. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Starts the app at HomeActivity, taps the tile and builds the screen it starts, which must be screen. */
    public static <T extends Activity> T openFromHome(int tile, Class<T> screen) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, tile);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return opened;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a shown TextView under root contains text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps the photo view and follows the app: CameraActivity starts, the phone's camera app answers
     * it with resultCode (a small photo when RESULT_OK), and CameraActivity's answer goes back to
     * the screen. Returns the finished CameraActivity.
     */
    public static CameraActivity takePhoto(Activity screen, int photoView, int resultCode) {
        click(screen, photoView);
        ShadowActivity.IntentForResult toCamera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, toCamera.intent).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        shadowOf(camera).receiveResult(capture.intent, resultCode,
                resultCode == Activity.RESULT_OK ? cameraPhoto() : null);
        assertTrue(camera.isFinishing());
        shadowOf(screen).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(),
                shadowOf(camera).getResultIntent());
        idle();
        return camera;
    }

    /** Answers the dialog shown last with its button, whose caption is checked first. */
    public static void answer(int button, String caption) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(caption, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        idle();
    }

    /** What the camera app hands back: a small photo. */
    public static Intent cameraPhoto() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return new Intent().putExtra("data", bitmap);
    }
}
