package ca.elvenix.SmartSchool.login;

import android.widget.EditText;
import org.junit.Test;
import org.robolectric.Robolectric;
import ca.elvenix.SmartSchool.R;
import ca.elvenix.SmartSchool.ServerTest;

@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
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
    static void threads() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            String n = e.getKey().getName();
            if (n.contains("OkHttp") || n.contains("HTTP") || n.contains("main") || n.contains("Server") || n.contains("pool")) {
                System.out.println("DBG thread " + n + " " + e.getKey().getState());
                for (StackTraceElement st : e.getValue()) System.out.println("DBG     " + st);
            }
        }
    }
    static void tree(android.view.View v, String ind) {
        System.out.println("DBG " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) tree(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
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
    @Test public void a() throws Exception {
        grantPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_Email)).setText(ADMIN);
        ((EditText) login.findViewById(R.id.et_Password)).setText(ADMIN_PASSWORD);
        login.findViewById(R.id.txt_SignIn).performClick();
        nextStarted(login);
        dump("a end");
    }
    @Test public void b() throws Exception { once("b"); }
}
