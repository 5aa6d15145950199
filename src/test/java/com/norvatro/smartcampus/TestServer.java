package com.norvatro.smartcampus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import com.norvatro.smartcampus.activity.LaunchActivity;
import com.norvatro.smartcampus.server.CampusServer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Arrays;
import java.util.Random;
import java.util.List;
import java.util.Map;
import java.time.Duration;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

import javax.imageio.ImageIO;

/**
 * The tests' shared start: runs the campus server stand-in once per test JVM, points the app at it through the
 * System property smartcampus.domain, and drives the app as Android would. Seeded accounts (stubs/server/seed.json),
 * all with password 123456: parent 13800000001 (张伟) with students 张小明 and 张小红, parent 13800000003 (赵磊) with
 * none, student 20230101 (张小明).
 */
public final class TestServer {
    public static final String PARENT = "13800000001", PARENT_WITHOUT_STUDENT = "13800000003", STUDENT = "20230101",
            PASSWORD = "123456";
    private static final List<ActivityController<? extends Activity>> CONTROLLERS = new ArrayList<>();
    private static CampusServer server;

    private TestServer() {
    }

    public static synchronized CampusServer get() {
        if (server == null) {
            try {
                server = new CampusServer().start();
            } catch (Exception e) {
                throw new IllegalStateException("campus server stand-in did not start", e);
            }
            System.setProperty("smartcampus.domain", server.url());
        }
        return server;
    }

    /**
     * Starts the app at its launcher, LaunchActivity, and follows the screens it opens until one settles.
     */
    public static Activity start() {
        get();
        CONTROLLERS.clear();
        // FileProvider keeps each authority's roots in a static map: forget the previous test's folders
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        return follow(track(Robolectric.buildActivity(LaunchActivity.class).setup()));
    }

    /**
     * Logs a seeded account in the way a user does, from the app's start: types the account and password, taps
     * login, picks the first student when a parent has several, and returns the screen that settles (the main one).
     */
    public static Activity login(String account, String password) {
        return login(account, password, R.id.sure_text);
    }

    /**
     * Logs the parent without a student in as a visitor (游客登录 on the tip) and returns the screen that follows.
     */
    public static Activity visitor() {
        return login(PARENT_WITHOUT_STUDENT, PASSWORD, R.id.cancel_text);
    }

    /** Types the account and password, taps login, then the button choice of a tip if one shows. */
    private static Activity login(String account, String password, int choice) {
        Activity login = start();
        ((TextView) login.findViewById(R.id.account_number_edit)).setText(account);
        ((TextView) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> login.isFinishing() || dialogView(choice) != null, 10000);
        if (dialogView(choice) != null) {
            dialogView(choice).performClick();
        }
        return follow(login);
    }

    /**
     * Taps a view of the screen and returns the screen that settles after it.
     */
    public static Activity open(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return follow(activity);
    }

    /**
     * Taps the home grid tile with the given name, as a user does on the main screen (scrolling the grid to it), and
     * returns the screen it opens.
     */
    public static Activity openTile(Activity home, String name) {
        RecyclerView grid = home.findViewById(R.id.base_function_recycler_view);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0, 10000);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            if (holder != null && name.contentEquals(((TextView) holder.itemView.findViewById(R.id.grid_name_text)).getText())) {
                holder.itemView.performClick();
                return follow(home);
            }
        }
        throw new AssertionError("no tile " + name + " on " + describe(home));
    }

    /**
     * Picks a date in the date picker a field opens: taps the field, turns the picker's columns in order to the values
     * (year, month 1-12, day, as many as it shows) and confirms.
     */
    public static void pickDate(View field, int... values) {
        field.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> columns = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), NumberPicker.class, columns);
        for (int i = 0; i < values.length; i++) {
            NumberPicker column = columns.get(i);
            shadowOf(column).getOnValueChangeListener().onValueChange(column, column.getValue(), i == 1 ? values[i] - 1 : values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /**
     * Taps a tab of the main screen (0 home, 1 chat, 2 contacts, 3 me) and returns the view of its page.
     */
    public static View openTab(Activity home, int position) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.ctl_home)).getChildAt(0)).getChildAt(position).performClick();
        waitUntil(() -> false, 100);
        return ((FragmentStatePagerAdapter) ((ViewPager) home.findViewById(R.id.vp_home)).getAdapter()).getItem(position).getView();
    }

    /**
     * Taps a row of the screen's list (R.id.recycler_view) once it is shown and returns the screen that settles after it.
     */
    public static Activity row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        if (!waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 10000)) {
            throw new AssertionError("no row " + position + " on " + describe(screen));
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(screen);
    }

    /**
     * Answers the permission a screen asked for (the system's dialog) as a user who allows it, and returns the screen
     * it then opens.
     */
    public static Activity allow(Activity screen) {
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        return follow(screen);
    }

    /**
     * Pulls a list down to refresh it (or up to load more) as a finger would, and waits until the answer has settled it;
     * returns whether the pull reached the list's listener.
     */
    public static boolean pull(SmartRefreshLayout layout, boolean down) {
        RefreshState reached = down ? RefreshState.Refreshing : RefreshState.Loading;
        boolean[] pulled = new boolean[1];
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                pulled[0] |= newState == reached;
            }
        });
        if (down ? layout.autoRefresh() : layout.autoLoadMore()) {
            waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                return pulled[0] && layout.getState() == RefreshState.None;
            }, 10000);
        }
        return pulled[0] && layout.getState() == RefreshState.None;
    }

    /**
     * The text of the QR code drawn in a bitmap, as a scanner reads it.
     */
    public static String readQRCode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * The device's part on a camera screen: a back (0) and a front (1) camera, and the preview's surface (R.id.
     * texture_view) ready; returns the camera the screen opened.
     */
    public static Camera camera(Activity screen) {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        TextureView preview = screen.findViewById(R.id.texture_view);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), preview.getWidth(), preview.getHeight());
        return ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "cameraHelper"), "camera");
    }

    /**
     * The camera shows one grey frame (NV21 of its preview size) to the screen.
     */
    public static void frame(Camera camera) {
        frame(camera, (x, y) -> 128);
    }

    /**
     * The camera shows a plainly drawn face to the screen: a light oval (200 x 240) amid the mid-grey frame, with two
     * darker eyes (20 across) and a mouth whose centre is moved by (dx, dy) pixels from the oval's, as a head turned
     * that way shows them; each pixel a little noisy.
     */
    public static void face(Camera camera, int dx, int dy) {
        face(camera, dx, dy, 220);
    }

    /** The same with the oval's luma: another brightness is another face. */
    public static void face(Camera camera, int dx, int dy, int skin) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        Random noise = new Random(dx * 1000 + dy);
        frame(camera, (x, y) -> {
            int ox = x - size.width / 2, oy = y - size.height / 2, fx = ox - dx, fy = oy - dy;
            boolean oval = ox * ox / 10000.0 + oy * oy / 14400.0 <= 1;
            boolean eye = (Math.abs(fx) - 40) * (Math.abs(fx) - 40) + (fy + 35) * (fy + 35) <= 100;
            boolean mouth = fx * fx / 625.0 + (fy - 35) * (fy - 35) / 64.0 <= 1;
            return (!oval ? 128 : eye || mouth ? 100 : skin) + noise.nextInt(7) - 3;
        });
    }

    private static void frame(Camera camera, IntBinaryOperator luma) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int i = 0; i < size.width * size.height; i++) {
            nv21[i] = (byte) luma.applyAsInt(i % size.width, i / size.width);
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The speech engine of the last screen that made one reports ready; returns it (it keeps what it is told to say).
     */
    public static ShadowTextToSpeech speech() {
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return tts;
    }

    /**
     * A view of the dialog on screen, or null.
     */
    public static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    /**
     * The row of a list whose view textId shows the text, or null.
     */
    public static View child(RecyclerView list, int textId, String text) {
        // lays every row out, as scrolling through the list would
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && text.contentEquals(view.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Whether a toast with the text shows within a short while (the app's toasts reach the main thread late).
     */
    public static boolean toastShows(String text) {
        return waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 3000);
    }

    /**
     * Drags a finger 200 pixels sideways across the view and lifts it, as a user scrolls a list sideways.
     */
    public static void drag(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 201, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 201, 1, 0));
    }

    /**
     * Puts pictures (small PNG files) in the media library that the image picker lists.
     */
    public static void pictures(String... names) throws IOException {
        List<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            paths.add(file.getAbsolutePath());
        }
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (String path : paths) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /**
     * Hands the result a finished screen set back to the screen that started it for a result.
     */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        waitUntil(() -> false, 0);
    }

    /**
     * Runs the main looper while the given screen works (its requests answer on the main thread) and moves on to
     * each screen it starts; returns the first one that starts no other within a quiet while.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity activity) {
        while (true) {
            final Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 3000);
            if (next[0] == null) {
                return activity;
            }
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
                activity = track(Robolectric.buildActivity(type, next[0]).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Activity track(ActivityController<? extends Activity> controller) {
        CONTROLLERS.add(controller);
        return controller.get();
    }

    /**
     * Destroys the screens followed so far that have finished, as Android does after finish().
     */
    public static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = CONTROLLERS.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> controller = it.next();
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /**
     * The row of a list whose view with that id shows the text (e.g. a home tile by R.id.grid_name_text), once the
     * list shows it; null if it does not within a while.
     */
    public static View row(RecyclerView list, int id, String text) {
        final View[] row = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.contentEquals(view.getText())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        }, 10000);
        return row[0];
    }

    /**
     * Hands the result of a finished screen to the screen that started it for a result, as Android does on return.
     */
    public static Activity returnTo(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        return caller;
    }

    /**
     * Idles the main looper until the condition holds or the time is up; returns whether it holds.
     */
    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * The screen as a person reads it: the activity's name, then the texts of the visible views, top to bottom.
     */
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder(activity.getClass().getSimpleName());
        collectTexts(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectTexts(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append('\n').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Draws the screen into a PNG file.
     */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
