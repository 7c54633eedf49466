/*
 * Tests the eight condition scripts through the install4j runtime, using one InstallerContextImpl
 * that is built once for the class and reads the installer config. Each test sets installer
 * variables on that shared context, runs a script by class name and checks its Boolean result. An
 * after-test hook clears the variables so no test sees another's values. The OS screens are
 * checked against the running JVM's os.name, and the 64-bit media case swaps in a proxy context
 * because the shared one reports the 32-bit media name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.install4j.api.beans.ScriptProperty;
import com.install4j.api.context.InstallerContext;
import com.install4j.runtime.installer.InstallerContextImpl;
import com.install4j.runtime.installer.config.InstallerConfig;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the condition scripts as the installer does: config from i4jparams.conf, the runtime's
 * InstallerContextImpl, each script loaded by class name.
 */
public class ConditionScriptsTest {
    private static final String OS_NAME = System.getProperty("os.name");
    /**
     * Every variable a test sets must be listed here, or its value leaks into later tests.
     */
    private static final String[] VARIABLES = {"sys.programGroupDisabled", "createDesktopLinkAction",
            "java3DVersion", "installJOGLAction", "glForUser"};

    private static InstallerContextImpl context;

    @BeforeClass
    public static void loadConfig() {
        InstallerConfig.setCurrentApplicationId("installer");
        context = new InstallerContextImpl(null);
    }

    @After
    public void resetVariables() {
        for (String name : VARIABLES) {
            // Setting null leaves the variable unset, which is the state the "before" assertions
            // in each test rely on.
            context.setVariable(name, null);
        }
    }

    private static boolean run(int script) throws Exception {
        // The result is unboxed, so a script that returns null fails with a NullPointerException.
        return (Boolean) context.runScript(new ScriptProperty("I4jScript_Internal_" + script), null);
    }

    @Test
    public void windowsScreenFollowsOsName() throws Exception {
        assertEquals(OS_NAME.startsWith("Windows"), run(48));
    }

    @Test
    public void linuxX86ScreenShownForThe32BitMediaOnLinux() throws Exception {
        // Pins the media name from the config, so this test fails if the config is built for other
        // media.
        assertEquals("myapp_linux-x86_1_0", context.getMediaName());
        assertEquals(OS_NAME.startsWith("Linux"), run(49));
    }

    @Test
    public void linuxX86ScreenHiddenFor64BitMedia() throws Exception {
        // Forwards every call to the shared context except getMediaName, which reports a 64-bit
        // media name.
        InstallerContext media64 = (InstallerContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {InstallerContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getMediaName")) {
                        return "myapp_linux-x86_64_1_0";
                    }
                    try {
                        return method.invoke(context, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the real cause so the script sees the same exception the shared
                        // context would throw.
                        throw e.getCause();
                    }
                });
        // The script is constructed directly so that it evaluates against the proxy, not the
        // shared context.
        assertEquals(Boolean.FALSE, new I4jScript_Internal_49().evaluate(media64, null, new Object[0]));
    }

    @Test
    public void macScreenFollowsOsName() throws Exception {
        assertEquals(OS_NAME.startsWith("Mac"), run(50));
    }

    @Test
    public void programGroupActionRunsUnlessDisabled() throws Exception {
        assertTrue(run(51));
        context.setVariable("sys.programGroupDisabled", "true");
        assertFalse(run(51));
    }

    @Test
    public void desktopIconActionFollowsItsVariable() throws Exception {
        assertFalse(run(52));
        context.setVariable("createDesktopLinkAction", "true");
        assertTrue(run(52));
    }

    @Test
    public void java3DActionRunsOnlyForVersion1() throws Exception {
        assertFalse(run(53));
        context.setVariable("java3DVersion", 1);
        assertTrue(run(53));
        context.setVariable("java3DVersion", 2);
        assertFalse(run(53));
    }

    @Test
    public void joglActionsFollowGlForUser() throws Exception {
        context.setVariable("installJOGLAction", "true");
        // A value of 0 selects script 54, and 1 selects script 55.
        context.setVariable("glForUser", 0);
        assertTrue(run(54));
        assertFalse(run(55));
        context.setVariable("glForUser", 1);
        assertFalse(run(54));
        assertTrue(run(55));
    }

    @Test
    public void joglActionsSkippedWithoutInstallJOGLAction() throws Exception {
        context.setVariable("glForUser", 1);
        assertFalse(run(55));
        // These calls do not throw, unlike the next test, so glForUser is read only after
        // installJOGLAction is true.
        context.setVariable("glForUser", null);
        assertFalse(run(54));
        assertFalse(run(55));
    }

    @Test
    public void joglActionsThrowWhenGlForUserUnset() {
        context.setVariable("installJOGLAction", "true");
        assertThrows(NullPointerException.class, () -> run(54));
        assertThrows(NullPointerException.class, () -> run(55));
    }
}
