package ca.elvenix.SmartSchool.login;

import android.widget.EditText;
import org.junit.Test;
import org.robolectric.Robolectric;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;

public class DebugTmpTest extends ServerTest {
    static void dump(String when) throws Exception {
        Class<?> c = Class.forName("com.google.android.material.snackbar.SnackbarManager");
        java.lang.reflect.Method gi = c.getDeclaredMethod("getInstance"); gi.setAccessible(true);
        Object m = gi.invoke(null);
        for (String f : new String[]{"currentSnackbar", "nextSnackbar"}) {
            java.lang.reflect.Field fl = c.getDeclaredField(f); fl.setAccessible(true);
            Object r = fl.get(m);
            String cb = null;
            if (r != null) { java.lang.reflect.Field cf = r.getClass().getDeclaredField("callback"); cf.setAccessible(true);
                cb = String.valueOf(((java.lang.ref.WeakReference<?>) cf.get(r)).get()); }
            System.out.println("DBG " + when + " " + f + "=" + r + " cb=" + cb);
        }
    }
    private void once(String name) throws Exception {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        dump(name + " start");
        ((EditText) login.findViewById(R.id.et_Email)).setText(ADMIN);
        ((EditText) login.findViewById(R.id.et_Password)).setText("wrong");
        login.findViewById(R.id.txt_SignIn).performClick();
        try { waitFor(() -> snackbar(login) != null); System.out.println("DBG " + name + " shown " + snackbar(login)); }
        catch (AssertionError e) { dump(name + " timeout"); throw e; }
    }
    @Test public void a() throws Exception { once("a"); }
    @Test public void b() throws Exception { once("b"); }
}
